/*
 * Walks the user through a multi-step sleep diary form for one date and saves it through
 * SleepDiaryEditViewModel. On page 1 a date-time picker view collects bedtime, fall-asleep, wake
 * and get-up times and reports them through SleepDiaryListener. The activity then decides whether
 * to ask the in-bed-duration follow-up question (step -1), and moves through night waking, naps,
 * sleep feeling, medicine and extra labels by switching which views are visible. Answers are kept
 * in plain fields, many as display strings, and buildSleepDiaryBean turns them back into a
 * SleepDiaryBean for saving, tracking and change detection. Data comes either from a diary passed
 * in the intent (refill mode) or from device sleep times loaded by the view model, and the
 * observers in initViews2 feed those results back into the same fields.
 */
package com.heytap.research.sleep.activity

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.responsiveui.config.UIConfig
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.resource.R.color
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepStartEndTimeBean
import com.heytap.research.sleep.databinding.SleepActivityDiaryEditBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepDiaryEditViewModel
import com.heytap.research.sleep.widget.SleepDiaryTimeEditView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.activity.ThreadManager
import sleep.util.appendColoredText
import sleep.util.clampFromOne
import sleep.util.styleSegments
import storage.SpHelper
import app.track2.NearxTrackHelper as TrackHelper

/**
 * 睡眠日记编辑页
 */
@Route(path = "/Sleep/SleepDiaryEditActivity")
class SleepDiaryEditActivity : BaseMvvmActivity<SleepActivityDiaryEditBinding, SleepDiaryEditViewModel>() {

    companion object

    /**
     * 入睡时间
     */
    private var fallAsleepTime: String? = null

    /**
     * 醒来时间
     */
    private var sleepOutTime: String? = null

    /**
     * 起床时间
     */
    private var getUpTime: String? = null

    /**
     * 夜醒次数显示文案
     */
    private var nightWakeCountText: String? = null

    /**
     * 夜醒时长显示文案
     */
    private var nightWakeTimeText: String? = null

    /**
     * 小睡次数显示文案
     */
    private var napCountText: String? = null

    /**
     * 小睡时长显示文案
     */
    private var napTimeText: String? = null

    /**
     * 是否服用助眠类药物
     */
    private var takenMedicine: Int? = null

    /**
     * 昨晚睡眠感受
     */
    private var sleepFeel: String? = null

    /**
     * 其他记录
     */
    private var selectedLabels: MutableList<String>? = mutableListOf()

    /**
     * 标签：所有标签
     */
    private var allOtherRecords: List<String> = mutableListOf()

    /**
     * 睡眠日记展示日期的时间戳
     */
    private var timestamp: Long = 0L

    /**
     * 是否为编辑已有的睡眠日记
     */
    private var isRefill: Boolean = false

    /**
     * Set by applySleepTimeBean when device data yields both a night-wake count text and a
     * duration text. Once true it is never reset, and it makes showNightWakeStep show the device
     * hint and preselect "yes".
     */
    private var hasNightWakeRecord: Boolean = false
    /**
     * Same rule as hasNightWakeRecord, but for nap count and duration; showNapStep reads it.
     */
    private var hasNapRecord: Boolean = false

    /**
     * 0: 正常；1: 在床时长偏长；2: 在床时长偏短
     */
    private var abnormalType: Int = 0

    /**
     * 是否显示第1.2问（在床时长偏短、偏长）
     */
    private var showOnePointTwoQuestion = false

    /**
     * 保存的选择本地缓存：异常偏短、异常偏长
     */
    private val abnormalMap = mutableMapOf<String, String>()

    /**
     * 阶段：实验期时为 code + 期号
     */
    private var stage: String? = null

    /**
     * 选择器默认值
     */
    private lateinit var defaultNightWakeCountText: String
    /**
     * Unlike the other defaults, buildTimePickerItems overwrites this with the last picker item
     * when the night sleep lasts under 20 minutes, so the preselected value is one that the list
     * contains.
     */
    private lateinit var defaultNightWakeTimeText: String
    /**
     * Nap duration pickers list 1 to 300 minutes, so this 20-minute default is never replaced.
     */
    private lateinit var defaultNapTimeText: String

    /**
     * Built once by showExitConfirmDialog and reused on later back presses; onScreenStatusChanged
     * re-centres it while it is showing.
     */
    private var exitDialog: AlertDialog? = null

    /**
     * Auto-advance task that is posted 500 ms after a "no" answer, or after a medicine choice in a
     * new diary. It reads the step field when it runs. Handlers remove it when the user picks
     * "yes" for night waking or naps, and onMedicineChecked removes it before posting again, so a
     * revised answer cancels a pending advance.
     */
    private val delayedRefresh = Runnable {
        updateStepView(step)
    }

    private val yesterdayLabel: String
        /**
         * 昨天/前天
         */
        get() = getString(if (isDayBeforeYesterday) R.string.sleep_day_before_yesterday else R.string.sleep_yesterday)

    private val lastNightLabel: String
        /**
         * 昨晚/前晚
         */
        get() = getString(if (isDayBeforeYesterday) R.string.sleep_night_before_yesterday else R.string.sleep_last_night)

    /**
     * Evaluated against the current clock on every read, so yesterdayLabel and lastNightLabel
     * switch wording when the diary date is exactly one day before today.
     */
    private val isDayBeforeYesterday: Boolean
        /**
         * 日记日期是否为昨天（此时睡眠发生在前天/前晚）
         *
         * @return
         */
        get() = DateUtil.isSameDay(timestamp, DateUtil.minusDays(System.currentTimeMillis(), 1))

    /**
     * Bedtime as a "yyyy-MM-dd HH:mm:ss" string, set from the diary, from device data or from the
     * picker callback. Together with getUpTime it gives the in-bed duration checked in
     * onTimeChanged.
     */
    private var goBedTime: String? = null

    /**
     * Current page: 1 time entry, -1 the in-bed follow-up question, 2 night waking, 3 naps, 4
     * sleep feeling, 5 medicine, 6 extra labels. The check handlers ignore events unless step
     * matches their page, and updateStepView(step) moves from the current page to the next one.
     */
    private var step = 1

    override fun showBackArrow(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun getViewModelClass(): Class<SleepDiaryEditViewModel> = SleepDiaryEditViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory? =
        SleepViewModelFactory.getInstance(application)

    override fun getTitleText(): String = ""

    /**
     * The three navigation buttons and the save button each get their own debounce listener, which
     * keeps its last click time and view. A second tap on the same view within 1000 ms is logged
     * under the ClickDebounce tag and dropped. The radio groups and pickers write straight into
     * the answer fields.
     */
    override fun initListener() {
        super.initListener()
        // 1秒内重复点击同一控件时拦截
        binding.btTimeEditPre.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: a tap at t=5000 that follows one at t=4400 comes 600 ms later on the
                // same view and is dropped. The first tap always passes, because lastClickTime is
                // still 0.
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepDiaryEditActivity\$initListener\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                goToPreviousStep()
            }
        })
        binding.btTimeEditNext.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepDiaryEditActivity\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                goToNextStep()
            }
        })
        binding.btTimeEditNextLong.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepDiaryEditActivity\$initListener\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The wide next button is shown only on picker sub-steps that have no previous
                // step (see onStepChanged); it just asks the picker to submit its current
                // sub-step.
                binding.pickerSleepDiaryEditDate.submitStep()
            }
        })
        // The show*Step methods set isChecked programmatically, which also fires these listeners.
        // The step checks inside the handlers limit each handler to its own page.
        binding.rgSleepDiaryEditAbnormalTime.setOnCheckedChangeListener { _, checkId -> onAbnormalTimeChecked(checkId) }
        binding.rgSleepDiaryEditWakeUp.setOnCheckedChangeListener { _, checkId -> onNightWakeChecked(checkId) }
        // Each picker change replaces the stored display string with the picker's selected text,
        // which buildSleepDiaryBean later parses back to a number.
        binding.pickerSleepDiaryEditWakeUpCount.setOnValueChangedListener { _, _, _ ->
            nightWakeCountText = binding.pickerSleepDiaryEditWakeUpCount.selectedData
        }
        binding.pickerSleepDiaryEditWakeUpTime.setOnValueChangedListener { _, _, _ ->
            nightWakeTimeText = binding.pickerSleepDiaryEditWakeUpTime.selectedData
        }
        binding.rgSleepDiaryEditSmallSleep.setOnCheckedChangeListener { _, checkId -> onNapChecked(checkId) }
        binding.pickerSleepDiaryEditSmallSleepCount.setOnValueChangedListener { _, _, _ ->
            napCountText = binding.pickerSleepDiaryEditSmallSleepCount.selectedData
        }
        binding.pickerSleepDiaryEditSmallSleepTime.setOnValueChangedListener { _, _, _ ->
            napTimeText = binding.pickerSleepDiaryEditSmallSleepTime.selectedData
        }
        binding.rgSleepDiaryEditTakeMedicine.setOnCheckedChangeListener { _, checkId -> onMedicineChecked(checkId) }
        binding.rgSleepDiaryEditFeeling.setOnCheckedChangeListener { _, checkId -> onSleepFeelChecked(checkId) }
        // Continue passes the current step, and updateStepView opens the page after it.
        binding.nbSleepDiaryEditNext.setOnClickListener { updateStepView(step) }
        binding.nbSleepDiaryEditSave.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepDiaryEditActivity\$initListener\$14"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                saveDiary()
            }
        })
    }

    /**
     * Stores the localized label string of the chosen option rather than an index, so
     * showSleepFeelStep matches the same resource strings to restore the selection. An unknown id
     * clears the answer. There is no step check here, so the programmatic check made in refill
     * mode also runs this handler.
     */
    private fun onSleepFeelChecked(checkId: Int) {
        sleepFeel = when (checkId) {
            R.id.rb_sleep_diary_edit_feeling_very_bad -> activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_very_bad)
            R.id.rb_sleep_diary_edit_feeling_poor -> activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_poor)
            R.id.rb_sleep_diary_edit_feeling_general -> activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_general)
            R.id.rb_sleep_diary_edit_feeling_very_good -> activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_very_good)
            R.id.rb_sleep_diary_edit_feeling_excellent -> activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_excellent)
            else -> null
        }
        // In refill mode the save button appears in its light style once a medicine answer exists,
        // so an edited diary can be saved from this page.
        if (isRefill && takenMedicine != null) {
            binding.nbSleepDiaryEditSave.setDrawableColor(getColor(color.lib_res_color_FAFAFA))
            binding.nbSleepDiaryEditSave.setTextColor(getColor(color.lib_res_color_2AD181))
            binding.nbSleepDiaryEditSave.visibility = View.VISIBLE
        }
        // A new diary shows both continue and save once a feeling is picked, so the user can
        // either finish here or go on. Unlike the earlier pages, this page does not auto-advance.
        if (!isRefill && sleepFeel != null) {
            binding.nbSleepDiaryEditNext.text = getString(R.string.sleep_diary_edit_supervisor_continue)
            binding.nbSleepDiaryEditSave.setDrawableColor(getColor(color.lib_res_color_FAFAFA))
            binding.nbSleepDiaryEditSave.setTextColor(getColor(color.lib_res_color_2AD181))
            binding.tvSupervisorFeelingsTips.text = getString(R.string.sleep_diary_edit_supervisor_feelings_tips)

            binding.layoutBottomButton.visibility = View.VISIBLE
            binding.tvSupervisorFeelingsTips.visibility = View.VISIBLE
            binding.nbSleepDiaryEditNext.visibility = View.VISIBLE
            binding.nbSleepDiaryEditSave.visibility = View.VISIBLE
        }
    }

    /**
     * Acts only on the medicine page (step 5). It maps the two radio ids to 1 (taken) or 0 (not
     * taken) and leaves takenMedicine unchanged for any other id.
     */
    private fun onMedicineChecked(checkId: Int) {
        if (step != 5) {
            return
        }
        // Cancels any pending advance first, so switching answers within 500 ms schedules only one
        // advance.
        ThreadManager.getInstance().removeMainCallbacks(delayedRefresh)
        when (checkId) {
            R.id.rb_sleep_diary_edit_take_medicine_have -> takenMedicine = 1
            R.id.rb_sleep_diary_edit_take_medicine_no_have -> takenMedicine = 0
            else -> {}
        }
        // A new diary moves on to the labels page 500 ms later through updateStepView(5); in
        // refill mode the page waits for the continue button.
        if (!isRefill) {
            ThreadManager.getInstance().mainExecuteDelayed(delayedRefresh, 500)
        }
    }

    /**
     * Handles the nap question, only on page 3. "Yes" opens the count and duration pickers and
     * preselects the stored texts, or the defaults if none are stored. "No" hides the pickers and
     * clears both texts, so buildSleepDiaryBean saves null for them.
     */
    private fun onNapChecked(checkId: Int) {
        if (step != 3) {
            return
        }
        when (checkId) {
            R.id.rb_sleep_diary_edit_small_sleep_have -> {
                // Stops a pending auto-advance from an earlier "no", so the user can fill in the
                // pickers.
                ThreadManager.getInstance().removeMainCallbacks(delayedRefresh)
                binding.layoutSleepDiaryEditSmallSleep.visibility = View.VISIBLE

                binding.layoutBottomButton.visibility = View.VISIBLE
                binding.nbSleepDiaryEditNext.visibility = View.VISIBLE

                binding.pickerSleepDiaryEditSmallSleepCount.setDisplayedData(buildCountPickerItems())
                // The nap count falls back to the night-wake count default because both pickers
                // use the same list of counts from 1 to 20.
                binding.pickerSleepDiaryEditSmallSleepCount.setSelectedData(if (napCountText.isNullOrEmpty()) defaultNightWakeCountText else napCountText!!)
                binding.pickerSleepDiaryEditSmallSleepTime.setDisplayedData(buildTimePickerItems(true))
                binding.pickerSleepDiaryEditSmallSleepTime.setSelectedData(if (napTimeText.isNullOrEmpty()) defaultNapTimeText else napTimeText!!)
                // Reading the selections back after setSelectedData keeps the fields equal to what
                // the pickers actually show, whatever setSelectedData does with a text that is not
                // in the list.
                napCountText = binding.pickerSleepDiaryEditSmallSleepCount.selectedData
                napTimeText = binding.pickerSleepDiaryEditSmallSleepTime.selectedData
            }
            R.id.rb_sleep_diary_edit_small_sleep_no_have -> {
                binding.layoutSleepDiaryEditSmallSleep.visibility = View.GONE
                napCountText = null
                napTimeText = null

                // A new diary hides the continue button and advances to the feeling page after 500
                // ms; in refill mode the button stays for manual navigation.
                if (!isRefill) {
                    binding.layoutBottomButton.visibility = View.GONE
                    binding.nbSleepDiaryEditNext.visibility = View.GONE
                    ThreadManager.getInstance().mainExecuteDelayed(delayedRefresh, 500)
                }
            }
            else -> {}
        }
    }

    /**
     * Follows the same pattern as onNapChecked, but for page 2. The one difference is that the
     * duration list is capped by the night's sleep length.
     */
    private fun onNightWakeChecked(checkId: Int) {
        if (step != 2) {
            return
        }
        when (checkId) {
            R.id.rb_sleep_diary_edit_wake_up_have -> {
                ThreadManager.getInstance().removeMainCallbacks(delayedRefresh)
                binding.layoutSleepDiaryEditWakeUp.visibility = View.VISIBLE

                binding.layoutBottomButton.visibility = View.VISIBLE
                binding.nbSleepDiaryEditNext.visibility = View.VISIBLE


                binding.pickerSleepDiaryEditWakeUpCount.setDisplayedData(buildCountPickerItems())
                binding.pickerSleepDiaryEditWakeUpCount.setSelectedData(if (nightWakeCountText.isNullOrEmpty()) defaultNightWakeCountText else nightWakeCountText!!)
                // The list is built before the default is read on the next line, because
                // buildTimePickerItems can replace defaultNightWakeTimeText when the sleep is
                // shorter than 20 minutes.
                binding.pickerSleepDiaryEditWakeUpTime.setDisplayedData(buildTimePickerItems(false))
                binding.pickerSleepDiaryEditWakeUpTime.setSelectedData(if (nightWakeTimeText.isNullOrEmpty()) defaultNightWakeTimeText else nightWakeTimeText!!)
                nightWakeCountText = binding.pickerSleepDiaryEditWakeUpCount.selectedData
                nightWakeTimeText = binding.pickerSleepDiaryEditWakeUpTime.selectedData
            }
            R.id.rb_sleep_diary_edit_wake_up_no_have -> {
                binding.layoutSleepDiaryEditWakeUp.visibility = View.GONE
                nightWakeCountText = null
                nightWakeTimeText = null
                // Choosing "no" in a new diary advances to the nap page after 500 ms.
                if (!isRefill) {
                    binding.layoutBottomButton.visibility = View.GONE
                    binding.nbSleepDiaryEditNext.visibility = View.GONE
                    ThreadManager.getInstance().mainExecuteDelayed(delayedRefresh, 500)
                }
            }
            else -> {}
        }
    }

    /**
     * Active only on the follow-up page (step -1). It records "few" or "often" in frequency and
     * enables next, which showAbnormalTimeStep leaves disabled until one of the two is picked.
     */
    private fun onAbnormalTimeChecked(checkId: Int) {
        if (step != -1) {
            return
        }
        when (checkId) {
            R.id.rb_sleep_diary_edit_abnormal_time_few -> {
                frequency = "few"
                binding.btTimeEditNext.isEnabled = true
            }
            R.id.rb_sleep_diary_edit_abnormal_time_often -> {
                frequency = "often"
                binding.btTimeEditNext.isEnabled = true
            }
            else -> {}
        }
    }

    private fun saveDiary() {
        // Reports the save tap, sends the diary under its date formatted as yyyy-MM-dd, and then
        // reports which groups differ from the latest device data. The save result arrives through
        // saveResultEvent in initViews2, which handles navigation.
        TrackHelper.reportSleepDiarySave()
        viewModel.saveSleepDiary(projectBean.projectId, DateUtil.formatTime(timestamp, "yyyy-MM-dd"), buildSleepDiaryBean())

        // 通用事件埋点
        reportChangedTypes(viewModel.startEndTimeEvent.value, buildSleepDiaryBean())
    }

    /**
     * 通用事件埋点
     *
     * @param startEndTimeBean 手表最新数据
     * @param newDiaryBean     保存的日记
     */
    private fun reportChangedTypes(startEndTimeBean: SleepStartEndTimeBean?, newDiaryBean: SleepDiaryBean) {
        // Without device data nothing is compared or reported. Each group is reported at most once
        // per save, even if several of its fields differ.
        if (startEndTimeBean != null) {
            // If any of the four times differs from the device value, "work_and_rest" is reported.
            if (isFallAsleepTimeChanged(startEndTimeBean, newDiaryBean) || isSleepOutTimeChanged(startEndTimeBean, newDiaryBean)
                || isGoBedTimeChanged(startEndTimeBean, newDiaryBean) || isGetUpTimeChanged(startEndTimeBean, newDiaryBean)
            ) {
                TrackHelper.reportSleepDiaryEdit("work_and_rest")
            }
            // && binds tighter than ||, so a field counts only when the device has a value and
            // that value differs. For example, device 2 wakes vs diary 3 reports "night_wake",
            // while device null vs diary 3 does not.
            if (startEndTimeBean.nightWakeCount != null && startEndTimeBean.nightWakeCount != newDiaryBean.nightWakeCount ||
                startEndTimeBean.nightWakeTime != null && startEndTimeBean.nightWakeTime != newDiaryBean.nightWakeTime
            ) {
                TrackHelper.reportSleepDiaryEdit("night_wake")
            }
            if (startEndTimeBean.napCount != null && startEndTimeBean.napCount != newDiaryBean.napCount ||
                startEndTimeBean.napTime != null && startEndTimeBean.napTime != newDiaryBean.napTime
            ) {
                TrackHelper.reportSleepDiaryEdit("nap")
            }
        }
    }

    /**
     * Device times are epoch millis while diary times are strings, so the diary value is parsed
     * with the same pattern before the comparison. A null device value counts as unchanged.
     */
    private fun isFallAsleepTimeChanged(startEndTimeBean: SleepStartEndTimeBean, newDiaryBean: SleepDiaryBean): Boolean {
        return startEndTimeBean.fallAsleep != null && startEndTimeBean.fallAsleep != DateUtil.parseTimeMillis(newDiaryBean.fallAsleepTime, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Same comparison, for the wake time (sleepOut).
     */
    private fun isSleepOutTimeChanged(startEndTimeBean: SleepStartEndTimeBean, newDiaryBean: SleepDiaryBean): Boolean {
        return startEndTimeBean.sleepOut != null && startEndTimeBean.sleepOut != DateUtil.parseTimeMillis(newDiaryBean.sleepOutTime, "yyyy-MM-dd HH:mm:ss")
    }

    private fun isGoBedTimeChanged(startEndTimeBean: SleepStartEndTimeBean, newDiaryBean: SleepDiaryBean): Boolean {
        return startEndTimeBean.goBed != null && startEndTimeBean.goBed != DateUtil.parseTimeMillis(newDiaryBean.goBedTime, "yyyy-MM-dd HH:mm:ss")
    }

    private fun isGetUpTimeChanged(startEndTimeBean: SleepStartEndTimeBean, newDiaryBean: SleepDiaryBean): Boolean {
        return startEndTimeBean.getUp != null && startEndTimeBean.getUp != DateUtil.parseTimeMillis(newDiaryBean.getUpTime, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * On page 1 the picker handles its own sub-steps and ends by calling onTimeChanged. From the
     * follow-up page (step -1), next goes straight to night waking, because the answer is already
     * stored in frequency.
     */
    private fun goToNextStep() {
        if (step == 1) {
            binding.pickerSleepDiaryEditDate.submitStep()
        } else {
            showNightWakeStep()
        }
    }

    /**
     * On page 1 the picker steps back within itself. From the follow-up page it restores page 1
     * with the time picker, the standard button texts and next enabled. The stored frequency is
     * kept, so returning to the question re-checks it.
     */
    private fun goToPreviousStep() {
        if (step == 1) {
            binding.pickerSleepDiaryEditDate.goBackStep()
        } else {
            step = 1
            updateProgress(step)
            binding.tvSleepDiaryEditTitle.text = activityContext.getString(R.string.sleep_diary_edit_question_first_title)
            binding.pickerSleepDiaryEditDate.visibility = View.VISIBLE
            binding.rgSleepDiaryEditAbnormalTime.visibility = View.GONE
            binding.btTimeEditPre.text = getString(R.string.sleep_diary_pre_step)
            binding.btTimeEditNext.text = getString(R.string.sleep_diary_next_step)
            binding.btTimeEditNext.isEnabled = true
        }
    }

    /**
     * Splits progress over two bars of three steps each. Example: step 2 gives required
     * (2/3*100).toInt() = 66 and optional 0; step 5 gives required 100 and optional
     * ((5-3)/3*100).toInt() = 66; step 6 fills both bars.
     */
    private fun updateProgress(step: Int) {
        val progressText = activityContext.getString(R.string.sleep_diary_edit_progress_text, step)
        binding.tvSleepDiaryEditProgressTitle.text = styleSegments(progressText, 18, getColor(color.lib_res_color_D9000000), "/")
        val maxStep = 3f
        if (step <= maxStep) {
            binding.pbSleepDiaryRequired.progress = (step / maxStep * 100).toInt()
            binding.pbSleepDiaryOptional.progress = 0
        } else {
            binding.pbSleepDiaryRequired.progress = 100
            binding.pbSleepDiaryOptional.progress = ((step - maxStep) / maxStep * 100).toInt()
        }
    }

    /**
     * Called with the page just answered. It first sets the bottom buttons: refill mode keeps
     * continue visible for pages 1 to 4, otherwise continue is hidden, and page 5 also shows the
     * save button in its solid style. The when then opens the following page; for example, 3
     * (naps) opens the feeling page, which sets step to 4.
     */
    private fun updateStepView(step: Int) {
        if (isRefill && step in 1..4) {
            // 编辑已有日记时，第1~4步显示继续按钮
            binding.layoutBottomButton.visibility = View.VISIBLE
            binding.nbSleepDiaryEditNext.visibility = View.VISIBLE
        } else {
            binding.layoutBottomButton.visibility = View.GONE
            binding.nbSleepDiaryEditNext.visibility = View.GONE
        }
        if (step == 5) {
            binding.nbSleepDiaryEditSave.setDrawableColor(getColor(color.lib_res_color_2AD181))
            binding.nbSleepDiaryEditSave.setTextColor(getColor(color.lib_res_color_FFFFFF))

            binding.layoutBottomButton.visibility = View.VISIBLE
            binding.nbSleepDiaryEditSave.visibility = View.VISIBLE
        }
        when (step) {
            2 -> showNapStep()
            3 -> showSleepFeelStep()
            4 -> showMedicineStep()
            5 -> showLabelStep()
            else -> {}
        }
    }

    /**
     * Shows the in-bed follow-up question. updateProgress runs before step becomes -1, so the bars
     * keep the values of page 1. isShort picks the "short" or "long" wording in the tip.
     */
    private fun showAbnormalTimeStep(isShort: Boolean) {
        updateProgress(step)
        step = -1
        binding.tvSleepDiaryEditTitle.text =
            activityContext.getString(R.string.sleep_diary_edit_question_first_point_two_title, lastNightLabel)
        binding.pickerSleepDiaryEditDate.visibility = View.GONE
        binding.rgSleepDiaryEditAbnormalTime.visibility = View.VISIBLE
        binding.btTimeEditPre.text = getString(R.string.sleep_diary_edit_pre_question)
        binding.btTimeEditNext.text = getString(R.string.sleep_diary_edit_next_question)
        binding.tvAbnormalTimeTip.text = getString(
            R.string.sleep_diary_edit_abnormal_time_tip, lastNightLabel,
            getString(if (isShort) R.string.sleep_diary_edit_bed_time_short else R.string.sleep_diary_edit_bed_time_long)
        )

        // Restores an earlier answer (from the cache or from a previous pass) and enables next.
        // With no answer, the group is cleared and next stays disabled until onAbnormalTimeChecked
        // runs.
        when (frequency) {
            "few" -> {
                binding.rbSleepDiaryEditAbnormalTimeFew.isChecked = true
                binding.btTimeEditNext.isEnabled = true
            }
            "often" -> {
                binding.rbSleepDiaryEditAbnormalTimeOften.isChecked = true
                binding.btTimeEditNext.isEnabled = true
            }
            else -> {
                binding.rgSleepDiaryEditAbnormalTime.clearCheck()
                binding.btTimeEditNext.isEnabled = false
            }
        }
    }

    /**
     * Shows the night-waking page and hides the time picker and its buttons. When device data has
     * a night-wake record, it shows a hint that ends with the recorded count and duration
     * highlighted and preselects "yes". Because step is already 2 at that point, the preselection
     * runs onNightWakeChecked.
     */
    private fun showNightWakeStep() {
        step = 2
        updateProgress(step)

        // 夜醒时长不超过当前睡眠时长
        val minutes = nightWakeTimeText
            ?.substring(0, nightWakeTimeText!!.lastIndexOf(activityContext.getString(R.string.sleep_show_time_minute)))?.toInt()
        // The stored duration text is cut at the last occurrence of the minute unit and parsed.
        // The number is passed to clampFromOne together with the sleep length in minutes and then
        // reformatted, so a value taken before the times were edited is rechecked against the new
        // sleep length.
        minutes?.let {
            nightWakeTimeText = activityContext.getString(
                R.string.sleep_show_picker_time,
                clampFromOne(minutes, calcSleepDurationMinutes())
            )
        }
        binding.tvSleepDiaryEditTitle.text = activityContext.getString(R.string.sleep_diary_edit_question_second_title)
        binding.btTimeEditPre.visibility = View.GONE
        binding.btTimeEditNext.visibility = View.GONE
        binding.pickerSleepDiaryEditDate.visibility = View.GONE
        binding.rgSleepDiaryEditAbnormalTime.visibility = View.GONE
        binding.rgSleepDiaryEditWakeUp.visibility = View.VISIBLE
        if (hasNightWakeRecord) {
            binding.tvSleepDiaryEditWakeUpDeviceTips.visibility = View.VISIBLE
            binding.tvSleepDiaryEditWakeUpDeviceTips.text = getString(R.string.sleep_diary_watch_tips_wake_up_at_night, lastNightLabel)
            binding.rbSleepDiaryEditWakeUpHave.isChecked = true

            if (nightWakeCountText != null && nightWakeTimeText != null) {
                binding.tvSleepDiaryEditWakeUpDeviceTips.text = appendColoredText(binding.tvSleepDiaryEditWakeUpDeviceTips.text.toString(),
                    String.format("%s%s", nightWakeCountText, nightWakeTimeText), activityContext.getColor(color.lib_res_color_2AD181))
            }
        } else {
            binding.tvSleepDiaryEditWakeUpDeviceTips.visibility = View.GONE
        }
        // Refill mode keeps continue visible and re-checks the radio according to whether both
        // texts exist. Through onNightWakeChecked, this either repopulates or clears the pickers.
        if (isRefill) {
            binding.layoutBottomButton.visibility = View.VISIBLE
            binding.nbSleepDiaryEditNext.visibility = View.VISIBLE
            // 编辑已有日记时，回填已有选项
            if (!TextUtils.isEmpty(nightWakeCountText) && !TextUtils.isEmpty(nightWakeTimeText)) {
                binding.rbSleepDiaryEditWakeUpHave.isChecked = true
            } else {
                binding.rbSleepDiaryEditWakeUpNoHave.isChecked = true
            }
        }
    }

    /**
     * Shows the feeling page (step 4) and hides the nap views. In refill mode it checks the button
     * whose label equals the stored sleepFeel string; a value that matches none leaves the group
     * unchecked.
     */
    private fun showSleepFeelStep() {
        step = 4
        updateProgress(step)
        binding.tvSleepDiaryEditTitle.text = activityContext.getString(R.string.sleep_diary_edit_question_fourth_title, lastNightLabel)
        binding.rgSleepDiaryEditSmallSleep.visibility = View.GONE
        binding.tvSleepDiaryEditSmallSleepDeviceTips.visibility = View.GONE
        binding.rgSleepDiaryEditFeeling.visibility = View.VISIBLE
        // 新建日记时隐藏继续按钮
        if (!isRefill) {
            binding.layoutBottomButton.visibility = View.GONE
            binding.nbSleepDiaryEditNext.visibility = View.GONE
        } else {
            when (sleepFeel) {
                activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_very_bad) -> binding.rbSleepDiaryEditFeelingVeryBad.isChecked = true
                activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_poor) -> binding.rbSleepDiaryEditFeelingPoor.isChecked = true
                activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_general) -> binding.rbSleepDiaryEditFeelingGeneral.isChecked = true
                activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_very_good) -> binding.rbSleepDiaryEditFeelingVeryGood.isChecked = true
                activityContext.getString(R.string.sleep_diary_edit_sleep_feeling_excellent) -> binding.rbSleepDiaryEditFeelingExcellent.isChecked = true
            }
        }
    }

    /**
     * Shows the nap page (step 3) with wording from yesterdayLabel, and otherwise mirrors
     * showNightWakeStep without the duration recheck. In refill mode the bottom buttons were
     * already set by updateStepView.
     */
    private fun showNapStep() {
        step = 3
        updateProgress(step)
        binding.tvSleepDiaryEditTitle.text = activityContext.getString(R.string.sleep_diary_edit_question_third_title, yesterdayLabel)
        binding.rgSleepDiaryEditWakeUp.visibility = View.GONE
        binding.tvSleepDiaryEditWakeUpDeviceTips.visibility = View.GONE
        binding.rgSleepDiaryEditSmallSleep.visibility = View.VISIBLE
        if (hasNapRecord) {
            binding.tvSleepDiaryEditSmallSleepDeviceTips.visibility = View.VISIBLE
            binding.tvSleepDiaryEditSmallSleepDeviceTips.text = getString(R.string.sleep_diary_watch_tips_nap, yesterdayLabel)
            binding.rbSleepDiaryEditSmallSleepHave.isChecked = true

            if (napCountText != null && napTimeText != null) {
                binding.tvSleepDiaryEditSmallSleepDeviceTips.text = appendColoredText(binding.tvSleepDiaryEditSmallSleepDeviceTips.text.toString(),
                    String.format("%s%s", napCountText, napTimeText), activityContext.getColor(color.lib_res_color_2AD181))
            }
        } else {
            binding.tvSleepDiaryEditSmallSleepDeviceTips.visibility = View.GONE
        }
        if (isRefill) {
            // 编辑已有日记时，回填已有选项
            if (!TextUtils.isEmpty(napCountText) && !TextUtils.isEmpty(napTimeText)) {
                binding.rbSleepDiaryEditSmallSleepHave.isChecked = true
            } else {
                binding.rbSleepDiaryEditSmallSleepNoHave.isChecked = true
            }
        }
    }

    /**
     * Shows the medicine page (step 5), with the save button hidden while this question is open.
     * In refill mode a stored 0 or 1 re-checks the matching radio; onMedicineChecked then keeps
     * the value and does not auto-advance.
     */
    private fun showMedicineStep() {
        step = 5
        updateProgress(step)
        binding.tvSleepDiaryEditTitle.text = activityContext.getString(R.string.sleep_diary_edit_question_fifth_title, yesterdayLabel)
        binding.nbSleepDiaryEditSave.visibility = View.GONE
        binding.rgSleepDiaryEditFeeling.visibility = View.GONE
        binding.tvSupervisorFeelingsTips.visibility = View.GONE
        binding.rgSleepDiaryEditTakeMedicine.visibility = View.VISIBLE
        binding.tvSleepDiaryEditMedicineTips.visibility = View.VISIBLE
        if (!isRefill) {
            return
        }
        // 编辑已有日记时，回填已有选项
        if (takenMedicine == null) {
            return
        }
        when (takenMedicine) {
            0 -> binding.rbSleepDiaryEditTakeMedicineNoHave.isChecked = true
            1 -> binding.rbSleepDiaryEditTakeMedicineHave.isChecked = true
            else -> {}
        }
    }

    /**
     * Shows the last page (step 6), loading every label name and marking the saved ones by index.
     * The chosen labels are read back only when buildSleepDiaryBean runs while step is 6.
     */
    private fun showLabelStep() {
        step = 6
        updateProgress(step)
        binding.tvSleepDiaryEditTitle.text = activityContext.getString(R.string.sleep_diary_edit_question_sixth_title)
        binding.labelsViewSleepDiaryEditOtherRecord.setLabels(allOtherRecords)
        binding.labelsViewSleepDiaryEditOtherRecord.setSelectLabels(collectSelectedLabelIndexes())
        binding.tvSupervisorFeelingsTips.text = getString(R.string.sleep_diary_edit_other_record_tips)
        binding.rgSleepDiaryEditTakeMedicine.visibility = View.GONE
        binding.tvSleepDiaryEditMedicineTips.visibility = View.GONE
        binding.labelsViewSleepDiaryEditOtherRecord.visibility = View.VISIBLE
        binding.tvSupervisorFeelingsTips.visibility = View.VISIBLE
    }

    /**
     * Clears the error state and reloads the stage and the diary data.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        super.onRetry(platform)
        showSuccess()
        initData()
    }

    /**
     * Re-centres an open exit dialog after the screen status changes.
     */
    override fun onScreenStatusChanged(status: UIConfig.Status?) {
        super.onScreenStatusChanged(status)
        if (exitDialog?.isShowing == true) {
            exitDialog?.window?.setGravity(Gravity.CENTER)
        }
    }

    /**
     * 初始化页面数据
     */
    override fun setupViews() {
        // The defaults are set first because the picker handlers read them later. If no project is
        // cached, the method stops early, before it reads the intent, so the timestamp, the passed
        // diary and the cached answers stay unset.
        super.setupViews()
        // 设置选择器默认值
        defaultNightWakeCountText = activityContext.getString(R.string.sleep_show_picker_count, 1)
        defaultNightWakeTimeText = activityContext.getString(R.string.sleep_show_picker_time, 20)
        defaultNapTimeText = activityContext.getString(R.string.sleep_show_picker_time, 20)
        projectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) ?: return
        // 获取数据
        timestamp = intent.getLongExtra("SLEEP_DIARY_SHOW_TIMESTAMP", 0)
        // A missing extra reads as 0 and falls back to the current time.
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis()
        }
        setTitle(activityContext.getString(R.string.sleep_diary_edit_title, DateUtil.formatTime(timestamp, "M月d日")))
        binding.pickerSleepDiaryEditDate.initDay(timestamp, false)
        binding.pickerSleepDiaryEditDate.visibility = View.VISIBLE
        updateProgress(step)

        sleepDiaryBean = intent.getParcelableExtra("sleep_diary_data")
        fromResultPage = intent.getBooleanExtra("sleep_diary_edit_from_result_page", false)

        // The TypeToken keeps the generic ArrayMap<String, String> type for deserialization. The
        // answers cached by earlier saves then decide in onTimeChanged whether the follow-up
        // question is skipped.
        val typeToken: TypeToken<ArrayMap<String, String>> = object : TypeToken<ArrayMap<String, String>>() {}
        val map = SpHelper.getObject("sleep_abnormal_long_or_short", typeToken.type) as ArrayMap<String, String>?
        if (map != null) {
            abnormalMap.putAll(map)
        }
    }

    /**
     * The stage is always requested, but only a new diary requests the device sleep times.
     */
    override fun initData() {
        super.initData()
        viewModel.loadStageByDate(projectBean.projectId, DateUtil.formatTime(timestamp, "yyyy-MM-dd HH:mm:ss"))
        if (sleepDiaryBean != null) {
            fillFromDiary(sleepDiaryBean!!)
        } else {
            viewModel.loadStartEndTime(projectBean.projectId, DateUtil.formatTime(timestamp, "yyyy-MM-dd"))
        }
    }

    /**
     * 返回键点击
     */
    override fun onBackPressed() {
        // Leaves at once when nothing differs from the baseline; otherwise asks for confirmation.
        if (isDataUnchanged) {
            super.onBackPressed()
        } else {
            showExitConfirmDialog()
        }
    }

    /**
     * 获取标签集合中被选中的标签的index
     *
     * @return
     */
    private fun collectSelectedLabelIndexes(): List<Int>? {
        // Example: labelList [A, B, C] with selectedLabels [C, A] gives [0, 2]. When nothing
        // matches, the result is null rather than an empty list.
        val indexList = mutableListOf<Int>()
        if (!selectedLabels.isNullOrEmpty()) {
            var index = 0
            for (label in binding.labelsViewSleepDiaryEditOtherRecord.labelList) {
                if (selectedLabels!!.contains(label)) indexList.add(index)
                index++
            }
        }
        return if (indexList.isEmpty()) null else indexList
    }

    override fun getLayoutId(): Int =
        R.layout.sleep_activity_diary_edit

    override fun getVariableId(): Int =
        0

    /**
     * 睡眠时长计算
     *
     * @return
     */
    private fun calcSleepDurationMinutes() = ((DateUtil.parseTimeMillis(sleepOutTime, "yyyy-MM-dd HH:mm:ss")
        - DateUtil.parseTimeMillis(fallAsleepTime, "yyyy-MM-dd HH:mm:ss")) / 1000 / 60).toInt()

    /**
     * 填写已有日记数据
     *
     * @param diaryBean 睡眠日记
     */
    private fun fillFromDiary(diaryBean: SleepDiaryBean) {
        // Marks refill mode, which keeps the continue buttons visible and turns off both
        // auto-advance and the follow-up question.
        isRefill = true
        goBedTime = diaryBean.goBedTime
        fallAsleepTime = diaryBean.fallAsleepTime
        sleepOutTime = diaryBean.sleepOutTime
        getUpTime = diaryBean.getUpTime
        // Numbers from the diary become the same display strings the pickers use, so
        // buildSleepDiaryBean parses them back the same way.
        nightWakeCountText = if (diaryBean.nightWakeCount != null) activityContext.getString(
            R.string.sleep_show_picker_count,
            diaryBean.nightWakeCount
        ) else null
        nightWakeTimeText = if (diaryBean.nightWakeTime != null) activityContext.getString(
            R.string.sleep_show_picker_time,
            diaryBean.nightWakeTime
        ) else null
        napCountText = if (diaryBean.napCount != null) activityContext.getString(
            R.string.sleep_show_picker_count,
            diaryBean.napCount
        ) else null
        // Nap minutes go through clampFromOne with 300, which is the nap picker's largest value.
        napTimeText = if (diaryBean.napTime != null) activityContext.getString(
            R.string.sleep_show_picker_time,
            clampFromOne(diaryBean.napTime!!, 300)
        ) else null
        takenMedicine = diaryBean.takenMedicine
        sleepFeel = diaryBean.sleepFeel
        // A null list keeps the current values instead of clearing them.
        if (diaryBean.otherRecords != null) {
            selectedLabels?.clear()
            selectedLabels?.addAll(diaryBean.otherRecords!!)
        }
        if (diaryBean.allOtherRecords != null) {
            allOtherRecords = diaryBean.allOtherRecords!!
        }
        frequency = diaryBean.frequency
        // Hands the saved diary to the time picker view.
        binding.pickerSleepDiaryEditDate.setDiaryData(diaryBean)
    }

    /**
     * 获取手表数据返回
     *
     * @param data 睡眠时间(开始、结束)
     */
    private fun applySleepTimeBean(data: SleepStartEndTimeBean?) {
        // Passes the device data to the picker first. It then copies each non-null field into the
        // matching answer field, as a time formatted with yyyy-MM-dd HH:mm:ss or as picker display
        // text. Null fields keep their earlier values.
        binding.pickerSleepDiaryEditDate.setWatchData(data)
        if (data != null) {
            if (data.goBed != null) {
                goBedTime = DateUtil.formatTime(data.goBed!!, "yyyy-MM-dd HH:mm:ss")
            }
            if (data.fallAsleep != null) {
                fallAsleepTime = DateUtil.formatTime(data.fallAsleep!!, "yyyy-MM-dd HH:mm:ss")
            }
            if (data.sleepOut != null) {
                sleepOutTime = DateUtil.formatTime(data.sleepOut!!, "yyyy-MM-dd HH:mm:ss")
            }

            if (data.getUp != null) {
                getUpTime = DateUtil.formatTime(data.getUp!!, "yyyy-MM-dd HH:mm:ss")
            }
            if (data.nightWakeCount != null) {
                nightWakeCountText = activityContext.getString(R.string.sleep_show_picker_count, data.nightWakeCount)
            }
            if (data.nightWakeTime != null) {
                nightWakeTimeText = activityContext.getString(R.string.sleep_show_picker_time, data.nightWakeTime)
            }

            if (data.napCount != null) {
                napCountText = activityContext.getString(R.string.sleep_show_picker_count, data.napCount)
            }
            if (data.napTime != null) {
                napTimeText = activityContext.getString(R.string.sleep_show_picker_time, clampFromOne(data.napTime!!, 300))
            }
            // The hint flags depend on the texts after copying, so both count and duration must be
            // present.
            if (!TextUtils.isEmpty(nightWakeCountText) && !TextUtils.isEmpty(nightWakeTimeText)) {
                hasNightWakeRecord = true
            }
            if (!TextUtils.isEmpty(napCountText) && !TextUtils.isEmpty(napTimeText)) {
                hasNapRecord = true
            }
            if (data.allOtherRecords != null) {
                allOtherRecords = data.allOtherRecords!!
            }
        }
    }

    /**
     * cache data: find abnormalFrequency
     *
     * @param abnormalType 偏短、偏长
     * @return null, abnormalFrequency
     */
    private fun findAbnormalFrequency(abnormalType: String?): String? {
        // The cache key is stage plus type; for example, stage "experimental_period2" with type
        // "2" (short) gives "experimental_period22". Without a known stage nothing is found.
        if (stage == null || abnormalType == null) return null
        return (stage + abnormalType).let {
            abnormalMap[it]
        }
    }

    /**
     * 当前阶段是否已缓存过该类型的选择
     *
     * @param type 偏短、偏长
     */
    private fun hasAbnormalFrequency(type: String?): Boolean {
        // Returning false while the stage is still unknown makes onTimeChanged show the follow-up
        // question.
        if (stage == null || type == null) return false
        return abnormalMap[stage + type] != null
    }

    /**
     * 是否没有修改数据
     *
     * @return true:保存数据与当前所填一致；false：即数据有修改
     */
    private val isDataUnchanged: Boolean
        get() {
            // Builds the current answers for the non-time fields, while the times are read from
            // the picker itself. With no baseline (no diary passed and no device result yet), the
            // page counts as unchanged only while the picker has no bedtime.
            val diaryBean = buildSleepDiaryBean()
            if (sleepDiaryBean == null) {
                return binding.pickerSleepDiaryEditDate.getGoBedTime() == null
            }
            // 保存时间判断
            if (sleepDiaryBean?.goBedTime != binding.pickerSleepDiaryEditDate.getGoBedTime()) return false
            if (sleepDiaryBean?.fallAsleepTime != binding.pickerSleepDiaryEditDate.getGotoSleepTime()) return false
            if (sleepDiaryBean?.sleepOutTime != binding.pickerSleepDiaryEditDate.getWakeUpTime()) return false
            if (sleepDiaryBean?.getUpTime != binding.pickerSleepDiaryEditDate.getGetUpTime()) return false
            if (sleepDiaryBean?.nightWakeCount != diaryBean.nightWakeCount) return false
            if (sleepDiaryBean?.nightWakeTime != diaryBean.nightWakeTime) return false
            if (sleepDiaryBean?.napCount != diaryBean.napCount) return false
            if (sleepDiaryBean?.napTime != diaryBean.napTime) return false
            if (sleepDiaryBean?.sleepFeel != diaryBean.sleepFeel) return false
            if (sleepDiaryBean?.takenMedicine != diaryBean.takenMedicine) return false
            val savedRecords = sleepDiaryBean?.otherRecords
            val currentRecords = diaryBean.otherRecords
            // Null and empty label lists are treated as equal.
            if ((if (savedRecords.isNullOrEmpty()) null else savedRecords) != (if (currentRecords.isNullOrEmpty()) null else currentRecords)) return false
            val savedMoodScore = sleepDiaryBean?.moodScore
            val currentMoodScore = diaryBean.moodScore
            return savedMoodScore == currentMoodScore
        }

    /**
     * 显示退出确认框
     */
    private fun showExitConfirmDialog() {
        // Reuses a dialog that was already built; apply runs only when exitDialog is non-null, and
        // the return inside it leaves the method.
        exitDialog?.apply {
            show()
            return
        }
        // The dialog is not cancelable, so only its two buttons close it. Confirm closes the page
        // through exitPage; cancel just dismisses the dialog.
        val dialog = COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(activityContext.getString(R.string.sleep_diary_save_tips))
            .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel) { d: DialogInterface, _: Int -> d.dismiss() }
            .setPositiveButton(
                R.string.sleep_sure
            ) { d: DialogInterface, _: Int ->
                d.dismiss()
                exitPage()
            }
            .setCancelable(false).show()
        exitDialog = dialog
        // Button colours are set after show(), which is when getButton returns the buttons.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.run {
            setTextColor(context.getColor(color.lib_res_color_2AD181))
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.run {
            setTextColor(context.getColor(color.lib_res_color_4D000000))
        }
    }

    /**
     * 构建睡眠日记记录
     *
     * @return 睡眠时间
     */
    private fun buildSleepDiaryBean(): SleepDiaryBean {
        // On the labels page, the view's current selection replaces selectedLabels first, so
        // saving and the back check both see taps that are not yet saved. Every call made at step
        // 6 has this side effect.
        if (step == 6) {
            // 当前页面所选其它记录
            selectedLabels = binding.labelsViewSleepDiaryEditOtherRecord.getSelectLabelData<String>()
        }
        val sleepDiaryBean = SleepDiaryBean()
        sleepDiaryBean.goBedTime = goBedTime
        sleepDiaryBean.fallAsleepTime = fallAsleepTime
        sleepDiaryBean.sleepOutTime = sleepOutTime
        sleepDiaryBean.getUpTime = getUpTime
        // Each display text is split on its unit string and the leading piece is parsed. For
        // example, a text formatted from 3 with sleep_show_picker_count gives 3, provided the
        // format puts the number first. Null texts give null.
        sleepDiaryBean.nightWakeCount = if (nightWakeCountText != null) nightWakeCountText?.split(
            activityContext.getString(R.string.sleep_show_count)
        )?.get(0)?.toInt() else null
        sleepDiaryBean.nightWakeTime = if (nightWakeTimeText != null) nightWakeTimeText?.split(
            activityContext.getString(R.string.sleep_show_time_minute)
        )?.get(0)?.toInt() else null
        sleepDiaryBean.napCount = if (napCountText != null) napCountText?.split(
            activityContext.getString(R.string.sleep_show_count)
        )?.get(0)?.toInt() else null
        sleepDiaryBean.napTime = if (napTimeText != null) napTimeText?.split(
            activityContext.getString(R.string.sleep_show_time_minute)
        )?.get(0)?.toInt() else null
        sleepDiaryBean.takenMedicine = takenMedicine
        sleepDiaryBean.sleepFeel = sleepFeel
        sleepDiaryBean.otherRecords = selectedLabels
        // frequency is carried along so the follow-up answer is saved with the diary.
        sleepDiaryBean.frequency = frequency
        return sleepDiaryBean
    }

    /**
     * 构建计时器器时间选项
     *
     * @param isNapPicker 是否是小睡时长：true：小睡时长；false：夜醒时长
     * @return 时间选项
     */
    private fun buildTimePickerItems(isNapPicker: Boolean): Array<String> {
        // Nap durations list 1 to 300 minutes. Night-wake durations list 1 up to the span from
        // falling asleep to waking; for example, 23:30 to 07:00 gives 450 items. A span of 0 or
        // less falls back to 300.
        val dataList = mutableListOf<String>()
        var maxValue = if (isNapPicker) 300 else calcSleepDurationMinutes()
        if (maxValue <= 0) {
            maxValue = 300
        }
        for (i in 1..maxValue) {
            dataList.add(activityContext.getString(R.string.sleep_show_picker_time, i))
        }
        // When the night is shorter than 20 minutes, the 20-minute default would not be in the
        // list, so the default becomes the last item. For example, a 15-minute night makes the
        // default the text for 15.
        if (!isNapPicker && maxValue < 20 && dataList.isNotEmpty()) {
            defaultNightWakeTimeText = dataList[dataList.size - 1]
        }
        return dataList.toTypedArray()
    }

    /**
     * 构建计数器时间选项
     *
     * @return 数量选项
     */
    private fun buildCountPickerItems(): Array<String> {
        // Counts 1 to 20, shared by the night-wake and nap count pickers.
        val dataList = mutableListOf<String>()
        for (i in 1..20) {
            dataList.add(activityContext.getString(R.string.sleep_show_picker_count, i))
        }
        return dataList.toTypedArray()
    }

    override fun initViews2() {
        // Device times arrive here for a new diary. They fill the answer fields and also become
        // the sleepDiaryBean baseline that isDataUnchanged compares against, so if the user keeps
        // the device values unchanged, they can leave without a prompt.
        viewModel.startEndTimeEvent.observe(this) {
            applySleepTimeBean(it)
            if (sleepDiaryBean == null) {
                sleepDiaryBean = SleepDiaryBean()
            }
            // The time fields are overwritten even with null, while counts, durations and labels
            // change only when the device supplied them.
            sleepDiaryBean?.let { diaryBean ->
                diaryBean.fallAsleepTime = if (it?.fallAsleep != null) DateUtil.formatTime(it.fallAsleep!!, "yyyy-MM-dd HH:mm:ss") else null
                diaryBean.sleepOutTime = if (it?.sleepOut != null) DateUtil.formatTime(it.sleepOut!!, "yyyy-MM-dd HH:mm:ss") else null
                diaryBean.goBedTime = if (it?.goBed != null) DateUtil.formatTime(it.goBed!!, "yyyy-MM-dd HH:mm:ss") else null
                diaryBean.getUpTime = if (it?.getUp != null) DateUtil.formatTime(it.getUp!!, "yyyy-MM-dd HH:mm:ss") else null
                it?.nightWakeCount?.let { data ->
                    diaryBean.nightWakeCount = data
                    nightWakeCountText = activityContext.getString(R.string.sleep_show_picker_count, data)
                }
                it?.nightWakeTime?.let { data ->
                    diaryBean.nightWakeTime = data
                    nightWakeTimeText = activityContext.getString(R.string.sleep_show_picker_time, data)
                }
                it?.napCount?.let { data ->
                    diaryBean.napCount = data
                    napCountText = activityContext.getString(R.string.sleep_show_picker_count, data)
                }
                it?.napTime?.let { data ->
                    diaryBean.napTime = data
                    napTimeText = activityContext.getString(R.string.sleep_show_picker_time, clampFromOne(data, 300))
                }
                it?.allOtherRecords?.let { records ->
                    diaryBean.allOtherRecords = records
                    allOtherRecords = records
                }
            }
        }
        // Experimental-period stages append stageSort to the code, so each period keeps its own
        // cached answers. Without a sort the stage stays null, and all other stages use the code
        // alone.
        viewModel.stageEvent.observe(this) {
            stage = if (it != null && it.code == "experimental_period") {
                if (it.stageSort != null) it.code + it.stageSort else null
            } else it?.code
        }
        // Acts only on success. A new diary that showed the follow-up question caches its answer
        // under stage plus abnormalType and persists the whole map, so the same stage can skip the
        // question on later visits.
        viewModel.saveResultEvent.observe(this) {
            if (!it) return@observe
            val currentStage = stage
            val currentFrequency = frequency
            if (!isRefill && showOnePointTwoQuestion && currentStage != null && currentFrequency != null) {
                val key = currentStage + abnormalType
                // An existing value is replaced by the new answer, so "few" then "often" is stored
                // as "often".
                abnormalMap[key] = currentFrequency
                SpHelper.putObject("sleep_abnormal_long_or_short", abnormalMap)
            }
            // A new diary that was not opened from the result page goes to the diary view for the
            // same date. Otherwise, listeners are notified through the event bus and the page
            // closes.
            if (!isRefill && !fromResultPage) {
                val intent = Intent(this, SleepDiaryActivity::class.java)
                intent.putExtra("SLEEP_DIARY_SHOW_TIMESTAMP", timestamp)
                intent.putExtra("sleep_diary_jump_from_edit", true)
                startActivity(intent)
                exitPage()
            } else {
                LiveEventBus.get("sleep_sleep_diary_save_success", String::class.java).post("")
                exitPage()
            }
        }
        // The page 1 picker reports its final times here, and this callback chooses between the
        // follow-up question and night waking.
        binding.pickerSleepDiaryEditDate.setSleepDiaryListener(object : SleepDiaryTimeEditView.SleepDiaryListener {
            override fun onTimeChanged(goBedTime: String, fallAsleepTime: String, sleepOutTime: String, getUpTime: String) {
                this@SleepDiaryEditActivity.goBedTime = goBedTime
                this@SleepDiaryEditActivity.fallAsleepTime = fallAsleepTime
                this@SleepDiaryEditActivity.sleepOutTime = sleepOutTime
                this@SleepDiaryEditActivity.getUpTime = getUpTime
                // 在床时长：上床时间到起床时间
                val bedDuration = DateUtil.parseTimeMillis(getUpTime, "yyyy-MM-dd HH:mm:ss") -
                    DateUtil.parseTimeMillis(goBedTime, "yyyy-MM-dd HH:mm:ss")
                // Keeping the previous type and answer means that, when the times are edited but
                // stay in the same range, the answer given moments ago is kept even though it is
                // not cached yet.
                val previousType = abnormalType
                val previousFrequency = frequency
                val type: Int
                // 16200000 ms is 4.5 hours and 36000000 ms is 10 hours. Example: bed at 23:00 and
                // up at 03:00 is 14400000 ms, so type 2 (short); 22:00 to 09:00 is 39600000 ms, so
                // type 1 (long); a stay in between clears the answer.
                if (bedDuration < 16200000L) {
                    // 在床时长小于4.5小时：偏短
                    frequency = findAbnormalFrequency("2")
                    if (frequency == null && previousType == 2) {
                        frequency = previousFrequency
                    }
                    type = 2
                } else if (bedDuration > 36000000L) {
                    // 在床时长大于10小时：偏长
                    frequency = findAbnormalFrequency("1")
                    if (frequency == null && previousType == 1) {
                        frequency = previousFrequency
                    }
                    type = 1
                } else {
                    frequency = null
                    type = 0
                }
                abnormalType = type
                // Only a new diary with an out-of-range stay and no cached answer for this stage
                // and type asks the question; every other case goes straight to night waking.
                if (!isRefill && abnormalType != 0 && !hasAbnormalFrequency(abnormalType.toString())) {
                    showOnePointTwoQuestion = true
                    showAbnormalTimeStep(abnormalType == 2)
                    return
                }
                showOnePointTwoQuestion = false
                showNightWakeStep()
            }

            // Without a previous sub-step a single wide next button is shown; with one, the
            // previous and next pair is shown. When showButtons is false, the buttons are left as
            // they are.
            override fun onStepChanged(hasPreStep: Boolean, showButtons: Boolean, nextButtonStr: String) {
                if (!hasPreStep && showButtons) {
                    binding.layoutBottomButton.visibility = View.VISIBLE
                    binding.btTimeEditPre.visibility = View.GONE
                    binding.btTimeEditNext.visibility = View.GONE
                    binding.btTimeEditNextLong.visibility = View.VISIBLE
                    binding.btTimeEditNextLong.text = nextButtonStr
                }
                if (hasPreStep && showButtons) {
                    binding.layoutBottomButton.visibility = View.VISIBLE
                    binding.btTimeEditPre.visibility = View.VISIBLE
                    binding.btTimeEditNext.visibility = View.VISIBLE
                    binding.btTimeEditNextLong.visibility = View.GONE
                    binding.btTimeEditNext.text = nextButtonStr
                }
            }
        })
    }

    /**
     * Loaded from shared preferences in setupViews; its projectId is passed to every view-model
     * request.
     */
    private lateinit var projectBean: ProjectBean

    /**
     * Serves as the baseline for change detection and, when passed in the intent, as the source of
     * refill data.
     */
    private var sleepDiaryBean: SleepDiaryBean? = null

    /**
     * Holds "few", "often" or null: the follow-up answer, taken from the cache, the radio group or
     * a refilled diary.
     */
    private var frequency: String? = null

    /**
     * When true, a successful save posts the event-bus notice and closes the page instead of
     * opening the diary view.
     */
    private var fromResultPage = false

}
