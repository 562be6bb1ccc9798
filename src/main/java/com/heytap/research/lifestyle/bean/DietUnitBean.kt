/*
 * Pairs a unit string with an integer value; both must be given.
 */
package com.heytap.research.lifestyle.bean

data class DietUnitBean(
        var unit: String,
        var unitValue: Int
)
