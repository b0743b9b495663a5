/*
 * Loads a domain setting from a string resource and keeps it as a parsed Uri in a single shared
 * instance. The first getInstance call builds the object. It unwraps the given context to its
 * innermost base, hands that to a ResourceReader and looks up the resource named
 * cfg_commerce_custom_domain. Any failure during the lookup or the parse leaves customDomainUri
 * null.
 */
package app.config.domain;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

public class DomainConfig {

    public static volatile DomainConfig instance;

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check inside the lock stops two threads from each building an instance. Contexts passed
     * after the first call are ignored.
     */
    public static DomainConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (DomainConfig.class) {
                if (instance == null) {
                    instance = new DomainConfig(context);
                }
            }
        }
        return instance;
    }

    public ResourceReader resourceReader;

    public Uri customDomainUri;

    public DomainConfig(Context context) {
        Context appContext = context.getApplicationContext();
        // Falls back to the passed context when getApplicationContext returns null.
        Context realContext = appContext != null ? appContext : context;

        // Unwrap to the innermost base context
        while (realContext instanceof ContextWrapper && ((ContextWrapper) realContext).getBaseContext() != null) {
            realContext = ((ContextWrapper) realContext).getBaseContext();
        }
        resourceReader = new ResourceReader(realContext);

        String customDomain = null;
        // Catching Throwable turns a missing resource or a failed parse into a null
        // customDomainUri instead of a crash.
        try {
            customDomain = resourceReader.getStringByName("cfg_commerce_custom_domain");
            customDomainUri = Uri.parse(customDomain);
        } catch (Throwable e) {
            customDomainUri = null;
        }

        ("Custom Domain config is["
                + customDomain + "] parsed is "
                + (customDomainUri != null ? customDomainUri.toString() : null)).toString();
    }
}
