/*
 * Observes a status pair and switches the quiz list toolbar between an open quiz and the category
 * view. A first value of 1 shows the quiz title at 20sp, fades in the blurred background and may
 * show a VIP badge. Any other value hides the badge, restores the category name and fades the
 * background out. Both paths post MessageOnQuizLoaded so listeners learn the state.
 */
package quiz.message

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.analysis.util.postEvent
import app.pay.PayManager
import app.image.ImageLoader
import com.zalrelin.bottle.R
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.zalrelin.bottle.widget.AutofitTextView.AutofitTextView

class QuizTitleObserver<T>(private val activity: QuizListActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        // The observed value must be a Pair of a numeric status and a title; a non-Pair value
        // throws ClassCastException here.
        val quizStatus = t as Pair<Number, String>?
        quizStatus?.let {
            if (quizStatus.first.toInt() == 1) {
                activity.binding.toolbar.findViewById<AutofitTextView>(R.id.toolbar_title).text = quizStatus.second
                activity.binding.toolbar.findViewById<AutofitTextView>(R.id.toolbar_title).textSize = 20f

                activity.quizBridgeViewModel.fadeInImage(activity.binding.ivQuizBlurBg
                    , activity.categoryId)

                activity.lastEvent?.let {
                    //判断按钮VIP标签显示或者隐藏
                    it.data?.let {
                        // The badge appears only for purchase entries, and its icon follows
                        // PayManager's premium flag; it is not hidden in this branch otherwise.
                        if (it.purchase) {
                            activity.binding.toolbar.findViewById<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                            ImageLoader.show(
                                activity.binding.toolbar.findViewById<ImageView>(R.id.iv_vip), if (PayManager.instance.isPremium) {
                                    com.test.seekme.R.drawable.ic_vip_small
                                } else {
                                    com.test.seekme.R.drawable.ic_unvip
                                }
                            )
                        }
                    }
                }

                postEvent(MessageOnQuizLoaded(true))

            } else {
                activity.binding.toolbar.findViewById<ImageView>(R.id.iv_vip).visibility = View.INVISIBLE
                activity.binding.toolbar.findViewById<AutofitTextView>(R.id.toolbar_title).text = activity.categoryName
                //动画关闭
                activity.quizBridgeViewModel.fadeOutImage(activity.binding.ivQuizBlurBg)
                postEvent(MessageOnQuizLoaded(false))
            }
        }
    }

}
