/*
 * Renders a title row from a LeftTitleCard's string resource id into the
 * item_quiz_result_left_title layout; the factory picks this delegate for view type 3.
 */
package app.quizresult.adapter

import app.quizresult.adapter.card.LeftTitleCard
import app.ui.adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import com.zalrelin.bottle.databinding.ItemQuizResultLeftTitleBinding
import com.test.seekme.R

/**
 * 显示左边文字。
 */
class LeftTitleDelegate: BindingAdapter<Any?, ViewDataBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_quiz_result_left_title
    }

    /**
     * Each item bound here must be a non-null LeftTitleCard: a null item throws at !! and any
     * other type fails the cast.
     */
    override fun onBind(data: Any?, position: Int) {
        (this.binding as ItemQuizResultLeftTitleBinding).tvTitle.setText((data as LeftTitleCard?)?.titleResId!!)
    }
}
