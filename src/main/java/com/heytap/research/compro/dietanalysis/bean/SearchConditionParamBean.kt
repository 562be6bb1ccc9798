/*
 * Groups a food name with a project id; neither has a default.
 */
package com.heytap.research.compro.dietanalysis.bean

data class SearchConditionParamBean(
    var foodName: String,
    var projectId: Int
)
