/*
 * Holds activity totals and goals as nullable integers that start at zero, not null.
 */
package com.heytap.research.common.bean

class SdkReportDataBean {
    var totalCalories: Int? = 0
    var totalSteps: Int? = 0
    var exerciseNum: Int? = 0
    var totalTime: Int? = 0
    var calorieGoal: Int? = 0
    var stepGoal:Int? = 0
    var distance:Int?=0
}
