/*
 * Binds health-data cards, setting each card's icon, title, date, value, empty-state text, alarm
 * tip and click handling from its HealthCardBean type. The value is built one of three ways: sleep
 * (type 4) and sport-record (type 8) durations become hours and minutes, ECG (type 0) shows its
 * raw text, and every other type shows a bold value followed by a small unit. The first bound
 * card's value text size is cached, so the larger ECG size does not carry over to other cards when
 * views are reused.
 */
package com.heytap.research.common.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.bean.HealthCardBean
import com.heytap.research.common.databinding.LibCommonHealthDataCardItemBinding
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.resource.R
import com.heytap.research.common.R as CommonR

class HealthDataCardAdapter(context: Context, items: ObservableArrayList<HealthCardBean>) :
    BaseBindAdapter<HealthCardBean, LibCommonHealthDataCardItemBinding>(context, items) {

    private var defaultDataTextSize = 0f

    /**
     * Example: ("120", "mmHg") gives a bold 120 followed by mmHg at 14dp. A null value becomes
     * "--" and a null unit becomes empty.
     */
    private fun buildValueSpan(data: String?, unit: String?): SpannableStringBuilder {
        val value = data ?: "--"
        val energyUnit = unit ?: ""
        val valueBuilder = SpannableStringBuilder()
        val valueSpan = SpannableString(value)
        valueSpan.setSpan(StyleSpan(Typeface.BOLD), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val unitSpan = SpannableString(energyUnit)
        unitSpan.setSpan(AbsoluteSizeSpan(14, true), 0, energyUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        valueBuilder.append(valueSpan)
        valueBuilder.append(unitSpan)
        return valueBuilder
    }

    /**
     * The regex alone would accept an empty string, so the emptiness check is what rejects it.
     * Signs and decimal points fail the match.
     */
    private fun isDigits(str: String?): Boolean {
        return !str.isNullOrEmpty() && "^[0-9]*$".toRegex().matches(str)
    }

    /**
     * Treats the value as a whole number of minutes. Example: "135" gives 2, then the hour unit,
     * then 15 and the minute unit; "65" gives 1 hour and "05" minutes; "45" gives just 45 minutes.
     * Input that is not digits shows "--" with the minute unit.
     */
    private fun buildDurationText(longTime: String?): SpannableStringBuilder {
        val isDigits = isDigits(longTime)
        if (!isDigits) {
            return buildValueSpan("--", context.getString(R.string.lib_res_time_unit_minute))
        }
        val valueBuilder = SpannableStringBuilder()
        val duration = longTime!!.toInt()
        val hourValue = duration / 60
        val minuteValue = duration % 60
        if (hourValue > 0) {
            val hourUnit =
                context.getString(R.string.lib_res_time_hour_unit)
            val hourUnitSpan = SpannableString(hourUnit)
            hourUnitSpan.setSpan(
                AbsoluteSizeSpan(14, true),
                0,
                hourUnit.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hourUnitSpan.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                hourUnit.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val hourSpan = SpannableString(hourValue.toString())
            valueBuilder.append(hourSpan)
            valueBuilder.append(hourUnitSpan)
        }
        val minuteUnit =
            context.getString(R.string.lib_res_time_unit_minute)
        val minuteUnitSpan = SpannableString(minuteUnit)
        minuteUnitSpan.setSpan(AbsoluteSizeSpan(14, true), 0, minuteUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        minuteUnitSpan.setSpan(
            StyleSpan(Typeface.NORMAL),
            0,
            minuteUnit.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //有小时时分钟补足两位
        val displayMinute = if (hourValue > 0) {
            DateUtil.padNumber(minuteValue, 2)
        } else {
            minuteValue.toString()
        }
        val minuteSpan = SpannableString(displayMinute)
        valueBuilder.append(minuteSpan)
        valueBuilder.append(minuteUnitSpan)
        return valueBuilder
    }

    private fun formatTime(cardBean: HealthCardBean): String {
        val time: String
        // Type 1 cards show both date and time of day, while every other type shows only month and
        // day.
        if (cardBean.type == 1) {
            time = DateUtil.formatTime(cardBean.time, "M月d日 HH:mm")
        } else {
            time = DateUtil.formatTime(cardBean.time, "M月d日")
        }
        return time
    }

    private fun setCardIcon(healthCardType: Int, cardIcon: AppCompatImageView) {
        // There is no branch for type 5 or unknown types, so a reused view keeps its previous
        // icon.
        when (healthCardType) {
            0 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_ecg_card)
            }
            1 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_bp_card)
            }
            2 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_sport_card)
            }
            3 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_diet_card)
            }
            4 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_sleep_card)
            }
            6 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_heart_rate_card)
            }
            7 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_weight_card)
            }
            8 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_sport_record_card)
            }
            9 -> {
                cardIcon.setImageResource(R.drawable.lib_res_ic_diet_analysis)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return CommonR.layout.lib_common_health_data_card_item
    }

    override fun bindItem(
        binding: LibCommonHealthDataCardItemBinding,
        item: HealthCardBean,
        position: Int
    ) {
        binding.run {
            //根据卡片类型，设置内容
            val titleRes = HealthCardBean.mTittleMap[item.type] ?: return
            val itemType = item.type
            setCardIcon(itemType, cardIcon)
            val title = context.getString(titleRes)
            cardTitle.text = title
            // The date is hidden when there is no value or when the time is 0.
            if (TextUtils.isEmpty(item.value) || item.time == 0L) {
                //时间为空时不显示此字段
                cardDate.visibility = View.GONE
            } else {
                cardDate.visibility = View.VISIBLE
                cardDate.text = formatTime(item)
            }
            // The first-seen size is cached, and each bind resets to it in pixels, so the ECG
            // branch's 16sp size does not stay on a reused view.
            if (defaultDataTextSize == 0f) {
                defaultDataTextSize = cardData.textSize
            }
            cardData.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDataTextSize)
            val value: SpannableStringBuilder
            // Sport-record (8) and sleep (4) values are formatted as minute durations.
            if (item.type == 8) {
                value = buildDurationText(item.value)
                cardData.text = value
            } else if (item.type == 4) {
                value = buildDurationText(item.value)
                cardData.text = value
            } else if (item.type == 0) {
                //ECG单独做处理
                if (item.value != null) {
                    cardData.text = item.value
                    cardData.setTextSize(16f)
                } else {
                    // Only a null ECG value falls back to "--"; an empty string is shown as empty
                    // text.
                    cardData.text = "--"
                }
            } else {
                value = buildValueSpan(item.value, item.unit)
                cardData.text = value
            }
            //绑定内容文案
            if (TextUtils.isEmpty(item.value)) {
                noDataText.visibility = View.VISIBLE
                noDataText.text = context.getString(R.string.lib_res_health_data_card_empty)
            } else {
                noDataText.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.alarmTip)) {
                cardAlarm.visibility = View.VISIBLE
                cardAlarm.text = item.alarmTip
            } else {
                cardAlarm.visibility = View.GONE
            }
            root.setOnClickListener {
                listener?.onItemClick(item, position)
            }
        }
    }
}
