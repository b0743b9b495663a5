/*
 * Handles pull-to-refresh by asking for categories at most once per timeout window, and ends the
 * refresh and load-more indicators right away.
 */
package app.quiz.events

import com.zalrelin.bottle.page.mine.mytest.MyTestFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MyTestRefreshListener(private val fragment: MyTestFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The flag is set even when the refresh is throttled, so the next category emission still
        // triggers quiz loads.
        fragment.loading.set(true)
        if ((System.currentTimeMillis() - fragment.lastUpdateTime) < fragment.timeoutMillis) {
            fragment.binding.refreshLayout.finishRefresh(true)
            fragment.binding.refreshLayout.finishLoadMore()
            return
        }
        fragment.lastUpdateTime = System.currentTimeMillis()
        fragment.model.loadCategories(fragment.appActivity)
        fragment.binding.refreshLayout.finishRefresh(true)
        fragment.binding.refreshLayout.finishLoadMore()
    }
}
