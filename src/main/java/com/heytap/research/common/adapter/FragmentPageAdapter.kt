/*
 * A ViewPager2 adapter whose pages come from a position-to-fragment factory and whose size is set
 * by setPageCount. Item ids equal positions, so containsItem accepts exactly the ids 0 to
 * pageCount minus 1.
 */
package com.heytap.research.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mFragmentFactory: (Int) -> Fragment
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private var pageCount = 0

    /**
     * Returns this so the count can be chained onto the constructor. Until it is called the pager
     * shows no pages.
     */
    fun setPageCount(pageCount: Int): FragmentPageAdapter {
        this.pageCount = pageCount
        return this
    }

    /**
     * FragmentStateAdapter uses this to decide whether saved fragment state still belongs to a
     * live item, and it matches getItemId, which returns the position.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId >= 0L && itemId < pageCount
    }

    override fun createFragment(position: Int): Fragment {
        return mFragmentFactory.invoke(position)
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
