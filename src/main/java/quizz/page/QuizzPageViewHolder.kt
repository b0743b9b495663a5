/*
 * Shows one quiz card from a QuizzesListContent and reports taps on its start button. createView
 * must run first, since it inflates the layout, stores the lateinit binding and registers the
 * holder as the button's click listener. onBind then fills the title, description, start-button
 * label and icon, VIP corner and cover image. onClick posts MessageQuizStartClick with the binding
 * and the bound data.
 */
package quizz.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import app.avatar.QuizRepository
import app.image.ImageLoader
import app.pay.PayManager
import app.ui.adapter.BaseItemHolder
import app.util.Timing
import com.zalrelin.bottle.databinding.QuizzItemPageBinding
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean.QuizzesListContent
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import quiz.message.MessageQuizStartClick

class QuizzPageViewHolder : BaseItemHolder<Any>(), View.OnClickListener {

    /**
     * Set only in createView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: QuizzItemPageBinding

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Timing.lastClickTime is shared, so a tap within 500 ms of the last accepted tap from any
        // holder is ignored. A negative interval, from a clock set back, is let through.
        val timeInterval = currentTimeMillis - Timing.lastClickTime
        // 防止快速重复点击
        if (timeInterval > 0 && timeInterval < 500) {
            return
        }
        Timing.lastClickTime = currentTimeMillis
        // The cast accepts null, but any non-null data of another type throws ClassCastException.
        val quizz = data as QuizzesListContent?
        AppUtils.postEvent(MessageQuizStartClick(binding, quizz))
    }

    override fun onBind(data: Any?, position: Int) {
        val content = data as QuizzesListContent?
        binding.titleText.text = content?.title
        binding.tvDescription.text = content?.description
        // Reset on every bind, so a reused holder never keeps a brain-game label or lock icon
        // from earlier data.
        binding.startButton.setText(R.string.get_start)
        binding.startButton.setDrawable(-1)
        if (content != null) {
            val quizId = content.quiz_id
            // 是益智游戏
            if (quizId != null && BrainGameRepository.isBrainGameQuiz(quizId)) {
                val remainingHours = BrainGameRepository.getRemainingHours(quizId)
                if (remainingHours > 0) {
                    // 1 to 24 hours left shows the tomorrow label and more than 24, such as 30,
                    // shows the later label. Zero or less keeps get_start.
                    if (remainingHours <= 24) {
                        binding.startButton.setText(R.string.update_tomorrow)
                    } else {
                        binding.startButton.setText(R.string.update_after_2)
                    }
                }
                // The unlocked icon needs both an unlocked level and no waiting time, so an
                // unlocked level with 5 hours left still shows the lock.
                val drawableId = if (!BrainGameRepository.isLevelLocked(quizId) && remainingHours <= 0) R.drawable.ic_unlocked else R.drawable.ic_locked
                binding.startButton.setDrawable(drawableId)
            }
        }
        // 判断购买的图标
        if (content?.purchase == true) {
            binding.ivVip.visibility = View.VISIBLE
            // Premium status is read at bind time, so the corner icon changes only when the item
            // is bound again.
            val vipIcon: Int = if (PayManager.instance.isPremium) R.drawable.vip_corner else R.drawable.unvip_corner
            ImageLoader.show(binding.ivVip, vipIcon)
        } else {
            binding.ivVip.visibility = View.GONE
        }
        // 处理截断的文字
        binding.tvDescription.viewTreeObserver.addOnPreDrawListener(DescriptionLineLimiter(this))

        //查询是否进行过quiz
        val quizRecordId = content?.quiz_id
        // A missing quiz id, or no stored value for it, counts as not yet played.
        val record = if (quizRecordId != null) MMKV.defaultMMKV().decodeString("key_quiz_record_id$quizRecordId") else null
        val isNotRecord = record == null
        val drawableId = QuizRepository.getQuizDrawableId(content?.quiz_id, isNotRecord)
        // A positive drawable id from QuizRepository wins. Otherwise an unplayed quiz shows
        // cover_img and a played one shows overview_img.
        val drawableRes: Any? = if (drawableId > 0) {
            drawableId
        } else {
            if (isNotRecord) {
                content?.cover_img
            } else {
                content?.overview_img
            }
        }
        ImageLoader.displayRounded(binding.quizzItemImage, drawableRes)
    }

    override fun createView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent?.context), R.layout.quizz_item_page, parent, false)
        mParent = binding.root
        binding.startButton.setOnClickListener(this)
        return mParent
    }
}
