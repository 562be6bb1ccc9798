/*
 * Pairs wear advice text with a status string; the companion defines good, poor and normal codes.
 */
package com.heytap.research.sollelor.bean

data class WearAdvice (
    // 佩戴情况
    var wearAdvice: String?,
    // 佩戴状态
    var wearStatus: String?
) {
    companion object {

        const val STATUS_GOOD = "good" // 佩戴良好

        const val STATUS_POOR = "poor" // 稍差

        const val STATUS_NORMAL = "normal" // 一般



    }
}
