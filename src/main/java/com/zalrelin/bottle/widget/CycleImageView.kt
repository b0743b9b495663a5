/*
 * Draws its drawable as a circle, or as a rounded rectangle when type is 1, by filling the shape
 * with a BitmapShader instead of drawing the image directly. onMeasure squares the view in circle
 * mode and stores size and radius, while onSizeChanged keeps imageRect matching the view for the
 * rounded mode. onDraw rebuilds the bitmap, shader and scale matrix on every draw from these
 * values. init reads type and border_radius from XML, and setType and setBorderRadius change them
 * later.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import com.zalrelin.bottle.R

class CycleImageView : androidx.appcompat.widget.AppCompatImageView {
    /**
     * 0 is TYPE_CIRCLE and 1 draws a rounded rectangle; setType maps any other value to 0, but the
     * XML attribute is read without that check.
     */
    private var type = 0

    companion object {
        const val TYPE_CIRCLE = 0
    }

    private var borderRadius = 0
    private var radius = 0
    private var shader: BitmapShader? = null
    /**
     * Side of the square in circle mode, set in onMeasure; it stays 0 in rounded mode.
     */
    private var size = 0
    private var imageRect: RectF? = null
    private var paint: Paint = Paint()
    private var shaderMatrix: Matrix = Matrix()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context!!, attrs!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context!!, attrs!!)
    }

    fun init(context: Context, attrs: AttributeSet) {
        paint.isAntiAlias = true
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CycleImageView, 0, 0)
        val n = typedArray.indexCount
        // Only attributes actually present in XML are visited, so a missing border_radius leaves
        // the field at 0, not at the 10dp fallback given below.
        for (i in 0 until n) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                R.styleable.CycleImageView_type -> {
                    type = typedArray.getInt(R.styleable.CycleImageView_type, TYPE_CIRCLE)
                }
                R.styleable.CycleImageView_border_radius -> {
                    borderRadius =
                        typedArray.getDimensionPixelSize(
                            R.styleable.CycleImageView_border_radius,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
                                .toInt()
                        )
                }
            }
        }
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        drawable ?: return
        drawable?.let { drawableNotNull ->
            val bitmap: Bitmap
            if (drawableNotNull is BitmapDrawable) {
                bitmap = drawableNotNull.bitmap
            } else {
                // A drawable with no intrinsic size reports -1 here, so the view size (at least 1 px)
                // is used instead.
                val drawableWidth = drawableNotNull.intrinsicWidth.takeIf { it > 0 } ?: width.coerceAtLeast(1)
                val drawableHeight = drawableNotNull.intrinsicHeight.takeIf { it > 0 } ?: height.coerceAtLeast(1)
                bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888)
                val bitmapCanvas = Canvas(bitmap)
                drawableNotNull.setBounds(0, 0, drawableWidth, drawableHeight)
                drawableNotNull.draw(bitmapCanvas)
            }
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // Rounded mode uses the larger ratio so that the bitmap covers the whole view, while
            // circle mode scales the shorter side to size. For a 200 x 400 bitmap and a size of
            // 100, the scale is 0.5: the shader image is 100 x 200, and since the matrix has no
            // translation, its top 100 px fill the circle.
            val scale: Float = if (type == 1) {
                Math.max(width * 1.0f / bitmap.width, height * 1.0f / bitmap.height)
            } else if (type == TYPE_CIRCLE) {
                val min = Math.min(bitmap.width, bitmap.height)
                size * 1.0f / min
            } else {
                1.0f
            }
            shaderMatrix.setScale(scale, scale)
            shader?.let {
                it.setLocalMatrix(shaderMatrix)
                paint.setShader(shader)
            }
        }
        // 绘制区域
        if (type == 1) {
            // imageRect comes from onSizeChanged, which runs before the first draw of a sized
            // view.
            canvas.drawRoundRect(imageRect!!, borderRadius.toFloat(), borderRadius.toFloat(), paint)
        } else {
            // The circle is centred at (radius, radius), the middle of the square that onMeasure
            // produced.
            canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint);
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (type == TYPE_CIRCLE) {
            // A 300 x 200 measurement becomes 200 x 200 with radius 100.
            size = Math.min(measuredWidth, measuredHeight)
            radius = size / 2
            setMeasuredDimension(size, size)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        imageRect = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
    }

    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    fun setBorderRadius(borderRadius: Int) {
        // This argument is in dp, while the XML value arrives already in pixels; invalidate is
        // enough, because the measured size does not depend on the radius.
        val pxVal = dpToPx(borderRadius)
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal
            invalidate()
        }
    }

    fun setType(type: Int) {
        if (this.type != type) {
            this.type = type
            if (this.type != TYPE_CIRCLE && this.type != 1) {
                this.type = TYPE_CIRCLE
            }
            // Layout is requested because onMeasure squares the view only in circle mode.
            requestLayout()
        }
    }
}
