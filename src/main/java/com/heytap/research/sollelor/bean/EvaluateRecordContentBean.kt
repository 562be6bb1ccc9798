/*
 * Pairs a month string with a list of records. Both types use @Parcelize, so the nested tree can
 * be written to an Android Parcel, and every field is mutable with a null or zero default.
 */
package com.heytap.research.sollelor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * <p>
 * 绘制无袖带血压曲线所需数据
 * </p>
 *
 */
@Parcelize
data class EvaluateRecordContentBean(
        var month: String? = null,
        var records: List<Records>? = null
) : Parcelable {
    /**
     * Must also be Parcelable, because the outer class's generated parcel code writes each element
     * of records.
     */
    @Parcelize
    data class Records(
            var curve: List<Double>? = null,
            var curveState: List<Int>? = null,
            var curveFocusHourStarts: List<Int>? = null,
            var curveFocusHourEnds: List<Int>? = null,
            var dataEndTime: Long = 0,
            var dataStartTime: Long = 0,
            var deviceModel: String? = null,
            var deviceUniqueId: String? = null,
            var mcuEndTimeStamp: Long = 0,
            var recordId: Long = 0,
            var riskState: Int = 0
    ) : Parcelable

    companion object {
        /**
         * Values for Records.riskState; its default of 0 equals RISK_STATE_NO_RISK.
         */
        const val RISK_STATE_NO_RISK = 0
        const val RISK_STATE_RISKY = 1
    }
}
