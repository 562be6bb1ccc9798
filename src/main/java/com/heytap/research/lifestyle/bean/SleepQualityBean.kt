package com.heytap.research.lifestyle.bean

/**
 *  用户睡眠质量
 */
data class SleepQualityBean(
        var fallAsleep: Long,
        var sleepOut: Long,
        var totalSleepTime: Int,
        var totalWakeUpTime: Int,
        var totalDeepSleepTime: Int,
        var totalLightlySleepTime: Int,
        var totalRemTime: Int,
        var sleepScore: Int,
        var totalWakeUpRate: Int,
        var totalDeepSleepRate: Int,
        var totalLightlySleepRate: Int,
        var totalRemRate: Int
)
