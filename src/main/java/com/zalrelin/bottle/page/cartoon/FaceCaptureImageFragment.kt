/*
 * Runs a face photo flow inside the fl_container area: a front camera child fragment captures a
 * picture, and the shared CartoonViewModel turns it into bitmaps. Two LiveData observers react to
 * the result. faceCheckerLiveData either moves the view model to another state or shows an error
 * dialog. faceClipInfoLiveData builds a crop fragment centred on the touched point. Every child
 * fragment swap and guide runnable is posted through handler3, which is cleared on pause. A
 * first-run guide is shown once, tracked by an MMKV flag.
 */
package com.zalrelin.bottle.page.cartoon

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.media.ExifInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentFaceCaptureBinding
import com.zalrelin.bottle.page.common.CommonCameraFragment
import com.zalrelin.bottle.page.common.CommonClipFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import app.camera.CameraSource
import app.cartoon.dialog.FaceCaptureBitmapCallback
import app.cartoon.dialog.FaceCaptureConfirmListener
import app.cartoon.dialog.FaceCaptureRetryAction
import app.cartoon.dialog.PictureGuideRunnable
import app.quiz.StatTracker
import app.analysis.util.AppUtils
import app.analysis.util.checkPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class FaceCaptureImageFragment : BaseFragment() {
    private lateinit var binding: FragmentFaceCaptureBinding

    /**
     * Scoped to the activity, so capture state, touch point and quiz data are shared with the
     * activity and any sibling fragments that use the same view model.
     */
    val cartoonViewModel: CartoonViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CartoonViewModel::class.java)
    }
    /**
     * Width of the square crop box as a fraction of the screen width.
     */
    private val cropRatio = 0.8f
    /**
     * Set again whenever a camera fragment is built and cleared when a clip fragment is shown;
     * onViewCreated reads it to decide whether the camera is shown.
     */
    private var showCameraOnStart = true

    /**
     * Built once on first use and not cancelable, so it can only be closed through its OK button,
     * which is handled by FaceCaptureConfirmListener.
     */
    private val faceErrorDialog: PalmAlertDialog by lazy {
        val d = PalmAlertDialog()
        val c = PalmAlertDialog.DialogContent().apply {
            positiveText = getString(R.string.ok)
            positiveClickListener = FaceCaptureConfirmListener(this@FaceCaptureImageFragment)
            message = getString(R.string.baby_face_analyz_failed)
        }
        d.dialogContent = c
        d.isCancelable = false
        d
    }

    fun createCameraFragment(): Fragment {
        showCameraOnStart = true
        val fb = CommonCameraFragment.Builder(this).apply {
            reserved = R.id.fl_container
            hint = getString(R.string.cartoon_picture_guide)
            title = cartoonViewModel.quizTitle
            lensFacing = CameraSource.FRONT
            cartoonMode = true
            flashEnabled = false
            onBackClick = {
                cartoonViewModel.updateState(0)
            }
            // EXIF rotation is recorded only when the capture comes with a file path. The decoded
            // copy goes to prepareBitmaps, and only then is the original capture object recycled.
            onPhotoCaptured = { bytes, path ->
                val b = AppUtils.toByteArray(bytes)
                if (path != null) {
                    cartoonViewModel.setRotation4Process(getExifRotation(path))
                }
                cartoonViewModel.prepareBitmaps(BitmapFactory.decodeByteArray(b, 0, b.size), null, "1")
                bytes.recycle()
            }
            onGuideClick = {
                postCameraState(false)
            }
            // Only turning the flash state on reposts the guide; turning it off does nothing here.
            onFlashChanged = {
                if (it)
                    postCameraState(true)
            }
        }
        return fb.build()
    }

    /**
     * These transform values are computed in the clip info observer and handed to the clip
     * fragment.
     */
    private var cropScale = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    private var centerPoint = PointF()

    /**
     * Bound to the looper of the thread that constructs the fragment. Posting through it defers
     * fragment transactions until the current callback has finished.
     */
    private val handler3: Handler = Handler()

    fun getCartoonTitle(): String = cartoonViewModel.quizTitle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_face_capture, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending fragment swaps and guide runnables so they cannot run while the
        // fragment is paused.
        handler3.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 4 and 2 are passed straight on as view model states, and 5 shows the error dialog. Null,
        // 3 and every other value are ignored.
        cartoonViewModel.faceCheckerLiveData.observe(
            viewLifecycleOwner, Observer<Int> {
                if (it != null && it == 4) {
                    cartoonViewModel.updateState(4)
                } else if (it == null || it != 3) {
                    if (it == null || it != 5) {
                        if (it != null && it == 2) {
                            cartoonViewModel.updateState(2)
                        }
                    } else {
                        faceErrorDialog.showDialog(childFragmentManager)
                    }
                }
            })

        cartoonViewModel.faceClipInfoLiveData.observe(
            viewLifecycleOwner, Observer<CartoonViewModel.FaceClipInfo> { clipInfo ->
                val metrics = context?.resources?.displayMetrics
                // If the context is gone, the width falls back to 0, which makes the crop box
                // zero-sized at the left edge.
                val screenWidth = metrics?.widthPixels?.toFloat() ?: 0f
                val screenHeight = metrics?.heightPixels?.toFloat() ?: 0f

                val bitmap = clipInfo.bitmap
                if (bitmap != null) {

                    // On a 1080x1920 screen, cropSize is 864, the box spans x 108–972 and y
                    // 345.6–1209.6, and its centre is (540, 777.6). A touchRadius of 216 then
                    // gives cropScale 432/216 = 2.
                    val cropSize = screenWidth * cropRatio
                    val cX = (screenWidth - cropSize) / 2
                    val cY = 0.18f * screenHeight
                    val cropRect = RectF()
                    cropRect.set(cX, cY, cX + cropSize, cY + cropSize)

                    //图片往外扩展的倍数
                    cropScale = (cropSize / 2) / cartoonViewModel.touchRadius
                    //touchPoint 触摸点坐标 移动的距离应该减去原本触摸点距中心的
                    centerPoint = cartoonViewModel.touchPoint ?: PointF()
                    // The offset moves the touch point onto the crop box centre. A missing touch
                    // point is treated as the origin, so the offset becomes the centre itself.
                    offsetX = cropRect.centerX() - centerPoint.x
                    offsetY = cropRect.centerY() - centerPoint.y
                    showCameraOnStart = false

                    val optionsBuilder = CommonClipFragment.ClipOptions(this, bitmap).apply {
                        title = getCartoonTitle()
                        hint = getString(R.string.clip_guide)
                        clipped = true
                        cartoonClipCallback = FaceCaptureBitmapCallback(this@FaceCaptureImageFragment)
                        scale = cropScale
                        transX = offsetX
                        transY = offsetY
                        pointF = centerPoint
                        backCallback = FaceCaptureRetryAction(this@FaceCaptureImageFragment)
                        dstIndex = R.id.fl_container
                    }
                    val f = optionsBuilder.build() as CommonClipFragment
                    showFragment(f)

                    // Reported each time clip info with a bitmap arrives, not once per screen.
                    StatTracker.createPrefixC().apply {
                        withEvent("picture_cut")
                        locationName = cartoonViewModel.getQuizId()
                    }.report(false)
                }
            })
        // Reported on every view creation, including recreations.
        StatTracker.createPrefixC().apply {
            withEvent("picture_shoot")
            locationName = cartoonViewModel.getQuizId()
        }.report(false)
        if (showCameraOnStart) {
            showFragment(createCameraFragment())
        }
        // The flag defaults to true and is written false after the check whether or not the camera
        // permission was granted. A first run without permission therefore never shows the guide.
        lifecycleScope.launch(Dispatchers.IO) {
            val showGuide = MMKV.defaultMMKV().decodeBool("key_face_first_show", true)
            if (showGuide && checkPermission(Manifest.permission.CAMERA)) {
                withContext(Dispatchers.Main) {
                    postCameraState(true)
                }
            }
            MMKV.defaultMMKV().encode("key_face_first_show", false)
        }
    }

    /**
     * Skipped when this fragment is detached or the target is already added. The replace uses the
     * class name as its tag, and commitNowAllowingStateLoss applies it immediately even after the
     * state has been saved.
     */
    fun showFragment(f: Fragment) {
        if (isAdded && !f.isAdded) {
            handler3.post {
                val ft = childFragmentManager.beginTransaction()
                ft.setCustomAnimations(
                    R.anim.anim_fade_in,
                    R.anim.anim_fade_out
                )
                ft.replace(R.id.fl_container, f, f.javaClass.name)
                ft.commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Does nothing while detached; otherwise PictureGuideRunnable is queued on handler3 with the
     * requested flag.
     */
    fun postCameraState(shouldRun: Boolean) {
        if (this.isAdded) {
            handler3.post(PictureGuideRunnable(this@FaceCaptureImageFragment, shouldRun))
        }
    }

    /**
     * Returns 0 when the file cannot be read. It also returns 0 for orientation values other than
     * the four rotations, so flipped or transposed images get no rotation.
     */
    fun getExifRotation(imageFilePath: String): Int {
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(imageFilePath)
        } catch (e: IOException) {
        }
        if (exif == null) {
            return 0
        }
        var degree = 0
        val ori = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        when (ori) {
            ExifInterface.ORIENTATION_NORMAL -> degree = 0
            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            ExifInterface.ORIENTATION_UNDEFINED -> degree = 0
        }
        return degree
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
