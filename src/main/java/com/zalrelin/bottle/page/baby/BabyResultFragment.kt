/*
 * Shows a result screen: it loads a result image URL from an activity-scoped BabyViewModel into
 * ivBaby with a circle crop and mask, plays timed entrance animations, and handles back, save,
 * share and unlock clicks. The `locked` flag is set by updateLockState from premium status or a
 * one-time MMKV flag; the method runs when the view is created and again when a Noop or
 * SubSuccessEvent arrives over EventBus. Save and share both copy ivBaby into a bitmap and pass
 * it, with the title and `locked`, to BabySaveImageHelper.
 */
package com.zalrelin.bottle.page.baby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analysis.util.AppUtils
import app.baby.BabyResultEmptyAction
import app.baby.BabySaveAction
import app.baby.BabySaveImageHelper
import app.config.domain.GameLevelConfigs
import app.dialog.Noop
import app.dialog.UnlockDialogHelper
import app.image.ImageLoader
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.model.SubSuccessEvent
import app.quiz.StatTracker
import app.subscribe.SubPageLauncher
import app.subscribe.SubPageQuitEvent
import app.util.ToastHelper
import com.bumptech.glide.request.RequestOptions
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentBabyResultBinding
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.Subscribe

class BabyResultFragment : BaseFragment(), View.OnClickListener {

    /**
     * Both view models come from the host activity's provider, so every fragment of the same
     * activity that asks for these classes gets the same instances.
     */
    private val babyViewModel: BabyViewModel by lazy { ViewModelProviders.of(requireActivity()).get(BabyViewModel::class.java) }
    private val analysisViewModel: BabyAnalysisViewModel by lazy { ViewModelProviders.of(requireActivity()).get(BabyAnalysisViewModel::class.java) }
    /**
     * Built in onCreateView, so it must not be used before the view exists; save and share both
     * rely on it.
     */
    private lateinit var babyResultSaveUtil: BabySaveImageHelper
    private lateinit var binding: FragmentBabyResultBinding
    /**
     * Written only by updateLockState and passed unchanged to the save helper for both save and
     * share.
     */
    private var locked: Boolean = false
    /**
     * MMKV's decodeBool returns false for a missing key. Example: not premium and flag true gives
     * locked = true and clears the flag; a later call gives false unless the user is premium. This
     * method only hides the lock overlay and mask; it never shows them again.
     */
    private fun updateLockState() {
        locked = PayManager.instance.isPremium || MMKV.defaultMMKV().decodeBool("show_baby_once")
        // The "show_baby_once" key is passed false right after it counts once, so later calls rest
        // on PayManager.instance.isPremium alone.
        if (MMKV.defaultMMKV().decodeBool("show_baby_once")) {
            MMKV.defaultMMKV().encode("show_baby_once", false)
        }
        if (locked) {
            AppUtils.setInvisible(binding.rlLock)
            AppUtils.setInvisible(binding.ivMask)
        }
    }

    /**
     * Picks the action by comparing the clicked view with the bound views; a click on any other
     * view does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.imageFive) {
            StatTracker.createPrefixC().apply {
                withEvent("test_result_back")
                locationName = "4"
            }.report(false)
            // Opens MainActivity and then finishes the host activity, so going back does not
            // return to this screen.
            startActivity(MainActivity.createIntent(appActivity))
            appActivity.finish()
        } else if (v == binding.imageSeven) {
            StatTracker.createPrefixC().apply {
                withEvent("test_result_down")
                locationName = "4"
            }.report(false)
            val view = binding.ivBaby
            // The drawing cache is turned on only long enough to copy it; createBitmap makes a
            // separate bitmap, so the copy is still usable after the cache is turned off on the
            // next line.
            view.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled = false
            val title = analysisViewModel.title
            // Both the granted and the denied branch below get this listener; a null path is
            // treated as failure and shows the fail_to_save toast. The toast is posted through
            // postToHandler rather than shown directly.
            val listener = object : SaveCallback {
                override fun onImageSaved(path: String?) {
                    postToHandler(Runnable {
                        if (path != null) {
                            ToastHelper.show(resources.getString(R.string.saved))
                        } else {
                            ToastHelper.show(resources.getString(R.string.fail_to_save))
                        }
                    })
                }
            }
            // Ask for storage permission before writing the image
            AndPermission.with(babyResultSaveUtil.context).runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted(BabySaveAction(babyResultSaveUtil, title, locked, bitmap, listener))
                    .onDenied(BabyResultEmptyAction(listener))
                    .start()
        } else if (v == binding.imageEight) {
            StatTracker.createPrefixC().apply {
                withEvent("test_result_share")
                locationName = "4"
            }.report(false)
            val view = binding.ivBaby
            view.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled = false
            // Unlike save, share writes the image straight away without asking for storage
            // permission, then shares the returned path.
            val path = babyResultSaveUtil.saveImage(analysisViewModel.title, true, locked, bitmap)
            GameLevelConfigs.shareImage(babyResultSaveUtil.context, path)
        } else if (v == binding.rlLock) {
            StatTracker.createPrefixC().apply {
                withEvent("sub_baby_tap")
            }.report(false)
            // Opens the subscription page with the BABY entrance; the result comes back only
            // through the EventBus handlers below.
            SubPageLauncher.launch(appActivity, SubEntrance.BABY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, not only while its view exists.
        AppUtils.registerEventBus(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_baby_result, container, false)
        // Needs the shared babyViewModel, so it is built per view creation, after the binding is
        // inflated.
        babyResultSaveUtil = BabySaveImageHelper(requireContext(), babyViewModel)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
    }

    @Subscribe
    fun onGoToGPEvent(goToGPEvent: Noop) {
        // A Noop event triggers a new lock-state check, which can hide the lock overlay.
        updateLockState()
    }

    @Subscribe
    fun onSubPageQuitEvent(subPageQuitEvent: SubPageQuitEvent) {
        // The unlock dialog appears only when the subscription page closed without a subscription
        // event and without the special config; the host activity is cast to FragmentActivity for
        // it.
        if (!subPageQuitEvent.hasSubEvent() && !subPageQuitEvent.isSpecialConfig()) {
            UnlockDialogHelper.showUnlockDialog(activity as FragmentActivity, "ENTRANCE_BABY")
        }
    }

    @Subscribe
    fun onSubscribeMessage(subscriberEvent: SubSuccessEvent) {
        updateLockState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageFive.setOnClickListener(this)
        binding.imageSeven.setOnClickListener(this)
        binding.imageEight.setOnClickListener(this)
        binding.rlLock.setOnClickListener(this)
        // Observed with the fragment as lifecycle owner; every new URL reloads ivBaby with a
        // circle crop, using the same placeholder for loading and error.
        babyViewModel.babyResultUrlLiveData.observe(this, Observer<String?> { url ->
            ImageLoader.displayMasked(binding.ivBaby, binding.ivMask, url,
                    RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.drawable.ic_circle_placeholder).error(R.drawable.ic_circle_placeholder))
        })
        // Runs after the click listeners are set and before the animations start, so a hidden lock
        // overlay stays hidden while its animation plays.
        updateLockState()
        // First stage, starting at 0 ms and lasting 1000 ms: imageOne and imageTwo fade in and
        // move in from mirrored offsets (-16 and 16 on x, -22 on y), pass the rest point (8 and
        // -8, 11) and settle at 0.
        run {
            val imageOneAlpha = ObjectAnimator.ofFloat(binding.imageOne, "alpha", 0.0f, 1.0f)
            val imageTwoAlpha = ObjectAnimator.ofFloat(binding.imageTwo, "alpha", 0.0f, 1.0f)
            val imageOneTranslateX = ObjectAnimator.ofFloat(binding.imageOne, "translationX", -16.0f, 8.0f, 0.0f)
            val imageOneTranslateY = ObjectAnimator.ofFloat(binding.imageOne, "translationY", -22.0f, 11.0f, 0.0f)
            val imageTwoTranslateX = ObjectAnimator.ofFloat(binding.imageTwo, "translationX", 16.0f, -8.0f, 0.0f)
            val imageTwoTranslateY = ObjectAnimator.ofFloat(binding.imageTwo, "translationY", -22.0f, 11.0f, 0.0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(imageOneAlpha, imageTwoAlpha, imageOneTranslateX, imageOneTranslateY, imageTwoTranslateX, imageTwoTranslateY)
            animatorSet.duration = 1000
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()
        }
        // Second stage, starting at 600 ms: imageNine and imageSix grow from 0.3 to full size and
        // turn from 180 to 380 degrees, then back 20 degrees to 360. imageSix also slides in from
        // 50 on x.
        run {
            val imageNineAlpha = ObjectAnimator.ofFloat(binding.imageNine, "alpha", 0.0f, 1.0f)
            val imageSixAlpha = ObjectAnimator.ofFloat(binding.imageSix, "alpha", 0.0f, 1.0f)
            val imageNineScaleX = ObjectAnimator.ofFloat(binding.imageNine, "scaleX", 0.3f, 1.0f)
            val imageNineScaleY = ObjectAnimator.ofFloat(binding.imageNine, "scaleY", 0.3f, 1.0f)
            val imageSixScaleX = ObjectAnimator.ofFloat(binding.imageSix, "scaleX", 0.3f, 1.0f)
            val imageSixScaleY = ObjectAnimator.ofFloat(binding.imageSix, "scaleY", 0.3f, 1.0f)
            val imageNineRotate = ObjectAnimator.ofFloat(binding.imageNine, "rotation", 180.0f, 380.0f, 360.0f)
            val imageSixRotate = ObjectAnimator.ofFloat(binding.imageSix, "rotation", 180.0f, 380.0f, 360.0f)
            val imageSixTranslateX = ObjectAnimator.ofFloat(binding.imageSix, "translationX", 50.0f, 0.0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(imageNineAlpha, imageSixAlpha, imageNineScaleX, imageNineScaleY, imageSixScaleX,
                    imageSixScaleY, imageNineRotate, imageSixRotate, imageSixTranslateX)
            animatorSet.duration = 1000
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.startDelay = 600
            animatorSet.start()
        }
        // Third stage, starting at 1000 ms: imageThree and imageFour rise from 40, pass their rest
        // point to -20 and settle at 0 on y.
        run {
            val imageThreeAlpha = ObjectAnimator.ofFloat(binding.imageThree, "alpha", 0.0f, 1.0f)
            val imageFourAlpha = ObjectAnimator.ofFloat(binding.imageFour, "alpha", 0.0f, 1.0f)
            val imageThreeTranslateY = ObjectAnimator.ofFloat(binding.imageThree, "translationY", 40.0f, -20.0f, 0.0f)
            val imageFourTranslateY = ObjectAnimator.ofFloat(binding.imageFour, "translationY", 40.0f, -20.0f, 0.0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(imageThreeAlpha, imageFourAlpha, imageThreeTranslateY, imageFourTranslateY)
            animatorSet.duration = 1000
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.startDelay = 1000
            animatorSet.start()
        }
        // Last stage: ivBaby and the divider fade in from 1400 to 1800 ms, while the mask starts
        // half visible. The lock overlay then pops from 0.3 to 1.1 and back to 1.0 scale between
        // 1600 and 2200 ms.
        run {
            val ivBabyAlpha = ObjectAnimator.ofFloat(binding.ivBaby, "alpha", 0.0f, 1.0f)
            val dividerAlpha = ObjectAnimator.ofFloat(binding.divider, "alpha", 0.0f, 1.0f)
            val ivMaskAlpha = ObjectAnimator.ofFloat(binding.ivMask, "alpha", 0.5f, 1.0f)
            val rlLockAlpha = ObjectAnimator.ofFloat(binding.rlLock, "alpha", 0.0f, 1.0f)
            val rlLockScaleX = ObjectAnimator.ofFloat(binding.rlLock, "scaleX", 0.3f, 1.1f, 1.0f)
            val rlLockScaleY = ObjectAnimator.ofFloat(binding.rlLock, "scaleY", 0.3f, 1.1f, 1.0f)
            val animatorSetOne = AnimatorSet()
            animatorSetOne.playTogether(ivBabyAlpha, dividerAlpha, ivMaskAlpha)
            animatorSetOne.duration = 400
            animatorSetOne.interpolator = DecelerateInterpolator()
            animatorSetOne.startDelay = 1400
            animatorSetOne.start()
            val animatorSetTwo = AnimatorSet()
            animatorSetTwo.playTogether(rlLockAlpha, rlLockScaleX, rlLockScaleY)
            animatorSetTwo.duration = 600
            animatorSetTwo.interpolator = DecelerateInterpolator()
            animatorSetTwo.startDelay = 1600
            animatorSetTwo.start()
        }
        // Reports the screen view with entryName "2" for premium users and "1" otherwise.
        StatTracker.createPrefixC().apply {
            withEvent("baby_report")
            entryName = if (PayManager.instance.isPremium) "2" else "1"
        }.report(false)
    }

    /**
     * Always returns false.
     */
    fun shouldShowActionBar(): Boolean = false


    /**
     * Adds onImageSaved to the helper's listener type; in the save flow it gets the saved path, or
     * null on failure.
     */
    interface SaveCallback : BabySaveImageHelper.BabySaveListener {
        fun onImageSaved(path: String?)
    }
}
