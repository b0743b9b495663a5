/*
 * Shows a plain string as a section title in the home list. createView must run before onBind,
 * because it stores the binding that onBind fills. A null string leaves the title empty.
 */
package app.home.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.databinding.ItemHomeTitleBinding
import com.test.seekme.R
import app.ui.adapter.BaseItemHolder

class TitleViewHolder : BaseItemHolder<String>() {

    lateinit var mBinding: ItemHomeTitleBinding

    override fun createView(parent: ViewGroup?): View {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            R.layout.item_home_title,
            parent,
            false
        )
        mParent = mBinding.root
        return mParent
    }

    override fun onBind(t: String?, position: Int) {
        mBinding.tvTitle.text = t
    }

}
