package chart

import com.heytap.research.base.BaseApplication
import com.heytap.research.collect.R
import com.heytap.research.common.bean.BpBarChartBean
import com.heytap.research.common.bean.BpStaticsBean
import com.heytap.research.common.utils.DateUtil

/**
 * Turns the server's daily blood pressure statistics (date "yyyyMMdd") into the bars of the week
 * chart (also imported as d8.BpChartConverter): one titled bar a measured day (BpDetailBarChart draws
 * no bar for an untitled day), its bubble listing the day's systolic and diastolic range.
 */
object BpChartConverter {
    private var enabled = true

    /** Kept as the collection home sets it; the bars are titled either way. */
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
                bubbleTitle = DateUtil.formatTime(time, "yyyy年M月d日"),
                systolicHighValue = it.maxSystolic, systolicLowValue = it.minSystolic,
                diastolicHighValue = it.maxDiastolic, diastolicLowValue = it.minDiastolic,
                systolicDescription = describe(R.string.collect_systolic_title, it.minSystolic, it.maxSystolic),
                diastolicDescription = describe(R.string.collect_diastolic_title, it.minDiastolic, it.maxDiastolic),
                time = time
            )
        }

    /** "Systolic:120mmHg", or "Systolic:110-130mmHg" for a range. */
    private fun describe(title: Int, min: Int, max: Int): String {
        val context = BaseApplication.getInstance()
        val range = if (min == max) "$min" else "$min-$max"
        return context.getString(title) + ":" + range + context.getString(com.heytap.research.resource.R.string.lib_res_bp_unit)
    }
}
