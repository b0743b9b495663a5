package com.zalrelin.bottle.mvvm.bean

/**
 * What an action on a game view is checked against: the action code, the place (x, y and the
 * ranges, as layout fractions) a dragged view must reach, the expected input, the view and image
 * it changes, the rotation range, and the events it fires.
 */
data class GameViewTarget(
    val action: Int,
    val x: Float = 0f,
    val y: Float = 0f,
    val xRange: ClosedFloatingPointRange<Float> = 0f..1f,
    val yRange: ClosedFloatingPointRange<Float> = 0f..1f,
    val input: String? = null,
    val delay: Long = 0L,
    val curImgResId: Int = 0,
    val interruptNext: Boolean = false,
    val events: ArrayList<GameEvent>? = null,
    val targetViewId: Int = 0,
    val once: Boolean = false,
    val degreesRange: ClosedFloatingPointRange<Float> = 0f..0f
) {
    /**
     * The form the Java level configs call: mask has bit i set when parameter i takes its
     * default, as in Kotlin's own default-argument constructor; the last argument is unused.
     */
    constructor(
        action: Int,
        x: Float,
        y: Float,
        xRange: ClosedFloatingPointRange<Float>?,
        yRange: ClosedFloatingPointRange<Float>?,
        input: String?,
        delay: Long,
        curImgResId: Int,
        interruptNext: Boolean,
        events: ArrayList<GameEvent>?,
        targetViewId: Int,
        once: Boolean,
        degreesRange: ClosedFloatingPointRange<Float>?,
        mask: Int, marker: Any?
    ) : this(
        pick(mask, 0, action, DEFAULT.action),
        pick(mask, 1, x, DEFAULT.x),
        pick(mask, 2, y, DEFAULT.y),
        pick(mask, 3, xRange ?: DEFAULT.xRange, DEFAULT.xRange),
        pick(mask, 4, yRange ?: DEFAULT.yRange, DEFAULT.yRange),
        pick(mask, 5, input, DEFAULT.input),
        pick(mask, 6, delay, DEFAULT.delay),
        pick(mask, 7, curImgResId, DEFAULT.curImgResId),
        pick(mask, 8, interruptNext, DEFAULT.interruptNext),
        pick(mask, 9, events, DEFAULT.events),
        pick(mask, 10, targetViewId, DEFAULT.targetViewId),
        pick(mask, 11, once, DEFAULT.once),
        pick(mask, 12, degreesRange ?: DEFAULT.degreesRange, DEFAULT.degreesRange)
    )

    fun toSingleList(): ArrayList<GameViewTarget> = arrayListOf(this)

    private companion object {
        val DEFAULT = GameViewTarget(0)

        fun <T> pick(mask: Int, bit: Int, value: T, default: T): T = if (mask and (1 shl bit) == 0) value else default
    }
}
