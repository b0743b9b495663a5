/*
 * Draws a hand's finger strands, a closed hand outline and five colored palm lines as paths that
 * grow, blink and fade in a fixed order over a photo. setPalmData must run first: it maps palm and
 * finger points into view coordinates through scale and offset, smooths the palm lines with a
 * cubic fit, and stores one PathMeasure per tag for onDraw, plus extra short strands for tags 1 to
 * 5. startMoving then walks mCurrentTagIndex from 1 to 12 through chained ValueAnimators and
 * main-thread coroutines. These write each tag's state into stateMap, and write the shared
 * fraction and blinkValue that drawSegment uses to decide how much of each path to draw. Detaching
 * the view from its window stops the chain.
 */
package com.zalrelin.bottle.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.core.util.set
import app.analysis.util.logDebugWithFlag
import app.palm.listener.PathAnimationListener
import app.util.DisplayUtils
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
import com.test.seekme.R
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sin

/**
 * Every per-line structure in this view is keyed by the same tag number, 1 to 12, so a tag's
 * paint, state and measures are all looked up with that one key.
 */
class MovingPathView : View {

    /**
     * Horizontal gap between finger points 19 and 20, set in setPalmData before the short strands
     * are built, because computeCurvePoints sizes them from it.
     */
    private var palmWidth = 0f
    /**
     * Scratch cursor for buildPath while it walks the transformed points; the values only mean
     * something during that call.
     */
    private var prevX = 0f
    private var prevY = 0f
    private var curX = 0f
    private var curY = 0f

    /**
     * One value for all tags: drawSegment applies it to every path whose state is 1001.
     */
    private var fraction = 0f // 0到1的动画进度
    private var blinkValue = 0 // 0或1，用于闪烁效果
    /**
     * The latest animators are kept so onDetachedFromWindow can strip their listeners and cancel
     * them.
     */
    private var moveAnimator: ValueAnimator? = null
    private var blinkAnimator: ValueAnimator? = null
    /**
     * Holds only the most recently launched step of the chain; each animator end launches a new
     * step in a fresh main-thread scope.
     */
    private var chainJob: Job? = null

    /**
     * Set by startMoving. Every callback casts it to PathAnimationListener, so the object passed
     * must implement both interfaces. The public startBlinkAnimation also reads it when it ends,
     * so startMoving has to run first.
     */
    private lateinit var mListener: MovingPathAnalysisListener


    //手掌到屏幕顶部的距离
    private var offsetY = 0f

    //手掌到左侧距离
    private var offsetX = 0f


    /**
     * Scratch path that each buildPath call resets, fills and hands to that call's PathMeasure.
     */
    private val fillPath = Path()

    /**
     * Each buildPath call swaps these for its own transformed coordinates.
     */
    private var pointsX = ArrayList<Float>() // 存储点的数组
    private var pointsY = ArrayList<Float>() // 存储点的数组

    /**
     * Reused by every drawSegment call; it holds only the piece of one measure currently being
     * drawn.
     */
    private var segmentPath = Path()


    /**
     * Read by every geometry helper. fingerPointsList is indexed up to 22, so it needs at least 23
     * points.
     */
    var palmBean = PalmBean()

    // 存储所有路径的容器
    private var pathMeasureMap = SparseArray<PathMeasure>()

    //存储每条path的状态：1001移动中，1002完整显示，1003不显示，1004闪烁
    private var stateMap = SparseIntArray()

    //当前是哪个阶段，默认从第一个开始
    var mCurrentTagIndex = 1
        /**
         * Only the animation chain advances it, from 1 up to 12; resetStates and resetFromTag
         * leave it unchanged.
         */
        private set

    /**
     * buildPath maps photo coordinates to view coordinates as point * scale + offset, so these
     * must be set before any path is built.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    //每一条线段对应一个画笔 key为数字标签 ，数字标签为不同的path类型
    // 1到5 是指手掌线  6和7是人物轮廓
    private val paintList = SparseArray<Paint>()
    /**
     * Weak keys let entries lapse once setPalmData replaces a measure and nothing else refers to
     * the old one.
     */
    private val strandShaders = WeakHashMap<PathMeasure, Shader>()

    // 存储所有短path的容器,处理特殊线条,这类线条专门放置全部多段线
    private var specialMeasureMap = SparseArray<PathMeasure>()

    //辅助线，4条短的
    private var shortMeasureMapTopLeft = SparseArray<PathMeasure>()
    /**
     * Each of these maps holds one two-point strand per tag 1 to 5 from computeCurvePoints. Bottom
     * strands start at finger points 0, 4, 11, 12 and 19; top strands start at 2, 7, 8, 15 and 16.
     */
    private var shortMeasureMapTopRight = SparseArray<PathMeasure>()
    private var shortMeasureMapBottomLeft = SparseArray<PathMeasure>()
    private var shortMeasureMapBottomRight = SparseArray<PathMeasure>()


    // 默认的采样点数量
    private var sampleCount = 20


    /**
     * Tags 1 to 5 form the first group and 8 to 12 the last. Tags 6 and 7 are the same closed
     * outline, stroked and filled.
     */
    private val tagIds = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)

    //色板数组
    private var palette = intArrayOf(
        resources.getColor(R.color.colorFF6E5D),
        resources.getColor(R.color.colorFFE12D),
        resources.getColor(R.color.color29EDD6),
        resources.getColor(R.color.color4A8EFF),
        resources.getColor(R.color.colorFF5AC5)
    )


    // 定义每个颜色的透明度
    private var transparentPalette = intArrayOf(
        resources.getColor(R.color.color00ff6e5d),
        resources.getColor(R.color.color00ffe12d),
        resources.getColor(R.color.color0029edd6),
        resources.getColor(R.color.color004a8eff),
        resources.getColor(R.color.color00ff5ac)
    )


    /**
     * Filled in init: copyOfRange(0, 5) gives tags 1 to 5 and copyOfRange(7, 12) gives tags 8 to
     * 12. Each group is hidden as a block when it finishes.
     */
    private val firstGroupTags: IntArray
    private val lastGroupTags: IntArray

    /**
     * Both constructors run the init block, so whichever one inflation uses, every tag gets a
     * paint and a hidden state.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    init {
        firstGroupTags = tagIds.copyOfRange(0, 5)
        lastGroupTags = tagIds.copyOfRange(7, 12)
        //给每条线段存储状态
        for (index: Int in tagIds.indices) {
            // Every tag starts hidden (1003) until the chain reaches it.
            stateMap.put(tagIds[index], 1003)
            val p1 = Paint()
            // Tag 7 fills the closed outline that tag 6 strokes with the same points.
            if (tagIds[index] == 7) {
                p1.style = Paint.Style.FILL
            } else {
                p1.style = Paint.Style.STROKE
            }
            p1.isAntiAlias = true
            // The colored lines, tags 8 to 12, are drawn 1dp wider than the white strands.
            if (tagIds[index] > 7) {
                p1.strokeWidth = DisplayUtils.dp2px(4f)
            } else {
                p1.strokeWidth = DisplayUtils.dp2px(3f)
            }
            p1.strokeJoin = Paint.Join.MITER
            p1.strokeCap = Paint.Cap.ROUND


            // Tag 7 gets a translucent white fill, and tags 8 to 12 get the palette colors. Tags 1
            // to 6 are white here, but the gradient shaders that buildPath gives them take the
            // place of this color.
            val currentColor = when (tagIds[index]) {
                //轮廓
                7 -> {
                    resources.getColor(R.color.color4DFFFFFF)
                }
                //彩色的线
                8 -> {
                    resources.getColor(R.color.colorFF6E5D)
                }

                9 -> {
                    resources.getColor(R.color.colorFFE12D)
                }

                10 -> {
                    resources.getColor(R.color.color29EDD6)
                }

                11 -> {
                    resources.getColor(R.color.color4A8EFF)
                }

                12 -> {
                    resources.getColor(R.color.colorFF5AC5)
                }

                else -> {
                    Color.WHITE
                }
            }

            // 设置当前颜色
            p1.color = currentColor

            paintList[tagIds[index]] = p1
        }


    }

    /**
     * Private, so startMoving is the only way the listener gets set.
     */
    private fun setOnMovingPathAnalysisListener(listener: MovingPathAnalysisListener) {
        this.mListener = listener
    }

    /**
     * Animates the values 0, 1, 0, 1 over 500 ms, so a path in state 1004 is hidden, shown,
     * hidden, shown; drawSegment reads blinkValue on each frame. When it ends, the tag is left
     * fully drawn and the chain moves to the next tag.
     */
    fun startBlinkAnimation() {
        val animator = ValueAnimator.ofInt(0, 1, 0, 1)
        animator.duration = 500 // 闪烁持续时间
        animator.addUpdateListener { valueAnimator ->
            blinkValue = valueAnimator.animatedValue as Int
            //线段颜色上显
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                // Tag 6 is not blinked and stays fully shown; its filled twin, tag 7, was already
                // drawn whole when its phase started.
                if (mCurrentTagIndex == 6) {
                    stateMap[mCurrentTagIndex] = 1002
                } else {
                    stateMap[mCurrentTagIndex] = 1004
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                //闪烁结束后，进入下一阶段的移动动画
                chainJob = CoroutineScope(Dispatchers.Main).launch {
                    blinkAnimator?.cancel()
                    // Set to 1002 so the finished path stays whole. Left in 1004 it would keep
                    // following blinkValue, and in 1001 it would follow the next animator's
                    // fraction.
                    stateMap[mCurrentTagIndex] = 1002
                    (mListener as PathAnimationListener).onPathTagEnd(mCurrentTagIndex)
                    // After tag 7 the whole first group and the outline are hidden, and tag 8
                    // starts only after a 500 ms pause.
                    if (mCurrentTagIndex == 7) {
                        //清除第一组
                        for (index: Int in firstGroupTags.indices) {
                            stateMap[firstGroupTags[index]] = 1003
                        }
                        //第七条，重新渲染一下
                        stateMap[6] = 1003
                        stateMap[7] = 1003
                        // No animator runs during this pause, so the hidden states usually reach
                        // the screen only at this invalidate, about 500 ms later.
                        delay(500)
                        invalidate()
                    }
                    // Advances to the next tag; from tag 7 this leads into the colored lines,
                    // starting with a 600 ms phase for tag 8.
                    mCurrentTagIndex++
                    startPhaseAnimation(600)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        animator.start()
        blinkAnimator = animator
    }


    /**
     * Listeners are removed before cancel, because cancelling a running ValueAnimator also calls
     * onAnimationEnd, which would start another phase. The pending coroutine step is cancelled
     * too.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        moveAnimator?.removeAllListeners()
        moveAnimator?.cancel()
        blinkAnimator?.removeAllListeners()
        blinkAnimator?.cancel()
        chainJob?.cancel()
    }

    /**
     * Draws the main strand of every built tag in ascending key order, then draws the five extra
     * strands of tags 1 to 5 on top. All strands use their tag's paint and state, so the strands
     * of one tag grow and blink together.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 遍历并绘制所有路径片段
        val size = pathMeasureMap.size()
        for (i in 0 until size) {
            val key = pathMeasureMap.keyAt(i)
            val pathMeasure = pathMeasureMap[key]
            //画一条普通线
            drawSegment(canvas, pathMeasure, paintList[key], stateMap[key])
        }
        //画所有特殊线段
        val size1 = specialMeasureMap.size()
        for (i in 0 until size1) {
            val key = specialMeasureMap.keyAt(i)
            val pathMeasure1 = specialMeasureMap[key]
            val pathMeasure2 = shortMeasureMapTopLeft[key]
            val pathMeasure3 = shortMeasureMapTopRight[key]
            val pathMeasure4 = shortMeasureMapBottomLeft[key]
            val pathMeasure5 = shortMeasureMapBottomRight[key]
            drawSegment(canvas, pathMeasure1, paintList[key], stateMap[key])
            drawSegment(canvas, pathMeasure2, paintList[key], stateMap[key])
            drawSegment(canvas, pathMeasure3, paintList[key], stateMap[key])
            drawSegment(canvas, pathMeasure4, paintList[key], stateMap[key])
            drawSegment(canvas, pathMeasure5, paintList[key], stateMap[key])
        }
    }

    //根据某条path的状态绘制路径
    private fun drawSegment(canvas: Canvas, measure: PathMeasure, paint: Paint, state: Int) {
        // 如果路径未开始，跳过绘制
        if (state == 1003) {
            return
        }
        // getSegment is called with startWithMoveTo true, so the copied piece opens with its own
        // moveTo and is not joined to this point at the origin.
        segmentPath.apply {
            reset()
            lineTo(0f, 0f)
        }

        var stopD = when (state) {
            1001 -> fraction // 移动中
            1002 -> 1f // 完整显示
            else -> 0f
        }
        // 闪烁状态
        if (state == 1004) {
            if (blinkValue == 0) {
                return
            } else {
                stopD = 1f
            }
        }

        measure.getSegment(
            0f, measure.length * stopD, // 路径片段的终点
            segmentPath,
            true // 是否延续片段
        )
        // Several strands of tags 1 to 6 share this paint, so each strand's stored gradient has to
        // be set here. Tags 8 to 12 keep the shader that buildPath put on the paint.
        strandShaders[measure]?.let { paint.shader = it }
        canvas.drawPath(segmentPath, paint)
    }


    //判断是左手还是右手
    private fun isRightHand(): Boolean {
        // Works on raw palmBean coordinates: a larger x at point 19 than at point 1 counts as a
        // right hand. The result sets the direction in computeAnchorPoint and which palm lines
        // setPalmData reverses.
        val fingerTipsList = palmBean.fingerPointsList
        return fingerTipsList[19].pointX > fingerTipsList[1].pointX
    }


    //设置监听并开始移动动画
    fun startMoving(listener: MovingPathAnalysisListener) {
        // The chain starts at whatever mCurrentTagIndex holds, which is 1 on a new view.
        setOnMovingPathAnalysisListener(listener)
        startPhaseAnimation(600)
    }


    //移动动画开始
    private fun startPhaseAnimation(duration: Long) {
        // Grows the current tag from 0 to full over duration ms by feeding fraction to
        // drawSegment. At the end, tags up to 7 pause 300 ms and then blink. Tags 8 to 11 report
        // their end, pause 300 ms, stay whole and hand over to the next tag with 700 ms. Tag 12
        // hides the last group and reports its end 400 ms later, which ends the chain.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration // 每个阶段的时间
        animator.addUpdateListener { valueAnimator ->
            fraction = valueAnimator.animatedValue as Float
            //动画开始线段数值和状态更新
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                (mListener as PathAnimationListener).onPathTagStart(mCurrentTagIndex)
                // Tag 7 is the filled outline, so it appears whole at once instead of growing; it
                // then blinks like the other tags.
                if (mCurrentTagIndex == 7) {
                    stateMap[mCurrentTagIndex] = 1002
                } else {
                    //动画阶段线段状态更新为移动状态
                    stateMap[mCurrentTagIndex] = 1001
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                //移动阶段结束后，进入下一阶段
                chainJob = CoroutineScope(Dispatchers.Main).launch {
                    moveAnimator?.cancel()
                    // When tag 12 finishes growing, all colored lines are hidden at once.
                    if (mCurrentTagIndex == 12) {
                        //清除第二组
                        for (index: Int in lastGroupTags.indices) {
                            stateMap[lastGroupTags[index]] = 1003
                            //最后一个了，重新渲染一下
                            invalidate()
                        }
                    }


                    // Tags 1 to 7 report their end only after blinking, inside
                    // startBlinkAnimation.
                    if (mCurrentTagIndex > 7) {
                        //如果是最后一条，则停止动画
                        if (mCurrentTagIndex == 12) {
                            // Reports the end of tag 12 400 ms after the colored lines were
                            // hidden, and stops the chain.
                            delay(400)
                            (mListener as PathAnimationListener).onPathTagEnd(mCurrentTagIndex)
                            return@launch
                        }
                        (mListener as PathAnimationListener).onPathTagEnd(mCurrentTagIndex)
                    }

                    //提前判断，防止超出
                    if (mCurrentTagIndex >= 12) {
                        return@launch
                    }
                    if (mCurrentTagIndex > 7) {
                        //彩色线条，停顿一阵后直接衔接下一条
                        delay(300)
                        // Marked whole before the index moves on; left in 1001, this path would be
                        // redrawn at the next animator's fraction and shrink back to nothing.
                        stateMap[mCurrentTagIndex] = 1002
                        mCurrentTagIndex++
                        startPhaseAnimation(700)
                        return@launch
                    }
                    if (mCurrentTagIndex <= 7) {
                        delay(300)
                        //开始闪烁动画
                        startBlinkAnimation()
                        return@launch
                    }

                }
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        animator.start()
        moveAnimator = animator
    }


    //传path点
    fun setPalmData(palmBean: PalmBean, scaleX: Float, scaleY: Float, offsetX: Float, offsetY: Float) {
        // Rebuilds the measures from palmBean, replacing those already stored under the same tags.
        // The scale and offset fields are set first because buildPath reads them. Builds the
        // fitted palm lines (tags 8 to 12) first, then the finger strands for tags 1 to 5, then
        // the closed outline for tags 6 and 7.
        this.palmBean = palmBean
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.scaleX = scaleX
        this.scaleY = scaleY
        //处理生命线
        buildPath(fitCurve(palmBean.mPalmLivePoints), 10, pathMeasureMap)

        //处理天赋线
        buildPath(fitCurve(palmBean.mPalmCausePoints), 11, pathMeasureMap)

        //婚姻线点数不超过2个时不做拟合
        val marriagePoints = palmBean.mPalmMarriagePoints
        val tempList = if (marriagePoints.size > 2) fitCurve(marriagePoints) else marriagePoints
        buildPath(tempList, 12, pathMeasureMap)

        //处理感情线，需要拟合
        //感情 起始端，左右有区别  定义为 左0到4
        var list8 = fitCurve(palmBean.mPalmEmotionPoints)
        // fitCurve returns points ordered along its sampled axis, not in input order, so reversing
        // chooses the end tag 8 grows from. The two palm lines reverse for opposite hands.
        if (isRightHand()) {
            //右手反转
            list8.reverse()
        }
        buildPath(list8, 8, pathMeasureMap)

        //处理智慧线
        var listP = fitCurve(palmBean.mPalmWisdomPoints)
        if (!isRightHand()) {
            //左手反转
            listP.reverse()
        }
        buildPath(listP, 9, pathMeasureMap)


        val fingerPoints = palmBean.fingerPointsList
        // The outward anchor lies |x20 - x19| beside point 19, so palmWidth equals that horizontal
        // gap. For example, x19 = 300 and x20 = 340 give palmWidth 40. It must be set before
        // computeCurvePoints runs below.
        val x = computeAnchorPoint(19, 20, false)
        palmWidth = abs(x.pointX - fingerPoints[19].pointX)

        //重新定义绘制线条的数据来源
        // 1 2 3 4 5  有特殊线条
        buildPath(gatherPoints(PalmPointsBean(), intArrayOf(1, 0)), 1, pathMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(6, 5, true), intArrayOf(5, 4)), 2, pathMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(9, 10, true), intArrayOf(10, 11)), 3, pathMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(14, 13, true), intArrayOf(13, 12)), 4, pathMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(17, 18, true), intArrayOf(18, 19)), 5, pathMeasureMap)


        buildPath(gatherPoints(PalmPointsBean(), intArrayOf(1, 2)), 1, specialMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(5, 6, true), intArrayOf(6, 7)), 2, specialMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(9, 10, true), intArrayOf(9, 8)), 3, specialMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(13, 14, true), intArrayOf(14, 15)), 4, specialMeasureMap)
        buildPath(gatherPoints(computeAnchorPoint(17, 18, true), intArrayOf(17, 16)), 5, specialMeasureMap)

        //1234 5各自要画4条轮廓线
        /**
         * [0, 4, 11, 12, 19] 原始锚点
         */

        var tempArray1 = arrayOf(0, 4, 11, 12, 19)   //原始锚点
        // In the first loop the start point and the third index name the same finger point; in the
        // second loop the start point and the second index do. So each short strand's slope comes
        // from the line between its own start and one neighbouring point.
        var tempArray2 = arrayOf(2, 7, 8, 15, 16)
        var tempArray3 = arrayOf(1, 5, 10, 13, 18)
        var tempArray4 = arrayOf(0, 4, 11, 12, 19)   //原始锚点
        var tempArray5 = arrayOf(2, 7, 8, 15, 16)
        var tempArray6 = arrayOf(1, 6, 9, 14, 17)

        // Each start point gets one strand toward each side, stored under the finger tag 1 to 5 at
        // the same array position.
        for (index in tempArray1.indices) {
            //首尾连线 拓展的点用作控制点
            buildPath(computeCurvePoints(tempArray1[index], tempArray3[index], tempArray4[index], true), firstGroupTags[index], shortMeasureMapBottomLeft)
            buildPath(computeCurvePoints(tempArray1[index], tempArray3[index], tempArray4[index], false), firstGroupTags[index], shortMeasureMapBottomRight)
        }
        for (index in tempArray2.indices) {
            //首尾连线 拓展的点用作控制点
            buildPath(computeCurvePoints(tempArray2[index], tempArray5[index], tempArray6[index], true), firstGroupTags[index], shortMeasureMapTopLeft)
            buildPath(computeCurvePoints(tempArray2[index], tempArray5[index], tempArray6[index], false), firstGroupTags[index], shortMeasureMapTopRight)
        }
        //最后一组，圈圈线条 6 和 7 要构建数据路径
        val fingers = arrayOf(3, 21, 22)
        // The outline runs point 3, the anchor x, then points 21 and 22; add(1, x) puts x second.
        // With isLine true, buildPath measures the outline as closed, back to point 3.
        val list = ArrayList<PalmPointsBean>()
        for (finger in fingers) {
            list.add(fingerPoints[finger])
        }
        list.add(1, x)
        // Tag 6 strokes this outline with a white gradient; tag 7 fills the same points with
        // translucent white.
        buildPath(list, 6, pathMeasureMap, true)
        buildPath(list, 7, pathMeasureMap, true)
    }


    /**
     * 根据掌纹线的路径做出一个锚点
     *
     * @param index1  第一个采点的索引
     * @param index2  第二个采点的索引
     * @param isMid   是否计算两个索引的中间位置，如果是中间点，根据两点的中点做绘制，否则做向外的延长线
     */
    private fun computeAnchorPoint(index1: Int, index2: Int, isMid: Boolean): PalmPointsBean {
        // In the outward case the absolute gaps are used, so the anchor is never above point
        // index1 and lies to its right for a right hand, to its left otherwise. For example, (100,
        // 200) and (130, 180) give (130, 220) for a right hand and (70, 220) for a left hand.
        val fingers = palmBean.fingerPointsList
        val x1 = fingers[index1].pointX
        val y1 = fingers[index1].pointY
        val x2 = fingers[index2].pointX
        val y2 = fingers[index2].pointY
        return if (isMid) {
            val midX = x1 + (x2 - x1) / 2
            val midY = y1 + (y2 - y1) / 2
            PalmPointsBean(midX, midY)
        } else {
            var diffX = abs(x2 - x1)
            val diffY = abs(y2 - y1)


            val anchorX = if (isRightHand()) {
                x1 + diffX
            } else {
                x1 - diffX
            }
            val anchorY = y1 + diffY
            PalmPointsBean(anchorX, anchorY)
        }
    }


    /**
     * 根据起点和两个参考点连线的角度，计算一条短辅助线的两个端点
     */
    private fun computeCurvePoints(index1: Int, index2: Int, index3: Int, left: Boolean): ArrayList<PalmPointsBean> {
        // Returns the start point plus one end point offset 2/3 of palmWidth horizontally (left or
        // right, per left) and (2/3 palmWidth)·sin(90° − angle), that is cos(angle), vertically.
        // The left and right ends mirror each other through the start point. Example: palmWidth 60
        // and angle 0 give (sx − 40, sy − 40) on the left; angle 90 gives a flat strand.
        val fingers = palmBean.fingerPointsList
        val sPoint = fingers[index1]
        val tempList = ArrayList<PalmPointsBean>()
        //计算2点的角度
        val y1 = (fingers[index2].pointY).toDouble()
        val y2 = (fingers[index3].pointY).toDouble()
        val x1 = (fingers[index2].pointX).toDouble()
        val x2 = (fingers[index3].pointX).toDouble()
        // The angle is that of the direction from point index3 to point index2, in degrees from
        // -180 to 180.
        val angle = 180 * atan2(y1 - y2, x1 - x2) / Math.PI

        logDebugWithFlag("angle====", "$angle=====")
        val yValue = palmWidth * 2 / 3 * sin((90 - angle) * Math.PI / 180).toFloat()
        logDebugWithFlag("yValue====", "$yValue=======$palmWidth")
        tempList.add(sPoint)
        if (left) {
            //首项
            val firstTempX = sPoint.pointX - palmWidth / 3 * 2
            val firstTempY = sPoint.pointY - yValue
            tempList.add(PalmPointsBean(firstTempX, firstTempY))
        } else {
            //首项
            val firstTempX = sPoint.pointX + palmWidth / 3 * 2
            val firstTempY = sPoint.pointY + yValue
            tempList.add(PalmPointsBean(firstTempX, firstTempY))
        }
        return tempList
    }


    //构建绘制路径
    private fun buildPath(list: ArrayList<PalmPointsBean>, type: Int, measureMap: SparseArray<PathMeasure>, isLine: Boolean = false) {
        // An empty list leaves the existing measure for this tag unchanged. Otherwise the points
        // are mapped to view coordinates, the tag's gradient is set up, and consecutive points are
        // joined by quadratic pieces whose control point lies on the straight line between them.
        // The new PathMeasure is stored under type.
        if (list.isEmpty()) {
            return
        }
        val pointsX1 = ArrayList<Float>()
        val pointsY1 = ArrayList<Float>()
        //转换坐标  屏幕坐标 + 在背景照片上的坐标，  这里转换了如果 绘制的时候还用的Movingpathview作为画布则不需要再次转换
        val copyList = ArrayList<PalmPointsBean>()
        var strandShader: Shader? = null
        list.indices.forEach {
            // Example: photo point (200, 300) with scale 0.5 and offset (10, 40) lands at (110,
            // 190).
            val floatX = list[it].pointX * scaleX + offsetX
            val floatY = list[it].pointY * scaleY + offsetY
            pointsX1.add(floatX)
            pointsY1.add(floatY)
            copyList.add(PalmPointsBean(floatX,floatY))
        }

        //线条使用渐变色
        if (type < 7) {
            // 获取渐变的起始和结束颜色
            val paint: Paint = paintList[type]
            // Tags 1 to 6 fade from white at the first point to transparent at the last. Paints
            // are shared per tag, so each strand's own gradient is kept with its measure and set
            // on the paint when that strand is drawn.
            val startX = pointsX1[0]
            val startY = pointsY1[0]
            val endX = pointsX1[pointsX1.size - 1]
            val endY = pointsY1[pointsY1.size - 1]
            // Inside this branch type is below 7, so the start color is always white.
            val startColor = if (type < 7) Color.WHITE else palette[type - 8]
            val endColor = resources.getColor(R.color.color00FFFFFF)
            val color = intArrayOf(startColor, endColor)
            // MIRROR tiling repeats the fade back and forth past the endpoints rather than
            // clamping it.
            val gradient = LinearGradient(startX, startY, endX, endY, color, null, Shader.TileMode.MIRROR)
            // Kept for this measure in strandShaders; the paint assignment below holds only until
            // drawSegment sets the shader of the next strand it draws.
            strandShader = gradient
            paint.apply {
                shader = gradient
            }
        }


        //彩色线条 两端透明，0.6处为不透明色
        if (type > 7) {
            // 获取渐变的起始和结束颜色
            val paint: Paint = paintList[type]
            // The colored tags have one measure each, so their gradient can live on the paint;
            // index type - 8 maps tags 8 to 12 to colors 0 to 4.
            val startX = pointsX1[0]
            val startY = pointsY1[0]
            val endX = pointsX1[pointsX1.size - 1]
            val endY = pointsY1[pointsY1.size - 1]
            val startColor = transparentPalette[type - 8]
            val endColor = transparentPalette[type - 8]
            val color = intArrayOf(startColor, if (type < 7) Color.WHITE else palette[type - 8], endColor)
            // Transparent at both ends, with full color 60% of the way from the first point to the
            // last.
            val position = floatArrayOf(0f, 0.6f, 1f)
            val gradient = LinearGradient(startX, startY, endX, endY, color, position, Shader.TileMode.MIRROR)
            paint.apply {
                shader = gradient
            }
        }


        //转换好的坐标 置入归一模式
        pointsX.clear()
        pointsY.clear()
        fillPath.reset()
        pointsX = pointsX1
        pointsY = pointsY1



        if (pointsX.isEmpty()) {
            return
        }
        if (pointsY.isEmpty()) {
            return
        }
        prevX = pointsX[0]
        prevY = pointsY[0]

        fillPath.moveTo(prevX, prevY)

        // Using the midpoint as control keeps each piece on the straight line between its two
        // points; the curve shape comes from the 20 fitted samples.
        if (type > 7) {
            var startP1 = PalmPointsBean()
            var endP2 = PalmPointsBean()
            fillPath.moveTo(copyList[0].pointX, copyList[0].pointY)
            for (i in 0 until copyList.size - 1) {
                val startPoint = copyList[i]
                val endPoint = copyList[i + 1]
                val controlX = (startPoint.pointX + endPoint.pointX) / 2
                val controlY = (startPoint.pointY + endPoint.pointY) / 2

                // 从起点到第一个控制点的横线
                startP1.pointY = startPoint.pointY
                startP1.pointX = controlX

                // 从终点到对称控制点的横线
                endP2.pointY = endPoint.pointY
                endP2.pointX = controlX
                fillPath.quadTo(controlX, controlY, endPoint.pointX, endPoint.pointY)
            }

        } else {
            // A control point equal to the previous point also gives a straight piece, so these
            // strands are polylines through their points.
            for (i in 1 until pointsX.size) {
                curX = pointsX[i]
                curY = pointsY[i]
                fillPath.quadTo(prevX, prevY, curX, curY)
                prevX = curX
                prevY = curY

            }
        }


        // 创建PathMeasure并设置Path
        val pathMeasure = PathMeasure()

        //是否闭合通道
        pathMeasure.setPath(fillPath, isLine)
        // put replaces any earlier measure for this tag in this map.
        measureMap.put(type, pathMeasure)
        strandShader?.let { strandShaders[pathMeasure] = it }
    }


    /**
     * 根据指定的标记，合并指定线条的细节，标记相同，则合并在一起
     * @param startPoint 起点标记，如果起点标记是空，则默认指定indexs的成员的第一个为线的起点
     */
    private fun gatherPoints(startPoint: PalmPointsBean, indexs: IntArray): ArrayList<PalmPointsBean> {
        // Returns the finger points at indexs in that order, with startPoint put in front only
        // when both its coordinates are nonzero. An anchor with an x or y of exactly zero is
        // therefore dropped.
        val tempList = ArrayList<PalmPointsBean>()
        tempList.clear()

        val fingerPoints = palmBean.fingerPointsList

        if (indexs.isEmpty()) {
            return ArrayList()
        }
        indexs.forEach {
            val tempPoint = fingerPoints[it]
            tempList.add(tempPoint)
        }
        if (startPoint.pointX != 0f && startPoint.pointY != 0f) {
            tempList.add(0, startPoint)
        }
        return tempList
    }


    /**
     * Smooths a palm line with a least-squares cubic fit. If the points have no more distinct
     * integer x values than y values, x and y are swapped so x is fitted as a function of y, which
     * suits steep lines. Returns 20 samples ordered along the sampled axis, or the original points
     * if the system cannot be solved. A list with fewer than two points is returned as the same
     * list.
     */
    private fun fitCurve(list: ArrayList<PalmPointsBean>): ArrayList<PalmPointsBean> {
        if (list.size < 2) {
            return list
        }
        //判断一下是用x还是y计算拟合函数
        val xSet = HashSet<Int>()
        val ySet = HashSet<Int>()
        list.forEach {
            xSet.add(it.pointX.toInt())
            ySet.add(it.pointY.toInt())
        }
        // Example: x values 100, 101, 101 and y values 50, 80, 120 give 2 distinct x values
        // against 3 distinct y values, so the axes are swapped.
        val swap = xSet.size <= ySet.size
        //是否需要轴翻转,保存原始数据，转换坐标系，x和y交换
        var swapList: MutableList<PalmPointsBean>
        if (swap) {
            // New point objects are swapped, so palmBean's own points keep their coordinates.
            swapList = list.mapTo(ArrayList()) { PalmPointsBean(it.pointX, it.pointY) }
            swapList.forEach {
                //替换x和y
                val temp = it.pointX
                it.pointX = it.pointY
                it.pointY = temp
            }
        } else {
            swapList = list
        }


        //只采用三阶多项式拟合
        val polynomialOrder = 3

        //矩阵 接受xy的值
        val xPoints = ArrayList<Float>()
        val yPoints = ArrayList<Float>()
        swapList.indices.forEach {
            xPoints.add(swapList[it].pointX)
            yPoints.add(swapList[it].pointY)
        }
        val xArray = xPoints.toFloatArray()
        val yArray = yPoints.toFloatArray()

        // Builds the normal equations A·c = y, with A[i][j] = Σ x^(i+j) and y[r] = Σ x^r·y for
        // powers 0 to 3. The two loops fill the anti-diagonals i + j = r, first for r up to 3 and
        // then for r from 4 to 6.
        val coefficients = if (xArray.size == yArray.size) {
            val n = xArray.size
            val dimension = polynomialOrder + 1

            // 创建系数矩阵A和结果向量y
            val A = Array(dimension) { DoubleArray(dimension) }
            val y = DoubleArray(dimension)

            for (r in 0 until dimension) {
                var sumX = 0.0
                for (i in 0 until n) {
                    val xPower = Math.pow(xArray[i].toDouble(), r.toDouble())
                    sumX += xPower
                    y[r] += xPower * yArray[i]
                }
                // 填充矩阵的上三角部分
                for (c in 0..r) {
                    A[c][r - c] = sumX
                }
            }
            // 填充矩阵的下三角部分
            for (r in dimension until 2 * dimension - 1) {
                var sumX = 0.0
                for (elementX in xArray) {
                    sumX += Math.pow(elementX.toDouble(), r.toDouble())
                }
                for (c in r - dimension + 1 until dimension) {
                    A[r - c][c] = sumX.toDouble()
                }
            }
            solveLinearEquation(A, y)
        } else {
            null
        }


        // 根据系数生成拟合结果的点
        val ys = if ((coefficients != null && coefficients.isNotEmpty())) sampleY(swapList) else null
        val resultSize = if (ys != null) {
            // result holds x,y pairs: 20 pairs after a fit, otherwise one pair per input point.
            sampleCount * 2
        } else {
            list.size * 2
        }
        val result = FloatArray(resultSize)

        if (coefficients != null && ys != null) {
            // 计算采样步长，根据步长生成采样点
            for (i in 0 until resultSize step 2) {
                // 采样点坐标
                val sampleX = ys[i / 2]
                // In the swapped frame the polynomial gives the original x, so it goes in the
                // first slot and the sample, which is the original y, goes in the second.
                if (swap) {
                    var sum = coefficients[0]
                    for (r in 1..polynomialOrder) {
                        sum += coefficients[r] * sampleX.toDouble().pow(r)
                    }
                    // 将计算得到的Z值存入结果数组
                    result[i] = sum.toFloat()
                    result[i + 1] = sampleX
                } else {
                    result[i] = sampleX
                    // 初始化Z坐标为常数项系数
                    var sum = coefficients[0]
                    // 从一次项开始累加
                    for (r in 1..polynomialOrder) {
                        sum += coefficients[r] * sampleX.toDouble().pow(r)
                    }
                    // 将计算得到的Z值存入结果数组
                    result[i + 1] = sum.toFloat()
                }
            }
        } else {
            for (i in 0 until resultSize step 2) {
                val index = i / 2 // 原始数据的索引
                // 取出对应的X值
                result[i] = if (swap) yArray[index] else xArray[index]
                // 给Y坐标赋值
                result[i + 1] = if (swap) xArray[index] else yArray[index]
            }
            // sampleCount becomes twice the number of pairs, so the loop below stops only at
            // result.size and returns every point; sampleY sets it back to 20 at the next fit.
            sampleCount = result.size
        }


        //输出拟合后的坐标数组
        val resultList = ArrayList<PalmPointsBean>()
        var index = 0
        while (index < sampleCount * 2) {
            if (index >= result.size) {
                break
            }
            resultList.add(PalmPointsBean(result[index], result[index + 1]))
            index += 2
        }

        return resultList
    }

    // 高斯消元法解多项式系数
    private fun solveLinearEquation(A: Array<DoubleArray>, y: DoubleArray): DoubleArray? {
        // Solves A·c = y by forward elimination and back substitution on an augmented copy. A row
        // is swapped in only when the pivot is exactly 0.0. Returns null when A is not square or
        // when a column has no nonzero entry from the pivot down. Example: A = [[0, 1], [1, 1]]
        // and y = [2, 3] swap rows, then give c = [1, 2].
        val n = y.size
        // 确保系数矩阵A是方阵
        if (A.size != n || !A.all { it.size == n }) {
            return null
        }
        // 创建增广矩阵
        val augmented = Array(n) { DoubleArray(n + 1) }
        for (i in A.indices) {
            System.arraycopy(A[i], 0, augmented[i], 0, n)
            //y数据增广
            augmented[i][n] = y[i]
        }


        // 高斯消元阶段
        for (col in 0 until n) {
            // 找出主元
            if (augmented[col][col] == 0.0) {
                var swapRow = col + 1
                while (swapRow < n && augmented[swapRow][col] == 0.0) {
                    swapRow++
                }
                // 如果整列都是0，那么这个系统可能无解
                if (swapRow == n) {
                    return null // 无解或多解
                }
                // 交换行
                augmented[col] = augmented[swapRow].also { augmented[swapRow] = augmented[col] }
            }
            // 将当前列的主元以下的元素消为0
            for (row in col + 1 until n) {
                if (augmented[row][col] != 0.0) {
                    // Subtracting factor times the pivot row sets this row's entry in col to zero.
                    val factor = augmented[row][col] / augmented[col][col]
                    // 更新系数矩阵和结果向量
                    for (k in col until n + 1) {
                        augmented[row][k] -= factor * augmented[col][k]
                    }
                }
            }
        }

        // 回代阶段
        val solution = DoubleArray(n)
        for (i in n - 1 downTo 0) {
            // Divides by the pivot, then removes this unknown from the right-hand side of every
            // row above it.
            solution[i] = augmented[i][n] / augmented[i][i]
            for (j in i - 1 downTo 0) {
                augmented[j][n] -= solution[i] * augmented[j][i]
            }
        }
        return solution
    }


    // 执行等间隔采样
    // 采样函数
    private fun sampleY(list: List<PalmPointsBean>): FloatArray {
        // Returns 20 evenly spaced values starting at the smallest x, with step (max − min) / 20,
        // so the last value is max − step rather than max. For example, min 100 and max 300 give
        // 100, 110, …, 290. It also sets sampleCount, which fitCurve uses to size its output.
        sampleCount = 20
        // 取x的最大值和最小值
        var minX = list[0].pointX
        var maxX = list[0].pointX
        for (coord in list) {
            if (coord.pointX > maxX) {
                maxX = coord.pointX
            }
            if (coord.pointX < minX) {
                minX = coord.pointX
            }
        }
        val step = (maxX - minX) / sampleCount
        // 等间隔采样
        val samples = FloatArray(sampleCount)
        samples[0] = minX
        for (i in 1 until samples.size) {
            samples[i] = samples[i - 1] + step
        }
        return samples
    }


    //重置所有线条状态
    fun resetStates() {
        // Hides every tag but leaves mCurrentTagIndex, the animators and the pending coroutine as
        // they are.
        tagIds.forEach {
            stateMap[it] = 1003
            invalidate()
        }
    }


    /**
     * From tag 7 on, hides tags 1 to 7 just as the chain does after tag 7's blink; smaller tags
     * change nothing.
     */
    fun resetFromTag(currentTag: Int) {
        if (currentTag >= 7) {
            //清除第一组
            for (index: Int in firstGroupTags.indices) {
                stateMap[firstGroupTags[index]] = 1003
            }
            //第七条，重新渲染一下
            stateMap[6] = 1003
            stateMap[7] = 1003
            invalidate()
        }
    }


    /**
     * Declares no methods; the animation callbacks reach the listener only through the
     * PathAnimationListener cast.
     */
    interface MovingPathAnalysisListener {

    }

}
