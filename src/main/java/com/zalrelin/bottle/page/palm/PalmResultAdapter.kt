/*
 * Turns a list of palm prediction entries into RecyclerView rows of four layouts, picked by
 * getItemViewType from each entry's code. onCreateViewHolder inflates the row and stores the
 * parent context, which applyProgressDrawable and the PalmContentView construction later depend
 * on. onBindViewHolder parses the entry's ext into score pairs. Palm and finger rows show two
 * scores plus a description and a collapsible text. Analysis rows fill a radar chart from locally
 * stored palm info and stack one PalmContentView per parsed section. Per-row expand states live in
 * expandStates, are written by the ExpandableTextView callbacks, and trigger a rebind of that row;
 * updateData swaps entries and states together.
 */
package com.zalrelin.bottle.page.palm

import android.content.Context
import app.analysis.util.getApp
import android.graphics.Color
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.util.AppUtils
import com.zalrelin.bottle.mvvm.bean.ExtBean
import com.zalrelin.bottle.mvvm.bean.PalmContentBean
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.widget.ExpandableTextView
import com.zalrelin.bottle.widget.MySeekBar
import com.zalrelin.bottle.widget.PalmContentView
import com.zalrelin.bottle.widget.RadarView
import com.zalrelin.bottle.widget.ThemeBoldTextView
import com.zalrelin.bottle.widget.ThemeTextView
import com.test.seekme.R
import java.util.Locale

/**
 * 掌纹分析结果界面
 */
class PalmResultAdapter(var contents: List<PalmPredictBean.PalmContent>, val expandable: Boolean, val fadeEnabled: Boolean = false, val contentStyle: Int = 1030) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExpandableTextView.OnExpandStateListener {
    /**
     * Assigned in onCreateViewHolder from the parent; as a lateinit property, reading it before
     * any holder has been created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * 准确率 ViewType
     */
    private val accuracyViewType = 1

    /**
     * 掌纹结果 ViewType
     */
    private val palmViewType = 2

    /**
     * 掌纹分析 内容 ViewType
     */
    private val analysisViewType = 3
    /**
     * Finger row type; onCreateViewHolder maps it to the finger result layout.
     */
    private val fingerViewType = 4

    /**
     * Width of the collapsible text, captured once through a posted read after layout; until that
     * runnable runs, bindText receives 0.
     */
    private var contentWidth = 0
    /**
     * Maps adapter position to the ExpandableTextView expandState last reported for it; a position
     * never stored reads as 0 from SparseIntArray.get.
     */
    private var expandStates = SparseIntArray()
    /**
     * Set by either expand callback and never cleared here; once true, palm rows stop reapplying
     * the score-based progress drawables.
     */
    private var userExpanded = false

    /**
     * 准确率 ViewHolder
     */
    class AccuracyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 掌纹Holder
     */
    class PalmResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<ThemeTextView>(R.id.tv_title)
        val contentView: ExpandableTextView = itemView.findViewById<ExpandableTextView>(R.id.tv_content)
        val expandIcon: ImageView = itemView.findViewById<ImageView>(R.id.view_expand)
        val fadeView: View = itemView.findViewById<View>(R.id.view_fade)
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.iv_image)
        val expandLayout: FrameLayout = itemView.findViewById<FrameLayout>(R.id.fl_expand)
        val seekBarOne: MySeekBar = itemView.findViewById<MySeekBar>(R.id.seek_bar_one)
        val seekBarTwo: MySeekBar = itemView.findViewById<MySeekBar>(R.id.seek_bar_two)
        val keyOne: ThemeBoldTextView = itemView.findViewById<ThemeBoldTextView>(R.id.tv_key_one)
        val keyTwo: ThemeBoldTextView = itemView.findViewById<ThemeBoldTextView>(R.id.tv_key_two)
        val progressOne: ThemeBoldTextView = itemView.findViewById<ThemeBoldTextView>(R.id.tv_progress_one)
        val progressTwo: ThemeBoldTextView = itemView.findViewById<ThemeBoldTextView>(R.id.tv_progress_two)
        val descriptionView: ThemeTextView = itemView.findViewById<ThemeTextView>(R.id.tv_description)
    }


    /**
     * 指纹holder
     */
    class FingerResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<ThemeTextView>(R.id.tv_title)
        val contentView: ExpandableTextView = itemView.findViewById<ExpandableTextView>(R.id.tv_content)
        val expandIcon: ImageView = itemView.findViewById<ImageView>(R.id.view_expand)
        val fadeView: View = itemView.findViewById<View>(R.id.view_fade)
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.iv_image)
        val expandLayout: FrameLayout = itemView.findViewById<FrameLayout>(R.id.fl_expand)
        val leftBarLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.left_bar_layout)
        val rightBarLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.right_bar_layout)
        val leftBar: ImageView = itemView.findViewById<ImageView>(R.id.left_bar)
        val rightBar: ImageView = itemView.findViewById<ImageView>(R.id.right_bar)
        val leftValue: ThemeTextView = itemView.findViewById<ThemeTextView>(R.id.left_value)
        val rightValue: ThemeTextView = itemView.findViewById<ThemeTextView>(R.id.right_value)
        val leftName: ThemeBoldTextView = itemView.findViewById<ThemeBoldTextView>(R.id.left_name)
        val rightName: ThemeBoldTextView = itemView.findViewById<ThemeBoldTextView>(R.id.right_name)
        val descriptionView: ThemeTextView = itemView.findViewById<ThemeTextView>(R.id.tv_description)
    }


    /**
     * 掌纹分析
     */
    class PalmAnalysisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radarView = itemView.findViewById<RadarView>(R.id.radarView)
        val contentLayout = itemView.findViewById<LinearLayout>(R.id.content_layout)
    }


    /**
     * One row per entry, the accuracy row included.
     */
    override fun getItemCount(): Int {
        return contents.size
    }


    /**
     * Only an exact "accuracy_code" gets the accuracy layout; a null code fails both safe-call
     * checks and falls through to analysisViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (contents[position].code == "accuracy_code")
            accuracyViewType
        else if (contents[position].code?.startsWith("") == true)
            palmViewType
        else if (contents[position].code?.startsWith("") == true)
            fingerViewType
        else
            analysisViewType
    }


    /**
     * Binds by holder class rather than view type, so an accuracy holder matches no branch and is
     * left as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, positionRaw: Int) {
        val position = positionRaw
        //手的评分
        val list = ExtBean.genExtBean(contents[position].ext ?: "")
        // An ext that parses to no score entries returns before any branch, so the row keeps
        // whatever it showed when inflated or last bound.
        if (list.isEmpty()) return
        if (holder is PalmResultViewHolder) {
            //掌纹分析结果
            if (fadeEnabled) AppUtils.setGone(holder.expandLayout) else AppUtils.setVisible(holder.expandLayout)
            // Keeps this view from being reused for another position, so the drawables and toggle
            // listener set below stay with this row.
            holder.setIsRecyclable(false)
            if (list.size != 0) {
                holder.keyOne.text = list[0].name
                holder.keyTwo.text = list[1].name

                // Scores become percentages, e.g. a score of 0.857 gives 85.7, shown as "85%" and
                // as progress 85 because toInt truncates.
                var value1 = (list[0].score.toFloat()) * 100
                var value2 = (list[1].score.toFloat()) * 100

                // Drawables are applied only until the first expand callback; later rebinds keep
                // the drawables already on the bars.
                if (!userExpanded) {
                    applyProgressDrawable(value1, holder.seekBarOne)
                    applyProgressDrawable(value2, holder.seekBarTwo)
                }

                val progress1 = "${value1.toInt()}%"
                val progress2 = "${value2.toInt()}%"
                holder.progressOne.text = progress1
                holder.progressTwo.text = progress2
                holder.seekBarOne.progress = value1.toInt()
                holder.seekBarTwo.progress = value2.toInt()
            }

            // The first three characters of code select the row's icon and title; any unlisted
            // prefix falls to the else pair.
            val code = contents[position].code?.substring(0, 3)
            val (image, title) = when (code) {
                "000" -> Pair(R.drawable.life_line, getApp().resources.getString(R.string.palm_style_analysis2))
                "010" -> Pair(R.drawable.wisdom_line, getApp().resources.getString(R.string.index_finger_analysis2))
                "020" -> Pair(R.drawable.emotional_line, getApp().resources.getString(R.string.cause_line_analysis2))
                "031" -> Pair(R.drawable.business_line, getApp().resources.getString(R.string.career_line_analysis2))
                "042" -> Pair(R.drawable.marriage_line, getApp().resources.getString(R.string.marriage_line_analysis2))
                //指纹
                "101" -> Pair(R.drawable.finger1, getApp().resources.getString(R.string.thumb_analysis))
                "110" -> Pair(R.drawable.finger2, getApp().resources.getString(R.string.index_finger_analysis1))
                "120" -> Pair(R.drawable.finger3, getApp().resources.getString(R.string.middle_finger_analysis))
                "130" -> Pair(R.drawable.finger4, getApp().resources.getString(R.string.ring_finger_analysis))
                "140" -> Pair(R.drawable.finger5, getApp().resources.getString(R.string.little_finger_analysis))
                "200" -> Pair(R.drawable.ic_hand, getApp().resources.getString(R.string.palm_analysis2))
                else -> Pair(0, "")
            }
            holder.titleView.text = title
            holder.imageView.setBackgroundResource(image)

            // Final visibility of the expand area: shown when expandable, hidden otherwise.
            AppUtils.setVisibleOrHidden(holder.expandLayout, expandable)

            // Content is split on "###": the part before the first separator is the short
            // description and the part after it is the collapsible text.
            val contentList = contents[position].content?.split("###")
            if (contentList != null && contentList.isEmpty()) {
                return
            }
            // For non-null content, Kotlin split always returns at least one element, so get(0)
            // exists; a null content sets null text.
            holder.descriptionView.text = contentList?.get(0)
            if (expandable) {
                // Only the first bind schedules the width read, and every later bind reuses the
                // cached value.
                if (contentWidth == 0) {
                    holder.contentView.post { contentWidth = holder.contentView.width }
                }
                // The position stored as tag is how onExpandChanged and onExpandStateChanged find
                // which row to record and refresh.
                holder.contentView.tag = position
                holder.contentView.setExpandListener(this)
                // Restores the saved state for this position; getOrNull(1) passes null when the
                // content has no "###".
                holder.contentView.bindText(contentList?.getOrNull(1), contentWidth, expandStates.get(position))
                // A state of 1 is treated as expanded: the arrow turns 180 degrees and the fade
                // overlay is hidden.
                val expanded = holder.contentView.expandState == 1
                holder.expandIcon.rotation = if (expanded) 180f else 0f
                AppUtils.setVisibleOrHidden(holder.fadeView, !expanded)
                if (!expanded) {
                    // Attached only while the row is bound collapsed; collapsing hides the expand
                    // area and disables toggling, and expanding shows it again and re-enables
                    // toggling.
                    holder.contentView.setExpandToggleListener(object : ExpandableTextView.OnExpandToggleListener {
                        override fun onToggle(expanded: Boolean) {
                            if (!expanded) {
                                AppUtils.setInvisible(holder.expandLayout)
                                holder.contentView.toggleEnable = false
                            } else {
                                AppUtils.setVisible(holder.expandLayout)
                                holder.contentView.toggleEnable = true
                            }
                        }
                    })
                }
            } else {
                // Without expansion, the text after the separator is shown in full, or cleared
                // when there is none.
                holder.contentView.text = contentList?.getOrNull(1) ?: ""
            }

        } else if (holder is PalmAnalysisViewHolder) {

            // Palm info is reloaded from local storage on every bind; if none is stored, names and
            // scores stay null and the defaults below are used.
            val mPalmInfo = PalmInfoBean.obtainFromLocal()
            val lines = mPalmInfo?.palm_names?.toTypedArray()
            val values = mPalmInfo?.palm_scores?.toTypedArray()
            holder.radarView.apply {
                setTitles(lines)
                // Six default labels; each stored score overwrites the label at its own index.
                val format = arrayOf("5", "3", "4", "2", "5", "2.5")
                values?.let { matrix ->
                    for ((inx, item) in matrix.withIndex()) {
                        format[inx] = String.format(Locale.US, "", item)
                    }
                }
                setValues(format)
                // Six default chart heights; each stored score is multiplied by maxHeight 20
                // before it replaces the height at its index.
                val data = doubleArrayOf(100.0, 60.0, 80.0, 70.0, 100.0, 50.0)
                values?.let { matrix ->
                    for ((inx, item) in matrix.withIndex()) {
                        val maxHeight = 20
                        data[inx] = String.format(Locale.US, "", item * maxHeight).toDouble()
                    }
                }
                setData(data)
                // The chart's fade overlay follows fadeEnabled, the same flag that hides the
                // expand areas in the other rows.
                if (fadeEnabled) {
                    showFade()
                } else {
                    hideFade()
                }
            }
            if (list.isNotEmpty()) {
                // Sections are built from the scores and the raw content; the container is cleared
                // first so rebinding does not add duplicate views.
                val resultList = PalmContentBean.genPalmContentBean(list, contents[position].content ?: "")
                holder.contentLayout.removeAllViews()
                val count = resultList.size
                for (i in 0 until count) {
                    val view = PalmContentView(context)
                    // Each section view gets the fade flag and the adapter's contentStyle, which
                    // bindData receives along with title, stars and text.
                    view.flViewVisible = fadeEnabled
                    view.setFreeCode(contents[0].toString())
                    view.bindData(resultList[i].title, resultList[i].starCount, resultList[i].content, contentStyle)
                    holder.contentLayout.addView(view)
                }
            }

        } else if (holder is FingerResultViewHolder) {
            // Same visibility handling as the palm branch: fadeEnabled hides the expand area here,
            // and expandable decides it again further down.
            if (fadeEnabled) AppUtils.setGone(holder.expandLayout) else AppUtils.setVisible(holder.expandLayout)
            val value1 = list[0].score.toFloat()
            val value2 = list[1].score.toFloat()
            // Both percentages are shares of the summed scores, e.g. scores 3 and 1 give 75 and
            // 25.
            val value12 = value1 + value2

            val progress_p_one = String.format("", (value1 / value12) * 100)
            val progress1 = "$progress_p_one%"
            val progress_p_two = String.format("", (value2 / value12) * 100)
            val progress2 = "$progress_p_two%"
            val name1 = list[0].name
            val name2 = list[1].name
            holder.leftValue.text = progress1
            holder.rightValue.text = progress2
            holder.leftName.text = name1
            holder.rightName.text = name2

            // The larger score gets the big bar drawable and white value text; on a tie the else
            // branch wins, so the right side is drawn big.
            val (left, right, valueTextColor1, valueTextColor2) =
                if (value1 > value2)
                    listOf(R.drawable.left_big_bar, R.drawable.right_small_bar, Color.WHITE, Color.BLACK)
                else
                    listOf(R.drawable.left_small_bar, R.drawable.right_big_bar, Color.BLACK, Color.WHITE)
            holder.leftValue.setTextColor(valueTextColor1)
            holder.rightValue.setTextColor(valueTextColor2)
            holder.leftBar.setBackgroundResource(left)
            holder.rightBar.setBackgroundResource(right)
            // Zero width plus weight makes each bar's share follow its raw score, e.g. weights 3
            // and 1 give the left bar three quarters; the cast requires the bars' parent to be a
            // LinearLayout.
            val layoutParams1 = holder.leftBarLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams1.width = 0
            layoutParams1.weight = value1
            holder.leftBarLayout.layoutParams = layoutParams1
            val layoutParams2 = holder.rightBarLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams2.width = 0
            layoutParams2.weight = value2
            holder.rightBarLayout.layoutParams = layoutParams2
            // Marked non-recyclable for the same reason as palm rows.
            holder.setIsRecyclable(false)

            val code = contents[position].code?.substring(0, 3)
            val (image, title) = when (code) {
                "000" -> Pair(R.drawable.life_line, getApp().resources.getString(R.string.palm_style_analysis2))
                "010" -> Pair(R.drawable.wisdom_line, getApp().resources.getString(R.string.index_finger_analysis2))
                "020" -> Pair(R.drawable.emotional_line, getApp().resources.getString(R.string.cause_line_analysis2))
                "031" -> Pair(R.drawable.business_line, getApp().resources.getString(R.string.career_line_analysis2))
                "042" -> Pair(R.drawable.marriage_line, getApp().resources.getString(R.string.marriage_line_analysis2))
                //指纹
                "101" -> Pair(R.drawable.finger1, getApp().resources.getString(R.string.thumb_analysis))
                "110" -> Pair(R.drawable.finger2, getApp().resources.getString(R.string.index_finger_analysis1))
                "120" -> Pair(R.drawable.finger3, getApp().resources.getString(R.string.middle_finger_analysis))
                "130" -> Pair(R.drawable.finger4, getApp().resources.getString(R.string.ring_finger_analysis))
                "140" -> Pair(R.drawable.finger5, getApp().resources.getString(R.string.little_finger_analysis))
                "200" -> Pair(R.drawable.ic_hand, getApp().resources.getString(R.string.palm_analysis2))
                else -> Pair(0, "")
            }
            holder.titleView.text = title
            holder.imageView.setBackgroundResource(image)

            AppUtils.setVisibleOrHidden(holder.expandLayout, expandable)
            // Unlike the palm branch, the description is set before the emptiness check.
            val contentList = contents[position].content?.split("###")
            holder.descriptionView.text = contentList?.get(0)
            if (contentList != null && contentList.isEmpty()) {
                return
            }

            // Expansion handling is identical to the palm branch: restore state by position tag,
            // rotate the arrow, show the fade while collapsed.
            if (expandable) {
                if (contentWidth == 0) {
                    holder.contentView.post { contentWidth = holder.contentView.width }
                }
                holder.contentView.tag = position
                holder.contentView.setExpandListener(this)
                holder.contentView.bindText(contentList?.getOrNull(1), contentWidth, expandStates.get(position))
                val expanded = holder.contentView.expandState == 1
                holder.expandIcon.rotation = if (expanded) 180f else 0f
                AppUtils.setVisibleOrHidden(holder.fadeView, !expanded)
                if (!expanded) {
                    holder.contentView.setExpandToggleListener(object : ExpandableTextView.OnExpandToggleListener {
                        override fun onToggle(expanded: Boolean) {
                            if (!expanded) {
                                AppUtils.setInvisible(holder.expandLayout)
                                holder.contentView.toggleEnable = false
                            } else {
                                AppUtils.setVisible(holder.expandLayout)
                                holder.contentView.toggleEnable = true
                            }
                        }
                    })
                }
            } else {
                holder.contentView.text = contentList?.getOrNull(1) ?: ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stored for applyProgressDrawable and for creating PalmContentView instances during
        // binding.
        context = parent.context
        return when (viewType) {
            accuracyViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_accuracy, parent, false)
                AccuracyViewHolder(view)
            }
            palmViewType -> {
                // Layout and holder must match: each holder's findViewById calls expect the ids of
                // the layout inflated here.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_palm_reslut, parent, false)
                PalmResultViewHolder(view)
            }
            fingerViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_finger_reslut, parent, false)
                FingerResultViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_palm_analysis_content, parent, false)
                PalmAnalysisViewHolder(view)
            }
        }
    }


    /**
     * Records the new state under the row's tag and rebinds that row, so the arrow rotation and
     * fade visibility follow the text's state.
     */
    override fun onExpandChanged(view: ExpandableTextView?) {
        userExpanded = true
        if (view != null) {
            (view.tag as? Int)?.apply {
                expandStates.put(this, view.expandState)
                notifyItemChanged(this)
            }
        }
    }

    /**
     * Same handling as onExpandChanged; either callback path updates expandStates and refreshes
     * the row.
     */
    override fun onExpandStateChanged(view: ExpandableTextView?) {
        userExpanded = true
        if (view != null) {
            (view.tag as? Int)?.apply {
                expandStates.put(this, view.expandState)
                notifyItemChanged(this)
            }
        }
    }

    /**
     * Rate is on the 0 to 100 scale: at least 90 picks drawable four, 80 up to 90 picks three, 70
     * up to 80 picks two, and anything lower picks one, e.g. 75 picks two.
     */
    fun applyProgressDrawable(rate: Float, bar: MySeekBar) {
        when {
            rate >= 90 -> bar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_four)
            rate >= 80 && rate < 90 -> bar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_three)
            rate >= 70 && rate < 80 -> bar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_two)
            else -> bar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_one)
        }
    }

    /**
     * Keeps the caller's SparseIntArray by reference, so later expand changes are written into
     * that same object; notifyDataSetChanged rebinds every row.
     */
    fun updateData(list: List<PalmPredictBean.PalmContent>, expandStates: SparseIntArray) {
        contents = list
        this.expandStates = expandStates
        notifyDataSetChanged()
    }

}
