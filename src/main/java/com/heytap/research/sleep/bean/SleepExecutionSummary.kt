/*
 * Three optional counts, all null until set: learning, sleepRecord and practice.
 */
package com.heytap.research.sleep.bean

data class SleepExecutionSummary(
    var learning: Int? = null,
    var sleepRecord: Int? = null,
    var practice: Int? = null
)
