/*
 * Works as ThemeTextView, whose constructor runs first, then turns on fake bold for the text paint
 * in each constructor, so text draws thicker without a bold typeface.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet

class ThemeBoldTextView : ThemeTextView {
    constructor(context: Context) : super(context) {
        paint.isFakeBoldText = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.isFakeBoldText = true
    }

    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.isFakeBoldText = true
    }
}
