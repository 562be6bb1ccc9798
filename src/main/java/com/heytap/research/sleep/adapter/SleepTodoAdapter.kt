package com.heytap.research.sleep.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepTodoDailyBean
import com.heytap.research.sleep.bean.SleepTodoItemBean
import com.heytap.research.sleep.databinding.SleepTodoListLayoutBinding

class SleepTodoAdapter(context: Context, items: ObservableArrayList<SleepTodoDailyBean>) :
    BaseBindAdapter<SleepTodoDailyBean, SleepTodoListLayoutBinding>(context, items) {

    interface TodoActionListener {
        fun onTodoAction(itemBean: SleepTodoItemBean?, position: Int)
    }

    private var mTodoActionListener: TodoActionListener? = null

    fun setMTodoActionListener(clickListener: TodoActionListener?) {
        mTodoActionListener = clickListener
    }

    /**
     * The nested click callback reads this getter at tap time, so a listener set after binding
     * still takes effect.
     */
    val todoActionListener: TodoActionListener? get() = mTodoActionListener
    override fun bindItem(binding: SleepTodoListLayoutBinding?, item: SleepTodoDailyBean?, position: Int) {
        if (binding != null && item != null) {
            // A day whose task list is null or empty skips the whole block, so the nested list is
            // not rebuilt; an existing nested list is emptied instead.
            if (item.taskDayList?.isNotEmpty() == true) {
                // A rebound card keeps its nested adapter, so only the data is replaced and no
                // second adapter is built.
                if (binding.recyclerView.adapter is TodoListAdapter) {
                    val todoListAdapter = binding.recyclerView.adapter as TodoListAdapter
                    todoListAdapter.replaceData(item.taskDayList)
                } else {
                    val todoObservableList = ObservableArrayList<SleepTodoItemBean>()
                    if (item.taskDayList?.isNotEmpty() == true) {
                        todoObservableList.addAll(item.taskDayList!!)
                    }
                    val todoListAdapter = TodoListAdapter(context, todoObservableList)
                    todoListAdapter.setItemClickListener(object : BaseBindAdapter.OnItemClickListener<SleepTodoItemBean> {
                        override fun onItemClick(itemBean: SleepTodoItemBean?, position: Int) {
                            // position is the index inside the day's task list, not the position
                            // of the day card.
                            todoActionListener?.onTodoAction(itemBean, position)
                        }
                    })
                    binding.recyclerView.layoutManager = LinearLayoutManager(context)
                    // Turned off so the inner list does not take part in nested scrolling, and
                    // scroll gestures are left to the outer list.
                    binding.recyclerView.isNestedScrollingEnabled = false
                    binding.recyclerView.itemAnimator = null
                    // Adds the divider only when the view carries no decoration, so no second
                    // divider stacks up.
                    if (binding.recyclerView.itemDecorationCount == 0) {
                        binding.recyclerView.addItemDecoration(
                            LinearRecyclerViewDivider(
                                context,
                                0,
                                DisplayUtils.dp2px(16F),
                                0
                            )
                        )
                    }
                    binding.recyclerView.adapter = todoListAdapter
                    // Registered after the initial addAll, so that first fill raises no change
                    // event through this callback.
                    todoObservableList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(todoListAdapter))
                }
            } else if (binding.recyclerView.adapter is TodoListAdapter) {
                (binding.recyclerView.adapter as TodoListAdapter).replaceData(ArrayList<SleepTodoItemBean>())
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_todo_list_layout
    }
}
