/*
 * Saves a rendered image of a palm result as a PNG file. requestSave asks for storage write
 * permission. If it is granted, it renders the page, asks the media scanner to index the file and
 * reports success; if denied, SaveCallback reports failure. renderResultToFile builds a
 * PalmResultPage off-screen, sets section visibility for expert and premium users, fills in the
 * title, result list and palm image, then measures, lays out and draws the root into a bitmap that
 * it writes to disk. The listener must also be a SaveResultCallback, or the cast throws.
 */
package app.palm.listener.save

import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analysis.util.getApp
import app.analysis.util.saveBitmapDefaultFormat
import app.analysis.util.setGone
import app.analysis.util.setVisible
import app.palm.listener.SaveResultCallback
import app.pay.PayManager
import app.util.DisplayUtils
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.page.palm.PalmResultAdapter
import java.io.File

class PalmResultSaver : SaveStatusHost {

    fun requestSave(activity: AppCompatActivity, data: List<PalmPredictBean.PalmContent>, fingerPoints: FloatArray, imgPath:String, useCache: Int, title: String, listener: SaveStatusHost.SaveStatusListener, isExpert: Boolean) {
        AndPermission.with(activity)
            .runtime()
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted(Action<List<String>> {
                // With isCacheCopy false, the file goes to the external storage root, not the
                // cache directory.
                val filePath =
                    renderResultToFile(activity, data, fingerPoints, imgPath, false, useCache,title, isExpert)
                val uri = Uri.fromFile(File(filePath))
                // The scan broadcast lets gallery apps pick up the new file.
                getApp().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                (listener as SaveResultCallback).onSaveResult(true)
            })
            .onDenied(SaveCallback(listener))
            .start()
    }

    fun renderResultToFile(
        activity: AppCompatActivity,
        resultData: List<PalmPredictBean.PalmContent>,
        pointArray: FloatArray,
        imgPath: String,
        isCacheCopy: Boolean,
        useCache: Int,
        title: String,
        isExpert: Boolean
    ): String {
        val palmResultSavePage = PalmResultPage(activity)
        // Expert mode shows expertLayout in place of the radio group. Otherwise the radio group
        // appears only for premium users.
        if (isExpert) {
            setGone(palmResultSavePage.mBinding.radioGroup)
            setVisible(palmResultSavePage.mBinding.expertLayout)
        }else {
            setVisible(palmResultSavePage.mBinding.radioGroup)
            setGone(palmResultSavePage.mBinding.expertLayout)
            if (!PayManager.instance.isPremium) {
                setGone(palmResultSavePage.mBinding.radioGroup)
            }
        }

        // useCache is used as the id of the radio button to check.
        palmResultSavePage.mBinding.radioGroup.check(useCache)

        palmResultSavePage.mBinding.paperLayout.run {
            setAlpha(1.0f)
            setPageProgress(1.0f)
        }

        palmResultSavePage.mBinding.apply {
            tvTitle.text = title
        }

        palmResultSavePage.adapter = PalmResultAdapter(resultData, false, true)

        palmResultSavePage.mBinding.palmRecycler.run {
            layoutManager = LinearLayoutManager(palmResultSavePage.context, LinearLayoutManager.VERTICAL, false)
            adapter = palmResultSavePage.adapter
        }

        // If the image cannot be decoded, the palm view is left without data.
        BitmapFactory.decodeFile(imgPath)?.let {
            palmResultSavePage.mBinding.palmImage.setPalmData(it, pointArray)
        }

        // Lay the page out off-screen at screen width so it can be drawn into a bitmap
        val widthSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
        // The height is left unconstrained so each child reports its full content height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        palmResultSavePage.mBinding.flParent.measure(
            widthSpec, heightSpec
        )
        val w = palmResultSavePage.mBinding.flParent.measuredWidth
        // The page height is the sum of the children's measured heights. For example, children of
        // 800 and 1200 px give a 2000 px bitmap.
        var h = 0

        for (i in 0 until palmResultSavePage.mBinding.flParent.childCount) {
            val child: View = palmResultSavePage.mBinding.flParent.getChildAt(i)
            h+=child.measuredHeight
        }

        palmResultSavePage.mBinding.flParent.layout(0, 0, w, h)

        val palmInfoBean = PalmInfoBean.obtainFromLocal()

        // This is registered after layout, so testView already has a size when the function reads
        // it.
        palmResultSavePage.mBinding.palmImage.runWhenRectReady(PalmKeyPointsFunction(palmResultSavePage,  palmInfoBean))

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        palmResultSavePage.mBinding.flParent.draw(canvas)

        val filePath =
            "${if (isCacheCopy) activity.externalCacheDir else Environment.getExternalStorageDirectory()}/${SystemClock.uptimeMillis()}.png"
        bitmap.saveBitmapDefaultFormat(filePath)
        return filePath
    }

    /**
     * Used when permission is denied, it always reports the save as failed.
     */
    class SaveCallback<T>(private val listener: SaveStatusHost.SaveStatusListener) :
        Action<List<T>> {
        override fun onAction(result: List<T>?) {
            (listener as SaveResultCallback).onSaveResult(false)
        }
    }
}
