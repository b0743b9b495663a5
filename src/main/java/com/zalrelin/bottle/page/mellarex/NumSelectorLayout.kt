/*
 * A horizontal row of a minus button, a number display, a plus button and a confirm button, all
 * around one integer that starts at 0. Minus and plus go through setInitNum, which keeps num and
 * the shown text in step. Confirm passes num as a string to the listener.
 */
package com.zalrelin.bottle.page.mellarex

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A number selector: minus and plus step the shown number (not below 0), confirm hands it to the
 * confirm listener.
 */
class NumSelectorLayout(context: Context) : LinearLayout(context) {
    private var num = 0
    private var confirmListener: (NumSelectorLayout, String) -> Unit = { _, _ -> }
    val numView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 24f }
    /**
     * Clamped at 0, so pressing minus at 0 keeps 0. Plus has no upper bound.
     */
    val minusView = Button(context).apply { text = "-"; setOnClickListener { setInitNum(maxOf(0, num - 1)) } }
    val plusView = Button(context).apply { text = "+"; setOnClickListener { setInitNum(num + 1) } }
    val confirmView = Button(context).apply { text = "OK"; setOnClickListener { confirmListener(this@NumSelectorLayout, num.toString()) } }

    init {
        gravity = Gravity.CENTER
        addView(minusView)
        addView(numView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(plusView)
        addView(confirmView)
        setInitNum(0)
    }

    /**
     * Accepts any value, including negatives. Only the minus button clamps.
     */
    fun setInitNum(num: Int) {
        this.num = num
        numView.text = num.toString()
    }

    fun setConfirmListener(listener: (NumSelectorLayout, String) -> Unit) { confirmListener = listener }
}
