/*
 * Reacts to the end of a tab icon animation. When the tab is selected, it reports the position to
 * the indicator's listener. It then swaps the icon to the selected or unselected drawable.
 */
package dotindicator.tab

import android.animation.Animator
import android.widget.ImageView
import com.main.page.MainActivity
import com.test.seekme.R

class TabIconAnimatorListener(
    private val indicator: DotIndicatorListener,
    private val selected: Boolean,
    private val position: Int,
    private val imageView: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (selected) {
            val listener = indicator.listener
            if (listener != null) {
                // The cast requires the listener to be a MainActivity.TabListener, or this throws
                // ClassCastException.
                listener as MainActivity.TabListener
                listener.selectTab(position)
            }
        }
        imageView.setImageResource(
            when (position) {
                // Position 0 gets the home icons, and every other position gets the personal ones.
                0 -> if (selected) R.drawable.ic_home_selected else R.drawable.ic_home_unselected
                else -> if (selected) R.drawable.ic_personal_selected else R.drawable.ic_personal_unselected
            }
        )
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
