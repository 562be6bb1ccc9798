/*
 * Keeps one TrackContext per module id, creating it when first requested. On creation it inserts
 * the id into the database, so that module-id queries, such as the overdue cleanup, include the
 * module.
 */
package com.heytap.nearx.track.internal.common.content

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import java.util.concurrent.ConcurrentHashMap

internal class ContextManager {

    private val contexts = ConcurrentHashMap<Long, TrackContext>()

    @Synchronized
    private fun createContext(moduleId: Long): TrackContext {
        // This rechecks under the lock because the lock-free read in getTrackContext can miss.
        // Without the recheck, two callers could both create a context and insert the id twice.
        if (contexts[moduleId] == null) {
            val context = TrackContext(moduleId)
            contexts.putIfAbsent(moduleId, context)
            TrackDbManager.instance.moduleIdDao().insert(ModuleIdData(moduleId = moduleId)) // 模块初始化时插入本地数据库
        }
        // The non-null assertion holds because the entry either already existed or was just added.
        return contexts[moduleId]!!
    }

    /**
     * 获取模块的TrackContext，不存在时创建
     */
    fun getTrackContext(moduleId: Long): TrackContext {
        return contexts[moduleId] ?: createContext(moduleId)
    }

    fun getTrackContextConfig(moduleId: Long, callback: (ModuleConfig) -> Unit) {
        val trackContext = getTrackContext(moduleId)
        trackContext.withConfig {
            callback.invoke(it)
        }
    }

    fun getTrackModuleIdList(callback: (Set<Long>?) -> Unit) {
        TrackDbManager.instance.moduleIdDao().queryModuleIds {
            callback.invoke(it)
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so only one instance is ever created.
         */
        val instance by lazy {
            ContextManager()
        }
    }
}
