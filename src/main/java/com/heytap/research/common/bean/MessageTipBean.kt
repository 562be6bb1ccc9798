/*
 * Carries push text and a type string; the companion holds the two type values named beside
 * pushType.
 */
package com.heytap.research.common.bean

data class MessageTipBean(
        var pushContent: String? = null,
        var pushType: String? = null, // warning_event | device
){
    companion object{
        const val WARNING_EVENT = "warning_event"
        const val DEVICE = "device"
    }
}
