/*
 * Holds an ssoid with its list of bound devices, each device having a unique id, a model and an
 * operation time.
 */
package com.heytap.research.sollelor.bean

data class BindingDeviceBean(
    var ssoid: String? = null,
    var userDeviceList: List<DeviceBean>? = null
) {

    data class DeviceBean(
        var deviceUniqueId: String? = null,
        var model: String? = null,
        var operationTime: String? = null
    )
}
