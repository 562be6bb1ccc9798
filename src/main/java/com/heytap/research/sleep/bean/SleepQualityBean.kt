/*
 * Holds one sleep session's breakdown: window bounds, total sleep minutes, and awake, deep, light
 * and REM minutes, each with a percentage, plus an optional score.
 */
package com.heytap.research.sleep.bean

/**
 * Nothing here checks that the minutes or percentages add up, and sleepScore has no default, so it
 * must be passed even when null.
 */
data class SleepQualityBean(
        //入睡时间
        var fallAsleep: Long,
        //醒来时间
        var sleepOut: Long,
        //期间总睡觉分钟
        var totalSleepTime: Int,
        //总清醒分钟
        var totalWakeUpTime: Int,
        //总深睡眠分钟
        var totalDeepSleepTime: Int,
        //总浅睡眠分钟
        var totalLightlySleepTime: Int,
        //总快速眼动睡眠分钟
        var totalRemTime: Int,
        //睡眠评分
        var sleepScore: Int?,
        //总清醒百分比
        var totalWakeUpRate: Int,
        //总深睡百分比
        var totalDeepSleepRate: Int,
        //总浅睡百分比
        var totalLightlySleepRate: Int,
        //总快速眼动睡眠百分比
        var totalRemRate: Int) {
}
