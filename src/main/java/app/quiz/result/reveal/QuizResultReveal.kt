/*
 * Drives the quiz result screen: it fills the result views from a solve contract and a result
 * contract, then either animates them in or sets them straight to their final look. bind runs
 * first and records the view location, the number of recommendation rows and whether the premium
 * layer is needed; startEnterTransition and showFinalState read that state afterwards. When
 * premium is needed, bind draws the paper layout into a small blurred bitmap and shows it through
 * an inflated premium layer. restorePaperLayout undoes those paper layout changes. The enter
 * transition ends by setting the view model's progress index to 3.
 */
package app.quiz.result.reveal

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.MutableLiveData

import app.analysis.util.AppUtils
import app.analysis.util.setGone
import app.image.ImageLoader
import app.pay.PayManager
import app.quizresult.adapter.QuizResultAdapterFactory
import app.ui.group.GroupHolder
import app.util.DisplayUtils

import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.quizresult.viewmodel.QuizResultViewModel
import com.zalrelin.bottle.widget.ForegroundImageView
import com.zalrelin.bottle.widget.PaperConstraintLayout
import com.test.seekme.R

/**
 * Every view is looked up once from root, so the layout must contain all these ids. Apart from the
 * nullable detailContainer, a missing id makes construction fail when the null is assigned to a
 * non-null property.
 */
abstract class QuizResultReveal protected constructor(val root: View) {
    val backButton: View = root.findViewById(R.id.iv_back)
    val paperLayout: PaperConstraintLayout = root.findViewById(R.id.cl_paper_layout)
    protected val premiumLayerStub: ViewStub = root.findViewById(R.id.premium_layer)

    protected val dstRevealImage: ForegroundImageView = root.findViewById(R.id.iv_transition)
    protected val recommendTitle: TextView = root.findViewById(R.id.tv_recommend_title)
    protected val quizBackground: View = root.findViewById(R.id.view_background)
    protected val questionText: TextView = root.findViewById(R.id.tv_quiz_title)
    protected val briefAnswer: TextView = root.findViewById(R.id.tv_quiz_answer)

    val saveButton: View = root.findViewById(R.id.iv_quiz_save)
    val shareButton: View = root.findViewById(R.id.iv_quiz_share)
    val homeButton: View = root.findViewById(R.id.iv_quiz_home)

    val detailContainer: FrameLayout? = root.findViewById(R.id.result_detail_container)
    protected val recommendParent: LinearLayout = root.findViewById(R.id.ll_recommend_container)
    /**
     * The adapter's container is set to recommendParent in init, which is what lets bind inflate
     * the recommendation rows.
     */
    protected val recommendAdapter: GroupHolder = GroupHolder(QuizResultAdapterFactory())

    val resultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }

    /**
     * Set from the size of the formatted items and read to decide whether the recommendation title
     * and rows are shown or animated.
     */
    private var recommendCount: Int = 0

    private var animator: ValueAnimator? = null

    /**
     * Stored by bind. startEnterTransition reads it when called without a contract, to scale the
     * image relative to where it came from.
     */
    protected var viewLocation: ViewLocation? = null

    private var premiumView: View? = null
    private var premiumBlurMask: ImageView? = null
    private var clViewResult: View? = null

    /**
     * Subclasses return false to keep the premium layer off, whatever the purchase state is.
     */
    protected open fun isPremiumAllowed(): Boolean = true

    init {
        recommendAdapter.container = recommendParent
    }

    /**
     * Recomputed on every bind. It is true only when premium is allowed here, the user is not
     * premium, and the quiz needs a purchase.
     */
    private var premiumRequired: Boolean = false

    /**
     * 绑定数据并填充 UI
     */
    open fun bind(
        viewLocation: ViewLocation?,
        quizContract: QuizSolveContract,
        step1: QuizResultContract
    ) {
        this.premiumRequired = isPremiumAllowed()
                && !PayManager.instance.isPremium
                && quizContract.needPurchase()
        this.viewLocation = viewLocation
        // Passing null to the adapter below leaves the recommendation container empty.
        val resultItems = step1.formatItems(quizContract)
        resultItems?.let { this.recommendCount = it.size }
        AppUtils.applyLocation(dstRevealImage, this.viewLocation)
        loadColorImage(quizContract, step1)
        questionText.text = step1.formatSubtitle(quizContract)
        val title = step1.formatTitle(quizContract)
        if (title.isNotEmpty()) {
            briefAnswer.text = title
        } else {
            briefAnswer.setGone()
        }
        recommendAdapter.items = resultItems
        // Rows are built by hand: the container is cleared, then each item gets a view from the
        // delegate for its view type. The view is added and then bound with the item's index.
        // Nothing is built unless both the container and the type delegate exist.
        val container = recommendAdapter.container
        val t = recommendAdapter.typeDelegate
        with(recommendAdapter) {
            if (container != null && t != null) {
                container.removeAllViews()
                var i = 0
                val s = items?.size ?: 0
                while (i < s) {
                    val item = items!![i]
                    val type = t.getItemViewType(item)
                    val delegate = t.getDelegate(type)
                    val holder = delegate.createView(container)
                    container.addView(holder)
                    delegate.bind(item, i)
                    i++
                }
            }
        }

        if (premiumRequired) {
            // 使用全高测量将 PaperConstraintLayout 渲染到位图，再模糊后用作付费层遮罩
            paperLayout.setPageProgress(1f)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
            // UNSPECIFIED height lets the layout measure its full content height instead of the
            // screen height.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            paperLayout.measure(widthSpec, heightSpec)
            val width = paperLayout.measuredWidth
            val height = paperLayout.measuredHeight
            paperLayout.layout(0, 0, width, height)

            var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            paperLayout.draw(canvas)
            paperLayout.setPageProgress(0f)
            // The longest side is cut to 256 px before blurring, with the aspect ratio kept.
            // Example: 1080×3000 is taller than wide, so w = 1080/3000×256 = 92 and h = 256.
            if (bitmap.width > 256 || bitmap.height > 256) {
                val w: Int
                val h: Int
                if (bitmap.width > bitmap.height) {
                    w = 256
                    h = (bitmap.height.toFloat() / bitmap.width.toFloat() * 256).toInt()
                } else {
                    w = (bitmap.width.toFloat() / bitmap.height.toFloat() * 256).toInt()
                    h = 256
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false)
            }
            val mask = AppUtils.blurBitmap(bitmap, 5)
            // A ViewStub can be inflated only once, so bind must not reach this branch twice on
            // the same instance.
            premiumView = premiumLayerStub.inflate()
            premiumBlurMask = premiumView?.findViewById(R.id.premium_blur_mask)
            clViewResult = premiumView?.findViewById(R.id.cl_view_result)
            clViewResult?.setOnClickListener(RetryClickListener(this))
            premiumBlurMask?.setImageBitmap(mask)
            paperLayout.setTransparentBackground(true)
            paperLayout.setPadding(0, 0, 0, 0)
            paperLayout.viewTreeObserver.addOnPreDrawListener(BitmapHeightPreDrawListener(this, mask))
        }
    }

    open fun showFinalState(
        viewLocation: ViewLocation?,
        quizContract: QuizSolveContract,
        step1: QuizResultContract
    ) {
        // bind stores the parameter in this.viewLocation, so the scale below and the translation
        // that follows use the same location.
        bind(viewLocation, quizContract, step1)

        val screenWidth = DisplayUtils.getScreenWidth()
        // The ratio stretches the image to screen width. For example, a screen 1080 px wide and a
        // left of 270 give a scale of 4.0. Without a location the fixed 202 dp width is used
        // instead.
        val scaleRatio = screenWidth.toFloat() / (if (this.viewLocation != null) this.viewLocation?.left?.toFloat()!! else DisplayUtils.dpToPx(202f).toFloat())
        dstRevealImage.scaleX = scaleRatio
        dstRevealImage.scaleY = scaleRatio
        dstRevealImage.translationY = if (viewLocation == null) DisplayUtils.dpToPx(70f).toFloat() else -DisplayUtils.dpToPx(233f).toFloat()
        dstRevealImage.setForegroundDrawable(R.drawable.bg_quiz_result_image_foreground)

        // These are the same end values that startEnterTransition animates to, applied at once
        // with no animation.
        quizBackground.alpha = 1f
        questionText.alpha = 1f
        briefAnswer.alpha = 1f
        paperLayout.alpha = 1f
        paperLayout.setPageProgress(1f)

        if (recommendCount > 0) {
            recommendTitle.alpha = 1f
            recommendTitle.translationY = 0f

            recommendParent.children.forEach {
                it.alpha = 1f
                it.translationY = 0f
            }
        }

        clViewResult?.alpha = 1f
    }

    /**
     * Reverses the premium changes bind makes to the paper layout: WRAP_CONTENT height, opaque
     * background and 22 dp bottom padding. It then hides the premium layer.
     */
    open fun restorePaperLayout() {
        paperLayout.layoutParams.let { it as ViewGroup.MarginLayoutParams }.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        paperLayout.setTransparentBackground(false)
        paperLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(22f))
        paperLayout.invalidate()
        premiumView?.setGone()
    }

    /**
     * Only a bitmap already in the image loader's cache is used. On a cache miss the image is left
     * as it was.
     */
    protected open fun loadColorImage(
        quizContract: QuizSolveContract,
        step1: QuizResultContract
    ) {
        ImageLoader.getCachedBitmap(quizContract.colorImageUrl)?.let {
            dstRevealImage.setImageBitmap(it)
        }
    }

    // 取消动画
    open fun cancelAnimation() {
        animator?.cancel()
    }

    // 启动进入过渡动画
    open fun startEnterTransition(
        model: QuizResultViewModel,
        quizContract: QuizSolveContract? = null,
        step1: QuizResultContract? = null
    ): Boolean {
        if (quizContract == null) {
            val viewLocation = viewLocation
            // A left of 0 would make the scale ratio below a division by zero, and this check
            // stops that.
            if (viewLocation == null || (viewLocation.left ?: 0) <= 0 || (viewLocation.top ?: 0) <= 0) return false
            val screenWidth = DisplayUtils.getScreenWidth().toFloat()
            val scaleRatio = screenWidth / viewLocation.left!!.toFloat()
            dstRevealImage.animate()
                .translationY(-DisplayUtils.dpToPx(233f).toFloat())
                .scaleX(scaleRatio)
                .scaleY(scaleRatio)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction(ForegroundResetTask(0, this))
                .setDuration(600)
                .start()
        } else {
            // A contract without a step1 throws at once, before any view changes.
            if (step1 !== null) {
                // Binding with a null location puts the image on the centred path: 202 dp base
                // width and a downward 70 dp shift.
                bind(null, quizContract, step1)
            } else {
                throw NullPointerException()
            }
            val screenWidth = DisplayUtils.getScreenWidth().toFloat()
            val scaleRatio = screenWidth / DisplayUtils.dpToPx(202f).toFloat()
            dstRevealImage.animate()
                .translationY(DisplayUtils.dpToPx(70f).toFloat())
                .scaleX(scaleRatio)
                .scaleY(scaleRatio)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction(ForegroundResetTask(1, this))
                .setDuration(600)
                .start()
        }
        // The timing is staggered: background at 0 ms, question and answer at 200 ms, paper at 400
        // ms, then recommendations from 1200 ms on.
        quizBackground.animate()
            .alpha(1f)
            .setDuration(600)
            .start()
        questionText.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(200)
            .start()
        briefAnswer.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(200)
            .start()
        paperLayout.animate()
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(400)
            .start()

        paperLayout.startPageAnimation(400)

        // 推荐内容动画
        if (recommendCount > 0) {
            recommendTitle.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setStartDelay(1200)
                .start()

            var y = 0
            // Each row starts 200 ms after the one before it: row 0 at 1400 ms, row 1 at 1600 ms,
            // row 2 at 1800 ms.
            recommendParent.children.forEach {
                it.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(300)
                    .setStartDelay((1400 + (y++) * 200).toLong())
                    .start()
            }
        }
        if (premiumRequired) {
            // The premium button fades in at 1300 ms, between the recommendation title and the
            // first row. It fades in only when bind has inflated the premium layer.
            clViewResult?.animate()
                ?.alpha(1f)
                ?.setDuration(200)
                ?.setStartDelay(1300)
                ?.start()
        }

        model.progressIndex.value = 3

        return true
    }

    /**
     * Runs when the image's scale and translation animation ends, and fades in the foreground
     * drawable over 300 ms. Any approach value other than 0 or 1 throws.
     */
    protected class ForegroundResetTask(private val approach: Int, private val reveal: QuizResultReveal) :
        Runnable {
        override fun run() {
            when (approach) {
                0 -> reveal.dstRevealImage.animateForeground(R.drawable.bg_quiz_result_image_foreground, 300)
                1 -> reveal.dstRevealImage.animateForeground(R.drawable.bg_quiz_result_image_foreground, 300)
                else -> throw NullPointerException()
            }
        }
    }

}
