/*
 * Turns two parent photos into a baby prediction through a chain of handler messages, where each
 * step ends by posting the next code to mainHandler. 16 and 32 detect father then mother
 * ethnicity, 48 and 64 save both bitmaps to the cache, 80 uploads the two files, 96 requests the
 * report, and 112 polls a result by id. The fields carry state between steps, so the bitmaps and
 * rects must be set before load starts the chain. Saving runs on a Default-dispatcher scope that
 * removeObservers cancels.
 */
package com.zalrelin.bottle.mvvm.model

import app.upload.oss.KeyProvider
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import app.api.ApiClient
import app.analysis.util.getApp
import app.analysis.util.logDebugWithFlag
import app.analysis.util.logRecord
import app.quiz.StatTracker
import app.upload.oss.ReportKeyProviders
import com.zalrelin.bottle.mvvm.workflow.BabyPredictCallback
import com.zalrelin.bottle.mvvm.workflow.BabyRetryCallback
import com.zalrelin.bottle.mvvm.workflow.BabyUploadCallback
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.mvvm.bean.BabyPredictBean
import com.zalrelin.bottle.mvvm.bean.FaceRectangle
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BabyWorkflowIntegration : FaceProcessIntegration() {

    var fatherBitmap: Bitmap? = null
    var motherBitmap: Bitmap? = null

    var fatherRect: Rect? = null
    var motherRect: Rect? = null

    private var fatherEthnicity: Int = 0
    private var motherEthnicity: Int = 0
    /**
     * Defaults to 1 and is replaced once the mother's ethnicity is known, falling back to 1 when
     * the pair has no mapping.
     */
    private var babyEthnicity: Int = 1

    /**
     * Set by load and read in handlePredictResult to report elapsed seconds.
     */
    private var startTime = 0L

    /**
     * Incremented on each 112 poll and never reset here, so it counts polls for the life of this
     * object.
     */
    var retryCount = 0
    /**
     * Both paths stay empty until their save coroutine finishes, and step 80 reads them.
     */
    private var dadImagePath: String = ""
    private var momImagePath: String = ""
    var requestId: String = ""

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun handleMessage(msg: Message?): Boolean {
        // Without a message or observers, no step runs and no next message is posted, so the chain
        // stops here.
        if (null == msg || !hasObservers()) return false
        when (msg.what) {
            // 检测父亲种族
            16 -> detectEthnicity(
                fatherBitmap, fatherRect, msg.what
            )

            // 检测母亲种族
            32 -> detectEthnicity(
                motherBitmap, motherRect, msg.what
            )

            // 保存父亲图片
            48 -> launchSaveImage(
                fatherBitmap, msg.what
            )

            // 保存母亲图片
            64 -> launchSaveImage(
                motherBitmap, msg.what
            )

            // 上传图片
            80 -> {
                // Files and key providers are added in the same order, father at index 0 and
                // mother at index 1, so each file lines up with its key.
                val fileList = mutableListOf<File>()
                fileList.add(File(dadImagePath))
                fileList.add(File(momImagePath))

                val keyList = mutableListOf<KeyProvider>()
                keyList.add(ReportKeyProviders.getFatherProvider())
                keyList.add(ReportKeyProviders.getMotherProvider())

                uploadFiles(fileList, keyList, BabyUploadCallback(this))
            }

            // 请求宝宝融合结果
            96 -> {
                // The request takes the mother's image before the father's, so list[1] goes with
                // motherRect and list[0] with fatherRect.
                @Suppress("UNCHECKED_CAST")
                val list = msg.obj as List<S3ImageInfo>
                val repository = ApiClient.getInstance()
                repository.generateBabyReport(getApp(),
                    requestId,
                    babyEthnicity,
                    1,
                    list[1],
                    list[0],
                    FaceRectangle.fromRect(motherRect!!),
                    FaceRectangle.fromRect(fatherRect!!),
                    false,
                    BabyPredictCallback(this)
                )
            }

            // 轮询结果
            112 -> {
                // The id is both sent to the server and kept by BabyRetryCallback, presumably for
                // later polls.
                val id = msg.obj as String
                retryCount += 1
                logRecord(this, TAG, "轮询请求V2结果接口, 次数:${retryCount}")
                ApiClient.getInstance().getBabyResult(
                    getApp(), id, BabyRetryCallback(this, id)
                )
            }
        }

        return true
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        // After cancel, the scope starts no new coroutines, so any later save step launched on it
        // will not run.
        scope.cancel()
    }

    override fun load() {
        startTime = System.currentTimeMillis()
        // This is the only entry point. It begins with the father's ethnicity detection.
        Message.obtain(mainHandler, 16).sendToTarget()
    }

    private fun detectEthnicity(bitmap: Bitmap?, rect: Rect?, type: Int) {
        // A null bitmap ends the chain silently, while a null rect throws at the !! below.
        bitmap ?: return
        if (type == 16) {
            detectGenderAsync(bitmap, rect!!) {
                fatherEthnicity = it.second
                logDebugWithFlag(
                    this, TAG, "检测父亲种族完成:$fatherEthnicity", false
                )
                Message.obtain(mainHandler, 32).sendToTarget()
            }
        } else {
            detectGenderAsync(bitmap, rect!!) {
                motherEthnicity = it.second
                // Father 2 and mother 7 give key "2,7", so the baby is 4. Two 3s give 3. Father 3
                // with mother 1 has no entry, so the baby is 1.
                babyEthnicity = getEthnicityPair(fatherEthnicity, motherEthnicity) ?: 1
                logDebugWithFlag(
                    this, TAG, "检测母亲种族完成:$motherEthnicity, 宝宝种族:$babyEthnicity", false
                )
                Message.obtain(mainHandler, 48).sendToTarget()
            }
        }
    }

    private fun launchSaveImage(bitmap: Bitmap?, type: Int) {
        bitmap ?: return

        if (type == 48) {
            scope.launch {
                dadImagePath = saveBitmapToCache(bitmap, "dad")
                Message.obtain(mainHandler, 64).sendToTarget()
            }
        } else {
            scope.launch {
                momImagePath = saveBitmapToCache(bitmap, "mom")
                Message.obtain(mainHandler, 80).sendToTarget()
            }
        }
    }

    private suspend fun saveBitmapToCache(bitmap: Bitmap, name: String): String {
        // 创建结果目录
        val resultPath = getApp().externalCacheDir.toString() + "/baby"
        // The returned path is built from the same folder and name as the file written below.
        val resultFilePath = "$resultPath/$name.png"
        val resultFolder = File(resultPath)
        if (!resultFolder.exists()) {
            // mkdir creates only the last directory level.
            resultFolder.mkdir()
        }
        // 保存文件
        FileOutputStream(File(resultFolder, "$name.png")).use { fileOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream)
            fileOutputStream.flush()
        }

        return resultFilePath
    }

    fun handlePredictResult(bean: BabyPredictBean?) {
        logRecord(this, TAG, "请求宝宝融合结果:$bean")
        // 处理结果
        if (bean?.baby_report?.baby_image_url.isNullOrEmpty()) {
            sendProcess(2)

            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("baby_get")
            tracker.entryName = "2"
            tracker.report(false)
        } else {
            sendProcess(3, bean)

            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("baby_get")
            tracker.entryName = "1"
            // Integer division truncates, so 12500 ms reports "12".
            tracker.tabName = "" + ((System.currentTimeMillis() - startTime) / 1000)
            tracker.locationName = "${bean?.baby_report?.ethnicity}"
            // Records the detected parent pair, for example "2_7".
            tracker.assignObjectName = "$fatherEthnicity" + "_" + motherEthnicity
            tracker.report(false)
        }
    }

    companion object {
        private const val TAG = "BabyWorkflow"

        /**
         * Keys are "father,mother" strings that map to the baby's ethnicity.
         */
        private val ethnicityPairs = mutableMapOf<String, Int>()

        init {
            putEthnicityPair(2, 5, 5)
            putEthnicityPair(2, 1, 2)
            putEthnicityPair(2, 7, 4)
            putEthnicityPair(5, 1, 4)
            putEthnicityPair(5, 7, 5)
            putEthnicityPair(7, 1, 4)
        }

        fun newImageParams() = ImageParams()

        private fun getEthnicityPair(father: Int, mother: Int): Int? {
            // Equal parent values return that value without a lookup.
            if (father == mother) return father

            return ethnicityPairs["$father,$mother"]
        }

        /**
         * Both orders are stored, so a lookup gives the same result whichever parent is which.
         */
        private fun putEthnicityPair(father: Int, mother: Int, baby: Int) {
            val key = "$father,$mother"
            val key2 = "$mother,$father"
            ethnicityPairs[key] = baby
            ethnicityPairs[key2] = baby
        }
    }

    /**
     * Holds a request tag with both parents' images and face rects, and newImageParams returns a
     * fresh empty instance.
     */
    class ImageParams {
        var requestTag: String? = null

        var fatherImage: Bitmap? = null
        var motherImage: Bitmap? = null

        var fatherFaceRect: Rect? = null
        var motherFaceRect: Rect? = null
    }
}
