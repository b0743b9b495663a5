/*
 * A FrameLayout that moves its game children by touch, sending each event first to a combine
 * tracker while combine mode is on, then to a rotation helper, then to a ViewDragHelper. Whether a
 * child may be dragged, rotated or combined is decided by finding its game view through the
 * dragCallback's adapter and checking that view's action keys or combine flag. Once a drag is
 * released, an animated scroll finishes or a combine gesture ends, each moved child's left and top
 * are written into its margins so the next layout pass keeps it in place. scrollViewTo starts an
 * OverScroller that computeScroll then plays out frame by frame.
 */
package com.zalrelin.bottle.page.mellarex

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.analysis.util.AppUtils
import app.mellarex.action.DragTracker
import app.mellarex.action.GameDragCallback
import app.mellarex.action.GameLayoutAdapter
import app.mellarex.action.OffsetPointerLambda
import app.mellarex.action.RotationHelper
import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
class GameDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        requestDisallowInterceptTouchEvent(true)
    }

    interface DragCallback {
        val adapter: GameLayoutAdapter

        fun canDragOutside(gameView: View): Boolean
    }

    /**
     * Every helper casts this to GameDragCallback, so any value set here must be one or null.
     * While it is null, no child can be captured, rotated or combined, and drags stay inside the
     * padding.
     */
    var dragCallback: DragCallback? = null

    /**
     * An identity interpolator gives scrollViewTo a constant speed.
     */
    private val interpolator: Interpolator = Interpolator { input -> input }
    private val scroller = OverScroller(context, interpolator)
    private var settling = false

    private val dragHelper: ViewDragHelper =
        ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            // A range above zero lets ViewDragHelper count horizontal motion toward its touch
            // slop. For example, a parent 1080 wide with a child 200 wide gives 880, while a child
            // as wide as the parent gives 0.
            override fun getViewHorizontalDragRange(child: View): Int {
                return measuredWidth - child.measuredWidth
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - child.measuredHeight
            }

            // Margins are written from the dropped position before the adapter's action marker is
            // told about the release with key 5, the key tryCaptureView requires.
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)

                // 刷新
                invalidate()
                settling = true
                resetLayoutParams(releasedChild)
                (dragCallback as GameDragCallback?)?.adapter?.actionMarker?.handleAction(releasedChild, 5)
                AppUtils.logDebugWithFlag(this, "DragLayout", "onViewRelease")
            }

            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                super.onViewCaptured(capturedChild, activePointerId)
            }

            override fun onViewDragStateChanged(state: Int) {
                super.onViewDragStateChanged(state)
            }

            // Only a visible child whose game view has action key 5 can be captured. A
            // ScaleMetaView that also has key 4 is refused while its pointNum is above 1, so it is
            // not dragged during a multi-pointer gesture.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                AppUtils.logDebugWithFlag(this, "DragLayout", "tryCaptureView")
                (dragCallback as GameDragCallback?)?.run {
                    if (child.visibility != View.VISIBLE) {
                        return false
                    }
                    val containerView = adapter.findGameView(child)
                    val actions = containerView?.actions ?: return false
                    if (child is ScaleMetaView
                        && actions.containsKey(4)
                        && child.pointNum > 1
                    ) {
                        return false
                    }
                    return actions.containsKey(5)
                }
                return false
            }

            override fun onViewPositionChanged(
                changedView: View,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int
            ) {
                super.onViewPositionChanged(changedView, left, top, dx, dy)
            }

            // Unless the callback allows dragging outside, left is held between paddingLeft and
            // width minus child width minus paddingRight. With width 1080, a child 200 wide and no
            // padding, -30 becomes 0 and 950 becomes 880. If the child is wider than the space,
            // the upper bound wins.
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                val callback = dragCallback as GameDragCallback?
                if (callback != null && callback.canDragOutside(child)) {
                    return left
                }
                val pl = paddingLeft
                val pr = width - child.width - paddingRight

                return max(left, pl).coerceAtMost(pr)
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                val callback = dragCallback as GameDragCallback?
                if (callback != null && callback.canDragOutside(child)) {
                    return top
                }
                val pt = paddingTop
                val pb = height - child.height - paddingBottom

                return max(top, pt).coerceAtMost(pb)
            }
        })

    private val clickHelper: RotationHelper =
        RotationHelper.create(this, object : RotationHelper.RotationListener {
            // Only visible children whose game view has action key 11 go to the rotation helper.
            override fun canHandle(view: View): Boolean {
                return (dragCallback as GameDragCallback?)?.run {
                    if (view.visibility != View.VISIBLE) {
                        return false
                    }
                    val containerView = adapter.findGameView(view)
                    val actions = containerView?.actions ?: return false
                    return actions.containsKey(11)
                } ?: false

            }
        })

    private val combineHelper: DragTracker =
        DragTracker.create(this, object : DragTracker.ChildListener {
            // A view counts as combinable only when the adapter finds its game view and that
            // view's isCombineView is true.
            override fun isCombinable(view: View?): Boolean {
                (dragCallback as GameDragCallback?)?.run {
                    if (view != null) {
                        return adapter.findGameView(view)?.isCombineView ?: false
                    }
                }

                return false
            }
        })

    /**
     * Starts as this layout so computeScroll has a target before any scrollViewTo call. The
     * scroller is idle until then, so nothing moves.
     */
    private var draggedView: View = this


    /**
     * The cast needs FrameLayout params. Gravity is cleared so the margins count from the
     * top-left. Without padding, a view at left 120, top 300 gets margins 120 and 300.
     */
    private fun resetLayoutParams(view: View) {
        val lp = view.layoutParams as LayoutParams
        lp.gravity = 0
        lp.leftMargin = view.left - paddingLeft
        lp.topMargin = view.top - paddingTop
        view.layoutParams = lp
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
    }

    override fun computeScroll() {
        super.computeScroll()
        // The scroller gives an absolute position. Only the difference from the view's current
        // left and top is applied, through offsets that move the view without a layout pass.
        if (scroller.computeScrollOffset()) {
            val x = scroller.currX
            val y = scroller.currY
            val dx = x - draggedView.left
            val dy = y - draggedView.top

            if (dx != 0) {
                ViewCompat.offsetLeftAndRight(draggedView, dx)
            }
            if (dy != 0) {
                ViewCompat.offsetTopAndBottom(draggedView, dy)
            }

            // Aborting once the final point is reached makes isFinished true in this same frame,
            // so the margins are written now instead of one frame later.
            if (x == scroller.finalX && y == scroller.finalY) {
                scroller.abortAnimation()
            }

            if (scroller.isFinished) {
                resetLayoutParams(draggedView)
            }

            // Requests another frame so computeScroll runs again until the scroller stops.
            invalidate()
        }
    }

    /**
     * The scroll starts at the view's x and y and moves by the distance to the target. For
     * example, x 100 with left 300 gives a dx of 200. With duration false, a zero duration makes
     * the next frame jump straight to the target.
     */
    fun scrollViewTo(view: View, left: Int, top: Int, duration: Boolean = true) {
        draggedView = view
        if (duration) {
            scroller.startScroll(
                view.x.toInt(),
                view.y.toInt(),
                left - view.x.toInt(), top - view.y.toInt()
            )
        } else {
            scroller.startScroll(
                view.x.toInt(),
                view.y.toInt(), left - view.x.toInt(), top - view.y.toInt(), 0
            )
        }

        invalidate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.run {
            // In combine mode, the layout takes the gesture on ACTION_DOWN over a combinable
            // child, or on a second pointer when the first two pointers rest on two different
            // combinable children.
            if (combineHelper.enabled) {//组合模式
                val consume = when (action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        val view = combineHelper.findChildAt(x.toInt(), y.toInt())
                        view != null && combineHelper.listener?.isCombinable(view) == true
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> {
                        val view0 = combineHelper.findChildAt(getX(0).toInt(), getY(0).toInt())
                        val view1 = combineHelper.findChildAt(getX(1).toInt(), getY(1).toInt())
                        view0 != null && view1 != null && view0 != view1
                            && (combineHelper.listener?.run { isCombinable(view0) && isCombinable(view1) } ?: false)
                    }

                    else -> false
                }

                if (consume) {
                    return true
                }
            }


            // Otherwise the rotation helper gets the first chance to take the event, and the drag
            // helper decides only if it declines.
            return if (clickHelper.onPointerDown(this)) {
                true
            } else {
                dragHelper.shouldInterceptTouchEvent(this)
            }
        }

        // Reached only when the event is null.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            if (combineHelper.enabled) {//组合模式
                val consume = when (action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // A new gesture resets the pointer count and records where it began, which
                        // the single-pointer move step uses as its previous position.
                        combineHelper.pointerCount = 1
                        combineHelper.downX = x
                        combineHelper.downY = y
                        val view = combineHelper.findChildAt(x.toInt(), y.toInt())
                        if (view != null && combineHelper.listener?.isCombinable(view) == true) { // 在默认区域内
                            true
                        } else {
                            false
                        }
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // The two touched views and the pointers' positions are stored only when
                        // both views can be combined, for the per-pointer offsets applied on move.
                        combineHelper.pointerCount++
                        val view0 = combineHelper.findChildAt(getX(0).toInt(), getY(0).toInt())
                        val view1 = combineHelper.findChildAt(getX(1).toInt(), getY(1).toInt())
                        val canDrag = if (view0 != null && view1 != null
                            && view0 != view1
                        ) {
                            combineHelper.listener?.run {
                                isCombinable(view0) && isCombinable(view1)
                            } ?: false
                        } else {
                            false
                        }
                        if (canDrag) {
                            combineHelper.pointerViews[0] = view0
                            combineHelper.pointerViews[1] = view1
                            combineHelper.lastX[0] = getX(0)
                            combineHelper.lastX[1] = getX(1)
                            combineHelper.lastY[0] = getY(0)
                            combineHelper.lastY[1] = getY(1)
                        }
                        canDrag
                    }

                    MotionEvent.ACTION_MOVE -> {
                        with(combineHelper) {
                            // With two or more pointers, each of the first two pointers is offset
                            // on its own.
                            if (pointerCount > 1) {
                                OffsetPointerLambda(this, this@run).apply {
                                    offsetPointer(0)
                                    offsetPointer(1)
                                }
                            } else {
                                val dx = (this@run.x - downX).toInt()
                                val dy = (this@run.y - downY).toInt()
                                AppUtils.logDebugWithFlag(this,
                                    "combine",
                                    "x = ${this@run.x}" +
                                        " ,y = ${this@run.y}" +
                                        " ,lx = $downX" +
                                        " ,ly = $downY" +
                                        " ,dx = $dx" +
                                        " ,dy = $dy")
                                // Every attached view is shifted by the motion since the last
                                // event. downX and downY are then advanced, so each step is a
                                // delta: a down at x 100 followed by a move to 130 gives dx 30 and
                                // sets downX to 130.
                                attachedViews.forEach { view ->
                                    if (dx != 0) {
                                        ViewCompat.offsetLeftAndRight(view, dx)
                                    }

                                    if (dy != 0) {
                                        ViewCompat.offsetTopAndBottom(view, dy)
                                    }
                                }

                                downX = this@run.x
                                downY = this@run.y
                            }
                        }
                        // Move returns false, so the event also goes on to the rotation and drag
                        // helpers.
                        false
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Writing the margins makes the views keep their new positions across
                        // layout. Combine mode stays on after this.
                        combineHelper.attachedViews.forEach(::resetLayoutParams)
                        false
                    }

                    MotionEvent.ACTION_POINTER_UP -> {
                        // Lifting one of several pointers ends combine mode, which is the only
                        // place in this class that turns it off.
                        combineHelper.enabled = false
                        combineHelper.pointerCount--
                        combineHelper.attachedViews.forEach(::resetLayoutParams)
                        false
                    }

                    else -> false
                }
                if (consume) {
                    return true
                }
            }

            // Whatever the rotation helper leaves goes to the drag helper. The method returns true
            // either way so the rest of the gesture keeps coming here.
            return if (clickHelper.onTouchEvent(this)) {
                true
            } else {
                dragHelper.processTouchEvent(this)
                true
            }
        }

        // A null event is claimed too.
        return true
    }

    /**
     * Once enabled, the combine tracker sees touches before the rotation and drag helpers.
     */
    fun enableCombineMode() {
        combineHelper.enabled = true
    }
}
