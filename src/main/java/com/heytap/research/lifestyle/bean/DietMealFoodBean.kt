/*
 * Holds one meal's type code, intake total and chosen foods, which default to null.
 */
package com.heytap.research.lifestyle.bean

data class DietMealFoodBean(
        // 食物餐类型
        var mealTypeCode: Int,
        // 用户摄入
        var userIntake: Int,
        // 该餐选择的食物集合
        var userFooDTOList: List<DietFoodBean>? = null
)
