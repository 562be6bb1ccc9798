/*
 * Renders today's to-do entries as list rows. bindItem maps each bean's type string to a display
 * name and a button label, then styles the row by whether it is completed. Completed rows get a
 * checked icon and a fixed completion label. Open rows get an arrow, a type-dependent label and,
 * for "motion_circle", a distinct button background. Clicks reach the listener from
 * BaseBindAdapter only for rows not yet completed.
 */
package com.heytap.research.lifestyle.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.TodoTodayBean
import com.heytap.research.lifestyle.databinding.LifestyleTodoItemBinding
import com.heytap.research.resource.R as ResourceR

class TodoListAdapter(context: Context?, items: ObservableArrayList<TodoTodayBean>?) :
    BaseBindAdapter<TodoTodayBean, LifestyleTodoItemBinding>(context, items) {
    /**
     * Only "diet_target" and "motion_circle" have their own button text. Every other type,
     * including null, falls back to the incomplete label.
     */
    private fun getActionLabel(type: String?): String {
        return when (type) {
            "diet_target" -> context.getString(R.string.lifestyle_todo_go_select)
            "motion_circle" -> context.getString(R.string.lifestyle_todo_doing)
            else -> context.getString(R.string.lifestyle_todo_incomplete)
        }
    }
    /**
     * Types not listed here, and null, give an empty name, so the row's title is blank.
     */
    private fun getTypeLabel(type: String?): String {
        return when (type) {
            "diet_target" -> context.getString(R.string.lifestyle_todo_diet_target)
            "diet_classroom" -> context.getString(R.string.lifestyle_todo_diet_classroom)
            "sleep_classroom" -> context.getString(R.string.lifestyle_todo_sleep_classroom)
            "yesterday_sleep" -> context.getString(R.string.lifestyle_todo_yesterday_sleep)
            "motion_circle" -> context.getString(R.string.lifestyle_todo_sport_circle)
            "health_evaluation" -> context.getString(R.string.lifestyle_todo_health_evaluation)
            else -> ""
        }
    }
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.lifestyle_todo_item
    }
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: LifestyleTodoItemBinding,
        todoTodayBean: TodoTodayBean?,
        position: Int
    ) {
        // A null bean returns before any view is touched, so the row keeps what it last showed.
        if (todoTodayBean == null) return
        binding.todoItemName.text = getTypeLabel(todoTodayBean.type)
        // Every view changed in this branch is also set in the else branch, so a recycled row
        // never keeps the other state's styling.
        if (todoTodayBean.isCompleted) {
            binding.rootLayout.setBackgroundResource(ResourceR.drawable.lib_res_radius_12_63e2a0_44d0a2)
            binding.todoItemButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, ResourceR.drawable.lib_res_ic_green_checked),
                null
            )
            // The color int -0x1 has all 32 ARGB bits set, which is opaque white.
            binding.todoItemName.setTextColor(-0x1)
            binding.todoItemButton.setBackgroundResource(R.drawable.lifestyle_todo_completed_bg)
            binding.todoItemButton.setTextColor(context.getColor(ResourceR.color.lib_res_color_2AD181))
            binding.todoItemButton.text = context.getString(R.string.lifestyle_todo_complete)
        } else {
            if (todoTodayBean.type == "motion_circle") {
                binding.rootLayout.setBackgroundResource(ResourceR.drawable.lib_res_shape_radius_12_e6f9f0)
            } else {
                binding.rootLayout.setBackgroundResource(ResourceR.drawable.lib_res_shape_radius_12_e6f9f0)
            }
            binding.todoItemButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, ResourceR.drawable.lib_res_round_arrow_next),
                null
            )
            binding.todoItemName.setTextColor(context.getColor(ResourceR.color.lib_res_color_D9000000))
            // Only open "motion_circle" rows get the 82b1ff half-round button; every other open
            // type uses the 2ad181 one.
            if (todoTodayBean.type == "motion_circle") {
                binding.todoItemButton.setBackgroundResource(ResourceR.drawable.lib_res_half_round_82b1ff)
            } else {
                binding.todoItemButton.setBackgroundResource(ResourceR.drawable.lib_res_half_round_2ad181)
            }
            binding.todoItemButton.setTextColor(-0x1)
            if (todoTodayBean.type == "motion_circle") {
                binding.todoItemButton.text = getActionLabel("motion_circle")
            } else {
                binding.todoItemButton.text = getActionLabel(todoTodayBean.type)
            }
        }
        // Each bind replaces the previous listener with one that captures this bean and position.
        // A completed item, or a null listener, makes the click do nothing.
        binding.rootLayout.setOnClickListener(View.OnClickListener { v: View? ->
            listener?.let {
                if (!todoTodayBean.isCompleted) {
                    it.onItemClick(todoTodayBean, position)
                }
            }
        })
    }
}
