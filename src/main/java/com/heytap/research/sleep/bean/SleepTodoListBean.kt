/*
 * Carries a timestamp, an improvement day count and a nullable daily task list.
 */
package com.heytap.research.sleep.bean

data class SleepTodoListBean(
    var currentTimeStamp: Long = 0, //当前时间戳
    var improveDays: Int = 0,
    var taskList: List<SleepTodoDailyBean>? = null
)
