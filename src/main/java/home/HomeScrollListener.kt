/*
 * A single shared object that posts each vertical scroll offset of the NestedScrollView as a
 * HomeScrollEvent; horizontal and previous offsets are ignored.
 */
package home

import androidx.core.widget.NestedScrollView
import event.HomeScrollEvent
import app.analysis.util.postEvent

object HomeScrollListener : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        postEvent(HomeScrollEvent(scrollY.toFloat()))
    }
}
