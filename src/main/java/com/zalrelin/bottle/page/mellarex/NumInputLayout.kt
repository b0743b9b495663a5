/*
 * A vertical view with a centred text display above a three-column grid of twelve buttons, each of
 * which passes its label to press. Digits are appended only while the text is shorter than
 * maxLength, "<" removes the last character, and "OK" hands the current text to the confirm
 * listener without clearing it.
 */
package com.zalrelin.bottle.page.mellarex

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A number keypad: digits up to maxLength, a delete key and a confirm key that hands the typed
 * number to the confirm listener.
 */
class NumInputLayout(context: Context) : LinearLayout(context) {
    /**
     * Checked only when a digit is added, so lowering it later does not shorten text that was
     * already typed.
     */
    private var maxLength = 4
    private var confirmListener: (NumInputLayout, String) -> Unit = { _, _ -> }
    val inputView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 24f }

    init {
        orientation = VERTICAL
        addView(inputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val keys = GridLayout(context).apply { columnCount = 3 }
        // The grid fills row by row: 1-2-3, 4-5-6, 7-8-9, then delete, 0, OK.
        for (key in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "<", "0", "OK")) {
            keys.addView(Button(context).apply {
                text = key
                setOnClickListener { press(key) }
            })
        }
        addView(keys, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
    }

    fun press(key: String) {
        val text = inputView.text.toString()
        // Example with maxLength 4 and display "123": "4" gives "1234", a further "5" is ignored,
        // and "<" gives "123". Pressing "<" on empty text leaves it empty.
        when (key) {
            "<" -> inputView.text = text.dropLast(1)
            "OK" -> confirmListener(this, text)
            else -> if (text.length < maxLength) inputView.text = text + key
        }
    }

    fun setMaxLength(maxLength: Int) { this.maxLength = maxLength }

    fun setConfirmListener(listener: (NumInputLayout, String) -> Unit) { confirmListener = listener }
}
