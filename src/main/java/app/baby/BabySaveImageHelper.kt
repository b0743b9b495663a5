/*
 * Renders a result card off-screen and writes it out as a PNG. saveImage fills the inflated layout
 * with the title, the parents' avatars from BabyViewModel and the result image. It then measures
 * and lays out the root at screen width, draws it into a bitmap and saves it. When shared, the
 * file goes to the external cache directory, otherwise to the external storage root. It is also
 * inserted into MediaStore, and its path is returned. The binding is reused, so each call
 * overwrites the content left by the previous one.
 */
package app.baby

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analysis.util.AppUtils
import app.util.DisplayUtils
import com.zalrelin.bottle.databinding.LayoutBabySaveBinding
import com.zalrelin.bottle.page.baby.BabyViewModel
import com.test.seekme.R
import jp.wasabeef.blurry.Blurry

class BabySaveImageHelper(val context: Context, private val babyViewModel: BabyViewModel) {

    private var binding: LayoutBabySaveBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_baby_save, null, false)

    interface BabySaveListener


    fun saveImage(
        title: String?,
        isShared: Boolean,
        locked: Boolean,
        resultBitmap: Bitmap
    ): String {
        binding.apply {
            edtTitle.text = title
            babyViewModel.dadBitmap?.let {
                dadAvatar.setAvatar(it)
            }

            babyViewModel.momBitmap?.let {
                momAvatar.setAvatar(it)
            }

            // When locked is set, the result bitmap is shown as is. The other branch first copies
            // it into a same-size ARGB_8888 bitmap, and Blurry then works on that copy with radius
            // 100.
            if (locked) {
                AppUtils.setInvisible(rlLock)
                babyImage.setImageBitmap(resultBitmap)
            } else {
                // a blurred copy of the result is shown instead
                Blurry.with(context)
                    .radius(100)
                    .from(Bitmap.createBitmap(
                        resultBitmap.width,
                        resultBitmap.height,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        Canvas(this).drawBitmap(
                            resultBitmap,
                            null,
                            Rect(0, 0, this.width, this.height),
                            null
                        )
                    }).into(babyImage)
            }

            // The width is fixed to the screen width and the height is unspecified, so the card
            // takes whatever height its content needs. The view is never attached to a window, so
            // it needs an explicit measure and layout before draw can render anything.
            var leftBoundary =
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)

            val heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            clParent.measure(leftBoundary, heightMeasure)


            leftBoundary = clParent.measuredWidth
            val topBoundary: Int = clParent.measuredHeight
            clParent.layout(0, 0, leftBoundary, topBoundary)
            val bitmap = Bitmap.createBitmap(leftBoundary, topBoundary, Bitmap.Config.ARGB_8888).apply {
                Canvas(this).apply {
                    clParent.draw(this)
                }
            }

            val imageName = "${SystemClock.uptimeMillis()}.png"
            val path =
                if (isShared) context.externalCacheDir.toString() + "/" + imageName else "${Environment.getExternalStorageDirectory()}/$imageName"
            AppUtils.saveBitmap(bitmap, path)
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, null, null)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            context.sendBroadcast(intent)
            return path
        }
    }
}
