/*
 * Binds a recommended quiz row, which the factory uses for view type 4. Text and the VIP badge are
 * set at bind time. Image loading and taps are handed to RecommendAttachListener and
 * RecommendClickListener, which reach back through getBinding, getHostActivity and mViewModel.
 */
package app.quizresult.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.image.ImageLoader
import app.pay.PayManager
import app.ui.adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import com.zalrelin.bottle.databinding.ItemQuizResultRecommendBinding
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.page.quizresult.viewmodel.QuizResultViewModel
import com.test.seekme.R

/**
 * 推荐展示点击跳转。
 *
 */
class RecommendDelegate : BindingAdapter<Any?, ViewDataBinding>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_quiz_result_recommend
    }

    /**
     * Resolved on first use and scoped to the host activity, so every row and the activity get the
     * same instance.
     */
    val mViewModel by lazy {
        ViewModelProviders.of(getHostActivity()).get(QuizResultViewModel::class.java)
    }

    fun getHostActivity(): AppCompatActivity {
        return activity
    }

    fun getBinding(): ItemQuizResultRecommendBinding {
        return binding as ItemQuizResultRecommendBinding
    }

    private var mAttachListener: RecommendAttachListener? = null

    override fun onBind(data: Any?, position: Int) {
        (data as QuizzesListBean.QuizzesListContent?).also { content ->
            getBinding().tvTitle.text = content?.title
            getBinding().tvDescription.text = content?.summary
            // The badge is only set for purchasable quizzes, choosing the premium or non-premium
            // corner from the current pay state.
            if (content != null && content.purchase) {
                ImageLoader.show(getBinding().ivVip,
                        if (PayManager.instance.isPremium) R.drawable.vip_corner else R.drawable.unvip_corner)
            }
            // Each bind replaces the click listener, so a tap always refers to the content of the
            // latest bind.
            getBinding().layoutContent.setOnClickListener(RecommendClickListener(this, content))
            // The previous attach listener is removed first, so a rebound row keeps just one
            // listener, tied to the new content.
            mAttachListener?.let { getBinding().tvTitle.removeOnAttachStateChangeListener(it) }
            val attachListener = RecommendAttachListener(this, content)
            getBinding().tvTitle.addOnAttachStateChangeListener(attachListener)
            mAttachListener = attachListener
        }
    }
}
