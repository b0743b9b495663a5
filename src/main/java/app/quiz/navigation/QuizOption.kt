/*
 * Holds one answer choice of a QuizQuestion: its jump target (jumpType, jumpId), an optional
 * cartoon, and the selected flag. QuizQuestion and the finders read that flag to tell whether and
 * how a question was answered.
 */
package app.quiz.navigation

import com.zalrelin.bottle.mvvm.bean.OptionBean
import com.zalrelin.bottle.page.doquiz.datamodel.CartoonModel
import com.zalrelin.bottle.page.doquiz.datamodel.QuizDataModel
import app.subscribe.route.Marker

class QuizOption(
    var question: QuizQuestion, // 所属问题
    var model: QuizDataModel
) : Marker<OptionBean> {
    var id: String? = null
    var jumpType: String? = null
    var index = 0
    var name: String? = null
    var image: String? = null
    var jumpId: String? = null
    var selected = false
    var text: String? = null
    var cartoon: CartoonModel? = null

    fun hasText(): Boolean {
        return !text.isNullOrEmpty()
    }
}
