/*
 * Draws the avatar's moon bitmap with its paint into the rectangle MoonLayoutAction sets; a null
 * canvas draws nothing.
 */
package app.anim

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF

import com.zalrelin.bottle.widget.MomAvatar

class MoonDrawAction(private val host: AvatarHost) : (Canvas?) -> Unit {
    override fun invoke(canvas: Canvas?) {
        val bmp: Bitmap = MomAvatar.moonBitmapOf(host.momAvatar)
        // A null source rect draws the whole bitmap, scaled to fit dstRect.
        val srcRect: Rect? = null
        val dstRect: RectF = MomAvatar.moonRectOf(host.momAvatar)
        canvas?.drawBitmap(bmp, srcRect, dstRect, host.momAvatar.paint)
    }
}
