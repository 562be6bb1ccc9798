/*
 * Shows a seven-day blood-pressure bar chart and opens a blood-pressure detail page when the value
 * text is tapped. Callers push data through setBpChartData, which reconfigures the chart on every
 * call before setting the data. The click handler reads the currently selected project from shared
 * preferences and passes its id, or 0 when none is stored, to the router. Repeated taps on the
 * same view within one second are dropped.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.track.CommonProjectRouter
import com.heytap.research.common.bean.HealthCardBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorBpCardLayoutBinding
import storage.SpHelper

/**
 * 血压卡片视图：展示七天血压柱状图，点击数值区域时按当前选中的项目跳转。
 */
class SollelorBpCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The binding is nullable, and every use goes through safe calls.
     */
    private var binding: SollelorBpCardLayoutBinding? =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_bp_card_layout,
            this,
            true
        )

    /**
     * The axis size and target values are reapplied on each call; 135/85 here match the targets
     * used by the weekly record card.
     */
    fun setBpChartData(bpStatics: List<BpBarChartBean>) {
        binding?.barChart?.setAxisXMaximumNum(7)
        binding?.barChart?.setTargetValues(
            135f,
            85f
        )
        binding?.barChart?.setChartData(bpStatics)
    }

    /**
     * This runs after the binding initializer above, so the click listener is attached to the
     * inflated value text.
     */
    init {
        binding?.valueText?.setOnClickListener(ClickDebounceListener())
    }

    // 同一视图 1 秒内的重复点击会被忽略
    private class ClickDebounceListener : View.OnClickListener {
        /**
         * The listener is created once in init, so its state persists across every click on the
         * view.
         */
        private var lastClickTime: Long = 0
        private var lastView: View? = null
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // The first click always passes because lastClickTime starts at 0. For example, a
            // click at t and another on the same view at t+600 ms is dropped, while one at t+1200
            // ms passes. Dropped clicks do not update lastClickTime, so the window counts from the
            // last accepted click.
            if (lastClickTime != 0L && now - lastClickTime < 1000) {
                if (lastView === v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SollelorBpCardView\$1")
                    return
                }
            }
            lastClickTime = now
            lastView = v
            // When no selected project is stored, projectId falls back to 0.
            val projectBean = SpHelper.getObject(
                "common_selectedProject",
                ProjectBean::class.java
            )
            val bean = HealthCardBean()
            bean.projectId = projectBean?.projectId ?: 0
            CommonProjectRouter.openBpDetailByDevice(bean)
        }
    }
}
