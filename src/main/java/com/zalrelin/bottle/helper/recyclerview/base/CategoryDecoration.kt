/*
 * Adds horizontal spacing around RecyclerView items: the item at layout position 0 gets a 16dp
 * left inset, every other item 12dp, and all items a 12dp right inset.
 */
package com.zalrelin.bottle.helper.recyclerview.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils

class CategoryDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = DisplayUtils.dpToPixels(16f)
        } else {
            outRect.left = DisplayUtils.dpToPixels(12f)
        }
        outRect.right = DisplayUtils.dpToPixels(12f)
    }
}
