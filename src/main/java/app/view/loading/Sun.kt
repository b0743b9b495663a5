/*
 * Spins a sun bitmap once every six seconds at a steady rate, forever. The animator stores the
 * current angle, and draw builds a matrix that scales the bitmap into the bounds, moves it to
 * their corner and rotates it about their centre.
 */
package app.view.loading

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.animation.LinearInterpolator
import app.analysis.util.AppUtils
import com.test.seekme.R

class Sun : AnimatedShape() {
    private val sunBitmap: Bitmap =
        BitmapFactory.decodeResource(AppUtils.getApp().resources, R.drawable.img_sun)
    private var angle = 0f
    private val matrix = Matrix()

    val rotatingAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 6000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                angle = animation.animatedValue as Float
            }
        }

    override fun startAnimator(delay: Long) {
        // The delay is set even while running, in which case it only affects a later start.
        rotatingAnimator.startDelay = delay
        if (rotatingAnimator.isRunning) {
            return
        }
        rotatingAnimator.start()
    }

    /**
     * Unlike MoonRotator, the drawn size follows whatever bounds setSize and the action produced.
     */
    fun draw(canvas: Canvas?) {
        matrix.reset()
        matrix.postScale(
            bounds.width() / sunBitmap.width,
            bounds.height() / sunBitmap.height
        )
        matrix.postTranslate(bounds.left, bounds.top)
        matrix.postRotate(angle, bounds.centerX(), bounds.centerY())
        canvas?.drawBitmap(sunBitmap, matrix, paint)
    }
}
