/*
 * Carries a page number, a page size and an optional nested query condition.
 */
package com.heytap.research.mine.bean

data class DoctorAdviceQueryParam(
    var pageNumber:Int =0,
    var pageSize:Int=0,
    var queryCondition:DoctorAdviceConditionParam?=null
)
