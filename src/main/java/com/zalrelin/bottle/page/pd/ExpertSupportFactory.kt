/*
 * Supplies the shared pieces of the expert list screen as lazily created singletons: the row type
 * mapping, the row spacing and the fixed list of experts. Each is built on first access and then
 * reused for the life of the process. Expert names and introductions are therefore read from
 * resources only once.
 */
package com.zalrelin.bottle.page.pd

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analysis.util.getApp
import app.expert.select.ExpertItemViewHolder
import app.util.DisplayUtils
import app.ui.adapter.BaseItemHolder
import app.ui.adapter.TypeDelegate
import com.test.seekme.R

object ExpertSupportFactory {

    /**
     * Computed once, when the object is first touched, from 480 passed to DisplayUtils.dpToPx.
     */
    val dialogHeight = DisplayUtils.dpToPx(480f)

    val rvFactory: TypeDelegate by lazy {
        ExpertViewBridgeFactory()
    }

    val rvDecoration: RecyclerView.ItemDecoration by lazy {
        RvExpertItemDecoration()
    }

    val expertList: List<ExpertBean> by lazy {
        createExperts()
    }

    /**
     * Returns a new list of three experts in a fixed order. The drawables run 3, 2, 1 while the
     * string resources run 1, 2, 3.
     */
    fun createExperts(): List<ExpertBean> {
        val expertBeans = mutableListOf<ExpertBean>()
        var expertBean = ExpertBean(
            profileRes = R.drawable.expert_professor_3,
            name = getApp(expertBeans).getString(R.string.expert_professor_name_1),
            introduction = getApp(expertBeans).getString(R.string.expert_professor_desc_1)
        )
        expertBeans.add(expertBean)
        expertBean = ExpertBean(
            profileRes = R.drawable.expert_professor_2,
            name = getApp(expertBeans).getString(R.string.expert_professor_name_2),
            introduction = getApp(expertBeans).getString(R.string.expert_professor_desc_2)
        )
        expertBeans.add(expertBean)
        expertBean = ExpertBean(
            profileRes = R.drawable.expert_professor_1,
            name = getApp(expertBeans).getString(R.string.expert_professor_name_3),
            introduction = getApp(expertBeans).getString(R.string.expert_professor_desc_3)
        )
        expertBeans.add(expertBean)
        return expertBeans
    }

    class ExpertViewBridgeFactory : TypeDelegate {

        /**
         * Accepts only 1, the single value that getItemViewType returns, and throws for any other
         * value.
         */
        override fun getDelegate(position: Int): BaseItemHolder<*> {
            when (position) {
                1 -> {
                    return ExpertItemViewHolder()
                }
            }
            throw RuntimeException("Unsupported type!")
        }

        /**
         * Any item in the adapter that is not an ExpertBean fails here with a RuntimeException.
         */
        override fun getItemViewType(data: Any): Int {
            when (data) {
                is ExpertBean -> {
                    return 1
                }
            }
            throw RuntimeException("Unsupported data!")
        }

    }

    class RvExpertItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row, the last one included, gets DisplayUtils.dpToPixels(16f) of space below
            // it; the other sides keep the offsets set by the base call.
            outRect.bottom = DisplayUtils.dpToPixels(16f)
        }

    }
}
