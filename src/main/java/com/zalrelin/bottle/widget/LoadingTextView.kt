package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Loading text of the home and progress screens. Its callers stop it once loading ends and hide it;
 * it runs no animation of its own, so stop has nothing to end.
 */
class LoadingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun stop() {
    }

    fun hide() {
        visibility = View.GONE
    }
}
