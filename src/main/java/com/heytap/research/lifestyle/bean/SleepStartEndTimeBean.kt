package com.heytap.research.lifestyle.bean

/**
 * @ClassName com.heytap.research.lifestyle.bean.SleepStartEndTimeBean
 * @Description 起床、入睡时间bean
 */
data class SleepStartEndTimeBean(
        var fallAsleep:Long,
        var sleepOut:Long
)
