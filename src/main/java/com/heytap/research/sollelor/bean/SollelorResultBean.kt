/*
 * Holds one result record in which only version, id and time must be given; every other field
 * defaults to null, so a caller can build a partial record and fill in the rest later through the
 * mutable properties.
 */
package com.heytap.research.sollelor.bean

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the
 * identifiers left out of toString, so changing any field after the object is stored in a
 * hash-based set or map changes its hash.
 */
data class SollelorResultBean(
    var version: Int,
    var id: String,
    var time: Long,
    var timezone: Float? = null,
    var userId: String? = null,
    var deviceModel: String? = null,
    var deviceFirmware: String? = null,
    var appVersion: String? = null,
    var deviceId: String? = null,
    var gender: String? = null,
    var birthday: String? = null,
    var heightCm: Int? = null,
    var weightG: Int? = null,
    var bloodPressureType: Int? = null,
    var quesNum: Int? = null,
    var questionIndex: List<Int>? = null,
    var questionAnswer: List<Int>? = null,
    var dataStartTime: Long? = null,
    var dataEndTime: Long? = null,
    var dataCount: Int? = null,
    var isRisk: Int? = null,
    var riskIndicator: Int? = null,
    var posRatio: Float? = null,
    var effectiveSampleNum: Int? = null,
    var hasResult: Int? = null,
    var effectiveDateTimes: List<String>? = null,
    var curve: List<Float>? = null,
    var curveStartDate: String? = null,
    var curveEndDate: String? = null,
    var curveFocusHourStarts: List<Int>? = null,
    var curveFocusHourEnds: List<Int>? = null,
    var curveState: List<Int>? = null,
    var focusEvents: List<Int>? = null,
    var focusEventHourPairs: List<Int>? = null,
) {
    // Leaves out identifiers such as id, userId and deviceId as well as the list fields.
    override fun toString(): String {
        // quesNum, curveStartDate and curveEndDate are also left out, and fields that are still
        // null print as the text "null".
        return "SollelorResultBean(version=$version, time=$time, timezone=$timezone, deviceModel=$deviceModel, " +
            "deviceFirmware=$deviceFirmware, appVersion=$appVersion, gender=$gender, birthday=$birthday, " +
            "heightCm=$heightCm, weightG=$weightG, bloodPressureType=$bloodPressureType, isRisk=$isRisk, " +
            "riskIndicator=$riskIndicator, posRatio=$posRatio, effectiveSampleNum=$effectiveSampleNum, " +
            "hasResult=$hasResult, dataStartTime=$dataStartTime, dataEndTime=$dataEndTime, dataCount=$dataCount)"
    }
}
