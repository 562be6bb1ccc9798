/*
 * Holds one day's record: an overall percent and marks, optional sub-records for sport, activity,
 * sleep, HRV and blood-pressure measurements, and device details with a time and version. Every
 * property is mutable and has a default, so an instance can be created empty and filled in later,
 * and any sub-record can stay null.
 */
package com.heytap.research.sollelor.bean

import com.heytap.research.base.utils.StringUtils

data class DayImprovement(
    var date: String? = null,
    var percent: Int = 0,
    var marks: List<Int>? = null,
    var sport: Sport? = null,
    var activity: Activity? = null,
    var sleep: Sleep? = null,
    var hrv: Hrv? = null,
    var bpMeasure: BloodPressureMeasure? = null,
    var deviceModel: String? = null,
    var deviceFirmware: String? = null,
    var deviceId: String? = null,
    var time: Long = 0L,
    var version: Int = 0
) {

    /**
     * Overridden so that the printed form leaves out deviceId while every other property still
     * appears; nested records print through their own toString.
     */
    override fun toString(): String {
        return "DayImprovement(date=$date, percent=$percent, marks=$marks, sport=$sport, activity=$activity, " +
                "sleep=$sleep, hrv=$hrv, bpMeasure=$bpMeasure, deviceModel=$deviceModel, " +
                "deviceFirmware=$deviceFirmware, time=$time, version=$version)"
    }

    data class Sport(
        var percent: Int = 0,
        var shownMinute: Int = 0,
        var mediumMinute: Int = 0,
        var highMinute: Int = 0,
        var count: Int = 0,
        var totalMinute: Int = 0,
        var types: List<Int>? = null,
        var reserveHr: Int = 0, //储备心率
        var restingHr: Int = 0, //静息心率
        var skipReason: Int = 0
    )

    data class Activity(
        var percent: Int = 0,
        var count: Int = 0
    )

    /**
     * Every field defaults to zero, so an unset snoringRisk reads as 0 rather than as any named
     * risk level.
     */
    data class Sleep(
        var percent: Int = 0,
        var totalMinute: Int = 0,
        var snoringRisk: Int = 0, // 息干扰风险

    )

    data class Hrv(
        var percent: Int = 0,
        var average: Int = 0
    )

    /**
     * The record list defaults to null; nothing here tells a null list apart from an empty one.
     */
    data class BloodPressureMeasure(
        var percent: Int = 0,
        var record: List<BpMeasureRecord>? = null,
    )

    data class BpMeasureRecord(
        var measureTime: Long = 0L,
        var deviceUniqueId: String? = null,
        var systolic: Int = 0,        //收缩压
        var diastolic: Int = 0,        //舒张压
    ) {
        /**
         * Passes deviceUniqueId through StringUtils.maskHalf instead of printing it directly, and
         * a null id is handed over as is.
         */
        override fun toString(): String {
            return "BpMeasureRecord(measureTime=$measureTime, deviceUniqueId=${StringUtils.maskHalf(deviceUniqueId)}, systolic=$systolic, diastolic=$diastolic)"
        }
    }

    /**
     * Plain Int codes; nothing in this class checks that any field actually holds one of these
     * values.
     */
    companion object {
        const val SNORING_RISK_LOW = 1
        const val SNORING_RISK_MIDDLE = 2
        const val SNORING_RISK_HIGH = 3
        const val STATUS_MARKS_SMOKING = 1 //吸烟
        const val STATUS_MARKS_DRINKING = 2 //饮酒

        const val TYPE_SPORT = 1 //运动
        const val TYPE_ACTIVITY = 2 //活动
        const val TYPE_SLEEP = 3 //睡眠
        const val TYPE_HRV = 4 //hrv
        const val TYPE_BP_MEASURE = 5 //血压测量
    }
}
