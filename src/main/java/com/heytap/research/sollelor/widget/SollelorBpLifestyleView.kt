/*
 * Fills a horizontal card with three colored readings and a questionnaire status, and routes taps
 * on it to dialogs or screens. A host calls bindFragment first to store the Fragment and
 * ProjectBean and draw placeholder text. It then calls setBpLifestyleDataFromServer with a
 * BpAnalysisBean, which is kept for later taps, and setBpLifestyleData with a state string. Four
 * debounced click listeners send taps to SollelorDialogUtils result dialogs, a fitness
 * authorization dialog, a project auth-update dialog or SollelorNavigator screens. Most of these
 * choices read the shared "fitness_auth_result" preference and
 * SollelorNavigator.isBpFunctionEnabled().
 */
package com.heytap.research.sollelor.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.activity.ActivityStack
import app.sollelor.dialogs.SollelorDialogUtils
import app.sollelor.dialogs.SollelorNavigator
import app.sync.navigateToDataAuth
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.BpAnalysisBean
import com.heytap.research.sollelor.databinding.SollelorLayoutLifeBpInfoBinding
import com.heytap.research.resource.R as ResR
import storage.SpHelper

/**
 * 功能：血压生活方式卡片组件
 */
class SollelorBpLifestyleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Set by bindFragment; when it is non-null, resolveActivity returns its activity before trying
     * any other source.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null
    /**
     * Every access uses ?., so while this is null each update and listener registration silently
     * does nothing.
     */
    private var binding: SollelorLayoutLifeBpInfoBinding? = null
    /**
     * Supplies the projectId, which becomes 0 when this is null, and the bean for data
     * authorization; branches that need the bean return early when it is null.
     */
    private var projectBean: ProjectBean? = null
    /**
     * The last bean passed to setBpLifestyleDataFromServer; taps before that call hand null to the
     * result dialogs.
     */
    private var bpAnalysis: BpAnalysisBean? = null

    init {
        // attachToRoot is true, so the inflated views become children of this LinearLayout and no
        // addView call is needed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.sollelor_layout_life_bp_info, this, true
        )
        orientation = HORIZONTAL

        // Each listener ignores a repeated click on the same view within one second
        binding?.i?.setOnClickListener(object : View.OnClickListener {
            // Each view gets its own listener object with its own state, so a tap on one view
            // never blocks a tap on another.
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // Example: an accepted tap at 5000 ms followed by one at 5800 ms gives a gap of
                // 800, so the second is dropped; a tap at 6000 ms gives a gap of 1000, which is
                // not below 1000, so it passes. The first tap always passes because lastTime is
                // still 0.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/SollelorBpLifestyleView\$1"
                    )
                    return
                }
                // Only accepted taps reach here, so a dropped tap does not restart the one-second
                // window.
                lastClickTime = currentTimeMillis
                lastClickView = view
                // Opens the heart-rate result or one of the authorization dialogs, as decided in
                // navigateAfterFitnessCheck.
                navigateAfterFitnessCheck()
            }
        })
        binding?.n?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/SollelorBpLifestyleView\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = view
                // Same decision order as the tap on i, but ending in the lifestyle result dialog.
                navigateAfterFitnessCheckAlt()
            }
        })
        binding?.d?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/SollelorBpLifestyleView\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = view
                // When the BP function is off, the tap posts a join-project event instead of
                // opening a result dialog.
                if (!SollelorNavigator.isBpFunctionEnabled()) {
                    SollelorNavigator.postJoinProjectEvent()
                } else {
                    // If no Activity can be resolved, the tap has no effect.
                    val activity = resolveActivity()
                    if (activity != null) {
                        SollelorDialogUtils.appendVascularElasticityResult(
                            bpAnalysis,
                            activity
                        )
                    }
                }
            }
        })
        binding?.c?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private var lastClickView: View? = null

            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/SollelorBpLifestyleView\$4"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = view
                // With no bean bound, navigation receives projectId 0.
                val projectId: Int = projectBean?.projectId ?: 0
                // The label set in setBpLifestyleData decides the target. When it reads
                // sollelor_goto_check_assessment (state "healthy" or "to_be_improved"), the result
                // page opens; any other label opens the questionnaire. Renaming either string or
                // changing those branches changes this routing.
                if (binding?.a?.text == context.getString(R.string.sollelor_goto_check_assessment)) {
                    SollelorNavigator.openLifestyleResult(resolveActivity(), projectId)
                } else {
                    SollelorNavigator.openLifestyleQuestionnaire(resolveActivity(), projectId)
                }
            }
        })
    }

    /**
     * Tries the bound fragment's activity first, then the activity field, then the current
     * activity from ActivityStack. The dialog paths skip their action when this returns null.
     */
    private fun resolveActivity(): Activity? {
        if (fragment != null) {
            return fragment!!.activity
        }
        if (activity != null) {
            return activity
        }
        return ActivityStack.getInstance().currentActivity()
    }

    /**
     * Decides what a tap on i shows. Without config authorization, the heart-rate result dialog
     * opens directly. Otherwise an unset fitness flag shows the fitness authorization dialog, and
     * a project in the update list shows the auth-update dialog. In every other case the
     * heart-rate result dialog opens.
     */
    private fun navigateAfterFitnessCheck() {
        val updateManager = ProjectAuthUpdateManager.getInstance()
        if (!updateManager.isConfigAuthorized()) {
            val activity = resolveActivity()
            if (activity != null) {
                SollelorDialogUtils.appendHeartRateResult(bpAnalysis, activity)
            }
            return
        }

        val projectId: Int = projectBean?.projectId ?: 0
        // The default of false means a flag that was never written also leads to the authorization
        // dialog.
        if (!SpHelper.getInstance().getBoolean("fitness_auth_result", false)) {
            showFitnessAuthDialog()
        } else if (updateManager.isProjectInUpdateList(projectId)) {
            // A project id of 0 from a null bean can still match the update list; this return then
            // keeps the dialog from opening without a bean.
            val bean = projectBean ?: return
            updateManager.showAuthUpdateDialog(
                context,
                bean,
                ProjectAuthCallback(bean)
            )
        } else {
            val activity = resolveActivity()
            if (activity != null) {
                SollelorDialogUtils.appendHeartRateResult(bpAnalysis, activity)
            }
        }
    }

    /**
     * Follows the same order as navigateAfterFitnessCheck, but both result branches call
     * appendLifestyleResult and the update dialog gets ProjectAuthCallbackAlt.
     */
    private fun navigateAfterFitnessCheckAlt() {
        val updateManager = ProjectAuthUpdateManager.getInstance()
        if (!updateManager.isConfigAuthorized()) {
            val activity = resolveActivity()
            if (activity != null) {
                SollelorDialogUtils.appendLifestyleResult(bpAnalysis, activity)
            }
            return
        }

        val projectId: Int = projectBean?.projectId ?: 0
        if (!SpHelper.getInstance().getBoolean("fitness_auth_result", false)) {
            showFitnessAuthDialog()
        } else if (updateManager.isProjectInUpdateList(projectId)) {
            val bean = projectBean ?: return
            updateManager.showAuthUpdateDialog(
                context,
                bean,
                ProjectAuthCallbackAlt(bean)
            )
        } else {
            val activity = resolveActivity()
            if (activity != null) {
                SollelorDialogUtils.appendLifestyleResult(bpAnalysis, activity)
            }
        }
    }

    /**
     * Passed to showAuthUpdateDialog. On onConfirmWithProject it opens data authorization for the
     * bean captured when the dialog was created.
     */
    private class ProjectAuthCallback(private val bean: ProjectBean) :
        ProjectAuthUpdateManager.ProjectAuthUpdateListener {
        override fun onConfirm() {
        }

        override fun onConfirmWithProject(projectBean: ProjectBean) {
            navigateToDataAuth(bean)
        }
    }

    /**
     * Behaves like ProjectAuthCallback and is created only by navigateAfterFitnessCheckAlt.
     */
    private class ProjectAuthCallbackAlt(private val bean: ProjectBean) :
        ProjectAuthUpdateManager.ProjectAuthUpdateListener {
        override fun onConfirm() {
        }

        override fun onConfirmWithProject(projectBean: ProjectBean) {
            navigateToDataAuth(bean)
        }
    }

    private fun showFitnessAuthDialog() {
        // Both buttons share this listener; onAuthDialogClick tells them apart by the which code.
        val clickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            onAuthDialogClick(dialog, which)
        }

        // show() both builds and displays the dialog, so getButton below returns real buttons; an
        // AlertDialog returns null from getButton before it has been created.
        val authDialog: AlertDialog? =
            COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(ResR.string.lib_res_fitness_auth_dialog_title)
                .setMessage(ResR.string.lib_res_fitness_auth_dialog_use_msg)
                .setNegativeButton(ResR.string.lib_res_fitness_auth_dialog_cancel, clickListener)
                .setPositiveButton(ResR.string.lib_res_fitness_auth_dialog_confirm, clickListener)
                .show()

        // Both buttons are recolored after display, overriding the colors set by the
        // COUIAlertDialog_Center theme.
        if (authDialog != null) {
            val positiveButton = authDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (positiveButton != null) {
                positiveButton.setTextColor(
                    positiveButton.context.getColor(ResR.color.lib_res_color_2AD181)
                )
            }
            val negativeButton = authDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            if (negativeButton != null) {
                negativeButton.setTextColor(
                    negativeButton.context.getColor(ResR.color.lib_res_color_2AD181)
                )
            }
        }
    }

    /**
     * Either button dismisses the dialog. Only the positive button, and only when a projectBean is
     * bound, opens data authorization. This method never writes the fitness preference.
     */
    private fun onAuthDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val bean = projectBean ?: return
            navigateToDataAuth(bean)
        }
    }

    /**
     * 设置心率数据
     */
    private fun setHeartRateData(solleLorBean: BpAnalysisBean?) {
        // The placeholder, a null value with the lib_res_color_D9000000 color, is used when the
        // flag is unset, the bean is null, or heartRateRest is null or empty.
        if (!SpHelper.getInstance().getBoolean(
                "fitness_auth_result",
                false
            ) || solleLorBean == null || solleLorBean.heartRateRest.isNullOrEmpty()
        ) {
            binding?.i?.setText(
                SollelorNavigator.buildStyledText(
                    null, context.getString(R.string.sollelor_heart_rate),
                    context.getColor(ResR.color.lib_res_color_D9000000)
                )
            )
            return
        }

        val hr = solleLorBean.heartRateRest!!
        // Only values above 80 get the warning color, so 80 itself counts as normal. Surrounding
        // spaces are ignored and decimals such as "72.5" are accepted; non-numeric text throws.
        if (hr.trim().toDouble() > 80) {
            // The untrimmed original string is what gets displayed; trimming is applied only for
            // the comparison.
            binding?.i?.setText(
                SollelorNavigator.buildStyledText(
                    solleLorBean.heartRateRest, context.getString(R.string.sollelor_heart_rate),
                    context.getColor(R.color.sollelor_FF4C25)
                )
            )
        } else {
            binding?.i?.setText(
                SollelorNavigator.buildStyledText(
                    solleLorBean.heartRateRest, context.getString(R.string.sollelor_heart_rate),
                    context.getColor(R.color.sollelor_2AD181)
                )
            )
        }
    }

    /**
     * 设置平均压强
     */
    private fun setPressureData(solleLorBean: BpAnalysisBean?) {
        // The same placeholder rule as setHeartRateData applies: an unset flag, a null bean or an
        // empty pressure shows no value.
        if (!SpHelper.getInstance().getBoolean(
                "fitness_auth_result",
                false
            ) || solleLorBean == null || solleLorBean.pressure.isNullOrEmpty()
        ) {
            binding?.n?.setText(
                SollelorNavigator.buildStyledText(
                    null, context.getString(R.string.sollelor_average_pressure),
                    context.getColor(ResR.color.lib_res_color_D9000000)
                )
            )
            return
        }

        // The bands are up to 29, 30–59, 60–79 and 80 or more. Example: 59 gives sollelor_2AD181
        // and 60 gives sollelor_FABD3A. Negative values fall into the first band, decimals are
        // truncated, and non-numeric text throws as in setHeartRateData.
        val pressure = solleLorBean.pressure!!.trim().toDouble().toInt()
        // Example: "79.9" is truncated to 79 and lands in the sollelor_FABD3A band, while " 80 "
        // trims to 80 and gets sollelor_FF4C25.
        val color = when {
            pressure <= 29 -> {
                context.getColor(R.color.sollelor_38E5A2)
            }

            pressure <= 59 -> {
                context.getColor(R.color.sollelor_2AD181)
            }

            pressure <= 79 -> {
                context.getColor(R.color.sollelor_FABD3A)
            }

            else -> {
                context.getColor(R.color.sollelor_FF4C25)
            }
        }
        // The raw pressure string is displayed, so "79.9" appears as typed even though its color
        // came from 79.
        binding?.n?.setText(
            SollelorNavigator.buildStyledText(
                solleLorBean.pressure,
                context.getString(R.string.sollelor_average_pressure),
                color
            )
        )
    }

    /**
     * 设置脉搏波传导速度
     */
    private fun setPwvData(solleLorBean: BpAnalysisBean?) {
        // With the BP function off, the bean is ignored: e is hidden, h is shown, and f gets plain
        // unstyled text.
        if (!SollelorNavigator.isBpFunctionEnabled()) {
            binding?.e?.visibility = GONE
            binding?.h?.visibility = VISIBLE
            binding?.f?.setText(context.getString(R.string.sollelor_bp_assessment))
            return
        }

        // The BP function is on but there is no assessment, so e is shown with a placeholder value
        // in f.
        if (solleLorBean == null || solleLorBean.assessmentVascularElasticity.isNullOrEmpty()) {
            binding?.e?.visibility = VISIBLE
            binding?.h?.visibility = GONE
            binding?.f?.setText(
                SollelorNavigator.buildStyledText(
                    null, context.getString(R.string.sollelor_bp_assessment),
                    context.getColor(ResR.color.lib_res_color_D9000000)
                )
            )
            return
        }

        // The initial 0 is never used, because every branch below assigns a color.
        var color = 0
        val assessmentVascularElasticity = solleLorBean.assessmentVascularElasticity
        // The server value is compared with localized strings, so it must match the text for the
        // current locale. Any other value, including an unknown one, gets sollelor_FF4C25.
        if (assessmentVascularElasticity == context.getString(R.string.sollelor_normal)) {
            color = context.getColor(R.color.sollelor_2AD181)
        } else if (assessmentVascularElasticity == context.getString(R.string.sollelor_low_risk)) {
            color = context.getColor(R.color.sollelor_FABD3A)
        } else {
            color = context.getColor(R.color.sollelor_FF4C25)
        }

        binding?.f?.setText(
            SollelorNavigator.buildStyledText(
                solleLorBean.assessmentVascularElasticity,
                context.getString(R.string.sollelor_bp_assessment),
                color
            )
        )
    }

    /**
     * 绑定Fragment，初始化数据
     */
    fun bindFragment(fragment: Fragment?, projectBean: ProjectBean?) {
        // Stores the fragment and bean and resets i and n to placeholders. It does not touch
        // bpAnalysis or the questionnaire labels, so those keep values from earlier calls until
        // the other setters run.
        this.fragment = fragment
        this.projectBean = projectBean

        binding?.i?.setText(
            SollelorNavigator.buildStyledText(
                null, context.getString(R.string.sollelor_heart_rate),
                resources.getColor(ResR.color.lib_res_color_D9000000, null)
            )
        )
        binding?.n?.setText(
            SollelorNavigator.buildStyledText(
                null, context.getString(R.string.sollelor_average_pressure),
                resources.getColor(ResR.color.lib_res_color_D9000000, null)
            )
        )

        // In the disabled branch f is not rewritten here; setPwvData sets its plain text once
        // server data arrives.
        if (!SollelorNavigator.isBpFunctionEnabled()) {
            binding?.e?.visibility = GONE
            binding?.h?.visibility = VISIBLE
        } else {
            binding?.e?.visibility = VISIBLE
            binding?.h?.visibility = GONE
            binding?.f?.setText(
                SollelorNavigator.buildStyledText(
                    null, context.getString(R.string.sollelor_bp_assessment),
                    resources.getColor(ResR.color.lib_res_color_D9000000, null)
                )
            )
        }
    }

    /**
     * 设置生活方式问卷数据
     */
    fun setBpLifestyleData(state: String?) {
        // Only "healthy" and "to_be_improved" show a status. Null or any other value shows m with
        // the sollelor_goto_assessment label, which sends clicks on c to the questionnaire.
        if (state == "healthy") {
            // For both known states, a gets sollelor_goto_check_assessment, which is the label
            // that makes a tap on c open the result page.
            binding?.m?.visibility = GONE
            binding?.l?.visibility = VISIBLE
            binding?.l?.setTextColor(resources.getColor(R.color.sollelor_2AD181, null))
            binding?.l?.setText(context.getString(R.string.sollelor_health))
            binding?.a?.setText(context.getString(R.string.sollelor_goto_check_assessment))
        } else if (state == "to_be_improved") {
            binding?.m?.visibility = GONE
            binding?.l?.visibility = VISIBLE
            binding?.l?.setTextColor(resources.getColor(R.color.sollelor_FABD3A, null))
            binding?.l?.setText(context.getString(R.string.sollelor_need_to_improve))
            binding?.a?.setText(context.getString(R.string.sollelor_goto_check_assessment))
        } else {
            // For the fallback, l's color and text are left as they were, but l is hidden, so they
            // do not show.
            binding?.m?.visibility = VISIBLE
            binding?.l?.visibility = GONE
            binding?.a?.setText(context.getString(R.string.sollelor_goto_assessment))
        }
    }

    /**
     * 设置服务端数据
     */
    fun setBpLifestyleDataFromServer(solleLorBean: BpAnalysisBean?) {
        // The bean is stored before rendering so later taps see the same data. Each setter
        // re-reads the preference flag or BP function state, so calling this again after
        // authorization changes redraws the readings with their real colors.
        this.bpAnalysis = solleLorBean
        setHeartRateData(solleLorBean)
        setPressureData(solleLorBean)
        setPwvData(solleLorBean)
    }
}
