/*
 * Models the personal data collected from a user, covering phone identity fields and paired
 * wearable devices. Each phone field is a CollectCountInfo that pairs a value with a count. The
 * wearable side holds a count and a list of WearDeviceInfo records. Every field is mutable and
 * either nullable or defaulted, so a partly filled object is valid.
 */
package com.heytap.research.base.utils

import androidx.annotation.Keep

/**
 * Description:用户手机信息/手环设备信息 数据对象
 */
@Keep
data class CollectPersonalInfoBean(
    var phoneInfo: PhoneInfo? = null,
    var wearDeviceInfo: CollectWearDeviceInfo? = null
) {

    @Keep
    data class WearDeviceInfo(
        var type: String? = null,
        var name: String? = null,
        var model: String? = null,
        var connectState: Int = 0,
        var osVersion: String? = null,
        var mac: String? = null,
        var sn: String? = null
    )

    /**
     * collectCount is stored separately from deviceInfo, and nothing here keeps it equal to the
     * list size.
     */
    @Keep
    data class CollectWearDeviceInfo(
        var collectCount: Int = 0,
        var deviceInfo: List<WearDeviceInfo>? = null
    )

    @Keep
    data class PhoneInfo(
        var model: CollectCountInfo? = null,
        var androidVersion: CollectCountInfo? = null,
        var appVersion: CollectCountInfo? = null,
        var androidId: CollectCountInfo? = null,
        var vaid: CollectCountInfo? = null,
        var oaid: CollectCountInfo? = null,
        var aaid: CollectCountInfo? = null,
        var phoneBrand: CollectCountInfo? = null
    )

    /**
     * Defaults give an unset entry an empty value and a zero count instead of null.
     */
    @Keep
    data class CollectCountInfo(
        var value: String = "",
        var count: Int = 0
    )

}
