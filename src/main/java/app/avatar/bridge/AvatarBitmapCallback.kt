/*
 * Takes a bitmap passed in as a callback argument and hands it to the owning activity's avatar
 * view model to save.
 */
package app.avatar.bridge

import android.graphics.Bitmap
import com.zalrelin.bottle.page.mine.avatar.AvatarActivity

class AvatarBitmapCallback(private val owner: AvatarActivity) : Function1<Bitmap, Unit> {
    override fun invoke(bmp: Bitmap) {
        val viewModel = owner.avatarViewModel
        viewModel.saveAvatar(bmp)
    }
}
