/*
 * Shows a project's settings screen: an AI assistance switch, a project notification switch, a
 * calendar sleep reminder, and links to agreements, history and data permissions. initData reads
 * the project and its authorization from intent extras, loads the notification, and restores the
 * AI switch and stored reminder from SpHelper. afterInit wires the controls and initViews2
 * observes the view model and bus events. Notification changes go through the view model, whose
 * lazyEvent result flips the switch, and onResume reconciles that switch with the system setting.
 * The calendar flow runs from permission request to time picker to enableCalendarReminder, which
 * writes events on a ThreadManager thread and saves the reminder under
 * home_sleep_schedule_reminder.
 */
package com.heytap.research.mainhome.activity

import binding.BR
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.picker.COUITimeLimitPicker
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.CalendarBean
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.permission.PermissionsUtil
import com.heytap.research.common.utils.CalendarUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.bean.ProjectNotificationBean
import com.heytap.research.mainhome.bean.SleepCalendarReminderBean
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectInfoBinding
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.ProjectInfoViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.support.appcompat.R.style
import app.config.ConfigManager
import app.router.MineRouter
import app.permission.PermissionRequest2
import health.ui.shell.TabRouter
import app.sync.navigateToAbout
import storage.SpHelper
import app.activity.ThreadManager
import app.track2.NearxTrackHelper as TrackHelper
import java.util.ArrayList
import java.util.Calendar

/**
 * Reached by router path; expects the "project" and "project_data_auth_status" parcelable extras,
 * and most actions do nothing while the project is missing.
 */
@Route(path = "/MainHome/ProjectInfoActivity")
class ProjectInfoActivity : BaseMvvmActivity<MainhomeActivityProjectInfoBinding, ProjectInfoViewModel>() {

    private var projectBean: ProjectBean? = null
    private var projectAuthBean: ProjectAuthBean? = null
    /**
     * Set when the calendar permission request is cancelled, so onResume can finish the flow if
     * the user grants the permission elsewhere and comes back.
     */
    private var calendarPermissionPending = false
    /**
     * Last picked reminder time as hour, colon and two-digit minute; written on the main thread
     * and read by addCalendarEvent on a background thread.
     */
    private var reminderTime: String? = null
    /**
     * Becomes true once the user opens the picker from the reminder time row; addCalendarEvent
     * then deletes existing reminder events first, and syncTimePicker uses the stored time instead
     * of 10:00.
     */
    private var reminderTimeEdited = false
    /**
     * Set just before system notification settings are opened, so the next onResume rechecks the
     * system state even when the switch is off.
     */
    private var awaitingNotificationSettings = false
    /**
     * Assigned only in showTimePickerDialog and replaced by each new dialog; until then every safe
     * call on it is skipped.
     */
    private var timePicker: COUITimeLimitPicker? = null
    /**
     * Scratch instance reused by the picker methods; only its hour and minute fields are read.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Holds the most recent alert dialog; each show method dismisses the showing one before
     * replacing it, so at most one is tracked.
     */
    private var dialog: AlertDialog? = null

    override fun showBackArrow(): Boolean = true

    override fun getVariableId(): Int = BR.viewModel

    override fun hasToolbar(): Boolean = true

    override fun getViewModelClass() = ProjectInfoViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeViewModelFactory.getFactory(application)

    override fun getTitleText(): String = resources.getString(R.string.mainhome_project_info_title)

    /**
     * Registers the listeners for every row and switch; switches use touch listeners so the
     * dialogs, not the tap, decide the new state.
     */
    override fun afterInit() {
        // Returning true on ACTION_DOWN consumes the gesture, so the switch never toggles by
        // itself; only the dialog's positive button changes it.
        binding.aiSwitch.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (binding.aiSwitch.isChecked.not()) {
                        showAiConformDialog()
                    } else {
                        showAiCloseDialog()
                    }
                    true
                }

                else -> false
            }
        }
        binding.projectAboutItem.setOnClickListener {
            projectBean?.let { bean ->
                navigateToAbout(bean)
            }
        }
        // ACTION_DOWN is always consumed: the checked branch returns true, and
        // openNotificationSettings returns true on every path.
        binding.notificationSwitch.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    val isChecked = binding.notificationSwitch.isChecked
                    if (isChecked) {
                        val content = viewModel.notificationLiveEvent.value?.content
                        // When the notification content is null or empty no dialog appears and the
                        // switch stays checked.
                        showPopTipDialog(content)
                        true
                    } else {
                        // From the unchecked state the switch only changes once the view model
                        // reports a successful update through lazyEvent.
                        openNotificationSettings()
                    }
                }

                else -> false
            }
        }
        binding.userAgreementItem.setOnClickListener {
            if (projectBean != null) {
                gotoWebViewActivity(
                    getString(R.string.mainhome_project_user_agreement_title),
                    "https://service.example/protocol/userProtocol",
                    projectBean?.projectId ?: 0
                )
            }
        }
        binding.privacyItem.setOnClickListener {
            if (projectBean != null) {
                gotoWebViewActivity(
                    getString(R.string.mainhome_project_privacy),
                    "https://service.example/protocol/userMessage",
                    projectBean?.projectId ?: 0
                )
            }
        }
        binding.historicalProtocolItem.setOnClickListener {
            if (projectBean != null) {
                gotoWebViewActivity(
                    getString(com.heytap.research.resource.R.string.lib_res_historical_protocol_version),
                    "https://service.example/protocol/projectAgreement",
                    projectBean?.projectId ?: 0
                )
            }
        }
        binding.supportCenterItem.setOnClickListener {
            MineRouter.toDataPermission()
        }
        binding.openCalendarItem.setOnClickListener {
            CalendarUtils.openCalendarEvent(this)
        }
        // The branch depends on the state the switch reports when the click listener runs:
        // unchecked starts the permission and picker flow, checked removes the reminder.
        binding.calendarSwitch.setOnClickListener {
            if (!(it as CompoundButton).isChecked) {
                requestCalendarPermission()
            } else {
                binding.reminderTimeLayout.visibility = View.GONE
                // Calendar deletion and the stored reminder removal run off the main thread; the
                // switch and tracking update immediately without waiting for them.
                ThreadManager.getInstance().execute {
                    CalendarUtils.deleteCalendarEvents(
                        this, getString(R.string.mainhome_calendar_agent_reminder)
                    )
                    SpHelper.removeObject("home_sleep_schedule_reminder")
                }
                binding.calendarSwitch.isChecked = false
                TrackHelper.reportCalendarReminder(false)
            }
        }
        binding.reminderTimeLayout.setOnClickListener {
            showTimePickerDialog()
            // Set after the picker opens but before the user confirms, so a confirm from this row
            // replaces the existing calendar events.
            reminderTimeEdited = true
        }
    }

    override fun setupViews() {

    }

    override fun getLayoutId() = R.layout.mainhome_activity_project_info

    /**
     * Redisplays content and reapplies the row visibility rules without reloading any data.
     */
    override fun onRetry(loadSirPlatform: LoadSirPlatform?) {
        showSuccess()
        updateViewVisibility()
    }

    /**
     * The notification is only requested when a project was passed; its result arrives through
     * notificationLiveEvent in initViews2.
     */
    override fun initData() {
        projectBean = intent.getParcelableExtra("project")
        projectAuthBean = intent.getParcelableExtra("project_data_auth_status")
        projectBean?.let { project ->
            viewModel.loadNotification(project.projectId)
        }
        val reminderBean = SleepCalendarReminderBean()
        val record = SpHelper.getObject(
            "home_sleep_schedule_reminder",
            reminderBean.javaClass
        )
        projectBean?.run {
            if (TabRouter.isSleepTab(this.projectId)) {
                // The saved time is shown only when both a stored reminder and calendar permission
                // exist; otherwise syncTimePicker sets the row from the switch state.
                if (record != null && CalendarUtils.hasCalendarPermissions(this@ProjectInfoActivity)) {
                    binding.reminderTimeLayout.visibility = View.VISIBLE
                    binding.reminderTimeText.text = getString(R.string.mainhome_calendar_remind_time, record.reminderTime as CharSequence?)
                    binding.calendarSwitch.isChecked = record.enableReminder ?: false
                } else {
                    // Runs while reminderTimeEdited is still false and timePicker is still null,
                    // so in practice only the reminder row visibility changes here.
                    syncTimePicker()
                }
            } else if (TabRouter.isSollelorTab(this.projectId)) {
                binding.aiLayout.visibility = View.VISIBLE
                // Restores the AI switch from the value the AI dialogs persist, defaulting to off.
                binding.aiSwitch.isChecked = SpHelper.getInstance().getBoolean("common_ai_switch", false)
            }
        }
        updateViewVisibility()
    }

    /**
     * Without a project nothing changes; without auth data the support center row keeps its layout
     * visibility.
     */
    private fun updateViewVisibility() {
        projectBean?.let { project ->
            projectAuthBean?.let { auth ->
                binding.supportCenterItem.visibility =
                    if (auth.isConfigAuthorized) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            if (TabRouter.isSleepTab(project.projectId)) {
                // The calendar reminder section is only ever made visible here, never hidden, so
                // it depends on the layout default for other projects.
                binding.calendarReminderLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        // Dismisses a still-showing dialog so it is not left attached to the destroyed activity's
        // window.
        super.onDestroy()
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sync the notification switch with the system state after returning from settings
        if (awaitingNotificationSettings || binding.notificationSwitch.isChecked) {
            val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            val checked = binding.notificationSwitch.isChecked
            if (enabled && !checked) {
                // Only mismatches trigger a request, e.g. system enabled but switch off sends 1,
                // system disabled but switch on sends 2; matching states send nothing.
                viewModel.updateNotificationStatus(projectBean?.projectId, 1)
            } else if (!enabled && checked) {
                viewModel.updateNotificationStatus(projectBean?.projectId, 2)
            }
            awaitingNotificationSettings = false
        }
        // A pending permission that is now granted checks the switch and opens the picker; any
        // time the permission is missing the switch is forced off.
        if (calendarPermissionPending && CalendarUtils.hasCalendarPermissions(this)) {
            binding.calendarSwitch.isChecked = true
            calendarPermissionPending = false
            showTimePickerDialog()
        } else if (!CalendarUtils.hasCalendarPermissions(this)) {
            if (binding.calendarSwitch.isChecked) {
                binding.calendarSwitch.isChecked = false
            }
        }
    }

    override fun initViews2() {
        // lazyEvent reports whether a status update request succeeded; null or false shows the
        // failure toast.
        viewModel.lazyEvent.observe(this) { aBoolean ->
            if (aBoolean == true) {
                LiveEventBus.get("mine_project_notification_status_change", String::class.java).post("")
                // Flips the switch after a successful update, except when it is already off and
                // the status is 2, e.g. off with status 2 stays off, off with status 1 turns on,
                // on turns off.
                if (binding.notificationSwitch.isChecked || viewModel.notificationStatus != 2) {
                    binding.notificationSwitch.isChecked = !binding.notificationSwitch.isChecked
                }
            } else {
                ToastUtils.showShortToast(R.string.mainhome_notificatoin_status_update_fail)
            }
        }
        viewModel.notificationLiveEvent.observe(this) { bean ->
            if (bean?.title.isNullOrEmpty()) {
                binding.notificationLayout.visibility = View.GONE
                binding.notificationDivider.visibility = View.GONE
            } else {
                // The row appears only when the remote config enables it; the divider follows only
                // the sleep-tab check.
                if (ConfigManager.getInstance().isNotificationSwitchEnabled()) {
                    if (bean != null) {
                        bindNotificationBean(bean)
                    }
                    binding.notificationLayout.visibility = View.VISIBLE
                } else {
                    binding.notificationLayout.visibility = View.GONE
                }
                binding.notificationDivider.visibility = if (TabRouter.isSleepTab(projectBean?.projectId ?: 0)) View.VISIBLE else View.GONE
            }
        }
        // Closes this screen when the project is exited elsewhere in the app.
        LiveEventBus.get("main_exit_project", Int::class.java).observe(this) {
            finish()
        }
    }

    /**
     * Asks for consent before enabling AI; not cancelable, so the user must choose a button.
     */
    private fun showAiConformDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = COUIAlertDialogBuilder(this, style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_ai_conform_title)
            .setMessage(com.heytap.research.resource.R.string.lib_res_ai_conform_content)
            .setCancelable(false)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_agree_and_continue) { di, _ ->
                di.dismiss()
                binding.aiSwitch.isChecked = true
                // The persisted value is what initData reads to restore the switch on the next
                // visit.
                SpHelper.getInstance().putBoolean("common_ai_switch", true)
            }
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_not_agree) { di, _ ->
                di.dismiss()
            }
            .show()

        dialog?.run {
            // Button colors are set after show() because AlertDialog buttons only exist once the
            // dialog has been created.
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
        }
    }

    /**
     * Mirrors the consent dialog: confirming turns the switch off and persists false; cancelling
     * leaves both unchanged.
     */
    private fun showAiCloseDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = COUIAlertDialogBuilder(this, style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_ai_conform)
            .setMessage(com.heytap.research.resource.R.string.lib_res_ai_close_content)
            .setCancelable(false)
            .setPositiveButton(com.heytap.research.resource.R.string.lib_res_confirm) { di, _ ->
                di.dismiss()
                binding.aiSwitch.isChecked = false
                SpHelper.getInstance().putBoolean("common_ai_switch", false)
            }
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel) { di, _ ->
                di.dismiss()
            }
            .show()

        dialog?.run {
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
        }
    }

    /**
     * Confirms turning notifications off; the open button only dismisses, leaving the status as it
     * was.
     */
    private fun showPopTipDialog(content: String?) {
        if (!content.isNullOrEmpty()) {
            dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            dialog = COUIAlertDialogBuilder(this, style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(content)
                .setPositiveButton(R.string.mainhome_open) { di, _ ->
                    di.dismiss()
                }
                .setNegativeButton(R.string.mainhome_closure) { di, _ ->
                    di.dismiss()
                    // Requests status 2; the switch itself changes only when lazyEvent reports
                    // success.
                    viewModel.updateNotificationStatus(projectBean?.projectId, 2)
                    TrackHelper.reportNoticeReminder(false)
                }
                .show()

            dialog?.run {
                getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
            }
        }
    }

    /**
     * Opens the shared web view with the page title, address and project id as extras and asks it
     * to keep the app toolbar.
     */
    private fun gotoWebViewActivity(title: String?, url: String?, projectId: Int) {
        val intent = Intent(
            activityContext,
            CommonWebViewActivity::class.java
        )
        intent.putExtra("web_project_id", projectId)
        intent.putExtra("web_title", title)
        intent.putExtra("web_url", url)
        intent.putExtra("web_retain_app_toolbar", true)
        startActivity(intent)
    }

    /**
     * Status true with system notifications on checks the switch, status true with them off asks
     * the server for status 2, and status false unchecks it.
     */
    private fun bindNotificationBean(bean: ProjectNotificationBean) {
        binding.notificationTitle.text = bean.title
        if (bean.status && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            binding.notificationSwitch.isChecked = true
        } else if (bean.status && NotificationManagerCompat.from(this).areNotificationsEnabled().not()) {
            // The switch is left as it is here; the lazyEvent observer updates it after the
            // request succeeds.
            viewModel.updateNotificationStatus(projectBean?.projectId, 2)
        } else {
            binding.notificationSwitch.isChecked = false
        }

    }

    /**
     * Inflates a fresh picker view for each dialog and preselects the stored reminder time, or
     * 10:00 when none is stored.
     */
    private fun showTimePickerDialog() {
        val timePickerDialog = BaseNearBottomSheetDialog(
            this,
            com.support.panel.R.style.DefaultBottomSheetDialog
        )
        val view = layoutInflater.inflate(R.layout.mainhome_activity_set_calendar_time, null)
        timePicker = view.findViewById(R.id.calendar_time_picker)
        val reminderBean = SleepCalendarReminderBean()
        val record = SpHelper.getObject(
            "home_sleep_schedule_reminder",
            reminderBean.javaClass
        )
        timePicker?.setIs24HourView(true)
        timePicker?.setTextVisibility(false)
        calendar.timeInMillis = System.currentTimeMillis()
        if (record != null) {
            // A stored reminder without a time returns before the dialog is shown; a stored
            // "21:30" splits into hour 21 and minute 30.
            val timeStampList = record.reminderTime?.split(":") ?: return
            calendar[Calendar.HOUR_OF_DAY] = timeStampList[0].toInt()
            calendar[Calendar.MINUTE] = timeStampList[1].toInt()
        } else {
            calendar[Calendar.HOUR_OF_DAY] = 10
            calendar[Calendar.MINUTE] = 0
        }
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        timePicker?.currentHour = hour
        timePicker?.currentMinute = minute
        timePickerDialog.setContentView(view)
        timePickerDialog.setCancelable(false)
        timePickerDialog.setCanceledOnTouchOutside(false)
        timePickerDialog.setupPanel()
        timePickerDialog.setDraggable(false)
        timePickerDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        timePickerDialog.setButtons(
            false,
            getString(com.heytap.research.resource.R.string.lib_res_cancel),
            {
                timePickerDialog.dismiss()
                // Cancelling with no stored reminder turns the switch off, since no reminder
                // exists to keep it on.
                if (SpHelper.getObject(
                        "home_sleep_schedule_reminder",
                        SleepCalendarReminderBean().javaClass
                    ) == null
                ) {
                    binding.calendarSwitch.isChecked = false
                }
            },
            getString(com.heytap.research.resource.R.string.lib_res_confirm),
            {
                timePickerDialog.dismiss()
                // Confirm reads the picker through getPickedTime, so the dialog's picker must
                // still be the one held in timePicker.
                enableCalendarReminder()
            },
            null,
            null
        )
        timePickerDialog.getCancelButton().setTextColor(resources.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000, null))
        timePickerDialog.show()
    }

    /**
     * Matches the reminder row to the switch state and primes the picker; it uses the stored time
     * only after an edit from the reminder row, otherwise 10:00.
     */
    private fun syncTimePicker() {
        if (!binding.calendarSwitch.isChecked) {
            binding.reminderTimeLayout.visibility = View.GONE
        } else {
            binding.reminderTimeLayout.visibility = View.VISIBLE
        }
        val reminderBean = SleepCalendarReminderBean()
        val record = SpHelper.getObject(
            "home_sleep_schedule_reminder",
            reminderBean.javaClass
        )
        timePicker?.setIs24HourView(true)
        timePicker?.setTextVisibility(false)
        calendar.timeInMillis = System.currentTimeMillis()
        if (reminderTimeEdited && record != null) {
            val timeStampList = record.reminderTime?.split(":") ?: return
            calendar[Calendar.HOUR_OF_DAY] = timeStampList[0].toInt()
            calendar[Calendar.MINUTE] = timeStampList[1].toInt()
        } else {
            calendar[Calendar.HOUR_OF_DAY] = 10
            calendar[Calendar.MINUTE] = 0
        }
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        timePicker?.currentHour = hour
        timePicker?.currentMinute = minute
    }

    /**
     * Needs timePicker to be set; the minute is zero-padded but the hour is not, e.g. 9 and 5 give
     * "9:05" and 21 and 30 give "21:30".
     */
    private fun getPickedTime(): String? {
        return if (timePicker?.currentMinute!! < 10) {
            (timePicker?.currentHour.toString() + ":0" + timePicker?.currentMinute)
        } else {
            (timePicker?.currentHour.toString() + ":" + timePicker?.currentMinute)
        }
    }

    /**
     * Shows the picked time at once, then builds a 28-day calendar recurrence starting from the
     * project join date reformatted as yyyy-MM-dd, or a null start when there is no join date.
     */
    private fun enableCalendarReminder() {
        reminderTime = getPickedTime()
        binding.reminderTimeLayout.visibility = View.VISIBLE
        binding.reminderTimeText.text =
            getString(R.string.mainhome_calendar_remind_time, reminderTime as CharSequence?)
        val reminder = CalendarBean()
        reminder.dayInterval = 28
        reminder.dayRequire = 0
        reminder.startDate = if (projectBean == null || projectBean?.joinProjectTime == null) {
            null
        } else {
            DateUtil.reformatDateString(
                projectBean!!.joinProjectTime!!,
                "yyyy-MM-dd"
            )
        }
        // Calendar writes run on a background thread and read reminderTime and reminderTimeEdited
        // from there.
        ThreadManager.getInstance().execute { addCalendarEvent(reminder) }
        val reminderBean = SleepCalendarReminderBean()
        reminderBean.enableReminder = true
        reminderBean.reminderTime = reminderTime
        reminderBean.scheduleTitle = getString(R.string.mainhome_calendar_agent_reminder)
        // Called before the new reminder is saved, so the first confirm shows the explanatory
        // dialog and later confirms only show a toast.
        showCalendarReminderDialog()
        SpHelper.putObject("home_sleep_schedule_reminder", reminderBean)
        TrackHelper.reportCalendarReminder(true)
    }

    /**
     * Chooses between a toast when a reminder is already stored and a one-time dialog that
     * includes the picked time.
     */
    private fun showCalendarReminderDialog() {
        if (SpHelper.getObject(
                "home_sleep_schedule_reminder",
                SleepCalendarReminderBean().javaClass
            ) != null
        ) {
            ToastUtils.showShortToast(getString(R.string.mainhome_schedule_creation_toast))
        } else {
            val message = getString(R.string.mainhome_calendar_reminders_dialog, getPickedTime())
            val listener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
            COUIAlertDialogBuilder(this, style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(message)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, listener)
                .show()
        }
    }

    /**
     * Runs on a ThreadManager thread; with no join date it adds nothing, although the stored
     * reminder and switch state are still updated by the caller.
     */
    private fun addCalendarEvent(reminder: CalendarBean) {
        // An edited reminder replaces the existing calendar event
        if (reminderTimeEdited) {
            CalendarUtils.deleteCalendarEvents(
                this, getString(R.string.mainhome_calendar_agent_reminder)
            )
        }
        reminderTime?.let {
            if (projectBean?.joinProjectTime == null || projectBean?.joinProjectTime?.isEmpty() == true) {
                return
            }
            val reminderTimes = ArrayList<String>()
            reminderTimes.add(it)
            // Adds one event at the picked time, repeated daily for 28 occurrences per the
            // iCalendar rule, matching the 28-day interval in the bean.
            CalendarUtils.addCalendarEvents(
                this, getString(R.string.mainhome_calendar_agent_reminder), getString(
                    R.string.mainhome_calendar_agent_reminder
                ),
                reminderTimes, reminder, "FREQ=DAILY;COUNT=28"
            )
        }
    }

    /**
     * Requests read and write calendar access; granting checks the switch and opens the picker,
     * cancelling turns it off and marks the request as pending for onResume.
     */
    private fun requestCalendarPermission() {
        PermissionRequest2.Builder(this, 0)
            .withPerms(
                arrayOf(
                    "android.permission.READ_CALENDAR",
                    "android.permission.WRITE_CALENDAR"
                )
            )
            .withCallback(
                object : PermissionRequest2.Callback2 {
                    override fun onGranted() {
                        binding.calendarSwitch.isChecked = true
                        showTimePickerDialog()
                    }

                    override fun onCancel() {
                        ToastUtils.showShortToast(getString(R.string.mainhome_no_calendar_permissions))
                        binding.calendarSwitch.isChecked = false
                        calendarPermissionPending = true
                    }
                }).build()
    }

    /**
     * Used on Android 14 and later when the notification permission is missing; granting still
     * falls back to settings if notifications remain disabled, and cancelling changes nothing.
     */
    private fun requestNotificationPermission() {
        PermissionRequest2.Builder(this, 0)
            .withPerms(arrayOf("android.permission.POST_NOTIFICATIONS"))
            .withCallback(
                object : PermissionRequest2.Callback2 {
                    override fun onGranted() {
                        LogUtils.i("BaseActivity", "用户授予通知权限")
                        val notificationManagerCompat = NotificationManagerCompat.from(this@ProjectInfoActivity)
                        if (notificationManagerCompat.areNotificationsEnabled()) {
                            viewModel.updateNotificationStatus(projectBean?.projectId, 1)
                            TrackHelper.reportNoticeReminder(true)
                        } else {
                            openNotificationSettings()
                        }
                    }

                    override fun onCancel() {
                    }
                }).build()
    }

    /**
     * Already enabled notifications only need the server status set to 1; otherwise the permission
     * request or the system settings screen is opened.
     */
    private fun openNotificationSettings(): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (notificationManagerCompat.areNotificationsEnabled()) {
            viewModel.updateNotificationStatus(projectBean?.projectId, 1)
            TrackHelper.reportNoticeReminder(true)
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!PermissionsUtil.hasPermissions(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                )
            ) {
                requestNotificationPermission()
                return true
            }
        }
        val intent = Intent()
        // Set before launching so onResume rechecks the system state even if the user changes
        // nothing.
        awaitingNotificationSettings = true
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("BaseActivity", "checkPushSwitchStatus : " + e.message)
            // Fall back to the app details page
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.putExtra("package", packageName)
            startActivity(intent)
        }
        // Always true, which lets the notification switch's touch listener consume the touch.
        return true
    }
}
