/*
 * Binds one sport metric per row through BaseBindAdapter: each row inflates the
 * lifestyle_sport_data_item layout and shows the bean's background, icon, value and a
 * title-with-unit label.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SportDataBean
import com.heytap.research.lifestyle.databinding.LifestyleSportDataItemBinding

class SportDataAdapter(context: Context?, items: ObservableArrayList<SportDataBean>?) :
    BaseBindAdapter<SportDataBean, LifestyleSportDataItemBinding>(context, items) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.lifestyle_sport_data_item
    }
    override fun bindItem(
        binding: LifestyleSportDataItemBinding?,
        sportDataBean: SportDataBean?,
        position: Int
    ) {
        sportDataBean?.let {
            binding?.rootLayout?.setBackgroundResource(sportDataBean.backgroundRes)
            binding?.iconImage?.setImageResource(sportDataBean.iconRes)
            // Zero or negative values show "--" instead of a number, so a missing reading is not
            // displayed as 0.
            binding?.valueText?.text =
                if (sportDataBean.value > 0) sportDataBean.value.toString() else "--"
            // Title and unit join as "title(unit)". For example, title A and unit B give A(B).
            binding?.unitText?.text = String.format(
                "%s(%s)",
                sportDataBean.title,
                sportDataBean.unit
            )
        }
    }
}
