/*
 * On each click, posts a HomeRecommendQuizClickMsg that carries the quiz content given at
 * construction; a null content is passed on unchanged.
 */
package app.home.item

import android.view.View
import event.HomeRecommendQuizClickMsg
import app.analysis.util.postEvent
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

class QuizzesClickListener(private val content: QuizzesListBean.QuizzesListContent?) : View.OnClickListener {
    override fun onClick(v: View?) {
        postEvent(HomeRecommendQuizClickMsg(content))
    }
}
