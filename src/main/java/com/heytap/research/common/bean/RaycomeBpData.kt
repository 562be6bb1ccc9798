/*
 * Holds one blood pressure reading with pulse; every field defaults to zero or null.
 */
package com.heytap.research.common.bean

data class RaycomeBpData (
    var bloodPressureId:Int = 0,
    var diastolic:Int = 0,
    var systolic:Int = 0,
    var measureTime:String? = null,
    var pulse:Int = 0,
    var taskTestPlanId:Int = 0,
    var createTime:String? = null
)
