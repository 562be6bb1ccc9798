/*
 * Describes one diet target; every property defaults to null or zero, so any may be absent.
 */
package com.heytap.research.lifestyle.bean

data class DietTargetDetailsBean(
        var dietTargetCode: String? = null,
        var dietTargetContent: String? = null,
        var dietTargetName: String? = null,
        var feedbackOption: List<String>? = null,
        var progress: Int = 0,
        var type: String? = null,
)
