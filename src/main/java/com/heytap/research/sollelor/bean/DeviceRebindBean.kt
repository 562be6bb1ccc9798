/*
 * Bundles the rebind verdict with the assessment data and the user's device records; rebind starts
 * false.
 */
package com.heytap.research.sollelor.bean

 class DeviceRebindBean(
    var hbpAssessmentDTO: HbpAssessmentDTO? = null,
    /** 用户是否可以评估这个设备  */
    var rebind: Boolean = false,
    var userDeviceRecordList: List<UserDeviceRecord>? = null,
)
