/*
 * Shrinks a scan region in place by the avatar's border share, then resets the avatar's sun rect
 * to the avatar's full size.
 */
package app.anim

import android.graphics.RectF
import com.zalrelin.bottle.widget.DadAvatar

class RegionMapper(private val owner: AvatarHost) : (RectF) -> Unit {
    override fun invoke(regionRect: RectF) {
        val portion = owner.avatar.width * 0.148f
        // Each axis loses 0.148 of the avatar width per side. For a 100 by 100 avatar the scale is
        // 0.704, so a 200-wide region becomes 140.8 wide and moves in by 29.6 on each side.
        val scaleX = (owner.avatar.width - portion * 2) / owner.avatar.width
        val scaleY = (owner.avatar.height - portion * 2) / owner.avatar.height
        val regionScaledWidth = regionRect.width() * scaleX
        val regionScaledHeight = regionRect.height() * scaleY
        val deltaX = (regionRect.width() - regionScaledWidth) * 0.5f
        val deltaY = (regionRect.height() - regionScaledHeight) * 0.5f
        regionRect.left += deltaX
        regionRect.top += deltaY
        regionRect.right -= deltaX
        regionRect.bottom -= deltaY
        DadAvatar.sunRectOf(owner.avatar).set(
            0f, 0f,
            owner.avatar.width.toFloat(),
            owner.avatar.height.toFloat()
        )
    }
}
