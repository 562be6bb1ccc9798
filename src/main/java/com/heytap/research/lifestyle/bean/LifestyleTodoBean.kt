/*
 * Holds one day's lifestyle guidance: a motion type with consumed and target amounts, sleep
 * efficiency, a diet target, a questionnaire link, evaluation and selection flags that default to
 * true, and sport, sleep and diet progress values that default to 0. It also holds a nullable list
 * of today's to-do items. The companion object keeps the string codes for the motion type and the
 * diet target.
 */
package com.heytap.research.lifestyle.bean

/**
 * 生活引导
 */
data class LifestyleTodoBean(
    var motionType: String?,
    var motionDeplete: Int = 0,
    var motionTarget: Int = 0,
    var sleepEfficiency: Int = 0,
    var dietTarget: String?,
    var questionnaireUrl: String?,
    var isEvaluationDone: Boolean = true,
    var isSelect: Boolean = true,
    var sportProgress: Int = 0,
    var sleepProgress: Int = 0,
    var dietProgress: Int = 0,
    var todayUpComings: MutableList<TodoTodayBean>?
) {
    companion object {
        //运动类型（steps：步数；time：时间；calories：卡路里；num：次数）
        const val MOTION_TYPE_TIME = "time"
        const val MOTION_TYPE_STEPS = "steps"
        const val MOTION_TYPE_CALORIES = "calories"
        const val MOTION_TYPE_NUM = "num"

        //饮食目标
        const val DIET_LESS_OIL = "less_oil" //减油
        const val DIET_LESS_SUGAR = "less_sugar" //减糖
        const val DIET_LESS_SALT = "less_salt" //减盐
        const val DIET_BALANCED_DIET = "balanced_diet" //平衡膳食（食物多样）
        const val DIET_MORE_VEGETABLE = "more_vegetable" //多吃蔬菜
        const val DIET_NO_DRINKING = "no_drinking" //禁止饮酒
        const val DIET_MFC = "mfc"
        const val DIET_TARGET_COMPLETED = "completed" //已完成
    }
}
