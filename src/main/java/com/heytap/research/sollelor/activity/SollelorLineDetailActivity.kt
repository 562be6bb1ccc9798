/*
 * Shows hourly blood pressure statistics for the stored project. setupViews reads the project, and
 * initData asks the view model for its statistics. initViews2 observes the result, and
 * onHbpStatisticsChanged redraws everything on each emission: a 24-slot bar chart, the hours with
 * non-zero counts, the top time points in a collapsible tip, and the followed events. Expanding
 * the tip scrolls the page to the bottom so the revealed text is visible.
 */
package com.heytap.research.sollelor.activity

import binding.BR
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.common.bean.BarChartBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.HbpPeriodsStatisticsBean
import com.heytap.research.sollelor.databinding.SollelorActivityLineDetailBinding
import com.heytap.research.sollelor.databinding.SollelorFocuOnEventsBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorLineDetailViewModel
import com.heytap.research.resource.R as ResR
import storage.SpHelper

class SollelorLineDetailActivity : BaseMvvmActivity<SollelorActivityLineDetailBinding, SollelorLineDetailViewModel>() {
    /**
     * Null when no project is stored; then initData issues no query.
     */
    private var project: ProjectBean? = null

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getViewModelClass(): Class<*> {
        return SollelorLineDetailViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SollelorViewModelFactory.getInstance(application)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return getString(R.string.sollelor_diurnal_bp_fluctuations)
    }

    override fun afterInit() {
        // The listener reports the expanded state after a toggle.
        binding.tipsText.setOnCollapseListener {
            onCollapseChanged(it)
        }
    }

    override fun setupViews() {
        project =
            SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.sollelor_activity_line_detail
    }

    override fun initData() {
        project?.apply {
            viewModel.queryPeriodsStatistics(projectId)
        }
    }

    override fun initViews2() {
        viewModel.getStatisticsLiveData().observe(this) {
            onHbpStatisticsChanged(it)
        }

    }

    private fun onHbpStatisticsChanged(bean: HbpPeriodsStatisticsBean?) {

        // The safe-call chain treats a null bean, a null list and an empty list alike: show the
        // no-data tip and hide the chart.
        if (bean?.hbpStatistics.isNullOrEmpty()) {
            binding.noDataTip.visibility = View.VISIBLE
            binding.periodsChart.visibility = View.GONE
        } else {
            binding.noDataTip.visibility = View.GONE
            binding.periodsChart.visibility = View.VISIBLE
        }
        // Runs in every case, so the chart and tip text are rebuilt even when there is no data.
        updateBarChart(bean)
        // Any non-null list shows the high-time row, but its text is null unless
        // buildTimePointsText finds 24 values with at least one non-zero.
        bean?.hbpStatistics?.let {
            binding.highTimeTitle.visibility = View.VISIBLE
            binding.highTimeValue.visibility = View.VISIBLE
            binding.highTimeValue.text = buildTimePointsText(it)
        }
        bean?.topThreeFocusEvents?.let { events ->
            // Event code 5 has no display name and is left out
            if (events.isNotEmpty() && !(events.size == 1 && events.first() == 5)) {
                val list = events.filterNot { item -> 5 == item }
                if (list.isNotEmpty()) {
                    binding.followEventsLabel.visibility = View.VISIBLE
                    binding.followEventsLayout.visibility = View.VISIBLE
                    // Clears views from earlier emissions so repeated updates do not stack
                    // duplicates.
                    binding.followEventsLayout.removeAllViews()
                    addFocusEventViews(list)
                }
            } else {
                binding.followEventsLabel.visibility = View.GONE
                binding.followEventsLayout.visibility = View.GONE
            }
        }
    }

    private fun addFocusEventViews(events: List<Int>) {
        events.forEach {
            // Not attached on inflate; the root is added explicitly below.
            val viewBinding = SollelorFocuOnEventsBinding.inflate(LayoutInflater.from(this), binding.followEventsLayout, false)
            // Code 5 is already filtered out; any other unmatched code still adds a view with
            // empty text.
            viewBinding.focusOnEventsView.text = when (it) {
                1 -> getString(R.string.sollelor_follow_events_name_1)
                2 -> getString(R.string.sollelor_follow_events_name_2)
                3 -> getString(R.string.sollelor_follow_events_name_3)
                4 -> getString(R.string.sollelor_follow_events_name_4)
                6 -> getString(R.string.sollelor_follow_events_name_6)
                else -> ""
            }
            binding.followEventsLayout.addView(viewBinding.root)
        }
    }

    private fun updateBarChart(bean: HbpPeriodsStatisticsBean?) {
        // Fixes the axis at 24 hourly slots with a label every 6.
        binding.periodsChart.setAxisXMaximumNum(24)
        binding.periodsChart.setAxisXInterval(6)
        val chartData = mutableListOf<BarChartBean>()
        val statistics =
            bean?.hbpStatistics?.let { EmptyCheckUtils.nullIfEmptyList(it) }
        val hasData = statistics != null
        if (statistics != null) {
            // One bar per value, labelled by its 1-based index, so index 0 becomes "1"; each value
            // is converted to Float via Number.
            statistics.forEachIndexed { index, value ->
                val item = BarChartBean("${index + 1}")
                item.childBars = mutableListOf(
                    BarChartBean.ChildBar(
                        (value as Number).toFloat(),
                        getColor(ResR.color.lib_res_color_F99191),
                        getColor(ResR.color.lib_res_color_F99191),
                        null
                    )
                )
                chartData.add(item)
            }
        } else {
            (1..24).forEach {
                chartData.add(BarChartBean("$it"))
            }
        }
        binding.periodsChart.setHasData(hasData)
        binding.periodsChart.setChartData(chartData)
        val times = StringBuilder()
        // Joins the top time points with "、", so [8, 14] gives "8、14"; a null or empty list leaves
        // the placeholder empty.
        bean?.topThreeTimePoints?.let { points ->
            EmptyCheckUtils.nullIfEmptyList(points)?.forEachIndexed { index, timePoint ->
                if (0 == index) {
                    times.append("$timePoint")
                } else {
                    times.append("、$timePoint")
                }
            }
        }
        binding.tipsText.setOriginalText(
            getString(R.string.sollelor_focus_time_period_statistics_tip, times)
        )
    }

    // Lists the hours (1-based) whose count is non-zero; expects one value per hour of the day
    private fun buildTimePointsText(hourlyData: List<Int>): SpannableStringBuilder? {
        // Any length other than 24 yields null, so no hour labels are produced.
        if (hourlyData.size != 24) return null

        // Turns indices into 1-based hours; a non-zero value at index 1 and at index 23 gives [2,
        // 24].
        val timePoints = hourlyData.mapIndexedNotNull { index, value ->
            if (value != 0) index + 1 else null
        }

        if (timePoints.isEmpty()) return null

        val spannableBuilder = SpannableStringBuilder()
        timePoints.forEachIndexed { index, item ->
            if (index > 0) {
                spannableBuilder.append("、")
            }
            // Each hour is formatted through the sollelor_time_point string resource.
            spannableBuilder.append(activityContext.getString(R.string.sollelor_time_point, item))

        }
        return spannableBuilder
    }

    private fun onCollapseChanged(isExpanded: Boolean) {
        // Collapsing does not scroll; only expanding does.
        if (isExpanded) {
            // Posted so the scroll runs after the current callback returns, once the full text
            // has been laid out.
            binding.scrollView.post {
                scrollToBottom()
            }
        }
    }

    private fun scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
