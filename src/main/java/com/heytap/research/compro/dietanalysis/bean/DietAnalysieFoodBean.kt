/*
 * Holds one food category's diet analysis: advised range, current intake with its unit, nutrient
 * level, axis values and the user's foods in it.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietAnalysieFoodBean (
    var context: String,
    var foodClassifyCode: String,
    var foodClassifyImage: String,
    var foodClassifyName: String,
    var adviseMax: Float,
    var adviseMin: Float,
    // 目前的摄入量
    var intakeVal: Float,
    var nutrientLevel: String,
    // 单位
    var unit: String,
    var xCoordinate: MutableList<Int>,
    // 看包含的食物
    var userFoodList: MutableList<DietFoodBean>

)
