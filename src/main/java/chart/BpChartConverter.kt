package chart

import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.bean.BpStaticsBean
import com.heytap.research.common.utils.DateUtil

/**
 * Turns the server's daily blood pressure statistics (date "yyyyMMdd") into the bars of the week
 * chart (also imported as d8.BpChartConverter). While disabled, bars carry no bubble title, so the
 * chart shows no selection bubble.
 */
object BpChartConverter {
    private var enabled = true

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun appConvertWeekData(bpStatics: List<BpStaticsBean>): MutableList<BpBarChartBean> =
        bpStatics.sortedBy { it.date }.mapTo(ArrayList()) {
            val time = DateUtil.parseTimeMillis(it.date, "yyyyMMdd")
            BpBarChartBean(
                label = DateUtil.formatTime(time, "M-d"),
                bubbleTitle = if (enabled) DateUtil.formatTime(time, "yyyy年M月d日") else null,
                systolicHighValue = it.maxSystolic, systolicLowValue = it.minSystolic,
                diastolicHighValue = it.maxDiastolic, diastolicLowValue = it.minDiastolic,
                time = time
            )
        }
}
