/*
 * Holds one recorded food item: its identifiers, meal and food type, quantities, energy and units,
 * plus a list of extended units and default quantity, energy and unit.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietFoodBean(
    var foodId: String,
    var foodName: String,
    var foodType: Int,
    var mealType: Int,
    var projectId: Int,
    var foodUrl: String,
    var quantity: Float,
    var foodQuantity: Float,
    var recordId: String,
    var recordDate: String,
    var unit: String,
    var energy: Int,
    var foodEnergy: Int,
    var extendedUnits: List<DietUnitBean>,
    var defaultQuantity: Int,
    var defaultEnergy: Int,
    var defaultUnit: String
)
