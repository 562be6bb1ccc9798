/*
 * Bundles a device's identity, project, send timestamp and user-device records into one mutable
 * value.
 */
package com.heytap.research.sollelor.bean

data class DeviceSendBean(
    var deviceId: String? = null,
    var deviceModel: String? = null,
    var projectId: Int? = 0,
    var sendTimestamp:Long = 0,
    var userDeviceRecordList: MutableList<UserDeviceRecordBean>? = null)
