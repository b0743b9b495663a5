package com.zalrelin.bottle.mvvm.bean

/**
 * An event a game target fires: its code (0 fade in, 1 overlap swap, 4/5 visibility, 6 drag,
 * 7 scale image, 8 scale drag, 9 overlap, 10 nothing), the view it acts on and a position as
 * layout fractions.
 */
data class GameEvent(val event: Int, val viewId: Int = 0, val x: Float = 0f, val y: Float = 0f)
