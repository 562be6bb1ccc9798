package com.heytap.research.lifestyle.bean

/**
 *  每日睡眠规律率
 */
data class SleepRateBean(
        /**
         * 日期
         */
        var date: String,
        /**
         * 规律率
         */
        var sleepRate: Int
)
