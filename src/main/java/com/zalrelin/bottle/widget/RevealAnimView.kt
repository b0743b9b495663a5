/*
 * Image view that masks itself to a circle centred in the view. After the image is drawn,
 * everything outside the circle is erased on the view's hardware layer. The radius is half the
 * padded width times mAnimatorValue, which one ValueAnimator moves between 1 and outAndInRate.
 * Each animator update calls invalidate, which rebuilds mClipPath through updateClipPath before
 * repainting. onSizeChanged sets the radii and the ratio, so startAnimation needs a laid-out view
 * to animate toward the corners. Attaching and detaching re-adds and drops the update listener,
 * and applyTransform scales and moves the view from its top-left corner.
 */
package com.zalrelin.bottle.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView

class RevealAnimView : AppCompatImageView {

    private lateinit var mAnimType: AnimType
    var outRadius: Float = 0.toFloat()
    var inRadius: Float = 0.toFloat()
    var outAndInRate: Float = 0.toFloat()

    var mUpdateListener: ValueAnimator.AnimatorUpdateListener? = null
    lateinit var mStartingAnimator: ValueAnimator
    var originRate: kotlin.Float = 0.0f
    var mClipPath = Path()
    var mOpClipPath = Path()
    var mPaint = Paint()

    //当前圆半径与内半径的比值
    var mAnimatorValue = 1f

    private val defaultDuration = 400
    private var bounds: RectF? = null

    enum class AnimType {
        Circle, BackCircle
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        bounds = RectF()

        mPaint.color = -0x1
        mPaint.isAntiAlias = true

        setWillNotDraw(false)

        initAnimators()
        setVisibility(View.VISIBLE)
        setLayerType(View.LAYER_TYPE_HARDWARE, mPaint)
    }

    fun initAnimators() {
        mUpdateListener = ValueAnimator.AnimatorUpdateListener {
            mAnimatorValue = it.animatedValue as Float
            invalidate()
        }

        // No values are set here; startAnimation supplies the range and replaces the interpolator,
        // while the 400 ms duration stays.
        mStartingAnimator = ValueAnimator().setDuration(defaultDuration.toLong())
        mStartingAnimator.interpolator = AccelerateInterpolator()
        mStartingAnimator.addUpdateListener(mUpdateListener)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        super.draw(canvas)
        mPaint.color = -0x1 //初始化为白色
        mPaint.style = Paint.Style.FILL
        // DST_OUT removes the image's pixels wherever the fill is drawn, so filling the rectangle
        // minus the circle clears everything outside the circle.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        mOpClipPath.reset()
        mOpClipPath.addRect(0f, 0f, bounds?.width() ?: 0f, bounds?.height() ?: 0f, Path.Direction.CW)

        // DIFFERENCE leaves the full-size rectangle with the circle cut out of it.
        mOpClipPath.op(mClipPath, Path.Op.DIFFERENCE)

        canvas.drawPath(mOpClipPath, mPaint)
        canvas.restore()
    }

    /**
     * Overridden so every repaint request, including each animator update, first rebuilds the
     * circle from the current mAnimatorValue.
     */
    override fun invalidate() {
        updateClipPath(this)
        super.invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps the listener from being registered twice on a repeated
        // attach.
        mStartingAnimator.removeUpdateListener(mUpdateListener)
        mStartingAnimator.addUpdateListener(mUpdateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mStartingAnimator.cancel()
        // While detached no listener updates mAnimatorValue; it is added back when the view is
        // attached again.
        mStartingAnimator.removeAllUpdateListeners()
        mStartingAnimator.removeAllUpdateListeners()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 300x400 view gives outRadius 250 (half the diagonal), inRadius 150 and
        // outAndInRate about 1.67, so at the full ratio the circle reaches the corners.
        outRadius = Math.hypot(w.toDouble(), h.toDouble()).toFloat() / 2
        inRadius = w.toFloat() / 2
        outAndInRate = outRadius / inRadius
        bounds!!.set(0.0f, 0.0f, w.toFloat(), h.toFloat())

        updateClipPath(this)
    }

    @SuppressLint("NewApi")
    fun updateClipPath(view: View) {
        // bounds stays empty until onSizeChanged runs, so any earlier invalidate returns here
        // without building a path.
        val w = bounds?.width()?.toInt() ?: 0
        val h = bounds?.height()?.toInt() ?: 0
        if (w == 0 || h == 0)
            return
        val scratchRect = RectF()
        scratchRect.left = view.paddingLeft.toFloat()
        scratchRect.top = view.paddingTop.toFloat()
        scratchRect.right = (w - view.paddingRight).toFloat()
        scratchRect.bottom = (h - view.paddingBottom).toFloat()

        mClipPath.reset()

        val centerY = h / 2

        val center = PointF((w / 2).toFloat(), centerY.toFloat())
        // At 1 the circle touches the padded left and right edges; at outAndInRate, with no
        // padding, it reaches the corners.
        val radius = scratchRect.width() / 2 * mAnimatorValue

        // Up to O_MR1 the circle is followed by moves to (0,0) and (w,h); on newer versions a move
        // to the padded left at the circle's top comes before the circle.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            mClipPath.addCircle(center.x, center.y, radius, Path.Direction.CW)
            mClipPath.moveTo(0f, 0f)
            mClipPath.moveTo(w.toFloat(), h.toFloat())
        } else {
            mClipPath.moveTo(scratchRect.left, centerY - radius)
            mClipPath.addCircle(center.x, center.y, radius, Path.Direction.CW)
        }
    }

    fun startAnimation(animType: AnimType) {
        this.mAnimType = animType
        mStartingAnimator.cancel()
        // BackCircle shrinks the circle from outAndInRate to 1 with acceleration, and Circle grows
        // it from 1 to outAndInRate with deceleration; the cancel above stops a running animation
        // before its values are replaced.
        if (animType == AnimType.BackCircle) {
            mStartingAnimator.interpolator = AccelerateInterpolator()
            mStartingAnimator.setFloatValues(outAndInRate, 1f)
        } else {
            mStartingAnimator.interpolator = DecelerateInterpolator()
            mStartingAnimator.setFloatValues(1f, outAndInRate)
        }
        mStartingAnimator.start()
    }

    fun applyTransform(translateX: Float, translateY: Float, scaleXValue: Float, scaleYValue: Float) {
        // With the pivot at the top-left, scaling keeps that corner at the translated position;
        // originRate records the horizontal scale.
        pivotY = 0f
        pivotX = 0f
        scaleX = scaleXValue
        scaleY = scaleYValue
        translationX = translateX
        translationY = translateY
        originRate = scaleXValue
    }
}
