/*
 * Click listener for a Style3BottomSubView owner; modes 0 and 1 both call onTickClicked, and any
 * other mode throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import com.zalrelin.bottle.page.subscribe.subview.Style3BottomSubView;

public final class Style3BottomClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public Style3BottomClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            ((Style3BottomSubView) this.owner).onTickClicked();
        } else if (i == 1) {
            ((Style3BottomSubView) this.owner).onTickClicked();
        } else {
            throw null;
        }
    }
}
