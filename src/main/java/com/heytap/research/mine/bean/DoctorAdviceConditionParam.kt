/*
 * Condition parameters pairing an advice type code with a project id.
 */
package com.heytap.research.mine.bean

data class DoctorAdviceConditionParam(
    var adviseType: Int = 0,
    var projectId: Int = 0
)
