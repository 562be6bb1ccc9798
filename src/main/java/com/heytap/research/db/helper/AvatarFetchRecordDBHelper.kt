/*
 * Counts and records avatar fetches for each ssoid in the app's Room database through a lazily
 * created singleton. Both methods are synchronized on that instance, so a count and an insert
 * never run at the same time through it. Each method catches any exception and logs it, so a
 * failing database yields a count of 0 or a dropped record rather than a crash.
 */
package com.heytap.research.db.helper

import com.heytap.research.base.utils.LogUtils
import com.heytap.research.db.AppDatabase
import com.heytap.research.db.DBHelper
import com.heytap.research.db.entity.AvatarFetchRecordEntity

/**
 * 头像拉取记录数据库工具类
 */
class AvatarFetchRecordDBHelper private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.PUBLICATION) {
            AvatarFetchRecordDBHelper()
        }
    }

    private val TAG = "AvatarFetchRecordDBHelper"

    private val database: AppDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DBHelper.getInstance().getDatabase()
    }

    /**
     * 获取过去 [days] 天内的拉取次数
     */
    @Synchronized
    fun getFetchCount(ssoid: String, days: Long): Int {
        return try {
            // Converts days to milliseconds and looks back from now; for example, days = 7 gives a
            // window starting 604,800,000 ms earlier.
            val fromTime = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000
            val count = database.avatarFetchRecordDao().getAvatarFetchCount(ssoid, fromTime)
            count
        } catch (e: Exception) {
            LogUtils.logErrorWithTag(TAG, "getAvatarFetchCount exception = ${e.message}")
            0
        }
    }

    /**
     * 记录一次拉取
     */
    @Synchronized
    fun recordFetch(ssoid: String) {
        try {
            val record = AvatarFetchRecordEntity(
                ssoid = ssoid,
                fetchTime = System.currentTimeMillis()
            )
            database.avatarFetchRecordDao().insert(record)
        } catch (e: Exception) {
            LogUtils.logErrorWithTag(TAG, "recordAvatarFetch exception = ${e.message}")
        }
    }
}
