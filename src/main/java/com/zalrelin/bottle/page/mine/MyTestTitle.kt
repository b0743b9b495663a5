/*
 * A ConstraintLayout subclass that uses data binding to inflate the my_test_title layout into
 * itself and keeps the generated binding. Its three constructors match the standard View
 * constructors. Each one does the same inflation, so the view builds the same way whether it is
 * created in code or from XML with or without a default style.
 */
package com.zalrelin.bottle.page.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.databinding.MyTestTitleBinding
import com.test.seekme.R

class MyTestTitle : ConstraintLayout, View.OnClickListener {
    /**
     * This is not lateinit because every constructor assigns it right after the super call.
     */
    private var binding: MyTestTitleBinding


    constructor(context: Context?) : super(context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.my_test_title,
            this,
            true
        )
    }

    /**
     * Layout inflation calls this constructor for XML tags; attachToRoot is true, so the layout's
     * views become direct children of this view.
     */
    constructor(
        context: Context?,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.my_test_title,
            this,
            true
        )
    }

    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.my_test_title,
                this,
                true
            )
    }

    override fun onClick(view: View?) {
    }
}
