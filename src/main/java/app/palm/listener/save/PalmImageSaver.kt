/*
 * Renders an offscreen palm save view to a PNG and reports the outcome to a listener.
 * saveToGallery requests write storage permission. On grant it calls renderToFile, which builds,
 * measures, lays out and draws the view into a bitmap and writes it; a denial goes through
 * SaveResultAdapter. Both outcomes cast the listener to MyPalmFragment.SaveCallback.
 */
package app.palm.listener.save

import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analysis.util.appContext
import app.analysis.util.saveBitmapDefaultFormat
import app.util.DisplayUtils
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.page.mine.MyPalmFragment
import java.io.File

class PalmImageSaver : SaveResultHost {
    /**
     * The success callback renders the save view, asks the media scanner to index the file and
     * reports true. The adapter passed to onDenied reports false.
     */
    fun saveToGallery(activity: AppCompatActivity, listener: SaveResultHost.SaveResultListener) {
        // Storage permission is required before the image is written
        val request = AndPermission.with(activity).runtime()
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted { result ->
                val path: String = renderToFile(activity, false)
                this@PalmImageSaver.appContext()
                    .sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                (listener as MyPalmFragment.SaveCallback).onSaveFinished(true)
            }.onDenied(SaveResultAdapter(listener)).start()
    }

    /**
     * Returns the written file's path; external true writes into the activity's external cache
     * dir, and false writes into the external storage root.
     */
    fun renderToFile(activity: AppCompatActivity, external: Boolean): String {
        val resultView = PalmAnalysisSaveView(activity)
        resultView!!.mBinding.paperLayout.setPageProgress(1.0f)
        val widthSpec: Int =
            View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
        // Width is pinned to the screen width, while height is left unbounded so children report
        // their full height.
        val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        resultView!!.mBinding.paperLayout.measure(widthSpec, heightSpec)
        val width = resultView!!.mBinding.paperLayout.measuredWidth
        // The bitmap height is the sum of child heights: children of 400 and 1,200 px give 1,600.
        var height = 0
        for (k in 0 until resultView!!.mBinding.paperLayout.childCount) {
            val child = resultView!!.mBinding.paperLayout.getChildAt(k)
            height += child.measuredHeight
        }
        // Layout must happen before draw, or the views would have no bounds to paint.
        resultView!!.mBinding.paperLayout.layout(0, 0, width, height)
        val palmInfoBean: PalmInfoBean? = PalmInfoBean.obtainFromLocal()
        resultView!!.mBinding.palmView.setOnPalmRectListener(KeyPositionAction(resultView, palmInfoBean))
        // A zero width or height here makes createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        resultView!!.mBinding.paperLayout.draw(canvas)
        // uptimeMillis names the file, so two saves in the same millisecond share a path.
        val fileName: String = SystemClock.uptimeMillis().toString() + ".png"
        val path: String = if (external) {
            activity.externalCacheDir.toString() + "/" + fileName
        } else {
            Environment.getExternalStorageDirectory()
                .toString() + "/" + fileName
        }
        bitmap.saveBitmapDefaultFormat(path)
        return path
    }

    /**
     * Permission-denied action that reports false to the listener.
     */
    class SaveResultAdapter<T>(var listener: SaveResultHost.SaveResultListener) : Action<T> {
        override fun onAction(result: T) {
            (listener as MyPalmFragment.SaveCallback).onSaveFinished(false)
        }
    }
}
