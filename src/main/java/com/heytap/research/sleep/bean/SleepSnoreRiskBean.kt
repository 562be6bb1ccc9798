/*
 * Carries a snore risk result as an Int status code plus optional advice text.
 */
package com.heytap.research.sleep.bean

/**
 * 打鼾风险bean
 */
data class SleepSnoreRiskBean(

    /**
     * 打鼾状态，见状态常量
     */
    var status: Int,

    /**
     * 建议
     */
    var advice: String?

) {
    /**
     * Codes 0 to 3 rise with risk; -1 marks no data and sits outside that range.
     */
    companion object {
        /**
         * 正常
         */
        const val STATUS_NORMAL = 0

        /**
         * 低风险
         */
        const val STATUS_LOW_RISK = 1

        /**
         * 中风险
         */
        const val STATUS_MEDIUM_RISK = 2

        /**
         * 高风险
         */
        const val STATUS_HIGH_RISK = 3

        /**
         * 无数据
         */
        const val STATUS_NO_DATA = -1
    }
}
