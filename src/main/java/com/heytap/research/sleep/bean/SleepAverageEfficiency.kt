package com.heytap.research.sleep.bean

/**
 * 平均睡眠效率
 */
data class SleepAverageEfficiency(
    /**
     * 平均睡眠效率
     */
    var avgSleepRate: Int = 0,
    /**
     * 平均睡眠时长
     */
    var avgSleepTime: Int = 0,
    /**
     * 平均在床时间
     */
    var avgBedTime: Int = 0,
    /**
     * 比上周睡眠效率提升或下降了%，因此这一周的平均睡眠效率还可以
     */
    var rateDifference: Int? = null,
    /**
     * 4.下周平均睡眠时间应该在7ʰ56ᵐⁱⁿ（-30ᵐⁱⁿ~+30ᵐⁱⁿ）。（±10%）
     */
    var sleepRateTip: String? = null
)
