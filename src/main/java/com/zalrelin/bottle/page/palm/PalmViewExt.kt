/*
 * Animates a view's height over 300 ms from a given start to its full measured content height.
 * Afterwards it sets the height back to wrap_content, so later content changes resize the view
 * normally.
 */
package com.zalrelin.bottle.page.palm

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Reveals the view from [startHeight] px down to its full content height. */
fun View.showPartialStartHeight(startHeight: Int) {
    post {
        // Posted so that width is already laid out. Measures with that exact width and an
        // unbounded height to get the full content height.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        // coerceAtLeast stops the animation from shrinking the view when its content is shorter
        // than startHeight; it then runs from startHeight to startHeight.
        ValueAnimator.ofInt(startHeight, measuredHeight.coerceAtLeast(startHeight)).apply {
            duration = 300
            addUpdateListener { layoutParams = layoutParams.apply { height = it.animatedValue as Int } }
            doOnEndWrap(this@showPartialStartHeight)
            start()
        }
    }
}

private fun ValueAnimator.doOnEndWrap(view: View) = addListener(object : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: android.animation.Animator) {
        view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }
})
