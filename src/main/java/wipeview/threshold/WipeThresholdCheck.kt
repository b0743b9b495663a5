/*
 * Measures how much of a WipeView has been wiped by drawing it offscreen and counting pixels. When
 * that share reaches completeRatio, it fills the view's canvas with pathColor and calls onComplete
 * on the main thread.
 */
package wipeview.threshold

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.gartavel.wipeviewdemo.WipeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WipeThresholdCheck(private val view: WipeView) {

    suspend fun checkThreshold() {
        var cleared = 0F
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        Canvas(bmp).apply {
            view.draw(this)
        }
        // White or transparent pixels count as wiped
        for (x in 0 until bmp.width) {
            for (y in 0 until bmp.height) {
                val color = bmp.getPixel(x, y)
                if (color == Color.WHITE || color == Color.TRANSPARENT) cleared++
            }
        }
        if (cleared > 0 && bmp.height * bmp.width > 0) {
            // For example, 30000 cleared pixels on a 200x300 view gives 0.5.
            val ratio = cleared / (bmp.width * bmp.height)
            if (ratio >= view.completeRatio) {
                withContext(Dispatchers.Main) {
                    view.canvas?.drawColor(view.pathColor)
                    view.onComplete()
                }
            }
        }
        // The bitmap is recycled whether or not completion fired.
        bmp.recycle()
    }
}
