/*
 * Works out, for each app package, how long it was in the foreground between two timestamps, using
 * UsageStatsManager events. queryUsageEventsByPackage keeps only foreground and background events
 * and groups them by package. It also merges runs of consecutive pause and stop events.
 * getUsageList sorts each group by time and sums the intervals from a foreground event to the next
 * background event. Time before the first event and after the last event is counted up to the
 * window edges.
 */
package com.heytap.research.common.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.util.ArrayMap
import com.heytap.research.base.BaseApplication
import com.heytap.research.common.bean.PhoneUsageBean
import com.heytap.research.common.bean.UsageEvent

object UsageStatsUtils {
    private val TIMESTAMP_COMPARATOR =
        Comparator { o1: UsageEvent, o2: UsageEvent -> compareByTimestamp(o1, o2) }

    /**
     * Nulls sort first. Timestamps are compared by the sign of their difference, not by returning
     * the difference, which would not fit an Int.
     */
    private fun compareByTimestamp(o1: UsageEvent?, o2: UsageEvent?): Int {
        if (o1 == null) {
            return -1
        }
        if (o2 == null) {
            return 1
        }
        val ret = o1.timestamp - o2.timestamp
        if (ret > 0) {
            return 1
        }
        if (ret < 0) {
            return -1
        }
        return 0
    }

    @JvmStatic
    fun getUsageList(startTime: Long, currentTime: Long): List<PhoneUsageBean> {
        val packageEventMap = queryUsageEventsByPackage(startTime, currentTime)
        val usageList: MutableList<PhoneUsageBean> = ArrayList()
        // Events are sorted within each package first, because the duration pass below assumes
        // chronological order.
        for (usageEvents in packageEventMap.values) {
            if (!usageEvents.isNullOrEmpty()) {
                usageEvents.sortWith(TIMESTAMP_COMPARATOR)
            }
        }

        for (pkgName in packageEventMap.keys) {
            val usageEvents = packageEventMap[pkgName]!!
            // Every package with events gets a bean, even when its summed duration is 0.
            val bean = PhoneUsageBean(pkgName, 0, 0)

            val focusEventSize: Int
            var lastEvent: UsageEvent? = null
            focusEventSize = usageEvents.size
            // 遍历使用事件，对重叠部分的时间进行处理
            for (i in 0 until focusEventSize) {
                val currentEvent = usageEvents[i]
                if (isInRange(currentEvent, startTime, currentTime)) {
                    // 处理第一个使用事件可能是 停止或者打断的情况
                    if (i == 0 &&
                        (currentEvent.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND || currentEvent.eventType == UsageEvents.Event.ACTIVITY_STOPPED ||
                                currentEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED)
                    ) {
                        // continue skips the foreground-pair check, but lastEvent is still set to
                        // this event below.
                        bean.duration += currentEvent.timestamp - startTime
                        continue
                    }

                    // 处理最后一个使用事件仍在前台的情况
                    if (i == usageEvents.size - 1 &&
                        currentEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED
                    ) {
                        bean.duration += currentTime - currentEvent.timestamp
                    }
                    // A resume at 100 followed by a pause at 160 adds 60. Events out of range are
                    // not counted, but they still become lastEvent.
                    if (isForegroundTransition(lastEvent, currentEvent)) {
                        bean.duration += currentEvent.timestamp - lastEvent!!.timestamp
                    }

                }
                lastEvent = currentEvent
            }
            usageList.add(bean)
        }
        return usageList
    }

    private fun queryUsageEventsByPackage(
        startTime: Long,
        currentTime: Long
    ): ArrayMap<String, ArrayList<UsageEvent>> {
        val packageEventMap = ArrayMap<String, ArrayList<UsageEvent>>()
        val usageStatsManager =
            BaseApplication.getInstance().applicationContext
                .getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val usageEvents = usageStatsManager.queryEvents(startTime, currentTime)
        // One Event object is reused for every getNextEvent call, so its fields are copied into a
        // new UsageEvent before the next read.
        val event = UsageEvents.Event()
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            // Events from the package "com.android.launcher" are dropped entirely.
            if (event.packageName == "com.android.launcher") {
                continue
            }
            // From Android Q on, the activity resumed, paused and stopped events are used. Before
            // Q, only move-to-foreground and move-to-background are kept. All other event types
            // are skipped.
            val eventType: Int =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (event.eventType != UsageEvents.Event.ACTIVITY_RESUMED &&
                        event.eventType != UsageEvents.Event.ACTIVITY_STOPPED &&
                        event.eventType != UsageEvents.Event.ACTIVITY_PAUSED
                    ) {
                        continue
                    }
                    event.eventType
                } else {
                    if (event.eventType != UsageEvents.Event.MOVE_TO_FOREGROUND &&
                        event.eventType != UsageEvents.Event.MOVE_TO_BACKGROUND
                    ) {
                        continue
                    }
                    event.eventType
                }
            val currentEvent = UsageEvent(event.packageName, eventType, event.timeStamp)
            var usageEventList = packageEventMap[event.packageName]
            if (usageEventList == null) {
                usageEventList = ArrayList()
                packageEventMap[event.packageName] = usageEventList
            }
            // A pause or stop directly after another pause or stop is folded into the previous
            // entry, which takes the later type and time. So pause at 100 and then stop at 120
            // become one stop at 120, and the background moment is the last one.
            if (usageEventList.isNotEmpty() && isMergeableEvent(
                    usageEventList[usageEventList.size - 1],
                    currentEvent
                )
            ) {
                usageEventList[usageEventList.size - 1].eventType = eventType
                usageEventList[usageEventList.size - 1].timestamp = event.timeStamp
                continue
            }
            usageEventList.add(currentEvent)
        }
        return packageEventMap
    }

    private fun isInRange(event: UsageEvent?, startTime: Long, endTime: Long): Boolean {
        // Both ends of the range are inclusive.
        return event != null && event.timestamp in LongRange(startTime, endTime)
    }

    /**
     * A counted foreground interval needs a foreground event followed directly by a background
     * event. The event types differ before and after Q, as in the filter above.
     */
    private fun isForegroundTransition(lastEvent: UsageEvent?, currentEvent: UsageEvent?): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            lastEvent != null && lastEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND && currentEvent != null && currentEvent.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND
        } else {
            lastEvent != null && lastEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED &&
                    (currentEvent != null && currentEvent.eventType == UsageEvents.Event.ACTIVITY_STOPPED
                            || currentEvent != null && currentEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED)
        }
    }

    /**
     * Merging happens only from Q on. Before Q, consecutive background events are kept as separate
     * entries.
     */
    private fun isMergeableEvent(lastEvent: UsageEvent?, currentEvent: UsageEvent?): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                (lastEvent != null && lastEvent.eventType == UsageEvents.Event.ACTIVITY_STOPPED ||
                        lastEvent != null && lastEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) &&
                (currentEvent != null && currentEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED ||
                        currentEvent != null && currentEvent.eventType == UsageEvents.Event.ACTIVITY_STOPPED)
    }
}
