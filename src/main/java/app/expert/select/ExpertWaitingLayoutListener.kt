/*
 * Before the waiting screen's first draw, this records the root's full height, shrinks the root to
 * the dialog height and moves the expert card by the item's recorded top. It then schedules the
 * reveal after 200 ms.
 */
package app.expert.select

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrelin.bottle.page.pd.ExpertSupportFactory
import com.zalrelin.bottle.page.pd.ExpertWaitingFragment

class ExpertWaitingLayoutListener(val fragment: ExpertWaitingFragment) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        fragment.rootView.viewTreeObserver.removeOnPreDrawListener(this)
        fragment.screenHeight = fragment.rootView.height
        val location = IntArray(2)
        fragment.clSelectExpert.getLocationOnScreen(location)
        val clTop = location[1]
        fragment.rootView.layoutParams.height = ExpertSupportFactory.dialogHeight
        fragment.clSelectExpert.let { cl ->
            val params = cl.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = -1
            cl.layoutParams = params
            // Offsets the card by itemSrcTop minus its laid-out top: 900 and 300 give +600.
            cl.translationY = (fragment.itemSrcTop - clTop).toFloat()
        }
        fragment.rootView.requestLayout()
        fragment.rootView.postDelayed(ExpertWaitingRevealTask(fragment), 200)
        // Returning false skips this frame, so the shrunk layout is drawn first.
        return false
    }
}
