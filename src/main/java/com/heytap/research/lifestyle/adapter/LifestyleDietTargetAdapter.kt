/*
 * Binds diet-target rows, each with a name, a status icon and a completion mark, and passes row
 * clicks to the adapter's listener. bindItem sets the title and then lets updateStatusIcon choose
 * an icon and mark visibility from the item's lowercased target code and its status string. The
 * no-argument constructor hands null context and items to BaseBindAdapter, so rows come from
 * whatever items the base class is given later.
 */
package com.heytap.research.lifestyle.adapter

import android.view.View
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean
import com.heytap.research.lifestyle.databinding.LifestyleDietListItemBinding
import java.util.Locale

/**
 *<pre>
 *     desc   : 平衡膳食适配器页面
 *</pre>
 */
class LifestyleDietTargetAdapter protected constructor() :
    BaseBindAdapter<LifestyleDietTargetBean, LifestyleDietListItemBinding>(null, null) {
    override fun getLayoutId(viewType: Int) = R.layout.lifestyle_diet_list_item

    override fun bindItem(
        binding: LifestyleDietListItemBinding,
        item: LifestyleDietTargetBean,
        position: Int
    ) {
        // The title comes straight from dietTargetName. Only the icon and the completion mark
        // depend on code and status.
        binding.dietItemTitle.text = item.dietTargetName
        // The status must be applied on every bind, because each branch sets both the icon and the
        // visibility of a view that may be recycled.
        updateStatusIcon(binding, item)
        // The click hands on the position captured at bind time.
        binding.root.setOnClickListener { view ->
            onItemClick(
                item,
                position,
                view
            )
        }
    }

    /**
     * 改变图标状态
     */
    private fun updateStatusIcon(
        binding: LifestyleDietListItemBinding,
        item: LifestyleDietTargetBean
    ) {
        // status "-1": not completed, "-2": not optional
        when (item.dietTargetCode?.lowercase(Locale.getDefault())) {
            "balanced_diet" -> {
                // Only balanced_diet has a third state. Status "-1" shows the normal icon, "-2"
                // shows the not-optional icon, and any other value, including null, shows the
                // pressed icon plus the completion mark.
                if (item.status == "-1") {
                    setIcon(binding, R.drawable.lifestyle_ic_reasonable_diet_normal)
                    binding.dietComplete.visibility = View.GONE
                } else if (item.status == "-2") {
                    setIcon(binding, R.drawable.lifestyle_ic_reasonable_diet_not_optional)
                    binding.dietComplete.visibility = View.GONE
                } else {
                    setIcon(binding, R.drawable.lifestyle_ic_reasonable_diet_press)
                    binding.dietComplete.visibility = View.VISIBLE
                }
            }
            "mfc" -> {
                // The remaining codes have only two states, so "-2" here falls into the else
                // branch like any status other than "-1". For example, code "MFC" is lowercased to
                // "mfc", and status "0" then shows the fruit pressed icon with dietComplete
                // visible.
                if (item.status == "-1") {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_fruit_normal)
                    binding.dietComplete.visibility = View.GONE
                } else {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_fruit_press)
                    binding.dietComplete.visibility = View.VISIBLE
                }
            }
            "more_vegetable" -> {
                if (item.status == "-1") {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_vegetable_normal)
                    binding.dietComplete.visibility = View.GONE
                } else {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_vegetable_press)
                    binding.dietComplete.visibility = View.VISIBLE
                }
            }
            "less_salt" -> {
                //减盐
                if (item.status == "-1") {
                    // Same two-state rule as mfc, with salt icons.
                    setIcon(binding, R.drawable.lifestyle_ic_diet_salt_normal)
                    binding.dietComplete.visibility = View.GONE
                } else {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_salt_press)
                    binding.dietComplete.visibility = View.VISIBLE
                }
            }
            "less_oil" -> {
                //减油
                if (item.status == "-1") {
                    // Same two-state rule, with oil icons.
                    setIcon(binding, R.drawable.lifestyle_ic_diet_oil_normal)
                    binding.dietComplete.visibility = View.GONE
                } else {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_oil_press)
                    binding.dietComplete.visibility = View.VISIBLE
                }
            }
            "less_sugar" -> {
                //减糖
                if (item.status == "-1") {
                    // Same two-state rule, with sugar icons.
                    setIcon(binding, R.drawable.lifestyle_ic_diet_sugar_normal)
                    binding.dietComplete.visibility = View.GONE
                } else {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_sugar_press)
                    binding.dietComplete.visibility = View.VISIBLE
                }
            }
            "no_drinking" -> {
                //限酒
                if (item.status == "-1") {
                    // Same two-state rule, with wine icons.
                    setIcon(binding, R.drawable.lifestyle_ic_diet_wine_normal)
                    binding.dietComplete.visibility = View.GONE
                } else {
                    setIcon(binding, R.drawable.lifestyle_ic_diet_wine_press)
                    binding.dietComplete.visibility = View.VISIBLE
                }
            }
            else -> {
                "it.dietTargetCode  other ${item.dietTargetCode}"
            }
        }
    }

    /**
     * Every icon change in updateStatusIcon goes through here.
     */
    private fun setIcon(binding: LifestyleDietListItemBinding, resId: Int) {
        binding.dietItemIcon.setImageResource(resId)
    }

    /**
     * Only the item and the position reach the listener. The view is ignored.
     */
    private fun onItemClick(item: LifestyleDietTargetBean, position: Int, view: View) {
        listener?.onItemClick(item, position)
    }
}
