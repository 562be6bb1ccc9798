/*
 * Queues upload tasks per tracking module in four priority tiers. Callers go through the companion
 * to the shared instance, which resets each module's counters and then queues a realtime, core,
 * sub-core and not-core task per module, in that order. Each task lands in the matching TaskQueue
 * of a ModuleQueues that is created on first use and kept in a shared concurrent map. App life
 * changes trigger uploads only after startLifeListener is called.
 */
package com.heytap.nearx.track.internal.upload

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.upload.task.NotCoreUploadTask
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import com.oplus.ocs.talvetor.core.AppLifeListener
import com.oplus.ocs.talvetor.core.CoreUploadTask
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.RealtimeUploadTask
import com.oplus.ocs.talvetor.core.SubCoreUploadTask
import com.oplus.ocs.talvetor.core.TaskQueue
import java.util.concurrent.ConcurrentHashMap

class TrackUploadManager private constructor() {

  companion object {

    val instance = TrackUploadManager()

    /**
     * Shared by all callers and keyed by module id; entries are only ever added here, so a
     * module's queues persist once created.
     */
    private val moduleQueues = ConcurrentHashMap<Long, ModuleQueues>()

    fun startLifeListener() {
      instance.registerAppLifeListener()
    }

    /**
     * 添加任务至队列中
     *
     * @param task 任务体
     */
    private fun <T>
       /**
        * Routing compares the exact runtime class, so a subclass of one of the four task types
        * matches no branch and throws IllegalArgumentException.
        */
       addTask(task: T) where T : BaseUploadTask<*> {
      val moduleTaskQueues = getModuleQueues(task.moduleId)
      when (task.javaClass) {
        RealtimeUploadTask::class.java -> moduleTaskQueues.realtimeQueue
        CoreUploadTask::class.java -> moduleTaskQueues.coreQueue
        SubCoreUploadTask::class.java -> moduleTaskQueues.subCoreQueue
        NotCoreUploadTask::class.java -> moduleTaskQueues.notCoreQueue
        else -> throw IllegalArgumentException(
          "Not exists the task of ${task::class.java.name}"
        )
      }.add(task)
    }

    /**
     * Synchronized so two threads creating queues for the same id cannot each install their own;
     * putIfAbsent keeps the first, so the non-null assertion holds.
     */
    @Synchronized
    private fun getOrCreateModuleQueues(moduleId: Long): ModuleQueues {
      if (moduleQueues[moduleId] == null) {
        moduleQueues.putIfAbsent(moduleId, ModuleQueues())
      }
      return moduleQueues[moduleId]!!
    }

    /**
     * Takes the lock only when the id has no queues yet; later lookups read the concurrent map
     * directly.
     */
    private fun getModuleQueues(moduleId: Long): ModuleQueues {
      return moduleQueues[moduleId] ?: getOrCreateModuleQueues(moduleId)
    }

    fun uploadModules(moduleIds: Iterable<Long>) {
      instance.dispatchAllUploadTasks(moduleIds)
    }

    fun uploadRealtimeModules(moduleIds: Iterable<Long>) {
      instance.enqueueRealtimeUpload(moduleIds)
    }
  }

  class ModuleQueues {
    val realtimeQueue = TaskQueue()
    val coreQueue = TaskQueue()
    val subCoreQueue = TaskQueue()
    val notCoreQueue = TaskQueue()

  }

  private fun registerAppLifeListener() {
    // Every change dispatches uploads for all tracked modules, whatever kind of change it was.
    AppLifeManager.getInstance().addAppLifeListener(object : AppLifeListener {
      override fun onAppLifeChanged() {
        uploadAllModules()
      }
    })
  }

  private fun flushModules(moduleIds: Iterable<Long>) {
    for (moduleId in moduleIds.toList()) {
      TrackContext.get(moduleId).resetCounters()
    }
  }

  private fun uploadAllModules() {
    // A null module id list uploads nothing and resets no counters.
    ContextManager.getInstanceLazy().getTrackModuleIdList { list ->
      if (list != null) {
        dispatchAllUploadTasks(list)
      }
    }
  }

  /**
   * Counters are reset even when uploads are not allowed, because only the enqueue steps check
   * LogUtil.isUploadAllowed. With ids [1, 2] and uploads allowed, eight tasks are queued: realtime
   * for 1 and 2, then core, sub-core and not-core.
   */
  private fun dispatchAllUploadTasks(moduleIds: Iterable<Long>) {
    flushModules(moduleIds)
    enqueueRealtimeUpload(moduleIds)
    enqueueCoreUpload(moduleIds)
    enqueueSubCoreUpload(moduleIds)
    enqueueNotCoreUpload(moduleIds)
  }

  private fun enqueueCoreUpload(moduleIds: Iterable<Long>) {
    if (!LogUtil.isUploadAllowed()) {
      return
    }
    for (moduleId in moduleIds.toList()) {
      LogUtil.log("moduleId=[$moduleId], uploadModuleCore", "UploadTaskStart")
      addTask(CoreUploadTask(moduleId))
    }
  }

  private fun enqueueNotCoreUpload(moduleIds: Iterable<Long>) {
    if (!LogUtil.isUploadAllowed()) {
      return
    }
    for (moduleId in moduleIds.toList()) {
      LogUtil.log("moduleId=[$moduleId], uploadModuleNotCore", "UploadTaskStart")
      addTask(NotCoreUploadTask(moduleId))
    }
  }

  private fun enqueueRealtimeUpload(moduleIds: Iterable<Long>) {
    if (!LogUtil.isUploadAllowed()) {
      return
    }
    for (moduleId in moduleIds.toList()) {
      LogUtil.log("moduleId=[$moduleId], uploadModuleRealtime", "UploadTaskStart")
      addTask(RealtimeUploadTask(moduleId))
    }
  }

  private fun enqueueSubCoreUpload(moduleIds: Iterable<Long>) {
    if (!LogUtil.isUploadAllowed()) {
      return
    }
    for (moduleId in moduleIds.toList()) {
      LogUtil.log("moduleId=[$moduleId], uploadModuleSubCore", "UploadTaskStart")
      addTask(SubCoreUploadTask(moduleId))
    }
  }

}
