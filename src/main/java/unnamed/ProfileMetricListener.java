/*
 * Reacts to ruler value changes on MyProfileActivity. Kind 0 writes the value into the high text
 * view and kind 1 into the weight text view. Either way it marks that view selected and turns on
 * the activity's buttons.
 */
package unnamed;

import android.widget.TextView;

import app.anim.ruler.listener.ValueChangeCallback;
import com.zalrelin.bottle.page.mine.MyProfileActivity;

public final class ProfileMetricListener implements ValueChangeCallback {
    public final int kind;
    /**
     * Typed as Object and cast to MyProfileActivity on each callback.
     */
    public final Object activity;

    @Override
    public void onValueChanged(float f) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            TextView textView = MyProfileActivity.getBinding((MyProfileActivity) this.activity).weight;
            // String.valueOf prints the raw float, so 65.5f shows as 65.5 and 170f shows as 170.0.
            textView.setText(String.valueOf(f));
            TextView textView2 = MyProfileActivity.getBinding((MyProfileActivity) this.activity).weight;
            textView2.setSelected(true);
            ((MyProfileActivity) this.activity).setButtonsSelected(true);
        } else {
            // Mirrors the weight branch step for step, but acts on the high view.
            TextView textView3 = MyProfileActivity.getBinding((MyProfileActivity) this.activity).high;
            textView3.setText(String.valueOf(f));
            TextView textView4 = MyProfileActivity.getBinding((MyProfileActivity) this.activity).high;
            textView4.setSelected(true);
            ((MyProfileActivity) this.activity).setButtonsSelected(true);
        }
    }

    public ProfileMetricListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }
}
