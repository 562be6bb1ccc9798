/*
 * Lists sleep problem strings, one per row, by copying each string into the row's text view.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepProblemItemLayoutBinding

/**
 * Unlike the other adapters here, context and items are non-null types, so callers cannot pass
 * null.
 */
class SleepProblemsAdapter(context: Context, items: ObservableArrayList<String>) :
    BaseBindAdapter<String, SleepProblemItemLayoutBinding>(context, items) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_problem_item_layout
    }

    override fun bindItem(binding: SleepProblemItemLayoutBinding, item: String, position: Int) {
        binding.problemText.text = item
    }
}
