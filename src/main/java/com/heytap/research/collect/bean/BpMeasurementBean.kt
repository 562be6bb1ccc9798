/*
 * Holds an optional statistics list and measurement tip, both defaulting to null.
 */
package com.heytap.research.collect.bean

import com.heytap.research.common.bean.BpStaticsBean

data class BpMeasurementBean(
    var bpStaticList: ArrayList<BpStaticsBean>? = null,
    var measureTip: String? = null
)
