/*
 * Shows a sleep evaluation's dimensional analysis as a radar chart of every dimension present and
 * a list of only the weaker ones. The layout is inflated into this LinearLayout once in init.
 * setSixDimensionData hands the analysis bean to fillDimensionItems, which names each item and
 * puts it into the chart list, the weak list or both. Chart values and weakness checks both come
 * from parseScore.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.chart.RadarChart
import com.heytap.research.sleep.R
import com.heytap.research.sleep.adapter.SleepInterpretAdapter
import com.heytap.research.sleep.bean.SleepEvaluationReportBean
import com.heytap.research.sleep.databinding.SleepSixDimensionInterpretLayoutBinding

/**
 * 睡眠六维度评分框架
 */
class SleepSixDimensionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * setSixDimensionData checks this for null before use.
     */
    private var binding: SleepSixDimensionInterpretLayoutBinding? = null

    init {
        // With attachToRoot true, the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sleep_six_dimension_interpret_layout,
            this,
            true
        )
        orientation = VERTICAL
    }

    /**
     * Turns a decimal fraction into a whole percentage that is truncated, not rounded: "0.755"
     * gives 75. Input that StringUtils.isDecimal rejects scores 0.
     */
    private fun parseScore(score: String?): Int {
        return if (StringUtils.isDecimal(score)) (score!!.toFloat() * 100).toInt() else 0
    }

    /**
     * Mutates each item, setting dimensionName and a title made of the name followed by the
     * description. Items are added to interpretList in a fixed order (experience, habits,
     * cognition, environment, day function, emotional state), which sets the order of the radar
     * axes.
     */
    private fun fillDimensionItems(
        interpretList: MutableList<SleepEvaluationReportBean.DimensionAnalysisItem>,
        badList: ObservableArrayList<SleepEvaluationReportBean.DimensionAnalysisItem>,
        dimensionalAnalysis: SleepEvaluationReportBean.DimensionalAnalysis,
    ) {
        dimensionalAnalysis.sleepExperience?.also {
            it.dimensionName = context.getString(R.string.sleep_dimension_feeling)
            it.title = String.format("%s%s", it.dimensionName, it.description)
            interpretList.add(it)
            // Sleep experience is weak below 75: "0.8" gives 80 and is not listed. The next four
            // dimensions are weak below 100, so "0.8" there is listed.
            if (parseScore(it.score) < 75) {
                badList.add(it)
            }
        }
        dimensionalAnalysis.sleepHabits?.also {
            it.dimensionName = context.getString(R.string.sleep_dimension_habit)
            it.title = String.format("%s%s", it.dimensionName, it.description)
            interpretList.add(it)
            if (parseScore(it.score) < 100) {
                badList.add(it)
            }
        }
        dimensionalAnalysis.sleepCognition?.also {
            it.dimensionName = context.getString(R.string.sleep_dimension_cognition)
            it.title = String.format("%s%s", it.dimensionName, it.description)
            interpretList.add(it)
            if (parseScore(it.score) < 100) {
                badList.add(it)
            }
        }
        dimensionalAnalysis.sleepEnvironment?.also {
            it.dimensionName = context.getString(R.string.sleep_dimension_environment)
            it.title = String.format("%s%s", it.dimensionName, it.description)
            interpretList.add(it)
            if (parseScore(it.score) < 100) {
                badList.add(it)
            }
        }
        dimensionalAnalysis.daytimeFunction?.also {
            it.dimensionName = context.getString(R.string.sleep_dimension_day_function)
            it.title = String.format("%s%s", it.dimensionName, it.description)
            interpretList.add(it)
            if (parseScore(it.score) < 100) {
                badList.add(it)
            }
        }
        // Emotional state goes into the chart only and never into the weak list.
        dimensionalAnalysis.emotionalState?.also {
            it.dimensionName = context.getString(R.string.sleep_dimension_emotion)
            it.title = String.format("%s%s", it.dimensionName, it.description)
            interpretList.add(it)
        }
        // The two deep-emotion items go only into the weak list, titled by their description
        // alone, and only when one exists; they get no dimensionName and no chart axis.
        dimensionalAnalysis.depressiveCbtiDeepEmotions?.also { item ->
            if (!item.description.isNullOrEmpty()) {
                item.title = item.description
                badList.add(item)
            }
        }
        dimensionalAnalysis.anxietyCbtiDeepEmotions?.also { item ->
            if (!item.description.isNullOrEmpty()) {
                item.title = item.description
                badList.add(item)
            }
        }
    }

    /**
     * 设置六维度数据，雷达图展示全部维度，列表只展示较差的维度
     */
    fun setSixDimensionData(dimensionalAnalysis: SleepEvaluationReportBean.DimensionalAnalysis?) {
        // The two exits below hide the view, and data to show makes it visible again.
        if (context == null || binding == null) {
            // Visibility is left unchanged on this path.
            LogUtils.logError("SleepSixDimensionView not init")
            return
        }
        if (dimensionalAnalysis == null) {
            visibility = GONE
            LogUtils.logError("setSixDimensionData error: 数据为null")
            return
        }
        val interpretList: MutableList<SleepEvaluationReportBean.DimensionAnalysisItem> = ArrayList()
        val badList = ObservableArrayList<SleepEvaluationReportBean.DimensionAnalysisItem>()
        fillDimensionItems(interpretList, badList, dimensionalAnalysis)
        // Deep-emotion items alone still leave interpretList empty, so the view is hidden in that
        // case.
        if (interpretList.isEmpty()) {
            visibility = GONE
            LogUtils.logError("setSixDimensionData error: 数据为empty")
            return
        }
        visibility = VISIBLE
        val adapterList = ArrayList<RadarChart.RadarChartBean>()
        // Chart points follow interpretList order, each with its percentage score.
        interpretList.forEach {
            adapterList.add(RadarChart.RadarChartBean(it.dimensionName, parseScore(it.score)))
        }
        binding?.apply {
            radarChart?.setData(adapterList)
            this.interpretList?.apply {
                this.layoutManager = LinearLayoutManager(this@SleepSixDimensionView.context)
                this.addItemDecoration(
                    LinearRecyclerViewDivider(
                        this@SleepSixDimensionView.context, 0, DisplayUtils.dp2px(16f), 0
                    )
                )
                // The list is given badList only, so dimensions at or above their threshold appear
                // in the chart alone.
                val adapter = SleepInterpretAdapter(this@SleepSixDimensionView.context, badList)
                this.adapter = adapter
            }
        }
    }

}
