/*
 * Pairs an integer status code with advice text.
 */
package com.heytap.research.lifestyle.bean

data class SleepSnoreRiskBean(
    var status :Int,
    var advice:String
){
    companion object{
        /**
         * Marks missing data and sits apart from the graded levels 0 through 3.
         */
        const val STATUS_NO_DATA = -1
        const val STATUS_NORMAL = 0
        const val STATUS_LOW_RISK = 1
        const val STATUS_MEDIUM_RISK = 2
        const val STATUS_HIGHT_RISK = 3
    }
}
