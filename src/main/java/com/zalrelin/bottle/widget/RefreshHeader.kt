/*
 * Refresh header built on ClassicsHeader that shows only centred icons. The three-argument
 * constructor moves the arrow and progress icons from LEFT_OF to CENTER_IN_PARENT, sets every
 * status text to empty and disables the last-update label. The other constructors delegate to it,
 * and setLastUpdateTime ignores the date and returns the header unchanged.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.Date

/**
 * 图标居中、不显示文字的刷新头
 */
class RefreshHeader : ClassicsHeader {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set){

        (mArrowView.layoutParams as RelativeLayout.LayoutParams).let {
            it.removeRule(RelativeLayout.LEFT_OF)
            it.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        (mProgressView.layoutParams as RelativeLayout.LayoutParams).let {
            it.removeRule(RelativeLayout.LEFT_OF)
            it.addRule(RelativeLayout.CENTER_IN_PARENT)
        }

        mTextPulling = ""
        mTextRefreshing = ""
        mTextLoading = ""
        mTextRelease = ""
        mTextFinish = ""
        mTextFailed = ""
        mTextUpdate = ""

        mLastUpdateText.isEnabled = false

    }

    override fun setLastUpdateTime(date: Date?): ClassicsHeader {
        return this
    }


}
