/*
 * Carries a PWV reading's id, speed, level, time and source.
 */
package com.heytap.research.vascular.entity

data class DashboardRequestBean(
    var pwvId: String,
    var pwvSpeed: Float? = null,
    var pwvLevel: Int? = null,
    var time: Long? = null,
    var source: Int? = null
)
