/*
 * Holds a quiz answer and an optional cartoon result, and supplies the title, subtitle and item
 * list that a result page shows. The title comes from the stored answer, while the subtitle and
 * items are read from the solve contract. The parcel write and the companion CREATOR handle answer
 * and then cartoonResult in matching order.
 */
package com.zalrelin.bottle.page.quizresult.datamodel

import android.os.Parcel
import android.os.Parcelable

import app.analysis.util.getQuizItems

import com.zalrelin.bottle.mvvm.bean.QuizAnswerBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract

class QuizResultDataModel : QuizResultContract {

    var answer: QuizAnswerBean.QuizAnswer? = null
    var cartoonResult: CartoonResult? = null

    override fun formatTitle(
        solveContract: QuizSolveContract
    ): String {
        return answer?.title ?: ""
    }

    override fun formatSubtitle(
        solveContract: QuizSolveContract
    ): String {
        // Assumes the contract is a QuizContentBean, since the cast fails for any other type; a
        // null quiz or title gives an empty string.
        return (solveContract as QuizContentBean).quiz?.title ?: ""
    }

    override fun formatItems(solveContract: QuizSolveContract): List<Any> {
        // A missing quiz_id becomes an empty string, which is still passed to getQuizItems.
        val quizId = (solveContract as QuizContentBean).quiz_id ?: ""
        return getQuizItems(quizId)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(answer, flags)
        parcel.writeParcelable(cartoonResult, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizResultDataModel> {
        override fun createFromParcel(parcel: Parcel?): QuizResultDataModel {
            val result = QuizResultDataModel()
            result.answer = parcel?.readParcelable(QuizAnswerBean.QuizAnswer::class.java.classLoader)
            result.cartoonResult = parcel?.readParcelable(CartoonResult::class.java.classLoader)
            return result
        }

        override fun newArray(size: Int): Array<QuizResultDataModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Gives a model whose answer has an empty title and description and no cartoon result, so
         * formatTitle returns an empty string.
         */
        fun createDefaultModel(): QuizResultDataModel {
            val result = QuizResultDataModel()
            val answer = QuizAnswerBean.QuizAnswer()
            answer.setTitle("")
            answer.setDescription("")
            result.answer = answer
            return result
        }

    }
}
