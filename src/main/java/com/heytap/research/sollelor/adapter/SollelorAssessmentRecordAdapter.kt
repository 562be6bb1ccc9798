/*
 * Builds a grouped list of assessment records in which an item whose itemType is 1 is a month
 * header and any other item is a detail row. getItemViewType reads itemType, treating a missing
 * item as 2, and getLayoutId turns that type into one of two layouts. onBindViewHolder takes the
 * binding already attached to the row view and passes it to bindItem, which fills the row only
 * when the binding class and itemType agree. Detail rows check their neighbours in items to decide
 * whether they close a card under a header. Taps and long presses go to three optional listeners;
 * with no listener, taps do nothing and long presses return false.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.EvaluateRecordContentBean
import com.heytap.research.sollelor.databinding.SollelorItemAssessmentRecordDateBinding
import com.heytap.research.sollelor.databinding.SollelorItemAssessmentRecordDetailBinding
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAssessmentRecordViewModel.AssessmentRecordItem
import com.heytap.research.resource.R as ResR

class SollelorAssessmentRecordAdapter(context: Context?, items: ObservableArrayList<AssessmentRecordItem?>) :
    BaseBindAdapter<AssessmentRecordItem?, ViewDataBinding?>(context, items) {
    /**
     * Each listener stays null until its setter is called, and every handler checks for null
     * before calling it.
     */
    private var monthClickListener: OnMonthClickListener? = null
    private var recordClickListener: OnRecordClickListener? = null
    private var recordLongClickListener: OnRecordLongClickListener? = null
    /**
     * Only viewType 1 gets the header layout; 2 and every unexpected value get the detail layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.sollelor_item_assessment_record_date
        } else {
            R.layout.sollelor_item_assessment_record_detail
        }
    }

    /**
     * A position with no item, or a null item, reports type 2, so it gets the detail layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.getOrNull(position)
        return item?.itemType ?: 2
    }

    /**
     * Both the binding class and itemType must match before anything is written; otherwise the row
     * is left as it is.
     */
    override fun bindItem(binding: ViewDataBinding?, item: AssessmentRecordItem?, position: Int) {
        if (binding != null && null != item) {
            if (binding is SollelorItemAssessmentRecordDateBinding) {
                if (item.itemType == 1) {
                    bindDateItem(binding, item, position)
                }
            } else if (binding is SollelorItemAssessmentRecordDetailBinding) {
                if (item.itemType == 2) {
                    bindDetailItem(binding, item, position)
                }
            }
        }
    }

    private fun bindDateItem(
        binding: SollelorItemAssessmentRecordDateBinding,
        item: AssessmentRecordItem,
        position: Int
    ) {
        binding.tvYear.text = item.displayMonth
        // The current left, top and right padding are reused so that only the bottom changes.
        // Recycled views make it necessary to set the bottom in both states.
        val paddingLeft = binding.root.paddingLeft
        val paddingTop = binding.root.paddingTop
        val paddingRight = binding.root.paddingRight
        // An expanded header has no bottom padding and only its top corners rounded, so it joins
        // the detail rows below it. A collapsed header keeps 16dp of bottom padding and all
        // corners rounded, so it stands alone as a card.
        val paddingBottom = if (item.isExpanded) {
            0
        } else {
            DisplayUtils.dp2px(16f)
        }
        if (item.isExpanded) {
            binding.ivExpandCollapse.setImageResource(ResR.drawable.lib_res_ic_up_arrow_33000000)
            binding.root.setBackgroundResource(R.drawable.sollelor_shape_top_radius_16_solid_ffffff)
        } else {
            binding.ivExpandCollapse.setImageResource(ResR.drawable.lib_res_ic_up_down_33000000)
            binding.root.setBackgroundResource(R.drawable.sollelor_shape_radius_16_solid_ffffff)
        }
        binding.root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // The arrow and the whole row both report item.month and the position captured at bind
        // time. Expanding or collapsing is left to the listener.
        binding.ivExpandCollapse.setOnClickListener {
            if (monthClickListener != null) {
                monthClickListener!!.onMonthClick(item.month, position)
            }
        }
        binding.root.setOnClickListener {
            if (monthClickListener != null) {
                monthClickListener!!.onMonthClick(item.month, position)
            }
        }
    }

    private fun bindDetailItem(binding: SollelorItemAssessmentRecordDetailBinding, item: AssessmentRecordItem, position: Int) {
        // A detail item with no record returns here before any text, style or listener is set.
        val record = item.record ?: return
        // riskState 1 means suspected hypertension risk, anything else no risk
        val isRisk = record.riskState == 1
        binding.tvResultName.text = if (isRisk) {
            context.getString(R.string.sollelor_suspected_hypertension_risk)
        } else {
            context.getString(R.string.sollelor_no_risk)
        }
        val resultColor = if (isRisk) {
            context.getColor(ResR.color.lib_res_color_FF4C25)
        } else {
            context.getColor(ResR.color.lib_res_color_2AD181)
        }
        binding.tvResultName.setTextColor(resultColor)
        // Both ends of the data period use a year-month-day pattern with Chinese unit characters
        // and no zero padding.
        val startDate = DateUtil.formatTime(record.dataStartTime, "yyyy年M月d日")
        val endDate = DateUtil.formatTime(record.dataEndTime, "yyyy年M月d日")
        // The period line is hidden only when deviceModel equals "OWW221". A null model or any
        // other model shows it.
        val showAssessPeriod = "OWW221" != record.deviceModel
        if (showAssessPeriod) {
            binding.tvTimeCycle.visibility = View.VISIBLE
            binding.tvTimeCycle.text =
                context.getString(R.string.sollelor_assessment_record_time_cycle, startDate, endDate)
        } else {
            binding.tvTimeCycle.visibility = View.GONE
        }
        binding.tvTime.text = DateUtil.formatTime(record.mcuEndTimeStamp, "yyyy-MM-dd HH:mm")
        // getOrNull gives null for position - 1 at the start of the list and for position + 1 past
        // the end.
        val prevItem = items?.getOrNull(position - 1)
        val nextItem = items?.getOrNull(position + 1)
        // isFirstInList is true only when a header sits directly above this row. isLastInList is
        // true at the end of the list or directly before the next header.
        val isFirstInList = prevItem != null && prevItem.itemType == 1
        val isLastInList = nextItem == null || nextItem.itemType == 1

        // Converts 16dp to pixels and rounds half up. For example, at density 2.75 this gives 44 +
        // 0.5 = 44.5, which becomes 44.
        val paddingPx = (16 * context.resources.displayMetrics.density + 0.5f).toInt()
        val lineView = binding.line
        // The first-and-last branch matches the last branch, and the first branch matches the
        // middle branch. So only isLastInList changes the result: the last row gets rounded bottom
        // corners, a hidden divider and 16dp of bottom padding. Every other row gets a white
        // background, a visible divider and zero bottom padding.
        if (isFirstInList && isLastInList) {
            binding.root.setBackgroundResource(R.drawable.sollelor_shape_bottom_radius_16_solid_ffffff)
            lineView.visibility = View.GONE
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, paddingPx)
        } else if (isFirstInList) {
            binding.root.setBackgroundColor(context.getColor(ResR.color.lib_res_color_FFFFFF))
            lineView.visibility = View.VISIBLE
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, 0)
        } else if (isLastInList) {
            binding.root.setBackgroundResource(R.drawable.sollelor_shape_bottom_radius_16_solid_ffffff)
            lineView.visibility = View.GONE
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, paddingPx)
        } else {
            binding.root.setBackgroundColor(context.getColor(ResR.color.lib_res_color_FFFFFF))
            lineView.visibility = View.VISIBLE
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, 0)
        }
        // The forward arrow and the whole row send the same record, month and bind-time position.
        binding.ivResultForward.setOnClickListener {
            if (recordClickListener != null) {
                recordClickListener!!.onRecordClick(record, item.month, position)
            }
        }
        binding.root.setOnClickListener {
            if (recordClickListener != null) {
                recordClickListener!!.onRecordClick(record, item.month, position)
            }
        }
        // Returns the listener's answer, or false when no listener is set, so an unhandled long
        // press is not consumed.
        binding.root.setOnLongClickListener {
            return@setOnLongClickListener recordLongClickListener?.onRecordLongClick(
                record,
                item.month,
                position
            ) ?: false
        }
    }

    /**
     * The binding is taken from the recycled item view instead of a typed holder, so bindItem's
     * type checks decide which binder runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
        bindItem(binding, items[position], position)
    }

    interface OnMonthClickListener {
        fun onMonthClick(yearMonth: String?, position: Int)
    }

    interface OnRecordClickListener {
        fun onRecordClick(record: EvaluateRecordContentBean.Records?, yearMonth: String?, position: Int)
    }

    interface OnRecordLongClickListener {
        fun onRecordLongClick(record: EvaluateRecordContentBean.Records?, yearMonth: String?, position: Int): Boolean
    }

    /**
     * Each setter replaces any earlier listener, so there is at most one listener of each kind.
     */
    fun setOnMonthClickListener(monthClickListener: OnMonthClickListener) {
        this.monthClickListener = monthClickListener
    }

    fun setOnRecordClickListener(recordClickListener: OnRecordClickListener) {
        this.recordClickListener = recordClickListener
    }

    fun setOnRecordLongClickListener(recordLongClickListener: OnRecordLongClickListener) {
        this.recordLongClickListener = recordLongClickListener
    }
}
