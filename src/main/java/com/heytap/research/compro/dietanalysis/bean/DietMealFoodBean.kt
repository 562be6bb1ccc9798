/*
 * Ties a meal type code and the user's intake values to a list of DietFoodBean items.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietMealFoodBean(
    var mealTypeCode: Int,
    var userIntake: Int,
    var intakeType: String,
    var userFooDTOList: List<DietFoodBean>
)
