/*
 * Asks the widget listener to redraw the scanner on every animation frame.
 */
package app.anim

import android.animation.ValueAnimator

class ScanUpdateListener(val owner: ScannerAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.listener.onWidgetUpdate(owner)
    }
}
