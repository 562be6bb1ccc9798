/*
 * Records one event of an integer type for a package at a timestamp.
 */
package com.heytap.research.common.bean

data class UsageEvent(
        var packageName: String?, var eventType: Int,
        var timestamp: Long
)
