/*
 * A text view that, after each layout, shrinks its text size one pixel at a time until the text
 * fits the width inside the padding. It never goes below half the size it had at the start of that
 * pass.
 */
package com.zalrelin.bottle.widget.AutofitTextView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** Single-line text view that shrinks its text size until the text fits its width. */
class AutofitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val available = width - paddingLeft - paddingRight
        if (available <= 0 || text.isNullOrEmpty()) return
        var size = textSize
        val minSize = size / 2
        val measure = android.text.TextPaint(paint)
        measure.textSize = size
        // Measured on a copy of the paint, so the view's own paint is untouched while searching.
        // For example, from 40 px it stops at the first smaller size that fits, or at 20 px.
        while (size > minSize && measure.measureText(text.toString()) > available) {
            size -= 1f
            measure.textSize = size
        }
        // Set only when the size changed. setTextSize requests another layout, and that pass
        // starts from the new, smaller size.
        if (size != textSize) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
