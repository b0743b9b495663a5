/*
 * Owns the palm mask and four animators and acts as their shared listener: any widget update
 * invalidates the MaskImageView, and start events chain animations, so scan starting starts moon,
 * and moon starting starts bounce.
 */
package app.anim

import android.graphics.Path
import android.graphics.RectF

import com.zalrelin.bottle.widget.MaskImageView

class ScanOverlayController(
    private val view: MaskImageView,
    listener: WidgetListener
) : BaseAnimator(view.context, listener), WidgetListener {

    val palm = PalmMaskWidget(view.context, this)
    val scan = ScanEffect(view.context, this)
    val moon = StrokeAnimator(view.context, this)
    val bounce = ScannerAnimator(view.context, this)
    val wave = DotsAnimator(view.context, this)

    val regionRect = RectF()
    val maskPath = Path()


    var active: Boolean = false


    override fun onWidgetUpdate(widget: BaseAnimator) {
        view.invalidate()
    }

    override fun onWidgetStart(widget: BaseAnimator) {
        if (widget == scan) {
            moon.animator?.start()
        } else if (widget == moon) {
            bounce.animator?.start()
        }
    }

    override fun onWidgetTap(widget: BaseAnimator) {
    }

    fun stopAnimations() {
        palm.release()
        scan.animator?.end()
        moon.animator?.end()
        // bounce is cancelled, which leaves it at its current value, while the others end, which
        // jumps them to their final values.
        bounce.animator?.cancel()
        wave.animator?.end()
    }
}
