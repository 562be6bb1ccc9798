/*
 * Pairs a city name with its hospitals for Gson; the JSON key "info" fills hospitalList.
 */
package com.heytap.research.sollelor.bean

import com.google.gson.annotations.SerializedName

data class CityHospitalBean(
    var city: String,
    @SerializedName("info")
    var hospitalList: List<HospitalInfoBean>
)
