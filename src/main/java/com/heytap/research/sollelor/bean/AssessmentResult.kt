/*
 * Holds an assessment's result count, state and time as mutable integers.
 */
package com.heytap.research.sollelor.bean

class AssessmentResult(
    var calcResultCount: Int,
    var state: Int,
    var  time: Int
)
