package app.quiz.events

import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean

/**
 * Category change event; action tells whether data was added or removed.
 */
data class TestItemChangeMessage(
    var data: QuizCategoryBean.CategoryInfo,
    val action: Action
) {
    enum class Action {
        Add, Remove
    }
}
