/*
 * Bundles one week's report: start and end date strings plus optional overviews for tasks, blood
 * pressure, sport, diet and sleep. Every field defaults to null, so absent sections stay null.
 */
package com.heytap.research.lifestyle.bean

data class WeekReportDetailBean(
        var startDate: String? = null, //start
        var endDate: String? = null, //end
        var taskReport: TaskOverviewBean? = null, // overview
        var bpReport: BpOverviewBean? = null, //bp
        var sportReport: SportReportOverview? = null, //sport
        var dietReport: DietReportOverviewBean? = null, //diet
        var sleepReport: SleepOverviewBean? = null //sleep
)
