/*
 * Draws a background bitmap and outlines each face rectangle with a dashed white rounded border.
 * It then fills everything outside those rectangles with fillPaint, and reports taps inside a face
 * to mListener. setFaceRects stores the rects and a size per face in radiusList. onDraw rebuilds
 * pathList and regionList on every draw, and onTouchEvent hit-tests taps against the regions from
 * the last draw.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.util.DisplayUtils

class MultipleFacesMaskView : View {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    private var updating = false


    private var radius = 0f
    private var selectedIndex = 0
    private var strokePaint = Paint()
    private var fillPaint = Paint()
    private var radiusList = ArrayList<Float>()
    private var pathList = ArrayList<Path>()
    private var regionList = ArrayList<Region>()
    private var rectList = ArrayList<RectF>()
    private var bitmap: Bitmap? = null
    private var dstRect = RectF()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mListener: FaceClickListener? = null

    init {
        strokePaint.color = Color.WHITE
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = DisplayUtils.dp2px(2f)
        strokePaint.pathEffect = DashPathEffect(floatArrayOf(8f, 4f), 0f)

        fillPaint.color = Color.TRANSPARENT
        // TRANSPARENT is black with zero alpha, so setting alpha to 127 gives a roughly
        // half-opaque black tint.
        fillPaint.alpha = 127
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing, not even the bitmap, is drawn while updating is true.
        if (updating) return
        canvas?.let { c ->
            bitmap?.let { c.drawBitmap(it, null, dstRect, bitmapPaint) }
        }
        pathList.clear()
        regionList.clear()
        // Builds one path and one region per face, so regionList indices line up with rectList and
        // radiusList.
        for (i in radiusList.indices) {
            val path = Path()
            path.addRoundRect(
                rectList[i],
                DisplayUtils.dp2px(2f),
                DisplayUtils.dp2px(2f),
                Path.Direction.CW
            )
            val region = Region()
            val rect = RectF()
            // The path's bounds, truncated to ints, form the clip Region that setPath needs to
            // turn the path into a hit-test area.
            path.computeBounds(rect, true);

            region.setPath(
                path,
                Region(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            );
            regionList.add(region)
            canvas?.drawPath(path, strokePaint)
            // The border is stroked before its path is clipped out, so it stays fully visible.
            // Every clip accumulates without a restore, so the final drawPaint tints only the area
            // outside all faces.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas?.clipOutPath(path);
            } else {
                canvas?.clipPath(path, Region.Op.XOR);
            }

        }

        canvas?.drawPaint(fillPaint)
    }

    fun setFaceRects(rectList: ArrayList<RectF>, bitmap: Bitmap?, dstRectF: RectF) {
        updating = true
        invalidate()
        // If the caller passes back the same list instance, the identity check keeps it from being
        // emptied. Otherwise the previously held list is cleared. The view then keeps the caller's
        // list by reference.
        if (this.rectList !== rectList) this.rectList.clear()
        radiusList.clear()
        this.bitmap = bitmap
        this.dstRect = dstRectF
        this.rectList = rectList
        var radius = 0f
        // Each entry is the rect's larger side; a 120×160 rect stores 160.
        for (rect in rectList) {
            radius = rect.width()
            if (rect.width() < rect.height()) {
                radius = rect.height()
            }
            radiusList.add(radius)
        }

        updating = false
        invalidate()
    }

    open interface FaceClickListener {
        fun onFaceClick(point: PointF, radius: Float, index: Int)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is examined, and only when a listener is set. The first face in list
        // order whose region contains the point wins, and selectedIndex and radius keep that last
        // hit.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            mListener?.let {
                var selectedPoint = PointF(-1f, -1f)
                for (i in rectList.indices) {
                    // getOrNull covers taps that arrive after setFaceRects but before the next
                    // draw has rebuilt regionList.
                    if (regionList.getOrNull(i)?.contains(x.toInt(), y.toInt()) == true) {
                        radius = radiusList[i]
                        selectedIndex = i
                        selectedPoint = PointF(
                            rectList[selectedIndex].centerX(),
                            rectList[selectedIndex].centerY()
                        )
                        break
                    }
                }
                // 没有点中任何人脸
                if (selectedPoint.x == -1f && selectedPoint.y == -1f) {
                    return true
                }
                it.onFaceClick(selectedPoint, radius, selectedIndex)
            }

        }
        // Every event is consumed, so this view receives the rest of each gesture.
        return true
    }
}
