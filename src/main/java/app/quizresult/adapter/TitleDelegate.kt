/*
 * Binds the heading row for view type 1, showing a ResultTitleCard's question and answer.
 */
package app.quizresult.adapter

import app.quizresult.adapter.card.ResultTitleCard
import app.ui.adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import com.zalrelin.bottle.databinding.ItemQuizResultTitleBinding
import com.test.seekme.R

class TitleDelegate : BindingAdapter<Any?, ViewDataBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_quiz_result_title
    }

    /**
     * A null item gives null for both texts, clearing them. A non-card item fails the cast.
     */
    override fun onBind(data: Any?, position: Int) {
        (this.binding as ItemQuizResultTitleBinding).tvQuizTitle.text =
            (data as ResultTitleCard?)?.question
        (this.binding as ItemQuizResultTitleBinding).tvQuizAnswer.text =
            (data as ResultTitleCard?)?.answer
    }
}
