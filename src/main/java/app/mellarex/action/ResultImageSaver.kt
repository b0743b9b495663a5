/*
 * Renders a quiz result card off screen and writes it to a file named with a .png suffix. The
 * layout is inflated once per saver without a parent. saveResultImage fills in the quiz title and
 * result message, then measures, lays out and draws the view itself at screen width before writing
 * the bitmap. SaveResultListener carries a path, or null, back to callers.
 */
package app.mellarex.action

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.databinding.LayoutGameResultSaveBinding
import com.test.seekme.R
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import app.util.DisplayUtils

class ResultImageSaver(val context: Context) {

    interface SaveResultListener {
        fun onSaveResult(resultFilePath: String?)
    }

    /**
     * Reused on every call, so each call overwrites the previous text before drawing.
     */
    private val binding = DataBindingUtil.inflate<LayoutGameResultSaveBinding>(
        LayoutInflater.from(context), R.layout.layout_game_result_save, null, false
    )

    /**
     * Renders the result layout into a PNG file and returns its path.
     */
    fun saveResultImage(quizId: String, isInner: Boolean): String  {
        val listContent = BrainGameRepository.quizListContent
            .get(quizId)
        binding.tvQuizTitle.setText(listContent?.title)
        val resultMsg = BrainGameRepository.getResultMessage(quizId)
        binding.levelTitle.setText(resultMsg)
        binding.paperLayout.setPageProgress(1f)
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
        // An UNSPECIFIED height lets the content choose its own height at the exact screen width.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.flParent.measure(widthMeasureSpec, heightMeasureSpec)
        val width = binding.flParent.measuredWidth
        val height = binding.flParent.measuredHeight
        // Layout is needed because the view is never attached; without it, children have no
        // positions when drawn.
        binding.flParent.layout(0, 0, width, height)
        // A measured width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        binding.flParent.draw(canvas)
        val name = SystemClock.uptimeMillis().toString() + ".png"
        val savePath =
            (if (isInner) context.externalCacheDir else Environment.getExternalStorageDirectory()).toString() + "/" + name
        AppUtils.saveBitmapDefaultFormat(bitmap, savePath)
        return savePath
    }
}
