/*
 * Shows a palm photo scaled and cropped around the hand's outline points, with a grid drawn into
 * it and a dark gradient along the bottom, and can shrink a circular clip over it as an animation.
 * setPalmData stores the source bitmap and points, clears layoutDone and requests layout. The next
 * onLayout does the one-time scale, crop and grid drawing, swaps bitmap for the crop, and hands
 * scale and offset values to the moving-path view through the listener's activity. onDraw paints
 * the current bitmap into bitmapRect, clipped by clipPath once updateCircle has set a positive
 * radius, and startAnimation drives updateCircle frame by frame.
 */
package com.zalrelin.bottle.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.analysis.util.AppUtils
import app.palm.listener.PalmViewListener
import app.util.DisplayUtils
import com.zalrelin.bottle.page.palm.PalmAnalysisActivity
import palm.recognition.PalmPointManager

class PalmAnalysisView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = -1) : View(context, attrs, defStyleAttr) {
    // 底部阴影高度
    private var shadowHeight = 0f
    /**
     * Must be a PalmViewListener when non-null, because onLayout casts it to that type to reach
     * the activity.
     */
    var scaledListener: ScaledListener? = null
    //手掌线条点
    private var points: FloatArray? = null
    //手掌背景
    private var bitmap: Bitmap? = null
    //画线条的画笔
    private val outlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = DisplayUtils.dp2px(3f)
        style = Paint.Style.STROKE
    }
    //网格背景
    private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#26ffffff")
        strokeWidth = DisplayUtils.dpToPixels(1f).toFloat()
    }
    //阴影画笔
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowRect = RectF()
    //裁圆形
    private val clipPath = Path()
    // 在裁剪后的图片上画网格
    private var bitmapCanvas = Canvas()
    //矩形大小
    private var bitmapRect: RectF = RectF()
    /**
     * Radius of the clip circle; while it is 0 or less onDraw draws the bitmap unclipped.
     */
    private var radius = 0f
    private var animator: ValueAnimator? = null
    private var animating: Boolean = false
    /**
     * Starts true, so onLayout crops nothing until setPalmData clears it; set back to true after
     * one crop so later layout passes keep the cropped bitmap.
     */
    private var layoutDone = true
    var animateShowed = false
    /**
     * Final circle diameter as a fraction of the view width, e.g. width 1000 px gives an end
     * radius of 1000 * 0.556 / 2 = 278 px.
     */
    private val ratio = 0.556f

    var animateListener: AnimateListener?
        get() = null
        set(value) {}

    /**
     * The save/restore pair limits the circular clip to the bitmap, so the bottom shadow is drawn
     * across the full width, outside the circle.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.save()
        if (radius > 0) {
            canvas?.clipPath(clipPath)
        }
        bitmap?.also { canvas?.drawBitmap(it, null, bitmapRect, null) }
        canvas?.restore()
        // 底部渐变阴影
        canvas?.drawRect(0f, height - shadowHeight, width.toFloat(), height.toFloat(), shadowPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        shadowRect.set(0f, height - shadowHeight, width.toFloat(), height.toFloat())
        val viewWidth = width
        val viewHeight = height
        val bmp = bitmap
        if (bmp != null && !layoutDone) {
            points?.also {
                val rect = PalmPointManager.getBoundingRect(bmp.width, bmp.height, it)
                // Scales so the longer side of the hand's bounding rect fills the view width, e.g.
                // view width 1080 and rect 540 x 720 give scale 1.5.
                val scale = viewWidth / kotlin.math.max(rect.width(), rect.height())
                val scaledBitmap = Bitmap.createScaledBitmap(bmp, (bmp.width.times(scale)).toInt(), (bmp.height.times(scale)).toInt(), true)
                val matrix = Matrix()
                matrix.setScale(scale, scale)
                // Moves the bounding rect into the scaled bitmap's coordinates so the crop window
                // can be centred on the hand.
                matrix.mapRect(rect)
                var width = viewWidth.coerceAtMost(scaledBitmap.width)
                var height = viewHeight.coerceAtMost(scaledBitmap.height)
                // The crop window is the view size, capped at the bitmap size, centred on the hand
                // rect, e.g. rect left 300, rect width 600 and window width 1000 give xMin = 300 -
                // 200 = 100.
                var xMin = (rect.left - (width - rect.width()) / 2).toInt()
                var yMin = (rect.top - (height - rect.height()) / 2).toInt()
                // A window that runs past an edge is shrunk rather than shifted, so the crop stays
                // inside the scaled bitmap as createBitmap requires.
                if (xMin < 0) {
                    width += xMin
                    xMin = 0
                } else if (xMin + width > scaledBitmap.width) {
                    width = scaledBitmap.width - xMin
                }
                if (yMin < 0) {
                    height += yMin
                    yMin = 0
                } else if (yMin + height > scaledBitmap.height) {
                    height = scaledBitmap.height - yMin
                }
                val cropBitmap = Bitmap.createBitmap(scaledBitmap, xMin, yMin, width, height)
                // Centres the crop in the view; a crop smaller than the view leaves equal margins
                // on both sides.
                val offsetX = (viewWidth - cropBitmap.width.toFloat()) / 2
                val offsetY = (viewHeight - cropBitmap.height.toFloat()) / 2
                bitmapRect.set(offsetX, offsetY, offsetX + cropBitmap.width, offsetY + cropBitmap.height)
                // Grid lines are drawn straight into the cropped bitmap, so they become part of
                // the image and are clipped with it in onDraw.
                bitmapCanvas.setBitmap(cropBitmap)
                AppUtils.logInfo(this, TAG, "($viewWidth , $viewHeight) (${bitmap?.width},${bitmap?.height}) ")

                // 网格线
                val cell = viewWidth.toFloat() / 17
                val columnCount = bitmap?.width ?: 0 / cell.toInt()
                for (index in 0..columnCount) {
                    bitmapCanvas.drawLine(index * cell, 0f, index * cell, viewHeight.toFloat(), gridPaint)
                }
                val rowCount = bitmap?.height ?: 0 / cell.toInt()
                for (index in 0..rowCount) {
                    bitmapCanvas.drawLine(0f, index * cell, viewWidth.toFloat(), index * cell, gridPaint)
                }

                scaledListener?.also {
                    // These ratios map the 192-unit reference size onto the scaled bitmap, and dx
                    // and dy give where the scaled bitmap's origin lands in this view after
                    // cropping and centring.
                    val scaleX = scaledBitmap.width / SIZE.toFloat()
                    val scaleY = scaledBitmap.height / SIZE.toFloat()
                    val dx = bitmapRect.left - xMin
                    val dy = bitmapRect.top - yMin
                    val listener = it as PalmViewListener
                    // With no palm codes the path view is hidden instead of being given data.
                    if (listener.activity.palmCodes.isEmpty()) {
                        AppUtils.setGone(PalmAnalysisActivity.getBinding(listener.activity).movingPathView)
                    } else {
                        PalmAnalysisActivity.getBinding(listener.activity)
                            .movingPathView.setPalmData(PalmAnalysisActivity.getPalmBean(listener.activity), scaleX, scaleY, dx, dy)
                    }
                }
                layoutDone = true
                // Later draws and layouts use the cropped, gridded bitmap instead of the source.
                bitmap = cropBitmap
            }
        }
        // The bottom tenth of the view gets a vertical gradient from colour 0 at its top to black
        // at the view's bottom edge.
        shadowHeight = viewHeight * 0.1f
        shadowPaint.shader = LinearGradient(0f, height - shadowHeight, 0f, height.toFloat(),
                0, Color.BLACK,
                Shader.TileMode.CLAMP)
    }

    /**
     * The crop happens on the layout pass this triggers; calling it again repeats the crop on the
     * new bitmap.
     */
    fun setPalmData(origin: Bitmap, points: FloatArray, scaledListener: ScaledListener?) {
        this.bitmap = origin
        this.scaledListener = scaledListener
        this.points = points
        layoutDone = false
        requestLayout()
    }

    /**
     * The circle is centred horizontally at the given height; startAnimation passes half the view
     * height.
     */
    fun updateCircle(radius: Float, width: Int, height: Float) {
        this.radius = radius
        clipPath.reset()
        clipPath.addCircle(width / 2f, height, this.radius, Path.Direction.CCW)
    }

    /**
     * 执行圆形裁剪区域收缩的动画
     */
    fun startAnimation(listener: () -> Unit) {
        // Marked as shown right away, before the posted animation has started.
        this.animateShowed = true
        // Posted so width and height are read after the view has been laid out.
        post {
            val width = width.toFloat()
            val endRadius = width * ratio / 2
            // The radius shrinks from the full view width to endRadius over 500 ms, redrawing on
            // each frame.
            animator = ValueAnimator.ofFloat(width, endRadius)
            animator?.duration = 500
            val height: Float = height / 2f
            animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    animating = true
                    val radius: Float = animation?.animatedValue as Float
                    updateCircle(radius, this@PalmAnalysisView.width, height)
                    invalidate()
                }

            })
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // Runs the caller's callback first, then hides this view.
                    listener.invoke()
                    AppUtils.setGone(this@PalmAnalysisView)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

                })

            animator?.start()
        }
    }


    companion object {
        private val TAG = PalmAnalysisView::class.java.simpleName
        /**
         * Reference size the scale ratios for the moving-path view are based on.
         */
        private const val SIZE = 192
    }

    interface ScaledListener
    interface AnimateListener
}
