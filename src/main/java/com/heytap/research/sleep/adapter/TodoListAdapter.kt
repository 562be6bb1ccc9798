/*
 * Binds one task row: an optional tag, a title cut to 10 characters, and an optional description
 * cut to 16. It also binds an action button whose label, colours and enabled state come from the
 * numeric taskStatus. Button taps pass a one-second debounce and then go to the base adapter's
 * listener with the task and its row position. replaceData is how SleepTodoAdapter refreshes a
 * day's list: it clears and refills items in place and does not swap in a new list object.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.resource.R.color
import com.heytap.research.resource.R.drawable
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepTodoItemBean
import com.heytap.research.sleep.databinding.SleepTodoListItemLayoutBinding

class TodoListAdapter(context: Context,items: ObservableArrayList<SleepTodoItemBean>) :
    BaseBindAdapter<SleepTodoItemBean, SleepTodoListItemLayoutBinding?>(context, items) {
    /**
     * Cuts text longer than maxLength and appends three dots, so the result can be maxLength + 3
     * characters long. With maxLength 10, a 12-character title gives its first 10 characters plus
     * "...", 13 in all. Null or empty input gives an empty string.
     */
    private fun ellipsizeText(originText: String?, maxLength: Int): String {
        if (originText == null || originText.isEmpty()) {
            return ""
        }
        var displayText = originText
        if (displayText.length > maxLength) {
            displayText = originText.substring(0, maxLength)
            displayText += "..."
        }
        return displayText
    }

    //刷新任务状态
    private fun updateButtonState(binding: SleepTodoListItemLayoutBinding, itemBean: SleepTodoItemBean) {
        // Statuses 1 and 4 disable the button, while 2 and 3 leave it enabled. Statuses 1, 3 and 4
        // share the grey-text style with the complete background and differ only in label. Status
        // 2 uses white text with a green drawable colour. Any other status only logs an error and
        // leaves the button as the previous bind set it.
        when (itemBean.taskStatus) {
            1 -> {
                binding.actionButton.text = context.getString(R.string.sleep_todo_expire)
                binding.actionButton.setDrawableColor(context.getColor(color.lib_res_transparent))
                binding.actionButton.setTextColor(context.getColor(color.lib_res_color_4D000000))
                binding.actionButton.background = ContextCompat.getDrawable(
                    context,
                    drawable.lib_res_todo_complete_button_bg
                )
                binding.actionButton.isEnabled = false
            }
            2 -> {
                binding.actionButton.setText(context.getString(R.string.sleep_todo_none))
                binding.actionButton.setTextColor(context.getColor(color.lib_res_color_FFFFFF))
                binding.actionButton.setDrawableColor(context.getColor(color.lib_res_color_2AD181))
                // Clears the background that statuses 1, 3 and 4 set, since a rebound row may
                // still carry it.
                binding.actionButton.background = null
                binding.actionButton.isEnabled = true
            }
            3 -> {
                binding.actionButton.setText(context.getString(R.string.sleep_todo_completed))
                binding.actionButton.setDrawableColor(context.getColor(color.lib_res_transparent))
                binding.actionButton.setTextColor(context.getColor(color.lib_res_color_4D000000))
                binding.actionButton.background = ContextCompat.getDrawable(
                    context,
                    drawable.lib_res_todo_complete_button_bg
                )
                binding.actionButton.isEnabled = true
            }
            4 -> {
                binding.actionButton.text = context.getString(R.string.sleep_todo_unlock)
                binding.actionButton.setDrawableColor(context.getColor(color.lib_res_transparent))
                binding.actionButton.setTextColor(context.getColor(color.lib_res_color_4D000000))
                binding.actionButton.background = ContextCompat.getDrawable(
                    context,
                    drawable.lib_res_todo_complete_button_bg
                )
                binding.actionButton.isEnabled = false
            }
            else -> LogUtils.logErrorWithTag("SleepTodo", "\u5f85\u529e\u4efb\u52a1\u72b6\u6001\u5f02\u5e38")
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_todo_list_item_layout
    }

    override fun bindItem(binding: SleepTodoListItemLayoutBinding?, itemBean: SleepTodoItemBean?, position: Int) {
        if(binding != null && itemBean != null) {
            // isNullOrEmpty treats null and empty tags alike and hides the label. The other branch
            // sets VISIBLE again because a rebound row may have been hidden.
            if (itemBean.taskTag.isNullOrEmpty()) {
                binding.typeText.visibility = View.GONE
            } else {
                binding.typeText.visibility = View.VISIBLE
                binding.typeText.text = itemBean.taskTag
            }

            //状态
            updateButtonState(binding, itemBean)
            //标题
            binding.titleText.text = ellipsizeText(itemBean.taskInstanceName, 10)
            if (itemBean.description.isNullOrEmpty()) {
                binding.descriptionText.visibility = View.GONE
            } else {
                binding.descriptionText.visibility = View.VISIBLE
                //描述
                binding.descriptionText.text = ellipsizeText(itemBean.description, 16)
            }

            // The listener captures itemBean and position from this bind and reports them as they
            // were at bind time.
            binding.actionButton.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                private var lastClickView: View? = null

                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // 1 秒内对同一视图的重复点击不响应
                    if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/adapter/TodoListAdapter\$onBindItem\$1"
                        )
                        return
                    }
                    // Only accepted taps move the window. Taps at 0, 700 and 1200 ms fire at 0 and
                    // 1200.
                    lastClickTime = currentTimeMillis
                    lastClickView = v
                    // listener comes from the base adapter and is set through
                    // setItemClickListener, as SleepTodoAdapter does; when it is null, the tap
                    // goes nowhere.
                    listener?.onItemClick(itemBean, position)
                }

            })
        }
    }

    /**
     * 更新数据源
     */
    fun replaceData(newDataList: List<SleepTodoItemBean>?) {
        // Clears first, so null or an empty list leaves no rows and no old tasks stay behind.
        items.clear()
        if ((newDataList != null) && newDataList.isNotEmpty()) {
            items.addAll(newDataList)
        }
    }
}
