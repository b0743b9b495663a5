/*
 * Passes each captured bitmap to the fragment's baby view model through checkAndUpdateBitmap.
 */
package app.baby

import android.graphics.Bitmap
import com.zalrelin.bottle.page.baby.BabyCaptureImageFragment

class BabyCaptureBitmapAction(val fragment: BabyCaptureImageFragment) :
    Function1<Bitmap, Unit> {
    override fun invoke(bmp: Bitmap) {
        fragment.babyViewModel.checkAndUpdateBitmap(bmp)
    }
}
