/*
 * Binds each plan stage into a card whose colours follow its status text. The in-progress and
 * completed strings from resources pick a yellow or a green theme, and any other status gets a
 * grey-on-white theme. Each bind builds a fresh background through createStageBackground. A tap on
 * the card root passes a one-second debounce before the StageClickListener is called with that
 * stage. No listener is called until setOnClickListener has been called.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R.color
import com.heytap.research.resource.R.drawable
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.PlanIntroductionBean
import com.heytap.research.sleep.databinding.SleepEvaluationStageBriefBinding

/**
 * 睡眠测试中文案 介绍适配器
 */
class SleepIntroduceAdapter(context: Context?, items: ObservableArrayList<PlanIntroductionBean.StageIntroduction>?) :
    BaseBindAdapter<PlanIntroductionBean.StageIntroduction, SleepEvaluationStageBriefBinding>(context, items) {
    private var selectedPosition = 0
    /**
     * Null until setOnClickListener is called; while it is null, the safe call in the click
     * handler makes taps do nothing.
     */
    private var stageListener: StageClickListener? = null

    /**
     * Receives the stage object bound to the tapped card, not its position.
     */
    interface StageClickListener {
        fun onStageClick(stage: PlanIntroductionBean.StageIntroduction)
    }

    // 顶部为指定颜色、向下渐变为白色的圆角背景
    private fun createStageBackground(colorRes: Int): Drawable {
        // The first stop is the stage colour and the other three are white. With four evenly
        // spaced stops, the tint fades out over the top third of the card, and the rest is white.
        var colors = intArrayOf(context.getColor(colorRes), context.getColor(color.lib_res_color_FFFFFF), context.getColor(color.lib_res_color_FFFFFF), context.getColor(color.lib_res_color_FFFFFF))
        var gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        // Passes 12 dp through DisplayUtils.dp2px; the Int result is widened to Float for
        // cornerRadius.
        gd.cornerRadius = DisplayUtils.dp2px(12f).toFloat()
        gd.gradientType = GradientDrawable.RECTANGLE
        return gd
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_evaluation_stage_brief
    }

    override fun bindItem(binding: SleepEvaluationStageBriefBinding?, item: PlanIntroductionBean.StageIntroduction, position: Int) {
        binding?.stageIntroduction = item
        // The status is compared with localized strings, so stageStatus must carry the same text
        // as the current locale's resource. Any other value, including null, falls to the neutral
        // branch.
        if (item.stageStatus == context.getString(R.string.sleep_in_progress)) {
            //背景色 黄色
            binding?.backgroundView?.setBackground(createStageBackground(R.color.sleep_color_FCECD1))

            //指示器状态
            binding?.indicatorView?.setBackgroundResource(R.drawable.sleep_shape_solide_ffb800)
            binding?.iconView?.setImageResource(drawable.lib_res_shape_circle_ffffff)
            binding?.titleView?.setTextColor(context.getColor(color.lib_res_color_FFFFFF))
            binding?.subtitleView?.setTextColor(context.getColor(color.lib_res_color_D9000000))
            binding?.descriptionView?.setTextColor(context.getColor(color.lib_res_color_8C000000))
            // The progress tint matches the yellow indicator of the in-progress stage.
            binding?.progressBar?.setProgressColor(
                ColorStateList.valueOf(context.getColor(R.color.sleep_color_FFB800))
            )

        } else if (item.stageStatus == context.getString(R.string.sleep_completed)) {
            //背景色 绿色
            binding?.backgroundView?.setBackground(createStageBackground(R.color.sleep_color_BDF8DC))

            //指示器状态
            binding?.indicatorView?.setBackgroundResource(R.drawable.sleep_shape_solide_2ad181)
            binding?.iconView?.setImageResource(drawable.lib_res_shape_circle_ffffff)
            binding?.titleView?.setTextColor(context.getColor(color.lib_res_color_FFFFFF))
            binding?.subtitleView?.setTextColor(context.getColor(color.lib_res_color_D9000000))
            binding?.descriptionView?.setTextColor(context.getColor(color.lib_res_color_8C000000))
            binding?.progressBar?.setProgressColor(
                ColorStateList.valueOf(context.getColor(color.lib_res_color_2AD181))
            )
        } else {
            //其他背景色 白色
            binding?.backgroundView?.setBackground(createStageBackground(color.lib_res_color_FFFFFF))

            //指示器状态
            binding?.indicatorView?.setBackgroundResource(R.drawable.sleep_shape_solide_f0f0f0)
            // Neutral stages use a grey dot instead of the white one, and dimmer text colours, to
            // look inactive.
            binding?.iconView?.setImageResource(R.drawable.sleep_shape_circle_4d000000)
            binding?.titleView?.setTextColor(context.getColor(color.lib_res_color_4D000000))
            binding?.subtitleView?.setTextColor(context.getColor(color.lib_res_color_8C000000))
            binding?.descriptionView?.setTextColor(context.getColor(color.lib_res_color_4D000000))
        }

        // Each bind creates a new listener object that captures this item, so its debounce state
        // starts over and a tap always reports the stage currently bound.
        binding?.root?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // A lastClickTime of 0 means no earlier accepted click, so the first tap always
                // passes the check below.
                val currentTimeMillis = System.currentTimeMillis()
                // 1 秒内对同一视图的重复点击不响应
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/adapter/SleepIntroduceAdapter\$onBindItem\$1"
                    )
                    return
                }
                // Only accepted clicks move the window. Taps at 0, 600 and 1100 ms fire at 0 and
                // 1100; the 600 ms tap is dropped and does not extend the window.
                lastClickTime = currentTimeMillis
                lastClickView = v
                stageListener?.onStageClick(item)
            }
        })
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Replaces any earlier listener, so only one receives taps.
     */
    fun setOnClickListener(listener: StageClickListener) {
        stageListener = listener
    }
}
