/*
 * Runs one brain-game quiz as a sequence of levels. bindContentView creates the fragment-scoped
 * GameViewModel, inflates the layout and attaches a BrainGameManager to the game container. It
 * then observes the view model's config and progress LiveData, loads the quiz's levels and selects
 * the first one. The back arrow steps to the previous level. The tips button shows the current
 * level's tip, subject to a waiting-time lock, premium status and a stored tip count. Back presses
 * and EventBus messages handle replay, quitting and subscription success. The three dialogs are
 * each built lazily once and reused.
 */
package com.zalrelin.bottle.page.mellarex

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.model.SubSuccessEvent
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import com.zalrelin.bottle.databinding.FragmentGameLayoutBinding
import event.QuizQuitMessage
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import app.mellarex.action.DismissDialogListener
import app.mellarex.action.DismissDialogListener2
import app.mellarex.action.DialogOwner
import app.mellarex.action.GameConfigObserver
import app.mellarex.action.GameFinishCallback
import app.mellarex.action.NextLevelDialogListener
import app.mellarex.action.ProgressObserver
import app.mellarex.action.ReplayDialogListener
import app.mellarex.action.TipPulseRunnable
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizSolveFragment
import app.quiz.result.reveal.ToolbarResultHolder
import unnamed.GameSolveClickListener
import com.zalrelin.bottle.page.doquiz.choice.QuizExitConfirmDialog
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import app.subscribe.SubPageLauncher
import app.quiz.StatTracker
import app.util.Timing
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe

class GameSolveFragment : AbsQuizSolveFragment(), View.OnClickListener {

    /**
     * Assigned only in bindContentView, from quizContract; onClick, onBackPressed and
     * onConfirmQuitQuiz all read it, so they must not run before bindContentView.
     */
    private lateinit var quizRawData: QuizContentBean
    lateinit var binding: FragmentGameLayoutBinding
    /**
     * Null until bindContentView stores the manager it builds; while null, the tip click shows
     * nothing.
     */
    var gameManager: BrainGameManager?=null
    var pending = false

    /**
     * Fetched through ViewModelProviders for this fragment, so the same instance and its level
     * cursor survive configuration changes.
     */
    lateinit var gameViewModel: GameViewModel
    private lateinit var mGamePageEntrance: QuizPageEntrance
    /**
     * Title and button are fixed; the message is replaced on each tip click with the current
     * level's tip string.
     */
    private val tipsDialog: PalmAlertDialog by lazy {
        val dialogContent = PalmAlertDialog.DialogContent()
        dialogContent.positiveText = getString(R.string.ok)
        dialogContent.positiveClickListener = DismissDialogListener()
        dialogContent.title = getString(R.string.tips)
        val dialog = PalmAlertDialog()
        dialog.dialogContent = dialogContent
        dialog.setCancelable(false)
        dialog
    }
    /**
     * Shown instead of a tip while the quiz still has waiting time.
     */
    val delayTipsDialog: PalmAlertDialog by lazy {
        val dialogContent = PalmAlertDialog.DialogContent()
        dialogContent.positiveText = getString(R.string.ok)
        dialogContent.positiveClickListener = DismissDialogListener2()
        dialogContent.message = getString(R.string.game_uplock_tips)
        val dialog = PalmAlertDialog()
        dialog.dialogContent = dialogContent
        dialog.setCancelable(false)
        dialog
    }

    /**
     * The positive button goes to the next level and the negative button replays; both listeners
     * receive this fragment wrapped in a DialogOwner. The dialog is built non-cancelable.
     */
    val passedDialog: PalmAlertDialog by lazy {
        val dialogContent = PalmAlertDialog.DialogContent()
        dialogContent.positiveText = getString(R.string.next)
        dialogContent.positiveClickListener = NextLevelDialogListener(DialogOwner(this))
        dialogContent.negativeText = getString(R.string.again)
        dialogContent.negativeClickListener = ReplayDialogListener(DialogOwner(this))
        dialogContent.message = getString(R.string.bingo)
        val dialog = PalmAlertDialog()
        dialog.dialogContent = dialogContent
        dialog.setCancelable(false)
        dialog
    }

    /**
     * Returns true on every path, so the press is always consumed here.
     */
    override fun onBackPressed(): Boolean {
        // Presses within 500 ms of the last accepted one are swallowed
        val currentTimeMillis = System.currentTimeMillis()
        // Example: last accepted press at 1000 ms, new press at 1300 gives 300, which is swallowed
        // and leaves lastClickTime at 1000. A press at 1600 gives 600, which is accepted and
        // stores 1600. An interval of 0 or below counts as accepted.
        val interval = currentTimeMillis - Timing.lastClickTime
        val isFastClick = if (0L < interval && interval < 500) {
            true
        } else {
            Timing.lastClickTime = currentTimeMillis
            false
        }
        if (!isFastClick) {
            // While the level-passed dialog shows, back replays the current level instead of
            // asking to exit.
            if (passedDialog.isVisible){
                gameViewModel.replayCurrent()
                return true
            }
            QuizExitConfirmDialog.show(childFragmentManager)

            val stat = StatTracker.createPrefixC()
            stat.withEvent("test_content_back")
            stat.entryName = quizRawData.quiz?.category_id
            stat.tabName = quizRawData.quiz?.quiz_id
            // Level number is 1-based, from getDisplayIndex.
            stat.locationName = gameViewModel.getDisplayIndex().toString()
            stat.report(false)
            return true
        }
        return true
    }



    fun getGamePageEntrance(): QuizPageEntrance {
        return mGamePageEntrance
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // On the first level previous() does nothing, but the stat is still reported.
                gameViewModel.previous()
                val stat = StatTracker.createPrefixC()
                stat.withEvent("test_content_previous")
                stat.entryName = "brain"
                stat.tabName = quizRawData.quiz_id
                stat.report(false)
            }
            R.id.ll_tips -> {
                // Tips stay locked while the quiz still has waiting time left
                if ((quizRawData.quiz_id?.let { BrainGameRepository.getRemainingHours(it) } ?:-1)>0){
                    delayTipsDialog.showDialog(childFragmentManager)
                    return
                }else{
                    fun tipsFun() {
                        // Shows nothing when the manager or its current config is null.
                        gameManager?.gameConfig?.let {
                            tipsDialog.setMessageText(getString(it.tips))
                            tipsDialog.showDialog(childFragmentManager)
                        }
                    }
                    if (PayManager.instance.isPremium){
                        tipsFun()
                    }else{
                        // Non-premium users spend one stored tip per click: the count is lowered
                        // in MMKV before the tip shows, then the button is restyled. At zero the
                        // subscription page opens instead.
                        if (BrainGameRepository.getTipsAmount()>0) {
                            val amount = BrainGameRepository.getTipsAmount()-1
                            MMKV.defaultMMKV().encode("key_game_tips_amount", amount)
                            tipsFun()
                            updateTipsView()
                        }else{
                            SubPageLauncher.launch(appActivity,SubEntrance.BRAIN)
                        }
                    }
                }

                // Reported for the premium, spent-tip and subscription paths alike.
                val stat = StatTracker.createPrefixC()
                stat.withEvent("test_content_tips")
                stat.entryName = "brain"
                stat.tabName = quizRawData.quiz_id
                stat.locationName = gameViewModel.getDisplayIndex().toString()
                stat.report(false)
            }

        }
    }

    @Subscribe
    fun onConfirmQuitQuiz(message: QuizQuitMessage) {
        val stat = StatTracker.createPrefixC()
        stat.withEvent("test_content_back_sure")
        // Records the user's choice as "1" for quit and "2" for stay; only quitting hides the mask
        // and moves on.
        stat.entryName = getGameType()
        stat.tabName = quizRawData.quiz_id
        stat.locationName = gameViewModel.getDisplayIndex().toString()
        stat.assignObjectName = if (message.quit) "1" else "2"
        stat.report(false)
        if (message.quit) {
            fadeMask(show =false)
            proceedToNextQuiz()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to FROM_CATEGORY when the input carries no entrance.
        mGamePageEntrance = quizInput.entrance ?: QuizPageEntrance.FROM_CATEGORY
    }

    @Subscribe
    fun onSubscribeMessage(subscriberEvent: SubSuccessEvent){
        // Restyles the tips button after a subscription succeeds.
        updateTipsView()
    }

    override fun bindImageView(blurImage: ImageView) {
        val quizContent = quizContract as QuizContentBean
        bridgeViewModel.loadQuizItem(quizContent.quiz?.category_id)
        bridgeViewModel.imageRequest?.showImage(blurImage,500,false)
    }



    override fun bindContentView(parent: ViewGroup, savedInstanceState: Bundle?) {
        // The view model comes first; binding, manager and observers follow. Observers are
        // registered before loadQuiz and next post their values.
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel::class.java)
        prepareRevealAnimation(0f)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_game_layout, parent, true)
        binding.ivBack.setOnClickListener(this)
        binding.llTips.setOnClickListener(this)
        // The manager follows this fragment's lifecycle and reports results through
        // GameFinishCallback.
        BrainGameManager(binding.flGameContainer).apply {
            bindLifecycle(this@GameSolveFragment.lifecycle)
            resultCallback = GameFinishCallback(this@GameSolveFragment)
            this@GameSolveFragment.gameManager = this
        }
        // Fades the mask in after a 400 ms delay.
        fadeMask(true)
        updateTipsView()
        // Posted so it runs later on the UI thread, after this setup finishes.
        binding.clContent.post(TipPulseRunnable(this))
        binding.ivClose.setOnClickListener(GameSolveClickListener(0,this))
        // Only non-category entrances use a ToolbarResultHolder, so the cast is limited to
        // them.
        if (notFromCategory){
            (getBaseViewHolder() as ToolbarResultHolder).backIcon.setOnClickListener(GameSolveClickListener(1,this))
        }

        gameViewModel.getConfigLiveData().observe(this,GameConfigObserver(this))
        gameViewModel.getProgressLiveData().observe(this,ProgressObserver(this))
        quizRawData = quizContract as QuizContentBean
        quizRawData.quiz_id?.let {
            gameViewModel.loadQuiz(it)
        }
        // Only a fresh start advances to the first level. After recreation the retained view model
        // keeps its index, and LiveData redelivers the last config to the new observers.
        if (savedInstanceState==null){
            gameViewModel.next()
        }

    }

    fun getQuizRawData():QuizContentBean{
        return quizRawData
    }

    /**
     * Premium: the count label is hidden and the normal background is used. Otherwise the stored
     * count is shown, and a count of 0 or less switches to the disabled background; for example, 0
     * shows "0" on bg_tips_disable.
     */
    private fun updateTipsView() {
        if (PayManager.instance.isPremium){
            AppUtils.setGone(binding.tvTipsCount)
            binding.llTips.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tips)
        }else{
            val amount = BrainGameRepository.getTipsAmount()
            binding.llTips.background = if (amount<=0) ContextCompat.getDrawable(requireContext(), R.drawable.bg_tips_disable) else ContextCompat.getDrawable(requireContext(), R.drawable.bg_tips)
            binding.tvTipsCount.text=amount.toString()
        }
    }

    public fun fadeMask(show:Boolean){
        // show=true animates alpha 0 to 1 over 300 ms after 400 ms; show=false animates 1 to 0 at
        // once. A new animator starts on every call.
        val anim = ObjectAnimator.ofFloat(binding.vMask, View.ALPHA,if (show) 0f else 1f,if (show) 1f else 0f)
        anim.duration = 300
        if (show)anim.startDelay=400
        anim.start()
    }

    public fun getGameType():String{
        // Used as the entry name in the quit-confirmation stat.
        return "brain"
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
