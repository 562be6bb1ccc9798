/*
 * Holds a sport target and its type with summed calories, steps, exercise count, time and a tips
 * text.
 */
package com.heytap.research.lifestyle.bean

data class LifestyleHealthSportDetailInfo(
        var targetValue: Int,
        var targetType: String,
        var totalCalories: Int,
        var totalSteps: Int,
        var exerciseNum: Int,
        var totalTime: Int,
        var tips: String
)
