/*
 * Describes one of today's to-do items by a type string and whether it is done; the companion
 * lists type strings for sleep, health evaluation, motion circle, classrooms and diet target.
 */
package com.heytap.research.lifestyle.bean

data class TodoTodayBean(
    //任务类型
    var type: String,
    //是否完成
    var isCompleted: Boolean
) {
    companion object {
        //昨日睡眠
        const val YESTERDAY_SLEEP = "yesterday_sleep"

        //健康评估
        const val HEALTH_EVALUATION = "health_evaluation"

        //运动圆环
        const val MOTION_CIRCLE = "motion_circle"

        //睡眠课堂
        const val SLEEP_CLASSROOM = "sleep_classroom"

        //饮食课堂
        const val DIET_CLASSROOM = "diet_classroom"

        //饮食目标
        const val DIET_TARGET = "diet_target"
    }
}
