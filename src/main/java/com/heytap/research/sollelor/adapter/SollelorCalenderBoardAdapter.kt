/*
 * Renders calendar-board cells, showing each CalenderBoardBean's show text in a style chosen by
 * its type value. The adapter holds no selection of its own, so a change in a cell's look comes
 * from changing its type and rebinding. Taps go to the inherited listener, and a repeat tap on the
 * same view within one second is dropped.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.CalenderBoardBean
import com.heytap.research.sollelor.databinding.SollelorItemCalendarBoardBinding
import com.heytap.research.resource.R as ResR

class SollelorCalenderBoardAdapter(context: Context, items: ObservableArrayList<CalenderBoardBean?>) :
    BaseBindAdapter<CalenderBoardBean, SollelorItemCalendarBoardBinding?>(
        context,
        items
    ) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sollelor_item_calendar_board
    }

    override fun bindItem(binding: SollelorItemCalendarBoardBinding?, item: CalenderBoardBean?, position: Int) {
        binding?.tvDate?.text = item?.show
        // Type 4 gives grey 12sp text with no background. Type 3 gives green text with a green
        // outline, and type 1 gives light text on a solid green fill. Type 5 gives green text with
        // no background. A null item or any other type gives grey 14sp text with no background.
        when (item?.type) {
            4 -> {
                binding?.tvDate?.setTextColor(context.getColor(ResR.color.lib_res_color_8C000000))
                // The background is cleared explicitly, because a recycled cell may still carry an
                // outline or fill from an earlier type.
                binding?.tvDate?.background = null
                binding?.tvDate?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
            3 -> {
                binding?.tvDate?.setTextColor(context.getColor(ResR.color.lib_res_color_2AD081))
                binding?.tvDate?.setBackgroundResource(R.drawable.sollelor_shape_radius_16_stroke_2ad181)
                binding?.tvDate?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            }
            1 -> {
                binding?.tvDate?.setTextColor(context.getColor(ResR.color.lib_res_color_D9FFFFFF))
                binding?.tvDate?.setBackgroundResource(R.drawable.sollelor_shape_radius_16_solid_2ad181)
                binding?.tvDate?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            5 -> {
                binding?.tvDate?.setTextColor(context.getColor(ResR.color.lib_res_color_2AD081))
                binding?.tvDate?.background = null
                binding?.tvDate?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            else -> {
                binding?.tvDate?.setTextColor(context.getColor(ResR.color.lib_res_color_8C000000))
                binding?.tvDate?.background = null
                binding?.tvDate?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
        // A new listener object is created on every bind, so the debounce time and view start
        // fresh each time the cell is rebound.
        binding?.root?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignore a repeated click on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // A tap passes when no earlier tap is recorded, when 1000 ms or more have passed,
                // or when the tap comes from a different view.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/adapter/SollelorCalenderBoardAdapter\$onBindItem\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The item passed on may be null, and position is the value captured when the cell
                // was bound.
                if (listener != null) {
                    listener.onItemClick(item, position)
                }
            }
        })
    }
}
