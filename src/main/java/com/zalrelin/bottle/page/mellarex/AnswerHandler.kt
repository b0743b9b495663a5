/*
 * Decides whether a player's action on a game view passes, then plays feedback for it.
 * dispatchAction first runs a check chosen by level id (config.id) and step number, and some of
 * these checks measure view positions, pixels or scale. When that check yields null, a generic
 * check by step compares the acted-on view's entry in config.answer with the action. For some
 * levels and steps the method then returns without any feedback. Otherwise it calls the base
 * handler, animates a view over the acted-on view through adapter.callbackHolder, and 800 ms later
 * resets the holder and hands the verdict to resultCallback.
 */
package com.zalrelin.bottle.page.mellarex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.get
import app.mellarex.action.AnswerHitChecker
import app.mellarex.action.GameLayoutAdapter
import app.mellarex.action.ImageMatchChecker
import app.mellarex.action.PositionMatchChecker
import app.mellarex.action.ResetChildPosition
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.mvvm.bean.GameViewTarget
import kotlin.math.abs

/**
 * Checks the player's action against the level's answer and plays the pass or error feedback.
 */
class AnswerHandler(adapter: GameLayoutAdapter) : AbsHandler(adapter) {
    /**
     * Receives the verdict 800 ms after the feedback starts, and the default does nothing. Actions
     * stopped by the early returns further down never reach it, and neither do actions made while
     * adapter.callbackHolder is null.
     */
    var resultCallback: (Boolean) -> Unit = {}

    /**
     * Branches that yield false at other steps (24, 25, 29, 31, 32, 33, 34, 36, 38) fail outright
     * and skip the generic check. Branches that yield null there (5, 8, 11, 12, 16, 18, 20, 35)
     * reach it.
     */
    override fun dispatchAction(config: GameConfigBean, step: Int, actionView: View, input: String) {
        // Level specific checks; null falls back to the check by action
        val passable: Boolean = when (config.id) {
            "5" -> if (step == 1) {
                val container = adapter.layout
                if (container != null) {
                    // Counts only visible children that have an id, and the loop stops once two
                    // are found. So the level passes exactly when one such child is left.
                    var count = 0
                    for (i in 0 until container.childCount) {
                        val child = container.getChildAt(i)
                        if (child.visibility == View.VISIBLE && child.id != View.NO_ID) count++
                        if (count > 1) break
                    }
                    count == 1
                } else false
            } else null
            "8" -> if (step == 1) {
                // Any other view type fails at this step.
                if (actionView !is ScaleMetaView) false
                else {
                    var bitmap: Bitmap? = null
                    try {
                        // Empty-sized views and clicks outside the view's bounds fail before any
                        // bitmap is made, since createBitmap rejects zero sizes and getPixel
                        // rejects out-of-range coordinates.
                        if (actionView.width <= 0 || actionView.height <= 0) {
                            false
                        } else {
                            val clickX = actionView.lastClickX.toInt()
                            val clickY = actionView.lastClickY.toInt()
                            if (clickX < 0 || clickY < 0 || clickX >= actionView.width || clickY >= actionView.height) {
                                false
                            } else {
                                // Passes when the clicked pixel is (almost) white
                                val canvas = Canvas()
                                // The average uses integer division, so (255, 250, 245) averages
                                // 250 and passes, while (250, 250, 249) averages 249 and fails.
                                bitmap = Bitmap.createBitmap(actionView.width, actionView.height, Bitmap.Config.ARGB_8888)
                                canvas.setBitmap(bitmap)
                                actionView.draw(canvas)
                                val pixel = bitmap.getPixel(clickX, clickY)
                                (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 >= 250
                            }
                        }
                    } finally {
                        // Recycling in finally frees the bitmap even if drawing throws. On the
                        // early-fail paths the bitmap stays null.
                        bitmap?.recycle()
                    }
                }
            } else null
            "11", "35" -> if (step == 8) config.answer[actionView.id]?.action == 8 else null
            "12", "16", "20" -> if (step == 5) AnswerHitChecker.isInsideTarget(config, adapter, actionView, input) else null
            "18" -> if (step == 1) actionView.scaleX > 1.2f else null
            "24" -> if (step == 9) ImageMatchChecker.matches(config, adapter, actionView, input) else false
            "25" -> step == 1 && actionView.scaleX > 1.4f
            "29" -> if (step == 1) ImageMatchChecker.matches(config, adapter, actionView, input) else false
            "31" -> if (step == 5) PositionMatchChecker.matches(config, adapter, actionView, input) else false
            "32" -> if (step == 5) {
                val container = adapter.layout
                // Only the last child, which is drawn on top, is position-checked, and any other
                // view fails. With no layout the check runs for any view.
                if (container == null || container[container.childCount - 1] == actionView) PositionMatchChecker.matches(config, adapter, actionView, input) else false
            } else false
            "33" -> if (step == 5) {
                val container = adapter.layout
                // Passes when any edge of the moved view crosses the layout's edge. The child's
                // own coordinates are compared directly with the layout's left, top, right and
                // bottom.
                container != null && (actionView.left < container.left || actionView.top < container.top || actionView.right > container.right || actionView.bottom > container.bottom)
            } else false
            "34" -> if (step == 5) {
                val container = adapter.layout
                if (container != null) {
                    var pass = true
                    for ((key, answer) in config.answer) {
                        val view = container.findViewById<View>(key)
                        // Both axes scale by layout width. For example, on a 1000 px wide layout,
                        // xRange 0.2..0.4 accepts x from 200 to 400 and yRange 0.1..0.3 accepts y
                        // from 100 to 300.
                        val maxX = answer.xRange.endInclusive * container.width
                        val maxY = answer.yRange.endInclusive * container.width
                        val minX = answer.xRange.start * container.width
                        val minY = answer.yRange.start * container.width
                        pass = pass and (view.x in minX..maxX && view.y in minY..maxY)
                    }
                    // Each fruit's centre must lie over a plate of its own; the answers name the plates.
                    val plates = config.answer.values.mapTo(ArrayList<View>()) { container.findViewById<View>(it.targetViewId) }
                    for (key in config.answer.keys) {
                        val view = container.findViewById<View>(key)
                        // Only horizontal overlap counts. The first remaining plate whose span
                        // holds the fruit's centre x is removed, so two fruits over one plate
                        // leave another plate unclaimed.
                        plates.firstOrNull { view.x + view.width / 2f in it.x..it.x + it.width }?.let { plates.remove(it) }
                    }
                    pass = pass and plates.isEmpty()
                    if (!pass) {
                        // Counts children with a game target whose truncated x or y differs from
                        // the origin, which is xPercent or yPercent times layout width.
                        var movedCount = 0
                        container.children.forEach {
                            val target = adapter.findGameViewById(it.id)
                            if (target != null) {
                                val originX = target.xPercent * container.width
                                val originY = target.yPercent * container.width
                                if (originX.toInt() != it.x.toInt() || originY.toInt() != it.y.toInt()) movedCount++
                            }
                        }
                        // Put all views back to their origin once enough of them were moved
                        if (movedCount >= 3) {
                            val resetChildPosition = ResetChildPosition()
                            container.children.forEach {
                                val target = adapter.findGameViewById(it.id)
                                if (target != null) {
                                    // NO_GRAVITY lets the margins alone place each view at its
                                    // origin, and assigning layoutParams back applies the change.
                                    val p = it.layoutParams as FrameLayout.LayoutParams
                                    p.gravity = Gravity.NO_GRAVITY
                                    p.leftMargin = (target.xPercent * container.width).toInt()
                                    p.topMargin = (target.yPercent * container.width).toInt()
                                    it.layoutParams = p
                                }
                            }
                        }
                    }
                    pass
                } else true
            } else false
            "36" -> if (step == 5) {
                var pass = true
                for ((key, answer) in config.answer) {
                    // With no layout every answer is skipped, so pass stays true.
                    val container = adapter.layout ?: continue

                    val childView = container.findViewById<View>(key)
                    val targetView = container.findViewById<View>(answer.targetViewId)
                    // Check left
                    val isLeftLeaningRight = abs(targetView.left - childView.left).let { it in 0..30 }
                    // Check bottom
                    val isBottomGreaterThanTop = (childView.bottom - targetView.top).toFloat().let { it >= 0 && it <= targetView.height * .150f + 10 }
                    // Once one answer fails, pass stays false for the rest.
                    pass = pass && isLeftLeaningRight && isBottomGreaterThanTop

                    // Scrolls for each answer checked while all answers so far pass, aiming 15% of
                    // the target's height above its top.
                    if (pass) container.scrollViewTo(targetView, targetView.x.toInt(), (targetView.top - targetView.height * .150f).toInt())
                }
                pass
            } else false
            "38" -> if (step == 5) {
                val childIds = ArrayList(config.answer.keys)
                val targetAnswers = ArrayList(config.answer.values)
                val container = adapter.layout
                if (container != null) {
                    var answer: GameViewTarget
                    for (activeId in childIds) {
                        val activeView = container.findViewById<View>(activeId)
                        var targetView: View
                        // Greedy matching: each view claims the first remaining target whose
                        // vertical span holds the view's bottom edge and whose horizontal span
                        // strictly contains the view. Removing claimed targets stops any target
                        // counting twice, and breaking right after removal keeps the indices
                        // valid.
                        for (i in targetAnswers.indices) {
                            answer = targetAnswers[i]
                            targetView = container.findViewById(answer.targetViewId)
                            // Check whether the child view is located in the target view
                            if (targetView.top <= activeView.bottom && targetView.bottom >= activeView.bottom && activeView.left > targetView.left && activeView.right < targetView.right) {
                                targetAnswers.removeAt(i)
                                break
                            }
                        }
                    }
                }
                // Passes only when every target was claimed. Without a layout nothing is claimed,
                // so only an empty answer map passes.
                targetAnswers.isEmpty()
            } else false
            else -> null
        } ?: run {
            // The generic check handles single-answer levels only, so two or more answers always
            // fail here.
            if (config.answer.size >= 2) false
            else when (step) {
                // Steps 1, 8 and 12 pass when the answer for the acted-on view expects that same
                // action code.
                1 -> config.answer[actionView.id]?.action == 1
                8 -> config.answer[actionView.id]?.action == 8
                5 -> AnswerHitChecker.isInsideTarget(config, adapter, actionView, input)
                6 -> {
                    val answer = config.answer[actionView.id]
                    // A view with no answer entry fails.
                    if (answer != null) input == answer.input else false
                }
                11 -> {
                    val target = config.answer[actionView.id]
                    // A rotation inside degreesRange passes. As a side effect, it also sets
                    // curImgResId on the target view when that view is an ImageView.
                    if (target == null || actionView.rotation !in target.degreesRange) false
                    else {
                        val targetView = adapter.layout?.findViewById<View>(target.targetViewId)
                        if (targetView != null && targetView is ImageView) targetView.setImageResource(target.curImgResId)
                        true
                    }
                }
                12 -> config.answer[actionView.id]?.action == 12
                else -> false
            }
        }
        // These level and step pairs return before any feedback or resultCallback. Level 34
        // returns here only on failure, so its views may have just been put back with no error
        // shown.
        when (config.id) {
            "2", "4", "5", "10", "18", "25", "27", "30" -> if (step == 5) return
            "17" -> if (step == 7) return
            "34" -> if (step == 5 && !passable) return
        }
        // New feedback cancels the reset and result still pending from an earlier action.
        super.dispatchAction(config, step, actionView, input)
        adapter.callbackHolder?.let {
            // Each branch resets the holder, centres one of its views over the acted-on view, then
            // starts the animator that matches passable.
            if (passable) {
                it.reset()
                it.centerOver(actionView, it.getErrorView())
                it.passAnimator.start()
            } else {
                it.reset()
                it.centerOver(actionView, it.getPassView())
                it.errorAnimator.start()
            }
            // After 800 ms the holder is reset again and the verdict goes to resultCallback.
            delayTo(800) {
                it.reset()
                resultCallback(passable)
            }
        }
    }
}
