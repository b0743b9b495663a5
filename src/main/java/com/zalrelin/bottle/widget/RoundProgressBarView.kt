/*
 * Draws two bars side by side whose widths follow two scores, each outlined, filled, labelled with
 * its percent inside and its name below. setData stores the scores, percent strings, names and
 * colors, then invalidates; onDraw turns the scores into bar widths using viewWidth, which
 * onMeasure caches. textPaint and fillPaint are shared, and their size and color are set again
 * before each text or bar, so the order of the draw calls decides what each one uses.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.util.DisplayUtils.dpToPixels
import com.zalrelin.bottle.mvvm.bean.ExtBean

class RoundProgressBarView : View {
    /**
     * Property initializers run before this body, so defaultColor, strokeWidth and defaultBarColor
     * already hold their values here. leftPaint becomes the round-capped stroke for the outline of
     * both bars; the fillPaint color set here is replaced in onDraw before any fill.
     */
    constructor(context: Context?) : super(context) {
        leftPaint.color = defaultColor
        leftPaint.isAntiAlias = true
        leftPaint.strokeWidth = strokeWidth.toFloat()
        leftPaint.style = Paint.Style.STROKE
        leftPaint.isDither = true
        leftPaint.strokeCap = Paint.Cap.ROUND
        leftPaint.strokeJoin = Paint.Join.ROUND

        textPaint.color = defaultColor
        textPaint.textSize = 12f.dpToPixels.toFloat()
        textPaint.isAntiAlias = true

        fillPaint.color = defaultBarColor
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
    }

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        leftPaint.color = defaultColor
        leftPaint.isAntiAlias = true
        leftPaint.strokeWidth = strokeWidth.toFloat()
        leftPaint.style = Paint.Style.STROKE
        leftPaint.isDither = true
        leftPaint.strokeCap = Paint.Cap.ROUND
        leftPaint.strokeJoin = Paint.Join.ROUND

        textPaint.color = defaultColor
        textPaint.textSize = 12f.dpToPixels.toFloat()
        textPaint.isAntiAlias = true

        fillPaint.color = defaultBarColor
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        leftPaint.color = defaultColor
        leftPaint.isAntiAlias = true
        leftPaint.strokeWidth = strokeWidth.toFloat()
        leftPaint.style = Paint.Style.STROKE
        leftPaint.isDither = true
        leftPaint.strokeCap = Paint.Cap.ROUND
        leftPaint.strokeJoin = Paint.Join.ROUND

        textPaint.color = defaultColor
        textPaint.textSize = 12f.dpToPixels.toFloat()
        textPaint.isAntiAlias = true

        fillPaint.color = defaultBarColor
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
    }

    /**
     * Returns the bounds of the whole string at mPaint's current text size, so callers set the
     * size before measuring.
     */
    private fun measureTextRect(mPaint: Paint, mText: String): Rect {
        val rect = Rect()
        mPaint.getTextBounds(mText, 0, mText.length, rect)
        return rect
    }

    /**
     * Cached from measuredWidth in onMeasure; it stays 0 until the first measure, and onDraw reads
     * it.
     */
    var viewWidth = 0
    /**
     * Both widths are recomputed from the scores on every onDraw, so values assigned from outside
     * are overwritten at the next draw.
     */
    var leftBarWidth = 0f
    var rightBarWidth = 0f
    var leftScore = 0f
    var rightScore = 0f
    var leftTextColor = Color.parseColor("#FFCCCCCC") //左侧百分比文字颜色
    var rightTextColor = Color.parseColor("#FFCCCCCC") //右侧百分比文字颜色
    var leftBarColor = Color.parseColor("#FFCCCCCC") // 左侧柱形图颜色
    var rightBarColor = Color.parseColor("#FFCCCCCC") // 右侧柱形图颜色
    private val barHeight = 16f.dpToPixels.toFloat() //柱形图高度
    private val defaultBarColor = Color.parseColor("#FF808080") //柱形图默认颜色
    private val strokeWidth = 3f.dpToPixels //画笔宽度
    private val defaultColor = Color.parseColor("#000000") //文本默认颜色
    private val padding = 4f.dpToPixels.toFloat() //内边距
    private val arcRadius = 11f.dpToPixels.toFloat() //柱形图圆角半径

    private val leftPaint = Paint()
    private val textPaint = Paint()
    private val fillPaint = Paint()

    private val leftPath = Path()
    private val rightPath = Path()

    var leftPercent = ""
    var rightPercent = "" //百分比

    var leftName = ""
    var rightName = "" //名称

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //按分数比例计算左右柱形图宽度
        val left = leftScore
        val right = rightScore
        // If both scores are 0, total is 0 and the width is split evenly.
        val total = left + right
        val realWidth = (viewWidth - 2 * padding)

        // Example: viewWidth 300 px with padding 12 px gives realWidth 276; scores 3 and 1 then
        // give leftBarWidth 207 and rightBarWidth 69.
        leftBarWidth = if (total != 0f) left / total * realWidth else realWidth / 2
        rightBarWidth = if (total != 0f) right / total * realWidth else realWidth / 2

        //绘制左侧柱形图
        drawLeftBar(false, leftPaint, canvas)
        // The outline has been stroked just above; the fill goes on top, and drawLeftBar insets
        // the fill path by strokeWidth so it does not cover that stroke.
        fillPaint.color = leftBarColor
        drawLeftBar(true, fillPaint, canvas)

        // Percents are drawn at 10 dp: x centres the text on the left bar measured from padding,
        // and y puts the middle of its bounds on the bar's centre line.
        textPaint.textSize = 10f.dpToPixels.toFloat()
        val textBounds = measureTextRect(textPaint, leftPercent)
        val textW = textBounds.width()
        val textH = textBounds.height()
        textPaint.color = leftTextColor
        canvas?.drawText(
            leftPercent,
            padding + (leftBarWidth - textW) / 2,
            barHeight / 2 + padding + textH / 2f,
            textPaint
        )

        // Names are drawn at 12 dp in black, below the pointer tip at 2 * padding + barHeight; the
        // left name is moved another 4 dp to the left.
        textPaint.color = Color.BLACK
        textPaint.textSize = 12f.dpToPixels.toFloat()
        val textBounds2 = measureTextRect(textPaint, leftName)
        val textW2 = textBounds2.width()
        val textH2 = textBounds2.height()
        canvas?.drawText(
            leftName,
            padding + (leftBarWidth - textW2) / 2 - 4f.dpToPixels,
            barHeight + 3 * padding + 4f.dpToPixels + textH2,
            textPaint
        )

        // 绘制右侧柱形图
        drawRightBar(leftPaint, canvas)
        // Same order as the left bar, but drawRightBar uses one path for outline and fill, so the
        // fill covers the inner half of the stroke.
        fillPaint.color = rightBarColor
        drawRightBar(fillPaint, canvas)
        textPaint.textSize = 10f.dpToPixels.toFloat()
        textPaint.color = rightTextColor
        val rText = measureTextRect(textPaint, rightPercent)
        val textWidth = rText.width()
        // Reuses textH from the left percent, so both percents share one baseline; x centres the
        // text on the right bar, measured from leftBarWidth.
        canvas?.drawText(
            rightPercent,
            leftBarWidth + (rightBarWidth - textWidth) / 2,
            padding + barHeight / 2 + textH / 2f,
            textPaint
        )

        textPaint.color = Color.BLACK
        textPaint.textSize = 12f.dpToPixels.toFloat()
        val textBounds3 = measureTextRect(textPaint, rightName)
        val textW3 = textBounds3.width()
        val textH3 = textBounds3.height()
        canvas?.drawText(
            rightName,
            leftBarWidth + (rightBarWidth - textW3) / 2,
            barHeight + 3 * padding + 4f.dpToPixels + textH3,
            textPaint
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
    }

    /**
     * 设置数据
     * @param bean 第一个元素为左侧柱形图，第二个元素为右侧柱形图
     */
    fun setData(bean: ArrayList<ExtBean>) {
        // bean needs at least two items: index 0 feeds the left side and index 1 the right, and a
        // shorter list makes ArrayList.get throw.
        leftScore = bean[0].score.toFloat()
        rightScore = bean[1].score.toFloat()
        // Each percent is rounded on its own with HALF_UP, so the pair can total 101: scores 1 and
        // 7 give "13%" and "88%". With both scores 0 the text is "0%".
        leftPercent = String.format("%.0f", if (leftScore + rightScore != 0f) leftScore / (rightScore + leftScore) * 100 else 0f) + '%'
        rightPercent = String.format("%.0f", if (leftScore + rightScore != 0f) rightScore / (leftScore + rightScore) * 100 else 0f) + '%'
        leftName = bean[0].name
        rightName = bean[1].name
        // The higher score gets the darker #FF808080 fill with white text and the other side the
        // lighter fill with black text; on a tie, including both 0, the right side is the darker
        // one.
        if (leftScore > rightScore) {
            leftTextColor = Color.WHITE
            leftBarColor = Color.parseColor("#FF808080")
            rightTextColor = Color.BLACK
            rightBarColor = Color.parseColor("#FFCCCCCC")
        } else {
            leftTextColor = Color.BLACK
            leftBarColor = Color.parseColor("#FFCCCCCC")
            rightTextColor = Color.WHITE
            rightBarColor = Color.parseColor("#FF808080")
        }

        invalidate()
    }

    /**
     * 绘制左侧柱形图
     * @param isFill 为true时绘制向内缩进画笔宽度的填充形状，为false时绘制外轮廓
     * @param mPaint 画笔
     * @param canvas 画布
     */
    private fun drawLeftBar(isFill: Boolean, mPaint: Paint, canvas: Canvas?) {
        leftPath.reset()
        if (isFill) {
            // Same shape as the outline branch below, with most points moved inward by
            // strokeWidth.
            leftPath.moveTo(padding + strokeWidth, padding + barHeight / 2)
            leftPath.quadTo(
                padding + strokeWidth,
                padding + strokeWidth,
                arcRadius + padding,
                padding
            )
            leftPath.lineTo(leftBarWidth - strokeWidth, padding + strokeWidth)
            leftPath.lineTo(
                leftBarWidth - padding - 4f.dpToPixels - strokeWidth,
                barHeight + padding - strokeWidth
            )
            leftPath.lineTo(
                leftBarWidth - padding - (leftBarWidth - 2 * padding - 2 * strokeWidth - arcRadius
                        - 4f.dpToPixels) / 2, barHeight + padding - strokeWidth
            )
            leftPath.lineTo(
                leftBarWidth - padding - (leftBarWidth - 2 * padding - 2 * strokeWidth - arcRadius
                        - 4f.dpToPixels) / 2 - padding, 2 * padding + barHeight - strokeWidth
            )
            leftPath.lineTo(
                leftBarWidth - padding - (leftBarWidth - 2 * padding - 2 * strokeWidth - arcRadius
                        - 4f.dpToPixels) / 2 - 2 * padding, barHeight + padding - strokeWidth
            )
            leftPath.lineTo(arcRadius + padding - strokeWidth, barHeight + padding - strokeWidth)
            leftPath.quadTo(
                padding + strokeWidth,
                barHeight + padding - strokeWidth,
                strokeWidth + padding,
                padding + barHeight / 2 - strokeWidth
            )
        } else {
            // The outline starts at the middle of the left end, curves round the top-left corner,
            // runs along the top to x = leftBarWidth, slants down to leftBarWidth - padding - 4
            // dp, and near the middle of the bottom edge dips into a small triangle pointing down
            // by padding before curving back.
            leftPath.moveTo(padding, padding + barHeight / 2)
            leftPath.quadTo(padding, padding, arcRadius + padding, padding)
            leftPath.lineTo(leftBarWidth, padding)
            leftPath.lineTo(leftBarWidth - padding - 4f.dpToPixels, barHeight + padding)
            // Example: leftBarWidth 207, padding 12, arcRadius 33 and 4 dp = 12 give (207 - 24 -
            // 33 - 12) / 2 = 69, so the triangle spans x 102 to 126 with its tip at 114.
            leftPath.lineTo(
                leftBarWidth - padding - (leftBarWidth - 2 * padding - arcRadius
                        - 4f.dpToPixels) / 2, barHeight + padding
            )
            leftPath.lineTo(
                leftBarWidth - padding - (leftBarWidth - 2 * padding - arcRadius
                        - 4f.dpToPixels) / 2 - padding, 2 * padding + barHeight
            )
            leftPath.lineTo(
                leftBarWidth - padding - (leftBarWidth - 2 * padding - arcRadius
                        - 4f.dpToPixels) / 2 - 2 * padding, barHeight + padding
            )
            leftPath.lineTo(arcRadius + padding, barHeight + padding)
            leftPath.quadTo(padding, barHeight + padding, padding, padding + barHeight / 2)
        }
        canvas?.drawPath(leftPath, mPaint)
    }

    /**
     * 绘制右侧柱形图
     * @param mPaint 画笔
     * @param canvas 画布
     */
    private fun drawRightBar(mPaint: Paint, canvas: Canvas?) {
        // The top-left corner sits padding + 4 dp right of the left bar's top-right corner, and
        // the bottom-left corner sits the same distance right of its bottom-right corner, so the
        // gap between the two slanted edges keeps one width.
        val startX = leftBarWidth + padding + 4f.dpToPixels
        rightPath.reset()
        rightPath.moveTo(startX, padding)
        // The far end is rightBarWidth + startX - padding - 4 dp, which equals leftBarWidth +
        // rightBarWidth, so viewWidth - 2 * padding.
        rightPath.lineTo(
            rightBarWidth + startX - arcRadius - padding - 4f.dpToPixels,
            padding
        )
        rightPath.quadTo(
            rightBarWidth + startX - padding - 4f.dpToPixels, padding,
            rightBarWidth + startX - padding - 4f.dpToPixels, barHeight / 2 + padding
        )
        rightPath.quadTo(
            rightBarWidth + startX - padding - 4f.dpToPixels,
            barHeight + padding, rightBarWidth + startX - arcRadius - padding - 4f.dpToPixels,
            barHeight + padding
        )
        // The pointer triangle sits round the middle of the bar with its tip padding below the
        // bottom edge; the bottom edge then runs on to x = leftBarWidth, which makes the left end
        // slant.
        rightPath.lineTo(
            rightBarWidth / 2 + startX - padding,
            barHeight + padding
        )
        rightPath.lineTo(
            rightBarWidth / 2 + startX - 2 * padding,
            2 * padding + barHeight
        )
        rightPath.lineTo(rightBarWidth / 2 + startX - 3 * padding, barHeight + padding)
        rightPath.lineTo(
            startX - 4f.dpToPixels - padding,
            barHeight + padding
        )
        rightPath.lineTo(startX, padding)
        canvas?.drawPath(rightPath, mPaint)
    }
}
