/*
 * Holds one hospital's address, city, id, phone and work time, plus an isSelect flag that defaults
 * to false.
 */
package com.heytap.research.sollelor.bean

data class HospitalInfoBean(
        var address: String,
        var city: String,
        var id: Int,
        var phone: String,
        var workTime: String,
        var isSelect: Boolean = false
)
