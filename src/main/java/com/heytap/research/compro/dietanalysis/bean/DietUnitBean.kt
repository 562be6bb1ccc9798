/*
 * Pairs a unit label with an integer value, both required.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietUnitBean(
    var unit: String,
    var unitValue: Int
)
