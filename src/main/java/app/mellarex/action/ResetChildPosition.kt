/*
 * Turns the released child's position into margins with no gravity, so later layouts keep it in
 * place.
 */
package app.mellarex.action

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

class ResetChildPosition : (View) -> Unit {
    override fun invoke(releasedChild: View) {
        val lp = releasedChild.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.NO_GRAVITY
        lp.leftMargin = releasedChild.left
        lp.topMargin = releasedChild.top
        releasedChild.layoutParams = lp
    }
}
