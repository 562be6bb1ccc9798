/*
 * Pairs a sleep diary stage code with its sort position; both default to null.
 */
package com.heytap.research.sleep.bean

data class SleepDiaryStageBean (
    var code: String? = null,
    var stageSort: Int? = null
)
