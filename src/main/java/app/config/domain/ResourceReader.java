/*
 * Looks up string resources by name rather than by generated id, using the package name and
 * Resources taken from the context at construction.
 */
package app.config.domain;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import debug.listeners.DebugLog;

public class ResourceReader {

    public Resources resources;

    public String packageName;

    public ResourceReader(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();

        LayoutInflater.from(context);
    }

    public String getStringByName(String name) {
        // getIdentifier returns 0 when no string of that name exists. Then getString(0) throws
        // Resources.NotFoundException, so callers must catch it.
        int resourcesId = resources.getIdentifier(name, "string", packageName);
        if (resourcesId == 0) {
            DebugLog.log("ResourcesProvider", "string:" + name + " is not found");
        }
        return resources.getString(resourcesId);
    }

}
