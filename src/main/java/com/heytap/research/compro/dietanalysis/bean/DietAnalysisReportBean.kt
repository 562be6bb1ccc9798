/*
 * Holds a diet report: recommended-intake axis values, total calories as a string, and a list of
 * food-category analyses.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietAnalysisReportBean (
    // 推荐摄入量 坐标
    var recommendedIntake: MutableList<Int>,
    // 总的热量
    var userIntakeCount: String,
    var intakeScript: String,
    var intakeSource: String,
    var userMealsDTOList: MutableList<DietAnalysieFoodBean>
)
