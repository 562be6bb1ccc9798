/*
 * Holds one guide entry. guideType, title and sort must always be supplied, while guideName and
 * content default to null.
 */
package com.heytap.research.sleep.bean

data class SleepGuideBean(
    var guideType: String,
    var guideName: String? = null,
    var title: String,
    var content: String? = null,
    var sort: Int

) {
    /**
     * Known guideType strings; nothing here checks that guideType matches one of them.
     */
    companion object {
        const val GUIDE_TYPE_SLEEP = "sleep"
        const val GUIDE_TYPE_HABIT = "habit"
        const val GUIDE_TYPE_PHONE = "phoneUsage"
        const val GUIDE_TYPE_EMOTION = "emotion"
        const val GUIDE_TYPE_GETUP = "getUp"
        const val GUIDE_TYPE_NAP = "nap"
    }
}
