package com.heytap.research.lifestyle.bean

/**
 *  用户生活习惯
 */
data class SleepHabitBean(
        var sleepOutTime: String,
        var fallAsleepTime: String,
        var sleepDuration: Int
)
