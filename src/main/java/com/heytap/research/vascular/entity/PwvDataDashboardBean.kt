/*
 * Models a PWV dashboard payload that Gson fills from JSON: overall minimum, maximum and average
 * speed, plus per-date groups, each holding detail entries. All fields are nullable with null
 * defaults, so absent JSON keys stay null.
 */
package com.heytap.research.vascular.entity

import com.google.gson.annotations.SerializedName

data class PwvDataDashboardBean(
    var pwvSpeedMin: Float? = null,
    var pwvSpeedMax: Float? = null,
    var pwvSpeedAver: Float? = null,
    @SerializedName("pwvDataDashboardByScope")
    var dashboardByScope: List<DashboardByScope>? = null
) {
    data class DashboardByScope(
        var xAxisDate: String? = null,
        var showType: Int? = null,
        @SerializedName("pwvDataDashboardDetailDto")
        var dashboardDetail: List<DashboardDetail>? = null
    )

    data class DashboardDetail(
        var pwvSpeed: Float? = null,
        var pwvLevel: Int? = null,
        var time: Long? = null,
        var timeMin: Long? = null,
        var timeMax: Long? = null,
        var speedMin: Float? = null,
        var speedMax: Float? = null,
    )

    companion object {
        const val TYPE_31_DAY = 0 //31天
        const val TYPE_6_MONTH = 1 //6个月
        const val TYPE_1_YEAR = 2 //1年

        const val SHOW_TYPE_POINT = 0 //点
        const val SHOW_TYPE_LINE = 1 //线
    }
}
