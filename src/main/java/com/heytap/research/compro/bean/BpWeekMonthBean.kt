/*
 * Holds average systolic and diastolic values, both defaulting to zero, plus an optional
 * statistics list that starts null.
 */
package com.heytap.research.compro.bean

import com.heytap.research.common.bean.BpStaticsBean

data class BpWeekMonthBean(
    var avgSystolic: Int = 0,
    var avgDiastolic:Int = 0,
    var bpStaticList: MutableList<BpStaticsBean>? = null
)
