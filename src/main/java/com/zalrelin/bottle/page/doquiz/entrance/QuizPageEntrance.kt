/*
 * Defines the six places from which the quiz page can be opened and makes each one Parcelable by
 * writing its constant name as a string and restoring it by that name, so a value read back
 * matches the one written as long as the constant names stay unchanged.
 */
package com.zalrelin.bottle.page.doquiz.entrance

import android.os.Parcel
import android.os.Parcelable

/**
 * 做测试页面的入口类型。
 *
 * 给出做测试页面的入口类型，可以是以下的入口之一：
 *
 * * [FROM_CATEGORY] - 来自分类
 * * [FROM_HOME_HOT] - 来自首页热门
 * * [FROM_RANDOM] - 来自随机
 * * [FROM_RESULT] - 来自结果
 * * [FROM_GALLERY] - 来自相册
 * * [FROM_CARTOON] - 来自卡通
 *
 */
enum class QuizPageEntrance : Parcelable {
    /**
     * 来自分类。
     */
    FROM_CATEGORY,

    /**
     * 来自首页热门。
     */
    FROM_HOME_HOT,

    /**
     * 来自随机。
     */
    FROM_RANDOM,

    /**
     * 来自结果。
     */
    FROM_RESULT,

    /**
     * 来自相册。
     */
    FROM_GALLERY,

    /**
     * 来自卡通。
     */
    FROM_CARTOON,

    ;

    companion object CREATOR : Parcelable.Creator<QuizPageEntrance> {
        override fun createFromParcel(parcel: Parcel): QuizPageEntrance {
            // The !! throws on a null string, and valueOf throws IllegalArgumentException for a
            // name that is not one of the six constants.
            return QuizPageEntrance.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QuizPageEntrance?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
