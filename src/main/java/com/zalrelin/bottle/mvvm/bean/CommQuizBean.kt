/*
 * Makes a quiz list item Parcelable along with its questions: the parent's fields go first through
 * writeToParcelSelf and come back through readFromParcel, then the typed question list follows.
 */
package com.zalrelin.bottle.mvvm.bean

import android.os.Parcel
import android.os.Parcelable

class CommQuizBean : QuizzesListBean.QuizzesListContent(), Parcelable {
    var questions: List<QuestionBean>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeToParcelSelf(parcel, flags)
        // Must stay after the parent fields, matching the read order in createFromParcel.
        parcel.writeTypedList(questions)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommQuizBean> {
        override fun createFromParcel(parcel: Parcel): CommQuizBean {
            val bean = CommQuizBean()
            bean.readFromParcel(parcel)
            bean.questions = parcel.createTypedArrayList(QuestionBean.CREATOR)
            return bean
        }

        override fun newArray(size: Int): Array<CommQuizBean?> {
            return arrayOfNulls(size)
        }
    }

}
