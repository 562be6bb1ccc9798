/*
 * Describes one device by unique id, model and name, together with its list of assessment records.
 */
package com.heytap.research.sollelor.bean

data class SollelorAssessmentRecordBean(
    var deviceUniqueId: String? = null,
    var deviceModel: String? = null,
    var deviceName: String? = null,
    var records: List<RecordItemBean>? = null,
) {

    /**
     * One record entry: a status code with its display name, the time of the operation, text, and
     * the phrases within it to show in bold.
     */
    data class RecordItemBean(
        var status: String? = null,
        var statusName: String? = null,
        var operateTime: String? = null,
        var content: String? = null,
        var boldContent: List<String>? = null,
    )

    /**
     * Status strings that RecordItemBean.status can be compared against.
     */
    companion object {
        const val STATUS_JOIN = "join"
        const val STATUS_STOP = "stop"
        const val STATUS_CONTINUES = "continues"
        const val STATUS_START = "start"
        const val STATUS_ASSESSING = "assessing"
        const val STATUS_RISK = "risk"
    }
}
