/*
 * Holds a diet report overview: counts, a correct rate, target types, week numbers and per-date
 * intake entries. Every property has a default, numbers zero and lists null, so it can be built
 * with no arguments.
 */
package com.heytap.research.compro.dietanalysis.bean

data class DietReportOverviewBean(
    var analyseCount: Int = 0,
    var classRoomCount: Int = 0,
    var correctRate: Int = 0,
    var dietDataList: List<DietData>? = null,
    var lastClassRoomCount: Int = 0,
    var recordCount: Int = 0,
    var targetType: List<String>? = null,
    var weekList: List<Int>? = null
) {
    data class DietData(
        var date: String? = null,
        var heat: Float = 0f,
        var na: Float = 0f,
        var oil: Float = 0f,
        var analyzeStatus: Int = 0,
        var recommendedNa: Int? = null,
        var recommendedHeat: DietHeatRecommendedRange? = null,
        var recommendedOil: DietOilRecommendedRange? = null,
    )

    data class DietHeatRecommendedRange(var heatMin: Int = 0, var heatMax: Int = 0)

    data class DietOilRecommendedRange(var oilMin: Int = 0, var oilMax: Int = 0)
}
