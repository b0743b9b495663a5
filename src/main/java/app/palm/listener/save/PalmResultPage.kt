/*
 * Holds the save-page binding, which is inflated with no parent, plus an optional list adapter.
 * Callers have to measure and lay out the root themselves before drawing it.
 */
package app.palm.listener.save

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.databinding.ItemPalmResultSavePageBinding
import com.zalrelin.bottle.page.palm.PalmResultAdapter
import com.test.seekme.R

class PalmResultPage(val context: Context) {
    lateinit var mBinding: ItemPalmResultSavePageBinding
    var adapter: PalmResultAdapter? = null

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_palm_result_save_page,
            null, false
        )
    }
}
