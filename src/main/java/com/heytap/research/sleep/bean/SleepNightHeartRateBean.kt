/*
 * Holds one night's heart-rate summary: the asleep-to-awake window, whole-night max, min and
 * average, an optional resting average, and an optional per-hour list of the same three figures.
 * Every field is var, so instances can be changed after creation.
 */
package com.heytap.research.sleep.bean

/**
 * 睡眠心率数据
 *
 */
data class SleepNightHeartRateBean(
        //入睡时间
        var fallAsleepTime: Long,
        //醒来时间
        var sleepOutTime: Long,
        //睡眠期间(入睡至醒)最大心率
        var maxHeartRate: Int,
        //睡眠期间(入睡至醒)最低心率
        var minHeartRate: Int,
        //睡眠期间(入睡至醒)平均心率
        var averageHeartRate: Int,
        //睡眠期间(入睡至醒)平均静息心率
        var averageRestingHeartRate: Int? = null,
        //小时统计-睡眠期间的心率(按时间排序)
        var heartRateHourStaticList: List<ChildSleepNightHeartRate>?) {
    /**
     * One hourly slice from startTimestamp to endTimestamp; the data class equality compares all
     * five fields.
     */
    data class ChildSleepNightHeartRate(
            //小时开始时间
            var startTimestamp: Long,
            //小时结束时间
            var endTimestamp: Long,
            //小时最大心率
            var maxHeartRate: Int,
            //小时最低心率
            var minHeartRate: Int,
            //小时平均心率
            var averageHeartRate: Int)
}
