/*
 * Four required integer totals: exercise count, calories, steps and time.
 */
package com.heytap.research.lifestyle.bean

data class HealthSportAdjustGoalBean(
        var exerciseNum: Int,
        var totalCalories: Int,
        var totalSteps: Int,
        var totalTime: Int
)
