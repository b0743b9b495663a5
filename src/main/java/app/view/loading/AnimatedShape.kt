/*
 * Base for drawable pieces that share a bounds rectangle and a paint; applyWithSize sizes the
 * bounds, lets the caller adjust them, then calls onBoundsChanged so subclasses rebuild geometry.
 */
package app.view.loading

import android.graphics.Paint
import android.graphics.RectF

abstract class AnimatedShape {
    val bounds = RectF()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun applyWithSize(width: Int, height: Int, action: (RectF) -> Unit): RectF {
        setSize(width, height)
        action(bounds)
        onBoundsChanged(bounds)
        return bounds
    }

    abstract fun startAnimator(delay: Long = 0)

    open fun setSize(width: Int, height: Int) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    open fun onBoundsChanged(rectF: RectF) {
    }
}
