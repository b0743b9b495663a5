/*
 * Carries a title and a description for a quiz game result and exposes them through
 * QuizResultContract. A null field is formatted as an empty string. The item list always comes
 * from getQuizItems with an empty argument, whatever contract is passed in. The object is
 * Parcelable by writing both strings in a fixed order.
 */
package com.zalrelin.bottle.page.gamequiz

import android.os.Parcel
import android.os.Parcelable
import app.analysis.util.getQuizItems
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract

class QuizGameResult(
    private val title: String?,
    private val description: String?
) : QuizResultContract {

    override fun formatTitle(contract: QuizSolveContract): String {
        return description ?: ""
    }

    override fun formatSubtitle(contract: QuizSolveContract): String {
        return title ?: ""
    }

    override fun formatItems(contract: QuizSolveContract): List<Any> {
        return getQuizItems("")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order, title then description, must match the read order in createFromParcel,
        // because the constructor takes title first.
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizGameResult> {
        override fun createFromParcel(parcel: Parcel): QuizGameResult {
            return QuizGameResult(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuizGameResult?> {
            return arrayOfNulls(size)
        }
    }
}
