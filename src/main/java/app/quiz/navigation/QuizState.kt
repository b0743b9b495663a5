/*
 * Holds the navigation history: questions lists answered questions in answer order, and
 * lastAnswered is its tail. saveState writes the selected option ids and names, plus the last
 * answered question id, into the input's extras bundle. The companion getters read those same keys
 * back. restoreState rebuilds currentQuestion and the ordered history from a parcel holding a
 * question id followed by a list of answered ids.
 */
package app.quiz.navigation

import android.os.Parcel
import com.zalrelin.bottle.mvvm.body.QuizAnswerBody
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.datamodel.QuizDataModel

class QuizState {
    @JvmField
    var currentQuestion: QuizQuestion? = null
    var questions: MutableList<QuizQuestion> = ArrayList()

    val lastAnswered: QuizQuestion?
        get() {
            if (questions.isEmpty()) {
                return null
            }
            return questions.last()
        }

    fun saveState(qi: QuizInput) {
        val answerList = ArrayList<QuizAnswerBody.QuizOption>()
        for (question in questions) {
            val qo = question.selectedOption
            // Questions without a selection, or whose option lacks an id or name, are skipped, so
            // the saved list can be shorter than the history.
            if (qo == null || qo.id == null || qo.name == null) {
                continue
            }
            val quizOption = QuizAnswerBody.QuizOption()
            quizOption.setName(qo.name)
            // The option id string is parsed as a Long; a non-numeric id throws
            // NumberFormatException.
            quizOption.setOption_id(qo.id!!.toLong())
            answerList.add(quizOption)
        }

        // 保存当前回答的结果
        val bd = qi.extras
        val lastQuestion = lastAnswered
        bd.putString("key_save_last_question_id", lastQuestion?.id)
        bd.putParcelableArrayList("key_save_answers", answerList)
    }

    fun restoreState(p: Parcel, dm: QuizDataModel) {
        // The parcel must be read in this order: the current question id first, then the list of
        // answered ids.
        val currentQuestionId = p.readString()
        val answerIds = ArrayList<String?>()
        p.readStringList(answerIds)

        // 查找已经回答的问题
        val isDo = ArrayList<QuizQuestion>()
        for (question in dm.questions) {
            // 排除当前的问题
            if (question.id == currentQuestionId) {
                currentQuestion = question
                continue
            }
            if (answerIds.indexOf(question.id) >= 0) {
                isDo.add(question)
            }
        }

        // 按照回答顺序重新排列
        questions.clear()
        // Walking answerIds rather than dm.questions restores answer order. Example: ids [q3, q1]
        // give history [q3, q1], even if the quiz lists q1 first.
        for (id in answerIds) {
            for (question in isDo) {
                if (question.id == id) {
                    questions.add(question)
                }
            }
        }
    }

    companion object {
        fun getSavedAnswers(qi: QuizInput): ArrayList<QuizAnswerBody.QuizOption>? {
            val bundle = qi.extras
            return bundle.getParcelableArrayList<QuizAnswerBody.QuizOption>("key_save_answers")
        }

        fun getSavedLastQuestionId(qi: QuizInput): String? {
            val bundle = qi.extras
            return bundle.getString("key_save_last_question_id")
        }
    }
}
