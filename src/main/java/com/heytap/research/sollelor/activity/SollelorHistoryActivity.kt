/*
 * Shows the selected project's bp readings as a bar chart, with one tab for the last seven days
 * and one for the last thirty. initData reads the stored project and loads the seven-day range.
 * Each load sends a start time, an end time and a range index (0 or 1) to
 * SollelorHistoryViewModel. initViews2 observes dailyBpEvent and periodBpEvent and redraws the
 * chart from whichever one emits. Switching tabs reuses the data already held in those LiveData
 * values and loads only when they are still empty.
 */
package com.heytap.research.sollelor.activity

import binding.BR
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.R
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.sollelor.databinding.SollelorActivityHistoryBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHistoryViewModel
import storage.SpHelper

class SollelorHistoryActivity : BaseMvvmActivity<SollelorActivityHistoryBinding, SollelorHistoryViewModel>() {

    private var project: ProjectBean? = null
    /**
     * Index of the range whose load was last started (0 for seven days, 1 for thirty). onRetry
     * repeats that load. Switching to a tab that already has data does not change this value.
     */
    private var selectedTab = 0

    override fun getVariableId(): Int = BR.viewModel

    override fun getViewModelClass(): Class<SollelorHistoryViewModel> = SollelorHistoryViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SollelorViewModelFactory.getInstance(application)
    }

    override fun getLayoutId(): Int = R.layout.sollelor_activity_history

    override fun getTitleText(): String? {
        return getString(R.string.sollelor_bp_title)
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun setupViews() {
        super.setupViews()
        binding.bpChart.setAxisXMaximumNum(7)
        binding.bpChart.setTargetValues(85f, 135f)
        val tabs = arrayOf(getString(R.string.sollelor_last_seven_day), getString(R.string.sollelor_last_thirty_day))
        binding.bpHistoryTab.setTabData(tabs)
        binding.bpHistoryTab.setOnTabSelectListener { position ->
            onTabSelected(position)
        }
    }

    override fun initData() {
        super.initData()
        project = SpHelper.get(
                "common_selectedProject",
                ProjectBean::class.java) as ProjectBean?
        loadSevenDayHistory()
    }

    private fun onTabSelected(position: Int) {
        when (position) {
            0 -> {
                // The first visit to a tab starts a load; later visits redraw the value the view
                // model's LiveData already holds.
                if (viewModel.dailyBpEvent.value == null) {
                    loadSevenDayHistory()
                } else {
                    binding.bpChart.setChartData(viewModel.dailyBpEvent.value as List<BpBarChartBean>?)
                }
            }
            1 -> {
                if (viewModel.periodBpEvent.value == null) {
                    loadThirtyDayHistory()
                } else {
                    binding.bpChart.setChartData(viewModel.periodBpEvent.value as List<BpBarChartBean>?)
                }
            }
        }
    }

    override fun onRetry(target: LoadSirPlatform) {
        super.onRetry(target)
        showSuccess()
        // Retry picks the range from selectedTab, not from the tab currently shown.
        if (selectedTab == 0) {
            loadSevenDayHistory()
        } else {
            loadThirtyDayHistory()
        }
    }

    private fun loadSevenDayHistory() {
        val local = project
        // With no stored project nothing loads, and selectedTab keeps its previous value.
        if (local != null) {
            selectedTab = 0
            // 518400000 ms is 6 days, so the range begins at the start of the day six days ago and
            // covers 7 calendar days including today.
            val startTime = DateUtil.formatTime(DateUtil.getStartOfDay(System.currentTimeMillis()) - 518400000, "yyyy-MM-dd HH:mm:ss")
            val endTime = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            viewModel.loadBpDetail(local.projectId, startTime, endTime, 0)
        }
    }

    private fun loadThirtyDayHistory() {
        val local = project
        if (local != null) {
            selectedTab = 1
            // 2505600000 ms is 29 days, which gives 30 calendar days including today.
            val startTime = DateUtil.formatTime(DateUtil.getStartOfDay(System.currentTimeMillis()) - 2505600000, "yyyy-MM-dd HH:mm:ss")
            val endTime = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            viewModel.loadBpDetail(local.projectId, startTime, endTime, 1)
        }
    }

    override fun initViews2() {
        // Both observers draw into the same chart, so the chart shows whichever LiveData updated
        // last, whatever tab is selected.
        viewModel.dailyBpEvent.observe(this) { data ->
            data?.let { binding.bpChart.setChartData(it as List<BpBarChartBean>) }
        }
        viewModel.periodBpEvent.observe(this) { data ->
            data?.let { binding.bpChart.setChartData(it as List<BpBarChartBean>) }
        }
    }
}
