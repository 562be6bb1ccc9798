/*
 * Mutable holder for heart-rate summary values: the numbers default to 0, heartRateType to -1, and
 * the text fields to null.
 */
package com.heytap.research.common.bean

data class HeartRateCardBean(
    var averageHeartRate: Int = 0,
    var heartRateType: Int = -1,
    var maxHeartRate: Int = 0,
    var minHeartRate: Int = 0,
    var source: String? = null,
    var staticDate: String? = null,
    var tips: String? = null,
)
