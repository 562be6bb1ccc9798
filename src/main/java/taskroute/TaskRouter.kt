package taskroute

import router.ServiceRouter

/**
 * Opens the task pages of the task module by route: the day's task list and the weekly task report.
 */
object TaskRouter {

    /** Today's tasks, opened at the day of [taskTime] ("yyyy-MM-dd HH:mm:ss"). */
    @JvmStatic
    fun toTaskList(taskTime: String?) {
        ServiceRouter.getInstance().build("/Task/TodayTaskActivity")
            .withString("message_task_time", taskTime)
            .navigation()
    }

    /** The weekly task report with the given id. */
    @JvmStatic
    fun toTaskWeekly(weekTaskReportId: Int) {
        ServiceRouter.getInstance().build("/Task/WeekReportActivity")
            .withInt("week_task_report_id", weekTaskReportId)
            .navigation()
    }
}
