/*
 * Shows a horizontal row of categories inside a single home-list item. createView builds a nested
 * RecyclerView with a horizontal LinearLayoutManager and a SimpleRecyclerAdapter driven by
 * CategoryItemFactory. onBind then gives that adapter the bean's category list. createView must
 * run first, because onBind reads mContext and the adapter that it creates.
 */
package app.home.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseItemHolder
import app.analysis.util.getApp
import com.zalrelin.bottle.databinding.ItemHomeCategoryBinding
import com.zalrelin.bottle.helper.recyclerview.base.CategoryDecoration
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.test.seekme.R

class HomeCategoryHolder : BaseItemHolder<Any?>() {

    lateinit var mContext: Context
    lateinit var mBinding: ItemHomeCategoryBinding
    lateinit var manager: LinearLayoutManager
    var adapter: SimpleRecyclerAdapter? = null

    override fun onBind(item: Any?, position: Int) {
        val categoryBean = item as QuizCategoryBean?
        val brainCategory = QuizCategoryBean.CategoryInfo()
        brainCategory.category_name = mContext.getString(R.string.brain_test_category)
        brainCategory.category_id = "brain"
        brainCategory.imageRes = R.drawable.ic_brain_game

        // The brain test category always comes first
        val categories = categoryBean?.data?.toMutableList()
        // toMutableList works on a copy, so the bean's own list is left unchanged. If the bean or
        // its data is null, categories stays null and setItems receives null with no brain entry.
        categories?.add(0, brainCategory)
        adapter?.setItems(categories)
    }

    override fun createView(parent: ViewGroup?): View {
        // When parent is null, getApp supplies the context used for strings and the layout
        // manager.
        mContext = parent?.context ?: getApp(this)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent?.context), R.layout.item_home_category, parent, false)
        mParent = mBinding.root
        manager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        adapter = SimpleRecyclerAdapter(CategoryItemFactory())
        val recycler = mBinding.categoryRecycler
        recycler.layoutManager = manager
        recycler.adapter = adapter
        recycler.addItemDecoration(CategoryDecoration())
        return mParent
    }
}
