/*
 * Groups one sleep diary entry's durations, scores and times. Every property is required because
 * none has a default.
 */
package com.heytap.research.lifestyle.bean

/**
 * Clock times stay as unparsed strings, and totals and scores are Int.
 */
data class SleepDiaryBean(
        var totalBedTime: Int,
        var totalSleepTime: Int,
        var sleepRate: Int,//睡眠质量
        var sleepTip: String,//睡眠提示
        var date: String,//创建时间
        var sleepStatus: Int,//睡眠状态
        var sleepScore: Int,
        var goBedTime: String,//上床时间
        var fallAsleepTime: String,//入睡时间
        var sleepOutTime: String,//醒来时间
        var getUpTime: String//起床时间
)
