/*
 * Binds one recommended quiz entry into a card with a title, a summary, a VIP corner badge, a
 * rounded cover image and a click listener. createView sets the lateinit binding, so it must run
 * before onBind. The two quiz ids given by QuizRepository get fixed local artwork and always show
 * the badge. Other quizzes show the badge only when purchased. They take their image from a
 * drawable id, the cover image or the overview image, depending on whether MMKV holds a record for
 * the quiz.
 */
package app.home.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalrelin.bottle.databinding.ItemHomeRecommendBinding
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.test.seekme.R
import com.tencent.mmkv.MMKV
import app.avatar.QuizRepository
import app.image.ImageLoader
import app.pay.PayManager
import app.ui.adapter.BaseItemHolder
import app.util.DisplayUtils

class RecommendViewHolder : BaseItemHolder<QuizzesListBean.QuizzesListContent>() {

    /**
     * Assigned only in createView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ItemHomeRecommendBinding

    override fun createView(parent: ViewGroup?): View {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            R.layout.item_home_recommend,
            parent,
            false
        )
        mParent = mBinding.root
        return mParent
    }

    override fun onBind(t: QuizzesListBean.QuizzesListContent?, position: Int) {
        mBinding.tvTitle.text = t?.title
        mBinding.tvDescription.text = t?.summary

        val quizId = t?.quiz_id

        if (quizId == QuizRepository.getPalmRecommendQuizId()) {
            mBinding.ivVip.visibility = View.VISIBLE
            refreshVipIcon()
            val cornerSize = DisplayUtils.dpToPixels(6f)
            val options = RequestOptions.bitmapTransform(RoundedCorners(cornerSize))
                .placeholder(R.drawable.ic_round_placeholder)
                .error(R.drawable.ic_round_placeholder)
            ImageLoader.displayImage(mBinding.imgRecommend, R.drawable.ic_palm_entry, options)
        } else if (quizId == QuizRepository.getBabyRecommendQuizId()) {
            mBinding.ivVip.visibility = View.VISIBLE
            refreshVipIcon()
            val cornerSize = DisplayUtils.dpToPixels(6f)
            val options = RequestOptions.bitmapTransform(RoundedCorners(cornerSize))
                .placeholder(R.drawable.ic_round_placeholder)
                .error(R.drawable.ic_round_placeholder)
            ImageLoader.displayImage(mBinding.imgRecommend, R.drawable.ic_baby_prediction_entry, options)
        } else {
            val cornerSize = DisplayUtils.dpToPixels(6f)
            val opts = RequestOptions.bitmapTransform(RoundedCorners(cornerSize))
                .placeholder(R.drawable.ic_round_placeholder)
                .error(R.drawable.ic_round_placeholder)
            // A null purchase flag or a null item counts as not purchased and hides the badge.
            if (t?.purchase == true) {
                mBinding.ivVip.visibility = View.VISIBLE
                refreshVipIcon()
            } else {
                mBinding.ivVip.visibility = View.GONE
            }
            // A stored record for this quiz means it has been taken before
            val recordId = quizId != null && MMKV.defaultMMKV().decodeString("key_quiz_record_id$quizId") != null
            val showLabel = !recordId
            val drawableRes = QuizRepository.getQuizDrawableId(t?.quiz_id, showLabel)
            // A positive drawable id wins. Otherwise cover_img is used when no record is stored
            // and overview_img when one is. For example, drawableRes 0 with a stored record loads
            // overview_img.
            val source: Any? = when {
                drawableRes > 0 -> drawableRes
                showLabel -> t?.cover_img
                else -> t?.overview_img
            }
            ImageLoader.displayImage(mBinding.imgRecommend, source, opts)
        }

        // A new listener is built on each bind, so a recycled card always carries its current
        // item.
        mBinding.container.setOnClickListener(QuizzesClickListener(t))
    }

    /**
     * The badge shows premium status as it was at bind time and changes only when the card is
     * bound again.
     */
    private fun refreshVipIcon() {
        if (PayManager.instance.isPremium) {
            mBinding.ivVip.setImageResource(R.drawable.ic_vip_conner)
        } else {
            mBinding.ivVip.setImageResource(R.drawable.ic_unvip_conner)
        }
    }

}
