/*
 * Bitmap callback that forwards the original and clipped bitmaps, in that order, to the view
 * model's prepareBitmaps, always with the fixed third argument "2".
 */
package app.cartoon.dialog

import android.graphics.Bitmap
import com.zalrelin.bottle.page.cartoon.FaceCaptureImageFragment

class FaceCaptureBitmapCallback(
    val fragment: FaceCaptureImageFragment
) : Function2<Bitmap, Bitmap, Unit> {
    override fun invoke(origBitmap: Bitmap, clipBitmap: Bitmap) {
        fragment.cartoonViewModel.prepareBitmaps(
            origBitmap,
            clipBitmap,
            "2"
        )
    }
}
