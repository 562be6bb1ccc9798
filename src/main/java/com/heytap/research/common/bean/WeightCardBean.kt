/*
 * Holds one weight-card record: body-composition value, current and starting weight, plus update
 * time, record date and warning text as nullable strings. Numbers default to zero, strings to
 * null.
 */
package com.heytap.research.common.bean

data class WeightCardBean(
        var weightId: Int = 0,
        /**
         * 体成分数据
         */
        var bfr: Float = 0f,
        /**
         * 体重
         */
        var weight: Float = 0f,
        /**
         * 加入平台时体重
         */
        var firstWeight: Float = 0f,
        /**
         * 修改时间
         */
        var updateTime: String? = null,
        /**
         * 记录日期
         */
        var recordDate: String? = null,

        /**
         * 体重超标警告信息
         */
        var warnMessage: String? = null
)
