/*
 * Spreads a fixed gap between the cells of a RecyclerView grid by setting each item's offsets from
 * its column, the adapter position modulo spanCount.
 */
package com.zalrelin.bottle.page.album.viewbridge

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount // item column

        // With edges, each column's left and right shares add up to spacing, so outer edges and
        // inner gaps all equal spacing. For spanCount 3 and spacing 30, columns get left/right
        // 30/10, 20/20 and 10/30.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
