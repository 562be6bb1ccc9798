/*
 * Holds a diet diary summary as mutable fields with defaults, so a value can be built empty and
 * filled in later; lists and text stay null until set.
 */
package com.heytap.research.lifestyle.bean

data class DietDiaryBean(
    var userIntakeCount: String? = null, // 目前用户总摄入量
    var recordCount: Int = 0,// 记录次数
    var bmiStatus: Int = 0,// bmi
    var weightUpdateTime: Long? = null,
    var recommendedIntake: MutableList<Int>? = null, // 推荐摄入量
    var advice: String? = null,// 营养建议
    var userIntakeFoodDTOList: MutableList<DietMealFoodBean>? = null,// 用户摄入/摄入列表
)
