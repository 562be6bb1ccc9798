/*
 * Tracks a device's state, calcResultCount, time, deviceUniqueId and using flag, which default to
 * zero, null or false.
 */
package com.heytap.research.sollelor.bean

data class OldDevicesStatusBean(
        var state: Int = 0,
        var calcResultCount: Int = 0,
        var time: Long = 0,
        var deviceUniqueId: String? = null,
        var using: Boolean = false
)
