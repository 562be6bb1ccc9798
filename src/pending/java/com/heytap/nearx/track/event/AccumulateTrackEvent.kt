/*
 * Merges repeated events into counted records per module before handing them to the record
 * manager. Each commit goes to the module's cache entity, which runs its work as tasks on its own
 * queue: an event whose id, name and data text match one already held only raises that one's
 * count, otherwise it is stored with count 1 and the dispatcher's timestamp. After each put, a
 * flush is queued when the held-event counter equals the cloud count threshold or the cloud time
 * interval has passed, and app life changes flush every module.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.oplus.ocs.talvetor.core.AppLifeListener
import com.oplus.ocs.talvetor.core.ITrackEvent
import com.oplus.ocs.talvetor.core.TaskDispatcher
import com.oplus.ocs.talvetor.core.TaskQueue
import com.oplus.ocs.talvetor.core.TrackFieldsHolder
import com.oplus.ocs.talvetor.core.TrackRecord
import com.oplus.ocs.talvetor.core.hashKey
import com.oplus.ocs.talvetor.core.toJsonString
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

open class AccumulateTrackEvent<T : ITrackEvent>(
    private val eventName: String,
    private val eventId: String
) : ITrackEvent {

    companion object CacheHelper {
        private val moduleAccumulateCache = ConcurrentHashMap<Long, CacheAccumulateEntity>()

        /**
         * Runs once, when the companion is first used, so a single listener serves all modules.
         */
        init {
            // Flush every module's accumulated events on app life events
            AppLifeManager.getInstance().addListener(object : AppLifeListener {
                override fun onAppLifeChanged() {
                    flushAll()
                }
            })
        }

        @Synchronized
        private fun createEntity(context: TrackContext): CacheAccumulateEntity {
            val moduleId = context.moduleId
            // Checked again under the lock so two threads racing past getEntity still share one
            // entity.
            if (moduleAccumulateCache[moduleId] == null) {
                moduleAccumulateCache.putIfAbsent(moduleId, CacheAccumulateEntity(
                        context))
            }
            return moduleAccumulateCache[moduleId]!!
        }

        private fun getEntity(context: TrackContext): CacheAccumulateEntity {
            // Lock-free read for the common case; createEntity is only entered when the module has
            // no entity yet.
            return moduleAccumulateCache[context.moduleId] ?: createEntity(
                    context)
        }

        @JvmStatic
        fun flushAll() {
            for (entity in moduleAccumulateCache.values) {
                entity.flush()
            }
        }
    }

    override fun commit(context: TrackContext) {
        // The cast lets events of any T share one map per module.
        CacheHelper.getEntity(context).putEvent(this as AccumulateTrackEvent<ITrackEvent>)
    }

    private var count: Long = 0
    private var timestamp: Long = 0
    private lateinit var data: JSONObject


    /**
     * 设置自定义属性
     */
    override fun add(key: String, value: Any?): T {
        data.put(key, value)
        return this as T
    }

    /**
     * 字段注解属性收集
     */
    override fun addFields(target: TrackFieldsHolder): T {
        TrackParseUtil.fillAnnotatedFields(target, data)
        return this as T
    }

    fun incrementCount(): Long {
        return ++count
    }

    fun toTrackRecord(): TrackRecord{
        return TrackRecord(
                eventId,
                eventName,
                timestamp,
                data.toJsonString(),
                count)
    }

    fun getKey(): String{
        // Example: two commits with the same id and name whose data serialize to the same text
        // give one key, so the second only bumps the first's count to 2.
        return (eventId + eventName + data).hashKey()
    }

    fun initialize(timestamp: Long): AccumulateTrackEvent<ITrackEvent>{
        this.apply {
            count=1
            this.timestamp=timestamp
        }
        return this as AccumulateTrackEvent<ITrackEvent>
    }

    private class CacheAccumulateEntity(val trackContext: TrackContext){

        private val taskQueue = TaskQueue()

        private val eventCount = AtomicInteger()

        private val events = LinkedHashMap<String, AccumulateTrackEvent<ITrackEvent>>()


        private var lastFlushTime = System.currentTimeMillis()
        private fun checkFlushRule(): Boolean {
            val cloudConfig = SDKConfigService.getInstance()
            var ruleCount = false
            // The counter goes back to 0 only here, when it equals the threshold exactly; a
            // time-triggered flush leaves it unchanged.
            if (eventCount.compareAndSet(cloudConfig.accumulateIntervalCount, 0)) {
                ruleCount = true
            }
            var ruleTime = false
            if (abs(System.currentTimeMillis() - lastFlushTime) >= cloudConfig.accumulateIntervalTime) {
                ruleTime = true
            }
            val checkRule = ruleCount || ruleTime
            return checkRule
        }

        private fun drainEvents(): List<TrackRecord>?{
            val data = events.values
            // Returns records in insertion order, and null when nothing is held, so an empty flush
            // tracks nothing.
            if (!data.isEmpty()) {
                val list = ArrayList<TrackRecord>()
                data.forEach {
                    val record = it.toTrackRecord()
                    list.add(record)
                }
                events.clear()
                return list
            }
            return null
        }


        fun putEvent(trackEvent: AccumulateTrackEvent<ITrackEvent>) {

            taskQueue.enqueue(object: TaskQueue.Task() {
                override fun run() {
                    TaskDispatcher.executeWithTime { timeStamp ->
                        val key = trackEvent.getKey();
                        var oldEvent = events[key]
                        if (oldEvent != null) {
                            // The committed object is dropped; only the held one's count grows,
                            // and it keeps its first timestamp.
                            oldEvent.incrementCount()
                        } else {
                            events[key]=trackEvent.initialize(timeStamp)
                        }
                        eventCount.addAndGet(1)
                        if (checkFlushRule()) {
                            // flush only enqueues a task behind this one on the same queue rather
                            // than draining here.
                            flush()
                        }
                        finish()
                    }
                }
            })
        }

        fun flush() {
            taskQueue.enqueue(object : TaskQueue.Task() {
                override fun run() {
                    drainEvents()?.let {
                        TrackRecordManager.trackList(trackContext, it)
                    }
                    // Updated even when nothing was drained, which restarts the time rule.
                    lastFlushTime = System.currentTimeMillis()
                    finish()
                }
            })
        }

    }

    init {
        // Every event starts with an empty data object that add and addFields fill.
        data = JSONObject()
    }

}
