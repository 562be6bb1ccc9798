/*
 * Bridges an ObservableList to a RecyclerView adapter. Once the returned callback is added to a
 * list, it turns each list change event into the matching notify call on the adapter it was given,
 * so only the affected rows are rebound where a range is known.
 */
package com.heytap.research.common.utils

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

abstract class ObservableListUtil {
    companion object {

        /**
         * 创建一个用于响应列表变化的回调
         *
         * @return 返回一个OnListChangedCallback实例，用于响应列表的变化
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createListChangedCallback(adapter: RecyclerView.Adapter<*>): ObservableList.OnListChangedCallback<Nothing> {
            // The cast to OnListChangedCallback<Nothing> only changes the compile-time type.
            // Generics are erased at runtime, so no check happens and the object is unchanged.
            return object : ObservableList.OnListChangedCallback<ObservableList<*>?>() {
                /**
                 * This event carries no positions, so the only possible notification is a full
                 * data-set refresh.
                 */
                override fun onChanged(sender: ObservableList<*>?) {
                    // 处理列表变化的逻辑，通知适配器刷新
                    adapter.notifyDataSetChanged()
                }

                override fun onItemRangeChanged(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
                    // 处理列表中元素范围变化的逻辑，通知适配器刷新指定范围内的元素
                    adapter.notifyItemRangeChanged(positionStart, itemCount)
                }

                override fun onItemRangeInserted(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
                    // 处理列表中元素范围插入的逻辑，通知适配器插入指定范围内的元素
                    adapter.notifyItemRangeInserted(positionStart, itemCount)
                }

                /**
                 * notifyItemMoved can describe only a single item, which is why a move of several
                 * items needs the full refresh below.
                 */
                override fun onItemRangeMoved(sender: ObservableList<*>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                    // 处理列表中元素范围移动的逻辑，根据移动的元素数量选择合适的处理方式
                    if (itemCount == 1) {
                        // 如果只有一个元素被移动，使用notifyItemMoved方法通知适配器移动元素
                        adapter.notifyItemMoved(fromPosition, toPosition)
                    } else {
                        // 如果有多个元素被移动，使用notifyDataSetChanged方法通知适配器整个列表发生变化
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onItemRangeRemoved(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
                    // 处理列表中元素范围移除的逻辑，通知适配器移除指定范围内的元素
                    adapter.notifyItemRangeRemoved(positionStart, itemCount)
                }
            } as ObservableList.OnListChangedCallback<Nothing>
        }

    }
}
