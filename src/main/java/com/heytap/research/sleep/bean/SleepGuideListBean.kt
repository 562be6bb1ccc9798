/*
 * Groups guide entries under one required time string in a mutable ArrayList.
 */
package com.heytap.research.sleep.bean

data class SleepGuideListBean(
    var time: String,
    var data: ArrayList<SleepGuideBean>
)
