/*
 * Pairs one integer trend value with the date string it belongs to.
 */
package com.heytap.research.lifestyle.bean

data class LifestyleSportTrendValueBean(
        var value: Int,
        var staticDate: String
)
