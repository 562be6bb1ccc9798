/*
 * Carries two integer status codes together with the date string they belong to.
 */
package com.heytap.research.lifestyle.bean

data class SleepTargetBean(
         var sleepRateStatus :Int,
         var regularScheduleStatus:Int,
         var date :String
)
