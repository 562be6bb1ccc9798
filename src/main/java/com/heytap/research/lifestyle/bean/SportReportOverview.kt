/*
 * Gathers a sport report's integer totals, an optional week list and an optional prompt.
 */
package com.heytap.research.lifestyle.bean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class SportReportOverview(var closeDay: Int = 0, var lastCloseDay: Int = 0, var weekList: List<Int>? = null, var calories: Int = 0,
                               var counts: Int = 0, var steps: Int = 0, var durations: Int = 0, var sportEncouragePrompt: String? = null)
