/*
 * Carries the palm analysis result between components as a Parcelable. The Parcel constructor
 * reads every field in the order writeToParcel writes them: the float array, a flag, two string
 * lists, then six typed lists of points. Each null read from the parcel falls back to the same
 * empty default the field starts with.
 */
package com.zalrelin.bottle.mvvm.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * What the palm models found on a photo: the key points, whether it is a usable palm, the palm
 * codes sent for prediction, the radar codes, and the points of each palm line.
 */
class PalmBean() : Parcelable {
    /**
     * Starts as 46 zeros; a null array read from a parcel also falls back to this size.
     */
    var mFingerPoints: FloatArray = FloatArray(46)
    var isQualifiedPalm: Boolean = false
    var palmCode: MutableList<String> = ArrayList()
    var radarPalmCode: MutableList<String> = ArrayList()
    var fingerPointsList: ArrayList<PalmPointsBean> = ArrayList()
    var mPalmLivePoints: ArrayList<PalmPointsBean> = ArrayList()
    var mPalmEmotionPoints: ArrayList<PalmPointsBean> = ArrayList()
    var mPalmWisdomPoints: ArrayList<PalmPointsBean> = ArrayList()
    var mPalmCausePoints: ArrayList<PalmPointsBean> = ArrayList()
    var mPalmMarriagePoints: ArrayList<PalmPointsBean> = ArrayList()

    constructor(parcel: Parcel) : this() {
        mFingerPoints = parcel.createFloatArray() ?: FloatArray(46)
        // The flag travels as an int, 1 for true and anything else read back as false.
        isQualifiedPalm = parcel.readInt() == 1
        palmCode = parcel.createStringArrayList() ?: ArrayList()
        radarPalmCode = parcel.createStringArrayList() ?: ArrayList()
        // Each point list is read through PalmPointsBean.CREATOR, which pairs with writeTypedList
        // in writeToParcel.
        fingerPointsList = parcel.createTypedArrayList(PalmPointsBean.CREATOR) ?: ArrayList()
        mPalmLivePoints = parcel.createTypedArrayList(PalmPointsBean.CREATOR) ?: ArrayList()
        mPalmEmotionPoints = parcel.createTypedArrayList(PalmPointsBean.CREATOR) ?: ArrayList()
        mPalmWisdomPoints = parcel.createTypedArrayList(PalmPointsBean.CREATOR) ?: ArrayList()
        mPalmCausePoints = parcel.createTypedArrayList(PalmPointsBean.CREATOR) ?: ArrayList()
        mPalmMarriagePoints = parcel.createTypedArrayList(PalmPointsBean.CREATOR) ?: ArrayList()
    }

    /**
     * The order here must match the Parcel constructor exactly, because a parcel has no field
     * names and a change in either place shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloatArray(mFingerPoints)
        parcel.writeInt(if (isQualifiedPalm) 1 else 0)
        parcel.writeStringList(palmCode)
        parcel.writeStringList(radarPalmCode)
        // writeTypedList writes each point through its own writeToParcel.
        parcel.writeTypedList(fingerPointsList)
        parcel.writeTypedList(mPalmLivePoints)
        parcel.writeTypedList(mPalmEmotionPoints)
        parcel.writeTypedList(mPalmWisdomPoints)
        parcel.writeTypedList(mPalmCausePoints)
        parcel.writeTypedList(mPalmMarriagePoints)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PalmBean> {
        override fun createFromParcel(parcel: Parcel): PalmBean = PalmBean(parcel)

        override fun newArray(size: Int): Array<PalmBean?> = arrayOfNulls(size)
    }
}
