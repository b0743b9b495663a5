/*
 * Runs the result screen for a brain-game level and wires up its actions. setupViews inflates the
 * layout and reads the current quiz from quizContract. It then looks up the following level in
 * BrainGameRepository and sets the next-level button from that level's remaining hours. The
 * overridden result callbacks each report a tracking event, then open the main screen, save or
 * share a result image, or launch the subscription page. EventBus handlers refresh the button
 * after a subscription succeeds and may show an unlock dialog when the subscription page closes.
 * The callbacks use lateinit fields that setupViews assigns, so they depend on it having run.
 */
package com.zalrelin.bottle.page.mellarex

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import app.mellarex.action.EmptyResultCallback
import app.mellarex.action.MediaScanCallback
import app.mellarex.action.ResultImageSaver
import app.config.domain.GameLevelConfigs
import app.dialog.Noop
import app.dialog.IntBox
import app.dialog.UnlockDialogHelper
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.model.SubSuccessEvent
import app.quiz.QuizManager
import app.quiz.StatTracker
import app.subscribe.SubPageLauncher
import app.subscribe.SubPageQuitEvent
import app.util.Timing
import app.util.ToastHelper
import com.zalrelin.bottle.databinding.LayoutGameResultBinding
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.QuizBridgeViewModel
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizResultFragment
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.main.page.MainActivity
import com.test.seekme.R
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.Subscribe

class GameResultFragment : AbsQuizResultFragment() {

    private lateinit var binding: LayoutGameResultBinding
    private lateinit var quizRawData: QuizContentBean
    private lateinit var gameResultSaveUtil: ResultImageSaver
    /**
     * Stays null when the current quiz has no id or the repository has no entry for the next
     * level; the button and its click handler both treat null as "no further level".
     */
    private var nextQuiz: QuizContentBean? = null

    override fun setupViews(container: FrameLayout, parent: ViewGroup, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_game_result, container, true)

        getViewModel2(QuizBridgeViewModel::class.java)
        // Each non-null quizContent emission starts that quiz with the FROM_RESULT entrance; null
        // emissions are ignored.
        viewModel.quizContent.observe(this, object : Observer<QuizContentBean> {
            override fun onChanged(content: QuizContentBean?) {
                content ?: return
                QuizManager.instance.start(appActivity, content, QuizPageEntrance.FROM_RESULT)
            }
        })

        // The cast throws if quizContract is not a QuizContentBean.
        quizRawData = quizContract as QuizContentBean
        gameResultSaveUtil = ResultImageSaver(requireContext())
        binding.levelTitle.setText(BrainGameRepository.getResultMessage(quizRawData.quiz_id))
        // Builds the key from the current level plus one: if parseLevel gives 3, the lookup key is
        // "brain_game_4", and that entry's quiz_id is used to build nextQuiz.
        val nextId = quizRawData.quiz_id?.let {
            BrainGameRepository.quizListContent["brain_game_${BrainGameRepository.parseLevel(it) + 1}"]
        }?.quiz_id
        nextQuiz = nextId?.let {
            BrainGameRepository.buildQuizContent(it)
        }
        // Called only after binding and nextQuiz are set, because it reads both.
        updateNextLevelButton()
        binding.nextLevelButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // Ignore repeated clicks within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                val elapsed = currentTimeMillis - Timing.lastClickTime
                // Counts as a repeat only when 0 < elapsed < 500. For example, with lastClickTime
                // 1000, a click at 1300 is ignored and the stamp stays 1000, so a click at 1600
                // passes. A zero or negative gap resets the stamp. Timing.lastClickTime is shared
                // with onResultReady, so taps there also debounce this button.
                val isFastClick = if (0L < elapsed && elapsed < 500) {
                    true
                } else {
                    Timing.lastClickTime = currentTimeMillis
                    false
                }
                if (isFastClick) return
                val next = nextQuiz
                if (next == null) {
                    ToastHelper.show(R.string.level_more)
                    return
                }
                QuizManager.instance.start(appActivity, next, QuizPageEntrance.FROM_RESULT)
                // Tracking is reported only after the next quiz has been started; a null nextQuiz
                // exits earlier with a toast and sends no event.
                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("test_result_nextlevel")
                tracker.entryName = "brain"
                tracker.tabName = nextQuiz?.quiz_id
                tracker.report(false)
            }
        })

        val tracker = StatTracker.createPrefixF()
        tracker.withEvent("test_result_show")
        tracker.entryName = quizRawData.quiz?.category_id
        tracker.tabName = quizRawData.quiz?.quiz_id
        // Premium users are reported as "2", all others as "1".
        tracker.statObjectName = if (PayManager.instance.isPremium) "2" else "1"
        tracker.report(false)
    }

    /**
     * Uses the same 500 ms debounce and shared timestamp as the next-level button before opening
     * the subscription page with the BRAIN entrance.
     */
    override fun onResultReady() {
        // Ignore repeated clicks within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        val elapsed = currentTimeMillis - Timing.lastClickTime
        val isFastClick = if (0L < elapsed && elapsed < 500) {
            true
        } else {
            Timing.lastClickTime = currentTimeMillis
            false
        }
        if (isFastClick) return
        SubPageLauncher.launch(appActivity, SubEntrance.BRAIN)
    }

    override fun onResultShared() {
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("test_result_back")
        tracker.entryName = quizRawData.quiz?.category_id
        tracker.tabName = quizRawData.quiz?.quiz_id
        tracker.locationName = "1"
        tracker.report(false)
        val intent = MainActivity.createIntent(appActivity)
        // Marks the main screen's intent so it can tell it was opened from a quiz result.
        intent.putExtra("from_quiz_result", true)
        startActivity(intent)
    }

    override fun onResultSaved() {
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("test_result_down")
        tracker.entryName = quizRawData.quiz?.category_id
        tracker.tabName = quizRawData.quiz?.quiz_id
        tracker.locationName = "1"
        tracker.report(false)
        val saveUtil = gameResultSaveUtil
        val quizId = quizRawData.quiz_id
        // A non-null path is shown as saved and null as a failure. The toast is posted through
        // postToHandler rather than shown inside the callback.
        val listener = object : ResultImageSaver.SaveResultListener {
            override fun onSaveResult(filepath: String?) {
                postToHandler(Runnable {
                    if (filepath != null) {
                        ToastHelper.show(resources.getString(R.string.saved))
                    } else {
                        ToastHelper.show(resources.getString(R.string.fail_to_save))
                    }
                })
            }
        }
        // Asks for the write-storage permission at runtime. On grant, MediaScanCallback receives
        // the saver, quiz id and listener; on denial, EmptyResultCallback receives only the
        // listener.
        AndPermission.with(saveUtil.context)
            .runtime()
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted(MediaScanCallback(saveUtil, quizId, listener))
            .onDenied(EmptyResultCallback(listener))
            .start()
    }

    override fun onResultError() {
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("test_result_share")
        tracker.entryName = quizRawData.quiz?.category_id
        tracker.tabName = quizRawData.quiz?.quiz_id
        tracker.locationName = "1"
        tracker.report(false)
        // Saves the result image with the flag set to true and hands the returned value directly
        // to shareImage.
        GameLevelConfigs.shareImage(
            gameResultSaveUtil.context,
            gameResultSaveUtil.saveResultImage(quizRawData.quiz_id, true)
        )
    }

    @Suppress("unused")
    @Subscribe
    fun onGoToGPEvent(goToGPEvent: Noop) {
        // Performs the back action first, then posts IntBox(1) on the event bus.
        super.onBackPressed()
        AppUtils.postEvent(IntBox(1))
    }

    @Subscribe
    fun onSubPageQuitEvent(subPageQuitEvent: SubPageQuitEvent) {
        // The unlock dialog appears only when the quit event has neither a special config nor a
        // sub event.
        if (subPageQuitEvent.isSpecialConfig() || subPageQuitEvent.hasSubEvent()) {
            return
        }
        UnlockDialogHelper.showUnlockDialog(activity as FragmentActivity, "ENTRANCE_BRAIN")
    }

    @Subscribe
    fun onSubscribeMessage(subscriberEvent: SubSuccessEvent) {
        // Recomputes the button from the repository when a subscription succeeds.
        updateNextLevelButton()
    }

    /**
     * With no next level, the button is locked and labelled next_level. Otherwise, more than 24
     * hours remaining shows update_after_2 (for example, 30), and 1 to 24 hours shows
     * update_tomorrow (for example, 5); both cases use the locked icon. Zero or fewer hours
     * unlocks the button. A null id or null hour count returns early and leaves the button
     * unchanged.
     */
    fun updateNextLevelButton() {
        if (nextQuiz == null) {
            binding.nextLevelButton.setText(R.string.next_level)
            binding.nextLevelButton.setDrawable(R.drawable.ic_locked)
        } else {
            val nextRemainingHours = nextQuiz?.quiz_id?.let {
                BrainGameRepository.getRemainingHours(it)
            } ?: return
            if (nextRemainingHours > 0) {
                binding.nextLevelButton.setDrawable(R.drawable.ic_locked)
                if (nextRemainingHours <= 24) {
                    binding.nextLevelButton.setText(R.string.update_tomorrow)
                } else {
                    binding.nextLevelButton.setText(R.string.update_after_2)
                }
            } else {
                binding.nextLevelButton.setText(R.string.next_level)
                binding.nextLevelButton.setDrawable(R.drawable.ic_unlocked)
            }
        }
    }

}
