package com.heytap.research.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One collected item of phone information (model, OS version, an id, or a feedback/log/statistics
 * event) with the time it was collected. Table collect_phone_info (schema version 7 on).
 */
@Entity(tableName = "collect_phone_info")
data class CollectPhoneInfoEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long = 0L,
    @ColumnInfo(name = "name") var perName: String = "",
    @ColumnInfo(name = "content") var perContent: String = "",
    @ColumnInfo(name = "collect_time") var collectTime: Long = 0L
)
