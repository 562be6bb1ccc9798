/*
 * One task instance's schedule: completion, start time string, and aerobics and actions flags.
 */
package com.heytap.research.common.bean

data class PlanTaskScheduleBean(
    var isCompleted: Boolean = false,
    var startTime: String? = null,
    var taskInstanceId: Int = 0,
    var isExistsAerobics: Boolean = false,
    var isExistsActions: Boolean = false,
)
