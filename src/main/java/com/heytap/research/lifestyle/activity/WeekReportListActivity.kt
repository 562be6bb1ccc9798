/*
 * Lists the stored project's weekly reports one month at a time. setupViews loads the project,
 * limits the month switch bar to the span from the join time to now, and binds an adapter to
 * viewModel.reportList, whose changes reach the adapter through a list-changed callback. initData
 * requests the selected month, and afterInit handles month switches and item clicks. Opening a
 * report remembers its row, and a later true event on the "lifestyle_read_week_report" bus marks
 * that row read and redraws it. Item-click wiring in afterInit needs the adapter from setupViews,
 * since the ?. call skips it while adapter is null.
 */
package com.heytap.research.lifestyle.activity

import binding.BR
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.DateSwitchBar
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.adapter.WeekReportListAdapter
import com.heytap.research.lifestyle.bean.WeekReportTimeBean
import com.heytap.research.lifestyle.databinding.LifestyleActivityWeekReportListBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.WeekReportListViewModel
import com.heytap.research.resource.R.string.lib_res_already_latest_data
import com.heytap.research.resource.R.string.lib_res_no_more_data
import com.jeremyliao.liveeventbus.LiveEventBus
import app.loadsir.PlaceholderBinder
import storage.SpHelper

class WeekReportListActivity : BaseMvvmActivity<LifestyleActivityWeekReportListBinding, WeekReportListViewModel>() {

    /**
     * Row of the last opened report, -1 until one is opened, and checked against the current list
     * size before use.
     */
    private var selectedPosition: Int = -1
    private var adapter: WeekReportListAdapter? = null
    /**
     * Lazy, so the callback is built only when first needed, after setupViews has assigned the
     * adapter that adapter!! requires.
     */
    private val listChangedCallback = lazy { ObservableListUtil.createListChangedCallback(adapter!!) }
    /**
     * Month shown in the list as yyyy-MM, starting at the current month and updated by the switch
     * bar.
     */
    private var selectedMonth: String = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM")
    private var project: ProjectBean? = null

    /**
     * Re-running initData requests the currently selected month again.
     */
    override fun onRetry(platformContext: LoadSirPlatform) {
        showSuccess()
        initData()
    }

    /**
     * The placeholder covers binding.emptyLayout, the view returned by getContentLayout, and shows
     * the no-report text.
     */
    override fun getLoadSirAdapter(): PlaceholderBinder {
        return EmptyViewBinder()
    }

    override fun getContentLayout(): View {
        return binding.emptyLayout
    }

    override fun afterInit() {
        super.afterInit()
        binding.monthSwitchBar.setListener(object : DateSwitchBar.DateSwitchListener {
            override fun onDateChanged(startTime: Long, endTime: Long) {
                // The month is taken from the start of the new range and replaces the list through
                // the view model.
                selectedMonth = DateUtil.formatTime(startTime, "yyyy-MM")
                viewModel.requestWeekReportList(selectedMonth, project!!.projectId)
            }

            override fun onEdgeReached(isLatestData: Boolean) {
                if (isLatestData) {
                    ToastUtils.showLongToast(lib_res_already_latest_data)
                } else {
                    ToastUtils.showLongToast(lib_res_no_more_data)
                }
            }
        })

        adapter?.setItemClickListener { item, position ->
            openWeekReport(item as WeekReportTimeBean, position)
        }
    }

    override fun initData() {
        super.initData()
        // Needs a stored project, because project!! throws if setupViews found none.
        viewModel.requestWeekReportList(selectedMonth, project!!.projectId)
    }

    override fun initViews2() {
        LiveEventBus
            .get("lifestyle_read_week_report", Boolean::class.java)
            .observe(this) { readStatus -> onReadStatusChanged(readStatus) }
    }

    private fun onReadStatusChanged(isRead: Boolean) {
        // The stored row may be out of range after a month switch has replaced the list, so it is
        // checked before indexing.
        val isValidIndex = selectedPosition >= 0 && selectedPosition < viewModel.reportList.size
        // Only an unread row is changed, so repeated read events do not redraw it again.
        if (isRead && isValidIndex && !viewModel.reportList[selectedPosition].readStatus) {
            viewModel.reportList[selectedPosition].readStatus = true
            adapter?.notifyItemChanged(selectedPosition)
        }
    }

    private fun openWeekReport(item: WeekReportTimeBean, position: Int) {
        selectedPosition = position
        val intent = Intent(this, WeekReportActivity::class.java)
        intent.putExtra("week_report_id", item.reportId)
        // The report's current read state goes along, so the report screen receives both the id
        // and whether it was already read.
        intent.putExtra("is_week_report_read", item.readStatus)
        startActivity(intent)
    }

    override fun setupViews() {
        super.setupViews()
        this.project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        binding.monthSwitchBar.resetTo(System.currentTimeMillis(), 2)
        // Without a project, both ends of the range are the current time.
        binding.monthSwitchBar.setTimeRange(
            project?.let { DateUtil.parseTimeMillis(it.joinProjectTime, "yyyy-MM-dd HH:mm:ss") }
                ?: System.currentTimeMillis(), System.currentTimeMillis()
        )

        adapter = WeekReportListAdapter(this, viewModel.reportList)
        binding.weekReportList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.weekReportList.adapter = adapter
        binding.weekReportList
            .addItemDecoration(LinearRecyclerViewDivider(this, Color.TRANSPARENT, DisplayUtils.dp2px(16f), 0))
        // Registered only after the adapter exists, because creating the lazy callback
        // dereferences it.
        viewModel.reportList.addOnListChangedCallback(listChangedCallback.value)
    }

    override fun onDestroy() {
        // Removes the callback only if it was created, so the lazy value is not built just to be
        // detached.
        if (listChangedCallback.isInitialized()) {
            viewModel.reportList.removeOnListChangedCallback(listChangedCallback.value)
        }
        super.onDestroy()
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return BR.weekReportListModel
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_activity_week_report_list
    }

    override fun getTitleText(): String {
        return getString(R.string.lifestyle_week_report)
    }

    override fun getViewModelClass(): Class<WeekReportListViewModel> {
        return WeekReportListViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(application)
    }

    class EmptyViewBinder : PlaceholderBinder {
        override fun showLoading(ivIcon: ImageView, tvContent: TextView) {
            // Sets the no-report text when the placeholder is shown and leaves the icon unchanged.
            tvContent.setText(R.string.lifestyle_no_week_report)
        }
    }
}
