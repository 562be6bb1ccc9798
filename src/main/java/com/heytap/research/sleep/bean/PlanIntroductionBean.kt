/*
 * Holds improveTmplDays and stageCount together with two optional mutable lists of nested
 * StageIntroduction records, one for stages and one for reports, and either list defaults to null.
 */
package com.heytap.research.sleep.bean

data class PlanIntroductionBean(
    var improveTmplDays: Int,
    var stageCount: Int,
    var stageIntroductionList: MutableList<StageIntroduction>? = null, // 阶段介绍
    var improveReportList: MutableList<StageIntroduction>? = null// 改善报告 复用 StageIntroduction
) {
    /**
     * Only stageCompleteDay, stageDay and stageSort must be given, and all text fields default to
     * null.
     */
    data class StageIntroduction(
        var stageCompleteDay: Int,// 阶段完成天数
        var stageDay: Int,// 阶段包含的天数
        var stageDescription: String? = null,
        var stageName: String? = null,
        var stageSort: Int, // 阶段排序
        var stageStatus: String? = null, // 阶段状态
        var finishTime: String? = null// 完成时间
    )
}
