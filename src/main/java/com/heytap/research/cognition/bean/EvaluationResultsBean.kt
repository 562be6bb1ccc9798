/*
 * Holds an evaluation's overall score, four sub-scores, level, conclusion and nested share data;
 * no field is nullable or defaulted.
 */
package com.heytap.research.cognition.bean

data class EvaluationResultsBean(
    var animalScore: Int,
    var conclusion: String,
    var endTime: String,
    var connectScore: Int,
    var level: String,
    var oracleScore: Int,
    var numberScore: Int,
    var score: Int,
    var shareInfo: ShareInfoBean,
    var evaluationId: Int,
    var exceedingPersonsPro: String,
)
