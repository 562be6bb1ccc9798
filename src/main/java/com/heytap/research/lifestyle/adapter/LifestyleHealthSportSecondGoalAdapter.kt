/*
 * Binds second-level sport goal rows, showing a value, a name, a unit and a type icon. Like the
 * first-level adapter, it highlights selectedPosition and reports that row to the listener during
 * binding. Taps go through onItemClick, which shows a toast and drops the click when adjustable is
 * false.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.HealthSportSecondGoalInfoBean
import com.heytap.research.lifestyle.databinding.LifestyleItemSportSecondGoalAdapterBinding

/**
 *<pre>
 *     desc   : 运动目标页面页面
 *</pre>
 */
class LifestyleHealthSportSecondGoalAdapter(
    context: Context?,
    items: ObservableArrayList<HealthSportSecondGoalInfoBean>
) : BaseBindAdapter<HealthSportSecondGoalInfoBean, LifestyleItemSportSecondGoalAdapterBinding>(
    context, items
) {

    /**
     * 选择的item，默认全部取消选择
     */
    var selectedPosition: Int = -1

    /**
     * 是否允许调整 默认可以调整
     * true   可以点击
     * false  不可点击
     */
    var adjustable: Boolean = true

    override fun getLayoutId(viewType: Int) = R.layout.lifestyle_item_sport_second_goal_adapter

    override fun bindItem(
        binding: LifestyleItemSportSecondGoalAdapterBinding,
        item: HealthSportSecondGoalInfoBean,
        position: Int
    ) {
        binding.valueTv.text = item.value.toString()
        binding.nameTv.text = item.name
        binding.unitTv.text = item.unit
        // item.resId is used as the icon's background resource, not as its image.
        binding.typeIv.setBackgroundResource(item.resId)
        binding.root.setOnClickListener { view -> onItemClick(item, position, view) }
        // isSelected is set on every bind, so a recycled row loses its old highlight.
        binding.root.isSelected = position == selectedPosition
        // This bind-time call goes to the listener directly and skips the adjustable check, so the
        // selected item is reported even when adjusting is turned off.
        if (position == selectedPosition) {
            listener?.onItemClick(item, position)
        }
    }

    private fun onItemClick(item: HealthSportSecondGoalInfoBean, position: Int, view: View) {
        // When adjustable is false, a tap shows only the adjust tip toast, and the listener is
        // never called.
        if (!adjustable) {
            ToastUtils.showLongToast(context.getString(R.string.lifestyle_health_sport_goal_adjust_tip))
            return
        }
        listener?.onItemClick(item, position)
    }
}
