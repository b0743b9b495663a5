/*
 * Models one question of a quiz and derives its answered state from its options. selectedOption
 * returns the first selected option, and isAnswered is true when one exists. resetOptions clears
 * every selection before a new choice or a history rollback.
 */
package app.quiz.navigation

import com.zalrelin.bottle.mvvm.bean.QuestionBean
import com.zalrelin.bottle.page.doquiz.datamodel.CartoonModel
import com.zalrelin.bottle.page.doquiz.datamodel.QuizDataModel
import app.subscribe.route.Marker

class QuizQuestion(
    var quiz: QuizDataModel, // 所属问卷
) : Marker<QuestionBean> {
    var id: String? = null
    var title: String? = null
    var kind: String? = null
    var hint: String? = null
    var questionText: String? = null
    var description: String? = null
    var cartoons: Map<String?, CartoonModel?>? = null
    var options: MutableList<QuizOption?> = ArrayList()

    val selectedOption: QuizOption?
        // 获得选中的option，没有为null
        get() {
            for (oq in options) {
                // Every entry must be non-null, because a null option throws here.
                if (oq!!.selected) {
                    return oq
                }
            }
            return null
        }

    val isAnswered: Boolean
        // 是否被回答
        get() = selectedOption != null

    fun resetOptions() {
        for (oq in options) {
            oq!!.selected = false
        }
    }
}
