/*
 * When the footer asks for more, loads the next page of default-category quizzes, 10 per page, at
 * the fragment's current page value.
 */
package home

import app.avatar.QuizRepository
import com.zalrelin.bottle.page.home.HomeFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class HomeLoadMoreListener(val layout: SmartRefreshLayout, val fragment: HomeFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // An empty nextPageQueryParam means there are no further pages, so the footer switches to
        // its no-more-data state instead of loading.
        if (fragment.nextPageQueryParam.isNotEmpty()) {
            fragment.model.loadCategoryQuizzesPage(fragment.appActivity, QuizRepository.getDefaultCategoryId(), fragment.page, 10)
        } else {
            layout.finishLoadMoreWithNoMoreData()
        }
    }
}
