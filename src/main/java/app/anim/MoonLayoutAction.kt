/*
 * Shrinks the given rect about its center, then places the moon destination rect, centered in the
 * avatar with the bitmap's aspect ratio, and moves the rect to a fixed offset inside it.
 */
package app.anim

import android.graphics.RectF

import com.zalrelin.bottle.widget.MomAvatar

class MoonLayoutAction(private val host: AvatarHost) : (RectF) -> Unit {
    override fun invoke(rect: RectF) {
        // With width 1000: trimWidth 704, moonLeft 182.336, moonTop 93.632, scale 0.704, and
        // moonHeight 839.168.
        val trimWidth = host.momAvatar.width - host.momAvatar.width * 0.148f * 2
        val moonLeft = 0.259f * trimWidth
        val moonTop = 0.133f * trimWidth
        val scale = trimWidth / host.momAvatar.width
        val w = (rect.width() * scale)
        val h = (rect.height() * scale)
        val ww = (rect.width() - w) * 0.5f
        val hh = (rect.height() - h) * 0.5f
        rect.left += ww
        rect.right -= ww
        rect.top += hh
        rect.bottom -= hh
        val moonHeight = trimWidth + moonTop + 0.059f * trimWidth

        val bmp = MomAvatar.moonBitmapOf(host.momAvatar)
        val moonWidth: Float = bmp.width * moonHeight / bmp.height
        val centerVertical = (host.momAvatar.height - moonHeight) * 0.5f
        val centerHorizontal = (host.momAvatar.width - trimWidth - moonLeft) * 0.5f
        val dst = MomAvatar.moonRectOf(host.momAvatar)
        dst.set(
            centerHorizontal,
            centerVertical,
            centerHorizontal + moonWidth,
            centerVertical + moonHeight
        )
        // Only the origin moves, so the rect keeps the size set above.
        rect.offsetTo(dst.left + moonLeft, dst.top + moonTop)
    }
}
