/*
 * Holds assessment status flags and a link, and isHasResult defaults to true.
 */
package com.heytap.research.common.bean

class BPAssessmentQuestionnaireBean {
    /**
     * 是否已经有评估
     */
    var isHasResult = true

    /**
     * 是否达到评测标准
     */
    var evaluation = false

    /**
     * 连接
     */
    var url: String? = null
}
