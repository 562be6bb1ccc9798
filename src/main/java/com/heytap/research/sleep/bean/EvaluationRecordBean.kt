/*
 * Holds a user's evaluation stage string together with the report entries for it, and the
 * companion constants give the stage values to compare against.
 */
package com.heytap.research.sleep.bean

data class EvaluationRecordBean(
    var userStage: String? = null,
    var reportList: List<ReportItemBean>? = null
) {
    companion object {
        const val STAGE_FIRST = "first" //首次评估
        const val STAGE_NORMAL = "normal" //日常追踪
        const val STAGE_MIDDLE = "middle" //干预中期
        const val STAGE_FINAL = "final" //干预结束
    }

    /**
     * Every field is nullable or defaulted, so an item can be built without arguments.
     */
    data class ReportItemBean(
        var reportConclusion: String? = null,
        var reportCreateTimeStr: String? = null,
        var reportId: Int = 0,
        var stage: String? = null,
        var subTittle: String? = null
    )
}
