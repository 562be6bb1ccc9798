/*
 * Shows a numbered list of course lines. Each row shows its 1-based position as its number and the
 * string as its content.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepLearningCourseItemBinding

class SleepLearningCourseAdapter(context: Context?, items: ObservableArrayList<String>?) :
    BaseBindAdapter<String, SleepLearningCourseItemBinding>(context, items) {
    private var itemNumber = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_learning_course_item
    }

    override fun bindItem(binding: SleepLearningCourseItemBinding, item: String, position: Int) {
        // Derived from the adapter position, so position 0 shows 1. The field only holds the value
        // from the most recent bind.
        itemNumber = position + 1
        binding.courseIdText.text = itemNumber.toString()
        binding.courseContentText.text = item
    }
}
