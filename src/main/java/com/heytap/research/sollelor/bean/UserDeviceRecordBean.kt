/*
 * Data class with UserDeviceRecord's fields, so equals and hashCode use both values.
 */
package com.heytap.research.sollelor.bean

data class UserDeviceRecordBean (
    var operationTime: String? = null, // 操作时间
    var operationType: String? = null  // 操作类型
)
