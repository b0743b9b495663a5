/*
 * Shows the animated pass and error marks over the game. The marks come from an inflated
 * container, and attachTo adds that container to a parent. Each animator's updates make one child
 * visible and scale it. reset cancels both animators and hides both children. centerOver positions
 * a mark over a given view.
 */
package app.mellarex.action

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.analysis.util.setGone
import app.analysis.util.setVisible
import com.test.seekme.R

class GameHintManager constructor(context: Context) {
    val passAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Values run 0 to 1 to 0, so the animated child ends at scale 0 while staying visible.
     */
    val errorAnimator = ValueAnimator.ofFloat(0f, 1f, 0f)
    private val container =
        LayoutInflater.from(context).inflate(R.layout.layout_game_hint_manager, null) as ViewGroup

    init {
        // passAnimator drives child 0, and errorAnimator drives child 1.
        passAnimator.addUpdateListener {
            getErrorView()?.apply {
                if (visibility != View.VISIBLE) {
                    setVisible()
                }
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
        }
        // The overshoot briefly scales past 1 before settling at 1.
        passAnimator.interpolator = OvershootInterpolator()
        passAnimator.duration = 800
        errorAnimator.addUpdateListener {
            getPassView()?.apply {
                if (visibility != View.VISIBLE) {
                    setVisible()
                }
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
        }
        errorAnimator.duration = 700
    }

    fun attachTo(parent: ViewGroup) {
        // A view with a parent can't be added again, so this call must happen only once.
        parent.addView(
            container,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun getPassView(): View? {
        // Depends on the layout's child order; getChildAt returns null if the index is missing.
        return container.getChildAt(1)
    }

    fun getErrorView(): View? {
        return container.getChildAt(0)
    }

    fun reset() {
        // cancel leaves the scale mid-animation, so the views are hidden afterwards.
        passAnimator.cancel()
        errorAnimator.cancel()
        getErrorView()?.setGone()
        getPassView()?.setGone()
    }

    fun centerOver(from: View, tuck: View?) {
        if (tuck == null) return
        // Translation offsets tuck from its laid-out position, so the marks align only when tuck
        // sits at its parent's origin.
        fun putAt(x: Int, y: Int) {
            tuck.translationX = x.toFloat()
            tuck.translationY = y.toFloat()
        }
        // For a view with x = 100 and width 200 and a mark of width 50, translationX becomes 100 +
        // 100 − 25 = 175.
        putAt(
            from.x.toInt() + from.width / 2 - tuck.width / 2,
            from.y.toInt() + from.height / 2 - tuck.height / 2
        )
    }

}
