package com.heytap.research.sleep.bean

/**
 * 任务条目
 */
data class SleepTodoItemBean (
    // 任务实例code
    var taskInstanceCode: String? = null,
    // 任务实例名称
    var taskInstanceName: String? = null,
    // 任务状态，见 TODO_STATUS_* 常量
    var taskStatus: Int = 0,
    // 任务类型，见 TODO_TYPE_* 常量
    var taskInstanceType: String? = null,
    // 任务实例描述
    var description: String? = null,
    // 是否写过日志
    var writeFlag: Int? = null,
    // 可完成时间段
    var timeRange: String? = null,
    // 任务标签
    var taskTag: String? = null
){
    companion object{
        const val LAST_SLEEP_DIARY_NOT_COMPLETE = 0

        /**
         * taskStatus defaults to 0, which none of these codes uses, so an unset status equals none
         * of them.
         */
        const val TODO_STATUS_EXPIRED = 1 // 过期
        const val TODO_STATUS_NONE = 2
        const val TODO_STATUS_COMPLETED = 3 // 已完成
        const val TODO_STATUS_UNLOCK = 4 // 已解锁

        /**
         * Values held in taskInstanceType; being plain strings, they must match exactly, including
         * case.
         */
        const val TODO_TYPE_SLEEP_PRACTICE_COURSE = "practice_course" // 睡眠行为科学课（微睡眠）
        const val TODO_TYPE_ASSESSMENT = "assessment" // 睡眠评测
        const val TODO_TYPE_SLEEP_DIARY = "sleep_diary" // 睡眠日志
        const val TODO_TYPE_SETTINGS = "settings" // 设置提醒
        const val TODO_TYPE_SLEEP_COURSE = "course" // 睡眠课程
    }
}
