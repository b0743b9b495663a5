/*
 * Pairs a quiz category with a change action, either Add or Remove.
 */
package app.quiz.events

import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean

data class MessageTestItemChange(
    var data: QuizCategoryBean.CategoryInfo,
    val action: ChangeAction
) {
    enum class ChangeAction {
        Add, Remove
    }
}
