/*
 * Shows each TitleBean title in one of two row layouts, chosen by whether the item is checked, and
 * passes row clicks to the adapter's listener with the item and its position. getItemViewType
 * returns 1 for checked items and 0 otherwise. getLayoutId turns that into the select or unselect
 * layout, so bindItem learns which binding it got by checking its type.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.TitleBean
import com.heytap.research.lifestyle.databinding.LifestyleTitleSelectViewBinding
import com.heytap.research.lifestyle.databinding.LifestyleTitleUnselectViewBinding

class HealthMainTitleAdapter(
    context: Context?,
    items: ObservableArrayList<TitleBean>
) : BaseBindAdapter<TitleBean, ViewDataBinding>(context, items) {
    /**
     * View type 1 picks the select layout. Every other value, including the 0 that getItemViewType
     * returns for unchecked or empty lists, picks the unselect layout.
     */
    override fun getLayoutId(viewType: Int) =
        if (viewType == 1) R.layout.lifestyle_title_select_view else R.layout.lifestyle_title_unselect_view

    override fun bindItem(binding: ViewDataBinding, item: TitleBean, position: Int) {
        when (binding) {
            is LifestyleTitleUnselectViewBinding -> binding.titleText.text = item.title
            is LifestyleTitleSelectViewBinding -> binding.titleText.text = item.title
        }
        binding.root.setOnClickListener { view -> onItemClick(item, position, view) }
    }

    private fun onItemClick(item: TitleBean, position: Int, view: View) {
        listener?.onItemClick(item, position)
    }

    override fun getItemViewType(position: Int): Int {
        // A null or empty list returns 0 before items is indexed.
        if (items.isNullOrEmpty()) {
            return 0
        }
        return if (items[position].isChecked) 1 else 0
    }
}
