/*
 * Renders a presenter's content in a vertical LinearLayout. bindState creates the layout and hands
 * it to the container. Each onClose asks the subclass for a fresh item list and adds one child
 * view per item, built by DefaultSubViewFactory and chosen by view type. bindState must run before
 * onClose, because onClose reads the lateinit parentLayout.
 */
package app.page.view

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import app.analysis.util.AppUtils
import app.subscribe.SubModel
import app.subscribe.SubPageInfo
import app.subscribe.SubPageItem
import app.subscribe.SubPagePresenter
import app.subview.factory.DefaultSubViewFactory
import app.subview.factory.SubViewFactory

/**
 * 使用 LinearLayout 渲染当前 presenter 的内容。
 *
 * 子类必须实现 buildViewData()
 * -- 这个方法会在 [onClose()] 的时候调用到。
 * */
@Suppress("MemberVisibilityCanBePrivate")
abstract class LinearSubscribePage(subModel: SubModel) : SubPagePresenter(subModel) {
    lateinit var parentLayout: LinearLayout
    private lateinit var viewFactory: SubViewFactory
    private lateinit var viewDataList: MutableList<SubPageItem>

    /**
     * Calling it again replaces the layout that later onClose calls fill.
     */
    override fun bindState(container: SubPageInfo) {
        parentLayout = LinearLayout(context)
        parentLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parentLayout.orientation = LinearLayout.VERTICAL
        container.view = parentLayout
    }

    @CallSuper
    override fun onClose() {
        //  创建数据，子类负责实现
        viewDataList = mutableListOf()
        buildViewData(viewDataList)
        //  填充数据到ui
        val context = context
        viewFactory = DefaultSubViewFactory
        // Clearing old children first keeps a repeated onClose from stacking a second copy of
        // every item view.
        if (parentLayout.childCount > 0) {
            parentLayout.removeAllViews()
        }
        viewDataList.forEach {
            val currentType = it.getViewType()
            // The builder is looked up by the item's view type and the page's subModel.
            val builder = (viewFactory as DefaultSubViewFactory).createSubView<SubPageItem>(currentType, subModel)
            val subView = builder?.createView(context, parentLayout, it)
            // A view that already has a parent is only logged and skipped, since Android rejects
            // adding a child that has a parent.
            if (subView?.parent == null) {
                parentLayout.addView(subView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                AppUtils.logDebugWithFlag(this, "LinearSubscribePage", "添加View:$currentType")
            } else {
                AppUtils.logDebugWithFlag(this, "LinearSubscribePage", "View已经被添加，忽略:$currentType")
            }
        }
    }

    val lifecycleOwner: LifecycleOwner
        get() = subModel.subOwner.owner

    /**
     * 构建ViewData，子类负责实现。
     *
     * [dataList]
     * 子类需要自己填充它。在这之后，所有数据类型对应的 View 会被一次性填充。
     *
     * subView 可以和 viewData 一一对应，我们这里不作限制。
     * */
    abstract fun buildViewData(dataList: MutableList<SubPageItem>)
}
