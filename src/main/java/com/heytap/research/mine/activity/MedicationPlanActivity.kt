/*
 * Shows a week calendar of days that have medication data and, for the chosen day, a list of
 * medication plans and a list of intake records. initData reads the launch extras and asks the
 * view model for dates, and initViews2 observes the view model's date, modify and plan-and-records
 * events plus a bus event. Arriving dates go through onSelectedDatesChanged into updateCalendar,
 * which sets the calendar range and selects a day. Selecting a day stores selectedDateMills and
 * loads that day's plans and records, whose arrival refreshes both adapters and switches the
 * empty-state views.
 */
package com.heytap.research.mine.activity

import binding.BR
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.compro.router.provider.ICommonProjectProvider
import com.heytap.research.mine.R
import com.heytap.research.mine.adapter.MedicationPlanAdapter
import com.heytap.research.mine.adapter.MedicationRecordAdapter
import com.heytap.research.mine.bean.MedicationPlanAndRecordsBean
import com.heytap.research.mine.bean.MedicinePlansBean
import com.heytap.research.mine.bean.MedicineRecordsBean
import com.heytap.research.mine.databinding.MineActivityMedicationPlanBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.MedicationPlanViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import router.ServiceRouter
import storage.SpHelper

@Route(path = "/Mine/MedicationPlanActivity")
class MedicationPlanActivity : BaseMvvmActivity<MineActivityMedicationPlanBinding, MedicationPlanViewModel>() {

    private var selectedProject: ProjectBean? = null
    /**
     * The day last picked in the calendar, used to reload the same day after a modify result or
     * update event, and to reselect it after a retry.
     */
    private var selectedDateMills: Long? = null
    private var planAdapter: MedicationPlanAdapter? = null
    private var recordAdapter: MedicationRecordAdapter? = null
    /**
     * From the "medication_plan_date" extra; when non-null it wins over every other source for the
     * day that updateCalendar picks.
     */
    private var planDate: String? = null
    // Set on retry so that the previously selected day is restored
    private var needsReload: Boolean? = false
    /**
     * From the "medicineTime" extra; used as the day to pick only when planDate is null and no
     * retry reselection applies.
     */
    private var medicineTime: String? = null
    /**
     * Dates with data from the view model; updateCalendar reads the first entry as the latest date
     * and the last entry as the earliest.
     */
    private var selectedDates: ArrayList<String> = arrayListOf()
    private var planAndRecords: MedicationPlanAndRecordsBean = MedicationPlanAndRecordsBean()

    override fun showBackArrow(): Boolean = true

    override fun getVariableId(): Int = BR.viewModel

    override fun hasToolbar(): Boolean = true

    override fun getViewModelClass(): Class<MedicationPlanViewModel> {
        return MedicationPlanViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The non-null assertion throws if the factory cannot be obtained.
        return MineViewModelFactory.obtain(application)!!
    }

    override fun getTitleText(): String = getString(R.string.mine_medication_tools)

    override fun afterInit() {
        // Both listeners attach only if setupViews has already created the adapters, since the
        // calls are null-safe.
        planAdapter?.setItemClickListener { element, position ->
            openPlanDetail(this, element, position)
        }

        recordAdapter?.setItemClickListener { element, position ->
            onRecordClicked(this, element, position)
        }
    }

    override fun setupViews() {
        val intervals = resources.getStringArray(R.array.mine_medication_interval)
        val arrayList = ArrayList<String>()
        // The interval labels from resources are copied into an ArrayList and given to the plan
        // adapter as its time list.
        arrayList.addAll(intervals)

        val layoutManager = LinearLayoutManager(this@MedicationPlanActivity)
        // onPlanDataLoaded passes no data to the adapters and only notifies them, so the rows come
        // from the view model lists handed over here.
        planAdapter = MedicationPlanAdapter(this, viewModel.plans)
        planAdapter?.setTimeList(arrayList)
        layoutManager.apply {
            isSmoothScrollbarEnabled = true
        }

        binding.planRecyclerView.layoutManager = layoutManager
        binding.planRecyclerView.isNestedScrollingEnabled = false
        binding.planRecyclerView.adapter = planAdapter

        val secondLayoutManager = LinearLayoutManager(this@MedicationPlanActivity)
        recordAdapter = MedicationRecordAdapter(this, viewModel.records)
        secondLayoutManager.apply {
            isSmoothScrollbarEnabled = true
        }

        binding.secondRecyclerView.layoutManager = secondLayoutManager
        binding.secondRecyclerView.isNestedScrollingEnabled = false
        binding.secondRecyclerView.adapter = recordAdapter

    }

    override fun getLayoutId(): Int = R.layout.mine_activity_medication_plan

    override fun onRetry(loadSirPlatform: LoadSirPlatform) {
        showSuccess()
        // Set before loading dates so the next updateCalendar reselects selectedDateMills rather
        // than falling back to today.
        needsReload = true
        viewModel.loadDates()
    }

    override fun initData() {
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        planDate = intent.getStringExtra("medication_plan_date")
        // The result arrives through dateListEvent, which initViews2 observes.
        viewModel.loadDates()
        binding.actionButton.setOnClickListener {
            openNewPlan(this, it)
        }

        val reminderId = intent.getStringExtra("router_uri_undo_message_id")
        // The reminder is refreshed only when the extra passes isDigitsOnly; the id is then parsed
        // to Int.
        if (StringUtils.isDigitsOnly(reminderId)) {
            ServiceRouter.getInstance().getService(ICommonProjectProvider::class.java).refreshReminder(reminderId!!.toInt())
        }
        medicineTime = intent.getStringExtra("medicineTime")

    }

    override fun initViews2() {
        viewModel.dateListEvent.observe(this) { dates ->
            @Suppress("UNCHECKED_CAST")
            onSelectedDatesChanged(this, dates as ArrayList<String>?)
        }

        viewModel.getModifyResult().observe(this) { result ->
            onRefreshFlagChanged(this, result)
        }

        viewModel.planAndRecordsEvent.observe(this) { planData ->
            onPlanDataLoaded(this, planData)
        }

        LiveEventBus.get("mine_medication_update", Boolean::class.java).observe(this) { shouldRefresh ->
            onMedicationUpdated(this, shouldRefresh)
        }
    }

    /**
     * Example: if the dates run from ten days ahead down to thirty days ago, the range becomes
     * thirty days ago to ten days ahead; if every date is in the past, the end becomes now.
     */
    private fun updateCalendar() {
        if (selectedDates.isNotEmpty()) {
            val firstTime = DateUtil.parseTimeMillis(selectedDates[0], "yyyy-MM-dd HH:mm:ss")
            val lastTime = DateUtil.parseTimeMillis(selectedDates[selectedDates.size - 1], "yyyy-MM-dd HH:mm:ss")
            // The visible range always includes today
            val startTime = if (lastTime > System.currentTimeMillis()) System.currentTimeMillis() else lastTime
            val endTime = if (firstTime < System.currentTimeMillis()) System.currentTimeMillis() else firstTime

            val planDateValue = planDate
            // The day handed to setDateRange is chosen in this order: planDate, then the retry's
            // selectedDateMills, then medicineTime, then the current time.
            if (planDateValue != null) {
                val updateDate = DateUtil.parseTimeMillis(planDateValue, "yyyy-MM-dd HH:mm:ss")
                binding.weekCalendar.setDateRange(startTime, endTime, updateDate)
            } else {
                val dateMills = selectedDateMills
                if (needsReload == true && dateMills != null) {
                    binding.weekCalendar.setDateRange(startTime, endTime, dateMills)
                } else {
                    val localMedicineTime = medicineTime
                    if (!localMedicineTime.isNullOrEmpty()) {
                        val updateDate = DateUtil.parseTimeMillis(localMedicineTime, "yyyy-MM-dd HH:mm:ss")
                        binding.weekCalendar.setDateRange(startTime, endTime, updateDate)
                    } else {
                        binding.weekCalendar.setDateRange(startTime, endTime, System.currentTimeMillis())
                    }
                }
            }
        } else {
            // With no dates, the range collapses to the current instant.
            binding.weekCalendar.setDateRange(System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis())
        }

        // The listener is set again on every call; each selection stores the day and loads its
        // data.
        binding.weekCalendar.setOnDaySelectedListener { beans ->
            onDaySelected(this, beans)
        }

        val planDateValue = planDate
        // The selected day follows the same order as the range. planDate is never cleared here, so
        // every later date update selects it again.
        if (planDateValue != null) {
            binding.weekCalendar.selectDay(DateUtil.parseTimeMillis(planDateValue, "yyyy-MM-dd HH:mm:ss"))
            return
        }

        selectedDateMills?.let {
            if (needsReload == true) {
                binding.weekCalendar.selectDay(it)
                // Reset only here, so the retry reselection applies to a single update.
                needsReload = false
                return
            }
        }

        val localMedicineTime = medicineTime
        if (!localMedicineTime.isNullOrEmpty()) {
            binding.weekCalendar.selectDay(DateUtil.parseTimeMillis(localMedicineTime, "yyyy-MM-dd HH:mm:ss"))
        } else {
            // Today is selected at its start of day, not at the current instant.
            binding.weekCalendar.selectDay(DateUtil.getStartOfDay(System.currentTimeMillis()))
        }
    }

    private fun onDaySelected(activity: MedicationPlanActivity, bean: WeekCalendarBean) {
        // Kept so that modify results and update events reload this same day.
        activity.selectedDateMills = bean.dateMills
        activity.viewModel.loadPlanAndRecords(bean.dateMills)
    }

    private fun openNewPlan(activity: MedicationPlanActivity, view: View) {
        activity.startActivity(Intent(activity.activityContext, NewMedicationPlanActivity::class.java))
    }

    private fun openPlanDetail(activity: MedicationPlanActivity, element: MedicinePlansBean, position: Int) {
        val intent = Intent(activity.activityContext, NewMedicationPlanActivity::class.java)
        // The plan id and name open the editor on an existing plan, whereas openNewPlan sends no
        // extras.
        intent.putExtra("medicine_plan_id", element.medicinePlanId)
        intent.putExtra("medicine_plan_name", element.medicineName)
        activity.startActivity(intent)
    }

    private fun onRecordClicked(activity: MedicationPlanActivity, element: MedicineRecordsBean, position: Int) {
        // A record with no id is ignored.
        element.medicineRecordId?.let { activity.viewModel.modifyRecord(it) }
    }

    private fun onMedicationUpdated(activity: MedicationPlanActivity, shouldRefresh: Boolean) {
        // Reloads the calendar dates and, if a day has been picked, that day's plans and records.
        if (shouldRefresh) {
            activity.viewModel.loadDates()
            activity.selectedDateMills?.let {
                activity.viewModel.loadPlanAndRecords(it)
            }
        }
    }

    private fun onSelectedDatesChanged(activity: MedicationPlanActivity, dates: ArrayList<String>?) {
        if (!dates.isNullOrEmpty()) {
            activity.selectedDates.clear()
            activity.selectedDates.addAll(dates)
            dates.forEach {
                DateUtil.parseTimeMillis(it, "yyyy-MM-dd")
            }
            activity.updateCalendar()
            // Events are marked after updateCalendar has reset the range; an empty or null list
            // clears them with null.
            activity.binding.weekCalendar.markEvents(dates)
        } else {
            activity.selectedDates.clear()
            activity.updateCalendar()
            activity.binding.weekCalendar.markEvents(null)
        }
    }

    private fun onRefreshFlagChanged(activity: MedicationPlanActivity, shouldRefresh: Boolean) {
        // A true modify result reloads the picked day; false or no picked day does nothing.
        if (shouldRefresh) {
            activity.selectedDateMills?.let {
                activity.viewModel.loadPlanAndRecords(it)
            }
        }
    }

    private fun onPlanDataLoaded(activity: MedicationPlanActivity, planData: MedicationPlanAndRecordsBean) {
        activity.planAndRecords = planData
        activity.recordAdapter?.notifyDataSetChanged()
        activity.planAdapter?.notifyDataSetChanged()

        // No records shows the footer text instead of the record list; no plans likewise shows the
        // subtitle instead of the plan list.
        if (planData.medicineRecords.isNullOrEmpty()) {
            activity.binding.footerText.visibility = View.VISIBLE
            activity.binding.secondRecyclerView.visibility = View.GONE
        } else {
            activity.binding.footerText.visibility = View.GONE
            activity.binding.secondRecyclerView.visibility = View.VISIBLE
        }

        if (planData.medicinePlans.isNullOrEmpty()) {
            activity.binding.subtitleText.visibility = View.VISIBLE
            activity.binding.planRecyclerView.visibility = View.GONE
        } else {
            activity.binding.subtitleText.visibility = View.GONE
            activity.binding.planRecyclerView.visibility = View.VISIBLE
        }
    }
}
