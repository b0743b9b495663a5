/*
 * A custom View that draws a rounded-rectangle background, an optional icon and one line of text.
 * Its colours, text style, corner radius, icon and icon side are read from styled attributes when
 * it is built. onMeasure sizes the view from the font and text width unless the size is exact.
 * onLayout sets the background rectangle and places the icon as a square half the view's height,
 * and onDraw places the text next to those icon bounds. The setters store new text or a new icon,
 * then request layout and a redraw so the icon bounds are recomputed before the next draw.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.analysis.util.getApp
import com.zalrelin.bottle.R

class ThemeButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(
    context,
    attrs,
    defStyleAttr
) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The icon is a square whose side is the view height times this value; both onMeasure and
     * onLayout use it.
     */
    private val iconScale = 0.5f//icon缩放比例
    private var icon: Drawable? = null//图标
    private var cornerRadius: Float = 0f//圆角
    /**
     * Only 0 is tested, so any other value puts the icon to the right of the text.
     */
    private var iconPosition = 0//图标位置
    private var text: String = ""

    private val verticalPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, getApp().resources.displayMetrics
    )//上下内边距
    private val horizontalPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 10f, getApp().resources.displayMetrics
    )//左右内边距
    private val iconPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, getApp().resources.displayMetrics
    )

    /**
     * Filled only in onLayout, so a draw before the first layout uses an empty rectangle.
     */
    private val viewRect = RectF()
    private val textBounds = Rect()

    init {
        // The font is loaded from assets again for every instance.
        textPaint.typeface =
            Typeface.createFromAsset(getApp().assets, "fonts/Kefa.ttc")
        // With a null context the block below is skipped, so the paints keep Paint's own defaults
        // instead of these fallbacks.
        val styledAttributes = context?.obtainStyledAttributes(attrs, R.styleable.ThemeButton)
        styledAttributes?.let {
            // The numeric indexes are positions in the R.styleable.ThemeButton array, so
            // reordering that declaration changes which attribute each line reads.
            textPaint.isFakeBoldText = it.getBoolean(5, true)
            textPaint.color = it.getColor(6, Color.BLACK)
            textPaint.textSize = it.getDimension(
                7,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 12f, getApp().resources.displayMetrics
                )
            )
            text = it.getString(4) ?: ""

            cornerRadius = it.getDimension(
                3,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f, getApp().resources.displayMetrics
                )
            )
            backgroundPaint.color = it.getColor(0, Color.WHITE)

            icon = it.getDrawable(1)
            iconPosition = it.getInt(2, 0)
            // Recycled only after the last read, since the TypedArray can't be used afterwards.
            it.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // The background is drawn first so the icon and text are painted over it.
            drawRoundRect(viewRect, cornerRadius, cornerRadius, backgroundPaint)
            icon?.draw(this)
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val textX = if (iconPosition == 0) {//从左往右
                if (icon == null || icon?.bounds == null) {
                    (this@ThemeButton.width - textBounds.width()) / 2f//直接居中
                } else {
                    // For example, with the icon's right edge at 52 the text starts at 52 plus
                    // iconPadding.
                    icon?.bounds!!.right + iconPadding//图标的右边 + padding
                }
            } else {
                if (icon == null || icon?.bounds == null) {
                    (this@ThemeButton.width - textBounds.width()) / 2f//直接居中
                } else {
                    icon?.bounds!!.left - iconPadding - textBounds.width()//图标的左边 - padding - 文字宽度
                }
            }
            // Centres the text-bounds height on the view's middle, treating the baseline as the
            // text's bottom. The view's own size: inside run, width and height are the canvas's.
            val textY = this@ThemeButton.height / 2f + textBounds.height() / 2f

            drawText(text, textX, textY, textPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // For example, a height of 48 gives a 24-pixel icon with its top at 12, so it is centred
        // vertically.
        val iconHeight = (height * iconScale).toInt()
        val iconTop = (height - iconHeight) / 2

        icon?.let {
            if (iconPosition == 0) {//从左往右
                // Centres the icon and text together, using horizontalPadding as the gap here.
                // With width 200, padding 20, icon 24 and text 100, this gives (200-20-24-100)/2 =
                // 28, so the icon spans 28 to 52.
                val iconLeft =
                    (width - horizontalPadding.toInt() - iconHeight - textPaint.measureText(text)) / 2

                icon?.setBounds(
                    iconLeft.toInt(), iconTop,
                    iconLeft.toInt() + iconHeight, iconHeight + iconTop
                )
            } else {//从右往左

                // Places the icon so that the text, iconPadding and icon are centred as one group.
                // With width 200, text 100, icon 24 and padding 8, the group's side margin is
                // (200-132)/2 = 34, so the icon's left edge is 200-34-24 = 142, and onDraw starts
                // the text at 142-8-100 = 34.
                val iconLeft =
                    (width - (width - (textPaint.measureText(text) + iconHeight + iconPadding)) / 2 - iconHeight)

                icon?.setBounds(
                    iconLeft.toInt(), iconTop,
                    iconLeft.toInt() + iconHeight, iconHeight + iconTop
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> {//根据字体计算高度 + 上下内边距
                val fontMetrics = textPaint.fontMetrics
                val fontHeight = fontMetrics.bottom - fontMetrics.top
                val realHeight = fontHeight + verticalPadding * 2
                if (realHeight <= minimumHeight) minimumHeight else realHeight.toInt()
            }
        }

        val finalWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            else -> {
                //宽度包含左右内边距和图标的宽度
                var iconWidth = 0f


                // The icon width is computed from finalHeight, so the height must be worked out
                // first; this matches the square that onLayout later gives the icon.
                icon?.let { iconWidth += finalHeight * iconScale }

                val realWidth =
                    iconWidth + textPaint.measureText(text) + horizontalPadding * 3

                if (realWidth <= minimumWidth) minimumWidth else realWidth.toInt()

            }
        }
        setMeasuredDimension(finalWidth, finalHeight)
    }

    fun setText(text: String) {
        this.text = text
        requestLayout()//改变了宽度高度，等待measure->layout->draw
        invalidate()// redraws even when the size stays the same, as with an exact width and height
    }

    fun setText(@StringRes textId: Int) {
        this.text = context.getString(textId)
        requestLayout()//改变了宽度高度，等待measure->layout->draw
        invalidate()// redraws even when the size stays the same, as with an exact width and height
    }

    fun setDrawable(@DrawableRes resId: Int) {
        // -1 removes the icon; layout is redone because the width and icon bounds depend on it, and
        // the view is redrawn even when its size stays the same.
        if (resId == -1) {
            icon = null
        } else {
            // The new drawable is drawn only after the following layout pass sets its bounds.
            icon = ContextCompat.getDrawable(context, resId)
        }
        requestLayout()
        invalidate()
    }

}
