package com.heytap.research.sleep.bean

/**
 * 睡眠任务完成汇总
 */
data class SleepCompletionSummary(
    /**
     * 1.本周1天完成2次睡眠任务，因此在3次
     */
    var taskCompleteTip: String? = null,
    /**
     * 2.前四周周景周完成次数
     */
    var taskCompleteList: List<Int>? = null
)
