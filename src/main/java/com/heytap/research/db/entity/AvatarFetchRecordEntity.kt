/*
 * Room row recording one avatar fetch for an account, keyed by ssoid plus fetch_time; Parcelize
 * lets it pass through Bundles.
 */
package com.heytap.research.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
@Entity(tableName = "avatar_fetch_record", primaryKeys = ["ssoid", "fetch_time"])
data class AvatarFetchRecordEntity(
    @ColumnInfo(name = "ssoid") var ssoid: String = "", // 用户账号信息
    @ColumnInfo(name = "fetch_time") var fetchTime: Long = 0L, // 拉取时间
) : Parcelable
