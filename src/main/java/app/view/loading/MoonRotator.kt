/*
 * Rocks a moon bitmap back and forth around a fixed point inside it. The animator sweeps 0, -15,
 * 15, 0 degrees every two seconds with an overshoot interpolator and repeats forever, storing the
 * angle that draw applies through a matrix.
 */
package app.view.loading

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.animation.OvershootInterpolator
import app.analysis.util.AppUtils
import com.test.seekme.R

class MoonRotator : AnimatedShape() {
    private val moonBitmap: Bitmap =
        BitmapFactory.decodeResource(AppUtils.getApp().resources, R.drawable.img_moon)
    private var angle = 0f
    private val matrix = Matrix()

    val rotatingAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, -15f, 15f, 0f).apply {
            duration = 2000
            interpolator = OvershootInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                angle = animation.animatedValue as Float
            }
        }

    override fun startAnimator(delay: Long) {
        rotatingAnimator.startDelay = delay
        if (rotatingAnimator.isRunning) {
            return
        }
        rotatingAnimator.start()
    }

    /**
     * Ignores the requested size: the bounds always take the bitmap's pixel size, though an
     * applyWithSize action can still move or resize them afterwards.
     */
    override fun setSize(width: Int, height: Int) {
        bounds.set(0f, 0f, moonBitmap.width.toFloat(), moonBitmap.height.toFloat())
    }

    fun draw(canvas: Canvas?) {
        matrix.reset()
        // The matrix scales the bitmap onto the bounds, then translates it into place, then
        // rotates it about a pivot 66.9% across and 52.6% down the drawn image.
        matrix.postScale(
            bounds.width() / moonBitmap.width,
            bounds.height() / moonBitmap.height
        )
        matrix.postTranslate(bounds.left, bounds.top)
        matrix.postRotate(
            angle,
            bounds.left + 0.669f * bounds.width(),
            bounds.top + 0.526f * bounds.height()
        )

        canvas?.drawBitmap(moonBitmap, matrix, paint)
    }
}
