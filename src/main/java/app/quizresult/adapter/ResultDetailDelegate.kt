/*
 * Binds the result detail row for view type 2. It shows the ResultDetailCard text and wires the
 * save, share and home images to three shared PeriodClickListener constants.
 */
package app.quizresult.adapter

import app.quizresult.adapter.card.ResultDetailCard
import app.ui.adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import com.zalrelin.bottle.databinding.ItemQuizResultDetailBinding
import com.test.seekme.R
import unnamed.PeriodClickListener

/**
 * 包含需要分享的图片，板式。
 */
class ResultDetailDelegate: BindingAdapter<Any?, ViewDataBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_quiz_result_detail
    }

    /**
     * A null item sets the detail text to null. The three listeners are set again on every bind,
     * replacing any set earlier on the same views.
     */
    override fun onBind(data: Any?, position: Int) {
        (this.binding as ItemQuizResultDetailBinding).tvQuizDetail.text = (data as ResultDetailCard?)?.detail

            (binding as ItemQuizResultDetailBinding)
                    .saveImage.setOnClickListener(PeriodClickListener.FIRST)
            (binding as ItemQuizResultDetailBinding)
                    .shareImage.setOnClickListener(PeriodClickListener.SECOND)
            (binding as ItemQuizResultDetailBinding)
                .homeImage.setOnClickListener(PeriodClickListener.THIRD)
    }
}
