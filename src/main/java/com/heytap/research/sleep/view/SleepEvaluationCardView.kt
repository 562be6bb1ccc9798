/*
 * Shows either a not-yet-evaluated card or a sleep evaluation result card, and sends a click to
 * the next step. showRiskCard stores the risk result and swaps the child layout to match. The
 * click handler reads that stored result and does one of three things: opens the questionnaire
 * through the fragment, opens the report activity, or calls showExpirationDialog, which opens the
 * plan introduction or first asks in a dialog. attachHost must supply the activity and fragment
 * beforehand, since every route goes through one of them. Repeat clicks within one second are
 * dropped.
 */
package com.heytap.research.sleep.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.sleep.R
import com.heytap.research.sleep.activity.SleepEvaluationReportActivity
import com.heytap.research.sleep.bean.SleepRiskCardBean
import com.heytap.research.sleep.databinding.SleepEvaluationCardViewBinding
import com.heytap.research.sleep.databinding.SleepNotEvaluateCardLayoutBinding
import app.sleep.route.navigateSleepEstimateWeb
import app.sleep.route.openSleepEstimateWebForResult
import app.sleep.route.openSleepPlanIntroduction
import com.heytap.research.resource.R as ResR

class SleepEvaluationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    /**
     * Only one of these two layouts is attached at a time, because every showRiskCard call removes
     * all children before inflating a layout.
     */
    private var notEvaluateBinding: SleepNotEvaluateCardLayoutBinding? = null
    private var evaluationBinding: SleepEvaluationCardViewBinding? = null
    private var activity: Activity? = null
    private var fragment: Fragment? = null

    private var riskBean: SleepRiskCardBean? = null

    init {
        setOnClickListener(object : View.OnClickListener {
            // Per-card debounce state, measured from the last accepted click; the first click
            // always passes because lastClickTime starts at 0.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                //一秒内重复点击同一视图时忽略
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/view/SleepEvaluationCardView\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // A missing stored result means no evaluation exists yet, so the questionnaire is
                // opened and the rest of the handler is skipped.
                if (riskBean == null) {
                    fragment?.let {
                        openSleepEstimateWebForResult(it,
                            "https://app.example/sleepQuestionnaire",
                            237,
                            1001
                        )
                    }
                    return
                }
                // A no_insomnia conclusion or an absolute_contraindications_plan treatment goes
                // straight to the report; every other result goes through the validity check
                // first. Example: mild_insomnia with any other plan leads to showExpirationDialog.
                if (!(riskBean?.conclusion == "no_insomnia" || riskBean?.treatmentPlan == "absolute_contraindications_plan")) {
                    showExpirationDialog()
                } else {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                SleepEvaluationReportActivity::class.java
                            )
                        )
                    }
                }
            }
        })
    }

    fun attachHost(activity: Activity, fragment: Fragment) {
        this.fragment = fragment
        this.activity = activity
    }

    //判断有效期并调整相关展示和提示
    private fun showExpirationDialog() {
        // A valid result opens the plan introduction directly. Both this branch and the dialog
        // branch need a non-null activity to do anything.
        if (riskBean?.isValid == true) {
            activity?.apply {
                fragment?.let {
                    openSleepPlanIntroduction(it, 1003)
                }
            }
        } else {
            activity?.apply {
                //1、提示过期，请至问卷平台重新评估
                //2、开始重新评估
                val builder =
                    COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center).apply {
                        setTitle(ResR.string.lib_res_check_title)
                        setMessage(R.string.sleep_expiration_reminder)
                        setPositiveButton(R.string.sleep_to_evaluate) { dialog, _ ->
                            dialog.dismiss()
                            navigateSleepEstimateWeb("https://app.example/sleepQuestionnaire", 237)
                        }
                        setNegativeButton(R.string.sleep_improve_dialog_start) { dialog, _ ->
                            dialog.dismiss()
                            fragment?.let { openSleepPlanIntroduction(it, 1003) }
                        }
                        setCancelable(false)
                    }
                builder.show()
            }
        }
    }

    /**
     * Rebuilds the result layout from scratch on each call. The conclusion picks the headline text
     * and colour, and the treatment plan can then override the secondary text.
     */
    private fun bindEvaluationResult(it: SleepRiskCardBean) {
        removeAllViews()
        evaluationBinding =
            DataBindingUtil.inflate<SleepEvaluationCardViewBinding>(
                LayoutInflater.from(context),
                R.layout.sleep_evaluation_card_view, this, true
            )

        // With the double negation removed, this is the same condition as the footer rule at the
        // end of the method, and that later assignment is the one that stays.
        if (!(!(it.treatmentPlan == "absolute_contraindications_plan" || it.conclusion == "no_insomnia"))) {
            evaluationBinding?.footerText?.visibility = GONE
        } else {
            evaluationBinding?.footerText?.visibility = VISIBLE
        }

        // An unrecognised conclusion sets no texts and hides the whole card; the next showRiskCard
        // call makes it visible again.
        when (it.conclusion) {
            "no_insomnia" -> {
                evaluationBinding?.primaryText?.text = context.getString(R.string.sleep_no_insomnia)
                evaluationBinding?.primaryText?.setTextColor(context.getColor(ResR.color.lib_res_color_2AD081))
                evaluationBinding?.secondaryText?.text =
                    context.getString(R.string.sleep_no_insomnia_tip)
            }

            "mild_insomnia" -> {
                evaluationBinding?.primaryText?.text =
                    context.getString(R.string.sleep_mild_insomnia)
                evaluationBinding?.primaryText?.setTextColor(context.getColor(ResR.color.lib_res_color_FABD3A))
                evaluationBinding?.secondaryText?.text = context.getString(R.string.sleep_estimate_tip)

            }

            "obvious_insomnia" -> {
                evaluationBinding?.primaryText?.text =
                    context.getString(R.string.sleep_obvious_insomnia)
                evaluationBinding?.primaryText?.setTextColor(context.getColor(ResR.color.lib_res_color_E1232D))
                evaluationBinding?.secondaryText?.text =
                   context.getString(R.string.sleep_estimate_tip)
            }

            "moderate_insomnia" -> {
                evaluationBinding?.primaryText?.text =
                    context.getString(R.string.sleep_moderate_insomnia)
                evaluationBinding?.primaryText?.setTextColor(context.getColor(ResR.color.lib_res_color_FF4C25))
                evaluationBinding?.secondaryText?.text = context.getString(R.string.sleep_estimate_tip)
            }

            else -> this.visibility = View.GONE
        }
        // Runs after the when block, so a contraindicated plan replaces whatever secondary tip the
        // conclusion set.
        if (it.treatmentPlan == "absolute_contraindications_plan") {
            evaluationBinding?.secondaryText?.text = context.getString(R.string.sleep_cannot_be_improved_tip)
        }

        // The footer is hidden exactly for the results whose click opens the report directly, and
        // shown for those that go through showExpirationDialog.
        if ((it.conclusion == "no_insomnia" || it.treatmentPlan == "absolute_contraindications_plan")) {
            evaluationBinding?.footerText?.visibility = View.GONE
        } else {
            evaluationBinding?.footerText?.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the result before building views, so the click handler acts on the same value that is
     * displayed; null shows the not-evaluated layout. Visibility is reset to visible on every
     * call.
     */
    fun showRiskCard(it: SleepRiskCardBean?) {
        riskBean = it
        this.visibility = View.VISIBLE
        if (it == null) {
                removeAllViews()
                notEvaluateBinding =
                    DataBindingUtil.inflate<SleepNotEvaluateCardLayoutBinding?>(
                        LayoutInflater.from(context),
                        R.layout.sleep_not_evaluate_card_layout, this, true
                    )
        } else {
            bindEvaluationResult(it)
        }
    }
}
