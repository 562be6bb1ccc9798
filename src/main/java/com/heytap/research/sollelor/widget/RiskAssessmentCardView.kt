/*
 * A card shows risk assessment results in one of three mutually exclusive layouts: comparison,
 * single and empty. setRiskAssessmentData picks the layout from which of the latest and previous
 * assessments are non-null. In the comparison and single cases, it sets the description through
 * setRiskDescription; the empty state writes its own text. Each card's title, date, state and tags
 * are filled through bindAssessment and bindTags. While the view is attached, it observes the
 * ResponsiveUIConfig screen status to adjust the comparison layout's horizontal padding; the
 * observer is added in onAttachedToWindow and removed in onDetachedFromWindow.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.LabelsView
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.heytap.research.sollelor.databinding.SollelorViewRiskAssessmentCardBinding

/**
 * Risk assessment card view.
 * Supports displaying a single assessment result or a comparison between the latest and the previous one.
 */
internal class RiskAssessmentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used as the prefix of log messages from this view.
         */
        private const val KEY = "RiskAssessmentCardView"
    }

    // ViewBinding - auto-reference all XML views
    private val binding: SollelorViewRiskAssessmentCardBinding = SollelorViewRiskAssessmentCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true // attach to this
    )

    /**
     * All three layouts start hidden, so nothing shows until setRiskAssessmentData picks one.
     */
    init {
        // Initial visibility
        binding.layoutComparison.visibility = View.GONE
        binding.layoutSingle.visibility = View.GONE
        binding.layoutEmpty.visibility = View.GONE
    }

    /**
     * Highlight keyword color in text
     */
    private fun highlightKeyword(spannableString: SpannableString, text: String, keyword: String, colorResId: Int) {
        // Only the first occurrence of the keyword is coloured; if the keyword is absent, the text
        // stays unstyled.
        val index = text.indexOf(keyword)
        if (index >= 0) {
            val color = ContextCompat.getColor(context, colorResId)
            spannableString.setSpan(
                ForegroundColorSpan(color),
                index,
                index + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun formatDate(dateLong: Long): String {
        // Expects a yyyyMMdd number: 20240315 gives month 3 and day 15 for the format, and the
        // year is dropped. A value of any other length is shown as its raw digits.
        val dateStr = dateLong.toString()
        if (dateStr.length != 8) return dateStr
        val month = dateStr.substring(4, 6).toInt()
        val day = dateStr.substring(6, 8).toInt()
        return context.getString(com.heytap.research.resource.R.string.lib_res_date_format_Md, month, day)
    }

    private fun formatDateRange(dateRange: List<Long>?): String {
        // A null list or one with fewer than two dates gives an empty date label. Any elements
        // after the second are ignored.
        if (dateRange == null || dateRange.size < 2) return ""
        val startDate = dateRange[0]
        val endDate = dateRange[1]
        return context.getString(
            R.string.sollelor_date_range_format,
            formatDate(startDate),
            formatDate(endDate)
        )
    }

    private fun applyWidePadding() {
        // Changes only left and right padding, keeping the layout's top and bottom padding.
        val padding = DisplayUtils.dp2px(5f)
        binding.layoutComparison.setPadding(
            padding, binding.layoutComparison.paddingTop, padding, binding.layoutComparison.paddingBottom
        )
    }

    private fun clearPadding() {
        binding.layoutComparison.setPadding(
            0, binding.layoutComparison.paddingTop, 0, binding.layoutComparison.paddingBottom
        )
    }

    /**
     * Kept in a field so that the same instance can be removed in onDetachedFromWindow.
     */
    private val screenStatusObserver = Observer<UIConfig.Status> { status ->
        onScreenStatusChanged(status)
    }

    private fun observeScreenStatus() {
        // The owner is found through the view tree, which is why this runs on attach. Without an
        // owner, the view only logs, and padding never follows the screen status.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            ResponsiveUIConfig.getDefault(context).uiStatus.observe(lifecycleOwner, screenStatusObserver)
        } else LogUtils.logError("$KEY: LifecycleOwner not found")
    }

    private fun onScreenStatusChanged(status: UIConfig.Status?) {
        // FOLD adds 5dp of side padding to the comparison layout, and UNFOLD removes it.
        when (status) {
            UIConfig.Status.FOLD -> applyWidePadding()
            UIConfig.Status.UNFOLD -> clearPadding()
            else -> {
                // Other statuses leave the padding unchanged
                "screen status change: $status"
            }
        }
    }

    /**
     * Set risk assessment description
     */
    private fun setRiskDescription(
        currentState: Int,
        previousState: Int? = null
    ) {
        val text = when {
            // The "improved" text is chosen only when the state goes from 1 to 0. Both states at 0
            // give the no-risk text, and any non-zero current state, such as previous 0 and
            // current 1, gives the have-risk text.
            previousState != null && currentState == 0 && previousState == 1 -> {
                context.getString(R.string.sollelor_risk_assessment_desc_improved)
            }
            currentState == 0 -> {
                context.getString(R.string.sollelor_risk_assessment_desc_no_risk)
            }
            else -> {
                context.getString(R.string.sollelor_risk_assessment_desc_have_risk)
            }
        }

        val spannableString = SpannableString(text)
        // Both keywords are checked against whichever text was chosen: the no-risk keyword is
        // coloured green and the have-risk keyword red, where present.
        val noRiskKeyword = context.getString(com.heytap.research.resource.R.string.lib_res_risk_no_risk_keyword)
        highlightKeyword(spannableString, text, noRiskKeyword, com.heytap.research.resource.R.color.lib_res_color_2AD181)
        val haveRiskKeyword = context.getString(com.heytap.research.resource.R.string.lib_res_risk_have_risk_keyword)
        highlightKeyword(spannableString, text, haveRiskKeyword, com.heytap.research.resource.R.color.lib_res_color_FF4C25)
        binding.tvRiskDesc.text = spannableString
    }

    /**
     * Unified binding of assessment result data
     */
    private fun bindAssessment(
        tvTitle: TextView,
        tvDate: TextView,
        tvState: TextView,
        labelsView: LabelsView,
        assessment: ImprovementWeekReportBean.RiskAssessment.Assessment,
        title: String,
        isPreviousCard: Boolean
    ) {
        tvTitle.text = title
        tvDate.text = formatDateRange(assessment.dateRange)

        // Only states 0 and 1 set the text and colour; any other value leaves tvState as it was.
        // The previous card uses its own colour resource variants.
        when (assessment.state) {
            0 -> {
                tvState.text = context.getString(R.string.sollelor_no_risk)
                tvState.setTextColor(ContextCompat.getColor(
                    context,
                    if (isPreviousCard)
                        com.heytap.research.resource.R.color.lib_res_color_802AD181
                    else
                        com.heytap.research.resource.R.color.lib_res_color_2AD181
                ))
            }
            1 -> {
                tvState.text = context.getString(R.string.sollelor_suspected_hypertension_risk)
                tvState.setTextColor(ContextCompat.getColor(
                    context,
                    if (isPreviousCard)
                        com.heytap.research.resource.R.color.lib_res_color_80FF4C25
                    else
                        com.heytap.research.resource.R.color.lib_res_color_FF4C25
                ))
            }
        }

        // Called last, so tag visibility follows the tag list even when the state matched neither
        // branch.
        bindTags(labelsView, assessment.tagValues)
    }

    /**
     * Bind tag list
     */
    private fun bindTags(labelsView: LabelsView, tagValues: List<String>?) {
        if (tagValues.isNullOrEmpty()) {
            labelsView.visibility = View.GONE
        } else {
            labelsView.visibility = View.VISIBLE
            // Shows at most three tags: a list of five displays only its first three.
            val displayTags = if (tagValues.size > 3) tagValues.take(3) else tagValues
            labelsView.setLabels(displayTags, LabelFormatter())
        }
    }

    /**
     * Show comparison mode (latest + previous)
     */
    private fun showComparison(
        latestAssessment: ImprovementWeekReportBean.RiskAssessment.Assessment,
        previousAssessment: ImprovementWeekReportBean.RiskAssessment.Assessment
    ) {
        // Exactly one of the three layouts is left visible by each show method.
        binding.layoutComparison.visibility = View.VISIBLE
        binding.layoutSingle.visibility = View.GONE
        binding.layoutEmpty.visibility = View.GONE

        // Bind previous assessment
        val titlePrevious = context.getString(R.string.sollelor_previous_assessment)
        // The previous card is bound with isPreviousCard true, so its state uses the previous-card
        // colour variants.
        bindAssessment(
            tvTitle = binding.tvPreviousTitle,
            tvDate = binding.tvPreviousDate,
            tvState = binding.tvPreviousState,
            labelsView = binding.previousLabelsView,
            assessment = previousAssessment,
            title = titlePrevious,
            isPreviousCard = true
        )

        // Bind latest assessment
        val titleLatest = context.getString(R.string.sollelor_latest_assessment)
        bindAssessment(
            tvTitle = binding.tvLatestTitle,
            tvDate = binding.tvLatestDate,
            tvState = binding.tvLatestState,
            labelsView = binding.latestLabelsView,
            assessment = latestAssessment,
            title = titleLatest,
            isPreviousCard = false
        )
    }

    /**
     * Show empty state
     */
    private fun showEmptyState() {
        binding.layoutComparison.visibility = View.GONE
        binding.layoutSingle.visibility = View.GONE
        binding.layoutEmpty.visibility = View.VISIBLE

        // The empty state sets plain text, without the keyword highlighting that
        // setRiskDescription applies.
        val desc = context.getString(R.string.sollelor_risk_assessment_desc_empty)
        binding.tvRiskDesc.text = desc
    }

    /**
     * Show single assessment mode
     */
    private fun showSingleAssessment(
        assessment: ImprovementWeekReportBean.RiskAssessment.Assessment,
        isLatest: Boolean
    ) {
        binding.layoutComparison.visibility = View.GONE
        binding.layoutSingle.visibility = View.VISIBLE
        binding.layoutEmpty.visibility = View.GONE

        // Set background image
        binding.viewSingleBg.setBackgroundResource(
            if (isLatest) R.drawable.sollelor_bg_assessment_top_green_width
            else R.drawable.sollelor_bg_assessment_top_green_width_no_star
        )

        val title = if (isLatest)
            context.getString(R.string.sollelor_latest_assessment)
        else
            context.getString(R.string.sollelor_previous_assessment)

        // isPreviousCard is always false here, so even a previous-only card uses the full state
        // colours.
        bindAssessment(
            tvTitle = binding.tvSingleTitle,
            tvDate = binding.tvSingleDate,
            tvState = binding.tvSingleState,
            labelsView = binding.singleLabelsView,
            assessment = assessment,
            title = title,
            isPreviousCard = false
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observing starts here because the lifecycle owner is only reachable once the view is in
        // a view tree.
        observeScreenStatus()
    }

    override fun onDetachedFromWindow() {
        // Removes the same observer instance that was added on attach, so the view stops receiving
        // status updates after detach.
        ResponsiveUIConfig.getDefault(context).uiStatus.removeObserver(screenStatusObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Set risk assessment data
     *
     * Display logic:
     * 1. Empty state: both latest and previous are null -> show hint text
     * 2. Single assessment: only latest or only previous
     * 3. Comparison mode: both latest and previous exist
     *
     * Note:
     * - Risk description uses both two assessments to determine display text (including comparison with previous)
     *
     * @param riskAssessment risk assessment data
     */
    fun setRiskAssessmentData(riskAssessment: ImprovementWeekReportBean.RiskAssessment?) {
        // A null riskAssessment makes both values null and falls through to the empty state.
        val latestAssessment = riskAssessment?.latestAssessment
        val previousAssessment = riskAssessment?.previousAssessment
        when {
            latestAssessment != null && previousAssessment != null -> {
                // Only the comparison case passes the previous state, so the "improved" text can
                // appear only here.
                setRiskDescription(latestAssessment.state, previousAssessment.state)
                showComparison(latestAssessment, previousAssessment)
            }
            latestAssessment != null -> {
                setRiskDescription(latestAssessment.state)
                showSingleAssessment(latestAssessment, true)
            }
            previousAssessment != null -> {
                // A previous-only card gets its description from that previous state alone, with
                // no comparison.
                setRiskDescription(previousAssessment.state)
                showSingleAssessment(previousAssessment, false)
            }
            else -> {
                showEmptyState()
            }
        }
    }
}
