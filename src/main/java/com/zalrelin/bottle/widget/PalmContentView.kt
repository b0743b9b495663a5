/*
 * Shows one palm-reading section: a title, an optional star rating and expandable text, or a
 * blurred locked copy of that text which opens a subscription page when tapped. bindData picks the
 * mode: premium users, a freeCode matching the stored free palm id, or type 1032 with a saved
 * expert selection see the text; everyone else gets an offscreen snapshot of the text blurred into
 * backgroundView while the real text is gone. updateExpandState binds the text at the measured
 * width and syncs the arrow, fade and expand button with ExpandableTextView's state, which comes
 * back through the two expand callbacks. setFreeCode and flViewVisible affect bindData only if set
 * before it runs.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.analysis.util.AppUtils
import app.pay.PayManager
import app.pay.SubEntrance
import app.quiz.StatTracker
import app.subscribe.SubPageLauncher
import app.util.DisplayUtils
import com.zalrelin.bottle.page.pd.ExpertBean
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import jp.wasabeef.blurry.Blurry

class PalmContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ExpandableTextView.OnExpandStateListener,
    View.OnClickListener {

    private lateinit var titleView: ThemeBoldTextView
    private lateinit var starView: StarProgressView
    private lateinit var contentView: ExpandableTextView
    private lateinit var expandLayout: FrameLayout
    private val fadeView: View
    private val expandIcon: ImageView
    /**
     * Never changed in this class, so bindData always shows the expand layout and calls
     * updateExpandState.
     */
    private var expandEnabled = true
    private lateinit var backgroundView: ImageView
    private lateinit var lockLayout: RelativeLayout
    private var contentWidth: Int = 0
    /**
     * Height from the layout XML, restored when an unlocked bind follows a locked one that
     * replaced it.
     */
    private val contentDefaultHeight: Int
    /**
     * Last state reported by the text view; 1 means expanded.
     */
    private var expandState: Int = 0
    private var content = ""
    private var freeCode = ""
    /**
     * When true, the expand button is kept hidden or invisible instead of shown.
     */
    var flViewVisible = false
    private var palmType = 1030

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.palm_content_layout, this, true)
        titleView = view.findViewById(R.id.palm_title)
        starView = view.findViewById(R.id.star_progress_view)
        contentView = view.findViewById(R.id.tv_content)
        // Read before any bind changes layoutParams, so it holds the XML height.
        contentDefaultHeight = contentView.layoutParams.height
        expandLayout = view.findViewById(R.id.fl_expand)
        fadeView = view.findViewById(R.id.view_fade)
        expandIcon = view.findViewById(R.id.view_expand)
        backgroundView = view.findViewById(R.id.view_background)
        val container = view.findViewById<ConstraintLayout>(R.id.container)
        lockLayout = view.findViewById(R.id.lock_layout)
        backgroundView.setOnClickListener(this)
        lockLayout.setOnClickListener(this)
    }

    fun bindData(title: String, star: Float, content: String, type: Int) {
        this.palmType = type
        this.content = content
        titleView.text = title
        // Zero stars hides the rating row; the count is still passed to the view.
        if (star == 0f) {
            AppUtils.setGone(starView)
        } else {
            AppUtils.setVisible(starView)
        }
        starView.setStarCounts(star)

        contentView.text = content
        AppUtils.setVisibleOrHidden(expandLayout, expandEnabled)
        if (expandEnabled) {
            updateExpandState()
        } else {
            contentView.text = content
        }
        // Compared with the code given through setFreeCode; a match unlocks this section.
        val freeCode = MMKV.defaultMMKV().decodeString("free_palm_id")
        if (PayManager.instance.isPremium || this.freeCode == freeCode || (palmType == 1032 &&
                    MMKV.defaultMMKV().decodeParcelable("key_expert_select_data_bean", ExpertBean::class.java) != null)) {
            val contentParams = contentView.layoutParams
            contentParams.height = contentDefaultHeight
            contentView.layoutParams = contentParams
            AppUtils.setVisible(contentView)
            if (flViewVisible) {
                AppUtils.setGone(expandLayout)
            } else {
                AppUtils.setVisible(expandLayout)
            }
            AppUtils.setGone(backgroundView)
            AppUtils.setGone(lockLayout)
        } else {
            // Blur with radius 6 at quarter sampling, tinted black at alpha 200 of 255.
            val roundBitmap = Blurry.with(getContext())
            roundBitmap.radius(6)
            roundBitmap.sampling(4)
            roundBitmap.color(Color.argb(200, 0, 0, 0))

            // The text is measured at full screen width with unlimited height, laid out and drawn
            // into a bitmap, so the snapshot holds the whole text even though it is about to be
            // hidden.
            val contentViewHeight = contentView.height
            val layoutParams = contentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = contentViewHeight
            contentView.layoutParams = layoutParams
            val width = DisplayUtils.getScreenWidth()
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            contentView.measure(
                widthMeasureSpec, heightMeasureSpec
            )
            val contentWidth = contentView.measuredWidth
            val contentHeight = contentView.measuredHeight
            contentView.layout(
                0, 0, contentWidth, contentHeight
            )
            // The offscreen snapshot at the measured size, which Blurry blurs and writes into
            // backgroundView.
            val bitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            contentView.draw(canvas)
            roundBitmap.from(bitmap).into(backgroundView)

            AppUtils.setVisible(lockLayout)
            AppUtils.setVisible(backgroundView)
            val lockLayoutParams = lockLayout.layoutParams as ConstraintLayout.LayoutParams
            // Moves the lock overlay 20 dp down from its constraint anchor.
            lockLayoutParams.topMargin = DisplayUtils.dpToPixels(20f)
            lockLayout.layoutParams = lockLayoutParams
            AppUtils.setGone(contentView)
            AppUtils.setGone(expandLayout)
        }
    }

    fun setFreeCode(code: String) {
        this.freeCode = code
    }

    /**
     * Both callbacks copy the state and rerun updateExpandState, which binds the content again
     * with that state.
     */
    override fun onExpandStateChanged(view: ExpandableTextView?) {
        view?.let {
            expandState = it.expandState
            updateExpandState()
        }
    }

    override fun onExpandStateUpdated(view: ExpandableTextView?) {
        view?.let {
            expandState = it.expandState
            updateExpandState()
        }
    }

    override fun onClick(v: View?) {
        // Both locked views report a tap event and then open the subscription page; type 1031
        // opens it from the guide entrance.
        when (v?.id) {
            R.id.view_background,
            R.id.lock_layout,
            -> {

                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("sub_palm_tap")
                tracker.report(true)
                SubPageLauncher.launch(
                    AppUtils.getActivity(v),
                    if (palmType == 1031) SubEntrance.PALM_GUIDE else SubEntrance.PALM
                )
            }
        }
    }

    private fun updateExpandState() {
        // The width is captured after the next layout pass, so this call still binds with 0 and
        // only later calls use the real width.
        if (contentWidth == 0) {
            contentView.post {
                contentWidth = contentView.width
            }
        }
        // Registered again on every call, so state changes in the text view come back through the
        // two expand callbacks.
        contentView.setExpandListener(this)
        contentView.bindContent(content, contentWidth, expandState)
        // 1 表示已展开
        val expanded =
            contentView.expandState == 1
        expandIcon.rotation = if (expanded) 180f else 0f
        AppUtils.setVisibleOrHidden(fadeView, !expanded)
        if (!flViewVisible) {
            AppUtils.setVisible(expandLayout)
        } else {
            AppUtils.setInvisible(expandLayout)
        }

        // While collapsed, a toggle reporting collapsed hides the expand button and turns off
        // further toggling.
        if (!expanded) {
            contentView.setToggleListener(object : ExpandableTextView.OnExpandToggleListener {
                override fun onToggle(isExpanded: Boolean) {
                    if (!isExpanded) {
                        AppUtils.setInvisible(expandLayout)
                        contentView.setToggleEnable(false)
                    }
                }
            })
        }
    }
}
