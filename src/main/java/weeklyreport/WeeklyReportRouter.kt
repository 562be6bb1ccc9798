package weeklyreport

import router.ServiceRouter

/**
 * Opens the lifestyle programme's weekly health report by route.
 */
object WeeklyReportRouter {

    /** The weekly report with the given id; [read] tells the page that it was already read. */
    fun toWeeklyReport(reportId: Int, read: Boolean) {
        ServiceRouter.getInstance().build("/BpLifestyle/WeekReportActivity")
            .withInt("week_report_id", reportId)
            .withBoolean("is_week_report_read", read)
            .navigation()
    }

    /** The weekly report page without a chosen report (the page shows the latest one). */
    fun toOverview() {
        ServiceRouter.getInstance().build("/BpLifestyle/WeekReportActivity").navigation()
    }
}
