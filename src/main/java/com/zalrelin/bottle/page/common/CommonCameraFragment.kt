/*
 * Hosts a child camera fragment and passes each usable photo to onPhotoCaptured, whether it comes
 * from the camera through CameraViewModel's photo LiveData or is picked on the album page. Builder
 * packs the title, hint, lens, button switches and cartoon flag into the arguments Bundle, and
 * sets the callbacks directly on a reused or new instance. onViewCreated registers the observers
 * and attaches the child camera fragment. onResume then applies the arguments to the views. A
 * capture click disables the capture button, and BitmapObserver enables it again on the next photo
 * emission.
 */
package com.zalrelin.bottle.page.common

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentCommonCameraBinding
import com.zalrelin.bottle.engine.camera.AbsCameraFragment
import com.zalrelin.bottle.engine.camera.CameraFragment
import com.zalrelin.bottle.engine.camera.CameraViewModel
import com.zalrelin.bottle.page.album.AlbumActivity
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import com.test.seekme.R
import app.analysis.util.AppUtils
import app.camera.CameraSource
import app.camera.frame.ContainerSizeRunnable
import app.util.ImageDecoder
import app.util.Timing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class CommonCameraFragment : BaseFragment(), View.OnClickListener {

    /**
     * binding is assigned in onCreateView, and the other two in onViewCreated, so reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCommonCameraBinding
    lateinit var cameraViewModel: CameraViewModel
    lateinit var cameraFragment: AbsCameraFragment

    /**
     * The callbacks are plain fields and are not stored in the arguments, so a new instance starts
     * with these defaults until something assigns them again.
     */
    var onPhotoCaptured: ((Bitmap, String?) -> Unit) = DefaultBitmapCallback
    var onBackClick: () -> Unit = {}
    var onGuideClick: () -> Unit = {}
    var onFlashChanged: ((Boolean) -> Unit) = DefaultFlagCallback

    /**
     * Target size for album images in onActivityResult; it stays 0 until assigned and is carried
     * across recreation through onSaveInstanceState.
     */
    var dstWidth = 0
    var dstHeight = 0
    var cartoonMode = false

    /**
     * Collects options, then build() writes them to arguments under the same keys that
     * onViewCreated and onResume read back.
     */
    class Builder(private val fragment: Fragment) {
        private var activity: FragmentActivity? = null
        internal var reserved = 0
        internal var lensFacing: CameraSource = CameraSource.FRONT
        internal var title = ""
        internal var hint = ""
        internal var switchEnabled = true
        internal var flashEnabled = true
        internal var albumEnabled = true
        internal var guideEnabled = true
        internal var cartoonMode = false
        internal var onPhotoCaptured: ((Bitmap, String?) -> Unit) = { _, _ -> }
        internal var onBackClick: (() -> Unit) = {}
        internal var onGuideClick: (() -> Unit) = {}
        internal var onFlashChanged: ((Boolean) -> Unit) = {}

        fun setLensFacing(len: CameraSource): Builder {
            lensFacing = len
            return this
        }

        fun build(): CommonCameraFragment {
            val arguments = Bundle().apply {
                putString("key_title", title)
                putString("key_hint", hint)
                putSerializable("key_len", lensFacing)
                putBoolean("key_switch", switchEnabled)
                putBoolean("key_flash", flashEnabled)
                putBoolean("key_album", albumEnabled)
                putBoolean("key_guide", guideEnabled)
                putBoolean("key_for_cartoon", cartoonMode)
            }

            // With no activity, looks in the host's childFragmentManager for a fragment tagged
            // with this class name and otherwise instantiates one; build() does not add the result
            // to any manager.
            val cameraFragment =
                activity?.let {
                    AppUtils.getFragment(it, CommonCameraFragment::class.java)
                }
                    ?: run {
                        // Reuse the existing child fragment or create a new one
                        val context = fragment.requireContext()
                        val fragmentManager = fragment.childFragmentManager
                        (fragmentManager.findFragmentByTag(CommonCameraFragment::class.java.name)
                            ?: fragmentManager.fragmentFactory.instantiate(
                                context.classLoader, CommonCameraFragment::class.java.name
                            )) as CommonCameraFragment
                    }
            cameraFragment.onPhotoCaptured = onPhotoCaptured
            cameraFragment.onBackClick = onBackClick
            cameraFragment.onGuideClick = onGuideClick
            cameraFragment.onFlashChanged = onFlashChanged
            cameraFragment.arguments = arguments
            return cameraFragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_common_camera, container, false
        )
        binding.lifecycleOwner = this
        binding.setClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use this fragment's lifecycle, not the view's, so they outlive a
        // destroyed view; the hasObservers checks keep a recreated view from registering a second
        // one.
        cameraViewModel = getViewModel2(CameraViewModel::class.java)

        if (!cameraViewModel.photoLiveData.hasObservers()) {
            cameraViewModel.photoLiveData.observe(this, photoObserver)
        }
        if (!cameraViewModel.permissionLiveData.hasObservers()) {
            cameraViewModel.permissionLiveData.observe(this) {
                // Every value emitted on permissionLiveData is forwarded to onFlashChanged.
                onFlashChanged.invoke(it)
            }
        }

        // The lambda that receives the bundle restores state from it; the other posts
        // ContainerSizeRunnable, which View.post runs only after this method returns.
        // onSaveInstanceState here writes only the two size keys, so the other keys read back as
        // null or false unless something else puts them, and onResume overwrites these views from
        // the arguments anyway.
        AppUtils.ifNotNullElse(savedInstanceState, {
            binding.container.post(ContainerSizeRunnable(this))
        }, { saveInstanceState ->
            dstHeight = saveInstanceState.getInt("key_dst_height")
            dstWidth = saveInstanceState.getInt("key_dst_width")
            binding.tvHint.text = saveInstanceState.getString("key_hint")
            binding.tvTitle.text = saveInstanceState.getString("key_title")
            AppUtils.setVisibleOrHidden(binding.ivFlash, saveInstanceState.getBoolean("key_flash"))
            AppUtils.setVisibleOrHidden(
                binding.ivGuide,
                saveInstanceState.getBoolean("key_guide"),
            )
            AppUtils.setVisibleOrHidden(
                binding.ivSwitchCam,
                saveInstanceState.getBoolean("key_switch")
            )
            cartoonMode = saveInstanceState.getBoolean("key_for_cartoon")
            binding.cameraView.setCartoonClip(cartoonMode)
        })

        val context = requireContext()
        val fragmentManager = childFragmentManager
        // Reuses a CameraFragment already tagged in the child manager, so recreation does not
        // stack a second one.
        cameraFragment =
            (fragmentManager.findFragmentByTag(CameraFragment::class.java.name)
                ?: fragmentManager.fragmentFactory.instantiate(
                    context.classLoader, CameraFragment::class.java.name
                )) as AbsCameraFragment
        // commitNowAllowingStateLoss attaches the fragment synchronously before presenter is set,
        // and it does not throw if state was already saved.
        if (!cameraFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, cameraFragment, CameraFragment::class.java.name)
                .commitNowAllowingStateLoss()
        }
        // A missing or null key_len falls back to the front camera.
        cameraFragment.presenter =
            (arguments?.getSerializable("key_len") as CameraSource?) ?: CameraSource.FRONT
    }

    override fun onResume() {
        super.onResume()
        val arguments = arguments
        // Runs on every resume, so values from the arguments win over those restored in
        // onViewCreated.
        arguments?.apply {
            binding.tvHint.text = getString("key_hint")
            binding.tvTitle.text = getString("key_title")
            AppUtils.setVisibleOrHidden(binding.ivFlash, getBoolean("key_flash"))
            AppUtils.setVisibleOrHidden(binding.ivGuide, getBoolean("key_guide"))
            AppUtils.setVisibleOrHidden(binding.ivSwitchCam, getBoolean("key_switch"))
            cartoonMode = getBoolean("key_for_cartoon")
            binding.cameraView.setCartoonClip(cartoonMode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key_dst_height", dstHeight)
        outState.putInt("key_dst_width", dstWidth)
    }

    override fun onBackPressed(): Boolean {
        onBackClick.invoke();
        return true;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Ignore clicks that follow the previous one within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        // Only a gap of 1 to 499 ms is ignored, and lastClickTime is not updated then. Example:
        // with an accepted click at 1000 and another at 1300, the second one is dropped and the
        // window still counts from 1000.
        if (currentTimeMillis - Timing.lastClickTime in 1..499) {
            return
        }

        Timing.lastClickTime = currentTimeMillis
        // While a capture is pending, the button is disabled and every click, back included, is
        // ignored until BitmapObserver enables it again.
        if (!binding.btnCapture.isEnabled) {
            return
        }

        when (v?.id) {
            R.id.iv_back -> {
                onBackClick.invoke()
            }
            R.id.iv_flash -> {
                if (!cameraFragment.hasCameraPermission()) {
                    return
                }
                // The icon follows isCameraAvailable(); onFlashChanged is not called here.
                val flashChanged = cameraFragment.isCameraAvailable()
                    binding.ivFlash.setImageResource(if (flashChanged) R.drawable.ic_flash_lamp else R.drawable.ic_flash_lamp_off)
            }
            R.id.iv_guide -> {
                onGuideClick.invoke()
            }
            R.id.iv_switch_cam -> {
                // Switching to the back camera shows the flash button; switching to the front
                // hides it and resets its icon to off.
                val cameraSource = if (cameraFragment.presenter == CameraSource.FRONT) {
                    AppUtils.setVisible(binding.ivFlash)
                    CameraSource.BACK
                } else {
                    AppUtils.setGone(binding.ivFlash)
                    binding.ivFlash.setImageResource(R.drawable.ic_flash_lamp_off)
                    CameraSource.FRONT
                }
                cameraFragment.presenter = cameraSource
            }
            R.id.iv_gallery -> {
                // The picked image comes back through onActivityResult.
                AlbumActivity.start2(this)
            }
            R.id.btn_capture -> {
                if (!cameraFragment.hasCameraPermission()) {
                    return
                }
                // The button stays disabled until photoLiveData emits.
                cameraFragment.releaseCamera()
                binding.btnCapture.isEnabled = false
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 157: a photo was picked on the album page
        if (resultCode == 157) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (data != null) {
                    val list = data.getParcelableArrayExtra("key_photo_data")
                    // Expects key_photo_data to hold at least one MediaSelectorFile, and only the
                    // first is used.
                    val file = list[0] as MediaSelectorFile
                    val photoPath = file.uri
                    if (photoPath != null) {
                        val bitmap = ImageDecoder.decodeFile(photoPath, dstWidth, dstHeight)
                        bitmap?.takeIf {
                            it.width > 0 && it.height > 0
                        }?.let { srcBitmap ->
                            val convertedBitmap =
                                if (srcBitmap.width == dstWidth && srcBitmap.height == dstHeight) {
                                    srcBitmap
                                } else {
                                    val matrix = Matrix()
                                    // The smaller ratio fits the image inside dst while keeping
                                    // its aspect ratio. Example: a 2000x1500 source with a
                                    // 1000x1000 target gives min(0.667, 0.5) = 0.5, so the result
                                    // is 1000x750.
                                    val scale = min(
                                        dstHeight.toFloat() / srcBitmap.height.toFloat(),
                                        dstWidth.toFloat() / srcBitmap.width.toFloat(),
                                    )
                                    matrix.setScale(scale, scale)
                                    Bitmap.createBitmap(
                                        srcBitmap,
                                        0,
                                        0,
                                        srcBitmap.width,
                                        srcBitmap.height,
                                        matrix,
                                        false,
                                    )
                                }
                            // The callback runs on the main thread, and the picked uri is passed
                            // as the path.
                            withContext(Dispatchers.Main) {
                                onPhotoCaptured.invoke(convertedBitmap, photoPath)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No-op default, so invoking before assignment does nothing.
     */
    private object DefaultBitmapCallback : Function2<Bitmap, String?, Unit> {
        override fun invoke(bitmap: Bitmap, photoPath: String?) {
        }
    }

    private object DefaultFlagCallback : Function1<Boolean, Unit> {
        override fun invoke(args: Boolean) {

        }
    }

    class BitmapObserver(val fragment: CommonCameraFragment) : Observer<Bitmap> {
        /**
         * The button is enabled again on every emission, even a null or empty bitmap. Only a
         * bitmap with a positive width and height reaches onPhotoCaptured.
         */
        override fun onChanged(newBitmap: Bitmap?) {
            fragment.binding.btnCapture.isEnabled = true
            newBitmap?.takeIf {
                it.width > 0 && it.height > 0
            }?.let {
                // The IO launch switches straight back to Main, so the callback runs on the main
                // thread. Its path is null, which marks a camera shot apart from an album pick.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        fragment.onPhotoCaptured.invoke(it, null)
                    }
                }
            }
        }
    }

    /**
     * Created with the instance, before any lifecycle callback. A single observer object is
     * shared, so the hasObservers guard in onViewCreated has one instance to check against.
     */
    private val photoObserver = BitmapObserver(this)

}
