/*
 * Spaces every RecyclerView item 6 dp from its neighbours on the left and right and 12 dp below,
 * converted to pixels on each layout pass; the superclass call leaves the top offset at zero.
 */
package com.zalrelin.bottle.page.mine.viewbridge

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils

class TestItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = DisplayUtils.dpToPixels(6f)
        outRect.right = DisplayUtils.dpToPixels(6f)
        outRect.bottom = DisplayUtils.dpToPixels(12f)
    }

}
