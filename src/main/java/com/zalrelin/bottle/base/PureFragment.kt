/*
 * Plain fragment base that clears a private view cache when its view is destroyed.
 */
package com.zalrelin.bottle.base

import androidx.fragment.app.Fragment

abstract class PureFragment : Fragment() {

    private var cachedViews: HashMap<*, *>? = null

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
