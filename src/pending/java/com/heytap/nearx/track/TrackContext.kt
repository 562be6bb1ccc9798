/*
 * Keeps per-module tracking state: a count of events and the time of the last flush that together
 * decide when upload is due, lazily built rule services and a health checker, an exception
 * collector, and a cached module config. A caller feeds event counts into accumulateAndCheck and,
 * when it returns true, can call upload for this module; the counters have already been reset by
 * then. The config is filled either from the database through withConfig or directly through
 * updateConfig, and equality and hashing depend on moduleId alone.
 */
package com.heytap.nearx.track

import com.heytap.nearx.track.internal.cloudctrl.BlackEventRuleService
import com.heytap.nearx.track.internal.cloudctrl.EventRuleService
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.cloudctrl.VisualWhiteEventRuleService
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.ExceptionProcess
import com.oplus.ocs.talvetor.core.HealthChecker
import com.oplus.ocs.talvetor.core.TrackExceptionCollector
import com.oplus.ocs.talvetor.core.printLog
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

class TrackContext constructor(val moduleId: Long) {

    private val exceptionCollector: TrackExceptionCollector =
        TrackExceptionCollector.create(AppContextHolder.application, moduleId)

    private val eventCount = AtomicInteger()

    /**
     * Starts at construction time, so the time rule measures from creation until the first reset.
     */
    private val lastFlushTime = AtomicLong(System.currentTimeMillis())

    internal val eventRuleService by lazy {
        EventRuleService(moduleId)
    }

    internal val blackEventRuleService by lazy {
        BlackEventRuleService(moduleId)
    }

    internal val visualWhiteEventRuleService by lazy {
        VisualWhiteEventRuleService(moduleId)
    }

    internal val healthChecker: HealthChecker by lazy {
        HealthChecker(moduleId)
    }

    private var config: ModuleConfig? = null

    /**
     * 累积并校验是否刷新埋点
     * @param count : 本次参与累积的埋点数
     * @return 返回 true 则需要刷新，否则不需要
     */
    fun accumulateAndCheck(count: Int): Boolean {
        // Example: with uploadIntervalCount 100 and the counter at 98, a count of 3 gives 101, the
        // count rule holds, and the counter goes back to 0 before true is returned.
        val currentEventCount = eventCount.addAndGet(count)
        val currentTimeStamp = System.currentTimeMillis()
        val cloudConfig = SDKConfigService.getInstance()
        var ruleCount = false
        if (currentEventCount >= cloudConfig.uploadIntervalCount) {
            ruleCount = true
        }
        var ruleTime = false
        // abs makes a clock set backwards count by its distance too; the time rule needs strictly
        // more than uploadIntervalTime.
        if (abs(currentTimeStamp - (lastFlushTime.get())) > cloudConfig.uploadIntervalTime) {
            ruleTime = true
        }
        val checkRule = ruleCount || ruleTime
        if (checkRule) {
            "moduleId=[$moduleId], 满条数规则=[$ruleCount], 满时间规则=[$ruleTime]".printLog("TrackCount")
            resetCounters()
        }
        return checkRule
    }

    /**
     * 重置计数器及时间戳
     */
    fun resetCounters() {
        eventCount.set(0)
        lastFlushTime.set(System.currentTimeMillis())
    }

    fun setProcess(process: ExceptionProcess) {
        exceptionCollector.updateProcess(process)
    }

    fun getProcess(): ExceptionProcess? = exceptionCollector.collector?.process

    /**
     * 上传埋点
     */
    fun upload() {
        val uploadList = listOf(moduleId)
        TrackUploadManager.uploadModules(uploadList)
    }

    /**
     * Hands the module config to the callback, loading it from the database first when it is not cached;
     * the callback gets null when no config is stored.
     */
    fun withConfig(callback: (ModuleConfig?) -> Unit) {
        if (config == null) {
            // The loaded value goes through updateConfig with updateDb false, so it only fills an
            // empty cache and never replaces a config stored meanwhile; the callback then sees
            // whatever is cached, or null when nothing was stored.
            TrackDbManager.getInstance().moduleConfigDao.queryConfig(moduleId) {
                it?.let { updateConfig(it, false) }
                callback(config)
            }
        } else {
            callback(config)
        }
    }

    @Synchronized
    fun updateConfig(moduleConfig: ModuleConfig, updateDb: Boolean) {
        // true overwrites the cache and persists it; false only fills an empty cache.
        if (updateDb) {
            config = moduleConfig
            TrackDbManager.getInstance().moduleConfigDao.saveConfig(moduleConfig, null)
        } else if (config == null) {
            config = moduleConfig
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackContext

        if (moduleId != other.moduleId) return false

        return true
    }

    override fun hashCode(): Int {
        return moduleId.hashCode()
    }


    companion object TrackContextFactory{

        @JvmStatic
        fun getDefault():TrackContext?{
            val moduleId=TrackDefaults.moduleId
            // A module id of 0 means there is no default module, so null is returned instead of a
            // context.
            if(moduleId==0L){
                return null
            }else{
                return getOrCreate(moduleId)
            }
        }

        @JvmStatic
        fun getOrCreate(moduleId: Long): TrackContext {
            return ContextManager.instanceLazy.getTrackContext(moduleId)
        }
    }
}
