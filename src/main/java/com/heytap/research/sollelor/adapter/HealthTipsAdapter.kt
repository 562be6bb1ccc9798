/*
 * Shows each string in the list as one row of the tips layout, with the string placed in that
 * row's text view.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorItemHealthTipsBinding

class HealthTipsAdapter(
    context: Context,
    items: ObservableArrayList<String>
) : BaseBindAdapter<String, SollelorItemHealthTipsBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sollelor_item_health_tips
    }

    override fun bindItem(binding: SollelorItemHealthTipsBinding?, item: String?, position: Int) {
        // A null item or a null binding leaves the text empty or untouched.
        binding?.tvTips?.text = item
    }

}
