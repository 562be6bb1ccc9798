package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.view.chart.BpDetailBarChart
import com.heytap.research.sollelor.R

/**
 * The completion stage's result of the home monitoring: the average blood pressure (its analysis
 * is the page's own line), the blood pressure bars of the monitoring days, the reward and continue buttons.
 */
class DetectFinishView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.sollelor_detect_finish_view, this, true)
    }

    fun setBpData(systolic: Int, diastolic: Int, analysisContent: String?) {
        findViewById<TextView>(R.id.tv_detect_bp_value).text = context.getString(R.string.sollelor_bp_value, systolic, diastolic)
    }

    @Suppress("UNCHECKED_CAST")
    fun setBpStatics(bpStatics: List<*>) {
        findViewById<BpDetailBarChart>(R.id.detect_bp_chart).apply { setAxisXMaximumNum(7) }
            .setChartData(bpStatics as List<BpBarChartBean>)
    }
}
