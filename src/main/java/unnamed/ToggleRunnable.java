/*
 * When run, reports a startup event to StartupTracker with the stored flag, using code 1 for kind
 * 0 and code 2 for kind 1.
 */
package unnamed;

import app.pay.manager.StartupTracker;

public final class ToggleRunnable implements Runnable {
    public final int kind;
    public final boolean enabled;

    @Override
    public void run() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            StartupTracker.INSTANCE.reportStartup(2, this.enabled);
        } else {
            StartupTracker.INSTANCE.reportStartup(1, this.enabled);
        }
    }

    public ToggleRunnable(int i, boolean z) {
        this.kind = i;
        this.enabled = z;
    }
}
