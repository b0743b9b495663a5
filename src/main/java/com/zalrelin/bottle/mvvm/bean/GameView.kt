package com.zalrelin.bottle.mvvm.bean

import android.view.Gravity
import androidx.collection.ArrayMap

/**
 * One view of a brain-game puzzle.
 *
 * Position and size are fractions (xPercent … heightPercent) of the layout width (dependent 0) or
 * height (dependent 1); a size of -1 or -2 means MATCH_PARENT or WRAP_CONTENT. With layoutMode 1
 * x, y, width and height in dp are used instead. type: 0 number selector, 1 image, 2 text,
 * 3 number input, 4 wipe view, 5 blank view. actions maps an action code (1 click, 4 scale,
 * 5 drag, 6 input, 7 tilt, 9 shake, 11 rotate, 12 wipe, …) to the targets it checks.
 */
data class GameView(
    val id: Int,
    val xPercent: Float,
    val yPercent: Float,
    val widthPercent: Float,
    val heightPercent: Float,
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val type: Int = 1,
    val imageRes: Int = 0,
    val textRes: Int = 0,
    val gravity: Int = Gravity.CENTER,
    val zIndex: Int = 0,
    val movable: Boolean = false,
    val actions: ArrayMap<Int, ArrayList<GameViewTarget>?> = ArrayMap(),
    val rotation: Int = 0,
    val textSize: Float = 5.5f,
    val initValue: Int = 0,
    val visible: Boolean = true,
    val scalable: Boolean = false,
    val scaleMax: Float = 1f,
    val scaleDirection: Int = 0,
    val scaleType: Int = -1,
    val maxLength: Int = 4,
    val layoutMode: Int = 0,
    val xPercentDependent: Int = 0,
    val yPercentDependent: Int = 1,
    val widthPercentDependent: Int = 0,
    val heightPercentDependent: Int = 1,
    val enableDragOutside: Boolean = false,
    val isCombineView: Boolean = false
) {
    /**
     * The names BrainGameRepository uses: viewType is type, resId imageRes, order the actions and
     * interactive the z-index.
     */
    constructor(
        id: Int, xR: Float, yR: Float, wR: Float, hR: Float,
        viewType: Int = 1,
        resId: Int = 0,
        order: ArrayMap<Int, ArrayList<GameViewTarget>?> = ArrayMap(),
        interactive: Int = 0
    ) : this(id, xR, yR, wR, hR, type = viewType, imageRes = resId, zIndex = interactive, actions = order)

    /**
     * The names the level configs use: drag is type, rootId the z-index, count the scale type,
     * dependencyViews the actions, translucent lets the view be dragged outside the layout,
     * collisionSize is the number selector's first value, and the rect fields are the dp
     * position and size used when rectRotation (layoutMode) is 1.
     */
    constructor(
        id: Int, x: Float, y: Float, w: Float, h: Float,
        drag: Int,
        rootId: Int = 0,
        drawableResId: Int = 0,
        count: Int = -1,
        dependencyViews: ArrayMap<Int, ArrayList<GameViewTarget>?> = ArrayMap(),
        translucent: Boolean = false,
        textResId: Int = 0,
        maxLength: Int = 4,
        collisionSize: Int = 0,
        rectX: Int = 0,
        rectY: Int = 0,
        rectWidth: Int = 0,
        rectHeight: Int = 0,
        rectRotation: Int = 0
    ) : this(
        id, x, y, w, h, rectX, rectY, rectWidth, rectHeight, type = drag, imageRes = drawableResId,
        textRes = textResId, zIndex = rootId, actions = dependencyViews, initValue = collisionSize,
        scaleType = count, maxLength = maxLength, layoutMode = rectRotation, enableDragOutside = translucent
    )

    /**
     * The form the Java level configs call: mask has bit i set when parameter i takes its
     * default, as in Kotlin's own default-argument constructor; the last argument is unused.
     */
    constructor(
        id: Int,
        xPercent: Float,
        yPercent: Float,
        widthPercent: Float,
        heightPercent: Float,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        type: Int,
        imageRes: Int,
        textRes: Int,
        gravity: Int,
        zIndex: Int,
        movable: Boolean,
        actions: ArrayMap<Int, ArrayList<GameViewTarget>?>,
        rotation: Int,
        textSize: Float,
        initValue: Int,
        visible: Boolean,
        scalable: Boolean,
        scaleMax: Float,
        scaleDirection: Int,
        scaleType: Int,
        maxLength: Int,
        layoutMode: Int,
        xPercentDependent: Int,
        yPercentDependent: Int,
        widthPercentDependent: Int,
        heightPercentDependent: Int,
        enableDragOutside: Boolean,
        isCombineView: Boolean,
        mask: Int, marker: Any?
    ) : this(
        pick(mask, 0, id, DEFAULT.id),
        pick(mask, 1, xPercent, DEFAULT.xPercent),
        pick(mask, 2, yPercent, DEFAULT.yPercent),
        pick(mask, 3, widthPercent, DEFAULT.widthPercent),
        pick(mask, 4, heightPercent, DEFAULT.heightPercent),
        pick(mask, 5, x, DEFAULT.x),
        pick(mask, 6, y, DEFAULT.y),
        pick(mask, 7, width, DEFAULT.width),
        pick(mask, 8, height, DEFAULT.height),
        pick(mask, 9, type, DEFAULT.type),
        pick(mask, 10, imageRes, DEFAULT.imageRes),
        pick(mask, 11, textRes, DEFAULT.textRes),
        pick(mask, 12, gravity, DEFAULT.gravity),
        pick(mask, 13, zIndex, DEFAULT.zIndex),
        pick(mask, 14, movable, DEFAULT.movable),
        pick(mask, 15, actions, ArrayMap()),
        pick(mask, 16, rotation, DEFAULT.rotation),
        pick(mask, 17, textSize, DEFAULT.textSize),
        pick(mask, 18, initValue, DEFAULT.initValue),
        pick(mask, 19, visible, DEFAULT.visible),
        pick(mask, 20, scalable, DEFAULT.scalable),
        pick(mask, 21, scaleMax, DEFAULT.scaleMax),
        pick(mask, 22, scaleDirection, DEFAULT.scaleDirection),
        pick(mask, 23, scaleType, DEFAULT.scaleType),
        pick(mask, 24, maxLength, DEFAULT.maxLength),
        pick(mask, 25, layoutMode, DEFAULT.layoutMode),
        pick(mask, 26, xPercentDependent, DEFAULT.xPercentDependent),
        pick(mask, 27, yPercentDependent, DEFAULT.yPercentDependent),
        pick(mask, 28, widthPercentDependent, DEFAULT.widthPercentDependent),
        pick(mask, 29, heightPercentDependent, DEFAULT.heightPercentDependent),
        pick(mask, 30, enableDragOutside, DEFAULT.enableDragOutside),
        pick(mask, 31, isCombineView, DEFAULT.isCombineView)
    )

    private companion object {
        val DEFAULT = GameView(0, 0f, 0f, 0f, 0f, x = 0)

        fun <T> pick(mask: Int, bit: Int, value: T, default: T): T = if (mask and (1 shl bit) == 0) value else default
    }
}
