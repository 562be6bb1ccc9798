/*
 * Room row for one blood pressure reading, keyed by time plus ssoid so that an account holds at
 * most one row per timestamp; Parcelize lets it pass through Bundles and Intents.
 */
package com.heytap.research.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
@Entity(tableName = "bp_collection_data", primaryKeys = ["time", "ssoid"])
data class BpDataEntity(
    @ColumnInfo(name = "time") var time: Long = 0L,
    @ColumnInfo(name = "ssoid") var ssoid: String = "", // 用户账号信息
    @ColumnInfo(name = "systolic") var systolic: Int = 0, // 收缩压
    @ColumnInfo(name = "diastolic") var diastolic: Int = 0, // 舒张压
    @ColumnInfo(name = "arrhythmiaFlg") var arrhythmiaFlg: Int = 0, // 心率失常标志位
    @ColumnInfo(name = "bmFlg") var bmFlg: Int = 0, // 运动干扰标志位
    @ColumnInfo(name = "cwsFlg") var cwsFlg: Int = 0, // 袖带过松标志位
    @ColumnInfo(name = "deviceCode") var deviceCode: String? = null, // 血压DeviceCode
    @ColumnInfo(name = "deviceSn") var deviceSn: String? = null, // 血压DeviceSN
    @ColumnInfo(name = "measureUser") var measureUser: Int = 0, // 使用者角色
    @ColumnInfo(name = "pulse") var pulse: Int = 0, // 脉率
    @ColumnInfo(name = "isValid") var valid: Int = 0, // 是否有效，0无效，1有效
    @ColumnInfo(name = "taskInstanceId") var taskInstanceId: Int = 0 // 任务批次id
) : Parcelable {
    /**
     * Values for the valid field, stored in isValid: INVALID and VALID match the 0 and 1 in its
     * column comment, and USELESS adds a third state, 2.
     */
    companion object {
        const val INVALID = 0
        const val VALID = 1
        const val USELESS = 2
    }
}
