/*
 * Describes a stage by name, subname and sort order, with improvement counts and text.
 */
package com.heytap.research.sleep.bean

data class StageDisplayBean(
    var improveDays: Int = 0,
    var improvePeople: Int = 0,
    var improveScript: String? = null,
    var stageName: String? = null,
    var stageSort: Int = 0,
    var stageSubName: String? = null
)
