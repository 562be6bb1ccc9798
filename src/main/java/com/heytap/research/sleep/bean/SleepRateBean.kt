/*
 * Holds the peak sleep rate with its Int date, a nullable difference and an optional daily list.
 */
package com.heytap.research.sleep.bean

/**
 * 睡眠质量 实体类
 */
data class SleepRateBean (
    /**
     * 最大睡眠率
     */
    var maxSleepRate: Int,

    /**
     * 最大睡眠率对应的日期
     */
    var maxSleepRateDate: Int,

    /**
     * 睡眠率差值
     */
    var rateDifference: Int?,

    /**
     * 睡眠率列表
     */
    var sleepRateList: List<SleepRate>?
) {

    /**
     * Per-day entry; mood has no default, so callers must always supply it.
     */
    data class SleepRate (
        /**
         * 日期
         */
        var date: String? = null,

        /**
         * 睡眠率
         */
        var sleepRate: Int = 0,

        /**
         * 心境
         */
        var mood: Int
    )
}
