/*
 * Mutable holder for a stage's introduction; every property has a default, so a no-argument
 * constructor exists.
 */
package com.heytap.research.sleep.bean

data class StageIntroductionBean(
    var action: List<String>? = null,
    var description: String? = null,
    var stageDay: Int = 0,
    var stageName: String? = null,
    var stageSort: Int = 0,
    var stageTarget: String? = null
)
