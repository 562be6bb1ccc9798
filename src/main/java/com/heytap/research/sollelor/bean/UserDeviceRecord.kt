/*
 * Holds a device operation's time and type; equality is by reference, not content.
 */
package com.heytap.research.sollelor.bean

class UserDeviceRecord (
    var operationTime: String? = null, // 操作时间
    var operationType: String? = null  // 操作类型
)
