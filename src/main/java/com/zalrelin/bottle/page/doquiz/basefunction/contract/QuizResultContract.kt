/*
 * Declares how a result screen turns the solved quiz's contract into a title, a subtitle and a
 * list of items, with every result object parcelable.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.contract

import android.os.Parcelable

/**
 * Contract describing a question's results.
 *
 */
interface QuizResultContract : Parcelable {

    fun formatTitle(contract: QuizSolveContract): String
    fun formatSubtitle(contract: QuizSolveContract): String
    fun formatItems(contract: QuizSolveContract): List<Any>
}
