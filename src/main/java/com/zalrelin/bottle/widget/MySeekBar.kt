/*
 * A seek bar that ignores touch: onTouchEvent returns false for every event, so dragging never
 * changes progress and the touch goes to other handlers.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

class MySeekBar : AppCompatSeekBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
