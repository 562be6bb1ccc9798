package com.heytap.research.sollelor.bean

/**
 * 最近一次血压测量记录
 */
data class BloodPressureRecentBean(

    /**
     * 血压记录id
     */
    var bloodPressureId: Int = 0,

    var diastolic: Int = 0,

    /**
     * 测量时间
     */
    var measureTime: String? = null,

    var systolic: Int = 0,
    var pulse: Int = 0,
    var tips: String? = null,
    var deviceUniqueId: String? = null,
)
