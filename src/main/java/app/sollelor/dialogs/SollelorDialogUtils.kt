/*
 * Builds and shows the dialogs of the blood pressure study's home screen, from notices and prompts
 * to result sheets and intro cards. Most alert-style dialogs are not shown directly: they get a
 * numeric id and go to the DialogManager home queue, which decides when they appear, so content
 * view, window size and button tints are applied in show listeners. Bottom sheets skip the queue
 * and are shown at once. The three append functions turn a BpAnalysisBean into a coloured result
 * line and description and pass them to showBpAnalysisDialog, which picks its follow-up navigation
 * by title. Some builders return their dialog so callers can pass it back for reuse, and the intro
 * dialogs are enqueued only from a connected-device query callback.
 */
package app.sollelor.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.UriRouteUtils
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.BpAnalysisBean
import com.heytap.research.sollelor.databinding.SollelorBpAnalisisDialogBinding
import com.heytap.research.sollelor.databinding.SollelorCalendarBoardDialogBinding
import com.heytap.research.sollelor.fragment.SollelorHomeFragment
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import wear.callback.DeviceBindListener
import app.dialog.DialogManager
import app.health.HealthJumpUtils
import app.router.MineRouter
import router.ServiceRouter
import storage.SpHelper
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import app.wear.TalveTorUtils.isConnectedOrPaired
import app.wear.TalveTorUtils.showErrorDialog

/** The study's dialogs (imported as SollelorDialogUtils). */
object SollelorDialogUtils {

/**
 * Builds the multi-round monitoring notice and gives it to the home queue instead of showing it,
 * so when it appears is up to the queue. onDialogShown is called from the show listener each time
 * the dialog is shown, not when this function returns.
 */
fun showMultiRoundBpMonitorDialog(activity: Activity, onDialogShown: () -> Unit) {
    // Inflated with a null parent, so the root's layout params are not applied; the window size is
    // set in the show listener instead.
    val layout = LayoutInflater.from(activity).inflate(
        R.layout.sollelor_multi_round_bp_monitor_layout,
        null
    )
    val btnText = layout.findViewById<AppCompatTextView>(R.id.bt_know)
    val dialog = BaseNearAlertDialog(activity)
    btnText.setOnClickListener { dialog.dismiss() }
    // Outside taps do not close it, but back still does, because cancelable stays true.
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(true)
    // Content view and window size are applied only once the queue actually shows the dialog. The
    // window is stretched to full width and wraps its height.
    dialog.setOnShowListener {
        dialog.setContentView(layout)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        onDialogShown()
    }
    // Id under which the home queue tracks this dialog.
    dialog.setDialogId(49)
    DialogManager.getInstance().homeQueue.enqueue(dialog)
}

/**
 * Asks the user to confirm leaving the project halfway. The single button dismisses and then
 * broadcasts the exit request for the project.
 */
fun showQuitProjectDialog(context: Context, bean: ProjectBean?) {
    val alertDialog = BaseNearAlertDialog(context)
    alertDialog.setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
    alertDialog.setMessage(context.getString(R.string.sollelor_quit_project_halfway_prompt))
    alertDialog.setPositiveButton(R.string.sollelor_known) { dialog, _ ->
        dialog.dismiss()
        // Posts on the "main_exit_project" bus channel. A null bean posts a null project id.
        LiveEventBus.get("main_exit_project", Int::class.java).post(bean?.projectId)
    }
    // Not cancelable, so only the button closes it.
    alertDialog.setCancelable(false)
    alertDialog.setDialogId(96)
    DialogManager.getInstance().homeQueue.enqueue(alertDialog)
}

/**
 * Two-button reward prompt. The left button dismisses and opens the event rewards for projectId,
 * and the right one only dismisses. Neither back nor an outside tap closes it.
 */
fun showRewardDialog(activity: Activity, projectId: Int, onDialogShownReport: () -> Unit) {
    val layout = LayoutInflater.from(activity).inflate(R.layout.sollelor_reward_dialog_layout, null)
    val rewardIc = layout.findViewById<AppCompatImageView>(R.id.reward_ic)
    val rewardPrompt = layout.findViewById<AppCompatTextView>(R.id.reward_prompt)
    val getNow = layout.findViewById<AppCompatTextView>(R.id.dialog_btn_left)
    val getLater = layout.findViewById<AppCompatTextView>(R.id.dialog_btn_right)

    rewardIc.setImageResource(R.drawable.sollelor_ic_package)
    rewardPrompt.setText(R.string.sollelor_reward_package)
    getNow.setText(R.string.sollelor_get_now)
    getLater.setText(R.string.sollelor_get_later)

    val dialog = BaseNearAlertDialog(activity)
    getNow.setOnClickListener {
        dialog.dismiss()
        SollelorNavigator.openEventRewards(activity, projectId)
    }
    getLater.setOnClickListener {
        dialog.dismiss()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    // Content view and full-width window are set at show time, and onDialogShownReport runs on
    // each show.
    dialog.setOnShowListener {
        dialog.setContentView(layout)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        onDialogShownReport()
    }
    dialog.setDialogId(46)
    DialogManager.getInstance().homeQueue.enqueue(dialog)
}

/**
 * Shows or re-queues the notice that the blood pressure status changed. Callers keep the returned
 * dialog and pass it back as dialogBpStatusChange. Repeated calls then reuse one instance instead
 * of stacking new ones. fragment is not read here.
 */
fun showBpStatusChangeDialog(
    context: Context,
    fragment: SollelorHomeFragment,
    dialogBpStatusChange: BaseNearAlertDialog?
): BaseNearAlertDialog? {
    // Starts as the passed dialog so the reuse branches return that same instance.
    var dialogBpStatusChange1: BaseNearAlertDialog? = dialogBpStatusChange
    // A null dialog means none exists yet: build, configure and enqueue a fresh one.
    if (dialogBpStatusChange == null) {
        //血压状态调整提示
        dialogBpStatusChange1 = BaseNearAlertDialog(context)
        dialogBpStatusChange1.setTitle(context.getString(com.heytap.research.resource.R.string.lib_res_check_title))
        // The message embeds the blood status cached by PersonalUtils when the dialog is built.
        dialogBpStatusChange1.setMessage(
            context.getString(
                R.string.sollelor_bp_status_change_function_adjustment,
                PersonalUtils.getCacheBloodStatus(context)
            )
        )
        dialogBpStatusChange1.setPositiveButtonText(context.getString(R.string.sollelor_known)) { d: DialogInterface, _: Int ->
            d.dismiss()
        }
        // The positive button is tinted in the show listener, once the dialog's buttons exist.
        dialogBpStatusChange1.setOnShowListener { d ->
            (d as BaseNearAlertDialog).setButtonTextColor(
                DialogInterface.BUTTON_POSITIVE,
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            )
        }
        dialogBpStatusChange1.setCancelable(false)
        dialogBpStatusChange1.setCanceledOnTouchOutside(false)
        dialogBpStatusChange1.setDialogId(43)
        DialogManager.getInstance().homeQueue.enqueue(dialogBpStatusChange1)
    } else if (!dialogBpStatusChange.isShowing) {
        // An existing dialog that is not showing gets its message rebuilt from the current cached
        // status and is queued again. One that is showing is left untouched and simply returned.
        dialogBpStatusChange.setDialogId(43)
        dialogBpStatusChange.setMessage(
            context.getString(
                R.string.sollelor_bp_status_change_function_adjustment,
                PersonalUtils.getCacheBloodStatus(context)
            )
        )
        DialogManager.getInstance().homeQueue.enqueue(dialogBpStatusChange)
    }
    return dialogBpStatusChange1
}

/**
 * Non-cancelable notice about switching devices, queued with id 47. Its OK button is tinted when
 * shown.
 */
fun showSwitchDevicesDialog(context: Context) {
    val dialog = BaseNearAlertDialog(context)
    dialog.setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
    dialog.setMessage(context.getString(R.string.sollelor_tips_for_switching_devices))
    dialog.setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { _, _ ->
        // 空回调
    }
    dialog.setOnShowListener {
        (it as BaseNearAlertDialog).setButtonTextColor(
            DialogInterface.BUTTON_POSITIVE,
            context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
        )
    }
    dialog.setCancelable(false)
    dialog.setDialogId(47)
    DialogManager.getInstance().homeQueue.enqueue(dialog)
}

/**
 * Builds the vascular elasticity result and passes it to showBpAnalysisDialog. With no bean or no
 * assessment text the builder stays empty. showBpAnalysisDialog then uses its single OK layout
 * with the default tips and no pwvId.
 */
fun appendVascularElasticityResult(bean: BpAnalysisBean?, activity: Activity) {
    val tipResultVascularElasticity = SpannableStringBuilder()
    if (bean == null || bean.assessmentVascularElasticity.isNullOrEmpty()) {
        showBpAnalysisDialog(
            activity,
            activity.getString(R.string.sollelor_bp_assessment),
            tipResultVascularElasticity,
            activity.getString(R.string.sollelor_to_bp_top_tips) + "\n\n" + activity.getString(R.string.sollelor_bp_tips),
            null
        )
    } else {
        // Uses the bean's own description when present, else the default top tip. Either way the
        // general tips follow after a blank line.
        val description =
            (bean.assessmentDescription ?: activity.getString(R.string.sollelor_to_bp_top_tips)) + "\n\n" +
                    activity.getString(R.string.sollelor_bp_tips)

        // The value is matched against localized resource strings, so the bean must carry exactly
        // the text of the current locale's resources. A value that matches none of the three
        // branches shows no dialog at all.
        when (bean.assessmentVascularElasticity) {
            // Normal: the label in sollelor_2AD181. pwvId is forwarded so the sheet's "check more"
            // button can open the measurement result.
            activity.getString(R.string.sollelor_normal) -> {
                tipResultVascularElasticity.append(
                    createColoredText(
                        activity.getString(R.string.sollelor_normal),
                        activity.resources.getColor(R.color.sollelor_2AD181, null)
                    )
                )
                showBpAnalysisDialog(
                    activity,
                    activity.getString(R.string.sollelor_bp_assessment),
                    tipResultVascularElasticity,
                    description,
                    bean.pwvId
                )
            }

            // Low risk: the same flow with the label in sollelor_FABD3A.
            activity.getString(R.string.sollelor_low_risk) -> {
                tipResultVascularElasticity.append(
                    createColoredText(
                        activity.getString(R.string.sollelor_low_risk),
                        activity.resources.getColor(R.color.sollelor_FABD3A, null)
                    )
                )
                showBpAnalysisDialog(
                    activity,
                    activity.getString(R.string.sollelor_bp_assessment),
                    tipResultVascularElasticity,
                    description,
                    bean.pwvId
                )
            }

            // High risk: the same flow with the label in sollelor_FF4C25.
            activity.getString(R.string.sollelor_high_risk) -> {
                tipResultVascularElasticity.append(
                    createColoredText(
                        activity.getString(R.string.sollelor_high_risk),
                        activity.resources.getColor(R.color.sollelor_FF4C25, null)
                    )
                )
                showBpAnalysisDialog(
                    activity,
                    activity.getString(R.string.sollelor_bp_assessment),
                    tipResultVascularElasticity,
                    description,
                    bean.pwvId
                )
            }
        }
    }
}

/**
 * Colours the whole text. Exclusive bounds mean text appended next to it in a builder does not
 * pick up this colour.
 */
private fun createColoredText(text: String, color: Int): SpannableString {
    val spannableString = SpannableString(text)
    spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * Same as createColoredText plus a 16 dp absolute size; the true flag makes the size
 * device-independent pixels.
 */
private fun createSizedColoredText(text: String, color: Int): SpannableString {
    val spannableString = SpannableString(text)
    spannableString.setSpan(AbsoluteSizeSpan(16, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/** Tells that the watch's firmware is too old for the assessment (queued on the home queue). */
fun showFirmwareDialog(context: Context?): BaseNearAlertDialog? = showNoticeDialog(context, R.string.sollelor_firmware_too_low_dialog, 44)

/** Explains how the assessment on the watch works. */
fun showEvaluateTipDialog(context: Context?): BaseNearAlertDialog? = showNoticeDialog(context, R.string.sollelor_evaluate_tip_dialog, 45)

/** Tells that the research app on the watch needs an update. */
fun showWatchAppUpgradeDialog(context: Context?): BaseNearAlertDialog? = showNoticeDialog(context, R.string.sollelor_watch_app_upgrade_dialog, 46)

/** Opens the lifestyle result of the selected project. */
fun appendLifestyleResult(bean: BpAnalysisBean?, activity: Activity) {
    // The selected project is read from stored preferences; when it is missing, project id 0 is
    // passed on. bean is not used.
    val project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
    SollelorNavigator.openLifestyleResult(activity, project?.projectId ?: 0)
}

/**
 * Shared builder for the three notices above. Without a context it returns null. Otherwise it
 * enqueues a titled message whose OK button dismisses, under the given id, and returns it so the
 * caller holds a handle. Cancel behaviour is left at the dialog's defaults, unlike the other alert
 * builders here.
 */
private fun showNoticeDialog(context: Context?, messageId: Int, dialogId: Int): BaseNearAlertDialog? {
    if (context == null) {
        return null
    }
    val dialog = BaseNearAlertDialog(context)
    dialog.setTitle(context.getString(com.heytap.research.resource.R.string.lib_res_check_title))
    dialog.setMessage(context.getString(messageId))
    dialog.setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { d: DialogInterface, _: Int -> d.dismiss() }
    dialog.setDialogId(dialogId)
    DialogManager.getInstance().homeQueue.enqueue(dialog)
    return dialog
}

/**
 * Like showNoticeDialog but non-cancelable, with its button tinted on show. Returns null when
 * context is null, and nothing is queued then.
 */
fun showWatchVersionTooLowDialog(context: Context?): BaseNearAlertDialog? {//手表版本低提示弹窗
    var dialogWatchVersionTooLow: BaseNearAlertDialog? = null
    if (context != null) {
        dialogWatchVersionTooLow = BaseNearAlertDialog(context)
        dialogWatchVersionTooLow.setTitle(context.getString(com.heytap.research.resource.R.string.lib_res_check_title))
        dialogWatchVersionTooLow.setMessage(context.getString(R.string.sollelor_watch_version_too_low_dialog))
        dialogWatchVersionTooLow.setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        dialogWatchVersionTooLow.setOnShowListener { dialog ->
            (dialog as BaseNearAlertDialog).setButtonTextColor(
                DialogInterface.BUTTON_POSITIVE,
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            )
        }
        dialogWatchVersionTooLow.setCancelable(false)
        dialogWatchVersionTooLow.setCanceledOnTouchOutside(false)
        dialogWatchVersionTooLow.setDialogId(42)

        DialogManager.getInstance().homeQueue.enqueue(dialogWatchVersionTooLow)
    }
    return dialogWatchVersionTooLow
}

/**
 * Surrounding spaces are ignored and decimals such as "45.5" are truncated; non-numeric text
 * throws. Bands are inclusive at the top: up to 29 is relax, 30–59 normal, 60–79
 * mid, and 80 or more high. For example, 59 is normal and 60 is mid. Negative values fall into
 * relax.
 */
fun appendPressureResult(bean: BpAnalysisBean?, activity: Activity) {
    val tipResultPressure = SpannableStringBuilder()
    // Missing bean or empty pressure gives an empty result, so the sheet shows only the default
    // pressure tips with a single OK button.
    if (bean == null || bean.pressure.isNullOrEmpty()) {
        showBpAnalysisDialog(
            activity,
            activity.getString(R.string.sollelor_average_pressure),
            tipResultPressure,
            activity.getString(R.string.sollelor_to_pressure_top_tips) + "\n\n" + activity.getString(R.string.sollelor_pressure_defalt_tips),
            null
        )
    } else {
        // Each branch parses the string again, and every parse yields the same integer, so a
        // branch is reached only after all earlier thresholds failed. For example, "79.9" becomes
        // 79, skips the first two branches and lands in mid.
        if (bean.pressure!!.trim().toDouble().toInt() <= 29) {
            tipResultPressure.append(
                createColoredText(
                    activity.getString(R.string.sollelor_pressure) + activity.getString(R.string.sollelor_relax),
                    activity.resources.getColor(R.color.sollelor_38E5A2, null)
                )
            )
        } else if (bean.pressure!!.trim().toDouble().toInt() <= 59) {
            tipResultPressure.append(
                createColoredText(
                    activity.getString(R.string.sollelor_pressure) + activity.getString(R.string.sollelor_normal),
                    activity.resources.getColor(R.color.sollelor_2AD181, null)
                )
            )
        } else if (bean.pressure!!.trim().toDouble().toInt() <= 79) {
            tipResultPressure.append(
                createColoredText(
                    activity.getString(R.string.sollelor_pressure) + activity.getString(R.string.sollelor_mid),
                    activity.resources.getColor(R.color.sollelor_FABD3A, null)
                )
            )
        } else {
            tipResultPressure.append(
                createColoredText(
                    activity.getString(R.string.sollelor_pressure) + activity.getString(R.string.sollelor_high),
                    activity.resources.getColor(R.color.sollelor_FF4C25, null)
                )
            )
        }

        // Uses the bean's pressure description if present, else the default top tip, then the
        // default pressure tips after a blank line.
        val description =
            (bean.pressureDescription ?: activity.getString(R.string.sollelor_to_pressure_top_tips)) + "\n\n" +
                    activity.getString(R.string.sollelor_pressure_defalt_tips)
        // No pwvId is passed; for this title the sheet's "check more" routes by title alone.
        showBpAnalysisDialog(
            activity,
            activity.getString(R.string.sollelor_average_pressure),
            tipResultPressure,
            description,
            null
        )
    }
}

/**
 * The value is parsed only to pick a colour and is then shown as the raw string. Surrounding
 * spaces are ignored and decimals such as "72.5" are accepted; non-numeric text throws. Above 80 gets the warning colour and 80 or
 * below the normal colour, so 80 is normal and 81 is warning.
 */
fun appendHeartRateResult(bean: BpAnalysisBean?, activity: Activity) {
    val tipResultHeartRate = SpannableStringBuilder()
    // Missing bean or empty resting heart rate falls back to the empty result and default tips.
    if (bean == null || bean.heartRateRest.isNullOrEmpty()) {
        showBpAnalysisDialog(
            activity,
            activity.getString(R.string.sollelor_heart_rate),
            tipResultHeartRate,
            activity.getString(R.string.sollelor_to_wear_tips) + "\n\n" + activity.getString(R.string.sollelor_heart_rate_defalt_tips),
            null
        )
    } else {
        // Compared as a double with no truncation, so "80.5" is above the threshold and gets the
        // warning colour.
        if (bean.heartRateRest!!.trim().toDouble() > 80) {
            tipResultHeartRate.append(
                createColoredText(
                    bean.heartRateRest!!.toString(),
                    activity.resources.getColor(R.color.sollelor_FF4C25, null)
                )
            )
        } else {
            tipResultHeartRate.append(
                createColoredText(
                    bean.heartRateRest!!.toString(),
                    activity.resources.getColor(R.color.sollelor_2AD181, null)
                )
            )
        }
        // The unit is appended after the value at 16 dp in lib_res_color_D9000000. Because each
        // span is exclusive, value and unit keep separate styles.
        tipResultHeartRate.append(
            createSizedColoredText(
                activity.getString(R.string.sollelor_heart_rate_unit),
                activity.resources.getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000, null)
            )
        )
        // Bean description if present, else the wear tip, then the default heart rate tips after a
        // blank line.
        val description =
            (bean.heartRateDescription ?: activity.getString(R.string.sollelor_to_wear_tips)) + "\n\n" +
                    activity.getString(R.string.sollelor_heart_rate_defalt_tips)
        showBpAnalysisDialog(
            activity,
            activity.getString(R.string.sollelor_heart_rate),
            tipResultHeartRate,
            description,
            null
        )
    }
}

/**
 * Shared bottom sheet for the three result views, shown immediately rather than queued. An empty
 * result switches to a one-button layout whose button reads OK and only closes. A non-empty result
 * is shown above the analysis, with a "check more" button plus a separate close text.
 */
fun showBpAnalysisDialog(
    activity: Activity,
    title: String,
    result: SpannableStringBuilder,
    analysis: String,
    pwvId: String?
) {
    // Labels and titles are read from the application context so the click handler compares
    // against the same strings the caller used.
    val applicationContext = BaseApplication.getInstance().applicationContext
    val binding = DataBindingUtil.inflate<SollelorBpAnalisisDialogBinding>(
        LayoutInflater.from(activity),
        R.layout.sollelor_bp_analisis_dialog,
        null,
        true
    )
    // Empty result: the close text and the result line are hidden, the main button is relabelled
    // OK and given a 20 dp bottom margin.
    if (result.isEmpty()) {
        binding.okButtonText.visibility = View.GONE
        binding.checkMoreButton.text =
            applicationContext.getString(com.heytap.research.resource.R.string.lib_res_ok)
        var params = binding.checkMoreButton.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = DisplayUtils.dp2px(20F)
        binding.checkMoreButton.layoutParams = params
        binding.resultText.visibility = View.GONE
    } else {
        // Non-empty result: margin 0, "check more" label, and both the button and the result line
        // visible.
        var params = binding.checkMoreButton.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = DisplayUtils.dp2px(0F)
        binding.checkMoreButton.layoutParams = params
        binding.checkMoreButton.text =
            applicationContext.getString(R.string.sollelor_check_more)
        binding.checkMoreButton.visibility = View.VISIBLE
        binding.resultText.visibility = View.VISIBLE
        binding.resultText.text = result
    }
    binding.analysisText.text = analysis

    // 创建对话框
    val dialog = BaseNearBottomSheetDialog(
        activity,
        com.support.panel.R.style.DefaultBottomSheetDialog
    )
    dialog.setTitle(title)
    dialog.setContentView(binding.root)
    // Both outside taps and back close the sheet.
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)
    binding.checkMoreButton.setOnClickListener {
        // The button's label decides its role. When it reads OK, the sheet came from the
        // empty-result path and only closes.
        if (binding.checkMoreButton.text == applicationContext.getString(com.heytap.research.resource.R.string.lib_res_ok)) {
            dialog.dismiss()
            return@setOnClickListener
        }
        // Otherwise the title picks the target. Heart rate and average pressure open health app
        // paths after the permission check. The bp assessment title routes to the measurement
        // result only when pwvId is known. Any other title, or a null pwvId, just closes.
        if (title == applicationContext.getString(R.string.sollelor_heart_rate)) {
            requestPermissionAndOpenPath(activity, "healthap://app/path=109?extra_launch_type=7&moveToBack=0")
        } else if (title == applicationContext.getString(R.string.sollelor_average_pressure)) {
            requestPermissionAndOpenPath(activity, "healthap://app/path=152?page_index=0&extra_launch_type=7")
        } else if (title == applicationContext.getString(R.string.sollelor_bp_assessment) && pwvId != null) {
            // The project id in this route is fixed; only pwvId varies.
            val url =
                "research://app_research/Measurement/PwvMeasureResultActivity?projectId=8395" + "&pwvId=" + pwvId
            UriRouteUtils.routeToPage(Uri.parse(url))
        }
        // The sheet is dismissed without waiting for the routing or the permission callback.
        dialog.dismiss()
    }
    binding.okButtonText.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Checks the device-info permission through TalveTorClient. Result code 0 opens path in the health
 * app; any other code goes to showErrorDialog. The callback's other two values are ignored.
 */
fun requestPermissionAndOpenPath(activity: Activity, path: String) {
    TalveTorClient.getInstance().checkPermissions(arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")) { resultCode, _, _ ->
        if (resultCode == 0) {
            HealthJumpUtils.jumpToHealthApp(activity, path)
        } else {
            showErrorDialog(activity, resultCode)
        }
    }
}

/**
 * Calendar board bottom sheet, shown directly. It returns without doing anything when context is
 * null.
 */
fun showCalendarBoardDialog(context: Context?) {
    if (context == null) return
    // Inflated through data binding so the data collection card can be bound to the calendar board
    // type below.
    val binding = DataBindingUtil.inflate<SollelorCalendarBoardDialogBinding>(
        LayoutInflater.from(context),
        R.layout.sollelor_calendar_board_dialog,
        null,
        true
    )
    // 设置数据采集提示卡片类型
    binding.dataCollectionCard.bindData("type_calender_board_dialog")
    // 创建对话框
    val dialog = BaseNearBottomSheetDialog(
        context,
        com.support.panel.R.style.DefaultBottomSheetDialog
    )
    dialog.setTitle(context.getString(R.string.sollelor_dialog_assessment_calendar))
    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)

    // The list refresh is posted to the card's message queue so it runs after the sheet has been
    // laid out. The RecyclerView is invalidated and its adapter told that all data changed. If the
    // card has no rv_calendar_board, nothing happens.
    dialog.setOnShowListener {
        binding.dataCollectionCard.post {
            val recyclerView = binding.dataCollectionCard.findViewById<RecyclerView>(R.id.rv_calendar_board)
            recyclerView?.let { rv ->
                rv.invalidate()
                rv.adapter?.notifyDataSetChanged()
            }
        }
    }

    // Debounced close. A click on the same view within 1000 ms of the last accepted click is
    // logged and ignored. For example, accepted at 5000 ms, a click at 5600 is ignored (600 <
    // 1000), and one at 6100 is accepted.
    binding.btOk.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        private var lastClickView: View? = null
        private val DEBOUNCE_INTERVAL = 1000L
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            // lastClickTime of 0 means no click has been accepted yet, so the first click always
            // passes.
            if (lastClickTime != 0L &&
                (currentTime - lastClickTime) < DEBOUNCE_INTERVAL &&
                lastClickView === view
            ) {
                Log.d(
                    "ClickDebounce",
                    "重复点击被拦截[onClick]: com/heytap/research/sollelor/utils/SollelorDialogUtils\$showCalendarBoardDialog\$1\$2"
                )
                return
            }
            // Only accepted clicks move the timestamp, so ignored clicks do not extend the window.
            lastClickTime = currentTime
            lastClickView = view
            dialog.dismiss()
        }
    })

    // 显示对话框
    dialog.show()
}

/**
 * Queues a non-cancelable warning that the user's age is invalid, with a choice to edit it or
 * leave. Returns the dialog, or null when context is null. In that case nothing is queued.
 */
fun showAgeInvalidDialog(
    context: Context?,
    fragment: SollelorHomeFragment,
    bean: ProjectBean?
): BaseNearAlertDialog? {
    var ageInvalidDialog: BaseNearAlertDialog? = null
    if (context != null) {
        val dialogClickListener =
            DialogInterface.OnClickListener { _: DialogInterface, which: Int ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        //修改年龄，跳转至个人信息页
                        MineRouter.toPersonalInfoFromFragment(fragment, bean, 1001)
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        // Negative finishes the activity hosting the fragment.
                        fragment.finishActivity()
                    }
                }
            }
        //自定义Dialog的布局
        val dialogLayout = LayoutInflater.from(context)
            .inflate(com.heytap.research.common.R.layout.lib_common_dialog_warn, null)
        // Custom warn layout: its two text views carry the age message and the warning line.
        val dialogContent =
            dialogLayout.findViewById<AppCompatTextView>(com.heytap.research.common.R.id.lib_common_dialog_warn_content1)
        dialogContent.text =
            context.getString(com.heytap.research.resource.R.string.lib_res_personal_age_invalid_dailog_content)
        val dialogContent2 =
            dialogLayout.findViewById<AppCompatTextView>(com.heytap.research.common.R.id.lib_common_dialog_warn_content2)
        dialogContent2.text =
            context.getString(com.heytap.research.resource.R.string.lib_res_personal_age_invalid_dailog_warn)

        ageInvalidDialog = BaseNearAlertDialog(context)
        // The inflated view is used as the dialog's body instead of a title and message.
        ageInvalidDialog.setView(dialogLayout)
        ageInvalidDialog.setNegativeButton(
            com.heytap.research.resource.R.string.lib_res_privacy_exit,
            dialogClickListener
        )
        ageInvalidDialog.setPositiveButton(
            com.heytap.research.resource.R.string.lib_res_goto_modity,
            dialogClickListener
        )
        // Both buttons get the same tint, applied once the dialog is shown.
        ageInvalidDialog.setOnShowListener { dialog ->
            (dialog as BaseNearAlertDialog).setButtonTextColor(
                DialogInterface.BUTTON_POSITIVE,
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            )
            dialog.setButtonTextColor(
                DialogInterface.BUTTON_NEGATIVE,
                context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
            )
        }
        // Neither back nor outside taps close it, so the user has to pick one of the two buttons.
        ageInvalidDialog.setCancelable(false)
        ageInvalidDialog.setCanceledOnTouchOutside(false)
        ageInvalidDialog.setDialogId(95)
        DialogManager.getInstance().homeQueue.enqueue(ageInvalidDialog)

    }
    return ageInvalidDialog
}

@SuppressLint("RestrictedApi")
fun showNoRisksHintDialog(context: Context) {

    // Inflated without a parent; the sheet's content view is set from it below.
    val bottomSheetView = LayoutInflater.from(context)
        .inflate(R.layout.sollelor_no_risks_hint_dialog, null)
    val positiveButton = bottomSheetView.findViewById<COUIButton>(R.id.tv_ok)

    val bottomSheetDialog = COUIBottomSheetDialog(
        context,
        com.support.panel.R.style.DefaultBottomSheetDialog
    )
    bottomSheetDialog.setCanceledOnTouchOutside(true)

    bottomSheetDialog.setContentView(bottomSheetView)
    // Drag handle hidden, and the draggable container gets the no-risk gradient background.
    bottomSheetDialog.hideDragView()
    bottomSheetDialog.getDragableLinearLayout().setBackground(
        AppCompatResources.getDrawable(
            context,
            R.drawable.sollelor_no_risk_dialog_rect_gradient_bg
        )
    )
    // The OK button only closes the sheet.
    positiveButton.setOnClickListener {
        bottomSheetDialog.dismiss()
    }

    bottomSheetDialog.show()
}

@SuppressLint("RestrictedApi")
fun showHaveRisksHintDialog(context: Context, projectId: Int) {
    val bottomSheetView =
        LayoutInflater.from(context).inflate(R.layout.sollelor_have_risks_hint_dialog, null)
    val positiveButton = bottomSheetView.findViewById<COUIButton>(R.id.tv_ok)
    val mTvTime = bottomSheetView.findViewById<TextView>(R.id.tv_time)
    val mTvContent = bottomSheetView.findViewById<TextView>(R.id.tv_content)

    mTvTime.text = SollelorNavigator.getEvaluateDateRange()
    // The content string resource is parsed as HTML so its markup renders as styled text.
    mTvContent.text =
        Html.fromHtml(StringUtils.getStringResource(R.string.sollelor_have_risk_hint_dialog_context_1))

    val bottomSheetDialog = COUIBottomSheetDialog(
        context,
        com.support.panel.R.style.DefaultBottomSheetDialog
    )
    bottomSheetDialog.setCanceledOnTouchOutside(true)

    bottomSheetDialog.setContentView(bottomSheetView)
    bottomSheetDialog.hideDragView()
    bottomSheetDialog.getDragableLinearLayout().setBackground(
        AppCompatResources.getDrawable(
            context,
            R.drawable.sollelor_have_risk_dialog_rect_gradient_bg
        )
    )
    positiveButton.setOnClickListener {
        bottomSheetDialog.dismiss()

        // Opens the follow-up page in the common web view, full screen, with the project id. The
        // time range currently shown is appended to the page address as its query value.
        val intent1 = Intent(context, CommonWebViewActivity::class.java)
        intent1.putExtra("web_project_id", projectId)
        intent1.putExtra("web_full_screen", true)
        intent1.putExtra(
            "web_url",
            "https://health-research.example/hypertenSionriskAssess/suspectedHypertension?hypertensionTime=" + mTvTime.text
        )
        context.startActivity(intent1)
    }

    bottomSheetDialog.show()
}

@SuppressLint("RestrictedApi")
fun showRisksResultExplainDialog(context: Context, projectId: Int) {
    val bottomSheetView = LayoutInflater.from(context)
        .inflate(R.layout.sollelor_risks_result_explain_dialog, null)

    val mFeedback = bottomSheetView.findViewById<TextView>(R.id.nb_feedback)
    val mTvOk = bottomSheetView.findViewById<COUIButton>(R.id.tv_ok)

    val bottomSheetDialog = COUIBottomSheetDialog(
        context,
        com.support.panel.R.style.DefaultBottomSheetDialog
    )
    bottomSheetDialog.setCanceledOnTouchOutside(true)

    bottomSheetDialog.setContentView(bottomSheetView)
    bottomSheetDialog.hideDragView()
    bottomSheetDialog.getDragableLinearLayout().setBackground(
        AppCompatResources.getDrawable(
            context,
            R.drawable.sollelor_no_risk_dialog_rect_gradient_bg
        )
    )
    mFeedback.setOnClickListener {
        bottomSheetDialog.dismiss()
        val intent1 = Intent(
            context,
            CommonWebViewActivity::class.java
        )
        intent1.putExtra("web_project_id", projectId)
        intent1.putExtra("web_full_screen", true)
        intent1.putExtra(
            "web_url",
            "https://health-research.example/hypertenSionriskAssess/feedback"
        )
        context.startActivity(intent1)
    }
    mTvOk.setOnClickListener {
        bottomSheetDialog.dismiss()
    }

    bottomSheetDialog.show()
}

/**
 * 血压状态异常，前往修改提示弹窗
 * @param context
 * @return 弹框，便于外部调用
 */
fun showBpStatusErrorDialog(
    context: Context?,
    fragment: SollelorHomeFragment,
    bean: ProjectBean?,
    dialogBp: BaseNearAlertDialog?
): BaseNearAlertDialog? {
    // Reuse path: a passed dialog that is not showing is queued again; a showing one is left
    // alone. Either way it is returned unchanged and context is not needed.
    if (dialogBp != null) {
        if (!dialogBp.isShowing) {
            dialogBp.setDialogId(43)
            DialogManager.getInstance().homeQueue.enqueue(dialogBp)
        }
        return dialogBp
    } else {
        // Build path: returns null and queues nothing when context is null.
        var alertDialogBp: BaseNearAlertDialog? = null
        if (context != null) {
            val dialogClickListener =
                DialogInterface.OnClickListener { _: DialogInterface, which: Int ->
                    when (which) {
                        // Negative finishes the activity. The else branch covers positive and any
                        // other button code, opening personal info with request code 1001.
                        DialogInterface.BUTTON_NEGATIVE -> {
                            //验证，结束页面
                            fragment.finishActivity()
                        }

                        else -> {
                            //修改血压，跳转至个人信息页
                            MineRouter.toPersonalInfoFromFragment(fragment, bean, 1001)
                        }
                    }
                }
            alertDialogBp = BaseNearAlertDialog(context)
            alertDialogBp.setTitle(context.getString(com.heytap.research.resource.R.string.lib_res_check_title))
            alertDialogBp.setMessage(context.getString(R.string.sollelor_bp_status_error))
            // Text-based button setters are used here, both wired to the same listener.
            alertDialogBp.setNegativeButtonText(
                context.getString(com.heytap.research.resource.R.string.lib_res_verify),
                dialogClickListener
            )
            alertDialogBp.setPositiveButtonText(
                context.getString(com.heytap.research.resource.R.string.lib_res_goto_modity),
                dialogClickListener
            )
            alertDialogBp.setOnShowListener { dialog ->
                (dialog as BaseNearAlertDialog).setButtonTextColor(
                    DialogInterface.BUTTON_POSITIVE,
                    context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
                )
                dialog.setButtonTextColor(
                    DialogInterface.BUTTON_NEGATIVE,
                    context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
                )
            }
            // Non-cancelable and not closable by outside taps, so the user has to choose verify or
            // modify.
            alertDialogBp.setCancelable(false)
            alertDialogBp.setCanceledOnTouchOutside(false)
            alertDialogBp.setDialogId(43)
            DialogManager.getInstance().homeQueue.enqueue(alertDialogBp)
        }
        return alertDialogBp
    }
}

/**
 * Non-cancelable notice that there is not enough data yet, queued with id 43. Its OK button
 * dismisses and is tinted on show.
 */
fun showNotEnoughDataDialog(context: Context) {
    val dialog = BaseNearAlertDialog(context)
    dialog.setTitle(R.string.sollelor_no_risk_hint_title)
    dialog.setMessage(context.getString(R.string.sollelor_not_enough_data))
    dialog.setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok) { d, _ ->
        d.dismiss()
    }
    dialog.setOnShowListener {
        (it as BaseNearAlertDialog).setButtonTextColor(
            DialogInterface.BUTTON_POSITIVE,
            context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
        )
    }
    dialog.setCancelable(false)
    dialog.setDialogId(43)
    DialogManager.getInstance().homeQueue.enqueue(dialog)
}

/**
 * Events intro dialog. It is built and wired now but configured and enqueued only inside the
 * connected-device query callback. If that callback never runs, nothing is shown.
 */
fun showEventsIntroduceDialog(activity: Activity, projectId: Int) {
    val introduceView = LayoutInflater.from(activity).inflate(
        R.layout.sollelor_events_introduce_layout,
        null
    )
    val connectText = introduceView.findViewById<AppCompatTextView>(R.id.connect_device)
    val knownText = introduceView.findViewById<AppCompatTextView>(R.id.events_known)
    val closeBt = introduceView.findViewById<AppCompatImageView>(R.id.events_close)

    val dialog = BaseNearAlertDialog(activity)
    // Connect dismisses first, then checks the device-info permission. On code 0 it opens the
    // health app's device tab path; otherwise the error dialog shows the code.
    connectText.setOnClickListener {
        dialog.dismiss()
        TalveTorClient.getInstance().checkPermissions(
            arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")
        ) { resultCode, _, _ ->
            if (resultCode == 0) {
                HealthJumpUtils.jumpToHealthApp(
                    activity,
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            } else showErrorDialog(activity, resultCode)
        }
    }
    knownText.setOnClickListener {
        dialog.dismiss()
        // The "known" action dismisses and opens the event rewards for projectId.
        SollelorNavigator.openEventRewards(activity, projectId)
    }
    closeBt.setOnClickListener {
        dialog.dismiss()
    }

    TalveTorUtils.queryConnectedDevice(activity, listener = object : DeviceBindListener {
        override fun onDeviceBound(bindDeviceInfo: BindDeviceInfo?) {
            val homeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
            // Connected is true only when bound info is present, the home provider reports
            // function_bp available for its model, and the device is connected or paired. The ==
            // true check treats a null availability as false. No bound device counts as not
            // connected.
            val connected = bindDeviceInfo?.let {
                homeProvider.isFunctionAvailable(
                    "function_bp",
                    it.model
                ) == true && isConnectedOrPaired(it)
            } ?: false
            when (connected) {
                // The connect button is hidden once a usable device is connected and shown
                // otherwise.
                true -> connectText.visibility = View.GONE
                false -> connectText.visibility = View.VISIBLE
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            // The content view and full-width window are applied at show time, as in the other
            // queued custom dialogs.
            dialog.setOnShowListener {
                dialog.setContentView(introduceView)
                val window = dialog.window
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            dialog.setDialogId(48)
            DialogManager.getInstance().homeQueue.enqueue(dialog)
        }
    })
}

/**
 * First-join intro dialog, shown at most once as tracked by the stored flag. It is enqueued only
 * from the device query callback, and only for a bound device whose model supports function_bp.
 */
fun showJoinedProjectIntroduceDialog(activity: Activity) {
    // Once the flag has been stored true, every later call returns before inflating anything.
    if (SpHelper.getInstance().getBoolean("sollelor_first_joined_dialog", false)) return
    val introduceView = LayoutInflater.from(activity).inflate(
        R.layout.sollelor_joined_project_introduce_layout,
        null
    )
    val deviceStatus = introduceView.findViewById<AppCompatTextView>(R.id.tv_device_status)
    val deviceStatusTips = introduceView.findViewById<AppCompatTextView>(R.id.tv_device_status_tips)
    val connectText = introduceView.findViewById<AppCompatTextView>(R.id.connect_device)
    val knownText = introduceView.findViewById<AppCompatTextView>(R.id.enter_research) // 进入测量入口
    val closeBt = introduceView.findViewById<AppCompatImageView>(R.id.events_close) // 关闭

    val dialog = BaseNearAlertDialog(activity)
    // Same connect flow as the events intro: dismiss, check permission, then open the health app
    // path or show the error code.
    connectText.setOnClickListener {
        dialog.dismiss()
        TalveTorClient.getInstance().checkPermissions(
            arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")
        ) { resultCode, _, _ ->
            if (resultCode == 0) {
                HealthJumpUtils.jumpToHealthApp(
                    activity,
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            } else showErrorDialog(activity, resultCode)
        }
    }
    knownText.setOnClickListener {
        dialog.dismiss()
    }
    closeBt.setOnClickListener {
        dialog.dismiss()
    }

    TalveTorUtils.queryConnectedDevice(activity, listener = object : DeviceBindListener {
        override fun onDeviceBound(bindDeviceInfo: BindDeviceInfo?) {
            // A null device info skips everything, so no dialog is queued and the flag stays
            // false.
            bindDeviceInfo?.let { bindDeviceInfo ->
                val productIds =
                    ServiceRouter.getInstance().getService(IHomeProvider::class.java)
                val isFunctionAvailable = productIds.isFunctionAvailable(
                    "function_bp",
                    bindDeviceInfo.model
                )
                // When the model does not support function_bp, nothing is queued, and a later call
                // will try again because the flag is still false.
                if (isFunctionAvailable == true) {
                    val connected = isConnectedOrPaired(bindDeviceInfo)
                    // Connection state picks the status texts and whether the connect button
                    // shows.
                    when (connected) {
                        true -> {
                            connectText.visibility = View.GONE
                            deviceStatus.text =
                                StringUtils.getStringResource(R.string.sollelor_introduce_device_connected)
                            deviceStatusTips.text =
                                StringUtils.getStringResource(R.string.sollelor_introduce_deivce_connected_tips)
                        }
                        false -> {
                            connectText.visibility = View.VISIBLE
                            deviceStatus.text =
                                StringUtils.getStringResource(R.string.sollelor_introduce_device_disconnect)
                            deviceStatusTips.text =
                                StringUtils.getStringResource(R.string.sollelor_introduce_device_disconnect_tips)
                        }
                    }

                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(true)
                    // The flag is written here, on actual display, not on enqueue. A dialog that
                    // the queue never shows therefore leaves the intro eligible for later calls.
                    dialog.setOnShowListener {
                        // 只在首次展示时弹出
                        SpHelper.getInstance().putBoolean("sollelor_first_joined_dialog", true)
                        dialog.setContentView(introduceView)
                        val window = dialog.window
                        window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    // Uses the same queue id as the events intro dialog.
                    dialog.setDialogId(48)
                    DialogManager.getInstance().homeQueue.enqueue(dialog)
                }
            }
        }

    })
}
}
