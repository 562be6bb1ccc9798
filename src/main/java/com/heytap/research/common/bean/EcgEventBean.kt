/*
 * Holds a named count with a level. The companion constants number levels 1 to 4, from low to
 * serious, and the default level 0 matches none of them.
 */
package com.heytap.research.common.bean

data class EcgEventBean(
        var count: Int = 0,
        var level: Int = 0,
        var name: String? = null
) {
    companion object {
        const val ECG_EVENT_LEVEL_LOW = 1
        const val ECG_EVENT_LEVEL_MID = 2
        const val ECG_EVENT_LEVEL_HIGH = 3
        const val ECG_EVENT_LEVEL_SERIOUS = 4
    }
}
