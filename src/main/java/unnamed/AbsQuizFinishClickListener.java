/*
 * Click listener that picks an action on its AbsQuizFinishFragment owner by a mode fixed at
 * construction: mode 0 calls onBackPressed, mode 1 calls onContentReady, and any other mode throws
 * a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizFinishFragment;

public final class AbsQuizFinishClickListener implements View.OnClickListener {
    /**
     * Read on every click, so a listener always runs the same branch.
     */
    public final int mode;
    public final Object owner;

    public AbsQuizFinishClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((AbsQuizFinishFragment) this.owner).onContentReady();
            } else {
                throw null;
            }
        } else {
            ((AbsQuizFinishFragment) this.owner).onBackPressed();
        }
    }
}
