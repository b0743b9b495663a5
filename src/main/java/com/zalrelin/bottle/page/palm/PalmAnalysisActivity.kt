/*
 * Shows a palm photo while the palm prediction is requested and an analysis animation runs, then
 * replaces the analysis fragment with a result fragment, labeled key points and an editable title.
 * onCreate reads the bitmap path, PalmBean and source from the intent and decodes the image. For
 * source 1032 it shows the result at once from the passed PalmPredictBean. For other sources it
 * observes the prediction LiveData, and onResume requests the prediction. showFragment records
 * which fragment is in the container in restoreState. onSaveInstanceState and exitPage read that
 * value, so a recreated activity in the result state skips the analysis setup. EventBus is
 * registered in onCreate and unregistered in onDestroy, so both @Subscribe handlers work for that
 * whole span.
 */
package com.zalrelin.bottle.page.palm

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import event.PalmAnalysisFinishEvent
import event.PalmSaveEvent
import event.PalmTitleUpdateEvent
import app.expert.select.ExpertSelectConfig
import app.analysis.util.fetchViewModel
import app.analysis.util.postEvent
import app.analysis.util.registerEventBus
import app.analysis.util.setGone
import app.analysis.util.setInvisible
import app.analysis.util.setVisible
import app.analysis.util.unregisterEventBus
import app.palm.listener.AlertCloseListener
import app.palm.listener.AlertFinishListener
import app.palm.listener.PalmPredictObserver
import app.palm.listener.PalmViewListener
import app.palm.listener.ProfileAlertListener
import app.palm.listener.PathAnimationListener
import app.palm.listener.RefreshAnalysisAction
import app.palm.listener.save.PalmResultSaver
import app.pay.PayManager
import app.quiz.StatTracker
import app.subscribe.SubPageQuitEvent
import app.util.DisplayUtils
import app.util.ImageDecoder
import app.util.InputLimiter
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityPalmAnalysisBinding
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import com.zalrelin.bottle.page.palm.viewmodel.PalmAnalysisViewModel
import com.zalrelin.bottle.page.pd.ExpertBean
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe

/**
 * Implements ResultShowAction by putting the stored result fragment into the container. Helper
 * objects built in onCreate get this activity passed in.
 */
class PalmAnalysisActivity : BaseActivity(), ResultShowAction {
    lateinit var mBinding: ActivityPalmAnalysisBinding
    lateinit var mRequestViewModel: RequestViewModel
    /**
     * Reset to the current wall-clock milliseconds each time requestPalmResult sends a request.
     */
    var startTime: Long = 0

    /**
     * Taken from palmBean.palmCode in onCreate. Whether it is empty decides, in
     * checkPalmCodesForStart, between the loading state and the path animation. It also relaxes
     * one of the waits in checkResultReady.
     */
    lateinit var palmCodes: List<String>
    private var job: Job? = null

    lateinit var palmBean: PalmBean
    /**
     * Stays null until showFragmentFor stores a fragment. checkResultReady does nothing while it
     * is null.
     */
    private var resultFragment: PalmResultFragment? = null

    /**
     * Loaded from local storage in onCreate. The title editor reloads it when it is null or its
     * img_path is null or empty.
     */
    private var palmInfo: PalmInfoBean? = null

    val mPalmResultOperator by lazy {
        PalmResultSaver()
    }
    /**
     * Built on first use with the value source has at that moment. onCreate first touches it after
     * source has been read, and the fragment keeps that value.
     */
    val mAnalysisFragment by lazy {
        PalmAnalysisFragment.newInstance(source)
    }
    /**
     * Built once and reused. Because it is not cancelable, back presses and outside taps do not
     * close it; only its retry or cancel listener acts.
     */
    val networkErrorDialog by lazy {
        val dialog = PalmAlertDialog()
        val dialogContent = PalmAlertDialog.DialogContent()
        dialogContent.message = getString(R.string.network_try_again)
        dialogContent.positiveText = getString(R.string.retry)
        dialogContent.positiveClickListener = AlertCloseListener(this)
        dialogContent.negativeText = getString(R.string.cancel)
        dialogContent.negativeClickListener = AlertFinishListener(this)
        dialog.dialogContent = dialogContent
        dialog.setCancelable(false)
        dialog
    }

    /**
     * Holds 1030 until onCreate overwrites it from the intent or the saved state. Back handling,
     * title choice, result flow and exit behavior all branch on 1030, 1031 and 1032.
     */
    var source = 1030
    var title:String =""

    /**
     * Hides the analysis image before every finish, whether exitPage asks for it or anything else
     * does.
     */
    override fun finish() {
        setGone(mBinding.ivPalmAnalysis)
        super.finish()
    }

    /**
     * For source 1031, back is swallowed: super is not called, so the system back does nothing.
     * Every other source goes through exitPage.
     */
    override fun onBackPressed() {
        if(1031 == source){
            return
        }
        exitPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus(this)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_palm_analysis)
        mBinding.lifecycleOwner = this
        val viewModel = fetchViewModel(this, PalmAnalysisViewModel::class.java)
        mRequestViewModel = fetchViewModel(this, RequestViewModel::class.java)

        // The title editor stays hidden until a result view is shown.
        setGone(mBinding.editLayout)

        val bmpPath = intent.getStringExtra(KEY_BITMAP_PATH)
        // The intent must carry a PalmBean under KEY_PALM_CODE, as start puts it. If it is missing
        // or of another type, the cast throws.
        palmBean = intent.getParcelableExtra<Parcelable>(KEY_PALM_CODE) as PalmBean
        palmCodes = palmBean.palmCode

        // Decoded to fit the screen size. If it returns null, the let blocks below skip setting
        // image data on both palm views.
        val decodeFile = ImageDecoder.decodeFile(
            bmpPath,
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.heightPixels
        )

        // Read before the saved-state block, which may overwrite it with the saved value.
        source = intent.from()

        mBinding.ivBack.setOnClickListener {
            StatTracker.createPrefixC().apply {
                withEvent("palm_info_back")
                tabName = "1"
            }.report(false)
            exitPage()
        }
        mBinding.tvTitle.setOnEditorActionListener { v, actionId, event ->
            val actionCode: Int = actionId and EditorInfo.IME_MASK_ACTION
            when (actionCode) {
                EditorInfo.IME_ACTION_DONE -> {
                    // The existing palmInfo is kept unless it is null or has no img_path; in those
                    // cases it is reloaded from local storage. It then stores the new title, saves
                    // it, hides the editor and posts the update event.
                    if (null != palmInfo) {
                        if(palmInfo?.img_path.isNullOrEmpty()){
                            palmInfo = PalmInfoBean.obtainFromLocal()
                        }
                    } else {
                        palmInfo = PalmInfoBean.obtainFromLocal()
                    }
                    title = mBinding.tvTitle.getText().toString()
                    palmInfo?.palm_title = title
                    palmInfo?.saveBeanToLocal()

                    setVisible(mBinding.ivEdit)
                    mBinding.tvTitle.setEnabled(false)
                    postEvent(PalmTitleUpdateEvent(title))
                }
            }
            // Returns true for every action, so the editor event is consumed even when it is not
            // DONE.
            return@setOnEditorActionListener true
        }
        mBinding.tvTitle.filters = arrayOf(InputLimiter.lengthFilter)
        // Makes the title editable again, opens the keyboard and puts the cursor after the last
        // character.
        mBinding.ivEdit.setOnClickListener {
            mBinding.tvTitle.setEnabled(true);
            mBinding.tvTitle.requestFocus();
            mBinding.tvTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mBinding.tvTitle.showKeyboard();
            setGone(mBinding.ivEdit);
            mBinding.tvTitle.setSelection(mBinding.tvTitle.getText().toString().length);
        }
        // restoreState falls back to the analysis state when the bundle lacks it. Only the result
        // state takes the early path: it shows the result views and key labels from local storage.
        // Its return skips the analysis setup, the fragment swap and the prediction observer.
        if (savedInstanceState != null) {
            restoreState = savedInstanceState.getString(
                KEY_RESTORE_STATE,
                KEY_RESTORE_STATE_ANALYSIS
            )
            source = savedInstanceState.from()

            if (restoreState == KEY_RESTORE_STATE_RESULT) {
                setVisible(mBinding.ivResultPalm)
                setVisible(mBinding.editLayout)

                decodeFile?.let {
                    mBinding.ivResultPalm.setPalmData(it, palmBean.mFingerPoints)
                }
                setGone(mBinding.ivPalmAnalysis)
                setGone(mBinding.movingPathView)
                checkResultReady()
                // This local PalmInfoBean shadows the palmBean field only within this block.
                val palmBean = PalmInfoBean.obtainFromLocal()
                palmBean?.let {
                    showPalmKeys(palmBean)
                }
                return
            }
        }


        decodeFile?.let {
            mBinding.ivResultPalm.setPalmData(it, palmBean.mFingerPoints)
            mBinding.ivPalmAnalysis.setPalmData(it, palmBean.mFingerPoints, PalmViewListener(this))
        }

        // The measure tag is set to false here and again in onDestroy.
        MMKV.defaultMMKV().encode(KEY_PALM_MEASURE_TAG, false)
        showFragment(mAnalysisFragment)

        palmInfo = PalmInfoBean.obtainFromLocal()
        // For source 1032, a saved non-empty title wins and any other case uses the default
        // string. Every other source always starts with the default string.
        if(source == 1032){
            title = if(null != palmInfo && (!palmInfo?.palm_title.isNullOrEmpty())){
                palmInfo?.palm_title?:resources.getString(R.string.my_palmistry)
            }else{
                resources.getString(R.string.my_palmistry)
            }
            mBinding.tvTitle.setText(title)
        }else{
            title = resources.getString(R.string.my_palmistry)
            mBinding.tvTitle.setText(title)
        }

        if (source == 1032) {
            // Source 1032 skips the analysis animation and shows the result at once. show is true
            // only when the feature is enabled and either no saved expert bean exists with a
            // premium user, or the cooldown has not expired. Example: enabled, no saved bean, not
            // premium, cooldown expired gives false.
            val bean = intent.getParcelableExtra<PalmPredictBean>(KEY_PALM_PREDICT_BEAN) as PalmPredictBean
            val show = ExpertSelectConfig.isEnabled &&
                ((MMKV.defaultMMKV().decodeParcelable("key_expert_select_data_bean", ExpertBean::class.java) == null &&
                    PayManager.instance.isPremium) || !ExpertSelectConfig.isCooldownExpired)

            val resultFragment = PalmResultFragment.createInstance(
                bean,
                bmpPath, palmBean,source,title,show
            )
            setGone(mBinding.movingPathView)
            setVisible(mBinding.ivResultPalm)
            setGone(mBinding.ivPalmAnalysis)
            setVisible(mBinding.editLayout)
            showFragment(resultFragment)
        } else {
            // For other sources the result arrives through this observer, which gets the image
            // path. The request itself is sent in onResume.
            mRequestViewModel.getPalmPredictLiveData().observe(
                this,
                PalmPredictObserver(
                    this,
                    bmpPath
                )
            )
        }

        if (source == 1031) {
            // For source 1031 only, this flag is set to true and never cleared here.
            MMKV.defaultMMKV().encode("key_palm_report_show", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterEventBus(this)
        MMKV.defaultMMKV().encode(KEY_PALM_MEASURE_TAG, false)
    }

    @Subscribe
    fun onPalmSaveEvent(event: PalmSaveEvent) {
        showPalmKeys(event.bean)
    }

    override fun onPause() {
        super.onPause()
        // Cancels job if one is set. Nothing in this class assigns it, so here it is always null.
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the prediction is
        // requested again and startTime is reset each time.
        requestPalmResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the analysis state only while the analysis fragment is visible. If the lazy
        // fragment has never been built, reading it here builds it, isVisible is false, and the
        // result state is saved.
        outState.putString(
            KEY_RESTORE_STATE, if (mAnalysisFragment.isVisible) {
                KEY_RESTORE_STATE_ANALYSIS
            } else {
                KEY_RESTORE_STATE_RESULT
            }
        )
        // Saved so the restore path in onCreate reads the same source.
        outState.from(source)
    }

    @Subscribe
    fun onSubPageQuitEvent(event: SubPageQuitEvent) {
        // Shows the back button again if either condition holds. This undoes the setInvisible that
        // showFragment applies for source 1031.
        if (event.hasSubEvent() || event.isSpecialConfig()) {
            setVisible(mBinding.ivBack)
        }
    }

    fun requestPalmResult() {
        startTime = System.currentTimeMillis()
        // The response reaches the PalmPredictObserver registered in onCreate, except on the paths
        // that skipped that registration.
        mRequestViewModel.loadPalmPredict(this, palmCodes)
    }

    /**
     * Set by showFragment each time the container changes and restored in onCreate. exitPage and
     * onSaveInstanceState read it.
     */
    private var restoreState = KEY_RESTORE_STATE_ANALYSIS
    private fun exitPage() {
        // The event's flag is true for every source except 1032.
        postEvent(PalmAnalysisFinishEvent(1032 != source))

        setGone(mBinding.ivPalmAnalysis)
        // In the result state, source 1030 reports an extra stat with entryName "2" for premium
        // users and "1" otherwise. Then MainActivity is started with a flag that is true only for
        // source 1031. In the analysis state the page reports and finishes.
        if (restoreState == KEY_RESTORE_STATE_RESULT) {
            if(1030 == source){
                StatTracker.createPrefixC().apply {
                    withEvent("palm_report_back")
                    entryName = if (PayManager.instance.isPremium) "2" else "1"
                    tabName = "5"
                }.report(false)
            }
            startActivity(MainActivity.createIntent(this,source == 1031))
        } else {
            StatTracker.createPrefixC().apply {
                withEvent("palm_info_back")
                tabName = "4"
            }.report(false)
            finish()
        }
    }

    /**
     * getSystemService here is the activity's own method, since this extension is declared inside
     * the activity.
     */
    private fun View.showKeyboard(){
        // 获取焦点
        if (this.requestFocus()) {
            // 显示键盘
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Shows the result only after every gate passes. A fragment must be stored and not yet added.
     * The analysis view must not have run its animation already. The path view must have reached
     * tag index 12, or palmCodes must be empty with the analysis fragment not interactive.
     * Example: index 5 with codes present waits; index 5 with no codes and not interactive
     * proceeds.
     */
    fun checkResultReady() {
        val fragment = resultFragment
        if(fragment == null || fragment.isAdded) {
            return
        }

        if(mBinding.ivPalmAnalysis.animateShowed){
            return
        }

        if (mBinding.movingPathView.mCurrentTagIndex < 12 &&
            (palmCodes.isNotEmpty() || mAnalysisFragment.interactive)) {
            return
        }
        // The callback runs after the animation. A birth value that is missing or empty, or a
        // gender of 0, opens the profile dialog instead of the result fragment.
        mBinding.ivPalmAnalysis.startAnimation {
            setGone(mBinding.movingPathView)
            setVisible(mBinding.ivResultPalm)
            setVisible(mBinding.editLayout)
            val birth = MMKV.defaultMMKV().decodeString("key_profile_birth")
            val gender = MMKV.defaultMMKV().decodeInt("key_profile_gender")
            if (birth == null || birth.isEmpty() || gender == 0) {
                ProfileAlertDialog().apply {
                    showDialog(supportFragmentManager)
                    setListener(ProfileAlertListener(this@PalmAnalysisActivity))
                }
            } else {
                showFragment(fragment)
            }
        }
    }

    /** Keeps the result fragment that checkResultReady shows once the analysis is done. */
    fun showFragmentFor(fragment: PalmResultFragment) {
        resultFragment = fragment
    }

    /**
     * showFragmentFor must have run first; the !! throws when resultFragment is still null.
     */
    override fun checkPalmCodesForShow() {
        showFragment(resultFragment!!)
    }

    fun checkPalmCodesForStart() {
        // With no palm codes, the analysis fragment enters its loading state with a refresh
        // action. Otherwise the path animation starts with a listener bound to this activity.
        if (palmCodes.isEmpty()) {
            mAnalysisFragment.startLoadingState(RefreshAnalysisAction(this))
        } else {
            mBinding.movingPathView.startMoving(PathAnimationListener(this))
        }
    }

    private fun showPalmKeys(palmBean: PalmInfoBean) {

        // Runs once the result view knows where its image is drawn. Each key's pX and pY are
        // multiplied by the rect's width/192 and height/192. x is then shifted by the rect's left
        // edge plus 48dp, and y by its top. Example: a rect 576 px wide gives ratioX 3, so pX 64
        // becomes left + 48dp + 192.
        mBinding.ivResultPalm.runWhenRectReady { view, imageRectF ->

            val width = mBinding.testView.width
            val height = mBinding.testView.height

            val ratioX = imageRectF.width() / 192f
            val ratioY = imageRectF.height() / 192f
            val offsetX = imageRectF.left + DisplayUtils.dpToPixels(48f)
            val offsetY = imageRectF.top
            // A null list becomes empty, so no dots or labels are drawn, but the key animation
            // still starts.
            val keys = palmBean.key_names ?: mutableListOf()

            // 标号圆点位置
            val points = mutableListOf<PointF>()

            // 文字绘制点位置
            val keyPoints = mutableListOf<PointF>()
            // palmStyle 0 counts as left. The four label anchors are fixed fractions of testView's
            // size, whatever the number of keys. The right-hand layout swaps the first and third
            // anchors. Example: testView 900x1200 on the left puts the first anchor at 300 px +
            // 15dp, 240.
            val isLeft = palmBean.palmStyle == 0
            if (isLeft) {
                keyPoints.add(PointF(width * 1f / 3 + DisplayUtils.dpToPixels(15f), height * 1f / 5))
                keyPoints.add(PointF(width * 2f / 3, height * 1f / 6))
                keyPoints.add(
                    PointF(
                        width * 2f / 3 - DisplayUtils.dpToPixels(15f),
                        height * 2f / 3 + DisplayUtils.dpToPixels(10f)
                    )
                )
                keyPoints.add(
                    PointF(
                        width * 1f / 3 + DisplayUtils.dpToPixels(35f),
                        height * 2f / 3 + DisplayUtils.dpToPixels(20f)
                    )
                )
            } else {
                keyPoints.add(
                    PointF(
                        width * 1f / 3 * 2 - DisplayUtils.dpToPixels(15f),
                        height * 2f / 3 + DisplayUtils.dpToPixels(10f)
                    )
                )
                keyPoints.add(PointF(width * 1f / 3 * 2, height * 1f / 6))
                keyPoints.add(PointF(width * 1f / 3 + DisplayUtils.dpToPixels(15f), height * 1f / 5))
                keyPoints.add(
                    PointF(
                        width * 1f / 3 + DisplayUtils.dpToPixels(35f),
                        height * 2f / 3 + DisplayUtils.dpToPixels(20f)
                    )
                )
            }

            val labels = mutableListOf<String?>()
            keys.forEach {
                // Produces one dot and one label per key, in the same order, so the indices line
                // up in setKeyData.
                points.add(PointF(offsetX + it.pX * ratioX, offsetY + it.pY * ratioY))
                labels.add(it.key)
            }

            mBinding.testView.apply {
                // White paint on a black background for the key labels.
                setPaintColor(0xFFFFFFFF.toInt())
                setBgColor(0xFF000000.toInt())
                setKeyData(points, keyPoints, isLeft, labels.toTypedArray<String?>())
                startKeyAnimation()
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // restoreState follows the type of the fragment being shown. Any other fragment counts as
        // the analysis state.
        restoreState =
            if (fragment is PalmResultFragment) KEY_RESTORE_STATE_RESULT else KEY_RESTORE_STATE_ANALYSIS
        if (restoreState == KEY_RESTORE_STATE_RESULT) {
            mBinding.movingPathView.resetStates()
            // setInvisible keeps the back button's layout space. onSubPageQuitEvent can make it
            // visible again.
            if(source == 1031){
                setInvisible(mBinding.ivBack)
            }
        }
        transaction.replace(R.id.fl_container, fragment)
        // Commits even after the state is saved, so a swap made then can be lost if the activity
        // is recreated.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        /**
         * Static accessors so callers can reach the binding and the PalmBean. Both are lateinit,
         * so calling them before onCreate sets them throws.
         */
        @JvmStatic
        fun getBinding(activity: PalmAnalysisActivity) = activity.mBinding

        @JvmStatic
        fun getPalmBean(activity: PalmAnalysisActivity) = activity.palmBean

        const val KEY_PALM_MEASURE_TAG = "palm_measure_tag"
        const val KEY_BITMAP_PATH = "key_bitmap_path"
        const val KEY_PALM_CODE = "key_palm_code"
        const val KEY_PALM_PREDICT_BEAN = "key_PalmPredictBean"
        private const val KEY_RESTORE_STATE = "key_restore_state"
        private const val KEY_RESTORE_STATE_RESULT = "key_restore_state_result"
        private const val KEY_RESTORE_STATE_ANALYSIS = "key_restore_state_analysis"

        /**
         * Puts the image path, PalmBean, prediction bean and source into the intent, always with
         * request code 1004. A shared-element transition on the given view is used only when a
         * view is passed and the API level is at least Lollipop.
         */
        fun start(
            activity: Activity, source: Int, bmpPath: String, view: View?,
            palmBean: PalmBean, predictBean: PalmPredictBean
        ) {
            val intent = Intent(activity, PalmAnalysisActivity::class.java)
            intent.putExtra(KEY_BITMAP_PATH, bmpPath)
            intent.putExtra(KEY_PALM_CODE, palmBean)
            intent.putExtra(KEY_PALM_PREDICT_BEAN, predictBean)
            intent.from(source)

            if (view == null) {
                activity.startActivityForResult(intent, 1004)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val option = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        view,
                        activity.getString(R.string.palm_image_transition_name)
                    )
                    activity.startActivityForResult(intent, 1004, option.toBundle())
                } else {
                    activity.startActivityForResult(intent, 1004)
                }
            }
        }
    }
}

/**
 * Implemented by PalmAnalysisActivity to put its stored result fragment on screen.
 */
interface ResultShowAction {
    fun checkPalmCodesForShow()
}
