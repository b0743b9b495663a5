/*
 * LiveData observer driving an ExpertSelectFragment by mode: mode 0 fades the root view to fully
 * transparent over 70 ms on each change, and mode 1 starts the dialog animation at most once while
 * the fragment is not exiting.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.zalrelin.bottle.page.pd.ExpertSelectFragment;

public final class ExpertSelectObserver<T> implements Observer<T> {
    public final int mode;
    public final Object owner;

    public ExpertSelectObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.mode;
        if (i == 0) {
            ((ExpertSelectFragment) this.owner).getRootView().animate().alpha(0.0f).setDuration(70).start();
        } else if (i == 1) {
            Integer num = (Integer) t;
            // The dialogShown flag is set before animating, so later emissions skip this branch;
            // the emitted Integer value does not change the outcome.
            if (!((ExpertSelectFragment) this.owner).getDialogShown() && !((ExpertSelectFragment) this.owner).getExiting()) {
                ((ExpertSelectFragment) this.owner).setDialogShown(true);
                ((ExpertSelectFragment) this.owner).animateRootView(false);
            }
        } else {
            throw null;
        }
    }
}
