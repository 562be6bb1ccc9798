/*
 * Carries one diet diary summary with user intake, record count, BMI status, recommended intake
 * values, advice and a nullable list of meal food entries.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietDiaryBean(
    var userIntakeCount: String,
    var recordCount: Int,
    var bmiStatus: Int,
    var weightUpdateTime: Long,
    var userPropertyLimitCode: Int,
    var recommendedIntake: List<Int>,
    var advice: String,
    var userIntakeFoodDTOList: List<DietMealFoodBean>?
)
