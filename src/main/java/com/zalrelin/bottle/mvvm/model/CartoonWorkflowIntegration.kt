/*
 * Runs the cartoon workflow as a chain of numbered messages handled on the main-looper handler.
 * load() posts step 0, which validates the inputs for the current mode. Quiz mode then goes to
 * step 1 and the other mode goes straight to the upload at step 4. Step 5 requests the cartoon
 * report, onCartoonReport turns a usable image URL into step 6, and the download task ends in
 * onImageDownloaded, which publishes code 96. Failures publish 16, 48, 64 or 80 instead. The
 * mutable fields are shared state between steps, so each must be set before the step that reads
 * it.
 */
package com.zalrelin.bottle.mvvm.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Message

import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.mvvm.bean.CartoonParam
import com.zalrelin.bottle.mvvm.bean.CartoonReportBean
import com.zalrelin.bottle.mvvm.workflow.CartoonBitmapTask
import com.zalrelin.bottle.mvvm.workflow.CartoonDetectResultHandler
import com.zalrelin.bottle.mvvm.workflow.CartoonReportCallback
import com.zalrelin.bottle.mvvm.workflow.CartoonUploadCallback
import com.zalrelin.bottle.mvvm.workflow.QuizAnswerObserver
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.datamodel.CartoonModel
import com.zalrelin.bottle.page.quizresult.datamodel.CartoonResult
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultOperator

import app.analysis.util.AppUtils
import app.api.ApiClient
import app.upload.oss.ReportKeyProviders

import com.bumptech.glide.Glide

import java.io.File

/**
 * 卡通图生图流程的整合类
 * 包含卡通图上传、报告生成、下载等完整流程
 *
 * 负责：
 * 1. 卡通图上传工作流
 * 2. 报告生成工作流
 * 3. 图片下载工作流
 * 4. 测试题与卡通图转换流程
 */
class CartoonWorkflowIntegration : FaceProcessIntegration() {

    // ==================== 状态标志 ====================
    var running: Boolean = false
    /**
     * Read by step 0 and by onImageDownloaded to pick the branch, so it must be set before load()
     * is called.
     */
    var quizMode: Boolean = false

    // ==================== 测试题模式相关字段 ====================
    var quizInput: QuizInput? = null
    /**
     * Set only by step 0 in quiz mode, after the string has parsed as an Int. It stays null in the
     * other mode and is copied into any CartoonParam that is built here.
     */
    private var templateId: Int? = null
    var solveContract: QuizSolveContract? = null
    var resultModel: QuizResultDataModel? = null

    // ==================== 卡通生成相关字段 ====================
    var faceRect: Rect? = null
    /**
     * Step 0 sets it from cartoonResult.cartoonName only in the non-quiz branch. Steps 3 and 4
     * dereference it with !!.
     */
    var imagePath: String? = null
    var userBitmap: Bitmap? = null

    // ==================== 分析结果字段 ====================
    var gender: String? = null
    /**
     * Compared against 14 to derive child_flag. With the default of 20 the flag is 0, and with 12
     * it is 1.
     */
    var childAgeThreshold: Int = 20
    var ethnicity: Int = 1

    // ==================== 结果对象 ====================
    // 卡通结果对象
    lateinit var cartoonResult: CartoonResult

    // ==================== 重试计数 ====================
    private var retryCount: Int = 0

    /**
     * 处理消息回调
     * 实现 Handler.Callback 接口
     */
    override fun handleMessage(msg: Message?): Boolean {
        // Returning false tells the Handler the message was not consumed.
        if (msg == null) {
            return false
        }

        // Without LiveData observers no step runs and no next step is posted, so the chain stops
        // here.
        if (!hasObservers()) {
            return false
        }

        when (msg.what) {
            // 0: 检查输入
            0 -> {
                if (quizMode) {
                    // 测试题模式：验证输入
                    val liveInput = quizInput
                    if (liveInput == null) {
                        AppUtils.logRecord(this, "CartoonWorkflow", "测试题输入为空")
                        sendProcess(16)
                        return true
                    }

                    // 获取卡通模板ID
                    val bundle = liveInput.extras
                    // A missing parcelable or a missing id both lead to the empty-ID check below.
                    val optionModel = bundle.getParcelable<CartoonModel>("key_option_cartoon_model")
                    val templateIdStr = optionModel?.id

                    if (templateIdStr.isNullOrEmpty()) {
                        AppUtils.logRecord(this, "CartoonWorkflow", "卡通模板ID为空")
                        sendProcess(16)
                        return true
                    }

                    // 模板ID必须是数字
                    if (templateIdStr.toIntOrNull() == null) {
                        AppUtils.logRecord(this, "CartoonWorkflow", "卡通模板ID为空")
                        sendProcess(16)
                        return true
                    }

                    // This toInt cannot throw, because non-numeric strings were rejected just
                    // above.
                    templateId = templateIdStr.toInt()
                    // 获取解题协议
                    solveContract = QuizSolveContract.getContract(bundle)

                    // Step 2 later force-unwraps this value, so a null contract has to end the
                    // flow here.
                    if (solveContract == null) {
                        AppUtils.logRecord(this, "CartoonWorkflow", "输入协议为空")
                        sendProcess(16)
                        return true
                    }

                    // 验证图片和脸部Rect
                    if (userBitmap == null || faceRect == null) {
                        // Step 1 needs both the bitmap and the rect, so either one missing ends
                        // the flow with code 16.
                        AppUtils.logRecord(this, "CartoonWorkflow", "用户图片或Rect为空:$faceRect")
                        sendProcess(16)
                        return true
                    }
                } else {
                    // 卡通生成模式：验证输入
                    val path = cartoonResult.cartoonName
                    // The non-quiz mode needs an existing local file, because step 4 uploads it
                    // directly.
                    if (!AppUtils.fileExists(path)) {
                        sendProcess(16)
                        return true
                    }

                    // Requiring this parameter means step 5 reuses it instead of building one from
                    // the analysis fields.
                    if (cartoonResult.cartoonParam == null) {
                        sendProcess(16)
                        return true
                    }

                    // 保存图片路径供后续使用
                    imagePath = path
                }

                AppUtils.logRecord(this, "CartoonWorkflow", "检查输入参数通过")

                // 根据模式发送下一步
                if (quizMode) {
                    // Quiz mode continues with image processing. The other mode already has a
                    // file, so it skips to the upload.
                    mainHandler.sendEmptyMessage(1)
                } else {
                    mainHandler.sendEmptyMessage(4)
                }
            }

            // 1: 测试题模式 - 处理用户图片
            1 -> {
                // Runs on the shared thread pool, off the main thread.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(CartoonBitmapTask(this))
            }

            // 2: 测试题模式 - 生成测试题结果
            2 -> {
                val helper = QuizResultOperator()
                // Both values are forced non-null; only the quiz branch of step 0 checks them
                // before continuing.
                val liveData = helper.fetchResult(quizInput!!, solveContract!!)
                val observer = QuizAnswerObserver(this)
                // observeForever attaches the observer without a lifecycle owner.
                liveData.observeForever(observer)
            }

            // 3: 读取图片并分析人脸属性
            3 -> {
                val bitmap = BitmapFactory.decodeFile(imagePath)
                // faceRect is forced non-null, and the result is delivered to the handler created
                // for this instance.
                analyzeFaceAsync(bitmap, faceRect!!, CartoonDetectResultHandler(this))
            }

            // 4: 上传图片
            4 -> {
                // Needs imagePath to have been set, normally by step 0.
                val file = File(imagePath!!)
                val provider = ReportKeyProviders.cartoonProvider
                uploadFile(file, provider, CartoonUploadCallback(this))
            }

            // 5: 请求卡通图接口
            5 -> {
                // The cast fails unless the sender attached an S3ImageInfo.
                val imageInfo = msg.obj as S3ImageInfo
                // Uses the prepared parameter when present, which step 0 guarantees in the
                // non-quiz mode. Otherwise it builds one from the analysis fields; for example
                // childAgeThreshold 14 gives child_flag 1, and 15 gives 0.
                val param = cartoonResult.cartoonParam ?: run {
                    val newParam = CartoonParam()
                    newParam.template_id = templateId
                    newParam.gender = gender
                    newParam.ethnicity = ethnicity
                    newParam.child_flag = if (childAgeThreshold <= 14) 1 else 0
                    newParam
                }

                AppUtils.logRecord(this, "CartoonWorkflow", "开始请求卡通接口...")

                val eventRouter = ApiClient.getInstance()
                eventRouter.generateCartoonReport(
                    AppUtils.getApp(this),
                    imageInfo,
                    param,
                    false,
                    CartoonReportCallback(this)
                )
            }

            // 6: 下载卡通图片
            6 -> {
                // The URL comes from onCartoonReport, which posts it as a String.
                val imageUrl = msg.obj as String
                val downloadTask = ImageDownloadTask(imageUrl)
                AsyncTask.THREAD_POOL_EXECUTOR.execute(downloadTask)
            }

            else -> {
                // 其他消息不处理
            }
        }

        // Every non-null message handled while observers exist, including unknown codes, counts as
        // consumed.
        return true
    }

    /**
     * 下载卡通图片任务
     */
    inner class ImageDownloadTask(private val imageUrl: String?) : Runnable {
        /**
         * Runs on a pool thread, so blocking on the download does not stall the main looper.
         */
        override fun run() {
            try {
                val future = Glide.with(AppUtils.getApp(this@CartoonWorkflowIntegration))
                        .download(imageUrl)
                        .submit()

                // get() blocks until Glide finishes, and any failure is thrown into the catch
                // below.
                val downloadedFile = future.get() as File
                val localPath = downloadedFile.absolutePath

                AppUtils.logRecord(
                        this@CartoonWorkflowIntegration,
                        "CartoonWorkflow",
                        "下载卡通图片完成:${downloadedFile.path}"
                )

                onImageDownloaded(localPath)
            } catch (e: Exception) {
                e.printStackTrace()
                // The counter belongs to the instance and is not reset in this class, so failures
                // from earlier downloads count toward the same limit.
                retryCount++

                AppUtils.logRecord(
                        this@CartoonWorkflowIntegration,
                        "CartoonWorkflow",
                        "下载卡通图片失败,重试:$retryCount"
                )

                // The first and second failures retry, and the third publishes code 80, so a
                // download is attempted at most three times.
                if (retryCount <= 2) {
                    // 重试
                    downloadCartoonImage(imageUrl)
                } else {
                    // 重试次数用完,返回错误
                    sendProcess(80)
                }
            }
        }
    }

    /**
     * 在线程池中下载卡通图片
     */
    fun downloadCartoonImage(imageUrl: String?) {
        // Each call queues a fresh task; the counter is the only state shared with earlier
        // attempts.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(ImageDownloadTask(imageUrl))
    }

    /**
     * 开始卡通流程
     */
    override fun load() {
        // Only posts step 0; all validation and later steps run from handleMessage on the main
        // looper.
        mainHandler.sendEmptyMessage(0)
    }

    /**
     * 处理卡通接口返回
     */
    fun onCartoonReport(report: CartoonReportBean?) {
        AppUtils.logRecord(
                this,
                "CartoonWorkflow",
                "卡通接口返回:$report"
        )

        // A null report or a missing status gives a null code, which falls to the else branch.
        val report_result = report?.status_result
        val statusCode = report_result?.status_code

        when (statusCode) {
            "FACE_NOT_FOUND" -> {
                // 未找到人脸
                sendProcess(64)
            }

            else -> {
                val cartoonReport = report?.cartoon_report
                val imageUrl = cartoonReport?.cartoon_image_url

                // Any status other than FACE_NOT_FOUND without a usable URL publishes 48.
                if (imageUrl.isNullOrEmpty()) {
                    sendProcess(48)
                } else {
                    AppUtils.logRecord(
                            this,
                            "CartoonWorkflow",
                            "获取卡通图片完成:$imageUrl"
                    )

                    // The download is routed through step 6 instead of starting here, so it begins
                    // from the handler like the other steps.
                    val msg = Message.obtain()
                    msg.what = 6
                    msg.obj = imageUrl
                    mainHandler.sendMessage(msg)
                }
            }
        }
    }

    /**
     * 处理卡通图片下载完成
     */
    fun onImageDownloaded(localPath: String?) {
        // Quiz mode publishes the whole result model, while the other mode publishes only the
        // local file path.
        if (quizMode) {
            // 测试题模式，更新卡通解析结果
            val result = cartoonResult
            result.cartoonName = imagePath
            result.imageUrl = localPath
            // Stores the fixed blur-image path from the companion object, not a freshly derived
            // one.
            result.cartoonDescription = cartoonBlurPath

            // 创建卡通参数
            val param = CartoonParam()
            param.template_id = templateId
            param.gender = gender
            param.ethnicity = ethnicity
            // Same rule as step 5 written the other way round: above 14 gives 0, and otherwise 1.
            param.child_flag = if (childAgeThreshold > 14) 0 else 1
            result.cartoonParam = param

            // 更新结果模型
            resultModel?.cartoonResult = cartoonResult
            // If resultModel is null, code 96 is published with a null payload.
            sendProcess(96, resultModel)
        } else {
            // 普通模式，发送下载完成消息
            sendProcess(96, localPath)
        }
    }

    override fun sendProcess(code: Int, t: Any?) {
        // The base class defers the actual setValue to the main handler, so this log line may run
        // before observers see the value.
        super.sendProcess(code, t)

        AppUtils.logRecord(
                this,
                "CartoonWorkflow",
                "结束卡通进程,code:$code"
        )
    }

    // ==================== 内嵌类 ====================
    class CartoonIntegrationHolder {
        /**
         * Each holder creates its own new workflow instance.
         */
        val instance = CartoonWorkflowIntegration()
    }

    class CartoonIntegrationSlot {
        /**
         * Same construction as the holder: every slot owns a separate new instance.
         */
        val instance = CartoonWorkflowIntegration()
    }

    companion object {
        private val cartoonSourcePath: String
        private val cartoonBlurPath: String
        private val quizBlurPath: String

        init {
            // Built once, when the companion object is first initialized, from the application's
            // external cache directory.
            cartoonSourcePath = AppUtils.getApp(this).externalCacheDir.toString() + "/cartoon_source.jpg"
            cartoonBlurPath = AppUtils.getApp(this).externalCacheDir.toString() + "/cartoon_source_blur.jpg"
            quizBlurPath = AppUtils.getApp(this).externalCacheDir.toString() + "/quiz_image_blur.jpg"
        }

        fun createIntegrationHolder(): CartoonIntegrationHolder {
            // Returns a new holder, and therefore a new workflow instance, on every call.
            return CartoonIntegrationHolder()
        }

        fun createIntegrationSlot(): CartoonIntegrationSlot {
            return CartoonIntegrationSlot()
        }

        // ==================== 静态方法 ====================

        /**
         * 获取卡通图源文件路径
         */
        fun getSourcePath(): String {
            // Returns the path fixed at companion initialization.
            return cartoonSourcePath
        }

        /**
         * 获取卡通图模糊图路径
         */
        fun getBlurPath(): String {
            return cartoonBlurPath
        }

        /**
         * 获取测试题模糊图路径
         */
        fun getQuizBlurPath(): String {
            return quizBlurPath
        }
    }
}
