/*
 * Mutable record of one blood pressure reading and its tips.
 */
package com.heytap.research.common.bean

/**
 * Diastolic, systolic and pulse have no defaults, so callers must always pass them.
 */
data class BpCardBean(
    /**
     * 血压id
     */
    var bloodPressureId: Int = 0,
    /**
     * 舒张压
     */
    var diastolic: Int,
    /**
     * 收缩压
     */
    var systolic: Int,
    /**
     * 脉率
     */
    var pulse: Int,
    /**
     * 检测时间
     */
    var measureTime: String?=null,
    var tips:String?=null
)
