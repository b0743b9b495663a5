/*
 * Serves a fixed list of fragments to a ViewPager by position, returning the same instances each
 * time; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the fragment on screen is resumed.
 */
package com.zalrelin.bottle.page.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainPagerAdapter(fragmentManager: FragmentManager,
    private val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
