/*
 * Holds a blood-pressure monitoring summary: averages, completion counts, start, end and
 * completion dates, a status string, flags and text. Every field is a mutable constructor
 * property, so instances can change after creation.
 */
package com.heytap.research.collect.bean

data class BpMonitoringBean(
    var avgSystolic: Float,
    var avgDiastolic: Float,
    var completeDate: String?,
    var completeDays: Int,
    var completeTasks: Int,
    var startDate: String?,
    //要达到的监测天数
    var targetCompleteDays: Int,
    var endDate: String?,
    var status: String?,
    var hasRecruit: Boolean,
    var recommendProjectId: Int,
    var returnPromptFlag: Boolean,
    var analysisContent: String?,
    var measureTip: String?
) {

    /**
     * These constants name status values, but status is a plain nullable String that accepts any
     * text.
     */
    companion object {
        const val STATUS_COMPLETED = "completed"
        const val STATUS_FIVE_DAYS_BREAK = "five_days_break"
        const val STATUS_INIT = "init"
        const val STATUS_NORMAL = "normal"
        const val STATUS_RECOVERY = "recovery"
        const val STATUS_SEVEN_DAYS_BREAK = "seven_days_break"
    }
}
