/*
 * Room maps this class to one row of the pwv_measure_history table, one measurement per row.
 * Kotlin parcelize lets the same object be passed between Android components. Columns that declare
 * defaultValue carry it as the SQL DEFAULT in the generated table schema. The constructor defaults
 * only apply to objects built in Kotlin.
 */
package com.heytap.research.db.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from every primary-constructor property. The composite key
 * (time, ssoid) lets rows with equal times coexist when ssoid differs. A second row with the same
 * pair conflicts, and the DAO's conflict strategy decides the outcome.
 */
@Parcelize
@Entity(tableName = "pwv_measure_history", primaryKeys = ["time", "ssoid"])
data class PwvHistoryEntity(
    @ColumnInfo(name = "time")
    var time: Long = 0,
    @ColumnInfo(name = "ssoid")
    var ssoid: String = "",
    @ColumnInfo(name = "pwv_id")
    var pwvId: String? = null,
    @ColumnInfo(name = "pwv_speed")
    var pwvSpeed: Float = 0f,
    @ColumnInfo(name = "heart_rate")
    var heartRate: Int = 0,
    @ColumnInfo(name = "avg_heart_rate")
    var avgHeartRate: Int = 0,
    @ColumnInfo(name = "pat_mean")
    var patMean: Float = 0f,
    @ColumnInfo(name = "advice")
    var advice: String? = null,
    @ColumnInfo(name = "active_status")
    var activeStatus: String? = null,
    @ColumnInfo(name = "pwv_level")
    var pwvLevel: Int = 0,
    @ColumnInfo(name = "signal_quality")
    var signalQuality: Int = 0,
    @ColumnInfo(name = "duration")
    var duration: Int = 0,
    @ColumnInfo(name = "ecg_info")
    var ecgInfo: Int = 0,
    @ColumnInfo(name = "algo_info")
    var algoInfo: String? = null,
    @ColumnInfo(name = "hand")
    var hand: Int = 0,
    @ColumnInfo(name = "is_upload")
    var upload: Int = 0,
    @ColumnInfo(name = "gender", defaultValue = "0")
    var gender: Int =0,
    @ColumnInfo(name = "age", defaultValue = "0")
    var age: Int = 0,
    @ColumnInfo(name = "birthday", defaultValue = "")
    var birthday: String? = "",
    @ColumnInfo(name = "height", defaultValue = "0")
    var height: Int = 0,
    @ColumnInfo(name = "weight", defaultValue = "0")
    var weight: Int = 0,
    @ColumnInfo(name = "peerComparisonLevel", defaultValue = "0")
    var peerComparisonLevel: Int = 0,
    @ColumnInfo(name = "version", defaultValue = "0")
    var version: Int = 0,
    @ColumnInfo(name = "deviceModel")
    var deviceModel: String? = null,
    @ColumnInfo(name = "timeBeginLong", defaultValue = "0")
    var timeBeginLong: Long = 0,
    @ColumnInfo(name = "timeEndLong", defaultValue = "0")
    var timeEndLong: Long = 0,
    @ColumnInfo(name = "pwvDay", defaultValue = "0")
    var pwvDay: Float = 0f,
    @ColumnInfo(name = "pwvNight", defaultValue = "0")
    var pwvNight: Float = 0f,
    @ColumnInfo(name = "vascularAge", defaultValue = "0")
    var vascularAge: Int = 0,
    @ColumnInfo(name = "autoPwvInfo2")
    var autoPwvInfo2: String? = null,
    @ColumnInfo(name = "pwaLength", defaultValue = "0")
    var pwaLength: Int = 0,
    @ColumnInfo(name = "vascularRisk", defaultValue = "0")
    var vascularRisk: Int = 0,
    @ColumnInfo(name = "riskInfo", defaultValue = "0")
    var riskInfo: Int = 0,
    @ColumnInfo(name = "source", defaultValue = "0")
    var source: Int = 0,
    @ColumnInfo(name = "deviceId")
    var deviceId: String? = null
) : Parcelable {
    // Named values for the upload and hand fields. Room stores them as plain integers, so other
    // numbers are not rejected.
    companion object {
        /**
         * Equals the upload property's constructor default of 0, so a newly built entity starts in
         * this state.
         */
        const val UPLOAD_UNKNOWN = 0
        const val UPLOAD_SUCCESS = 1
        /**
         * The hand property defaults to 0, which matches neither HAND_LEFT nor HAND_RIGHT.
         */
        const val HAND_LEFT = 1
        const val HAND_RIGHT = 2
    }
}
