package com.heytap.research.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One bound wearable device as collected at one time. Table collect_wear_device_info, keyed by
 * (mac, collect_time).
 */
@Entity(tableName = "collect_wear_device_info", primaryKeys = ["mac", "collect_time"])
data class CollectWearDeviceInfoEntity(
    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "model") var model: String? = null,
    @ColumnInfo(name = "connectState") var connectState: Int = 0,
    @ColumnInfo(name = "osVersion") var osVersion: String? = null,
    @ColumnInfo(name = "mac") var mac: String = "",
    @ColumnInfo(name = "sn") var sn: String? = null,
    @ColumnInfo(name = "collect_time") var collectTime: Long = 0L
)
