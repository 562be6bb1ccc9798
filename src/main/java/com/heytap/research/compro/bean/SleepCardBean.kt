/*
 * Holds a date string, tip text and integer total sleep time, all required at construction.
 */
package com.heytap.research.compro.bean

data class SleepCardBean(
    var date: String,
    var sleepTip: String,
    var totalSleepTime: Int
)
