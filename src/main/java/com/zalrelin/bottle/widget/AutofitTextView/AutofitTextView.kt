package com.zalrelin.bottle.widget.AutofitTextView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A TextView that shrinks its text size (down to half) until the text fits its width. */
class AutofitTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0 || text.isNullOrEmpty()) return
        val measure = android.text.TextPaint(paint)
        var size = textSize
        while (size > textSize / 2 && measure.measureText(text.toString()) > available) {
            size -= 1f
            measure.textSize = size
        }
        if (size != textSize) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
