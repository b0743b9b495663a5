/*
 * Base for the face workflows, acting both as a LiveData of ProcessBean and as the
 * Handler.Callback of its own main-looper handler. Subclasses drive their steps through
 * mainHandler messages and report progress with sendProcess, which wraps a code and payload and
 * sets it on the main thread. The face analysis helpers run on the AsyncTask thread pool and fall
 * back to fixed defaults when analysis throws. Compression is synchronous through Luban, and
 * uploads go to OssUploader.
 */
package com.zalrelin.bottle.mvvm.model

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.annotation.WorkerThread

import app.analysis.util.AppUtils
import app.face.FaceAnalyzer
import app.upload.oss.KeyProvider
import app.upload.oss.OssUploader
import app.upload.oss.UploadCallback

import com.zalrelin.bottle.mvvm.bean.ProcessBean
import com.zalrelin.bottle.mvvm.livedata.ActiveLiveData

import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban

import java.io.File

/**
 * 人脸卡通图流程的基础类
 * 包含人脸分析、图片处理等核心功能
 */
abstract class FaceProcessIntegration : ActiveLiveData<ProcessBean>(), Handler.Callback {

    /**
     * 主线程Handler同步初始化
     */
    val mainHandler: Handler by lazy {
        // Created on first access and bound to the main looper, so handleMessage always runs on
        // the main thread with this object as the callback.
        Handler(Looper.getMainLooper(), this)
    }

    /**
     * 处理消息回调，默认不做处理
     */
    override fun handleMessage(msg: Message?): Boolean {
        // The default implementation consumes every message without acting on it.
        return true
    }

    /**
     * 异步分析人脸属性
     * @param bitmap 人脸图片
     * @param rect 人脸区域
     * @param callback 分析结果回调
     */
    fun analyzeFaceAsync(
            bitmap: Bitmap,
            rect: Rect,
            callback: (Array<Any?>) -> Unit
    ) {
        // The callback is invoked on the pool thread, not on the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(
                FaceDetectTask(bitmap, rect, callback)
        )
    }

    /**
     * 异步检测性别年龄
     * @param bitmap 人脸图片
     * @param rect 人脸区域
     * @param callback 检测结果回调
     */
    fun detectGenderAsync(
            bitmap: Bitmap,
            rect: Rect,
            callback: (Pair<String, Int>) -> Unit
    ) {
        // As with analyzeFaceAsync, the callback runs on the pool thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(
                FaceDetectResultTask(bitmap, rect, callback)
        )
    }

    /**
     * 同步压缩图片
     * @param imagePath 原图片路径
     * @return 压缩后的文件
     */
    @WorkerThread
    fun compressImage(imagePath: String): File {
        // ignoreBy(150) makes Luban skip compressing files under 150 KB, and the filter rejects
        // null or empty paths. get() works synchronously, which is why this method needs a worker
        // thread.
        val files = Luban
                .with(AppUtils.getApp(this))
                .load(imagePath)
                .ignoreBy(150)
                .filter(NonEmptyPathFilter)
                .get()
        // first() throws if Luban returned no files.
        return files.first()
    }

    /**
     * 异步上传文件（单个文件）
     * @param file 本地文件
     * @param keyProvider S3 key提供者
     * @param uploadCallback 上传回调
     */
    fun uploadFile(
            file: File,
            keyProvider: KeyProvider,
            uploadCallback: UploadCallback
    ) {
        OssUploader.upload(file, keyProvider, uploadCallback)
    }

    /**
     * 异步上传多个文件
     * @param files 本地文件列表
     * @param keyProviders S3 key提供者列表
     * @param uploadCallback 上传回调
     */
    fun uploadFiles(
            files: List<File>,
            keyProviders: List<KeyProvider>,
            uploadCallback: UploadCallback
    ) {
        OssUploader.uploadBatch(
                files,
                keyProviders,
                uploadCallback
        )
    }

    /**
     * 发送进度消息
     * @param code 错误码
     * @param obj 消息对象
     */
    open fun sendProcess(code: Int, obj: Any? = null) {
        // obj defaults to null, so code-only updates carry no payload.
        val processBean = ProcessBean(code, obj)
        postValue(processBean)
    }

    /**
     * 发送值到主线程
     * @param value 值对象
     */
    public override fun postValue(value: ProcessBean) {
        // Posting setValue through mainHandler delivers every value in order. LiveData's own
        // postValue can drop intermediate values posted before the main thread runs.
        mainHandler.post {
            setValue(value)
        }
    }

    // ==================== 内嵌类 ====================

    /**
     * 人脸分析任务
     */
    private class FaceDetectTask(
            private val bitmap: Bitmap,
            private val rect: Rect,
            private val callback: (Array<Any?>) -> Unit
    ) : Runnable {
        override fun run() {
            // Any Throwable, errors included, is replaced by the defaults "M", 1 and 20, so the
            // callback always receives a result.
            val result = try {
                FaceAnalyzer.analyzeFaceAttributes(bitmap, rect)
            } catch (e: Throwable) {
                // 分析失败时使用默认值
                arrayOf<Any?>("M", 1, 20)
            }
            // The analyzer's result is cast to Array<Any?> before it is handed to the callback.
            @Suppress("UNCHECKED_CAST")
            callback(result as Array<Any?>)
        }
    }

    /**
     * 性别年龄检测任务
     */
    private class FaceDetectResultTask(
            private val bitmap: Bitmap,
            private val rect: Rect,
            private val callback: (Pair<String, Int>) -> Unit
    ) : Runnable {
        override fun run() {
            // On any Throwable the callback still receives the fallback pair "M" and 1.
            val result = try {
                FaceAnalyzer.detectGenderAge(bitmap, rect)
            } catch (e: Throwable) {
                // 检测失败时使用默认值
                Pair("M", 1)
            }
            callback(result)
        }
    }

    /**
     * 空路径过滤器
     */
    private object NonEmptyPathFilter : CompressionPredicate {

        override fun apply(path: String?): Boolean {
            // Returns false for null or empty paths, so Luban skips them.
            return !path.isNullOrEmpty()
        }
    }
}
