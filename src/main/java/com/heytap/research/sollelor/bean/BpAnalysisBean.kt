/*
 * Holds the pulse analysis results as nullable strings, each value paired with a description, plus
 * a pwv id; all default to null.
 */
package com.heytap.research.sollelor.bean

data class BpAnalysisBean(
    //脉搏墙
    var heartRateRest: String? = null,
    //脉搏墙描述
    var heartRateDescription: String? = null,
    //血管弹性
    var assessmentVascularElasticity: String? = null,
    //血管弹性描述
    var assessmentDescription: String? = null,
    //脉压差
    var pressure: String? = null,
    //脉压差描述
    var pressureDescription: String? = null,
    //pwv id
    var pwvId: String? = null,
)
