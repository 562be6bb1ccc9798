/*
 * Records one package name with a start time and a duration, both Long.
 */
package com.heytap.research.common.bean

data class PhoneUsageBean(
    var pkgName: String,
    var startTime: Long,
    var duration: Long
)
