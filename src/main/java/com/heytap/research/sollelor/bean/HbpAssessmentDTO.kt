/*
 * Carries a nullable assessment result with its operation time and status text.
 */
package com.heytap.research.sollelor.bean

class HbpAssessmentDTO(
    var assessmentResult: AssessmentResult? = null,
    var operateTime: String? = null,
    var status: String? = null
)
