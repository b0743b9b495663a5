package app.quizresult.adapter

import app.quizresult.adapter.card.ResultDetailCard
import app.ui.adapter.BindingAdapter
import com.zalrelin.bottle.databinding.ItemQuizResultDetailBinding
import com.test.seekme.R

/**
 * 包含需要分享的图片，板式。
 */
class ResultDetailDelegate: BindingAdapter() {
    override fun getLayoutRes(): Int {
        return R.layout.item_quiz_result_detail
    }

    /**
     * A null card leaves the detail text empty. The save, share and home images get the FIRST,
     * SECOND and THIRD listeners on every bind.
     */
    override fun onBind(data: Any?, position: Int) {
        (this.mBinding as ItemQuizResultDetailBinding).tvQuizDetail.text = (data as ResultDetailCard?)?.detail

            (mBinding as ItemQuizResultDetailBinding)
                    .saveImage.setOnClickListener(PeriodClickListener.FIRST)
            (mBinding as ItemQuizResultDetailBinding)
                    .shareImage.setOnClickListener(PeriodClickListener.SECOND)
            (mBinding as ItemQuizResultDetailBinding)
                .homeImage.setOnClickListener(PeriodClickListener.THIRD)
    }
}
