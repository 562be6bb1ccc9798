/*
 * Holds one sport metric's title, integer value and unit, plus icon and background integers that
 * default to 0.
 */
package com.heytap.research.lifestyle.bean

data class SportDataBean(var title: String? = null, var value: Int = 0,
                         var unit: String? = null, var iconRes: Int = 0, var backgroundRes: Int = 0)
