/*
 * Screen where the user sets a bedtime and wake-up time on a two-thumb clock seek bar, sees the
 * sleep length judged against recommended values, and saves the result for the selected project.
 * setupViews reads the selected project and stage from SpHelper and sets baseline times, initData
 * asks the view model for the stored habit, and the habitEvent observer moves the thumbs. Each
 * thumb move comes back through onChange into updateTimes, which rewrites the labels, the verdict
 * text and the ring colours. Saving goes through the view model, and saveSuccessEvent closes the
 * page. onDestroy then posts the outcome on LiveEventBus.
 */
package com.heytap.research.sleep.activity

import binding.BR
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepHabitBean
import com.heytap.research.sleep.bean.SleepStageBean
import com.heytap.research.sleep.databinding.SleepActititySleepConventionBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepConventionViewModel
import com.heytap.research.sleep.view.ClockDoubleSeekBar
import com.jeremyliao.liveeventbus.LiveEventBus
import storage.SpHelper
import sleep.util.calculateSleepLength
import sleep.util.extractHour
import sleep.util.extractMinute
import sleep.util.formatMinutesAsClock
import sleep.util.formatSleepLengthDesc
import sleep.util.openAlarmClock
import sleep.util.packHourMinute
import sleep.util.parseTimeToMinutes
import kotlin.math.abs
import com.heytap.research.resource.R as ResourceR
import com.support.appcompat.R as SupportR

/**
 * 睡眠习惯
 */
@Route(path = "/Sleep/SleepConventionActivity")
class SleepConventionActivity : BaseMvvmActivity<SleepActititySleepConventionBinding, SleepConventionViewModel>(), ClockDoubleSeekBar.OnChangeListener {

    /**
     * Holds the exit-confirmation dialog so that onScreenStatusChanged can re-centre it while it
     * is showing.
     */
    private var alertDialog: AlertDialog? = null
    private var secondAlertDialog: AlertDialog? = null
    /**
     * Baseline times that onBackPressed compares with the seek bar's current thumbs. They start at
     * the 22:30 and 07:00 defaults and are replaced by the loaded habit, where a null time stays
     * null and so never equals a thumb position.
     */
    private var bedTimeValue: Int? = 0
    private var wakeUpTimeValue: Int? = 0
    private lateinit var mSelectedProject: ProjectBean
    /**
     * True only when the stored stage has a sort value of at least 3 that differs from the last
     * one recorded. It gates the advice panel in showAdvice.
     */
    private var showAdvice = false
    /**
     * Read from the "sleep_convention_request" extra. A value of 1002 makes notifyResult post a
     * to-do list refresh.
     */
    private var requestCode = 0
    private var bottomSheetDialog: BaseNearBottomSheetDialog? = null
    /**
     * Built once in setupViews and reused whenever the chosen length strays more than 30 minutes
     * from the recommended length.
     */
    private var instructionText: SpannableStringBuilder? = null

    override fun getViewModelClass() = SleepConventionViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = SleepViewModelFactory.getInstance(application)

    override fun getVariableId() = BR.viewModel

    override fun getTitleText(): String = activityContext.getString(R.string.sleep_convention_update)

    override fun showBackArrow() = true

    override fun hasToolbar() = true


    /**
     * Wires the save, instructions and alarm entries, each with its own debounce state.
     */
    override fun afterInit() {
        super.afterInit()

        // Each listener ignores a repeated click on the same view within one second
        binding.saveButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // A first click always passes because lastClickTime is still 0. For example,
                // clicks at 4500 ms and then 5000 ms on the same view are 500 ms apart, under
                // 1000, so the second one is only logged and dropped.
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView == v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepConventionActivity\$initListener\$1\$1"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                saveConvention()
            }
        })

        binding.instructionsEntry.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView == v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepConventionActivity\$initListener\$1\$2"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                startActivity(Intent(this@SleepConventionActivity, SleepConventionInstructionsActivity::class.java))
            }
        })

        binding.alarmSetting.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView == v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepConventionActivity\$initListener\$1\$3"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                openAlarmClock(this@SleepConventionActivity)
            }
        })
    }

    /**
     * Everything after the null check depends on a stored project. Without one, the listener, the
     * defaults and the instruction text are never set up.
     */
    override fun setupViews() {
        super.setupViews()
        // When no project is stored, setup stops here and mSelectedProject is never set, so
        // initData and saveConvention skip their work.
        val project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        if(project == null){
            return
        }
        mSelectedProject = project
        // Defaults to 0 when the extra is absent, which skips the 1002 refresh.
        requestCode = intent.getIntExtra("sleep_convention_request", 0)
        val lastStageBean = SpHelper.getObject("sleep_project_stage", SleepStageBean::class.java) as SleepStageBean?
        val lastRecommendShow = SpHelper.getStore().getInt("sleep_stage_recommended_show", 0)
        // Example: stored stageSort 3 with last shown 2 gives true, while stageSort 3 with last
        // shown 3 gives false. Stages below 3 never show advice.
        showAdvice = lastStageBean?.stageSort != null && lastStageBean.stageSort != lastRecommendShow && lastStageBean.stageSort >= 3
        // Recording the current stage right away means a later visit at the same stage does not
        // show the advice again.
        SpHelper.getStore().putInt("sleep_stage_recommended_show", lastStageBean?.stageSort ?: 0)
        binding.clockSeekBar.setOnChangeListener(this)
        bedTimeValue = parseTimeToMinutes("22:30")
        wakeUpTimeValue = parseTimeToMinutes("07:00")
        // Must run before the first updateTimes call can reach the branch that shows
        // instructionText.
        initRecommendedInstructions()
    }

    override fun getLayoutId() = R.layout.sleep_actitity_sleep_convention

    /**
     * Connects view-model events to the UI: default habit to the advice panel, stored habit to the
     * seek bar, and save success to leaving the page.
     */
    override fun initViews2() {
        viewModel.defaultHabitEvent.observe(this, Observer {
            showAdvice(it)
        })
        viewModel.habitEvent.observe(this, Observer {
            val bedTime = it.bedTime?.let { time -> parseTimeToMinutes(time) }
            val wakeUpTime = it.wakeUpTime?.let { time -> parseTimeToMinutes(time) }
            bedTimeValue = bedTime
            wakeUpTimeValue = wakeUpTime
            // Moving the thumbs here also updates the baseline fields first, so the loaded values
            // count as unchanged when the user presses back.
            binding.clockSeekBar.setTimeRange(bedTime, wakeUpTime)
        })
        viewModel.saveSuccessEvent.observe(this, Observer {
            if(it){
                exitPage()
            }
        })
    }

    /**
     * Resets the load state to success, then reloads the habit.
     */
    override fun onRetry(platform: LoadSirPlatform) {
        super.onRetry(platform)
        showSuccess()
        initData()
    }

    override fun onScreenStatusChanged(status: UIConfig.Status) {
        super.onScreenStatusChanged(status)
        // When the screen configuration changes while either dialog is showing, that dialog's
        // window is re-centred.
        if (alertDialog?.isShowing == true) {
            alertDialog?.window?.setGravity(Gravity.CENTER)
        }
        if (secondAlertDialog?.isShowing == true) {
            secondAlertDialog?.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun initData() {
        super.initData()
        // Guards against the case where setupViews returned early without a project.
        if (!::mSelectedProject.isInitialized) return
        viewModel.loadHabit(mSelectedProject.projectId, "task")
    }

    /**
     * Saves the current thumb positions, not the baseline fields. Leaving the page after a save
     * happens only when saveSuccessEvent reports true.
     */
    private fun saveConvention(){
        if (!::mSelectedProject.isInitialized) return
        val bedTimeStr = formatMinutesAsClock(binding.clockSeekBar.startTime)
        val wakeUpTimeStr = formatMinutesAsClock(binding.clockSeekBar.endTime)
        viewModel.saveHabit(mSelectedProject.projectId, bedTimeStr, wakeUpTimeStr)
    }

    /**
     * Splits minute values into hour and minute, then packs them for updateTimes. Example: 1350
     * gives hour 22 and minute 30.
     */
    override fun onChange(startTime: Int, endTime: Int) {
        val bedTimeHour = startTime / 60
        val bedTimeMinute = startTime % 60
        val bedTime = packHourMinute(bedTimeHour, bedTimeMinute)
        val wakeUpTimeHour = endTime / 60
        val wakeUpTimeMinute = endTime % 60
        val wakeUpTime = packHourMinute(wakeUpTimeHour, wakeUpTimeMinute)
        updateTimes(bedTime, wakeUpTime)
    }

    /**
     * The order of the checks matters. Too long is tested first, then too short (below 270
     * minutes), then a deviation of more than 30 minutes from the recommended length, and
     * otherwise the satisfied text is shown. Example: length 480, limit 600, recommended 420. 480
     * is not above 600 and not below 270, and |480−420| = 60 > 30, so the instruction text and
     * not-recommended ring colours are shown.
     */
    private fun updateTimes(bedTime: Int, wakeUpTime: Int) {
        val bedTimeHour = extractHour(bedTime)
        val bedTimeMinute = extractMinute(bedTime)
        val wakeUpTimeHour = extractHour(wakeUpTime)
        val wakeUpTimeMinute = extractMinute(wakeUpTime)
        val bedTimeStr = String.format("%02d:%02d", bedTimeHour, bedTimeMinute)
        val wakeUpTimeStr = String.format("%02d:%02d", wakeUpTimeHour, wakeUpTimeMinute)
        binding.clockContentBinding.bedTimeText.text = bedTimeStr
        binding.clockContentBinding.wakeUpTimeText.text = wakeUpTimeStr
        val sleepLength = calculateSleepLength(bedTime, wakeUpTime)
        val sleepLengthMinute = extractHour(sleepLength) * 60 + extractMinute(sleepLength)
        // Until a default habit is loaded, the recommended length falls back to the measured
        // length, so the 30-minute deviation check computes 0 and cannot fire.
        val recommendLengthMinute = viewModel.defaultHabitEvent.value?.sleepDuration ?: sleepLengthMinute
        val recommendedSleepTime = viewModel.defaultHabitEvent.value?.maxSleepTime ?: 0
        // A missing or zero maxSleepTime falls back to the view model's loadRecommendedSleepTime
        // for the upper limit.
        val recommendSleepDuration = if (recommendedSleepTime != 0)recommendedSleepTime else viewModel.loadRecommendedSleepTime()
        binding.sleepLengthText.text = formatSleepLengthDesc(sleepLengthMinute)
        if (sleepLengthMinute > recommendSleepDuration) {
            binding.sleepLengthDesc.text = getString(R.string.sleep_user_length_long)
            binding.sleepLengthDesc.setTextColor(getColor(ResourceR.color.lib_res_color_FF4C25))
            setRingErrorColors()
        } else if (sleepLengthMinute < 270) {
            binding.sleepLengthDesc.text = getString(R.string.sleep_user_length_short)
            binding.sleepLengthDesc.setTextColor(getColor(ResourceR.color.lib_res_color_FF4C25))
            setRingErrorColors()
        } else if (abs(sleepLengthMinute - recommendLengthMinute) > 30) {
            // No text colour is set here because the spans in instructionText supply the colours.
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            binding.sleepLengthDesc.text=instructionText
            binding.sleepLengthDesc.movementMethod = LinkMovementMethod.getInstance()
            setRingNotRecommendedColors()
        } else {
            binding.sleepLengthDesc.text = getString(R.string.sleep_user_resto_satisfied)
            binding.sleepLengthDesc.setTextColor(getColor(ResourceR.color.lib_res_color_8C000000))
            setRingNormalColors()
        }
    }

    /**
     * Colours the text before the click phrase gray and everything from the phrase to the end blue
     * and clickable. This assumes the click phrase sits at the tail of the full string.
     */
    private fun initRecommendedInstructions() {
        instructionText = SpannableStringBuilder(getString(R.string.sleep_user_length_diff_more))
        val grayColor = ForegroundColorSpan(this.getColor(ResourceR.color.lib_res_color_8C000000))
        val blueColor = ForegroundColorSpan(this.getColor(ResourceR.color.lib_res_color_2AD181))
        // Uses the same one-second debounce as the buttons and opens the same instructions screen
        // as instructionsEntry.
        val clickSpan = object : ClickableSpan() {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(widget: View) {
                val now = System.currentTimeMillis()
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView == widget) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepConventionActivity\$initRecommendedInstructions\$clickSpan\$1"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = widget
                startActivity(Intent(this@SleepConventionActivity, SleepConventionInstructionsActivity::class.java))
            }
        }
        // Its updateDrawState clears the underline flag over the clickable range.
        val noUnderlineSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        instructionText?.apply {
            setSpan(clickSpan, getString(R.string.sleep_user_length_diff_more_click).let { indexOf(it) }, length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                noUnderlineSpan,
                getString(R.string.sleep_user_length_diff_more_click).let { indexOf(it) },
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                grayColor,
                0,
                getString(R.string.sleep_user_length_diff_more_click).let { indexOf(it) },
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                blueColor,
                getString(R.string.sleep_user_length_diff_more_click).let { indexOf(it) },
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    }

    /**
     * The three ring helpers pass colour-array resources for normal, not-recommended and error
     * states to the seek bar's outer ring.
     */
    private fun setRingNormalColors() {
        binding.clockSeekBar.setOuterRingColors(R.array.sleep_settings_clock_colors)
    }

    private fun setRingNotRecommendedColors() {
        binding.clockSeekBar.setOuterRingColors(R.array.sleep_settings_clock_not_recommended_colors)
    }

    private fun setRingErrorColors() {
        binding.clockSeekBar.setOuterRingColors(R.array.sleep_settings_clock_error_colors)
    }


    /**
     * The recommended times are always shown. The panel appears only when the showAdvice flag is
     * set and adviceStatus is 1 (green styling) or 2 (orange styling). Any other status leaves the
     * panel untouched.
     */
    private fun showAdvice(it: SleepHabitBean) {
        binding.recommendBedTime.text = it.bedTime
        binding.recommendWakeUpTime.text = it.wakeUpTime
        if (showAdvice) {
            when (it.adviceStatus) {
                1 -> {
                    binding.adviceLayout.visibility = View.VISIBLE
                    binding.adviceLayout.setBackgroundResource(ResourceR.drawable.lib_res_shape_radius_14_solid_e6f9f0)
                    binding.adviceIcon.setImageResource(R.drawable.sleep_ic_efficiency_better)
                    binding.adviceText.setTextColor(getColor(ResourceR.color.lib_res_color_2AD181))
                    binding.adviceText.text = it.advice
                }

                2 -> {
                    binding.adviceLayout.visibility = View.VISIBLE
                    binding.adviceLayout.setBackgroundResource(ResourceR.drawable.lib_res_shape_radius_14_solid_fdf3e2)
                    binding.adviceIcon.setImageResource(R.drawable.sleep_ic_efficiency_worse)
                    binding.adviceText.setTextColor(getColor(ResourceR.color.lib_res_color_FF9100))
                    binding.adviceText.text = it.advice
                }
            }
        }
    }

    /**
     * Runs from onDestroy, so the events are posted as the page closes. The saved input is posted
     * only when the last save reported success.
     */
    private fun notifyResult(){
        if(requestCode == 1002){
            LiveEventBus.get("sleep__todo_list_refresh", Boolean::class.java).post(true)
        }
        if(viewModel.saveSuccessEvent.value == true){
            LiveEventBus.get("sleep_convention_save_success", SleepHabitBean::class.java).post(viewModel.saveInputEvent.value)
        }

    }



    /**
     * Leaves directly when both thumbs still match the baseline. Otherwise it asks whether to
     * save.
     */
    override fun onBackPressed() {
        if (bedTimeValue == binding.clockSeekBar.startTime && wakeUpTimeValue == binding.clockSeekBar.endTime) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    /**
     * "Exit" leaves without saving. "Save" runs saveConvention and relies on the success observer
     * to close the page. Back presses and outside touches cannot dismiss the dialog.
     */
    private fun showExitDialog() {
        val dialog = COUIAlertDialogBuilder(this, SupportR.style.COUIAlertDialog_Center)
            .setTitle(ResourceR.string.lib_res_check_title)
            .setMessage(activityContext.getString(R.string.sleep_convention_save_tips))
            .setNegativeButton(ResourceR.string.lib_res_exit) { dialog, _ ->
                dialog.dismiss()
                exitPage()
            }
            .setPositiveButton(ResourceR.string.lib_res_save) { dialog, _ ->
                dialog.dismiss()
                saveConvention()
            }
            .setCancelable(false)
            .show()
        alertDialog = dialog
        dialog?.apply {
            this.setCanceledOnTouchOutside(false)
            (this.getButton(DialogInterface.BUTTON_POSITIVE)).apply {
                this?.setTextColor(this.context.getColor(ResourceR.color.lib_res_color_2AD181))
            }
            (this.getButton(DialogInterface.BUTTON_NEGATIVE)).apply {
                this?.setTextColor(this.context.getColor(ResourceR.color.lib_res_color_4D000000))
            }
        }
    }


    override fun onDestroy() {
        // Posts results before the bottom sheet is dismissed and before the base class tears down.
        notifyResult()
        dismissBottomSheet()
        super.onDestroy()
    }

    private fun dismissBottomSheet() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }


}
