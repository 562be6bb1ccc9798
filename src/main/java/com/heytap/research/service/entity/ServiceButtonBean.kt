/*
 * Holds one service-menu button's label, menu type key and drawable resource id.
 */
package com.heytap.research.service.entity

data class ServiceButtonBean(

    var title: String = "",

    var type: String = "",

    var imgRes: Int = 0,
)
