package com.heytap.research.common.bean

/**
 * Every field has a default, so it can be built empty; status and taskInstanceId stay null when
 * unset, unlike the numeric fields, which start at 0.
 */
data class IxdadexBpData(
        var arrhythmiaFlg: Int = 0, // 心律失常
        var bmFlg: Int = 0, // 身体大动作
        var cwsFlg: Int = 0, // 袖带松动
        var deviceCode: String? = null, // 设备code
        var deviceSn: String? = null, // 设备sn
        var diastolic: Int = 0, // 舒张压
        var measureTime: Long = 0, // 血压测量时间
        var measureUser: Int = 0, // 测量人
        var pulse: Int = 0, // 脉搏
        var systolic: Int = 0, //收缩压
        var status: Int? = null,
        var taskInstanceId: Int? = null
)
