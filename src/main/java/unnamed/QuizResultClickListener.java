/*
 * Click listener that maps a fixed mode onto an action of its AbsQuizResultFragment owner: 0 calls
 * onResultSaved, 1 onResultError, 2 onResultShared, 3 onBackPressed; any other mode throws a
 * NullPointerException on click.
 */
package unnamed;

import android.view.View;

import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizResultFragment;

public final class QuizResultClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public QuizResultClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        throw null;
                    }
                    ((AbsQuizResultFragment) this.owner).onBackPressed();
                    return;
                }
                ((AbsQuizResultFragment) this.owner).onResultShared();
                return;
            }
            ((AbsQuizResultFragment) this.owner).onResultError();
            return;
        }
        ((AbsQuizResultFragment) this.owner).onResultSaved();
    }
}
