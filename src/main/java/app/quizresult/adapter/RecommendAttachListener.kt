/*
 * Loads a recommended quiz's image into its delegate's row each time the title view is attached to
 * a window. The image therefore follows the read state at display time rather than at bind time.
 * Detaching does nothing.
 */
package app.quizresult.adapter

import android.view.View
import app.avatar.QuizRepository
import app.image.ImageLoader
import app.util.DisplayUtils
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class RecommendAttachListener(val owner: RecommendDelegate,
                              val content: QuizzesListBean.QuizzesListContent?): View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {

    }

    override fun onViewAttachedToWindow(v: View) {
        // A quiz counts as unread when no record is stored for its id
        val quizId = content?.quiz_id
        // For example, quiz_id 12 with a stored record string gives isUnread false. A null quiz_id
        // always counts as unread.
        val isUnread = !(quizId != null && MMKV.defaultMMKV().decodeString("key_quiz_record_id$quizId") != null)
        val bitmapIdOrUrl =
                QuizRepository.getQuizDrawableId(content?.quiz_id, isUnread).let{
                    // A positive drawable id from the repository wins. Otherwise the remote image
                    // is used: cover_img while the quiz is unread and overview_img once it has
                    // been read.
                    if (it > 0) {
                        it
                    } else {
                        if (isUnread) content?.cover_img else content?.overview_img
                    }
                }
        // Loads into the delegate's current binding with 6dp rounded corners. One placeholder is
        // used both while loading and on error.
        ImageLoader.show(owner.getBinding().ivImage, bitmapIdOrUrl,
                RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dpToPixels(6f)))
                        .placeholder(R.drawable.ic_round_placeholder).error(R.drawable.ic_round_placeholder))
    }
}
