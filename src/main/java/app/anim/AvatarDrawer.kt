/*
 * Paints the avatar's whole sun bitmap, scaled into its sun rect with the avatar's paint; a null
 * canvas is skipped.
 */
package app.anim

import android.graphics.Canvas
import com.zalrelin.bottle.widget.DadAvatar

class AvatarDrawer(private val owner: AvatarHost) : (Canvas?) -> Unit {
    override fun invoke(canvas: Canvas?) {
        canvas?.drawBitmap(DadAvatar.sunBmpOf(owner.avatar), null,
            DadAvatar.sunRectOf(owner.avatar), owner.avatar.paint)
    }
}
