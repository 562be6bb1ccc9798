/*
 * Plain data holder pairing a report read flag with an improvement report type string.
 */
package com.heytap.research.sleep.bean

data class SleepImproveReportBean(
    var reportReadFlag: Boolean,
    var improveReportType: String
)
