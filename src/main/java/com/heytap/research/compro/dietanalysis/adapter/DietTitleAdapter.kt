/*
 * Shows a row of titles in which a checked TitleBean uses the selected layout and the others use
 * the unselected one. getItemViewType returns 1 or 0 from isChecked, and getLayoutId maps that to
 * a layout. bindItem sets the title on whichever binding type arrives and forwards row clicks to
 * the inherited listener.
 */
package com.heytap.research.compro.dietanalysis.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProTitleSelectViewBinding
import com.heytap.research.compro.databinding.ComProTitleUnselectViewBinding
import com.heytap.research.compro.dietanalysis.bean.TitleBean

/**
 * 标题适配器
 */
internal class DietTitleAdapter(
    context: Context?,
    items: ObservableArrayList<TitleBean>
) : BaseBindAdapter<TitleBean, ViewDataBinding>(
    context,
    items
) {

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.com_pro_title_select_view
            else -> R.layout.com_pro_title_unselect_view
        }
    }

    override fun bindItem(binding: ViewDataBinding, item: TitleBean, position: Int) {
        if (binding is ComProTitleUnselectViewBinding) {
            binding.titleText.text = item.title
        } else if (binding is ComProTitleSelectViewBinding) {
            binding.titleText.text = item.title
        }
        // The position is captured at bind time and passed with the item; when no listener is set
        // the click does nothing.
        binding.root.setOnClickListener {
            listener?.onItemClick(item, position)
        }
    }

    /**
     * 1 选中 0 未选中
     */
    override fun getItemViewType(position: Int): Int {
        // A null or empty list yields type 0, the unselected layout.
        items?.takeIf { it.isNotEmpty() }?.let {
            return if (items[position].isChecked) {
                1
            } else {
                0
            }
        }
        return 0
    }
}
