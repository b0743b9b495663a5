/*
 * Shows a bitmap under a fixed crop outline, lets the user drag and pinch it, and renders the area
 * inside the outline to a new bitmap. onLayout builds clipRect and chooses clipPath: a circle
 * inscribed in clipRect, or facePath fitted to faceRectF when cartoonClip is set. onLayout also
 * fits imageRect to the bitmap. The gesture detectors then move or scale imageRect, and
 * onTouchEvent snaps it back against clipRect when the finger lifts. onDraw paints the bitmap, the
 * outline and the mask from these shared rectangles, and the export methods call draw on an
 * offscreen canvas, so they capture the same state as the screen.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.OverScroller

import com.zalrelin.bottle.R

import app.analysis.util.AppUtils
import app.anim.PathFitter
import app.util.DisplayUtils

/**
 * 裁剪
 */
class ClipView : View {
    /**
     * Setting a non-null bitmap requests a layout, because onLayout is where imageRect is sized to
     * it; a null value keeps the old layout, and onDraw then just skips the bitmap.
     */
    var srcBitmap: Bitmap? = null
        set(value) {
            field = value
            if (srcBitmap != null) {
                requestLayout();
            }

        }
    private var scaledWidth = 0f
    private var scaledHeight = 0f
    /**
     * Shift applied after the dstScaleRatio scale when onLayout places the image.
     */
    var dstTranslateX: Float = 0f
    var dstTranslateY: Float = 0f
    private var cartoonClip = false
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Translucent black by default; the ClipView_maskColor attribute can override it,
     * getCartoonClipBitmap makes it transparent and resetColors restores it.
     */
    private var maskColor: Int = Color.parseColor("#99000000")
        set(value) {
            field = value
        }
    private val imageRect = RectF()
    private val clipRect = RectF()
    /**
     * Fraction of the view width used as the side of the square clipRect.
     */
    private val clipRatio = 0.8f
    private val borderWidth = DisplayUtils.dp2px(2f)
    /**
     * Holds either its own circle path or the very same object as facePath, depending on
     * cartoonClip at the last layout with changed bounds.
     */
    private var clipPath = Path()
    private val matrix = Matrix()
    private val tempRect = RectF()
    private val pathData =
        "M180.5,395 C123.928571,395 68,308.346667 68,220.4 C68,147.326667 109.785714,104 180.5,104 C251.214285,104 293,147.326667 293,220.4 C293,308.346667 237.071429,395 180.5,395 Z"
    /**
     * The values 0 and 1 both leave the fitted image untouched in onLayout; dstPointF is the pivot
     * for this scale.
     */
    var dstScaleRatio = 1f;
    var dstPointF: PointF = PointF();

    //face
    var facePath = AppUtils.parsePathData(pathData)
    var facePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var faceRectF = RectF();

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1) {
    }

    /**
     * Both outlines stroke in white, the face outline at 3dp against 2dp for the circle outline.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.isAntiAlias = true
        outlinePaint.strokeWidth = borderWidth
        outlinePaint.color = Color.WHITE


        facePaint.color = Color.WHITE
        facePaint.isAntiAlias = true
        facePaint.style = Paint.Style.STROKE
        facePaint.strokeWidth = DisplayUtils.dp2px(3f)
        if (context != null) {
            val obtainAttrs = context.obtainStyledAttributes(attrs, R.styleable.ClipView)
            if (obtainAttrs != null) {
                maskColor = obtainAttrs.getColor(R.styleable.ClipView_maskColor, maskColor)
                obtainAttrs.recycle()
            }
        }
    }

    /**
     * Undoes the transparent colours left by the export methods; until it is called, the outlines
     * and mask stay invisible on screen.
     */
    fun resetColors() {
        facePaint.color = Color.WHITE
        outlinePaint.color = Color.WHITE
        maskColor = Color.parseColor("#99000000")
    }

    /**
     * onDraw reads the flag at once to pick the paint and the mask, but clipPath only switches
     * shape at the next onLayout with changed bounds.
     */
    fun setCartoonClip(cartoonClip: Boolean) {
        this.cartoonClip = cartoonClip
    }

    /**
     * 隐藏描边和遮罩后，按固定比例的矩形区域截图，再截取裁剪框部分
     */
    fun getCartoonClipBitmap(): Bitmap {
        // Renders the view offscreen, clipped to a rectangle 314/360 of the view width wide and
        // 4/3 of that tall, 60dp from the top, then cuts out clipRect; the sizes use integer
        // division, so a 1080 px wide view gives 942 x 1256 px. The face paint, outline paint and
        // mask stay transparent until resetColors.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        facePaint.color = Color.TRANSPARENT
        outlinePaint.color = Color.TRANSPARENT
        maskColor = Color.TRANSPARENT
        val path = Path()
        val rectWidth = width / 360 * 314
        val rectTop = DisplayUtils.dp2px(60f)
        val rectLeft = (width - rectWidth).toFloat() / 2
        val rectBottom = rectWidth / 3 * 4 + rectTop
        path.addRect(RectF(rectLeft, rectTop, rectWidth + rectLeft, rectBottom), Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        draw(canvas)
        canvas.restore()
        // The crop starts at clipRect's top-left and is borderWidth smaller in each dimension:
        // with a 6 px border, an 864 px clip square yields an 858 px bitmap.
        return Bitmap.createBitmap(
            bitmap,
            clipRect.left.toInt(),
            clipRect.top.toInt(),
            (clipRect.width() - borderWidth).toInt(),
            (clipRect.height() - borderWidth).toInt()
        )
    }

    /**
     * Clips to clipPath so that only the outlined shape keeps pixels, draws with the outline
     * transparent, then cuts out clipRect as above; the outline stays transparent until
     * resetColors.
     */
    fun getClipBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        outlinePaint.color = Color.TRANSPARENT
        canvas.save()
        canvas.clipPath(clipPath)
        draw(canvas)
        canvas.restore()
        return Bitmap.createBitmap(
            bitmap,
            clipRect.left.toInt(),
            clipRect.top.toInt(),
            (clipRect.width() - borderWidth).toInt(),
            (clipRect.height() - borderWidth).toInt()
        )
    }

    /**
     * 处理手势
     */
    private val gestureDetector: GestureDetector = GestureDetector(context, object :
        GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return super.onDoubleTap(e)
        }

        // distanceX and distanceY are the old position minus the new one, so negating them moves
        // imageRect with the finger.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            imageRect.offset(-distanceX, -distanceY)
            invalidate()
            return true
        }
    })

    /**
     * 处理缩放
     */
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, object :
        ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
            return true
        }

        override fun onScale(detector: ScaleGestureDetector?): Boolean {
            if (detector == null) return true
            // The step is tried on a copy, scaled about the pinch focus, and is committed only if
            // it passes the bounds below.
            tempRect.set(imageRect)
            matrix.reset()
            matrix.postScale(
                detector.scaleFactor,
                detector.scaleFactor,
                detector.focusX,
                detector.focusY
            )
            matrix.mapRect(tempRect)
            // A shrinking step is dropped once either side would fall below clipRect, and a
            // growing step once either side would exceed three times the view size. Returning true
            // still consumes a dropped step, so the next scaleFactor is measured from the current
            // span.
            if (detector.scaleFactor < 1) {
                if (tempRect.width() < clipRect.width() || tempRect.height() < clipRect.height()) {
                    return true
                }
            } else if (detector.scaleFactor > 1) {
                if (tempRect.width() > width * 3 || tempRect.height() > height * 3) {
                    return true
                }
            }
            imageRect.set(tempRect)
            invalidate()
            return true;
        }

        override fun onScaleEnd(detector: ScaleGestureDetector?) {

        }
    })

    private val scrollScroller: OverScroller = OverScroller(context)
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Draw order is the bitmap, then the outline, then maskColor over everything outside clipPath;
     * save and restore keep that clip-out from leaking into later drawing.
     */
    override fun onDraw(canvas: Canvas?) {
        srcBitmap?.let {
            canvas?.drawBitmap(it, null, imageRect, bitmapPaint)
        }
        if (!cartoonClip) {
            canvas?.drawPath(clipPath, outlinePaint)
        } else {
            canvas?.drawPath(clipPath, facePaint)
        }
        canvas?.save()
        // Before API 26, clipPath with Region.Op.DIFFERENCE gives the same clip-out.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas?.clipOutPath(clipPath)
        } else {
            canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)
        }
        // In cartoon mode nothing is masked, so only the face outline marks the crop area.
        if (!cartoonClip) {
            canvas?.drawColor(maskColor)
        }
        canvas?.restore()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // clipRect and clipPath are rebuilt only when the bounds change, but imageRect below is
        // re-fitted on every layout pass, which discards any drag or pinch.
        if (changed) {
            //1.裁剪区域
            val clipSize = width * clipRatio
            val clipLeft = (width - clipSize) / 2f
            val clipTop = height * 0.18f
            val clipRight = clipLeft + clipSize
            val clipBottom = clipTop + clipSize
            clipRect.set(
                clipLeft,
                clipTop,
                clipRight,
                clipBottom
            )
            if (!cartoonClip) {
                //2.构造圆形路径
                if (clipPath === facePath) {
                    clipPath = Path()
                }
                clipPath?.let {
                    it.reset()
                    it.addCircle(
                        clipRect.centerX(),
                        clipRect.centerY(),
                        clipSize / 2.toInt(),
                        Path.Direction.CW
                    )
                }
            } else {
                //2.构造路径脸
                var faceW = (right - left) * 0.625f
                // The face box is a set of fractions of the view size, centred horizontally; for
                // 1080 x 1920 it is 675 wide, 873 tall, with left 202.5 and top 312.
                var faceH = (bottom - top) * 0.4546875f
                var faceLeft = (right - left - faceW) / 2;
                var faceTop = (bottom - top) * 0.1625f
                faceRectF.set(faceLeft, faceTop, faceLeft + faceW, faceTop + faceH);
                PathFitter.fitPathToRect(facePath, faceRectF)
                clipPath = facePath
            }
        }
        srcBitmap?.let {
            // Fits the bitmap to the view width and centres it vertically: a 540 x 1200 bitmap in
            // a 1080 x 1920 view gets ratio 2, size 1080 x 2400 and top -240.
            val ratio = width.toFloat() / it.width * 1.0f;
            scaledWidth = it.width * ratio;
            scaledHeight = it.height * ratio;
            val left = (width - scaledWidth) / 2.0f;
            val top = (height - scaledHeight) / 2.0f;
            val right = scaledWidth + left;
            val bottom = scaledHeight + top;
            imageRect.set(left, top, right, bottom)
            //校正位置
            if (dstScaleRatio != 1f && dstScaleRatio != 0f) {
                // Scales the fitted rect about dstPointF, then shifts it by dstTranslateX, and by
                // dstTranslateY minus the scaled centring offset top.
                tempRect.set(imageRect)
                matrix.setScale(dstScaleRatio, dstScaleRatio, dstPointF.x, dstPointF.y);
                matrix.postTranslate(dstTranslateX, dstTranslateY - top * dstScaleRatio)
                matrix.mapRect(tempRect)
                imageRect.set(tempRect)
            }
            invalidate()
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, and the result is always true, so the view keeps
        // receiving the whole gesture.
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_CANCEL
            || event.action == MotionEvent.ACTION_UP
        ) {
            // On release, each edge that has moved inside clipRect is pushed back to it. Within
            // each axis, the right and bottom checks run after left and top, so they decide the
            // position when the image is narrower or shorter than the box.
            if (imageRect.left > clipRect.left) {
                imageRect.offset(clipRect.left - imageRect.left, 0f)
            }
            if (imageRect.top > clipRect.top) {
                imageRect.offset(0f, clipRect.top - imageRect.top)
            }
            if (imageRect.bottom < clipRect.bottom) {
                imageRect.offset(0f, clipRect.bottom - imageRect.bottom)
            }
            if (imageRect.right < clipRect.right) {
                imageRect.offset(clipRect.right - imageRect.right, 0f)
            }
            invalidate()
        }

        return true
    }
}
