/*
 * Feeds ViewPager2 a fixed list of page fragments: position indexes straight into the list, so the
 * item count and page order are the list's own.
 */
package com.zalrelin.bottle.page.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MineFragmentPagerAdapter(
    fragmentActivity: FragmentActivity,
    fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragmentActivity) {
    private var fragments: List<Fragment> = fragments

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
