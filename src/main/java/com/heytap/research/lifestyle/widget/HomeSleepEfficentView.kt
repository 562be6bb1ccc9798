/*
 * Shows one night's sleep-diary summary as a card: sleep efficiency as a coloured progress ring
 * with a percentage, time asleep and time in bed as hour/minute text, and a separate sleep-quality
 * score. The constructor inflates the layout and keeps its binding in mBinding, which
 * bindSleepDiary and showSleepScore then fill independently. The two fill methods can be called in
 * either order and repeatedly. A tap on the quality area is forwarded to whatever QualityListener
 * is registered at that moment.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.databinding.LifestyleLayoutHomeSleepEfficentBinding

class HomeSleepEfficentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mBinding : LifestyleLayoutHomeSleepEfficentBinding

    init {
        initView()
    }

    private fun initView() {
        // The layout is inflated without a parent and then added with explicit params, so the card
        // fills the width and wraps its content height.
        val mView = LayoutInflater.from(context).inflate(R.layout.lifestyle_layout_home_sleep_efficent, null, false)
        addView(mView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // The non-null assertion throws if the inflated layout is not a data-binding layout;
        // mBinding must be assigned here, before any fill method runs.
        mBinding = DataBindingUtil.bind(mView)!!

        // The lambda reads listener when the tap happens, not now, so a listener registered after
        // construction is still used; with none set, taps do nothing.
        mBinding.sleepQualityLayout.setOnClickListener {
            listener?.onClick()
        }
    }

    /**
     * 展示日记中睡眠日志
     */
    fun bindSleepDiary(sleepDiaryBean: SleepDiaryBean?) {
        // A null bean switches to a placeholder state with "--" values instead of hiding the card.
        if (sleepDiaryBean != null) {

            mBinding.progress.visibility = View.VISIBLE
            mBinding.progressText.visibility = View.VISIBLE
            mBinding.progressTitle.visibility = View.VISIBLE
            mBinding.title.visibility = View.VISIBLE
            mBinding.sleepTimeTitle.visibility = View.VISIBLE
            mBinding.sleepTimeValue.visibility = View.VISIBLE
            mBinding.lieBedTitle.visibility = View.VISIBLE
            mBinding.lieBedValue.visibility = View.VISIBLE

            mBinding.title.text = sleepDiaryBean.sleepTip
            // 设置颜色
            when {
                sleepDiaryBean.sleepRate > 90 -> {
                    mBinding.progress.setProgColor(com.heytap.research.resource.R.color.lib_res_color_2AD181)
                }
                sleepDiaryBean.sleepRate >= 85 -> {
                    mBinding.progress.setProgColor(R.color.lifestyle_color_38E5A2)
                }
                sleepDiaryBean.sleepRate > 75 -> {
                    mBinding.progress.setProgColor(R.color.lifestyle_color_FDD799)
                }
                else -> {
                    mBinding.progress.setProgColor(R.color.lifestyle_color_FF9D94)
                }
            }
            mBinding.progress.setProgress(sleepDiaryBean.sleepRate.toFloat())
            mBinding.progressText.text = sleepDiaryBean.sleepRate.toString() + "%"
            // totalSleepTime is split into whole hours and leftover minutes, for example 455
            // becomes 7 and 35.
            val text = context.getString(R.string.lifestyle_sleep_show_space_time,
                    sleepDiaryBean.totalSleepTime / 60, sleepDiaryBean.totalSleepTime % 60)
            val spannableBuilder = SpannableStringBuilder(text)
            val hourStr = context.getString(R.string.lifestyle_sleep_show_time_hour)
            // lastIndexOf locates the unit labels in the formatted text; the spans below need both
            // labels to be present in it.
            val hourIndex = text.lastIndexOf(hourStr)
            val minuteStr = context.getString(R.string.lifestyle_sleep_show_time_minute)
            val minuteIndex = text.lastIndexOf(minuteStr)
            val absoluteSizeSpan0 = AbsoluteSizeSpan(20, true)
            // The hour number, from the start of the text up to the hour label, is drawn at 20sp
            // and bold.
            spannableBuilder.setSpan(absoluteSizeSpan0, 0, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val absoluteSizeSpan1 = AbsoluteSizeSpan(20, true)
            // The minute number's span starts two characters after the hour label begins and ends
            // at the minute label, so only the digits are enlarged.
            spannableBuilder.setSpan(absoluteSizeSpan1, hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.sleepTimeValue.text = spannableBuilder
            // Time in bed goes through the same split and styling as time asleep, for example 510
            // becomes 8 and 30.
            val text1 = context.getString(R.string.lifestyle_sleep_show_space_time,
                    sleepDiaryBean.totalBedTime / 60, sleepDiaryBean.totalBedTime % 60)
            val spannableBuilder1 = SpannableStringBuilder(text1)
            val hourStr1 = context.getString(R.string.lifestyle_sleep_show_time_hour)
            val hourIndex1 = text1.lastIndexOf(hourStr1)
            val minuteStr1 = context.getString(R.string.lifestyle_sleep_show_time_minute)
            val minuteIndex1 = text1.lastIndexOf(minuteStr1)
            val absoluteSizeSpan2 = AbsoluteSizeSpan(20, true)
            spannableBuilder1.setSpan(absoluteSizeSpan2, 0, hourIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder1.setSpan(StyleSpan(Typeface.BOLD), 0, hourIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val absoluteSizeSpan3 = AbsoluteSizeSpan(20, true)
            spannableBuilder1.setSpan(absoluteSizeSpan3, hourIndex1 + 2, minuteIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder1.setSpan(StyleSpan(Typeface.BOLD), hourIndex1 + 2, minuteIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.lieBedValue.text = spannableBuilder1

        } else {
            // Only the progress ring, its text and its caption are shown here and the tip title is
            // hidden; the visibility of the two time rows is left as it was.
            mBinding.progress.visibility = View.VISIBLE
            mBinding.progressText.visibility = View.VISIBLE
            mBinding.progressTitle.visibility = View.VISIBLE
            mBinding.title.visibility = View.GONE

            // The ring is emptied and keeps whatever colour the last bound bean gave it.
            mBinding.progress.setProgress(0f)
            mBinding.progressText.text = "--%"
            // A different format string is used here because the placeholders are strings, not
            // numbers.
            val text = context.getString(R.string.lifestyle_sleep_show_str_time, "--", "--")
            val spannableBuilder = SpannableStringBuilder(text)
            val hourStr = context.getString(R.string.lifestyle_sleep_show_time_hour)
            val hourIndex = text.lastIndexOf(hourStr)
            val minuteStr = context.getString(R.string.lifestyle_sleep_show_time_minute)
            val minuteIndex = text.lastIndexOf(minuteStr)
            val absoluteSizeSpan0 = AbsoluteSizeSpan(20, true)
            spannableBuilder.setSpan(absoluteSizeSpan0, 0, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val absoluteSizeSpan1 = AbsoluteSizeSpan(20, true)
            spannableBuilder.setSpan(absoluteSizeSpan1, hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.sleepTimeValue.text = spannableBuilder
            // Both time rows display the same styled builder, so each shows the identical
            // placeholder.
            mBinding.lieBedValue.text = spannableBuilder
        }
    }

    /**
     * 展示日记中睡眠质量
     */
    fun showSleepScore(sleepScore: Int) {
        // A score of zero or below shows "--". The trailing space keeps the number separate from
        // the unit label.
        val sleep = if (sleepScore > 0) "$sleepScore " else "-- "
        val text = context.getString(R.string.lifestyle_sleep_score_str, sleep)
        val spannableBuilder = SpannableStringBuilder(text)
        val minuteStr = context.getString(R.string.lifestyle_sleep_score_unit)
        // Everything before the unit label, the score and its space, gets the 24sp bold colour
        // styling; the unit itself stays plain.
        val minuteIndex = text.lastIndexOf(minuteStr)
        val absoluteSizeSpan0 = AbsoluteSizeSpan(24, true)
        spannableBuilder.setSpan(absoluteSizeSpan0, 0, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(ForegroundColorSpan(context.getColor(com.heytap.research.resource.R.color.lib_res_color_7366FF)), 0, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.sleepQualityValue.text = spannableBuilder
    }

    /**
     * This field is written only through setOnClickQualityListener; a later call replaces any
     * earlier listener.
     */
    private var listener : QualityListener? = null

    fun setOnClickQualityListener(listener : QualityListener) {
        this.listener = listener
    }

    interface QualityListener {
        fun onClick()
    }

}
