package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Loading text of the home and progress screens: its text followed by one to three dots, which
 * cycle while the view is attached until stop or hide is called.
 */
class LoadingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val baseText: CharSequence = text
    private var dots = 0
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            dots = dots % 3 + 1
            text = baseText.toString() + ".".repeat(dots)
            postDelayed(this, 400L)
        }
    }

    fun start() {
        if (running) return
        running = true
        post(tick)
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
        text = baseText
    }

    fun hide() {
        stop()
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
