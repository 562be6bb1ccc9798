/*
 * Wraps a single report template id, which is zero when unset.
 */
package com.heytap.research.mine.bean

data class HistoryMedicalConditionParam(
    var reportTemplateId: Int = 0
)
