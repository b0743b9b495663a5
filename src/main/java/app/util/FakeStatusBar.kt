package app.util

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** A view of the status bar's height laid over the top of the window, where the bar itself can't be coloured. */
class FakeStatusBar(activity: Activity) {

    var view: View? = null
    val isEnabled: Boolean

    init {
        val heightId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        isEnabled = heightId > 0
        if (isEnabled) {
            view = View(activity).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.resources.getDimensionPixelSize(heightId), Gravity.TOP)
                visibility = View.GONE
            }
            (activity.window.decorView as ViewGroup).addView(view)
        }
    }
}
