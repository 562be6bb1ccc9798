package com.heytap.research.common.bean

/**
 * 食物分析结果报告
 */
data class DietAnalysisCardBean(
        /**
         * 推荐摄入量
         */
        var recommendedIntake: List<Int>,
        /**
         * 用户总摄入量
         */
        var userIntakeCount: Int,
        /**
         * 记录日期
         */
        var recordDate: String
)
