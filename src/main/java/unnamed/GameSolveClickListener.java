/*
 * Click listener for a GameSolveFragment owner: mode 0 shows the fragment's delay-tips dialog,
 * mode 1 forwards to onBackPressed, and any other mode throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zalrelin.bottle.page.mellarex.GameSolveFragment;
import com.zalrelin.bottle.page.palm.PalmAlertDialog;

public final class GameSolveClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public GameSolveClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        FragmentManager childFragmentManager;
        if (i != 0) {
            if (i == 1) {
                ((GameSolveFragment) this.owner).onBackPressed();
                return;
            }
            throw null;
        }
        PalmAlertDialog dialog = ((GameSolveFragment) this.owner).getDelayTipsDialog();
        // The child fragment manager is passed, so the dialog is managed by this fragment rather
        // than by its activity.
        childFragmentManager = ((GameSolveFragment) this.owner).getChildFragmentManager();
        dialog.showDialog(childFragmentManager);
    }
}
