/*
 * Paints a translucent dark rectangle with a blurred inner edge over the whole view. onMeasure
 * copies the measured size into blurWidth and blurHeight, and onDraw uses them as the rectangle's
 * extent.
 */
package com.zalrelin.bottle.utils.blur

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.test.seekme.R

class BlurView : View {

    var blurWidth: Float = 0f
    var blurHeight: Float = 0f
    private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius of 50 px; INNER blurs only inside the rectangle's edge.
     */
    private val blurMaskFilter: BlurMaskFilter = BlurMaskFilter(50f, BlurMaskFilter.Blur.INNER)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // BlurMaskFilter is ignored under hardware acceleration, so drawing switches to a software
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        blurPaint.color = resources.getColor(R.color.colorFF333333)
        // Must follow the color assignment, because setting color also replaces alpha; 50 of 255
        // keeps the fill faint.
        blurPaint.alpha = 50
        blurPaint.maskFilter = blurMaskFilter
        canvas.drawRect(0f, 0f, blurWidth, blurHeight, blurPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        blurWidth = measuredWidth.toFloat()
        blurHeight = measuredHeight.toFloat()
    }
}
