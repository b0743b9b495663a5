/*
 * Reacts to a tap on an expert item: after a debounce shared through Timing.lastClickTime, it
 * stores the bean and holder on the fragment and opens the fragment's selection dialog.
 */
package app.expert.select

import app.ui.adapter.BaseItemHolder
import app.util.Timing
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.page.pd.ExpertBean
import com.zalrelin.bottle.page.pd.ExpertSelectFragment

class ExpertItemClickListener(val fragment: ExpertSelectFragment) : SimpleRecyclerAdapter.BindListener {

    override fun onItemClick(holder: BaseItemHolder<Any>?, bean: Any?) {
        // Ignore clicks that follow the previous one within 500 ms
        val now = System.currentTimeMillis()
        val elapsed = now - Timing.lastClickTime
        // An ignored click leaves lastClickTime unchanged. With the last click at 1000, a tap at
        // 1300 (300) is ignored and a tap at 1600 (600) is accepted; an elapsed time of zero or
        // less is accepted.
        val tooFast = if (elapsed > 0L && elapsed < 500L) {
            true
        } else {
            Timing.lastClickTime = now
            false
        }
        if (!tooFast && !fragment.exiting) {
            fragment.selectedExpert = bean as ExpertBean
            fragment.expertItemBridge = holder as ExpertItemViewHolder
            fragment.selectExpertDialog.showDialog(fragment.fragmentManager!!)
        }
    }
}
