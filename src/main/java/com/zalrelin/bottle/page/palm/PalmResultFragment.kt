/*
 * Shows a palm-reading result, sorts its items into three tabbed lists and saves a summary record.
 * createInstance packs the inputs into arguments, onCreateView reads the report type, and
 * onViewCreated splits the items by code prefix, wires the tabs and adapter, and sets whether the
 * VIP and expert panels show. For types 1030 and 1031 it builds a new PalmInfoBean with four keyed
 * points; for 1032 it only retitles the stored one. Event-bus handlers and updateVipLayout redo
 * the layout when purchase, expert choice or title change. MMKV flags carry state between calls
 * and sessions.
 */
package com.zalrelin.bottle.page.palm

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.model.SubSuccessEvent
import event.PalmAnalysisFinishEvent
import event.PalmSaveEvent
import event.PalmTitleUpdateEvent
import app.dialog.Noop
import app.dialog.UnlockDialogHelper
import app.expert.select.ExpertSelectConfig
import app.expert.select.ExpertSelectEvent
import app.palm.listener.ExpertSchemeRunnable
import app.palm.listener.SaveResultCallback
import app.subscribe.SubPageLauncher
import app.subscribe.SubPageQuitEvent
import app.util.PalmKeyHelper
import app.util.Timing
import app.util.ToastHelper
import app.quiz.StatTracker
import app.analysis.util.postEvent
import app.analysis.util.registerEventBus
import app.analysis.util.setGone
import app.analysis.util.setInvisible
import app.analysis.util.setVisible
import app.analysis.util.unregisterEventBus
import app.config.domain.GameLevelConfigs.shareImage
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentPalmResultBinding
import com.zalrelin.bottle.mvvm.bean.ExtBean
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.page.palm.viewmodel.PalmAnalysisViewModel
import com.zalrelin.bottle.page.pd.ExpertBean
import com.zalrelin.bottle.page.pd.ExpertSchemeActivity
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Must be hosted in PalmAnalysisActivity, because palmAnalysis casts appActivity to it. Clicks go
 * through the fragment's own onClick.
 */
class PalmResultFragment : BaseFragment(), View.OnClickListener {

    private var isExpert = false
    /**
     * Public and set when the expert panel is clicked. The delayed auto-open in the purchase and
     * Noop handlers checks it and is skipped if the user already opened the expert page.
     */
    var expertOpened = false
    private var isVip = false
    /**
     * True when a prefix-200 item matches the "free_palm_id" value that onGoToGPEvent saved
     * earlier.
     */
    private var hasFreePalm = false
    private var expertSelected = false
    private lateinit var dataBinding: FragmentPalmResultBinding
    private var adapter: PalmResultAdapter? = null
    private lateinit var mPalmPredictBean: PalmPredictBean
    private lateinit var mPalmInfo: PalmBean
    private var imgPath = ""
    // Campaign type stored in the arguments (1030, 1031 or 1032)
    var reportType: Int = 1030
    private val palmContents = ArrayList<PalmPredictBean.PalmContent>()
    private val fingerContents = ArrayList<PalmPredictBean.PalmContent>()
    private val fingerPrintContents = ArrayList<PalmPredictBean.PalmContent>()
    /**
     * Aliases one of the three lists below rather than copying it, so the adapter and save/share
     * see the selected tab's list.
     */
    private var currentContents = ArrayList<PalmPredictBean.PalmContent>()
    private val palmPositions = SparseIntArray()
    private val fingerPositions = SparseIntArray()
    private val fingerPrintPositions = SparseIntArray()
    private var currentPositions = SparseIntArray()
    /**
     * The selected tab's radio id, passed on to save and render so the output matches the tab.
     */
    private var checkedId = R.id.rb_palm
    /**
     * True while the result is locked. The tab listener redraws the VIP layout only in that state.
     */
    private var layoutExpanded = true
    private var title = ""

    companion object {
        /**
         * Arguments are read back by key in onViewCreated. The report type goes through the Bundle
         * from extension and is read in onCreateView.
         */
        fun createInstance(resultList: PalmPredictBean, imgPath: String, palmBean: PalmBean, reportType: Int,
                           title: String, isExpert: Boolean): PalmResultFragment {
            val palmResultFragment = PalmResultFragment()
            val bundle = Bundle()
            bundle.putString("palm_img_tag", imgPath)
            bundle.putParcelable("palm_result_data_tag", resultList)
            bundle.putParcelable("palm_info", palmBean)
            bundle.putBoolean("isExpert", isExpert)
            bundle.putString("report_title", title)
            bundle.from(reportType)
            palmResultFragment.arguments = bundle
            return palmResultFragment
        }
    }

    /**
     * Casts on each access, so it fails if the host activity is of another type.
     */
    private val palmAnalysis
        get() = (appActivity as PalmAnalysisActivity).mPalmResultOperator

    @Subscribe
    fun onSubPageQuitEvent(subPageQuitEvent: SubPageQuitEvent) {
        // The unlock dialog is shown only when the quit event reports neither a subscription nor a
        // special config.
        if (subPageQuitEvent.hasSubEvent() || subPageQuitEvent.isSpecialConfig()) return
        UnlockDialogHelper.showUnlockDialog(activity as FragmentActivity, "ENTRANCE_PALM")
    }

    /**
     * Runs after a purchase succeeds. It refreshes VIP state and layout, then either shows the
     * expert panel (and opens expert selection after 5 s unless the user already opened it) or
     * reveals the tabs.
     */
    @Subscribe
    fun onSubscribeMessage(subscriberEvent: SubSuccessEvent) {
        isVip = PayManager.instance.isPremium
        updateVipLayout()
        adapter?.notifyDataSetChanged()
        if (ExpertSelectConfig.isEnabled) {
            isExpert = true
            dataBinding.expertLayout.visibility = View.VISIBLE
            // The check-then-write leaves the flag true either way; it marks that the expert page
            // has been reached.
            if (!MMKV.defaultMMKV().decodeBool("key_has_enter_expert_page")) {
                MMKV.defaultMMKV().encode("key_has_enter_expert_page", true)
            }
            postDelayedToHandler({
                if (!expertOpened) {
                    ExpertSchemeActivity.startSelect(appActivity, reportType)
                }
            }, 5000L)
        } else {
            dataBinding.radioGroup.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onGoToGPEvent(event: Noop) {
        // Saves the string form of the first item whose code starts with 200. onViewCreated
        // compares against it on the next result to set hasFreePalm. Items with a null code are
        // skipped by the safe call.
        for (palmContent in palmContents) {
            val id = palmContent.code?.substring(0, 3)
            if ("200" == id) {
                MMKV.defaultMMKV().encode("free_palm_id", palmContent.toString())
                break
            }
        }
        // Same unlocked layout as updateVipLayout's unlocked branch, applied without checking VIP.
        dataBinding.container.setVisible()
        layoutExpanded = false
        dataBinding.ivVip.setVisible()
        dataBinding.palmRecycle.layoutParams.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dataBinding.container.showPartialStartHeight(300)
        adapter?.notifyDataSetChanged()
        if (ExpertSelectConfig.isEnabled) {
            isExpert = true
            dataBinding.expertLayout.visibility = View.VISIBLE
            if (!MMKV.defaultMMKV().decodeBool("key_has_enter_expert_page")) {
                MMKV.defaultMMKV().encode("key_has_enter_expert_page", true)
            }
            postDelayedToHandler({
                if (!expertOpened) {
                    ExpertSchemeActivity.startSelect(appActivity, reportType)
                }
            }, 5000L)
        } else {
            dataBinding.radioGroup.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onPalmTitleUpdate(event: PalmTitleUpdateEvent) {
        // Only the field changes. Later save, share and stored-record updates pick up the new
        // title.
        title = event.newTitle
    }

    @Subscribe
    fun onExpertSelect(event: ExpertSelectEvent) {
        // Switches the expert button text so the next panel click opens the waiting page instead
        // of selection.
        expertSelected = true
        dataBinding.tvExpert.setText(R.string.expert_button_has_select)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A report type found in savedInstanceState is read second, so it wins over the argument.
        arguments?.let { reportType = it.from() }
        savedInstanceState?.let { reportType = it.from() }
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_palm_result, container, false)
        return dataBinding.root
    }

    /**
     * Reports the view with the report type, VIP state and tab visibility. Call it only after
     * onCreateView, since it reads dataBinding.
     */
    override fun onResume() {
        super.onResume()
        isVip = PayManager.instance.isPremium
        var time = ""
        // For 1032 with a stored expert choice, time is the remaining wait in whole minutes,
        // floored at 0. Example: interval 30 and 12 minutes since the stored timestamp gives "18";
        // after 40 minutes it gives "0". Otherwise time stays empty.
        if (reportType == 1032) {
            MMKV.defaultMMKV().decodeParcelable("key_expert_select_data_bean", ExpertBean::class.java)?.let {
                val timeStamp = MMKV.defaultMMKV().decodeLong("key_expert_select_timestamp")
                time = Math.max(ExpertSelectConfig.intervalMinutes - TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - timeStamp), 0L).toString()
            }
        }
        StatTracker.createPrefixC().apply {
            withEvent("palm_report")
            entryName = if (reportType == 1031) "2" else "1"
            tabName = if (isVip) "2" else "1"
            // "2" means the tabs are visible, "1" means hidden or gone.
            markName = if (dataBinding.radioGroup.visibility != View.VISIBLE) "1" else "2"
            locationName = time
            report(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroy.
        registerEventBus(this)
        isVip = PayManager.instance.isPremium
        getViewModel(PalmAnalysisViewModel::class.java)
        dataBinding.btnGetResult.setOnClickListener(this)
        dataBinding.ivQuizHome.setOnClickListener(this)
        dataBinding.ivQuizSave.setOnClickListener(this)
        dataBinding.ivQuizShare.setOnClickListener(this)
        dataBinding.expertLayout.setOnClickListener(this)
        // The casts throw if an argument is missing, so createInstance must have been used.
        mPalmPredictBean = arguments?.getParcelable<PalmPredictBean>("palm_result_data_tag") as PalmPredictBean
        mPalmInfo = arguments?.getParcelable<PalmBean>("palm_info") as PalmBean
        isExpert = arguments?.getBoolean("isExpert") ?: false
        imgPath = arguments?.getString("palm_img_tag") as String
        val count = mPalmPredictBean.data?.size ?: 0
        // Routes each item by the first three characters of its code. substring(0, 3) needs at
        // least three characters. Null or empty codes and unlisted prefixes are dropped.
        for (i in 0 until count) {
            val code = if (mPalmPredictBean.data != null && mPalmPredictBean.data!![i] != null) mPalmPredictBean.data!![i].code else null
            if (code != null && code.isNotEmpty()) {
                val content = if (mPalmPredictBean.data == null || mPalmPredictBean.data!![i] == null) PalmPredictBean.PalmContent() else mPalmPredictBean.data!![i]
                when (code.substring(0, 3)) {
                    "200" -> {
                        palmContents.add(content)
                        // Reassigned for every prefix-200 item, so the last such item decides.
                        hasFreePalm = content.toString() == MMKV.defaultMMKV().decodeString("free_palm_id")
                        // Same as isExpert || (hasFreePalm && !isCooldownExpired): a matched free
                        // palm forces expert mode until the cooldown expires.
                        isExpert = isExpert || !(!hasFreePalm || ExpertSelectConfig.isCooldownExpired)
                    }
                    "101" -> {
                        fingerContents.add(content)
                    }
                    "110" -> {
                        fingerContents.add(content)
                    }
                    "120" -> {
                        fingerContents.add(content)
                    }
                    "130" -> {
                        fingerContents.add(content)
                    }
                    "140" -> {
                        fingerContents.add(content)
                    }
                    "000" -> {
                        fingerPrintContents.add(content)
                    }
                    "010" -> {
                        fingerPrintContents.add(content)
                    }
                    "020" -> {
                        fingerPrintContents.add(content)
                    }
                    "031" -> {
                        fingerPrintContents.add(content)
                    }
                    "042" -> {
                        fingerPrintContents.add(content)
                    }
                }
            }
        }
        // One shared accuracy item is appended to the end of all three lists, so each tab ends
        // with it.
        val accuracy = PalmPredictBean.PalmContent()
        accuracy.code = "accuracy_code"
        fingerContents.add(accuracy)
        fingerPrintContents.add(accuracy)
        palmContents.add(accuracy)

        // Swaps the list and position map the adapter shows and records the tab. While locked it
        // reapplies updateVipLayout.
        dataBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_palm -> {
                    currentContents = palmContents
                    currentPositions = palmPositions
                    this@PalmResultFragment.checkedId = R.id.rb_palm
                }
                R.id.rb_finger -> {
                    currentContents = fingerContents
                    currentPositions = fingerPositions
                    this@PalmResultFragment.checkedId = R.id.rb_finger
                }
                R.id.rb_finger_print -> {
                    currentContents = fingerPrintContents
                    currentPositions = fingerPrintPositions
                    this@PalmResultFragment.checkedId = R.id.rb_finger_print
                }
            }
            adapter?.updateData(currentContents, currentPositions)
            if (layoutExpanded) updateVipLayout()
        }
        // Starts on the palm tab; checkedId already defaults to rb_palm.
        currentContents = palmContents
        title = arguments?.getString("report_title") as String
        adapter = PalmResultAdapter(currentContents, expandable = true, fadeEnabled = false,
                contentStyle = reportType)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dataBinding.palmRecycle.apply {
            this.layoutManager = layoutManager
            adapter = this@PalmResultFragment.adapter
            isNestedScrollingEnabled = false
            // No item animator, so updateData on a tab switch redraws without change animations.
            itemAnimator = null
        }
        MMKV.defaultMMKV().encode("palm_measure_tag", true)
        // Sets up the unlocked layout first. updateVipLayout just below then hides the VIP badge
        // again if the user is not unlocked.
        dataBinding.container.setVisible()
        dataBinding.btnGetResult.setGone()
        dataBinding.viewBackground.setGone()
        dataBinding.ivVip.setVisible()
        dataBinding.palmRecycle.layoutParams.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dataBinding.container.showPartialStartHeight(300)
        updateVipLayout()
        // Expert mode replaces the tabs with the expert panel. For a VIP user reaching it the
        // first time, the flag is set and ExpertSchemeRunnable runs after 5 s.
        if (isExpert) {
            dataBinding.expertLayout.visibility = View.VISIBLE
            dataBinding.radioGroup.visibility = View.GONE
            if (isVip) {
                val enterAlertPage : Boolean
                if (!MMKV.defaultMMKV().decodeBool("key_has_enter_expert_page")) {
                    MMKV.defaultMMKV().encode("key_has_enter_expert_page", true)
                    enterAlertPage = true
                } else {
                    enterAlertPage = false
                }
                if (enterAlertPage) {
                    postDelayedToHandler(ExpertSchemeRunnable(this), 5000L)
                }
            }
        } else {
            dataBinding.expertLayout.visibility = View.GONE
            dataBinding.radioGroup.visibility = View.VISIBLE
            // Non-VIP users without a free palm see no tabs. A stored expert choice on a 1032
            // report shows them again below.
            if (!isVip && !hasFreePalm) dataBinding.radioGroup.setGone()
            if (MMKV.defaultMMKV().decodeParcelable("key_expert_select_data_bean", ExpertBean::class.java) != null && reportType == 1032) {
                // The completion toast is shown once across sessions, guarded by its own flag.
                if (!MMKV.defaultMMKV().decodeBool("key_has_show_full_result")) {
                    ToastHelper.show(R.string.expert_result_finish_hint)
                    MMKV.defaultMMKV().encode("key_has_show_full_result", true)
                }
                dataBinding.radioGroup.visibility = View.VISIBLE
            }
        }
        // Types other than 1032 clear the stored expert choice and timestamp. A later 1032 report
        // then starts with none, which updateVipLayout and onResume both read.
        if (reportType == 1032) {
            expertSelected = MMKV.defaultMMKV().decodeParcelable("key_expert_select_data_bean", ExpertBean::class.java) != null
            if (expertSelected)
                dataBinding.tvExpert.setText(R.string.expert_button_has_select)
        } else {
            MMKV.defaultMMKV().encode("key_expert_select_timestamp", 0)
            MMKV.defaultMMKV().remove("key_expert_select_data_bean")
        }
        when(reportType) {
            // Builds a new saved record from the current result, stores it locally and announces
            // it with PalmSaveEvent.
            1030, 1031 -> {
                val palmInfoBean = PalmInfoBean().apply {
                    img_path = imgPath
                    date = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                    mFingerPoints = mPalmInfo.mFingerPoints
                    // Needs at least 20 finger points. Style is 0 when point 19 lies right of
                    // point 1 on x, else 1.
                    palmStyle = if (mPalmInfo.fingerPointsList[19].pointX > mPalmInfo.fingerPointsList[1].pointX) 0 else 1
                }
                var birth = ""
                PalmKeyHelper.getPalmCbKey(1001, "")

                val profileBirth = MMKV.defaultMMKV().decodeString("key_profile_birth")
                        .let { x -> if (x.isNullOrEmpty()) "" else x }
                // Drop the year part of the stored birthday
                val birthday = if (profileBirth.length >= 5) profileBirth.substring(5, profileBirth.length) else ""
                val keys = ArrayList<PalmInfoBean.PalmKeysInfo>()
                // Pairs each finger point index with a key type. The keys are filled in order 0,
                // 1, 2, so birth holds the first key when index 1 is compared against it.
                val catchIndex = arrayOf(1, 10, 19)
                val typeIndex = arrayOf(1003, 1003, 1001)
                for (i in catchIndex.indices) {
                    val keysInfo = PalmInfoBean.PalmKeysInfo()
                    when {
                        i == 1 -> {
                            // The second key must differ from the first one
                            val key = PalmKeyHelper.getPalmCbKey(typeIndex[i], birthday)
                            if (key == birth) {
                                // resolveUniqueText asks for new keys until one differs from the
                                // first.
                                keysInfo.key = resolveUniqueText(typeIndex[i], birthday, birth)
                            } else {
                                keysInfo.key = key
                            }
                        }
                        i == 0 -> {
                            birth = PalmKeyHelper.getPalmCbKey(typeIndex[i], birthday)
                            keysInfo.key = birth
                        }
                        else -> {
                            keysInfo.key = PalmKeyHelper.getPalmCbKey(typeIndex[i], birthday)
                        }
                    }
                    val mm = mPalmInfo.fingerPointsList[catchIndex[i]] as PalmPointsBean
                    keysInfo.pX = mm.pointX
                    keysInfo.pY = mm.pointY
                    keys.add(keysInfo)
                }
                // 第四个点设置
                val keysInfo = PalmInfoBean.PalmKeysInfo()
                val forth = PalmKeyHelper.getPalmCbKey(1002, birthday)
                keysInfo.key = forth
                // Takes the middle wisdom point, rounding down. Five points give index (5-1)/2 =
                // 2, four points give 1. The list must not be empty.
                val fourth = mPalmInfo.mPalmWisdomPoints[(mPalmInfo.mPalmWisdomPoints.size - 1) / 2] as PalmPointsBean
                keysInfo.pX = fourth.pointX
                keysInfo.pY = fourth.pointY
                keys.add(keysInfo)
                palmInfoBean.key_names = keys
                palmInfoBean.palm_scores = palmInfoBean.getScore(mPalmInfo.radarPalmCode)
                palmInfoBean.palm_names = resources.getStringArray(R.array.radar_palm_names).run {
                    when(size) {
                        0 -> emptyList<String>()
                        1 -> listOf(get(0))
                        else -> ArrayList(asList())
                    }
                } as ArrayList<String>
                // Reads the ext text of each item that has a code. Every non-empty parse replaces
                // palm_analysis, so the last such item decides.
                mPalmPredictBean.data?.let { data ->
                    var ii = 0
                    while (data.size > ii) {
                        data[ii].code?.let { code ->
                            if (code.startsWith("")) {
                                with(ExtBean.Companion.genExtBean(data[ii].ext ?: "")) {
                                    if (isEmpty()) return@with
                                    val palmScores = ArrayList<PalmInfoBean.PalmAnalyse>()
                                    if (isNotEmpty()) {
                                        for(x in 0 until size) {
                                            // Each parsed entry becomes a name and a float score.
                                            PalmInfoBean.PalmAnalyse().apply {
                                                name = "${this@with[x].name}"
                                                score = this@with[x].score.toFloat()
                                            }.let { palmScores.add(it) }
                                        }
                                    }
                                    palmInfoBean.palm_analysis = palmScores
                                }
                            }
                        }
                        ii++
                    }
                }
                palmInfoBean.predit_info = mPalmPredictBean
                palmInfoBean.palm_bean = mPalmInfo
                palmInfoBean.palm_title = title
                palmInfoBean.saveBeanToLocal()
                postEvent(PalmSaveEvent(palmInfoBean))
            }
            1032 -> {
                // If no stored record exists, nothing is saved or posted.
                PalmInfoBean.obtainFromLocal()?.run {
                    palm_title = title
                    saveBeanToLocal()
                    postEvent(PalmSaveEvent(this@run))
                }
            }
        }
        // Type 1032 does not post the finish event here.
        if (reportType != 1032) postEvent(PalmAnalysisFinishEvent(true))
    }

    private fun updateVipLayout() {
        // Unlocked means VIP, or a 1032 report with a stored expert choice.
        val unlocked = isVip || (reportType == 1032 && MMKV.defaultMMKV().decodeParcelable("key_expert_select_data_bean", ExpertBean::class.java) != null)
        dataBinding.container.setVisible()
        if (unlocked) {
            // Unlocked shows the VIP badge with the list at full width and wrapped height, first
            // shown at 300 partial height. Locked keeps layoutExpanded true and hides the badge
            // but keeps its space.
            layoutExpanded = false
            dataBinding.ivVip.setVisible()
            dataBinding.palmRecycle.layoutParams.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dataBinding.container.showPartialStartHeight(300)
        } else {
            layoutExpanded = true
            dataBinding.ivVip.setInvisible()
        }
    }

    /**
     * Asks PalmKeyHelper again with the same arguments until the key differs from forth. It
     * returns on the first key that differs.
     */
    private fun resolveUniqueText(taskId: Int, i: String, forth: String) : String {
        val last = PalmKeyHelper.getPalmCbKey(taskId, i)
        return if (last == forth) {
            resolveUniqueText(taskId, i, forth)
        } else {
            last
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun onClick(v: View?) {
        // Ignore clicks that follow the previous one within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - Timing.lastClickTime
        // A click 1 to 499 ms after the last accepted one is ignored and does not move
        // lastClickTime. Example: accepted at 1000, 1300 ignored, 1600 accepted because 600 ms
        // have passed. Intervals of 0 or less are accepted. Timing is shared, so a click in
        // another screen also counts.
        val lastClick = if (0L < interval && interval < 500) {
            true
        } else {
            Timing.lastClickTime = currentTimeMillis
            false
        }
        if (lastClick) return
        when(v?.id) {
            R.id.btn_get_result -> {
                StatTracker.createPrefixC().apply {
                    withEvent("sub_palm_tap")
                    report(true)
                }
                // Report type 1031 opens the subscription page with the guide entrance; all others
                // use the palm entrance.
                SubPageLauncher.launch(appActivity, if (1031 == reportType) SubEntrance.PALM_GUIDE else SubEntrance.PALM)
            }
            R.id.iv_quiz_home -> {
                StatTracker.createPrefixC().apply {
                    withEvent("test_result_back")
                    locationName = "2"
                    report(false)
                }
                StatTracker.createPrefixC().apply {
                    withEvent("palm_report_back")
                    tabName = if (!isVip) "1" else "2"
                    markName = "1"
                    report(false)
                }
                // Posts true for every type except 1032 and closes the host activity after
                // starting the main screen.
                startActivity(MainActivity.createIntent(appActivity, reportType == 1031))
                postEvent(PalmAnalysisFinishEvent(reportType != 1032))
                appActivity.finish()
            }
            R.id.iv_quiz_save -> {
                StatTracker.createPrefixC().apply {
                    withEvent("test_result_down")
                    locationName = "2"
                    report(false)
                }
                // toList passes a copy of the current tab's items. Later tab switches do not
                // change what is saved.
                palmAnalysis.requestSave(activity as AppCompatActivity, currentContents.toList(), mPalmInfo.mFingerPoints, imgPath, checkedId, title, SaveResultCallback(this), isExpert)
            }
            R.id.iv_quiz_share -> {
                StatTracker.createPrefixC().apply {
                    withEvent("test_result_share")
                    locationName = "2"
                    report(false)
                }
                val resultOperator = palmAnalysis
                val appCompatActivity = activity as AppCompatActivity
                // Renders the same inputs as save, with the extra flag true, to a file and shares
                // that file.
                shareImage(appCompatActivity, resultOperator.renderResultToFile(appCompatActivity, currentContents.toList(),
                        mPalmInfo.mFingerPoints, imgPath, true, checkedId, title, isExpert))
            }
            R.id.expert_layout -> {
                // Marks the panel as opened so no pending delayed auto-open starts expert
                // selection. It opens the waiting page if an expert was already chosen, otherwise
                // selection.
                expertOpened = true
                if (expertSelected) {
                    ExpertSchemeActivity.startWaiting(appActivity, reportType)
                } else {
                    ExpertSchemeActivity.startSelect(appActivity, reportType)
                }
                StatTracker.createPrefixC().apply {
                    withEvent("palm_result_expert")
                    entryName = if (reportType == 1031) "2" else "1"
                    tabName = if (expertSelected) "2" else "1"
                    report(false)
                }
            }
        }
    }

}
