/*
 * Holds an integer goal value with its tip text and stage.
 */
package com.heytap.research.lifestyle.bean

data class HealthSportFirstGoalInfoBean(
    var value: Int,
    var tip: String,
    var stage: String
)
