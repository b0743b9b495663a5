/*
 * Click listener for the Style2 bottom subscription view, holding the view binding as owner and
 * the Style2BottomSubView as subView. Mode 2 toggles the tick: it flips viewTick's selected state,
 * sets the tick and detail texts, the tick background and the visibility of both option detail
 * views to match, then posts the new state to the tick LiveData. Modes 0 and 1 post a code to the
 * click LiveData that depends on the mode and on whether the tick is selected, and are debounced
 * through the shared Timing.lastClickTime. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.analysis.util.AppUtils;
import app.util.Timing;

import com.zalrelin.bottle.databinding.ViewHolderSubStyle2BottomBinding;
import com.zalrelin.bottle.page.subscribe.subview.Style2BottomSubView;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.test.seekme.R;

import kotlin.NoWhenBranchMatchedException;

public final class Style2BottomClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast to ViewHolderSubStyle2BottomBinding on every path; its views are the ones read and
     * changed.
     */
    public final Object owner;
    /**
     * Cast to Style2BottomSubView; getSubData on it supplies the texts and both LiveData objects
     * written here.
     */
    public final Object subView;

    public Style2BottomClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.subView = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        // Set when a click falls inside the 500 ms window kept in Timing.lastClickTime, which the
        // other listeners using Timing share.
        boolean throttled = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                ViewHolderSubStyle2BottomBinding viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                View view2 = viewHolderSubStyle2BottomBinding.viewTick;
                viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                View view3 = viewHolderSubStyle2BottomBinding.viewTick;
                // The branch below reads the selected state back, so it acts on the new, flipped
                // value.
                view2.setSelected(!view3.isSelected());
                viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                View view4 = viewHolderSubStyle2BottomBinding.viewTick;
                // Selected: the texts come from actionText and footer, the tick uses
                // sub_option_select, and both detail views are shown. Unselected: caption and
                // extra, unselected_white, and both detail views are gone.
                if (view4.isSelected()) {
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    TextView textView = viewHolderSubStyle2BottomBinding.tvTick;
                    textView.setText(Style2BottomSubView.getSubData((Style2BottomSubView) this.subView).getActionText());
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    textView = viewHolderSubStyle2BottomBinding.tvSubDetail;
                    textView.setText(Style2BottomSubView.getSubData((Style2BottomSubView) this.subView).getFooter());
                    ((ViewHolderSubStyle2BottomBinding) this.owner).viewTick.setBackgroundResource(R.drawable.sub_option_select);
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    ThemeTextView themeTextView = viewHolderSubStyle2BottomBinding.tvOptionOneDetail;
                    AppUtils.setVisible(themeTextView);
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    themeTextView = viewHolderSubStyle2BottomBinding.tvOptionTwoDetail;
                    AppUtils.setVisible(themeTextView);
                } else {
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    TextView textView2 = viewHolderSubStyle2BottomBinding.tvTick;
                    textView2.setText(Style2BottomSubView.getSubData((Style2BottomSubView) this.subView).getCaption());
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    TextView textView3 = viewHolderSubStyle2BottomBinding.tvSubDetail;
                    textView3.setText(Style2BottomSubView.getSubData((Style2BottomSubView) this.subView).getExtra());
                    ((ViewHolderSubStyle2BottomBinding) this.owner).viewTick.setBackgroundResource(R.drawable.unselected_white);
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    ThemeTextView themeTextView2 = viewHolderSubStyle2BottomBinding.tvOptionOneDetail;
                    AppUtils.setGone(themeTextView2);
                    viewHolderSubStyle2BottomBinding = (ViewHolderSubStyle2BottomBinding) this.owner;
                    themeTextView2 = viewHolderSubStyle2BottomBinding.tvOptionTwoDetail;
                    AppUtils.setGone(themeTextView2);
                }
                // Published only after the views are updated; a tick that was unselected becomes
                // selected here and true is posted.
                MutableLiveData tickLiveData = Style2BottomSubView.getSubData((Style2BottomSubView) this.subView).getTickLiveData();
                View view5 = ((ViewHolderSubStyle2BottomBinding) this.owner).viewTick;
                tickLiveData.setValue(view5.isSelected());
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - Timing.lastClickTime;
            // Clicks within 500 ms of the previous one are ignored
            if (0L < elapsed && elapsed < 500) {
                throttled = true;
            } else {
                // Only an accepted click moves the shared timestamp, so fast taps stay blocked
                // only until 500 ms after the last accepted one; an elapsed time of zero or less
                // is accepted.
                Timing.lastClickTime = currentTimeMillis;
            }
            if (!throttled) {
                MutableLiveData<Integer> abstractProductLiveData = Style2BottomSubView.getSubData((Style2BottomSubView) this.subView).getClickSubLiveData();
                View view6 = ((ViewHolderSubStyle2BottomBinding) this.owner).viewTick;
                boolean isSelected = view6.isSelected();
                Integer valueOf;
                // Mode 1 posts 4 with the tick selected and 2 without; mode 0 posts 3 and 1, so
                // the four codes tell apart both the mode and the tick state.
                if (isSelected) {
                    valueOf = Integer.valueOf(4);
                } else if (!isSelected) {
                    valueOf = Integer.valueOf(2);
                } else {
                    // A boolean is either true or false, so this branch is never reached.
                    throw new NoWhenBranchMatchedException();
                }
                abstractProductLiveData.setValue(valueOf);
            }
            return;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed2 = currentTimeMillis2 - Timing.lastClickTime;
        // Clicks within 500 ms of the previous one are ignored
        if (0L < elapsed2 && elapsed2 < 500) {
            throttled = true;
        } else {
            // Same debounce rule as mode 1, sharing the same timestamp, so a click in either mode
            // can block the other for 500 ms.
            Timing.lastClickTime = currentTimeMillis2;
        }
        if (!throttled) {
            MutableLiveData<Integer> abstractProductLiveData = Style2BottomSubView.getSubData((Style2BottomSubView) this.subView).getClickSubLiveData();
            View view7 = ((ViewHolderSubStyle2BottomBinding) this.owner).viewTick;
            boolean isSelected2 = view7.isSelected();
            Integer valueOf2;
            // A selected tick gives 3 and an unselected one gives 1; for example, a click with the
            // tick off posts 1.
            if (isSelected2) {
                valueOf2 = Integer.valueOf(3);
            } else if (!isSelected2) {
                valueOf2 = Integer.valueOf(1);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            abstractProductLiveData.setValue(valueOf2);
        }
    }
}
