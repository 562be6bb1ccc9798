package com.heytap.research.sleep.bean

/**
 * 夜间睡眠血氧数据
 */
data class SleepNightBloodOxygenBean(
    var fallAsleepTime: Long,
    var sleepOutTime: Long,
    var maxBloodOxygen: Int,
    var minBloodOxygen: Int,
    var avgBloodOxygen: Int,
    var averageRestingHeartRate: Int,
    var bloodOxygenHourStaticList: List<ChildSleepNightBloodOxygen>?
) {
    /**
     * 夜间睡眠血氧bean
     */
    data class ChildSleepNightBloodOxygen(
        var startTimestamp: Long,
        var endTimestamp: Long,
        var maxBloodOxygen: Int,
        var minBloodOxygen: Int,
        var avgBloodOxygen: Int
    )
}
