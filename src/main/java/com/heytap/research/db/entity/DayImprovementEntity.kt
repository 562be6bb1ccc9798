/*
 * Defines a Room row holding one day's improvement percentages for one watch, keyed jointly by
 * date and device_id so each pair identifies at most one row. Parcelize lets the same object be
 * passed between Android components. The two status columns use the integer flags defined in the
 * companion object.
 */
package com.heytap.research.db.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * desc  日提升百分比记录表
 * <p>pk deviceId 和 date联合主键，确保每个设备每天唯一的记录</p>
 */
@Entity(
    tableName = "day_improvement",
    primaryKeys = ["date", "device_id"],
)
/**
 * Parcelize generates the Parcelable code from the constructor properties, so any column added to
 * the constructor is also written to the parcel.
 */
@Parcelize
data class DayImprovementEntity(
    @ColumnInfo(name = "date")
    var date: String = "",//日期

    @ColumnInfo(name = "percent")
    var percent: Int = 0, //总百分比

    @ColumnInfo(name = "marks")
    var marks: String? = null,

    @ColumnInfo(name = "sport")
    var sport: String? = null, //运动百分比

    @ColumnInfo(name = "activity")
    var activity: String? = null, //活动百分比

    @ColumnInfo(name = "sleep")
    var sleep: String? = null, //睡眠百分比

    @ColumnInfo(name = "hrv")
    var hrv: String? = null, //HRV百分比

    @ColumnInfo(name = "bp_measure")
    var bpMeasure: String? = null, //血压百分比

    @ColumnInfo(name = "device_model")
    var deviceModel: String? = null, //手表设备Model

    @ColumnInfo(name = "device_firmware")
    var deviceFirmware: String? = null, //手表设备固件

    @ColumnInfo(name = "device_id")
    var deviceId: String = "", //手表设备device_id字段

    @ColumnInfo(name = "version")
    var version: Int = 0, //设备的版本

    @ColumnInfo(name = "time")
    var time: Long = 0L, //手机的创建记录日期

    @ColumnInfo(name = "is_uploaded")
    var isUploaded: Int = UPLOAD_STATUS_NOT_UPLOADED, //是否上传给服务端

    @ColumnInfo(name = "task_started")
    var taskStarted: Int = TASK_NOT_STARTED //是否可以领取任务
) : Parcelable {
    /**
     * Flag values for isUploaded and taskStarted, stored as 0 or 1 in Int columns; a newly
     * constructed entity starts with both at 0.
     */
    companion object {
        const val TASK_STARTED = 1
        const val TASK_NOT_STARTED = 0
        const val UPLOAD_STATUS_NOT_UPLOADED = 0
        const val UPLOAD_STATUS_UPLOADED = 1
    }
}
