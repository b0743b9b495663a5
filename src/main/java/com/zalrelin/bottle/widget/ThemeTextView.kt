/*
 * An open AppCompatTextView in which each constructor passes the new view to
 * FontHelper.setDefaultFont after super construction; ThemeBoldTextView extends it and adds fake
 * bold after this runs.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.FontHelper

/**
 * 自定义主题字体的TextView
 */
open class ThemeTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        FontHelper.setDefaultFont(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        FontHelper.setDefaultFont(this)
    }

    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        FontHelper.setDefaultFont(this)
    }

}
