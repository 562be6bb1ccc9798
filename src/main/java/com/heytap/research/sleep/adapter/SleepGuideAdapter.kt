/*
 * Shows sleep guide cards, choosing an image and a diagonal gradient background from the guide
 * type. "emotion" and "phoneUsage" are handled explicitly, and every other type, null included,
 * falls back to the get-up style. The phone-usage card replaces its content with a permission tip
 * while usage-stats access is missing. Tapping a card passes the item and position to the base
 * adapter's listener.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepGuideBean
import com.heytap.research.sleep.databinding.SleepGuideItemBinding
import sleep.util.hasUsageStatsPermission

class SleepGuideAdapter(context: Context, items: ObservableArrayList<SleepGuideBean>?) :
    BaseBindAdapter<SleepGuideBean, SleepGuideItemBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_guide_item
    }

    override fun bindItem(binding: SleepGuideItemBinding?, item: SleepGuideBean?, position: Int) {
        // A null binding is tolerated, since the safe calls below then do nothing.
        if (item == null) return

        when (item.guideType) {
            "emotion" -> {
                binding?.imageView?.setImageResource(R.drawable.sleep_ic_emotion_guide)
                binding?.containerLayout?.background = createGradientBackground(
                    R.color.sleep_color_FFF8F1, R.color.sleep_color_33FFB293
                )
            }

            "phoneUsage" -> {
                binding?.imageView?.setImageResource(R.drawable.sleep_ic_phone_guide)
                binding?.containerLayout?.background = createGradientBackground(
                    R.color.sleep_color_F2F7FF, R.color.sleep_color_3382B1FF
                )
            }

            else -> {
                binding?.imageView?.setImageResource(R.drawable.sleep_ic_getup_guide)
                binding?.containerLayout?.background = createGradientBackground(
                    R.color.sleep_color_F7FFFF, R.color.sleep_color_332BD4D2
                )
            }
        }

        binding?.titleText?.text = item.guideName
        // The permission is checked on every bind, so the text changes once the row is rebound
        // after access is granted.
        if (item.guideType == "phoneUsage" && !hasUsageStatsPermission()) {
            binding?.contentText?.text = context.getString(R.string.sleep_phone_guide_tips)
        } else {
            binding?.contentText?.text = item.content
        }


        binding?.root?.setOnClickListener {
            listener?.onItemClick(item, position)
        }
    }

    /**
     * The four color stops are spread evenly along the top-left to bottom-right diagonal, at 0,
     * 1/3, 2/3 and 1. The start color therefore stays solid over the first two thirds, and only
     * the last third blends into the end color. A new drawable is built on every bind.
     */
    private fun createGradientBackground(startColorRes: Int, endColorRes: Int): Drawable {
        val startColor = context.getColor(startColorRes)
        val endColor = context.getColor(endColorRes)

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR, // 从左上到右下渐变
            intArrayOf(startColor, startColor, startColor, endColor) // 前段保持起始色，末段过渡到结束色
        ).apply {
            // 设置圆角
            cornerRadius = DisplayUtils.dp2px(12f).toFloat()
            // 设置渐变类型为线性渐变
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }

        return gradientDrawable
    }
}
