package com.heytap.research.lifestyle.bean

/**
 * All fields have defaults, so an instance can be built with no arguments.
 */
data class TaskOverviewBean(
    //总任务数
    var totalCount: Int = 0,
    //总任务完成率
    var totalRate: Int = 0,
    //运动任务完成率
    var sportRate: Int = 0,
    //饮食任务完成率
    var dietRate: Int = 0,
    //睡眠任务完成率
    var sleepRate: Int = 0,
    //建议语
    var taskPrompt: String? = null
)
