/*
 * Click listener for a Style1BottomSubView: modes 0 and 1 select option_one or option_two through
 * the static selectOption, and mode 2 posts the option group's lastSelected value to the continue
 * LiveData. The continue click is debounced through the static Timing.lastClickTime, which is
 * shared with every other listener that reads it, so a recent accepted click on one of them can
 * suppress this one.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.quiz.SelectionGroup;
import app.util.Timing;

import com.zalrelin.bottle.page.subscribe.subview.Style1BottomSubView;

public final class Style1BottomClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public Style1BottomClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = currentTimeMillis - Timing.lastClickTime;
                boolean z;
                // Clicks within 500 ms of the previous one are ignored
                if (0L < elapsed && elapsed < 500) {
                    z = true;
                } else {
                    // Only accepted clicks move the timestamp: with taps at 0, 300 and 600 ms, the
                    // one at 300 is dropped and the one at 600 is accepted. An elapsed time of
                    // zero or less also counts as accepted.
                    Timing.lastClickTime = currentTimeMillis;
                    z = false;
                }
                if (!z) {
                    MutableLiveData continueLiveData = ((Style1BottomSubView) this.owner).mSubData.getContinueLiveData();
                    SelectionGroup selectionGroup = ((Style1BottomSubView) this.owner).mOptionSelector;
                    // setValue must run on the main thread, which holds because click callbacks
                    // are delivered there.
                    continueLiveData.setValue(selectionGroup.lastSelected);
                }
                return;
            }
            Style1BottomSubView.selectOption((Style1BottomSubView) this.owner, "option_two");
            return;
        }
        Style1BottomSubView.selectOption((Style1BottomSubView) this.owner, "option_one");
    }
}
