/*
 * Declares a quiz's title, id, two image URLs and whether it needs purchasing. It stores or reads
 * one contract per bundle under a private key, so getContract returns null for any bundle that
 * putContract was not used on.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.contract

import android.os.Bundle
import android.os.Parcelable

/**
 * Contract describing a question's basic info.
 *
 */
interface QuizSolveContract : Parcelable {

    val quizTitle: String
    val quizId: String
    val grayImageUrl: String
    val colorImageUrl: String

    fun needPurchase(): Boolean

    companion object {
        private const val KEY_SAVE_CONTRACT = "key_save_contract"
        fun putContract(bundle: Bundle, contract: QuizSolveContract) {
            bundle.putParcelable(KEY_SAVE_CONTRACT, contract)
        }

        fun getContract(bundle: Bundle): QuizSolveContract? {
            return bundle.getParcelable(KEY_SAVE_CONTRACT)
        }
    }
}
