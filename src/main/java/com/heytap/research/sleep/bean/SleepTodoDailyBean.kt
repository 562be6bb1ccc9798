package com.heytap.research.sleep.bean

/**
 * sleep任务列表每日
 */
data class SleepTodoDailyBean (
    // 每日时间戳
    var dayTimeStamp: Long = 0L,
    // 每日任务列表
    var taskDayList: MutableList<SleepTodoItemBean>? = null
)
