/*
 * Carries one self-defined food item with whole-number nutrient values and a file; fileType and
 * fileKey are optional.
 */
package com.heytap.research.compro.dietanalysis.bean

data class SelfCustomizeDietParamBean(
    var projectId: Int,
    var foodName: String,
    var foodNumber: Int,
    var foodUnit: String,
    var foodEnerge: Int,
    var foodProtein: Int,
    var foodFat: Int,
    var foodCarbohydrate: Int,
    var file: String,
    var fileType: String = "",
    var fileKey: String = ""
)
