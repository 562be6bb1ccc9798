/*
 * Carries method, agree, today's DayImprovement and a histories list, all nullable and defaulting
 * to null.
 */
package com.heytap.research.sollelor.bean

data class ImprovementResponse(
        val method: String? = null,
        val agree: Int? = null,
        val today: DayImprovement? = null,
        val histories: List<DayImprovement>? = null
)
