/*
 * Configures tracking when constructed: takes the entry code and value from the product config
 * that SubscribeManager holds and passes them to Tracker.setup, so that product must be set before
 * construction.
 */
package subscribe.init;

import android.content.Context;

import app.subscribe2.SubscribeManager;
import app.sdk.core.subscribe.config.IConfig;
import app.tracking.Tracker;

import java.util.ArrayList;
import java.util.List;

public class SubscribeInitializer {
    public static SubscribeInitializer instance;
    public Context context;
    public List<Object> pendingItems = new ArrayList<>();

    public SubscribeInitializer(Context context) {
        this.context = context;
        IConfig config = SubscribeManager.getInstance(this.context).product;
        int code = config.getEntry().code;
        String value = config.getEntry().value;
        Tracker tracker = Tracker.getInstance(this.context);
        tracker.setup(code, value);
    }
}
