/*
 * Passes a select-button click to the holder's listener, if any, with the bound expert bean.
 */
package app.expert.select

import android.view.View
import com.zalrelin.bottle.page.pd.ExpertBean

class ExpertItemClickHandler(val viewHolder: ExpertItemViewHolder, val bean: ExpertBean) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewHolder.listener?.onItemClick(viewHolder, bean)
    }
}
