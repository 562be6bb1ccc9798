/*
 * Hides the first twelve characters of a MAC address behind a fixed prefix.
 */
package com.oplus.ocs.wearengine.core

abstract class AddressMasker private constructor() {
    companion object {
        @JvmStatic
        fun maskMacAddress(macAddress: String?): String {
            var str = ""
            if (macAddress == null) {
                str = ""
            } else if (macAddress.length > 12) {
                val substring = macAddress.substring(12)
                str = "xx:xx:xx:xx:$substring"
            } else {
                str = macAddress
            }
            return str
        }
    }
}
