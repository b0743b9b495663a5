/*
 * Turns a QuizContentBean into question and option objects and lets the quiz travel as a parcel.
 * bindQuiz copies the quiz id and type, then builds one QuizQuestion per bean question with its
 * options. It also attaches cartoon entries parsed from each question's description. Parceling
 * writes only ids: the quiz id, the current question id and the question id list from
 * questionList. createFromParcel looks the quiz up again in SeekMeDatabase by that id, rebuilds it
 * through newInstance, and passes the rest of the parcel to questionList.
 */
package com.zalrelin.bottle.page.doquiz.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.db.SeekMeDatabase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.quiz.navigation.QuizOption
import app.quiz.navigation.QuizQuestion
import app.quiz.navigation.QuizState
import app.subscribe.route.Marker

class QuizDataModel : Marker<QuizContentBean>, Parcelable {

    var quizId: String? = null
    var type: String? = null

    var quizContent: QuizContentBean? = null

    /**
     * Navigation state, kept apart from questions; writeToParcel takes the current question and
     * the id list from here.
     */
    val questionList = QuizState()

    /**
     * Filled by bindQuiz, which clears it first, so binding again replaces the list rather than
     * appending to it.
     */
    var questions = mutableListOf<QuizQuestion>()

    companion object CREATOR : Parcelable.Creator<QuizDataModel> {
        fun newInstance(quizContentBean: QuizContentBean): QuizDataModel {
            val dataModel = QuizDataModel()
            dataModel.bindQuiz(quizContentBean)
            return dataModel
        }

        // Only the quiz id is taken from the parcel; the content is reloaded from the database.
        // With no id or no matching row an empty model is returned and the rest of the parcel
        // is read past.
        override fun createFromParcel(parcel: Parcel): QuizDataModel {
            val quizId1 = parcel.readString()
            val contentBean = if (quizId1 == null) null else
                SeekMeDatabase.getInstance().quizCategoryDao().findByQuizId(quizId1)

            return if (contentBean == null) {
                parcel.readString()
                parcel.createStringArrayList()
                QuizDataModel()
            } else {
                // By this point bindQuiz has rebuilt questions, and restoreState receives the
                // parcel positioned just after the quiz id.
                val dataModel = newInstance(contentBean).apply {
                    questionList.restoreState(parcel, this)
                }
                dataModel
            }
        }

        override fun newArray(size: Int): Array<QuizDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun bindQuiz(quizData: QuizContentBean) {
        quizContent = quizData
        quizId = quizData.quiz?.quiz_id
        type = quizData.quiz?.type
        quizData.quiz?.title
        quizData.quiz?.cover_img
        quizData.quiz?.overview_img
        questions.clear()
        quizData.quiz?.questions?.forEach {
            val question = QuizQuestion(getSelf())
            question.id = it.question_id
            question.questionText = it.title
            question.title = it.img
            question.description = it.description
            if (!question.description.isNullOrEmpty()) {
                // The description is read as a JSON array of CartoonModel. Text that fails to
                // parse is caught below, and this code then assigns no cartoon map to that
                // question.
                val type = object : TypeToken<List<CartoonModel>>() {}.type
                try {
                    val data = Gson().fromJson<List<CartoonModel>>(question.description, type)
                    data?.apply {
                        // 手动添加Cartoon数据
                        val c = mutableMapOf<String?, CartoonModel?>()
                        // Entries are keyed by option as a string, so option 2 becomes key "2". A
                        // later entry with the same option replaces an earlier one.
                        this.forEach { cartoon ->
                            c[cartoon.option.toString()] = cartoon
                        }
                        question.cartoons = c
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            it.options?.forEachIndexed { index, i ->
                val option = QuizOption(question, question.quiz).apply {
                    this.index = index
                    this.id = i.option_id
                    this.jumpType = i.type
                    this.name = i.name
                    this.text = i.description
                    this.image = i.picture
                    this.jumpId = i.jump_question_id.toString()
                    // 选项设置cartoon
                    this.cartoon = this.question.cartoons?.get((this.index + 1).toString())
                }
                question.options.add(option)
            }
            questions.add(question)
        }
    }

    override fun getSelf(): QuizDataModel {
        return this
    }

    /**
     * Linear scan that returns the first question whose id equals questionId, or null when none
     * matches.
     */
    fun findQuestion(questionId: String): QuizQuestion? {
        questions.forEach {
            if (android.text.TextUtils.equals(it.id, questionId)) {
                return it
            }
        }
        return null
    }

    fun needPurchase(): Boolean {
        // False when the content, its quiz or the purchase flag is null.
        return quizContent?.quiz?.purchase ?: false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The field order must match createFromParcel: quiz id first, then the current question id
        // and the id list. createFromParcel either skips these last two or hands them to
        // questionList.restoreState.
        parcel.writeString(quizId)
        val currentQuestion = questionList.currentQuestion
        parcel.writeString(currentQuestion?.id)
        val qs = arrayListOf<String?>()
        questionList.questions.forEach {
            qs.add(it.id)
        }
        parcel.writeStringList(qs)
    }

    override fun describeContents(): Int {
        return 0
    }


}
