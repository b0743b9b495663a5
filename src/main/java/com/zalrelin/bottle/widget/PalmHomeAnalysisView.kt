package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/** The palm picture of the Mine tab and the saved report, clipped like the analysis image. */
class PalmHomeAnalysisView(context: Context, attrs: AttributeSet? = null) : PalmAnalysisImageView(context, attrs) {

    fun setOnPalmRectListener(listener: (View, Rect) -> Unit) = runWhenRectReady(listener)
}
