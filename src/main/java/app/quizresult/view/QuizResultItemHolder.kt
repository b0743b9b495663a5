/*
 * Binds one quiz result into its page view and drives the long-answer expand behaviour. bind fills
 * in the title and description and measures the description off-screen to get its line count and
 * full height. It then registers ExpandOnPreDrawListener to capture the on-screen collapsed
 * height. The lineCount, collapsedHeight, expandedHeight and expandAnimator fields are shared with
 * the expand listeners. The picture and cartoon containers appear at once only when the answer has
 * 10 lines or fewer; otherwise ExpandAnimatorListener shows them after expanding.
 */
package app.quizresult.view

import android.animation.ObjectAnimator
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.analysis.util.fileExists
import app.analysis.util.getApp
import app.analysis.util.logDebugWithFlag
import app.analysis.util.setImagePath
import app.analysis.util.setMarginTop
import app.analysis.util.setVisible
import app.image.ImageLoader
import app.pay.PayManager
import app.quiz.result.reveal.QuizResultReveal
import app.quiz.image.QuizResultImageController
import app.util.DisplayUtils
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.quizresult.datamodel.CartoonResult
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel
import com.zalrelin.bottle.page.quizresult.viewmodel.QuizResultViewModel
import com.zalrelin.bottle.widget.ThemeTextView
import com.test.seekme.R

class QuizResultItemHolder(view: View) : QuizResultReveal(view) {

    var pictureUrl: String? = null
    var expandAnimator: ObjectAnimator? = null
    /**
     * The line count of the fully measured description. The threshold of 10 decides between direct
     * display and the expandable layout.
     */
    var lineCount = 0
    var cartoonResult: CartoonResult? = null
    lateinit var mTvBriefAnswer: TextView
    lateinit var mTvInnerAnswer: TextView
    lateinit var mExpandDetail: View
    lateinit var mTvAccuracy: View
    lateinit var mViewExpand: View
    var expandedHeight = 0 //展开后的文字高度
    /**
     * The answer's on-screen height, filled in by ExpandOnPreDrawListener. It stays 0 until the
     * first pre-draw and is where the expand animation starts.
     */
    var collapsedHeight = 0

    /**
     * Created on first use, so picture loading and container visibility go through one controller
     * over the same view.
     */
    val imageViewManager by lazy { QuizResultImageController(view) }

    init {
        mTvAccuracy = root.findViewById(R.id.tv_accuracy)
        mViewExpand = root.findViewById(R.id.view_expand)

        mTvBriefAnswer = root.findViewById(R.id.tv_quiz_answer)
        mTvInnerAnswer = root.findViewById(R.id.tv_quiz_detail)

        mExpandDetail = root.findViewById(R.id.fl_expand)
        mExpandDetail.setOnClickListener(ExpandClickListener(this))
    }

    override fun bind(
        location: ViewLocation?,
        solveContract: QuizSolveContract,
        resultContract: QuizResultContract
    ) {
        // Smart-casts resultContract for the rest of the method. Any other QuizResultContract type
        // throws here.
        resultContract as QuizResultDataModel

        cartoonResult = resultContract.cartoonResult
        mTvBriefAnswer.text = resultContract.answer?.title
        if (resultContract.answer?.description.isNullOrEmpty()) {
            // Without a description, the detail text gets no top margin, so no empty gap is left
            // under the title.
            setMarginTop(mTvInnerAnswer, 0f)
        } else {
            mTvInnerAnswer.text = resultContract.answer?.description
        }
        pictureUrl = resultContract.answer?.picture

        val content = resultContract.answer?.description

        // Measure the full description off-screen to get its line count and expanded height
        val textView = ThemeTextView(getApp())
        textView.setTextColor(Color.BLACK)
        textView.setLineSpacing(0f, 1.3f)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvInnerAnswer.textSize)
        textView.text = content
        // The width is exactly the screen width minus 80 dp and the height is unbounded, so
        // measuredHeight is the full wrapped height. For example, on a 1080 px screen where 80 dp
        // is 240 px, lines wrap at 840 px.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(
                DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80f),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        lineCount = textView.lineCount
        expandedHeight = textView.measuredHeight
        logDebugWithFlag(
            this, "QuizPage", "当前行数大于10行，展示扩展, 扩展高度:$expandedHeight"
        )
        logDebugWithFlag(
            this, "QuizPage", "展开行数:${textView.lineCount}"
        )

        // Registered after lineCount is set, because the listener reads it on the next draw to
        // pick a layout.
        mTvInnerAnswer.viewTreeObserver.addOnPreDrawListener(ExpandOnPreDrawListener(this))

        if (!pictureUrl.isNullOrEmpty()) {
            imageViewManager.loadPicture(pictureUrl!!, solveContract)
            if (lineCount <= 10) {
                imageViewManager.picture.container.setVisible()
            }
        }
        val result = resultContract.cartoonResult
        if (result != null) {
            // The cartoon is shown in full only for premium users or for quizzes that need no
            // purchase.
            val show: Boolean =
                if (PayManager.instance.isPremium || !solveContract.needPurchase()) {
                    true
                } else {
                    false
                }
            imageViewManager.showResult(result, solveContract, show)
            if (lineCount <= 10) {
                imageViewManager.cartoon.container
                    .setVisible()
            }
        }
        // Runs after this holder's own fields, including cartoonResult, have been set.
        super.bind(location, solveContract, resultContract)
    }

    override fun showFinalState(
        location: ViewLocation?,
        solveContract: QuizSolveContract,
        resultContract: QuizResultContract
    ) {
        super.showFinalState(location, solveContract, resultContract)
        mTvBriefAnswer.alpha = 1f
    }

    override fun loadColorImage(
        solveContract: QuizSolveContract,
        resultContract: QuizResultContract
    ) {
        val path = CartoonWorkflowIntegration.getSourcePath()
        // Uses the local cartoon source file only when a cartoon result exists and the file is on
        // disk. Otherwise it falls back to the cached colour bitmap and leaves the image unchanged
        // if none is cached.
        if (cartoonResult != null && path.fileExists()) {
            dstRevealImage.setImagePath(path)
        } else {
            ImageLoader.getCachedBitmap(solveContract.colorImageUrl)
                ?.let { dstRevealImage.setImageBitmap(it) }
        }
    }

    override fun startEnterTransition(
        viewModel: QuizResultViewModel,
        solveContract: QuizSolveContract?,
        resultContract: QuizResultContract?
    ): Boolean {
        // If the parent does not start the transition, the title fade and progress update are
        // skipped and false is passed on.
        if (!super.startEnterTransition(viewModel, solveContract, resultContract)) return false

        mTvBriefAnswer.animate().alpha(1f).setDuration(500).setStartDelay(200).start()
        viewModel.progressIndex.value = 3
        return true
    }

    override fun cancelAnimation() {
        super.cancelAnimation()
        // Also stops this holder's expand hint animator, which stays null until a long answer has
        // started it.
        expandAnimator?.cancel()
    }
}
