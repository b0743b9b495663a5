/*
 * Runs the photo step of the baby feature inside a single container. A front-camera child fragment
 * takes a parent photo, then a clip child fragment replaces it in fl_container for cropping. Both
 * children are swapped in by showChildFragment, which posts the transaction on handler2. The guide
 * runnable is posted on handler2 as well, so onPause clearing that queue drops any pending swap or
 * guide. The activity-scoped BabyViewModel supplies workflowStep, which picks the mom or dad
 * labels, and receives the image path and step changes.
 */
package com.zalrelin.bottle.page.baby

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentBabyCaptureBinding
import com.zalrelin.bottle.page.common.CommonCameraFragment
import com.zalrelin.bottle.page.common.CommonClipFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.camera.CameraSource
import app.quiz.StatTracker
import app.baby.BabyCaptureBitmapAction
import app.baby.BabyCaptureConfirmCallback
import app.baby.BabyCaptureRetakeAction
import app.baby.BabyGuideRunnable
import app.analysis.util.AppUtils

/**
 * 宝贝图片拍摄Fragment
 */
class BabyCaptureImageFragment : BaseFragment() {

    /**
     * Set false once a photo is captured, so a recreated view keeps the clip screen instead of
     * pushing a new camera; createCameraFragment sets it back to true.
     */
    private var showCamera = true

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment;
     * every child swap and guide post goes through it.
     */
    private val handler2 = Handler()

    /**
     * Scoped to the activity, so this fragment and BabyPrepareFragment share one BabyViewModel; it
     * is resolved on first access, which needs the fragment attached.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProviders.of(requireActivity()).get(BabyViewModel::class.java)
    }

    val babyViewModel by viewModelLazy

    private lateinit var binding: FragmentBabyCaptureBinding

    /**
     * Built on first use and then reused; isCancelable false keeps it on screen until its OK
     * callback runs.
     */
    private val faceErrorDialog: PalmAlertDialog by lazy {
        val dialogContent = PalmAlertDialog.DialogContent()
        dialogContent.positiveText = getString(R.string.ok)
        dialogContent.positiveClickListener = BabyCaptureConfirmCallback(this@BabyCaptureImageFragment)
        dialogContent.message = getString(R.string.baby_face_analyz_failed)
        val dialog = PalmAlertDialog()
        dialog.dialogContent = dialogContent
        dialog.isCancelable = false
        return@lazy dialog
    }

    /**
     * Builds a front-facing camera with flash off that targets fl_container; back returns the
     * workflow to step 0, and a capture hands the bitmap to a clip fragment and reports baby_cut.
     */
    fun createCameraFragment(): Fragment {
        showCamera = true
        val builder = CommonCameraFragment.Builder(this@BabyCaptureImageFragment)
        builder.reserved = R.id.fl_container
        builder.hint = getString(R.string.baby_capture_hint)
        builder.title = getGenderTitle()
        builder.setLensFacing(CameraSource.FRONT)
        builder.flashEnabled = false
        builder.onBackClick = {
            babyViewModel.setWorkflowStepAndNotify(0)
        }
        // A null path leaves the previously stored image path in place, and the clip fragment then
        // replaces the camera in the same container.
        builder.onPhotoCaptured = { bitmap, path ->
            if (path != null) {
                babyViewModel.setImagePath(path)
            }
            showCamera = false
            //截图Fragment
            val clipBuilder = CommonClipFragment.ClipOptions(
                this@BabyCaptureImageFragment,
                bitmap
            )
            clipBuilder.setTitle(getGenderTitle())
            clipBuilder.setHint(getString(R.string.baby_capture_hint))
            clipBuilder.setClipCallback(
                BabyCaptureBitmapAction(
                    this@BabyCaptureImageFragment
                )
            )
            clipBuilder.backCallback = BabyCaptureRetakeAction(
                this@BabyCaptureImageFragment
            )
            clipBuilder.dstIndex = R.id.fl_container
            val f = clipBuilder.build()
            showChildFragment(f)
            //统计
            StatTracker.createPrefixC().apply {
                withEvent("baby_cut")
                entryName = getGenderCode()
                report(false)
            }
        }
        builder.onGuideClick = {
            updateFaceDialog(this@BabyCaptureImageFragment, false)
        }
        // Only a true value posts the guide, with auto set to true; the guide button posts it with
        // auto false.
        builder.onFlashChanged = {
            if (it) {
                updateFaceDialog(
                    this@BabyCaptureImageFragment,
                    true
                )
            }
        }
        return builder.build()
    }

    /**
     * Step 1 gives "1"; any other step, such as 3 set by the dad avatar on the prepare screen,
     * gives "2".
     */
    private fun getGenderCode(): String {
        return if (babyViewModel.workflowStep == 1) "1" else "2"
    }

    private fun getGenderTitle(): String {
        return if (babyViewModel.workflowStep == 1) getString(R.string.mom) else getString(R.string.dad)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_baby_capture, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Drops pending child swaps and guide posts so none of them run while the fragment is
        // paused.
        handler2.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //观察面部识别结果
        babyViewModel.faceCheckerLiveData.observe(viewLifecycleOwner, {
            if (it) {
                babyViewModel.setWorkflowStepAndNotify(0)
            } else {
                faceErrorDialog.showDialog(childFragmentManager)
            }
        })
        StatTracker.createPrefixC().apply {
            withEvent("baby_shoot")
            entryName = if (babyViewModel.workflowStep == 1) "1" else "2"
            report(false)
        }
        // Skipped after a capture, so the clip fragment stays when the view is recreated.
        if (showCamera) {
            showChildFragment(createCameraFragment())
        }
        // On the first visit with camera permission already granted, show the guide once
        lifecycleScope.launch(Dispatchers.Default) {
            val firstShow = MMKV.defaultMMKV().decodeBool("key_baby_first_show", true)
            if (firstShow && AppUtils.hasPermission(
                    this@BabyCaptureImageFragment,
                    Manifest.permission.CAMERA
                )
            ) {
                withContext(Dispatchers.Main) { updateFaceDialog(this@BabyCaptureImageFragment, true) }
            }
            MMKV.defaultMMKV().encode("key_baby_first_show", false)
        }
    }

    /**
     * Posts only while the given fragment is added; the runnable then waits in handler2 and is
     * discarded if onPause clears the queue first.
     */
    fun updateFaceDialog(fragment: BabyCaptureImageFragment, auto: Boolean) {
        if (fragment.isAdded) {
            fragment.handler2.post(
                BabyGuideRunnable(
                    fragment,
                    auto
                )
            )
        }
    }

    /**
     * Does nothing when this fragment is detached or f is already added. The replace runs on a
     * later handler2 message and uses the class name as its tag. It commits even after state is
     * saved, in which case the change can be lost on restore.
     */
    fun showChildFragment(f: Fragment) {
        if (!isAdded || f.isAdded) {
            return
        }
        handler2.post {
            val tran = childFragmentManager.beginTransaction()
            tran.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out)
                .replace(R.id.fl_container, f, f::class.java.name)
                .commitNowAllowingStateLoss()
        }
    }
}
