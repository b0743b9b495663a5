/*
 * On pull-to-refresh, clears the fragment's first-load flag and reloads both the default-category
 * quizzes and the category list.
 */
package home

import app.avatar.QuizRepository
import com.zalrelin.bottle.page.home.HomeFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class HomeRefreshListener(val layout: SmartRefreshLayout, val fragment: HomeFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.isFirstLoad = false
        // Unlike load-more, this call uses the unpaged loader and passes no page number.
        fragment.model.loadCategoryQuizzes(fragment.appActivity, QuizRepository.getDefaultCategoryId())
        fragment.model.loadCategories(layout.context)
    }
}
