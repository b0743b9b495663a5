/*
 * Captures and grades a palm photo. Inside viewModelScope, startCapture finds palm points, crops
 * the bitmap to their bounding rect and scores the crop. It reports a timing event, then on the
 * main thread posts a PalmBean for weak scores; for strong ones it first saves a compressed copy
 * and starts PalmPointAnalyzer, whose callback completes and posts the bean. Results leave only
 * through palmLiveData, and the single job field is cancelled with any running analysis before
 * each new capture.
 */
package com.zalrelin.bottle.page.palm.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
import app.quiz.StatTracker
import app.analysis.util.AppUtils
import palm.recognition.PalmPointAnalyzer
import palm.recognition.PalmPointManager
import palm.recognition.PalmRecognizeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

class PalmCaptureViewModel : ViewModel() {

    private val palmLiveData = MutableLiveData<PalmBean>()
    fun getPalmLiveData() = palmLiveData
    private var job: Job? = null

    fun startCapture(bitmap: Bitmap, path: String) {
        // Cancelling first keeps at most one capture job in the job field.
        cancelJob()
        var stamp = System.currentTimeMillis()
        job = viewModelScope.launch {
            val palmPoints = PalmPointManager.analyzePalmPoints(bitmap)
            // The raw point array goes to PalmPointAnalyzer, while palmPoints only drives the
            // crop.
            val points = PalmPointManager.getPointsResult() as FloatArray
            val possibility =
                PalmRecognizeManager.recognizePalmPoints(cropBitmap(bitmap, palmPoints))

            val event = StatTracker.createPrefixC()
            event.withEvent("palm_get")
            // The threshold is strict: 0.93 reports "1", while exactly 0.9 reports "2".
            event.entryName = if (possibility > 0.9) "1" else "2"
            // Integer division gives whole seconds, so 2450 ms becomes "2".
            event.tabName = ((System.currentTimeMillis() - stamp) / 1000).toString()
            event.report(false)

            stamp = System.currentTimeMillis()
            withContext(Dispatchers.Main) {
                AppUtils.logInfo(
                    this,
                    "thread",
                    Thread.currentThread().name
                )
                AppUtils.logInfo(
                    this,
                    "PalmPossibility",
                    possibility.toString()
                )
                val palmBean = PalmBean()
                palmBean.mFingerPoints = palmPoints
                palmBean.isQualifiedPalm = possibility > 0.9

                // Weak palms are posted at once, with no saved file and no analysis; a NaN score
                // also takes this path.
                if (!(possibility > 0.9)) {
                    palmLiveData.postValue(palmBean)
                    return@withContext
                }

                // The analysis below uses the original bitmap, not the one returned here.
                saveBitmap(bitmap, path)

                PalmPointAnalyzer.startAnalysis(bitmap, points, object :
                    PalmPointAnalyzer.PalmAnalysisListener {
                    override fun onPalmResult(
                        palmCode: List<String>,
                        radarPalmCode: List<String>,
                        fingerPointsList: ArrayList<PalmPointsBean>,
                        mPalmLivePoints: MutableList<PalmPointsBean>,
                        mPalmEmotionPoints: MutableList<PalmPointsBean>,
                        mPalmWisdomPoints: MutableList<PalmPointsBean>,
                        mPalmCausePoints: MutableList<PalmPointsBean>,
                        mPalmMarriagePoints: MutableList<PalmPointsBean>
                    ) {
                        val printEvent = StatTracker.createPrefixC()
                        printEvent.withEvent("palm_get_print")
                        // "3" marks an empty palm code list and "1" a non-empty one.
                        printEvent.entryName = if (palmCode.isEmpty()) "3" else "1"
                        printEvent.tabName = ((System.currentTimeMillis() - stamp) / 1000).toString()
                        printEvent.locationName = palmCode.toString()
                        printEvent.report(false)

                        palmBean.palmCode = palmCode.toMutableList()
                        // A palm that passed the score still becomes unqualified if the analysis
                        // finds no codes.
                        palmBean.isQualifiedPalm = !palmCode.isNullOrEmpty()
                        palmBean.fingerPointsList = fingerPointsList
                        // Each list goes into a new ArrayList, so the bean holds its own copy
                        // rather than the analyzer's list.
                        palmBean.mPalmLivePoints = ArrayList(mPalmLivePoints)
                        palmBean.mPalmEmotionPoints = ArrayList(mPalmEmotionPoints)
                        palmBean.mPalmWisdomPoints = ArrayList(mPalmWisdomPoints)
                        palmBean.mPalmCausePoints = ArrayList(mPalmCausePoints)
                        palmBean.mPalmMarriagePoints = ArrayList(mPalmMarriagePoints)
                        palmBean.radarPalmCode = radarPalmCode.toMutableList()
                        // postValue is used because the shown code doesn't fix which thread runs
                        // this callback.
                        palmLiveData.postValue(palmBean)
                    }
                })
            }
        }
    }

    /**
     * Encodes to WEBP at quality 70 and decodes the result as RGB_565 before the size loop. It
     * writes the final bytes to the path in name and returns them decoded again.
     */
    suspend fun saveBitmap(source: Bitmap, name: String): Bitmap = withContext(Dispatchers.IO) {
        val baos = ByteArrayOutputStream()
        var options = 70

        source.compress(Bitmap.CompressFormat.WEBP, options, baos)
        val bitmapFactoryOptions = BitmapFactory.Options()
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565
        var bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().size, bitmapFactoryOptions)
        baos.reset()
        bitmap.compress(Bitmap.CompressFormat.WEBP, options, baos)
        // Lower the quality step by step until the image is at most 200 KB
        while ((baos.toByteArray().size / 1024) > 200 && options >= 10) {
            // Quality falls from 70 in steps of 10, with 0 as the lowest. For example, 350 KB at
            // 70 and 250 KB at 60, then 180 KB at 50, stops at 50. Sizes are truncated to whole
            // KB, so 200.9 KB counts as 200 and ends the loop.
            options -= 10
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.WEBP, options, baos)
        }
        FileOutputStream(name).use { fos ->
            fos.write(baos.toByteArray())
        }
        bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().size, bitmapFactoryOptions)
        bitmap
    }

    fun cropBitmap(image: Bitmap, points: FloatArray): Bitmap {
        val rect = PalmPointManager.getBoundingRect(image.width, image.height, points)
        // Bitmap.createBitmap throws IllegalArgumentException if the rect extends past the image
        // bounds.
        var bitmap = Bitmap.createBitmap(image, rect.left.toInt(), rect.top.toInt(), rect.width().toInt(), rect.height().toInt())
        return bitmap
    }

    fun cancelJob() {
        if (job?.isActive == true) {
            job?.cancel()
        }
        // The analysis is cancelled even when no job is active.
        PalmPointAnalyzer.cancelAnalysis()
    }
}
