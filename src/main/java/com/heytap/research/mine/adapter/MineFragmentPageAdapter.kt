/*
 * Feeds ViewPager2 pages from a caller-supplied list: the page count is the list size, and the
 * page at each position is that list element.
 */
package com.heytap.research.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MineFragmentPageAdapter(fragmentManager: FragmentManager,
                              lifecycle: Lifecycle,
                              private val mList: List<*>) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Each element must be a Fragment, or this cast throws.
        return mList[position] as Fragment
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
