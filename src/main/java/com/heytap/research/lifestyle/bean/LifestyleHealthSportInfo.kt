/*
 * Holds the same target and totals as the detail info, plus the weekly count, two change flags, a
 * message and tips; every field is mutable.
 */
package com.heytap.research.lifestyle.bean

data class LifestyleHealthSportInfo(
        var targetValue: Int,
        var targetType: String,
        var totalCalories: Int,
        var totalSteps: Int,
        var exerciseNum: Int,
        var totalTime: Int,
        //周内总次数
        var weekNum: Int,
        //是否换了目标
        var changeFlag: Boolean,
        //tips是否变化
        var hasChanged: Boolean,
        var message: String,
        var tips: String
)
