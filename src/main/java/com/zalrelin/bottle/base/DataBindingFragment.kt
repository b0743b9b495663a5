/*
 * Inflates a data-binding layout for a fragment. The binding is stored before the subclass's
 * initViews hook runs, and the binding root becomes the fragment view.
 */
package com.zalrelin.bottle.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataBindingFragment<T : ViewDataBinding> : BaseFragment() {

    lateinit var mBinding: T

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passing false leaves the view unattached, because the fragment manager adds it to the
        // container.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(inflater.context), getLayoutId(), container, false)
        initViews()
        return mBinding.root
    }

    private var cachedViews3: HashMap<*, *>? = null

    override fun clearCachedViews() {
        cachedViews3?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
