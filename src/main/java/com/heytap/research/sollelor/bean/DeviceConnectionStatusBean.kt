/*
 * Reports whether one device, identified by unique id and serial number, is connected; it starts
 * as disconnected.
 */
package com.heytap.research.sollelor.bean

class DeviceConnectionStatusBean(
    var deviceUniqueId: String? = null,
    var connectionStatus: Boolean = false,
    var deviceSn: String? = null,
)
