/*
 * Mutable record of one bound device's codes, name, type, order and account id; every property has
 * a default.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable write and read code from the constructor properties.
 */
@Parcelize
data class BoundDeviceBean(
    //封面file_key
    var coverFileKey: String? = null,
    //设备编号
    var deviceCode: String? = null,
    //设备ID
    var deviceId: Int = 0,
    //设备名字
    var deviceName: String? = null,
    //设备类型ID
    var deviceTypeId: Int = 0,

    var deviceTypeName: String? = null,

    var order: Int = 0,
    //设备SN
    var sn: String? = null,
    //设置SSOID
    var ssoid: String? = null
) : Parcelable
