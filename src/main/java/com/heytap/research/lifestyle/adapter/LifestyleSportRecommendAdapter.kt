/*
 * Binds recommended sport combination rows, showing a cover image, a title, a duration line with
 * or without difficulty, and a done mark. Row clicks go to the adapter's listener. formatDuration
 * and getDifficultyText turn the raw seconds and difficulty code into localized text, which
 * bindItem places into one of two format strings.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.HealthSportRecommendBean
import com.heytap.research.lifestyle.databinding.LifestyleItemSportRecommendAdapterBinding
import java.util.Locale

class LifestyleSportRecommendAdapter(
    context: Context?,
    items: ObservableArrayList<HealthSportRecommendBean>
) : BaseBindAdapter<HealthSportRecommendBean, LifestyleItemSportRecommendAdapterBinding>(
    context, items
) {

    override fun getLayoutId(viewType: Int) = R.layout.lifestyle_item_sport_recommend_adapter

    /**
     * Glide loads coverUrl, or the default sport drawable when the URL is null or empty. It
     * center-crops the image and then rounds the corners by 12dp.
     */
    override fun bindItem(
        binding: LifestyleItemSportRecommendAdapterBinding,
        item: HealthSportRecommendBean,
        position: Int
    ) {
        //图标加载
        Glide.with(context)
            .load(
                if (!TextUtils.isEmpty(item.coverUrl)) item.coverUrl
                else com.heytap.research.resource.R.drawable.lib_res_ic_sport_default
            )
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(DisplayUtils.dp2px(12f))
                )
            )
            .into(binding.coverIv)
        binding.coverTitleTv.text = item.actionCombinationName
        // Without a difficulty, only the duration is formatted. Otherwise the second format string
        // also takes the difficulty label.
        if (TextUtils.isEmpty(item.combinationDifficulty)) {
            binding.coverTimeTv.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.lifestyle_health_sport_recommend_exercise_time),
                formatDuration(item.duration)
            )
        } else {
            binding.coverTimeTv.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.lifestyle_health_sport_recommend_time_and_difficulty),
                formatDuration(item.duration),
                getDifficultyText(item.combinationDifficulty)
            )
        }
        // The done mark is shown or hidden on every bind, so recycled rows don't keep an old
        // state.
        if (item.done) {
            binding.statusIv.visibility = View.VISIBLE
        } else {
            binding.statusIv.visibility = View.GONE
        }
        binding.root.setOnClickListener { view -> onItemClick(item, position, view) }
    }

    /**
     * 难度等级
     */
    fun getDifficultyText(difficulty: String): String {
        // Only codes "1" to "4" map to labels. Any other code returns an empty string, and the
        // format string then gets an empty difficulty.
        when (difficulty) {
            "1" -> {
                return context.resources.getString(R.string.lifestyle_health_sport_recommend_difficulty_1)
            }
            "2" -> {
                return context.resources.getString(R.string.lifestyle_health_sport_recommend_difficulty_2)
            }
            "3" -> {
                return context.resources.getString(R.string.lifestyle_health_sport_recommend_difficulty_3)
            }
            "4" -> {
                return context.resources.getString(R.string.lifestyle_health_sport_recommend_difficulty_4)
            }
        }
        return ""
    }

    /**
     * 格式化时间
     */
    fun formatDuration(argsSecond: Int): String {
        // Whole minutes are computed by integer division. For example, 125 seconds gives minute 2
        // and second 5.
        var minute = argsSecond / 60
        var second = argsSecond - (minute * 60)
        val needPlus = second > 0
        // Leftover seconds round up to the next whole minute
        if (minute > 0 && needPlus) {
            // Here 125 seconds becomes 3 minutes with 0 seconds, so the result is "3" plus the
            // minute unit. When minute is 0, as with 45 seconds, no rounding happens and the
            // result is "45" plus the second unit.
            minute++
            second = 0
        }
        val duration = StringBuilder()
        // When both parts are zero or negative, for example with 0 or -30 seconds, nothing is
        // appended and an empty string comes back.
        if (minute > 0) {
            duration.append(minute)
                .append(context.resources.getString(com.heytap.research.resource.R.string.lib_res_time_minute_unit))
        }
        if (second > 0) {
            duration.append(second)
                .append(context.resources.getString(com.heytap.research.resource.R.string.lib_res_time_second_unit))
        }
        return duration.toString()
    }

    private fun onItemClick(item: HealthSportRecommendBean, position: Int, view: View) {
        listener?.onItemClick(item, position)
    }
}
