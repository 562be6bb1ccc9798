/*
 * Holds a stage's name, sort position and day, each possibly null.
 */
package com.heytap.research.collect.bean

data class ProjectStageInfo(
    var stageName: String?,
    var stageSort: Int?,
    var stageDay: Int?
)
