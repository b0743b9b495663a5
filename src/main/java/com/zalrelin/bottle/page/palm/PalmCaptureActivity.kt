/*
 * Runs the palm-photo screen: a bitmap from the camera fragment (via
 * CameraViewModel.photoLiveData) or from the album picker (via onActivityResult and
 * ImageCompressEngine) is scaled into the preview and handed to PalmCaptureViewModel.startCapture,
 * whose palm LiveData then opens PalmAnalysisActivity or an error dialog. The string field state
 * ("state_capturing" or "state_scanning") is shared by every handler and changes only through
 * setState, which shows or hides the controls and camera fragment, re-enables the capture button
 * and reports scan-time events. The mode extra (1030 or 1031) decides gallery visibility, whether
 * back is handled and which tracking events are reported.
 */
package com.zalrelin.bottle.page.palm

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityPalmCaptureBinding
import com.zalrelin.bottle.engine.camera.AbsCameraFragment
import com.zalrelin.bottle.engine.camera.CameraFragment
import com.zalrelin.bottle.engine.camera.CameraViewModel
import com.zalrelin.bottle.engine.compress.ImageCompressEngine
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.page.album.AlbumActivity
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import com.zalrelin.bottle.page.palm.viewmodel.PalmCaptureViewModel
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import app.analysis.util.fetchViewModel
import app.analysis.util.logDebug
import app.analysis.util.logInfo
import app.analysis.util.setVisibleOrHidden
import app.analysis.util.showFragment
import app.quiz.StatTracker
import app.util.ImageDecoder
import app.util.Timing
import app.analysis.util.hasPermissions
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PalmCaptureActivity : BaseActivity(), View.OnClickListener {

    private val cameraPermission = Manifest.permission.CAMERA

    companion object PalmCaptureLauncher {
        /**
         * Writes mode through the from extension and the is-from-info flag as extras; mode falls
         * back to 1030 when omitted.
         */
        fun launch(
            context: Context,
            mode: Int = 1030,
            isFromInfo: Boolean = false
        ) {
            val starter = Intent(context, PalmCaptureActivity::class.java)
            starter.from(mode)
            starter.putExtra("key_is_from_info", isFromInfo)
            context.startActivity(starter)
        }
    }

    /**
     * Built on first use and not cancelable, so OK is the only way out, and it switches back to
     * capturing for a retry.
     */
    private val scanAlertDialog: PalmAlertDialog by lazy {
        val content = PalmAlertDialog.DialogContent().apply {
            this.message = getString(R.string.palm_info_error_try_again)
            this.positiveText = getString(R.string.ok)
            this.positiveClickListener = PalmAlertDialog.OnDialogActionListener { setState("state_capturing") }
        }
        PalmAlertDialog().apply {
            this.dialogContent = content
            setCancelable(false)
        }
    }

    private val guideDialog: PalmGuideDialog by lazy {
        PalmGuideDialog()
    }

    /**
     * isSkip true reports entry name "2", false reports "1"; the permission observer and result
     * code 404 pass false, while the guide button and first launch keep the default.
     */
    fun showGuideDialog(isSkip: Boolean = true) {
        guideDialog.showDialog(supportFragmentManager)
        StatTracker.createPrefixF().withEvent("palm_guide").apply { entryName = if (isSkip) "2" else "1" }
            .report(false)
    }

    private var mode: Int = 1030

    lateinit var dataBinding: ActivityPalmCaptureBinding

    lateinit var cameraViewModel: CameraViewModel

    lateinit var palmCaptureViewModel: PalmCaptureViewModel

    /**
     * Empty until the first setState call; handleBack treats empty the same as capturing.
     */
    private var state: String = ""

    private var scanStartTime: Long = 0L

    /**
     * Replaced by the fragment returned from showFragment each time setState enters capturing, and
     * hidden when scanning.
     */
    var cameraFragment: AbsCameraFragment = CameraFragment.getCameraConfiguration()

    /**
     * Set by startScanning and passed to PalmAnalysisActivity, so it must be assigned before the
     * palm result arrives.
     */
    private var palmPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_palm_capture)
        dataBinding.lifecycleOwner = this
        dataBinding.clickListener = this

        cameraViewModel = fetchViewModel(CameraViewModel::class.java)
        palmCaptureViewModel = fetchViewModel(PalmCaptureViewModel::class.java)
        // Shows the guide when camera permission is reported as granted, covering the case where
        // the first-launch check below skipped it for lack of permission.
        cameraViewModel.permissionLiveData.observe(this, Observer {
            if (it) {
                showGuideDialog(false)
            }
        })
        cameraViewModel.photoLiveData.observe(this, Observer { bitmap ->
            if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                val width = dataBinding.ivPreview.width
                val height = dataBinding.ivPreview.height
                // The preview has no size until it is laid out; before that the photo is dropped
                // and no scan starts.
                if (width > 0 && height > 0) {
                    val dst = ImageDecoder.resampleBitmap(bitmap, width, height)
                    // The source is recycled right after resampling, so only dst is used from here
                    // on.
                    bitmap.recycle()
                    if (dst != null) {
                        val matrix = Matrix()
                        // Width and height are passed swapped because the 90° rotation applied
                        // next exchanges them, so the scale is chosen against the rotated result.
                        adjustMatrixScale(dst, matrix, height, width)
                        rotateMatrix(matrix, 90.0f)
                        val capture = createTransformedBitmap(dst, matrix)
                        dataBinding.ivPreview.setImageBitmap(capture)
                        dst.recycle()
                        startScanning(capture)
                    }
                }
            }
        })

        mode = intent.from()
        // A saved bundle overrides the intent's mode after a recreation.
        if (savedInstanceState != null) {
            mode = savedInstanceState.from()
        }

        // Results are acted on only while scanning, so a result that lands after back or a cancel
        // has already returned to capturing is ignored.
        palmCaptureViewModel.getPalmLiveData().observe(this, Observer { palm ->
            if (state == "state_scanning") {
                if (palm.isQualifiedPalm) {
                    PalmAnalysisActivity.start(
                        this@PalmCaptureActivity,
                        mode,
                        palmPath,
                        dataBinding.ivPreview,
                        palm,
                        PalmPredictBean()
                    )
                } else {
                    scanAlertDialog.showDialog(supportFragmentManager)
                }
            }
        })

        // The gallery button is shown only in mode 1030; setState repeats this rule for every
        // later state change.
        setVisibleOrHidden(dataBinding.ivGallery, mode == 1030)

        if (mode == 1031) {
            StatTracker.createPrefixF().withEvent("guide_palm_shoot").report(true)
        } else {
            StatTracker.createPrefixF().withEvent("palm_shoot").report(false)
        }
        // MMKV is read off the main thread and the dialog is shown back on Main; the flag defaults
        // to true, so the guide opens on the first launch that already has camera permission.
        lifecycleScope.launch(Dispatchers.Default) {
            if (MMKV.defaultMMKV().decodeBool("key_palm_first_show", true) &&
                hasPermissions(this@PalmCaptureActivity, cameraPermission)
            ) {
                withContext(Dispatchers.Main) {
                    showGuideDialog()
                }
            }
            // Cleared whether or not the guide was shown, so a first launch without permission
            // never auto-shows it here.
            MMKV.defaultMMKV().encode("key_palm_first_show", false)
        }


    }

    /**
     * After recreation the screen always restarts in capturing, whatever state was saved.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        setState("state_capturing")
    }

    /**
     * Only mode 1030 handles back, passing true so the report marks it as a system back; in other
     * modes the press is consumed and nothing happens.
     */
    override fun onBackPressed() {
        if (1030 == mode) {
            handleBack(true)
        }
    }

    override fun onResume() {
        super.onResume()
        setState("state_capturing")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("key_state", state)
        outState.from(mode)
    }

    /**
     * Stops any running palm analysis whenever the screen leaves the foreground; state is left as
     * is, and onResume then resets it to capturing.
     */
    override fun onPause() {
        super.onPause()
        palmCaptureViewModel.cancelJob()
        // 统计手掌扫描时间
        if (state == "state_scanning") {
            StatTracker.createPrefixF().withEvent("palm_scannering")
                .apply { tabName = ((System.currentTimeMillis() - scanStartTime) / 1000).toString() }
                .report(false)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on the result code only; requestCode is not checked.
        when (resultCode) {
            404 -> {
                setState("state_capturing")
                showGuideDialog(false)
            }
            157 -> {
                // 获取选择图片结果
                // 相册选择器需要让压缩引擎回调异步拿
                if (data != null) {
                    // Only the first selected file is used.
                    val files = data.getParcelableArrayExtra("key_photo_data")
                    (files[0] as MediaSelectorFile).uri?.let { uri ->
                        ImageCompressEngine.createTask(this, uri).observe(
                            this,
                            Observer { file ->
                                val bitmap = BitmapFactory.decodeFile(file.path)
                                val matrix = Matrix()
                                adjustMatrixScale(
                                    bitmap,
                                    matrix,
                                    dataBinding.ivPreview.width,
                                    dataBinding.ivPreview.height
                                )
                                val capture = createTransformedBitmap(bitmap, matrix)
                                dataBinding.ivPreview.setImageBitmap(capture)
                                // The decoded bitmap goes to scanning unchanged; the scaled copy
                                // is only shown in the preview.
                                startScanning(bitmap)
                            }
                        )
                    }
                }
            }
            else -> {
                // 拍照 or 不在界面了
                setState("state_capturing")
            }
        }
    }


    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignores a click within 500 ms of the previous one: last at 1000, now 1300, difference
        // 300, dropped; a difference of 0 or less is let through.
        if (0 < currentTime - Timing.lastClickTime && currentTime - Timing.lastClickTime < 500) {
            return
        }
        Timing.lastClickTime = currentTime
        when (v?.id) {
            R.id.iv_back -> {
                // 返回按钮
                handleBack()
            }
            R.id.iv_gallery -> {
                // 打开相册
                AlbumActivity.start3(this)
                StatTracker.createPrefixC().withEvent("plam_shoot_ablum").report(false)
            }
            R.id.btn_capture -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        cameraPermission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // 关闭F按钮,拍照
                if (1031 == mode) {
                    StatTracker.createPrefixC().withEvent("guide_plam_shoot_tap").report(true)
                } else {
                    StatTracker.createPrefixC().withEvent("plam_shoot_tap").report(false)
                }
                // The button stays disabled until the next setState call re-enables it.
                cameraFragment.releaseCamera()
                dataBinding.btnCapture.isEnabled = false
            }
            R.id.iv_flash -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        cameraPermission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // 闪光开关
                val status = cameraFragment.isCameraAvailable()
                // 1 选择 下一状态
                // 2 取消 下一状态
                if (status) {
                    StatTracker.createPrefixC().withEvent("palm_shoot_flash").apply { entryName = "1" }.report(false)
                } else {
                    StatTracker.createPrefixC().withEvent("palm_shoot_flash").apply { entryName = "2" }.report(false)
                }
                // The same status picks both the reported entry name ("1" or "2") and the icon.
                dataBinding.ivFlash.setImageResource(if (status) R.drawable.ic_flash_lamp else R.drawable.ic_flash_lamp_off)
            }
            R.id.iv_guide -> {
                // 打开指南
                showGuideDialog()

            }
        }
    }

    // 切换到扫描状态并开始识别手掌
    private fun startScanning(srcBitmap: Bitmap) {
        setState("state_scanning")
        // Each scan reuses one fixed path in the app's files directory.
        palmPath = File(filesDir, "palm.jpg").path
        palmCaptureViewModel.startCapture(
            srcBitmap,
            palmPath
        )
    }

    // 将矩阵变换作用到Bitmap上
    private fun createTransformedBitmap(bitmap: Bitmap, matrix: Matrix): Bitmap {
        // Copies the whole bitmap through the matrix without filtering, so the result has the
        // transformed size.
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            false
        )
    }

    private fun rotateMatrix(matrix: Matrix, degree: Float) {
        matrix.postRotate(degree)
    }

    // 根据拍照尺寸和目标imageView的宽高,将两者的长宽进行对比和尺寸缩放
    private fun adjustMatrixScale(
        bitmap: Bitmap,
        matrix: Matrix,
        dstWidth: Int,
        dstHeight: Int
    ) {
        val w = bitmap.width
        val h = bitmap.height
        logDebug("PalmCaptureActivity", "capture bitmap = ($w,$h), dst = ($dstWidth,$dstHeight)")
        // A bitmap already matching the target size leaves the matrix untouched.
        if (w != dstWidth || h != dstHeight) {
            // 按照较大的比例进行缩放
            val scale = max(dstWidth.toFloat() / w, dstHeight.toFloat() / h)
            logInfo("PalmCaptureActivity", "new ratio = $scale")
            matrix.setScale(scale, scale)
        }

    }

    /**
     * STATE_CAPTURING 状态下为退出当前界面
     * STATE_SCANNING 状态下执行取消Job代码
     */
    private fun handleBack(isGuide: Boolean = false) {
        // isGuide changes only the reported tab name: "2" or "3" for system back, "1" for the back
        // button.
        if (state.isEmpty() || state == "state_capturing") {
            StatTracker.createPrefixC().withEvent("palm_shot_back").apply { tabName = if (isGuide) "2" else "1" }
                .report(false)
            finish()
        } else {
            // 停止分析任务
            StatTracker.createPrefixC().withEvent("palm_scanner_back").apply { tabName = if (isGuide) "3" else "1" }
                .report(false)
            palmCaptureViewModel.cancelJob()
            setState("state_capturing")
        }
    }

    fun setState(state: String) {
        val print = state == "state_scanning"
        if (print) {
            // The start time is stored on entering scanning so the scanning-to-capturing
            // transition and onPause can report elapsed seconds.
            scanStartTime = System.currentTimeMillis()
            if (1031 == mode) {
                StatTracker.createPrefixF().withEvent("guide_palm_scannering").report(true)
            }
        } else if (this.state == "state_scanning" && state == "state_capturing") {
            if (1031 != mode) {
                StatTracker.createPrefixF().withEvent("palm_scannering")
                    .apply { tabName = ((System.currentTimeMillis() - scanStartTime) / 1000).toString() }
                    .report(false)
            }
        }
        // Stored before the views change so later calls see the new state.
        this.state = state
        val captureState = state == "state_capturing"
        dataBinding.btnCapture.visibility = if (captureState) View.VISIBLE else View.GONE
        dataBinding.ivFlash.visibility = if (captureState) View.VISIBLE else View.GONE
        setVisible(dataBinding.ivGallery, captureState && mode == 1030)
        dataBinding.ivGuide.visibility = if (captureState) View.VISIBLE else View.GONE
        dataBinding.btnCapture.isEnabled = true // 重置按钮禁用
        // Only the hide branch adds to this transaction; the capture branch goes through
        // showFragment instead.
        val transaction = supportFragmentManager.beginTransaction()
        if (captureState) {
            cameraFragment = showFragment(
                clazz = CameraFragment::class.java,
                containerId = R.id.fl_container,
                isForceReplace = false
            ) as AbsCameraFragment
            dataBinding.tvHint.text = getString(R.string.palm_capture_hint)
        } else {
            cameraFragment.let {
                transaction.hide(it)
            }
        }
        // Allows commits after onSaveInstanceState, since this method also runs from
        // onActivityResult and onRestoreInstanceState.
        transaction.commitAllowingStateLoss()
        dataBinding.maskImageView.setScanning(print)
        dataBinding.ivPreview.visibility =
            if (print) View.VISIBLE else View.INVISIBLE
        // The preview skips drawing while capturing, so it never covers the live camera view.
        dataBinding.ivPreview.setWillNotDraw(!print)
        if (print) {
            dataBinding.tvHint.text = getString(R.string.palm_scanning)
        }
    }

    private fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
