/*
 * When this action runs, it saves the quiz result image to external storage, broadcasts a
 * media-scan request for the file and passes the file's Uri string to the listener.
 */
package app.mellarex.action

import com.yanzhenjie.permission.Action
import android.content.Intent
import android.net.Uri
import app.analysis.util.AppUtils
import java.io.File

class MediaScanCallback(
    private val saver: ResultImageSaver,
    private val quizId: String,
    private val callback: ResultImageSaver.SaveResultListener
) : Action<List<String>> {

    override fun onAction(data: List<String>?) {
        // false selects the external storage root instead of the app cache directory.
        val imgPath = saver.saveResultImage(quizId, false)
        // Notify system media scanner to update media content
        val uri = Uri.fromFile(File(imgPath))
        AppUtils.getApp(saver).sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        callback.onSaveResult(uri.toString())
    }
}
