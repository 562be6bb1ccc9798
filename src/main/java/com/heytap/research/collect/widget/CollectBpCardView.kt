/*
 * Card view that shows a blood-pressure bar chart and opens the blood-pressure detail screen. Its
 * layout is inflated through data binding and attached to the view itself. The "more" control gets
 * a debounced click listener that reads the selected project from SpHelper and routes with its id.
 * setBpChartData fixes the axis size and target values before handing the bars to the chart.
 */
package com.heytap.research.collect.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.collect.R
import com.heytap.research.collect.databinding.CollectBpCardLayoutBinding
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.bean.HealthCardBean
import com.heytap.research.common.bean.ProjectBean
import storage.SpHelper
import app.track.CommonProjectRouter

class CollectBpCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: CollectBpCardLayoutBinding? = null

    init {
        binding = DataBindingUtil.inflate<CollectBpCardLayoutBinding>(
                LayoutInflater.from(context),
                R.layout.collect_bp_card_layout,
                this@CollectBpCardView,
                true)
        // Each card gets its own listener instance, so the debounce state is per card.
        binding?.dataMore?.setOnClickListener(ClickDebounceListener())
    }

    /**
     * Drops a repeat click on the same view within 1000 ms of the last accepted click. Example:
     * accepted at 5000 ms, a click at 5600 ms is dropped (600 < 1000), and a click at 6100 ms is
     * accepted (1100). Dropped clicks do not move the window.
     */
    class ClickDebounceListener : View.OnClickListener {
        private var lastClickTime: Long = 0
        private var lastClickView: View? = null

        override fun onClick(view: View) {
            val clickTime = System.currentTimeMillis()
            val timeInterval = clickTime - lastClickTime

            // lastClickTime starts at 0, so the first click is always accepted; a click on a
            // different view is accepted whatever the interval.
            if (lastClickTime != 0L && timeInterval < 1000L && lastClickView === view) {
                Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/collect/widget/CollectBpCardView\$1")
                return
            }

            lastClickTime = clickTime
            lastClickView = view

            val projectBean: ProjectBean? = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
            val validData = HealthCardBean()
            // With no stored project the detail screen is opened with projectId 0.
            validData.projectId = projectBean?.projectId ?: 0
            CommonProjectRouter.openBpDetailByDevice(validData)
        }
    }

    /**
     * Axis maximum and targets are set before the data on every call, so the chart is configured
     * before it receives the bars.
     */
    fun setBpChartData(bpStatics: List<BpBarChartBean>) {
        binding?.dayChart?.setAxisXMaximumNum(7)
        binding?.dayChart?.setTargetValues(135f, 85f)
        binding?.dayChart?.setChartData(bpStatics)
    }

}
