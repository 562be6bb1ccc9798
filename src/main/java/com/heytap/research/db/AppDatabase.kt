package com.heytap.research.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.collect.dao.AvatarFetchRecordDao
import app.collect.dao.BpDataDao
import app.collect.dao.CollectPhoneInfoDao
import app.collect.dao.CollectWearDeviceInfoDao
import app.collect.dao.DayImprovementDao
import app.collect.dao.PwvDataDetailDao
import app.collect.dao.PwvHistoryDao
import app.collect.dao.UserInfoDao
import com.heytap.research.db.entity.AvatarFetchRecordEntity
import com.heytap.research.db.entity.BpDataEntity
import com.heytap.research.db.entity.CollectPhoneInfoEntity
import com.heytap.research.db.entity.CollectWearDeviceInfoEntity
import com.heytap.research.db.entity.DayImprovementEntity
import com.heytap.research.db.entity.PwvDataDetail
import com.heytap.research.db.entity.PwvHistoryEntity
import com.heytap.research.db.entity.UserInfoEntity

/**
 * The app's Room database, schema version 10. Its implementation is the first commit's
 * [AppDatabase_Impl], which Room.databaseBuilder loads by name. This file is Kotlin, so the Room
 * annotation processor (javac only here) does not see it and generates no second AppDatabase_Impl.
 */
@Database(
    entities = [PwvHistoryEntity::class, PwvDataDetail::class, UserInfoEntity::class, BpDataEntity::class,
        CollectPhoneInfoEntity::class, CollectWearDeviceInfoEntity::class, DayImprovementEntity::class,
        AvatarFetchRecordEntity::class],
    version = 10,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun pwvHistoryDao(): PwvHistoryDao
    abstract fun pwvDataDetailDao(): PwvDataDetailDao
    abstract fun userInfoDao(): UserInfoDao
    abstract fun bpDataDao(): BpDataDao
    abstract fun collectPhoneInfoDao(): CollectPhoneInfoDao
    abstract fun collectWearDeviceInfoDao(): CollectWearDeviceInfoDao
    abstract fun dayImprovementDao(): DayImprovementDao
    abstract fun avatarFetchRecordDao(): AvatarFetchRecordDao

    // Shorter names used by the db helpers
    fun pwvDetailDao(): PwvDataDetailDao = pwvDataDetailDao()
    fun phoneInfoDao(): CollectPhoneInfoDao = collectPhoneInfoDao()
    fun wearDeviceInfoDao(): CollectWearDeviceInfoDao = collectWearDeviceInfoDao()
}
