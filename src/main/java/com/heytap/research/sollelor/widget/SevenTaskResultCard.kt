/*
 * Shows a card summarising average blood pressure over a measurement period, filled in by
 * updateMonitoringData from a BpMonitoringBean and an optional ProjectStageInfo. Nothing changes
 * unless SollelorManager reports the assessment stage. When the bean has both a start date and an
 * end date, the card shows the formatted date range, the two averages and a status label for each.
 * Otherwise it shows placeholders and hides the labels and the detail link. The detail link opens
 * SollelorCompletionStageActivity through a click listener that ignores repeat taps within one
 * second.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorCompletionStageActivity
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.databinding.SollelorSevenTaskResultCardBinding
import com.heytap.research.resource.R as ResourceR
import sollelor.SollelorManager

class SevenTaskResultCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * and are reached only through binding.
     */
    private val binding: SollelorSevenTaskResultCardBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_seven_task_result_card,
            this,
            true
        )

    init {
        orientation = VERTICAL
        initListener()
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        // The listener object keeps its own last accepted time and view. A click on the same view
        // less than 1000 ms after the last accepted one is logged and dropped. Dropped clicks do
        // not restart the window, so steady tapping still gets through about once a second. The
        // first click always passes because lastClickTime starts at 0.
        binding.openDetailText.setOnClickListener(object : View.OnClickListener {
            // 防重复点击：记录上次点击的时间和视图
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SevenTaskResultCard\$initListener\$1"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                // Starts the activity from the view's context, with no extras on the intent.
                val intent = Intent(context, SollelorCompletionStageActivity::class.java)
                context.startActivity(intent)
            }
        })
    }

    /**
     * 更新监测数据
     */
    fun updateMonitoringData(monitoringBean: BpMonitoringBean, projectStageInfo: ProjectStageInfo?) {
        // The != true check treats a null result like false: the method returns without touching
        // visibility, texts or labels.
        val isAssessmentStage = SollelorManager.getInstance().isAssessmentStage()
        if (isAssessmentStage != true) {
            return
        }
        visibility = View.VISIBLE
        // 检查是否有监测报告数据（startDate和measureEndDate有值才认为有报告）
        val hasReportData = !monitoringBean.startDate.isNullOrEmpty() && !monitoringBean.measureEndDate.isNullOrEmpty()

        if (hasReportData) {
            // 有数据时显示血压状态标签和详情按钮
            binding.bpShrinkStatus.visibility = View.VISIBLE
            binding.bpExpendStatus.visibility = View.VISIBLE
            binding.openDetailText.visibility = View.VISIBLE

            // 格式化日期为 "9月23日" 格式
            val startDateFormatted = DateUtil.convertFormat(
                monitoringBean.startDate,
                DateUtil.Format.YYYYMMDD_SHORT,
                DateUtil.Format.MD_CN
            )
            val endDateFormatted = DateUtil.convertFormat(
                monitoringBean.measureEndDate,
                DateUtil.Format.YYYYMMDD_SHORT,
                DateUtil.Format.MD_CN
            )
            binding.timeRangeText.text = context.getString(
                R.string.sollelor_seven_task_result_time_range,
                startDateFormatted,
                endDateFormatted
            )

            // Both averages are converted with toInt() before display and classification, so each
            // status label is chosen from the same number the user sees.
            val avgSystolic = monitoringBean.avgSystolic.toInt()
            val avgDiastolic = monitoringBean.avgDiastolic.toInt()
            binding.bpShrinkValue.text = avgSystolic.toString()
            binding.bpExpendValue.text = avgDiastolic.toString()

            // 更新收缩压状态
            when {
                // The branches are checked from the top, so each value is a lower bound. 135 and
                // above is hypertension, 120–134 is normal-high, 90–119 is normal and anything
                // below 90 is hypotension. For example, 134 shows normal-high and 135 shows
                // hypertension.
                avgSystolic >= 135 -> binding.bpShrinkStatus.setCommonTextAndBackground(context.getString(ResourceR.string.lib_res_text_status_hypertension))
                avgSystolic >= 120 -> binding.bpShrinkStatus.setCommonTextAndBackground(
                    context.getString(
                        ResourceR.string.lib_res_text_status_normal_high_value
                    )
                )

                avgSystolic >= 90 -> binding.bpShrinkStatus.setCommonTextAndBackground(context.getString(ResourceR.string.lib_res_text_status_normal))
                else -> binding.bpShrinkStatus.setCommonTextAndBackground(context.getString(ResourceR.string.lib_res_text_status_hypotension))
            }

            // 更新舒张压状态
            when {
                // Diastolic uses its own bounds: 85 and above is hypertension, 80–84 is
                // normal-high, 60–79 is normal and below 60 is hypotension. For example, 80 shows
                // normal-high and 59 shows hypotension.
                avgDiastolic >= 85 -> binding.bpExpendStatus.setCommonTextAndBackground(context.getString(ResourceR.string.lib_res_text_status_hypertension))
                avgDiastolic >= 80 -> binding.bpExpendStatus.setCommonTextAndBackground(
                    context.getString(
                        ResourceR.string.lib_res_text_status_normal_high_value
                    )
                )

                avgDiastolic >= 60 -> binding.bpExpendStatus.setCommonTextAndBackground(context.getString(ResourceR.string.lib_res_text_status_normal))
                else -> binding.bpExpendStatus.setCommonTextAndBackground(context.getString(ResourceR.string.lib_res_text_status_hypotension))
            }
        } else {
            // 无数据时隐藏标签与详情按钮，显示无数据占位
            binding.bpShrinkStatus.visibility = View.GONE
            binding.bpExpendStatus.visibility = View.GONE
            binding.openDetailText.visibility = View.GONE

            // 无数据占位
            binding.bpShrinkValue.text = context.getString(R.string.sollelor_placeholder_no_data)
            binding.bpExpendValue.text = context.getString(R.string.sollelor_placeholder_no_data)
            // Both value fields and the range line are overwritten with placeholders, so numbers
            // from an earlier call with data do not stay visible.
            binding.timeRangeText.text = context.getString(R.string.sollelor_no_report_data)
        }

        // 更新剩余天数
        binding.waitingDaysText.text = projectStageInfo?.remainingDays?.toString()
    }

}
