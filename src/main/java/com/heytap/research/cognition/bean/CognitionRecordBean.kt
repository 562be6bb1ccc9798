/*
 * Holds an optional end time and evaluation id, both defaulting to null.
 */
package com.heytap.research.cognition.bean

data class CognitionRecordBean(
    var endTime: String? = null,
    var evaluationId: Int? = null,
)
