/*
 * Renders plan stages as cards in a data-bound list. Each row gets its name, description and
 * status text, then a status dot, text color, icon and background chosen from that status. The
 * connecting arrow is hidden on the final row.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.R as COMMONR
import com.heytap.research.resource.R as RESR
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.PlanIntroductionBean
import com.heytap.research.sleep.databinding.SleepEvaluationStageBinding

class IntroduceAdapter(context: Context?, items: ObservableArrayList<PlanIntroductionBean.StageIntroduction>?) :
    BaseBindAdapter<PlanIntroductionBean.StageIntroduction, SleepEvaluationStageBinding>(context, items) {
    
    private var stageIndex = 0

    fun setStageIndex(stageIndex: Int) {
        this.stageIndex = stageIndex
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_evaluation_stage
    }

    override fun bindItem(
        binding: SleepEvaluationStageBinding?,
        item: PlanIntroductionBean.StageIntroduction,
        position: Int
    ) {
        binding?.tvStageName?.text = item.stageName
        binding?.tvStageDescription?.text = item.stageDescription
        binding?.tvStageStatus?.text = item.stageStatus
        // The divider is hidden on every row, whatever the status or position.
        binding?.divider?.visibility = View.GONE

        // Status is matched by text against string resources in the current locale, so a status
        // sent in another wording, or null, falls to the else branch and gets the grey styling.
        // Each branch sets all four visuals, so a recycled row never keeps an earlier stage's
        // look.
        when (item.stageStatus) {
            context.getString(R.string.sleep_in_progress) -> {
                binding?.ivStatusDot?.setImageResource(COMMONR.drawable.lib_common_ic_yellow_dot)
                binding?.tvStageStatus?.setTextColor(context.getColor(R.color.sleep_color_FFB800))
                binding?.ivStageIcon?.setImageResource(R.drawable.sleep_stage_detailss_icon_complete)
                binding?.stageBackground?.background = context.getDrawable(RESR.drawable.lib_res_shape_radius_12_solide_1affb800)
            }

            context.getString(R.string.sleep_completed) -> {
                binding?.ivStatusDot?.setImageResource(COMMONR.drawable.lib_common_ic_green_dot)
                binding?.tvStageStatus?.setTextColor(context.getColor(RESR.color.lib_res_color_2AD081))
                binding?.ivStageIcon?.setImageResource(R.drawable.sleep_stage_detailss_icon_in_progress)
                binding?.stageBackground?.background = context.getDrawable(RESR.drawable.lib_res_shape_radius_12_solide_1a2ad181)
            }

            else -> {
                // 处理其他状态
                binding?.ivStatusDot?.setImageResource(COMMONR.drawable.lib_common_circle_bg)
                binding?.tvStageStatus?.setTextColor(context.getColor(RESR.color.lib_res_color_4D000000))
                binding?.ivStageIcon?.setImageResource(R.drawable.stage_detailss_icon_incomplete)
                binding?.stageBackground?.background = context.getDrawable(RESR.drawable.lib_res_shape_radius_12_solid_fafafa)
            }
        }

        // Hides the arrow after the final stage: with three stages, position 2 gives size == 2 +
        // 1. Other rows leave the arrow's visibility as it is.
        if (items.size == position + 1) {
            binding?.ivArrow?.visibility = View.GONE
        }
    }
}
