/*
 * Defines four event priority levels, each carrying an integer code from 0 (realtime) to 3
 * (non-core).
 */
package com.heytap.nearx.track.internal.cloudctrl

enum class EventLevel(private val level: Int) {
    /**
     * 实时数据
     */
    REALTIME_DATA(0),
    /**
     * 核心数据
     */
    CORE_DATA(1),
    /**
     * 次核心数据
     */
    SUB_CORE_DATA(2),
    /**
     * 非核心数据
     */
    NO_CORE_DATA(3);

    fun value() = level


    companion object {
        fun fromLevel(level: Int): EventLevel {
            // A linear scan over the values; any code that matches none of them, such as 7, yields
            // CORE_DATA.
            values().forEach { if (level == it.level) return it }
            return CORE_DATA
        }
    }
}
