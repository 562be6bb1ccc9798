/*
 * Shows a project's assessment records grouped by month, with a horizontal row of record-type tabs
 * and a date filter opened from the toolbar. setupViews reads the selected project from shared
 * preferences. It binds the view model's recordItems to a vertical adapter and the string-array
 * type names to a horizontal adapter, each kept in sync by a list-changed callback. initData loads
 * the valid months. Tab clicks, retries and filter changes reload through requestRecords, while
 * expanding a month fetches only that month's records. Listeners in afterInit attach only if
 * setupViews has already created the adapters.
 */
package com.heytap.research.sollelor.activity

import binding.BR
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.sollelor.dialogs.SollelorNavigator
import app.loadsir.PlaceholderBinder
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.adapter.SollelorAssessmentRecordAdapter
import com.heytap.research.sollelor.adapter.SollelorAssessmentRecordTypeAdapter
import com.heytap.research.sollelor.bean.EvaluateRecordContentBean
import com.heytap.research.sollelor.databinding.SollelorActivityAssessmentRecordBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAssessmentRecordViewModel
import com.heytap.research.sollelor.widget.RecordDateFilterDialog
import com.heytap.research.resource.R as ResR
import com.jeremyliao.liveeventbus.LiveEventBus
import com.support.appcompat.R as SupportR
import storage.SpHelper

class SollelorAssessmentRecordActivity : BaseMvvmActivity<SollelorActivityAssessmentRecordBinding, SollelorAssessmentRecordViewModel>() {

    /**
     * Stays uninitialized when no project is cached, so initData and toggleDateFilter check
     * isInitialized before reading it.
     */
    private lateinit var projectBean: ProjectBean
    private var adapter: SollelorAssessmentRecordAdapter? = null
    private var typeAdapter: SollelorAssessmentRecordTypeAdapter? = null
    private var dateFilterDialog: RecordDateFilterDialog? = null
    /**
     * Closure that unregisters the adapter's callback from the view model's recordItems. It is set
     * in setupViews and run once in onDestroy.
     */
    private var removeRecordItemsCallback: (() -> Unit)? = null

    /**
     * Tab labels shown by typeAdapter; a label's position is the index passed to switchTab and
     * later read back as currentTab.
     */
    private val typeNames = ObservableArrayList<String?>()

    override fun getViewModelClass(): Class<SollelorAssessmentRecordViewModel> {
        return SollelorAssessmentRecordViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SollelorViewModelFactory.getInstance(application)
    }

    override fun getVariableId(): Int = BR.viewModel

    /**
     * The empty-data layout is handed to the base class as its content view.
     */
    override fun getContentLayout(): View = binding.emptyDataLayout

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String = getString(R.string.sollelor_assessment_record)

    override fun showBackArrow(): Boolean = true

    /**
     * The toolbar's right button either opens the date filter or clears an active one; see
     * toggleDateFilter.
     */
    override fun getRightClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            toggleDateFilter()
        }
    }

    override fun afterInit() {
        super.afterInit()
        // toggleMonthExpanded returns the month's new state, so records are fetched only when a
        // month opens; collapsing never triggers a request.
        adapter?.setOnMonthClickListener(object : SollelorAssessmentRecordAdapter.OnMonthClickListener {
            override fun onMonthClick(month: String?, position: Int) {
                month ?: return
                val isExpanded = viewModel.toggleMonthExpanded(month)
                if (isExpanded) {
                    viewModel.loadMonthRecords(projectBean.projectId, month, viewModel.getRiskType())
                }

            }

        })

        adapter?.setOnRecordClickListener(object : SollelorAssessmentRecordAdapter.OnRecordClickListener {
            override fun onRecordClick(records: EvaluateRecordContentBean.Records?, month: String?, position: Int) {
                // Null record or month ignores the tap; otherwise the record opens in the detail
                // charts.
                if (records == null || month == null) return
                openRecordDetail(records, month)
            }

        })

        adapter?.setOnRecordLongClickListener(object : SollelorAssessmentRecordAdapter.OnRecordLongClickListener {
            override fun onRecordLongClick(records: EvaluateRecordContentBean.Records?, month: String?, position: Int): Boolean {
                // Returning false for null data leaves the long press unconsumed; true means the
                // delete dialog handled it.
                if (records == null || month == null) return false
                showDeleteConfirm(records, month)
                return true
            }
        })

        // After switching tabs, cached data means only the first month not yet loaded for the new
        // risk type is fetched, and nothing if every month is loaded. Without a cache, the full
        // month list is requested again.
        typeAdapter?.setItemClickListener(object : BaseBindAdapter.OnItemClickListener<String> {
            override fun onItemClick(baseModel: String?, position: Int) {
                viewModel.switchTab(position)
                if (viewModel.hasCachedRecords()) {
                    val firstUnloadedMonth = viewModel.findFirstUnloadedMonth()
                    firstUnloadedMonth?.let {
                        viewModel.loadMonthRecords(projectBean.projectId, firstUnloadedMonth, viewModel.getRiskType())
                    }
                } else {
                    requestRecords()
                }

            }
        })
    }

    override fun initToolbar(view: View?) {
        super.initToolbar(view)
        // Sets the filter icon that toggleDateFilter later swaps for the cancel icon while a date
        // is selected.
        rightButton.setImageResource(R.drawable.sollelor_ic_date_filter)
    }

    override fun setupViews() {
        super.setupViews()
        // With no stored project the method returns early, leaving both adapters null and
        // projectBean uninitialized.
        var projectBeanCache = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        if (projectBeanCache == null) {
            return
        }
        projectBean = projectBeanCache


        // The adapter takes the view model's list directly, so changes to recordItems reach the
        // adapter through the callback registered below.
        adapter = SollelorAssessmentRecordAdapter(this, viewModel.recordItems as ObservableArrayList<SollelorAssessmentRecordViewModel.AssessmentRecordItem?>)
        binding.resultDataRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SollelorAssessmentRecordActivity)
            adapter = this@SollelorAssessmentRecordActivity.adapter
        }
        adapter?.let {
            val callback = ObservableListUtil.createListChangedCallback(it)
            viewModel.recordItems.addOnListChangedCallback(callback)
            // Keeping the remover lets onDestroy detach this activity's adapter from the view
            // model's list.
            removeRecordItemsCallback = { viewModel.recordItems.removeOnListChangedCallback(callback) }
        }

        // Tab order follows the string array; requestRecords maps positions 1 and 2 to specific
        // month queries.
        val types = resources.getStringArray(R.array.sollelor_assessment_record_type)
        typeNames.addAll(types.toList())
        typeAdapter = SollelorAssessmentRecordTypeAdapter(this, typeNames)
        binding.resultTypeRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SollelorAssessmentRecordActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(LinearRecyclerViewDivider(this@SollelorAssessmentRecordActivity, 1, DisplayUtils.dp2px(8f), 0))
            adapter = this@SollelorAssessmentRecordActivity.typeAdapter
        }
        typeAdapter?.let { typeNames.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(it)) }

    }

    override fun getLayoutId(): Int = R.layout.sollelor_activity_assessment_record

    override fun onDestroy() {
        // Unregisters before the base teardown and clears the reference so the closure is not
        // invoked twice.
        removeRecordItemsCallback?.invoke()
        removeRecordItemsCallback = null
        super.onDestroy()
    }

    override fun onRetry(loadSirPlatform: LoadSirPlatform?) {
        super.onRetry(loadSirPlatform)
        // Switches the placeholder back to the success state before reloading the current tab's
        // months.
        showSuccess()
        requestRecords()
    }

    override fun getLoadSirAdapter(): PlaceholderBinder? {
        return object : PlaceholderBinder {
            override fun showLoading(mImgLoading: ImageView?, mTvLoading: TextView?) {
                // The loading placeholder displays the no-content text instead of a loading
                // message.
                mTvLoading?.text = getString(ResR.string.lib_res_no_content)
            }
        }
    }


    override fun showLoadSirPlatform(loadSirPlatform: LoadSirPlatform?) {
        super.showLoadSirPlatform(loadSirPlatform)
        // The record list stays visible for SUCCESS and EMPTY states and is hidden for every other
        // placeholder state, such as loading or error.
        binding.resultDataRecyclerView.visibility = if (loadSirPlatform in listOf(
                LoadSirPlatform.SUCCESS, LoadSirPlatform.EMPTY)) View.VISIBLE else View.GONE
    }

    override fun initData() {
        super.initData()
        if (!::projectBean.isInitialized) return
        viewModel.loadValidMonths(projectBean.projectId)
    }

    override fun initViews2() {
        // A true event posts finish and a false one posts dismiss. The selected-date label appears
        // only when the event is true and the filter dialog holds a selection.
        viewModel.emptyEvent.observe(this) { visible ->
            if (visible) {
                viewModel.postFinish()
            } else {
                viewModel.postDismiss()
            }
            val isDateVisible = (dateFilterDialog?.isSelected ?: false) && visible
            binding.selectedDateView.visibility = if (isDateVisible) View.VISIBLE else View.GONE
            if (isDateVisible) {
                // Fills the label from the dialog's stored year and month, so it reflects the last
                // applied selection.
                binding.selectedDateView.text = getString(R.string.sollelor_select_date_format, dateFilterDialog!!.selectedYear, dateFilterDialog!!.selectedMonth)
            }
        }

        // Closes this page when another screen posts this exact string on the shared page-finished
        // channel.
        LiveEventBus.get("common_PageFinished", String::class.java).observe(this) {
            if ("sucessFeedBack" == it) {
                exitPage()
            }
        }

        viewModel.deletedRecordEvent.observe(this) { }
    }

    private fun openRecordDetail(records: EvaluateRecordContentBean.Records, month: String) {
        // The record is passed to the chart page as JSON together with the project id.
        val recordJson = GsonUtils.toJson(records)
        SollelorNavigator.openSuspectedHypertensionCharts(this, projectBean.projectId, recordJson!!)
    }

    private fun requestRecords() {
        // Tab 1 queries with argument 1 and tab 2 with argument 0; any other tab, such as position
        // 0, calls the overload without it. For example, tapping the third tab runs
        // loadValidMonths(projectId, 0).
        if (viewModel.currentTab == 1) {
            viewModel.loadValidMonths(projectBean.projectId, 1)
        } else if (viewModel.currentTab == 2) {
            viewModel.loadValidMonths(projectBean.projectId, 0)
        } else {
            viewModel.loadValidMonths(projectBean.projectId)
        }
    }

    private fun toggleDateFilter() {
        if (!::projectBean.isInitialized) return
        // The dialog is built once and reused. It receives the join time parsed with the pattern
        // yyyy-MM-dd HH:mm:ss.
        if (dateFilterDialog == null) {
            val joinTime = DateUtil.parseTimeMillis(projectBean.joinProjectTime, "yyyy-MM-dd HH:mm:ss")
            dateFilterDialog = RecordDateFilterDialog(this, joinTime) { selected, year, month ->
                if (selected) {
                    rightButton.setImageResource(R.drawable.sollelor_ic_cancel_date_filter)
                    viewModel.setSelectedYearMonth(dateFilterDialog!!.selectedYear, dateFilterDialog!!.selectedMonth)
                } else {
                    rightButton.setImageResource(R.drawable.sollelor_ic_date_filter)
                    viewModel.clearMonthFilter()
                }
                requestRecords()
            }

        }
        // With a filter active, the button clears it through applySelection(false), which is
        // expected to run the callback above, instead of reopening the dialog.
        if (dateFilterDialog?.isSelected == true) {
            dateFilterDialog?.applySelection(false)
        } else {
            dateFilterDialog?.show()
        }
    }

    private fun showDeleteConfirm(records: EvaluateRecordContentBean.Records, month: String) {
        // The dialog can't be dismissed by back or an outside tap. Confirming deletes the record
        // by project, device model, record id and month, and a null device model is sent as an
        // empty string.
        val dialog = COUIAlertDialogBuilder(this, SupportR.style.COUIAlertDialog_Center)
            .setTitle(R.string.sollelor_delete_record_title)
            .setMessage(R.string.sollelor_delete_record_message)
            .setNegativeButton(ResR.string.lib_res_report_dialog_cancel, null)
            .setPositiveButton(R.string.sollelor_sure) { _, _ ->
                viewModel.deleteAssessmentRecord(
                    projectBean.projectId,
                    records.deviceModel ?: "",
                    records.recordId,
                    month)
            }
            .setCancelable(false)
            .show()

        // Buttons are recolored after show(), once the dialog has created them; the null-safe
        // calls skip any button that is absent.
        dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
    }

    companion object
}
