/*
 * Defines four ordered health levels, each with an integer code and a lowercase name, plus a
 * lookup from code back to level.
 */
package com.heytap.nearx.track.internal.common.troublectrl

enum class HealthLevel private constructor(private val level: Int) {
    HEALTH(0) {
        override fun healthName(): String {
            return "health"
        }
    },
    LIGHT(1) {
        override fun healthName(): String {
            return "light"
        }
    },
    SERIOUS(2) {
        override fun healthName(): String {
            return "serious"
        }
    },
    BLOCK(3) {
        override fun healthName(): String {
            return "block"
        }
    };

    abstract fun healthName(): String

    fun value(): Int {
        return level
    }

    companion object {
        /**
         * Does a linear search over all levels by code; an unknown code such as 7 or -1 falls back
         * to HEALTH rather than failing.
         */
        fun fromValue(level: Int): HealthLevel {
            for (value in values()) {
                if (value.level == level) {
                    return value
                }
            }
            return HEALTH
        }
    }
}
