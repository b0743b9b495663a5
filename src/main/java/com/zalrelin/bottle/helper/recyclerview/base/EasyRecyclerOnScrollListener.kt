/*
 * Calls onReachedBottom when a list driven by a LinearLayoutManager comes to rest with its last
 * item fully visible after a downward scroll. onScrolled records the direction of the latest
 * scroll step, and onScrollStateChanged checks that flag once the state turns idle.
 */
package com.zalrelin.bottle.helper.recyclerview.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EasyRecyclerOnScrollListener : RecyclerView.OnScrollListener() {
    private var scrollingDown = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lastPosition = layoutManager?.findLastCompletelyVisibleItemPosition()
            val lastPositionCount = (layoutManager?.itemCount ?: 0) - 1
            if (lastPosition != null && lastPosition == lastPositionCount && scrollingDown) {
                onReachedBottom()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Keeps only the sign of the latest delta, so a final upward step or a dy of 0 before the
        // list settles stops the callback.
        scrollingDown = dy > 0
    }

    abstract fun onReachedBottom()
}
