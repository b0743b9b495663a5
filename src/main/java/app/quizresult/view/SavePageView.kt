/*
 * Inflates the save-page layout with data binding, without attaching it to a parent, so the
 * binding's root view can be placed or rendered by the caller.
 */
package app.quizresult.view

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.databinding.ItemQuizResultSavePageBinding
import com.test.seekme.R

class SavePageView(val context: Context) {

    var mBinding: ItemQuizResultSavePageBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_quiz_result_save_page, null,
            false
        )
}
