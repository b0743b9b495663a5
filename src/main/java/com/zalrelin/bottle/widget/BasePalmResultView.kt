/*
 * Draws a palm bitmap cut by a subclass-defined clip path, with a mask bitmap drawn on top.
 * Subclasses supply the mask resource and computeClipPath. setPalmData stores the bitmap and
 * points and requests layout; onLayout then rebuilds palmRect, maskRect and the clip path, which
 * onDraw reads. runWhenRectReady hands palmRect to callers that need it.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import palm.recognition.PalmPointManager
import app.util.DisplayUtils

abstract class BasePalmResultView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 1
) : View(context, attrs, defStyleAttr) {

    var palmBmp: Bitmap? = null
        set(value) {
            field = value
        }

    private val palmRect = Rect()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath = Path()
    private val maskRect = Rect()
    /**
     * getMaskResId runs from the base constructor during this initializer, before subclass
     * properties are set, so overrides must not depend on subclass state.
     */
    val maskBmp: Bitmap = BitmapFactory.decodeResource(resources, getMaskResId())
    private var points = floatArrayOf()

    abstract fun getMaskResId(): Int

    init {
        DisplayUtils.dp2px(10.0f)
        strokePaint.color = Color.parseColor("#26ffffff")
        strokePaint.strokeWidth = DisplayUtils.dp2px(0.9f)
    }

    fun setPalmData(bitmap: Bitmap, points: FloatArray) {
        palmBmp = bitmap
        this.points = points
        // Requests layout rather than a plain redraw, because palmRect and the clip path are
        // rebuilt only in onLayout.
        requestLayout()
    }

    override fun onDraw(canvas: Canvas?) {
        palmBmp?.also {
            canvas?.save()
            canvas?.clipPath(clipPath)
            canvas?.drawBitmap(it, null, palmRect, null)
            canvas?.restore()
        }
        // The mask is drawn at its own pixel size from the view's top-left corner, not scaled to
        // the view.
        canvas?.drawBitmap(maskBmp, null, maskRect, null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is emptied on every layout so computeClipPath starts from nothing; without a
        // palm bitmap, palmRect keeps its earlier value.
        clipPath.reset()
        palmBmp?.let {
            val srcPoints = points
            val dw = measuredWidth
            val dh = measuredHeight

            val rect = PalmPointManager.getBoundingRect(it.width, it.height, srcPoints)
            val scale = dw / rect.width().coerceAtLeast(rect.height())

            val scaledBmp = Bitmap.createScaledBitmap(
                it,
                (it.width * scale).toInt(),
                (it.height * scale).toInt(),
                true
            )

            val matrix = Matrix()
            matrix.setScale(scale, scale)
            matrix.mapRect(rect)
            val width = minOf(dw, scaledBmp.width)
            val height = minOf(dh, scaledBmp.height)
            var x = (rect.left - (width - rect.width()) / 2).toInt()
            var y = (rect.top - (height - rect.height()) / 2).toInt()
            var finalWidth = width
            var finalHeight = height
            when {
                x < 0 -> {
                    finalWidth += x
                    x = 0
                }
                x + finalWidth > scaledBmp.width -> finalWidth -= x
            }
            when {
                y < 0 -> {
                    finalHeight += y
                    y = 0
                }
                y + finalHeight > scaledBmp.height -> finalHeight -= y
            }
            val correctedBmp = Bitmap.createBitmap(scaledBmp, x, y, finalWidth, finalHeight)
            // palmRect starts as the bitmap's own size at the origin; computeClipPath may fit it
            // to the mask, and onDraw scales the bitmap into it.
            palmRect.set(0,0,it.width, it.height)
        }
        maskRect.set(0, 0, maskBmp.width, maskBmp.height)
        val path = clipPath
        // Called even with no palm bitmap, when palmRect may still be all zeros.
        computeClipPath(maskRect, palmRect, path)
    }

    fun runWhenRectReady(rectGetter: (View, Rect) -> Unit) {
        // palmRect stays empty until a layout has run with a bitmap; otherwise the callback runs
        // once after a post and receives palmRect as it stands then, possibly still empty.
        if (!palmRect.isEmpty) {
            rectGetter.invoke(this, palmRect)
        } else {
            post { rectGetter.invoke(this@BasePalmResultView, palmRect) }
        }
    }

    /**
     * clipPath arrives reset, and palmRect is the same object onDraw draws into, so edits to
     * either carry through to drawing.
     */
    abstract fun computeClipPath(maskRect: Rect, palmRect: Rect, clipPath: Path)
}
