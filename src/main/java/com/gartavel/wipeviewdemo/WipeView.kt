/*
 * Lets the user wipe over an image: touch points are joined into one Path, which onDraw paints as
 * a thick, round, white stroke onto a private bitmap the size of the view and then copies to the
 * screen. The bitmap and its Canvas are made once, on the first layout, so a later size change
 * keeps the first bitmap. When a finger lifts or the gesture is cancelled, a WipeThresholdCheck on
 * this view runs in a background coroutine. Pausing the lifecycle cancels that running work, and
 * detaching cancels the scope itself.
 */
package com.gartavel.wipeviewdemo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analysis.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import wipeview.threshold.WipeThresholdCheck

class WipeView : AppCompatImageView, LifecycleObserver {
    /**
     * Canvas over the off-screen bitmap. It stays null until the first layout, and that null check
     * is what makes the bitmap get created only once.
     */
    internal var canvas: Canvas? = null
    private var bitmap: Bitmap? = null
    private var lastX: Float = 0.0f
    private var lastY: Float = 0.0f
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    internal var pathColor: Int = Color.WHITE
    internal var completeRatio: Float = 0.8f
    internal var onComplete: () -> Unit = {}
    /**
     * The Default dispatcher keeps the threshold check off the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Runs only once this view is added as an observer of a Lifecycle. cancelChildren stops
     * running checks but leaves the scope open for later ones.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // stops the work started in this view's scope
        scope.coroutineContext.cancelChildren()
    }

    fun configure(completeRatio: Float, onComplete: () -> Unit) {
        this.completeRatio = completeRatio
        this.onComplete = onComplete
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unlike onPause, this cancels the scope itself, so no later launch in it starts new work.
        scope.cancel()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND  //设置画笔的笔触为圆形
        // 20 dp converted to pixels, for example 60 px on a screen with density 3.0.
        paint.strokeWidth = TypedValue.applyDimension(//画笔的宽度
            TypedValue.COMPLEX_UNIT_DIP, 20f, AppUtils.getApp().resources.displayMetrics
        )
        paint.color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The path goes into the bitmap before the bitmap is copied, so the copy already holds the
        // newest segment. The path is never reset, so every stroke so far is drawn again on each
        // frame.
        this.canvas?.drawPath(path, paint)
        bitmap?.let {
            canvas?.drawBitmap(it, 0f, 0f, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (canvas == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas = bitmap?.let {
                Canvas(it)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true claims the gesture, so its MOVE and UP events also reach this
                // view.
                path.moveTo(event.x, event.y)
                lastX = event.x
                lastY = event.y
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Extends the path from its current end to the new touch point, using the previous
                // touch point as the control point.
                path.quadTo(lastX, lastY, event.x, event.y)
                lastX = event.x
                lastY = event.y
                invalidate()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // starts the wipe check in this view's scope
                scope.launch { WipeThresholdCheck(this@WipeView).checkThreshold() }
                // Keeps accessibility click handling in step with this custom touch handling.
                performClick()
            }
        }
        return true
    }


    fun setPathColor(color: Int) {
        this.pathColor = color
    }

}
