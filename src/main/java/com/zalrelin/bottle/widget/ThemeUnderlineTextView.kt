/*
 * Makes a ThemeTextView draw its text underlined by turning on underlining in its text paint each
 * time the view is attached to a window.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet

class ThemeUnderlineTextView : ThemeTextView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is set on every attach, not in a constructor, so it is not in effect before the
        // first attach.
        paint.isUnderlineText = true
    }
}
