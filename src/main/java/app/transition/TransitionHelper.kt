/*
 * Carries view positions from one activity to the next for a reveal transition. startWithOptions
 * measures each source view into ViewAttrs, sends the list as an extra and opens the target with
 * no system animation. animateReveal, run in the target, reads the list back, moves and scales a
 * RevealAnimView onto each recorded spot, and then finishes the activity.
 */
package app.transition

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Intent
import com.zalrelin.bottle.helper.transition.ViewAttrs
import com.zalrelin.bottle.widget.RevealAnimView

object TransitionHelper {
    fun startWithOptions(intent: Intent, options: TransitionOptions) {
        if (options.views != null) {
            options.attrs = ArrayList()
            for (view in options.views) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val viewAttrs = ViewAttrs()
                // These ViewAttrs fields carry other values here: color holds the view id,
                // cornerRadius the screen x, and elevation the screen y. animateReveal reads them
                // the same way.
                viewAttrs.color = view.id
                viewAttrs.width = view.width.toFloat()
                viewAttrs.height = view.height.toFloat()
                viewAttrs.cornerRadius = location[0].toFloat()
                viewAttrs.elevation = location[1].toFloat()
                options.attrs?.add(viewAttrs)
            }
        }
        intent.putParcelableArrayListExtra("share_transition_options", options.attrs)
        options.activity.startActivity(intent)
        options.activity.overridePendingTransition(0, 0)
    }

    fun animateReveal(
            activity: Activity,
            imageView: RevealAnimView,
            duration: Long,
            interpolator: TimeInterpolator
    ) {
        val attrs = activity.intent
                .getParcelableArrayListExtra<ViewAttrs>("share_transition_options")
        for (i in 0 until attrs.size) {
            val location = IntArray(2)
            imageView.getLocationOnScreen(location)
            // Translation is the source position minus the view's position. For example, a source
            // at (100, 400) with the view at (0, 200) gives (100, 200). Scale is the source size
            // divided by the view size.
            val x = attrs[i].cornerRadius - location[0]
            val y = attrs[i].elevation - location[1]
            val scaleX = attrs[i].width / imageView.width.toFloat()
            val scaleY = attrs[i].height / imageView.height.toFloat()
            imageView.animate().setDuration(duration)
                    .setInterpolator(interpolator)
                    .translationX(x)
                    .translationY(y)
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .setListener(RevealListener(imageView))
                    .withEndAction(FinishRunnable(activity))
                    .start()
        }
    }
}
