/*
 * Shows each insomnia factor string as one row of a data-bound list, supplying the row layout and
 * writing the string into its text view when the base adapter binds a row.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepInsomniaFactorItemLayoutBinding

/**
 * 失眠因素
 */
class InsomniaFactorsAdapter(context: Context, items: ObservableArrayList<String>) : BaseBindAdapter<String, SleepInsomniaFactorItemLayoutBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_insomnia_factor_item_layout
    }

    override fun bindItem(binding: SleepInsomniaFactorItemLayoutBinding?, item: String, position: Int) {
        // A null binding leaves the row untouched instead of failing.
        if (binding == null) return
        binding.factorText.text = item
    }
}
