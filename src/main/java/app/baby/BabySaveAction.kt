/*
 * A permission action that renders and saves the result card through BabySaveImageHelper, not
 * shared, with useCache passed as the locked flag. It then asks the media scanner to scan the
 * saved file and passes that file's URI, as a string, to onImageSaved. The listener must be a
 * BabyResultFragment.SaveCallback, or the cast throws.
 */
package app.baby

import com.yanzhenjie.permission.Action
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.analysis.util.AppUtils
import com.zalrelin.bottle.page.baby.BabyResultFragment
import java.io.File

class BabySaveAction(
    private val helper: BabySaveImageHelper,
    private val title: String?,
    private val useCache: Boolean,
    private val bitmap: Bitmap,
    private val callback: BabySaveImageHelper.BabySaveListener
) : Action<List<String>> {


    override fun onAction(result: List<String>?) {
        (callback as BabyResultFragment.SaveCallback).onImageSaved(
            Uri.fromFile(File(helper.saveImage(title, false, useCache, bitmap)))
                .apply {
                    AppUtils.getApplication(helper).sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            this
                        )
                    )
                }.toString()
        )
    }
}
