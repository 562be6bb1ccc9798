/*
 * Holds a named, typed goal amount with its icon resource and unit.
 */
package com.heytap.research.lifestyle.bean

data class HealthSportSecondGoalInfoBean(
    var name: String,
    var type: String,
    var value: Int, //具体多少
    var resId: Int, //icon
    var unit: String, //单位
)
