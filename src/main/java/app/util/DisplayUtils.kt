/*
 * Converts dp values to pixels using the application's display metrics, and reports the screen
 * width in pixels.
 */
package app.util

import android.util.TypedValue
import app.analysis.util.getApp

/**
 * 屏幕显示相关工具类
 */
object DisplayUtils {

    /**
     * Cached display density. Zero means it has not been read yet, so the first dpToPx call loads
     * it.
     */
    private var density = 0f

    fun dpToPx(dp: Float): Int {
        if (density == 0f) {
            density = getApp().getResources().getDisplayMetrics().density
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (dp * density + 0.5f).toInt()
    }

    fun dpToPixels(dp: Float): Int {
        val metrics = getApp().getResources().getDisplayMetrics()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getApp().getResources().getDisplayMetrics())

    val Float.dpToPixels: Int
        get() = dpToPixels(this)

    fun getScreenWidth() = getApp().getResources().getDisplayMetrics().widthPixels
}
