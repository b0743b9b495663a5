/*
 * Carries a quiz's type, entrance and an extras bundle between components as a Parcelable, stored
 * under one key in fragment arguments or intent extras. The private constructor reads type, then
 * entrance, then extras, in the same order writeToParcel writes them, so the two must change
 * together.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.contract

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance

class QuizInput() : Parcelable {

    var type: Int = 0
    var entrance: QuizPageEntrance? = null

    private var extrasBundle: Bundle? = null
    /**
     * Created on first read, so callers can add to it without a null check. If the parcel is
     * written before any read, the bundle is written as null, reads back as null, and is created
     * again on the next access.
     */
    val extras: Bundle
        get() {
            if (extrasBundle == null) {
                extrasBundle = Bundle()
            }
            return extrasBundle!!
        }

    private constructor(src: Parcel) : this() {
        type = src.readInt()
        entrance = src.readParcelable(QuizPageEntrance::class.java.classLoader)
        extrasBundle = src.readBundle(javaClass.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeParcelable(entrance, flags)
        dest.writeBundle(extrasBundle)
    }

    fun writeToBundle(args: Bundle) {
        args.putParcelable(KEY_SAVE_QUIZ_INPUT, this)
    }

    fun writeToIntent(intent: Intent) {
        intent.putExtra(KEY_SAVE_QUIZ_INPUT, this)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuizInput> {
        const val KEY_SAVE_QUIZ_INPUT = "key_save_quiz_input"

        /**
         * Used when a fragment has no arguments: a type 1 quiz with entrance FROM_RANDOM.
         */
        fun createDefault(): QuizInput {
            val input = QuizInput()
            input.type = 1
            input.entrance = QuizPageEntrance.FROM_RANDOM
            return input
        }

        override fun createFromParcel(source: Parcel) = QuizInput(source)
        override fun newArray(size: Int): Array<QuizInput?> = arrayOfNulls(size)
    }


}
