/*
 * Runs the quiz-solving screen and its image reveal for a quiz. onCreateView picks a layout from
 * quizInput.type and the entrance, wraps it in a result holder, picks a bridge view model, then
 * hands the holder's image and content views to subclasses. The holder and view model are shared
 * state used later by the EventBus handlers and the reveal helpers, which subclasses call as the
 * quiz advances. A MessageQuizResultExit event leads to finishing the activity, removing the
 * fragment, or proceedToNextQuiz. EventBus registration made in onCreateView is undone in
 * onDestroy.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.FloatRange
import androidx.lifecycle.Observer
import app.analysis.util.AppUtils
import app.image.blur.LayoutLoaderManager
import app.pay.PayManager
import app.quiz.observers.SolveClickListener
import app.quiz.events.PlaceholderMessage
import app.quiz.result.reveal.QuizResultBaseHolder
import app.quiz.result.reveal.RevealUpdateListener
import app.quiz.result.reveal.ToolbarResultHolder
import app.util.DisplayUtils
import com.zalrelin.bottle.page.doquiz.QuizBridgeViewModel
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizContractFragment
import com.zalrelin.bottle.page.doquiz.basefunction.model.QuizDirectViewModel
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.quizresult.QuizResultActivity2
import com.test.seekme.R
import event.EventQuizViewResult
import event.MessageQuizResultExit
import org.greenrobot.eventbus.Subscribe

abstract class AbsQuizSolveFragment : QuizContractFragment() {
    var notFromCategory: Boolean = false
    var fromGallery: Boolean = false
    lateinit var bridgeViewModel: QuizBridgeViewModel

    private lateinit var baseViewHolder: QuizResultBaseHolder

    fun getBaseViewHolder(): QuizResultBaseHolder = baseViewHolder

    /**
     * Set on every onCreateView; prepareRevealAnimation skips restarting the reveal when the
     * fragment was recreated from saved state.
     */
    private var hasSavedState:Boolean =false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hasSavedState = savedInstanceState != null
        // Any entrance other than FROM_CATEGORY counts, including FROM_GALLERY, so fromGallery
        // being true implies notFromCategory is true.
        notFromCategory = quizInput.entrance != QuizPageEntrance.FROM_CATEGORY
        fromGallery = quizInput.entrance == QuizPageEntrance.FROM_GALLERY
        val rootView = LayoutLoaderManager.obtainView(
            inflater.context, when (quizInput.type) {
                2 -> {
                    if (quizInput.entrance == QuizPageEntrance.FROM_CATEGORY) {
                        R.layout.fragment_base_quiz
                    } else R.layout.fragment_base_quiz_no_anim
                }
                1 -> {
                    if (quizInput.entrance == QuizPageEntrance.FROM_CATEGORY) {
                        R.layout.fragment_quiz_list
                    } else R.layout.fragment_quiz_page_from_home
                }
                else -> R.layout.fragment_base_quiz_no_anim
            }
        )
        // The same entrance test as notFromCategory, so the cast to ToolbarResultHolder below
        // holds only while these two conditions stay matched.
        baseViewHolder = if (quizInput.entrance == QuizPageEntrance.FROM_CATEGORY) {
            QuizResultBaseHolder(rootView)
        } else {
            ToolbarResultHolder(rootView)
        }
        if (notFromCategory) {
            // QuizDirectViewModel skips the reveal steps and reports a result of 1 at once.
            bridgeViewModel = getViewModel2(QuizDirectViewModel::class.java)
            val toolBarHolder = baseViewHolder as ToolbarResultHolder

            if(quizContract.needPurchase()){
                val icRes = if(PayManager.instance.isPremium)
                    R.drawable.ic_vip_small else R.drawable.ic_unvip
                toolBarHolder.vipIcon.setImageResource(icRes)
            }

            toolBarHolder.titleText.text = quizContract.quizTitle
            toolBarHolder.backIcon.setOnClickListener(SolveClickListener(this))
            bindImageView(toolBarHolder.blurView)
        }else{
            bridgeViewModel = getViewModel2(QuizBridgeViewModel::class.java)
            // Called even when savedInstanceState is null, before the layout restore below runs
            // only for a recreated fragment.
            bridgeViewModel.revealAnimator.restoreState(savedInstanceState)
            if(savedInstanceState != null){
                val transition = bridgeViewModel.revealAnimator
                baseViewHolder.apply {
                    // Category layouts must supply a background view, or the non-null assertion
                    // throws.
                    val backgroundView = background!!
                    // restore the collapsed reveal layout saved before recreation
                    AppUtils.applyLocation(dstImage, transition.dstImageLocation)
                    dstImage.translationY = -DisplayUtils.dp2px(130F)
                    dstImage.scaleX = 0.6F
                    dstImage.scaleY = 0.6F
                    AppUtils.applyLocation(backgroundView, transition.backgroundLocation)
                    backgroundView.initWidth = transition.backgroundInitWidth
                    // The background expands to the full screen width read from the app's display
                    // metrics.
                    backgroundView.expandWidth = AppUtils.getApp(backgroundView).resources.displayMetrics.widthPixels
                    backgroundView.requestLayout()
                }
            }
        }

        // Runs after the holder and view model are set, so subclasses may use bridgeViewModel
        // while binding content.
        bindContentView(baseViewHolder.content, savedInstanceState)
        AppUtils.registerEventBus(this)
        return baseViewHolder.rootView
    }

    abstract fun bindImageView(imageView: ImageView)
    abstract fun bindContentView(container: ViewGroup, savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
    }

    @Subscribe
    @CallSuper
    open fun onQuizFinishEvent(event: EventQuizViewResult) {
        // Action 3 hides the reveal image and action 4 shows it; any other action is ignored.
        if (event.action == 3) {
            AppUtils.setInvisible(baseViewHolder.dstImage)
        } else if (event.action == 4) {
            AppUtils.setVisible(baseViewHolder.dstImage)
        }
    }

    @Subscribe
    @CallSuper
    open fun onResultPageQuitEvent(event: MessageQuizResultExit) {
        // Checks run in order: a recommendation exit finishes the activity, a gallery exit only
        // removes this fragment, and otherwise the image is shown again before moving on.
        if (event.gotoRecommend) {
            appActivity.finish()
            return
        }

        if (event.entrance == QuizPageEntrance.FROM_GALLERY) {
            removeSelf()
            return
        }
        AppUtils.setVisible(baseViewHolder.dstImage)
        proceedToNextQuiz()
    }

    open fun proceedToNextQuiz() {

        // Gallery quizzes post a PlaceholderMessage and remove themselves; other non-category
        // entrances finish the activity instead of chaining quizzes.
        if(fromGallery) {
            AppUtils.postEvent(PlaceholderMessage())
            removeSelf()
        }else{
            if (notFromCategory) {
                appActivity.finish()
                return
            }
            // Observed with this fragment as lifecycle owner; only a value of 1 removes this
            // fragment and launches the next quiz page with the same type and entrance, while
            // postQuizState(false) sends state 2 right away.
            bridgeViewModel.revealWithResult(baseViewHolder).observe(this, Observer {
                if (it != null && it == 1) {
                    removeSelf()
                    bridgeViewModel.launchQuizPage(
                        appActivity,
                        quizInput.type,
                        quizInput.entrance,
                        true
                    )
                }
            })
            postQuizState(false)
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the reveal layout values under fixed keys; bridgeViewModel must already be set by
        // onCreateView.
        val transition = bridgeViewModel.revealAnimator
        outState.putParcelable("key_dst_image_location", transition.dstImageLocation)
        outState.putParcelable("key_background_location", transition.backgroundLocation)
        outState.putInt("key_background_init_width", transition.backgroundInitWidth)
    }

    /**
     * Defaults to a 400 ms delay, and reads the holder's location when the runnable fires, not
     * when it is posted.
     */
    fun gotoQuizViewResultPage(delay: Long = 400) {
        postDelayedToHandler(Runnable {
            QuizResultActivity2.launch(appActivity, quizInput, getBaseViewHolder().location)
        }, delay)
    }

    /**
     * With immediate the tint jumps to the new progress; otherwise a 300 ms animator runs from the
     * image's current tintProgress to it, e.g. 0.2 to 0.5.
     */
    fun updateRevealImageProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float,immediate:Boolean = false) {
        baseViewHolder.progress = progress
        if(immediate){
            baseViewHolder.dstImage.updateTintProgress(baseViewHolder.progress)
        }else {
            val animator = ValueAnimator.ofFloat(baseViewHolder.dstImage.tintProgress, baseViewHolder.progress)
            animator.addUpdateListener(RevealUpdateListener(baseViewHolder))
            animator.duration = 300
            animator.start()
        }
    }

    fun postQuizState(correct:Boolean){
        // A correct answer posts type 1, anything else type 2, paired with the quiz title on
        // stateData.
        val type = if(correct) 1 else 2
        bridgeViewModel.stateData.value = Pair(type,quizContract.quizTitle)
    }

    fun prepareRevealAnimation(@FloatRange(from = 0.0, to = 1.0) progress: Float){
        if(!hasSavedState) {
            bridgeViewModel.restoreRevealState(baseViewHolder)
            bridgeViewModel.startReveal(baseViewHolder)
        }

        val gray = quizContract.grayImageUrl
        val color = quizContract.colorImageUrl
        // The widget is reset to 0 before the gray and color bitmaps load, then the given progress
        // is applied immediately and state 1 is posted.
        baseViewHolder.dstImage.setCurrentWidgetNotInvalidate(0F)
        baseViewHolder.dstImage.loadBitmaps(gray,color)
        updateRevealImageProgress(progress,true)
        postQuizState(true)
    }
}
