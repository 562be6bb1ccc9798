/*
 * Groups three nullable integer lists: statistics, top time points and focus events.
 */
package com.heytap.research.sollelor.bean

data class HbpPeriodsStatisticsBean(
    var hbpStatistics: List<Int>? = null,
    var topThreeTimePoints: List<Int>? = null,
    var topThreeFocusEvents: List<Int>? = null
)
