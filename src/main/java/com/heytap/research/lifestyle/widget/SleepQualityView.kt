/*
 * Shows one night's sleep summary from a SleepQualityBean. The constructor inflates the layout and
 * stores its binding. bindSleepData writes a header value and the deep, light, REM and awake rows,
 * and showContentView makes the inflated content visible. Because binding is set during
 * construction, the public methods can be called any time after the view exists.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SleepQualityBean
import com.heytap.research.lifestyle.databinding.LifestyleSleepQualityLayoutBinding

class SleepQualityView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes()
        initBinding()
    }

    private fun initAttributes() {}


    private lateinit var binding: LifestyleSleepQualityLayoutBinding

    private fun initBinding() {
        //获取Binding
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lifestyle_sleep_quality_layout, null, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = DataBindingUtil.bind(view)!!
    }

    /**
     * A type equal to TYPE_SLEEP_SCORE puts the score in the header, and any other value puts the
     * sleep time range there. Each duration is split by 60 into the two arguments of the show-time
     * string, so 135 gives 2 and 15. The awake row gets only a time, with no rate or progress.
     */
    fun bindSleepData(type: Int, sleepQualityBean: SleepQualityBean) {
        if (type == TYPE_SLEEP_SCORE) {
            // A zero score, like a zero timestamp below, leaves the header text as it was, so a
            // value from an earlier call stays on screen.
            if (sleepQualityBean.sleepScore != 0) {
                binding.sleepValueText.text = "${sleepQualityBean.sleepScore} ${context.getString(R.string.lifestyle_sleep_score_unit)}"
            }
        } else {
            // 入睡与出睡时间均已记录时才显示时间段
            if (sleepQualityBean.fallAsleep != 0L && sleepQualityBean.sleepOut != 0L) {
                // Both timestamps are formatted with the HH:mm pattern and joined by a hyphen.
                binding.sleepValueText.text = "${DateUtil.formatTime(sleepQualityBean.fallAsleep, "HH:mm")}-" +
                        DateUtil.formatTime(sleepQualityBean.sleepOut, "HH:mm")
            }
        }
        // 深睡
        binding.deepSleepTimeText.text = context.getString(
            R.string.lifestyle_sleep_show_time, (sleepQualityBean.totalDeepSleepTime) / 60,
            (sleepQualityBean.totalDeepSleepTime) % 60
        )
        binding.deepSleepRateText.text = "${sleepQualityBean.totalDeepSleepRate}%"
        // The rate is used unchanged for both the percent label and the bar's progress, as are the
        // light and REM rates below.
        binding.deepSleepProgress.progress = sleepQualityBean.totalDeepSleepRate
        //浅睡
        binding.lightSleepTimeText.text = context.getString(
            R.string.lifestyle_sleep_show_time, (sleepQualityBean.totalLightlySleepTime) / 60,
            (sleepQualityBean.totalLightlySleepTime) % 60
        )
        binding.lightSleepRateText.text = "${sleepQualityBean.totalLightlySleepRate}%"
        binding.lightSleepProgress.progress = sleepQualityBean.totalLightlySleepRate
        //rem
        binding.remTimeText.text = context.getString(
            R.string.lifestyle_sleep_show_time, (sleepQualityBean.totalRemTime) / 60,
            (sleepQualityBean.totalRemTime) % 60
        )
        binding.remRateText.text = "${sleepQualityBean.totalRemRate}%"
        binding.remProgress.progress = sleepQualityBean.totalRemRate
        //清醒
        binding.awakeTimeText.text = context.getString(
            R.string.lifestyle_sleep_show_time, (sleepQualityBean.totalWakeUpTime) / 60,
            (sleepQualityBean.totalWakeUpTime) % 60
        )

    }

    /**
     * Changes only the inflated root, not this FrameLayout's own visibility.
     */
    fun showContentView() {
        binding.root.visibility = View.VISIBLE
    }


    companion object {
        const val TYPE_SLEEP_SCORE = 1
    }
}
