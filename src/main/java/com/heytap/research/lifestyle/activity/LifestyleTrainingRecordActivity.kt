/*
 * Training record screen. It shows a calendar running from the project's join time to today, the
 * health dimension data for the picked day, and a count of days since joining. initData loads the
 * selected project from SpHelper, limits the calendar, registers the day listener, selects today
 * and requests the marked dates. initViews2 binds ViewModel LiveData to the views and reapplies
 * motion data when HealthDataClient reports new data while today is selected. The fields project,
 * startTime, endTime and selectedDateMillis are shared across these steps, and onRetry repeats the
 * date request using them.
 */
package com.heytap.research.lifestyle.activity

import android.app.Activity
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coui.appcompat.button.COUIButton
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.databinding.LifestyleTrainingRecordActivityBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleRecordViewModel
import com.support.panel.R.style as PanelStyle
import storage.SpHelper
import app.health.HealthDataClient

/**
 * 训练记录页面
 */
class LifestyleTrainingRecordActivity : BaseMvvmActivity<LifestyleTrainingRecordActivityBinding, LifestyleRecordViewModel>() {

    /**
     * Kept so that dismissDialog and onDestroy can close the dialog. It is null whenever no dialog
     * has been built.
     */
    private var infoDialog: BaseNearBottomSheetDialog? = null
    /**
     * The last day picked in the calendar, defaulting to now. It is compared by start of day with
     * today before motion data is reapplied.
     */
    private var selectedDateMillis = System.currentTimeMillis()

    /**
     * startTime is the raw join time and endTime is the start of today. Both stay 0 until initData
     * finds a project, and onRetry uses that as its guard.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var project: ProjectBean? = null

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_training_record_activity
    }

    override fun getViewModelClass(): Class<LifestyleRecordViewModel> {
        return LifestyleRecordViewModel::class.java
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(application)
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return getString(R.string.lifestyle_training_record)
    }

    override fun afterInit() {
        super.afterInit()
        // Opens the info dialog. The text it is attached to is visible only while today is
        // selected.
        binding.improveDaysText.setOnClickListener { onSureClick(it) }
    }

    override fun setupViews() {
        super.setupViews()
    }

    override fun onRetry(platform: LoadSirPlatform) {
        // Does nothing until initData has loaded a project and both range bounds.
        if (project == null || startTime == 0L || endTime == 0L) {
            return
        }
        binding.calendarView.selectDay(selectedDateMillis)
        // The range is sent as two yyyyMMdd strings, from the join day to today.
        viewModel.getTodoDates(project!!.projectId, DateUtil.formatTime(startTime, "yyyyMMdd"),
            DateUtil.formatTime(endTime, "yyyyMMdd"))
    }

    override fun initData() {
        super.initData()
        // If no project is stored under this key, the calendar is never set up and no data is
        // requested.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        if (project == null) return
        startTime = DateUtil.parseTimeMillis(project?.joinProjectTime,"yyyy-MM-dd HH:mm:ss" )
        endTime = DateUtil.getStartOfDay(System.currentTimeMillis())
        binding.calendarView.setDateRange(startTime, endTime, System.currentTimeMillis())
        binding.calendarView.setOnDaySelectedListener { day ->
            run {
                selectedDateMillis = day.dateMills
                // Days later than now, or earlier than the start of the join day, show the empty
                // layout and skip the load. For example, a project joined at 15:00 still lets its
                // own day load, because that day's start is compared with the start of the join
                // day, not with 15:00.
                if (day.dateMills > System.currentTimeMillis() || day.dateMills < DateUtil.getStartOfDay(startTime)) {
                    binding.healthDimensionsView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.healthDimensionsView.visibility = View.VISIBLE
                    viewModel.getTodayTodoData(project!!.projectId, day.dateMills)
                }
                // This needs an exact millisecond match with the start of today, so it holds only
                // when day.dateMills is itself a start-of-day value.
                if (day.dateMills == DateUtil.getStartOfDay(System.currentTimeMillis())) {
                    binding.joinedDaysText.visibility = View.VISIBLE
                    binding.improveDaysText.visibility = View.VISIBLE
                } else {
                    binding.joinedDaysText.visibility = View.GONE
                    binding.improveDaysText.visibility = View.GONE
                }
            }
        }
        // The listener is registered before this call, so a callback from selecting today finds it
        // in place.
        binding.calendarView.selectDay(System.currentTimeMillis())
        viewModel.getTodoDates(project!!.projectId, DateUtil.formatTime(startTime, "yyyyMMdd"),
            DateUtil.formatTime(endTime, "yyyyMMdd"))
    }

    override fun initViews2() {
        viewModel.getTodoLiveData().observe(this, Observer { todo ->
            run {
                if (todo != null) {
                    binding.healthDimensionsView.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                    binding.healthDimensionsView.setHealthDimensionData(todo)
                } else {
                    binding.healthDimensionsView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }
        })
        viewModel.getTodoDatesLiveData().observe(this, Observer { list ->
            run {
                binding.calendarView.markEvents(list)
                // The first number is the whole days between the start of the join day and the
                // start of today, plus one. For example, joining yesterday at 23:00 gives 86400000
                // / 86400000 + 1 = 2. The second number is the count of marked dates.
                binding.joinedDaysText.text = getString(
                    R.string.lifestyle_joined_improve_days_text,
                    (DateUtil.getStartOfDay(System.currentTimeMillis()) - DateUtil.getStartOfDay(DateUtil.parseTimeMillis(project!!.joinProjectTime,"yyyy-MM-dd HH:mm:ss"))) / (24 * 60 * 60 * 1000) + 1, list.size
                )
                // OR keeps the existing paint flags and adds the underline.
                binding.improveDaysText.paintFlags = binding.improveDaysText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.improveDaysText.text = getString(R.string.lifestyle_suggest_improve_days_text)
            }
        })
        HealthDataClient.getInstance().liveData.observe(
            this,
            Observer {
                // Updates that arrive while the activity is not resumed are ignored here.
                if(lifecycle.currentState != Lifecycle.State.RESUMED) return@Observer
                if (DateUtil.getStartOfDay(selectedDateMillis) == DateUtil.getStartOfDay(System.currentTimeMillis())) {
                    viewModel.applyMotionDeplete(viewModel.getTodoLiveData().value)
                }
            }
        )
    }

    private fun onSureClick(view: View) {
        showInfoDialog()
    }

    private fun showInfoDialog() {
        val contentView = (activityContext as Activity).layoutInflater.inflate(
            R.layout.lifestyle_info_dialog,
            null
        )
        contentView.findViewById<COUIButton>(R.id.bt_sure).setOnClickListener { onDialogDismissClick(it) }
        // A new dialog is built on each tap, and the reference to any earlier one is replaced.
        infoDialog = BaseNearBottomSheetDialog(activityContext, PanelStyle.DefaultBottomSheetDialog)
        infoDialog?.run {
            setContentView(contentView)
            setButtons(false, null, null, null, null, null, null)
            if (isShowing) {
                dismiss()
            }
            hideDragView()
            setDraggable(false)
            setTitle(R.string.lifestyle_suggest_imporve_dialog_title)
            show()
        }
    }

    private fun onDialogDismissClick(view: View) {
        dismissDialog()
    }

    private fun dismissDialog() {
        // Does nothing when no dialog exists. Clearing the reference lets the next tap build a
        // fresh dialog.
        infoDialog?.dismiss()
        infoDialog = null
    }

    override fun onDestroy() {
        // Closes any open dialog before the activity is torn down.
        dismissDialog()
        super.onDestroy()
    }

}
