/*
 * Shows a custom card with an evaluation curve on a line chart, the evaluation period, highlighted
 * hour ranges, tip text, and links to the record and detail screens. The host calls loadData,
 * which reads the selected project, the in-use device and its evaluation state from cache, then
 * runs setEvaluationRecords and updateCardVisibility. Stopping an evaluation takes two steps: the
 * button only sets pendingAction, and a later onWearStatus(0) opens a confirm dialog. That
 * dialog's positive button sends message "126" to the watch and then checks the watch app version.
 * hasPermission and the evaluation state's version choose between the simple and detailed tip and
 * chart layouts throughout.
 */
package com.heytap.research.sollelor.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.findActivity
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.nullIfEmptyList
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorAssessmentRecordActivity
import com.heytap.research.sollelor.activity.SollelorLineDetailActivity
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.databinding.SollelorBpLineCardBinding
import com.heytap.research.mainhome.router.provider.IHomeProvider
import app.sollelor.dialogs.SollelorDialogUtils
import app.sollelor.dialogs.SollelorNavigator
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import router.ServiceRouter
import storage.SpHelper
import wear.callback.StateListener

class SollelorBpLineCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated directly into this layout with attachToRoot true, so the card needs no further
     * addView.
     */
    private val binding: SollelorBpLineCardBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.sollelor_bp_line_card,
        this,
        true
    )
    /**
     * Snapshot fields refreshed by loadData. The render methods read these rather than querying
     * the cache again, so they must be set before setEvaluationRecords or updateCardVisibility
     * run.
     */
    private var project: ProjectBean? = null
    private var devicesStatus: DevicesStatusBean? = null
    private var evaluateState: SollelorEvaluateState? = null
    private var hasPermission: Boolean = false
    /**
     * Last value passed to setEvaluationRecords, kept so a call with null can reuse it.
     */
    private var exitRecord = false

    //（0：正午，1：夜间，2：其他）
    private var curveType = -1
    /**
     * Set to "stop" by the evaluation button. It is cleared by onWearStatus with a nonzero status
     * or as soon as the confirm dialog is shown, so each click opens at most one dialog.
     */
    private var pendingAction: String? = null

    /**
     * Host hooks: told setStopping(false) when the button is clicked, and given a track event when
     * the stop is confirmed.
     */
    private var callback: EvaluationCard.CallBack2? = null

    /**
     * Tag attached to every sendMessageToWear2 call made by this card.
     */
    private val sendTag = SollelorBpLineCard::class.java.simpleName + TalveTorClient.instance.nextMessageKey()

    /**
     * Key under which unregisterListener removes the device callback.
     */
    private val receiveTag = SollelorBpLineCard::class.java.simpleName + TalveTorClient.instance.nextDeviceKey()

    /**
     * Listeners are attached once at construction and read curveType, callback and the other
     * fields at click time, so later loadData calls need not attach them again.
     */
    init {
        initListener()
    }

    /** 1 秒内重复点击同一视图时忽略本次点击 */
    private fun View.setSafeOnClickListener(source: String, action: () -> Unit) {
        // Each call creates its own listener object, so the 1-second window is tracked per view
        // and not shared across the card's buttons. Example: clicks at 5000 ms, 5800 ms and 6100
        // ms run, are dropped and run. A dropped click does not move lastClickTime, so 6100 − 5000
        // = 1100 passes.
        setOnClickListener(object : View.OnClickListener {
            // 0 means no click has happened yet, which lets the first click through.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    // source only labels this log line.
                    Log.d("ClickDebounce", "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: $source")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                action()
            }
        })
    }

    private fun initListener() {
        binding.tvCardName.setSafeOnClickListener("com/heytap/research/sollelor/widget/SollelorBpLineCard\$initListener\$1") {
            SollelorNavigator.openBaseWebUrl(context, "/hypertenSionriskAssess/pressureFluctuation")
        }
        binding.tvTipsLearnMore.setSafeOnClickListener("com/heytap/research/sollelor/widget/SollelorBpLineCard\$initListener\$2") {
            // curveType is set only by setTipContent's pre-version-2, non-zero-state branch, which
            // is also the only branch that makes this link visible. With the initial −1, no dialog
            // opens.
            when (curveType) {
                0 ->
                    showNoonDialog()
                1 ->
                    showEveningDialog()
                2 ->
                    showOtherDialog()
            }
        }
        binding.tvEvaluationRecords.setSafeOnClickListener("com/heytap/research/sollelor/widget/SollelorBpLineCard\$initListener\$3") {
            val intent = Intent(context, SollelorAssessmentRecordActivity::class.java)
            // The extra carries the localized evaluating label as display text, not a code.
            intent.putExtra("assessment_record_current_state", context.getString(R.string.sollelor_evaluating))
            context.startActivity(intent)
        }
        // tvMore and tvViewMore open the same detail screen; setBpLineChartData shows at most one
        // of them, chosen by hasPermission.
        binding.tvMore.setSafeOnClickListener("com/heytap/research/sollelor/widget/SollelorBpLineCard\$initListener\$4") {
            val intent = Intent(context, SollelorLineDetailActivity::class.java)
            context.startActivity(intent)
        }
        binding.tvViewMore.setSafeOnClickListener("com/heytap/research/sollelor/widget/SollelorBpLineCard\$initListener\$5") {
            val intent = Intent(context, SollelorLineDetailActivity::class.java)
            context.startActivity(intent)
        }
        // Stops nothing by itself: it tells the host and marks a pending stop that onWearStatus
        // turns into the confirm dialog.
        binding.btEvaluation.setSafeOnClickListener("com/heytap/research/sollelor/widget/SollelorBpLineCard\$initListener\$6") {
            callback?.setStopping(false)
            pendingAction = "stop"
        }
    }

    /**
     * Without a selected project, the method returns at once and leaves every field and view as it
     * was. Otherwise evaluateState and hasPermission must be read before setEvaluationRecords and
     * updateCardVisibility use them.
     */
    fun loadData() {
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) ?: return
        devicesStatus = SollelorCacheManager.getInstance().getUsingDevice()
        evaluateState = devicesStatus?.sollelorEvaluateState
        hasPermission = PersonalUtils.isKnowRisk()
        setEvaluationRecords()
        updateCardVisibility()
    }

    /**
     * 设置评估记录按钮是否显示
     * @param isExitRecord 为 null 时沿用上一次的值
     */
    fun setEvaluationRecords(isExitRecord: Boolean? = null){
        // A null argument keeps the stored exitRecord, so loadData's call reapplies the last known
        // value against the fresh state.
        isExitRecord?.let {
            exitRecord = it
        }
        // Does nothing while evaluateState is null. When the bp function is enabled for the device
        // model, the records link shows only if exitRecord is true and either hasPermission holds
        // or state is 2. When the provider returns false or null, exitRecord alone decides.
        // Example: exitRecord true, no permission and state 1 give hidden on an enabled device and
        // shown otherwise.
        evaluateState?.let { eva ->
            val provider = ServiceRouter.getInstance().navigation<IHomeProvider>(IHomeProvider::class.java)
            if (provider.isFunctionEnabledForDevice("function_bp", eva.deviceModel) == true) {
                binding.tvEvaluationRecords.isVisible = if (exitRecord) {
                    if (hasPermission) true else evaluateState?.state == 2
                } else false
            } else {
                binding.tvEvaluationRecords.isVisible = exitRecord
            }
        }
    }

    /**
     * Picks the tip text from state and version. For state 0 without version ≥ 2 or permission, it
     * shows a random or fixed line depending on curve count; otherwise it shows focus events. For
     * other states, version ≥ 2 uses focus events, while older versions describe the single focus
     * range and set curveType for the learn-more dialog.
     */
    private fun setTipContent(it: SollelorEvaluateState) {
        if (it.state == 0) {
            binding.tvTipsLearnMore.isVisible = false
            if (isVersionTwoOrAbove().not() || hasPermission.not()) {
                if (binding.bpLineChart.curveNum <= 3) {
                    // Draws an index from 0 to 4 inclusive, so the string array needs at least
                    // five entries.
                    val idx = (0..4).random()
                    binding.tvTipsContent.text = context.resources.getStringArray(R.array.sollelor_curve_tips_no_risk_breakpoints_less_three)[idx]
                } else {
                    binding.tvTipsContent.text = context.getString(R.string.sollelor_curve_tips_no_risk_breakpoints_more_three)
                }
            } else {
                showFollowEvents(it)
                binding.tvTipsContent.text = getFocusEventText(it)
            }
        } else {
            if (isVersionTwoOrAbove() == true) {
                binding.tvTipsLearnMore.isVisible = false
                showFollowEvents(it)
                binding.tvTipsContent.text = getFocusEventText(it)
            } else {
                binding.tvTipsLearnMore.isVisible = true
                binding.tvTipsContent.text = if (it.curveFocusHourStarts.isNullOrEmpty()) {
                    curveType = 2
                    context.getString(R.string.sollelor_curve_explanation)
                } else if (it.curveFocusHourStarts!!.size < 2) {
                    val start = it.curveFocusHourStarts!![0]
                    if (start in 22..25 || it.curveFocusHourEnds!![0] in 23..26) {       // 正午
                        curveType = 0
                        String.format("%s-%s", formatHourLabel(start), formatHourLabel(it.curveFocusHourEnds!![0])) + context.getString(R.string.sollelor_curve_explanation)
                    } else if (start in 32..35 || it.curveFocusHourEnds!![0] in 33..36) {       // 夜间
                        curveType = 1
                        String.format("%s-%s", formatHourLabel(start), formatHourLabel(it.curveFocusHourEnds!![0])) + context.getString(R.string.sollelor_curve_explanation)
                    } else {
                        curveType = 2
                        context.getString(R.string.sollelor_curve_explanation)
                    }
                } else {
                    // Two or more ranges fall back to the generic explanation and the type-2
                    // dialog.
                    curveType = 2
                    context.getString(R.string.sollelor_curve_explanation)
                }
            }
        }
    }

    /**
     * Hides both views when there are no events or the only event is 5, which has no name here.
     * Otherwise codes 1–4 and 6 map to names, any other code is dropped, and the names are joined
     * with 、. Example: [1, 5, 3] shows the names for 1 and 3.
     */
    private fun showFollowEvents(sollelorEvaluateState: SollelorEvaluateState) {
        if (sollelorEvaluateState.focusEvents.isNullOrEmpty() || (sollelorEvaluateState.focusEvents?.size == 1 && sollelorEvaluateState.focusEvents?.first() == 5)) {
            binding.tvFollowEvents.isVisible = false
            binding.tvFollowEventsData.isVisible = false
            return
        }
        binding.tvFollowEvents.isVisible = true
        binding.tvFollowEventsData.isVisible = true
        binding.tvFollowEventsData.text = sollelorEvaluateState.focusEvents!!.mapNotNull {
            when (it) {
                1 -> context.getString(R.string.sollelor_follow_events_name_1)
                2 -> context.getString(R.string.sollelor_follow_events_name_2)
                3 -> context.getString(R.string.sollelor_follow_events_name_3)
                4 -> context.getString(R.string.sollelor_follow_events_name_4)
                6 -> context.getString(R.string.sollelor_follow_events_name_6)
                else -> null
            }
        }.joinToString(separator = "、")
    }

    private fun getFocusEventText(sollelorEvaluateState: SollelorEvaluateState): String {
        // Three or more curves always give the eighth message. Below that, the first event code
        // picks the message, and a null or unknown code falls to the seventh.
        if (binding.bpLineChart.curveNum >= 3) {
            return context.getString(R.string.sollelor_focus_event_8)
        } else {
            return when (sollelorEvaluateState.focusEvents?.firstOrNull()) {
                1 -> context.getString(R.string.sollelor_focus_event_1)
                2 -> context.getString(R.string.sollelor_focus_event_2)
                3 -> context.getString(R.string.sollelor_focus_event_3)
                4 -> context.getString(R.string.sollelor_focus_event_4)
                5 -> context.getString(R.string.sollelor_focus_event_5)
                6 -> context.getString(R.string.sollelor_focus_event_6)
                else -> {
                    context.getString(R.string.sollelor_focus_event_7)
                }
            }
        }

    }

    /**
     * Bolds characters from 0 up to endIndex; endIndex must not exceed the text length, or setSpan
     * throws.
     */
    private fun makeBoldSpan(text: String, endIndex: Int): SpannableString {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val spannableString = SpannableString(text)
        spannableString.setSpan(boldSpan, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Focus ranges reach the chart only when state is 1 or hasPermission holds, and starts is
     * non-empty. Every other case draws the plain curve with null ranges and hides the focus-time
     * views. The early return keeps that fallback from overwriting the data just set.
     */
    private fun setBpLineChartData(it: SollelorEvaluateState) {
        if (it.state == 1 || hasPermission) {
            if (!it.curveFocusHourStarts.isNullOrEmpty()) {
                binding.bpLineChart.setChartData(it.curve, it.curveFocusHourStarts, it.curveFocusHourEnds, it.curveState, isVersionTwoOrAbove())
                // Even with ranges passed, the title and links show only if the chart reports
                // valid ranges. tvMore is for users without permission and tvViewMore for those
                // with it.
                if (binding.bpLineChart.hasValidRanges()) {
                    binding.tvHighTimeTitle.isVisible = true
                    binding.tvHighTime.isVisible = true
                    binding.tvMore.isVisible = !hasPermission
                    binding.tvViewMore.isVisible = hasPermission

                    binding.tvHighTimeTitle.text = context.getString(R.string.sollelor_focus_time_period)
                    binding.tvHighTimeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    binding.tvHighTime.text = buildFocusHourText(it)
                    binding.tvHighTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    binding.tvHighTime.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_8A000000))

                } else {
                    binding.tvHighTimeTitle.isVisible = false
                    binding.tvHighTime.isVisible = false
                    binding.tvMore.isVisible = false
                    binding.tvViewMore.isVisible = false
                }
                return
            }
        }
        binding.bpLineChart.setChartData(it.curve, null, null, it.curveState, isVersionTwoOrAbove())
        binding.tvHighTimeTitle.isVisible = false
        binding.tvHighTime.isVisible = false
        binding.tvMore.isVisible = false
        binding.tvViewMore.isVisible = false
    }

    /**
     * Returns null when starts is null or empty or ends has no first entry. Otherwise it appends
     * one start–end pair per start, separated by 、. Ends is indexed by each start's index, so it
     * must be at least as long as starts. Example: starts [22, 33] and ends [25, 36] give the
     * 22–25 labels, then 、, then the 33–36 labels.
     */
    private fun buildFocusHourText(evaluateState: SollelorEvaluateState): SpannableStringBuilder? {
        return evaluateState.curveFocusHourStarts?.nullIfEmptyList()?.let { starts ->
            evaluateState.curveFocusHourEnds?.getOrNull(0) ?: return null
            val result = SpannableStringBuilder()
            for (index in starts.indices) {
                val format = if (index == 0) "%s-%s" else "、%s-%s"
                val text = String.format(format, formatHourLabel(starts[index]), formatHourLabel(evaluateState.curveFocusHourEnds!![index]))
                result.append(text)
            }
            result
        }
    }

    /**
     * @param minuteValue 以半小时为单位的时间索引，48 按 0 点处理
     */
    private fun formatHourLabel(minuteValue: Int): String {
        // Even values use the whole-hour string with value / 2; odd values use the hour-minute
        // string with the same truncated hour; 48 is mapped to 0. Example: 30 gives hour 15, 31
        // gives the hour-minute form with 15, and 48 gives 0.
        return when {
            minuteValue == 48 -> context.getString(R.string.sollelor_focus_time_hour1, 0)
            minuteValue % 2 == 0 -> context.getString(R.string.sollelor_focus_time_hour1, minuteValue / 2)
            else -> context.getString(R.string.sollelor_focus_time_hour_minute1, minuteValue / 2)
        }
    }

    /**
     * Undoes stopEvaluate's loading state, and the button comes back only for users with
     * permission. Called here when the watch is not connected, and public so callers outside the
     * card can use it too.
     */
    fun resetEvaluating() {
        binding.loadingView.isVisible = false
        binding.loadingView.stop()
        binding.btEvaluation.isVisible = hasPermission
    }

    /**
     * Shows the loading view and the timeout message before sending. isInvisible keeps the
     * button's space, so the layout does not shift while it is hidden.
     */
    private fun stopEvaluate() {
        binding.loadingView.isVisible = true
        binding.loadingView.start()
        binding.btEvaluation.isInvisible = true
        SollelorManager.getInstance().showTimeoutMessage(context.getString(com.heytap.research.resource.R.string.lib_res_timeout_dialog))
        LogUtils.logInfoWithTag("SollelorBpLineCard", "stopEvaluate sendMessageToWear(126) data : 0")
        // This one model checks the watch connection first. If the watch is absent, it cancels the
        // timeout and resets; other models send directly.
        if (devicesStatus?.sollelorEvaluateState?.deviceModel == "OWW242") {
            SollelorManager.getInstance().checkWearAndRun(context) { connect ->
                if (connect) {
                    // Sends message "126" with a single 0 byte under sendTag; the reply callback
                    // starts the watch app version check.
                    SollelorManager.getInstance().sendMessageToWear2("126", byteArrayOf(0), sendTag) { _, _ ->
                        getVersionCode()
                    }
                } else {
                    SollelorManager.getInstance().cancelTimeoutDialog()
                    resetEvaluating()
                }
            }
        } else {
            SollelorManager.getInstance().sendMessageToWear2("126", byteArrayOf(0), sendTag) { _, _ ->
                getVersionCode()
            }
        }
    }

    /**
     * Acts only when the device reports enabled. It fetches the watch app's package info, and when
     * versionCode is from 1 up to but not including 20031 and the hosting activity is still alive,
     * it replaces the timeout message with the version-too-low dialog. A versionCode of 0, or
     * 20031 and above, changes nothing here.
     */
    private fun getVersionCode() {
        TalveTorUtils.checkDeviceConnected(context, "SollelorBpLineCard", object : StateListener {
            override fun onEnabledChanged(enabled: Boolean) {
                if (enabled) {
                    TalveTorClient.instance.capabilityClient.getPackageInfo(true, "com.heytap.wearable.research").addOnSuccessListener { info ->
                        if (info.versionCode in 1L until 20031L && isActivityAlive(findActivity(context))) {
                            SollelorManager.getInstance().cancelTimeoutDialog()
                            SollelorDialogUtils.showWatchVersionTooLowDialog(context)
                        }
                    }
                } else {
                    LogUtils.logErrorWithTag("SollelorBpLineCard", "getVersionCode not Watch4")
                }
            }

            override fun onVisibleChanged(visible: Boolean) {
            }

            override fun onActiveChanged(active: Boolean) {
            }
        })
    }

    /**
     * Confirming runs stopEvaluate and reports a track event. setCancelable(false) means back
     * presses and outside taps do not close the dialog, only its buttons do.
     */
    private fun showStopConfirmDialog(action: String) {
        val builder = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center).apply {
            setTitle(R.string.sollelor_remind_title)
            val provider = ServiceRouter.getInstance().navigation<IHomeProvider>(IHomeProvider::class.java)
            // Only an explicit false selects the first message; true or null selects the second.
            setMessage(if (provider.isFunctionEnabledForDevice(
                    "function_bp",
                    devicesStatus?.sollelorEvaluateState?.deviceModel
                ) == false
            ) {
                R.string.sollelor_stop_evaluation_dialog_content_huixing
            } else {
                R.string.sollelor_stop_evaluation_dialog_content_xinghe
            })
            setNegativeButton(com.heytap.research.resource.R.string.lib_res_report_dialog_cancel, null)
            setPositiveButton(R.string.sollelor_sure) { _, _ ->
                stopEvaluate()
                callback?.onTrackEvent("data_collection_card")
            }
            setCancelable(false)
        }
        // Buttons are tinted after show(), once the dialog has created them; the safe calls skip
        // any button that is absent.
        builder.show()?.apply {
            getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(builder.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(builder.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
        }

        // Cleared right after showing, so a later onWearStatus(0) does not open a second dialog.
        pendingAction = null
    }

    /**
     * Status 0 opens the confirm dialog only if a stop is pending. Any other status drops the
     * pending stop, so the user must click the button again.
     */
    fun onWearStatus(status: Int) {
        if (status == 0) {
            pendingAction?.let { showStopConfirmDialog(it) }
        } else {
            pendingAction = null
        }
    }

    /**
     * 刷新评估周期、贴士区域显隐、折线图数据和贴士内容
     */
    private fun updateCycleInfo() {
        // Skips everything while evaluateState is null.
        evaluateState?.let {
            binding.tvKnowRiskEvaluationCycle.text = context.getString(
                R.string.sollelor_know_risk_evaluation_cycle,
                DateUtil.convertFormat(it.startDate, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN),
                DateUtil.convertFormat(it.endDate, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN))
            // Tips always show without permission; with permission, they show only when focus
            // ranges exist.
            binding.llTips.isVisible = if(hasPermission) !it.curveFocusHourStarts.isNullOrEmpty() else true
            binding.tvTipsTitle.isVisible = false
            setBpLineChartData(it)
            // Runs after setBpLineChartData because this call and the night label read the chart's
            // curveNum and hasAreas once the new data has been passed in.
            setTipContent(it)
            binding.tvNightTime.isVisible = binding.bpLineChart.hasAreas()
        }
    }

    /**
     * False when no state is loaded. Version 2 and above select the focus-event tips and the
     * chart's version flag.
     */
    private fun isVersionTwoOrAbove(): Boolean {
        evaluateState?.let { state ->
            if (state.version >= 2) {
                return true
            }
        }
        return false
    }


    /**
     * Also stops the loading animation, so it does not keep running after the callback is removed.
     */
    fun unregisterListener() {
        TalveTorClient.instance.removeDeviceCallback(receiveTag)
        binding.loadingView.stop()
    }

    fun setCallBack(callback: EvaluationCard.CallBack2) {
        this.callback = callback
    }

    /**
     * A null or empty curve hides the whole card and skips the cycle refresh, leaving the hidden
     * views as they were.
     */
    private fun updateCardVisibility() {
        if (evaluateState?.curve.isNullOrEmpty()) {
            isVisible = false
            return
        }

        isVisible = true
        binding.btEvaluation.isVisible = hasPermission
        binding.tvCardName.isVisible = true
        binding.dividingLine.isVisible = true
        binding.tvKnowRiskEvaluationCycle.isVisible = true
        binding.tvCardName.text = context.getString(R.string.sollelor_diurnal_bp_fluctuations)
        updateCycleInfo()
    }

    /*夜间*/
    private fun showEveningDialog() {
        // The cast requires the card to be created with an Activity context. The title gets the
        // evaluation start and end dates as month-day text, or null when no state is loaded. Each
        // paragraph's first 5 or 8 characters are bolded.
        val activity = context as Activity
        val view = activity.layoutInflater.inflate(R.layout.sollelor_focus_hour_evening_dialog, null)
        val dialog = BaseNearBottomSheetDialog(context, com.support.panel.R.style.DefaultBottomSheetDialog)

        view.findViewById<AppCompatTextView>(R.id.tv_title).text = context.getString(R.string.sollelor_focus_hour_evening_title,
            evaluateState?.startDate?.let { DateUtil.convertFormat(it, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN) },
            evaluateState?.endDate?.let { DateUtil.convertFormat(it, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN) })
        view.findViewById<AppCompatTextView>(R.id.tv_content1).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_evening_content1), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content2).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_evening_content2), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content3).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_evening_content3), 8)
        view.findViewById<AppCompatTextView>(R.id.tv_content4).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_evening_content4), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content5).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_evening_content5), 5)

        // The sure button only dismisses. The sheet is neither draggable nor closed by outside
        // taps.
        view.findViewById<COUIButton>(R.id.bt_sure).setOnClickListener { dialog.dismiss() }

        dialog.apply {
            setContentView(view)
            setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            setCanceledOnTouchOutside(false)
            hideDragView()
            setDraggable(false)
        }.show()
    }
    /*正午*/
    private fun showNoonDialog() {
        // Same structure as the night dialog, using the noon layout: four paragraphs, with the
        // first two bolded up to index 8.
        val activity = context as Activity
        val view = activity.layoutInflater.inflate(R.layout.sollelor_focus_hour_noon_dialog, null)
        val dialog = BaseNearBottomSheetDialog(context, com.support.panel.R.style.DefaultBottomSheetDialog)

        view.findViewById<AppCompatTextView>(R.id.tv_title).text = context.getString(R.string.sollelor_focus_hour_noon_title,
            evaluateState?.startDate?.let { DateUtil.convertFormat(it, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN) },
            evaluateState?.endDate?.let { DateUtil.convertFormat(it, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN) })
        view.findViewById<AppCompatTextView>(R.id.tv_content1).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_noon_content1), 8)
        view.findViewById<AppCompatTextView>(R.id.tv_content2).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_noon_content2), 8)
        view.findViewById<AppCompatTextView>(R.id.tv_content3).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_noon_content3), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content4).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_noon_content4), 5)

        view.findViewById<COUIButton>(R.id.bt_sure).setOnClickListener { dialog.dismiss() }

        dialog.apply {
            setContentView(view)
            setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            setCanceledOnTouchOutside(false)
            hideDragView()
            setDraggable(false)
        }.show()
    }
    /*其他*/
    private fun showOtherDialog() {
        // Opened when curveType is 2: eight paragraphs, each bolded for its first five characters.
        val activity = context as Activity
        val view = activity.layoutInflater.inflate(R.layout.sollelor_focus_hour_other_dialog, null)
        val dialog = BaseNearBottomSheetDialog(context, com.support.panel.R.style.DefaultBottomSheetDialog)

        view.findViewById<AppCompatTextView>(R.id.tv_title).text = context.getString(R.string.sollelor_focus_hour_other_title,
            evaluateState?.startDate?.let { DateUtil.convertFormat(it, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN) },
            evaluateState?.endDate?.let { DateUtil.convertFormat(it, DateUtil.Format.YYYYMMDD, DateUtil.Format.MD_CN) })
        view.findViewById<AppCompatTextView>(R.id.tv_content1).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content1), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content2).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content2), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content3).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content3), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content4).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content4), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content5).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content5), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content6).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content6), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content7).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content7), 5)
        view.findViewById<AppCompatTextView>(R.id.tv_content8).text = makeBoldSpan(context.getString(R.string.sollelor_focus_hour_other_content8), 5)

        view.findViewById<COUIButton>(R.id.bt_sure).setOnClickListener { dialog.dismiss() }

        dialog.apply {
            setContentView(view)
            setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            setCanceledOnTouchOutside(false)
            hideDragView()
            setDraggable(false)
        }.show()
    }
}
