/*
 * Shows the palm reading stored on the device in a page that either prompts for a first capture or
 * draws the saved hand photo, a radar chart of scores and three starred analysis rows.
 * refreshPalmView reloads PalmInfoBean from local storage and redraws everything; it runs when the
 * view is created, when a palm-analysis-finish event arrives and after a delete. Each reload also
 * posts to the activity-scoped MineStateViewModel whether the record is empty. When that model's
 * delete LiveData reports the delete state as true, a confirmation dialog is shown. The click
 * handler saves or shares through a helper owned by the host MainActivity, or opens capture or the
 * full analysis.
 */
package com.zalrelin.bottle.page.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.test.seekme.R
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentMyPalmBinding
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.zalrelin.bottle.page.palm.PalmAnalysisActivity
import com.zalrelin.bottle.page.palm.PalmCaptureActivity
import com.zalrelin.bottle.widget.PaperConstraintLayout
import com.zalrelin.bottle.widget.RadarView
import com.zalrelin.bottle.widget.ThemeTextView
import com.main.page.MainActivity
import app.analysis.util.AppUtils
import app.config.domain.GameLevelConfigs
import app.mine.MineStateData
import app.mine.PalmDialogConfirmListener
import app.mine.PalmDialogDismissListener
import app.mine.PalmKeyPlotter
import app.palm.listener.save.PalmImageSaver
import app.palm.listener.save.SaveResultHost
import app.quiz.StatTracker
import app.util.ImageDecoder
import app.util.ToastHelper
import event.PalmAnalysisFinishEvent
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class MyPalmFragment : BaseFragment(),View.OnClickListener {

    /**
     * Listener passed to saveToGallery; the click handler's implementation shows a saved or failed
     * toast based on the support flag.
     */
    interface SaveCallback : SaveResultHost.SaveResultListener {
        fun onSaveFinished(support: Boolean)
    }

    lateinit var binding: FragmentMyPalmBinding

    /**
     * Passed unchanged as the source argument when the content area opens PalmAnalysisActivity.
     */
    var sourceType :Int = 1032

    /**
     * Taken from the host activity's ViewModelProviders, so it is shared with the activity and
     * other fragments it hosts; it stays null if the fragment has no activity when the view is
     * created.
     */
    var viewModel: MineStateViewModel? = null

    /**
     * 本地手相信息
     */
    var palmInfo: PalmInfoBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subscription lasts while the view does, so analysis-finish events reload the stored
        // palm data into it; a new view reloads it in onViewCreated.
        AppUtils.registerEventBus(this)
        // The binding is created on every new view, so binding must not be touched before
        // onCreateView or after the view is gone.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_palm, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe
    fun onPalmAnalysisFinish(event: PalmAnalysisFinishEvent) {
        refreshPalmView()
        // Runs after refreshPalmView so the key animation starts on the data just reloaded.
        binding.palmKeyAnimView.setOnDrawState(1000)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reposts the empty flag on each resume so the shared state matches the record held here,
        // even if it changed while paused.
        viewModel?.postDataEmptyState(MineStateViewModel.STATE_DELETE, palmInfo?.img_path.isNullOrEmpty())
        palmInfo?.let {
            if (!it.img_path.isNullOrEmpty()) {
                // The plotter only runs once the analysis view reports its rect ready, and only
                // when a stored image path exists.
                binding.palmHomeAnalysisView.runWhenRectReady(PalmKeyPlotter(this))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before refreshPalmView below, or the first empty-state post would be dropped by
        // the null-safe call.
        activity?.let { viewModel = ViewModelProviders.of(it).get(MineStateViewModel::class.java) }


        val headerPaper = requireView().findViewById<PaperConstraintLayout>(com.zalrelin.bottle.R.id.paperLayout);
        // Shows the header paper fully, at progress 1.
        headerPaper.setPageProgress(1f)

        refreshPalmView();
        binding.ivQuizSave.setOnClickListener(this)
        binding.ivQuizAgain.setOnClickListener(this)
        binding.ivQuizShare.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);

        viewModel?.deleteActionLiveData?.observe(this, Observer {
            run {
                var mineStateData = it as MineStateData
                // Only delete-state messages whose value is true open the dialog; false or other
                // targets are ignored.
                if (MineStateViewModel.STATE_DELETE == mineStateData.target) {
                    if (mineStateData.value) {
                        deleteDialog.showDialog(childFragmentManager)
                    }
                }
            }
        })
    }

    /**
     * Built on first use and then reused, so getString needs an attached context the first time it
     * is shown; it cannot be cancelled by back or outside touch.
     */
    private val deleteDialog: PalmAlertDialog by lazy {
        val content: PalmAlertDialog.DialogContent = PalmAlertDialog.DialogContent()
        content.title = getString(R.string.dialog_delete_title)
        content.positiveText = getString(R.string.sure)
        content.positiveClickListener = PalmDialogDismissListener(this)
        content.negativeText = getString(R.string.cancel)
        content.negativeClickListener = PalmDialogConfirmListener()
        PalmAlertDialog().apply {
            this.dialogContent = content
            setCancelable(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView, so no events reach a fragment whose view
        // has been destroyed.
        AppUtils.unregisterEventBus(this)
    }

    fun refreshPalmView() {

        // Always re-reads storage, replacing whatever palmInfo held, including a bean set by
        // deletePalm.
        palmInfo = PalmInfoBean.obtainFromLocal()
        viewModel?.postDataEmptyState(MineStateViewModel.STATE_DELETE, palmInfo?.img_path.isNullOrEmpty())
        // A null record and a record with an empty image path both show the blank layout and skip
        // all drawing below.
        if (palmInfo == null || palmInfo?.img_path.isNullOrEmpty()) {
            binding.paperLayout.visibility = View.GONE
            binding.blankLayout.visibility = View.VISIBLE
            // The capture button is wired only in the empty case.
            binding.startNow.setOnClickListener { PalmCaptureActivity.launch(it.context) }
            return
        } else {
            binding.paperLayout.visibility = View.VISIBLE
            binding.blankLayout.visibility = View.GONE
        }
        requireView().findViewById<ThemeTextView>(com.zalrelin.bottle.R.id.tv_date).setText(palmInfo?.date)
        binding.tvTitle.setText(palmInfo?.palm_title)

        val imgPath = palmInfo?.img_path ?: ""



        val app = AppUtils.getApp(this)
        val screenWidth = app.getResources().getDisplayMetrics().widthPixels
        val screenHeight = app.getResources().getDisplayMetrics().heightPixels

        // Decoded at screen-size bounds; if decoding fails, the analysis view keeps its previous
        // data.
        val sourceBitmap = ImageDecoder.decodeFile(imgPath, screenWidth, screenHeight)
        if (sourceBitmap != null) {
            // Without stored finger points, a zeroed array of 46 floats is passed.
            val points = palmInfo?.mFingerPoints ?: FloatArray(46)
            binding.palmHomeAnalysisView.setPalmData(sourceBitmap, points)
        }


        var palmNames = palmInfo?.palm_names?.toTypedArray()
        var palmScores = palmInfo?.palm_scores?.toTypedArray()

        val radarView =
        requireView().findViewById<RadarView>(com.zalrelin.bottle.R.id.radarView);

        radarView.setTitles(palmNames)
        // Default labels for six axes; each stored score replaces the entry at its own index, so
        // with two scores only the first two change.
        val values = arrayOf("5", "3", "4", "2", "5", "2.5")
        palmScores?.let {
            for (i in it.indices) {
                // One decimal for the label, e.g. a score of 3.456 becomes "3.5".
                values[i] = String.format(Locale.US, "%.1f", it[i])
            }
        }
        radarView.setValues(values)

        // Chart values sit on a 0 to 100 scale; the defaults are the label defaults times 20.
        val vals = doubleArrayOf(100.0, 60.0, 80.0, 70.0, 100.0, 50.0)

        palmScores?.let {
            for (i in it.indices) {
                // Scores are scaled by 20 and rounded to two decimals, e.g. 3.456 gives 69.12.
                vals[i] = String.format(Locale.US, "%.2f", it[i]*20).toDouble()
            }
        }

        radarView.setData(vals)
        radarView.refresh()

        // Missing analysis entries fall back to an empty title.
        var palm_one_name = palmInfo?.palm_analysis?.getOrNull(0)?.name ?: ""

        binding.titleOne.setText(palm_one_name)
        var palm_two_name = palmInfo?.palm_analysis?.getOrNull(1)?.name ?: ""

        binding.titleTwo.setText(palm_two_name)
        var palm_three_name = palmInfo?.palm_analysis?.getOrNull(2)?.name ?: ""
        binding.titleThree.setText(palm_three_name)

        // Missing analysis entries fall back to a score of 5.0.
        var palm_one_score = palmInfo?.palm_analysis?.getOrNull(0)?.score ?: 5.0f

        binding.starOne.setStarCounts(palm_one_score)

        var palm_two_score = palmInfo?.palm_analysis?.getOrNull(1)?.score ?: 5.0f

        binding.starTwo.setStarCounts(palm_two_score)
        var palm_three_Score= palmInfo?.palm_analysis?.getOrNull(2)?.score ?: 5.0f

        binding.starThree.setStarCounts(palm_three_Score)

    }

    fun deletePalm() {
        // Does nothing when no record was loaded; otherwise it saves a new PalmInfoBean over the
        // stored one, redraws from storage and reports a delete event.
        if (palmInfo != null) {
            palmInfo = PalmInfoBean()
            palmInfo?.saveBeanToLocal()
            refreshPalmView()
            //统计
            val event = StatTracker.createPrefixC()
            event.withEvent("person_delete_")
            event.entryName = "1"
            event.report(false)
        }
    }

    private fun getShareHelper(): PalmImageSaver {
        // The host must be MainActivity; the cast fails with any other activity.
        return (appActivity as MainActivity).mPalmAnalysisResultOperator
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_quiz_save -> {
                // The toast is posted through showOnUiThread, since the callback may not arrive on
                // the main thread.
                getShareHelper().saveToGallery(activity as AppCompatActivity, object : SaveCallback {
                    override fun onSaveFinished(support: Boolean) {
                        if (support) {
                            ToastHelper.showOnUiThread(appActivity, getString(R.string.saved))
                        } else {
                            ToastHelper.showOnUiThread(appActivity, getString(R.string.fail_to_save))
                        }
                    }
                })
                //统计
                val event = StatTracker.createPrefixC()
                event.withEvent("person_palm_down")
                event.report(false)

            }
            // The share image is rendered to a file first, and that file is handed to the share
            // call.
            R.id.iv_quiz_share -> {
                //生成一张分享图
                val shareFile = getShareHelper().renderToFile(activity as AppCompatActivity, true)

                //唤起分享
                GameLevelConfigs.shareImage(activity as AppCompatActivity, shareFile)
                //统计
                val event = StatTracker.createPrefixC()
                event.withEvent("person_palm_share")
                event.report(false)
            }
            R.id.iv_quiz_again -> {
                PalmCaptureActivity.launch(v.context)
                //统计
                val event = StatTracker.createPrefixC()
                event.withEvent("person_palm_retry")
                event.report(false)
            }
            R.id.content_layout -> {
                val palmImgPath = palmInfo?.img_path ?: ""
                // Missing prediction or palm data is replaced with new empty beans, so the
                // analysis screen always receives non-null objects, and a missing image path
                // becomes an empty string.
                val palmPredictBen = palmInfo?.predit_info ?: PalmPredictBean()
                val palmBean: PalmBean = palmInfo?.palm_bean ?: PalmBean()
                PalmAnalysisActivity.start(
                        AppUtils.getActivity(v),
                        sourceType,
                        palmImgPath,
                        null,
                        palmBean,
                        palmPredictBen
                )
                //统计
                val event = StatTracker.createPrefixC()
                event.withEvent("person_palm")
                event.report(false)
            }
        }
    }

}
