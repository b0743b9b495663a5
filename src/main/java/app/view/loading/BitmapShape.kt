/*
 * Draws an optional bitmap stretched into the shared bounds, and has no animation of its own.
 */
package app.view.loading

import android.graphics.Bitmap
import android.graphics.Canvas

class BitmapShape : AnimatedShape() {
    var bitmap: Bitmap? = null

    override fun startAnimator(delay: Long) {
    }

    fun draw(canvas: Canvas?) {
        val bitmap = this.bitmap ?: return
        canvas?.drawBitmap(bitmap, null, bounds, paint)
    }
}
