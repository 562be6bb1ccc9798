/*
 * Lists food categories with their intake level. Each row shows foodClassifyName, a text for
 * nutrientLevel converted to Int and, when one is found, an icon for that level. getLevelText and
 * getLevelDrawable map the same level separately, so a text can appear without an icon.
 */
package com.heytap.research.compro.dietanalysis.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProItemDietIntakeConditionBinding
import com.heytap.research.compro.dietanalysis.bean.DietAnalysieFoodBean

/**
 * 摄入情况适配器
 */
internal class IntakeConditionAdapter(
    context: Context?,
    items: ObservableArrayList<DietAnalysieFoodBean>
) : BaseBindAdapter<DietAnalysieFoodBean, ComProItemDietIntakeConditionBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.com_pro_item_diet_intake_condition
    }

    override fun bindItem(
        binding: ComProItemDietIntakeConditionBinding,
        item: DietAnalysieFoodBean,
        position: Int
    ) {
        binding.conditionName.text = item.foodClassifyName
        // For example, level 4 shows the not-exceed text, and a level outside 0 to 4 shows an
        // empty string.
        binding.conditionValue.text = getLevelText(item.nutrientLevel.toInt())
        // The icon is hidden when getLevelDrawable returns null: for level 0, for any level
        // outside 1 to 4, or when the drawable cannot be loaded. Otherwise it is shown with that
        // drawable.
        getLevelDrawable(item.nutrientLevel.toInt()).apply {
            if (this == null) {
                binding.conditionImage.visibility = View.GONE
            } else {
                binding.conditionImage.visibility = View.VISIBLE
                binding.conditionImage.setImageDrawable(this)
            }
        }
    }

    /**
     * 根据数据获取显示级别
     * “nutrientLevel”: 0未摄入 1正常 2过高 3过低 4不超标
     */
    private fun getLevelText(level: Int): String =
        when (level) {
            0 -> {
                context.getString(R.string.com_pro_diet_analysis_level_not_intake)
            }
            1 -> {
                context.getString(R.string.com_pro_diet_analysis_level_normal)
            }
            2 -> {
                context.getString(R.string.com_pro_diet_analysis_level_high)
            }
            3 -> {
                context.getString(R.string.com_pro_diet_analysis_level_low)
            }
            4 -> {
                context.getString(R.string.com_pro_diet_analysis_level_not_exceed)
            }
            else -> {
                ""
            }
        }


    /**
     * 根据数据获取显示图标
     * “nutrientLevel”: 0未摄入 1正常 2过高 3过低 4不超标
     */
    private fun getLevelDrawable(level: Int): Drawable? =
        when (level) {
            // Levels 1 and 4 share the normal icon, so normal and not-exceed look the same. Level
            // 0, not taken, gets no icon.
            1, 4 -> {
                context.getDrawable(R.drawable.com_pro_diet_analysis_level_normal)
            }
            2 -> {
                context.getDrawable(R.drawable.com_pro_diet_analysis_level_high)
            }
            3 -> {
                context.getDrawable(R.drawable.com_pro_diet_analysis_level_low)
            }
            else -> {
                // Null makes bindItem hide the image.
                null
            }
        }
}
