/*
 * Throttles two deletions on the tracking database. clearNotCoreData deletes non-core events for
 * one module at most once per two hours of time since boot. When it skips, it calls the callback
 * at once instead of after the delete. clearOverdueData runs at most once per seven days of
 * wall-clock time and stores the last check time in preferences, so the interval survives a
 * restart. It then deletes expired rows for each module id found in the database.
 */
package com.heytap.nearx.track.internal.common

import android.os.SystemClock
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.storage.SharePreHelper
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.oplus.ocs.talvetor.core.logDebug
import kotlin.math.abs

object OverdueDataHelper {

    private const val KEY_LAST_CHECK_OVERDUE_TIME = "last_check_overdue_time"

    /**
     * 每7天检测一次过期的埋点数据
     */
    private const val CHECK_OVERDUE_TIME = 7 * 24 * 60 * 60 * 1000L

    /**
     * Two hours in milliseconds, compared with elapsedRealtime, so changing the wall clock does
     * not affect it.
     */
    private const val CLEAR_TIME = 2 * 60 * 60 * 1000L

    /**
     * -1 means the value has not yet been read from preferences; the first clearOverdueData call
     * loads it.
     */
    private var lastOverdueCheckTime = -1L


    /**
     * Because this starts at 0, the first clear only happens once elapsedRealtime reaches two
     * hours since boot.
     */
    private var lastClearNotCoreTime = 0L

    /**
     * 清除非核心事件埋点数据
     */
    fun clearNotCoreData(moduleId: Long, callback: () -> Unit) {
        // 每2小时最多清除一次，未到时间则直接回调
        val now = SystemClock.elapsedRealtime()
        if (now - lastClearNotCoreTime >= CLEAR_TIME) {
            // The time is stamped before the asynchronous delete starts, so calls made while it
            // runs are skipped too.
            lastClearNotCoreTime = now
            val clearNotCoreTimeout = SDKConfigService.instance.getClearNotCoreTimeout()
            TrackDbManager.instance.forModule(moduleId).deleteNotCore(clearNotCoreTimeout) {
                logDebug("moduleId=[$moduleId], size=[$it]", "ClearNotCoreData")
                callback.invoke()
            }
        } else {
            callback.invoke()
        }
    }

    /**
     * 检测并清除过期数据
     */
    fun clearOverdueData() {
        if (lastOverdueCheckTime == -1L) {
            lastOverdueCheckTime = SharePreHelper.instance
                .getLong(KEY_LAST_CHECK_OVERDUE_TIME, 0L)
        }

        val now = System.currentTimeMillis()
        // With the stored default of 0, the first ever check runs. abs also skips the check while
        // a clock set back to before the stored time stays within seven days of it.
        if (abs(now - lastOverdueCheckTime) < CHECK_OVERDUE_TIME) {
            return
        }

        // The time is persisted before the module list is known, so a null list still counts as a
        // completed check.
        lastOverdueCheckTime = now
        SharePreHelper.instance.putLong(KEY_LAST_CHECK_OVERDUE_TIME, now)

        // This is a duration, not a date: for example, 30 days gives 2,592,000,000 ms.
        val expirationDate = SDKConfigService.instance.getExpirationDays() * (24 * 60 * 60 * 1000L)

        ContextManager.instance.getTrackModuleIdList { list ->
            list?.let {
                for (moduleId in list) {
                    TrackDbManager.instance.forModule(moduleId)
                        .deleteExpired(expirationDate) { size ->
                            logDebug("moduleId=[$moduleId], size=[$size]", "ClearData")
                        }
                }
            }
        }
    }
}
