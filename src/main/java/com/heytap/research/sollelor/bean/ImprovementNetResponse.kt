/*
 * Wraps a list of DayImprovement records, which is null when none is given.
 */
package com.heytap.research.sollelor.bean

data class ImprovementNetResponse(
        var dayImprovementList: List<DayImprovement>? = null
)
