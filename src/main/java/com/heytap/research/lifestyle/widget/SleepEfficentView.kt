package com.heytap.research.lifestyle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.databinding.LifestyleLayoutSleepEfficentBinding

/**
 * The sleep diary card: for a night with too little sleep (sleepStatus 2) or too long in bed
 * (sleepStatus 1) the status with its picture, the diary's tip and the advice; for a normal night
 * its efficiency, time asleep and time in bed.
 */
class SleepEfficentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LifestyleLayoutSleepEfficentBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.lifestyle_layout_sleep_efficent, null, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = DataBindingUtil.bind(view)!!
    }

    fun setSleepDiary(sleepDiaryBean: SleepDiaryBean?) {
        if (sleepDiaryBean == null) {
            return
        }
        // 2 too little sleep, 1 too long in bed (as the sleep programme reads it); any other status is a normal night
        if (sleepDiaryBean.sleepStatus != 1 && sleepDiaryBean.sleepStatus != 2) {
            binding.abnormalImage.visibility = View.GONE
            binding.abnormalTitle.text = context.getString(R.string.lifestyle_sleep_diary_efficent_value, sleepDiaryBean.sleepRate)
            binding.abnormalTip.text = context.getString(R.string.lifestyle_sleep_diary_totals,
                sleepDiaryBean.totalSleepTime / 60, sleepDiaryBean.totalSleepTime % 60,
                sleepDiaryBean.totalBedTime / 60, sleepDiaryBean.totalBedTime % 60)
            binding.adviceText.setText(R.string.lifestyle_sleep_diary_efficent_advice_content_tips)
            return
        }
        binding.abnormalImage.visibility = View.VISIBLE
        val tooShort = sleepDiaryBean.sleepStatus == 2
        binding.abnormalImage.setImageResource(
            if (tooShort) R.drawable.lifestyle_sleep_diary_sleep_so_lack else R.drawable.lifestyle_sleep_diary_sleep_so_long
        )
        binding.abnormalTitle.setText(
            if (tooShort) R.string.lifestyle_sleep_diary_sleep_so_lack else R.string.lifestyle_sleep_diary_sleep_so_long
        )
        binding.abnormalTip.text = sleepDiaryBean.sleepTip
        binding.adviceText.setText(R.string.lifestyle_sleep_diary_efficent_advice_content_tips)
    }
}
