/*
 * Keeps module configs and module-id records in a local TapDatabase named track_db_common, version
 * 1, registered with ModuleConfig and ModuleIdData. Each public call except a cache hit enqueues a
 * task on one private TaskQueue, and the caller's callback is invoked from that task's work. A
 * volatile cached set of module ids lets queryModuleIds answer at once after a successful load.
 * insertOrUpdateModuleIdData extends that cache by copy, and leaves it null if it was never
 * loaded.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.DbConfig
import com.oplus.ocs.talvetor.core.DbQuery
import com.oplus.ocs.talvetor.core.TaskDispatcher
import com.oplus.ocs.talvetor.core.TaskQueue
import com.oplus.ocs.talvetor.core.TrackConfigDbIO

internal class TrackConfigDbMainIo : TrackConfigDbIO {

    /**
     * Null until a load yields a non-null result. It is volatile so that a set written by a task
     * is seen by callers on other threads. It is always replaced, never mutated in place.
     */
    @Volatile
    private var moduleIds: HashSet<Long>? = null

    private val dispatcher = TaskQueue()

    /**
     * Built on first use, which happens inside one of the queued tasks.
     */
    private val tapDatabase: TapDatabase by lazy {
        TapDatabase(
            AppContextHolder.instance.getContext(),
            DbConfig(
                "track_db_common",
                1,
                arrayOf(ModuleConfig::class.java, ModuleIdData::class.java)
            )
        )
    }

    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) {
        // Cache hit: the callback runs synchronously on the caller's thread and no task is queued.
        moduleIds?.let {
            callBack(it)
            return
        }
        dispatcher.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // Ids from the returned ModuleIdData rows are collected into a set, so duplicate
                // ids collapse. A null result from b stays null.
                val query = tapDatabase.b(
                    DbQuery(),
                    ModuleIdData::class.java
                )?.map {
                    it.moduleId
                }?.toSet()
                // Only a non-null result is cached, so after a null result the next call queues
                // another load.
                query?.let {
                    moduleIds = HashSet(it)
                }
                // The callback gets the set itself, possibly null, rather than the cached copy.
                callBack(query)

                // finish comes only after the callback has returned.
                finish()
            }
        })
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, function: (() -> Unit)?) {
        dispatcher.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // The selection matches on module_id, with the config's moduleId placed unquoted
                // into the SQL text.
                val query = tapDatabase.b(
                    DbQuery(selection = "module_id=${config.moduleId}"),
                    ModuleConfig::class.java
                )
                // A non-null result takes the update branch, which writes only url, head_property,
                // event_property and channel. Other columns of the existing row keep their values.
                if (query != null) {
                    //更新配置
                    val contentValues = ContentValues()
                    contentValues.put("url", config.url)
                    contentValues.put(
                        "head_property",
                        config.headProperty
                    )
                    contentValues.put(
                        "event_property",
                        config.eventProperty
                    )
                    contentValues.put(
                        "channel",
                        config.channel
                    )
                    // Uses the same module_id selection as the lookup, so it targets the rows that
                    // lookup matched.
                    tapDatabase.a(
                        contentValues,
                        "module_id=${config.moduleId}", config.javaClass
                    )
                } else {
                    //插入新数据
                    tapDatabase.d(
                        listOf(config),
                        ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT
                    )
                }
                // The optional completion callback runs after either branch and receives no result
                // value.
                function?.invoke()
                finish()
            }
        })
    }

    override fun queryModuleConfig(id: Long, callBack: ((ModuleConfig?) -> Unit)?) {
        dispatcher.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // With no callback there is no one to report to, so the lookup is skipped and the
                // task just finishes.
                callBack?.let { callBack ->
                    val query = tapDatabase.b(
                        DbQuery(selection = "module_id='$id'"),
                        ModuleConfig::class.java
                    )
                    // The first row wins when several rows share the id; a null or empty result
                    // gives null. For example, id 7 with no matching row yields callBack(null).
                    callBack(if (query?.isEmpty() == false) query!![0] else null)
                }
                finish()
            }
        })
    }

    override fun insertOrUpdateModuleIdData(idData: ModuleIdData, function: (() -> Unit)?) {
        dispatcher.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // The work runs inside TaskDispatcher's lambda, whose parameter serves as the
                // timestamp. An existing row gets it as update_time; a new record gets it as both
                // createTime and updateTime. finish is called inside that lambda.
                TaskDispatcher.instance.execute {
                    val query = tapDatabase.b(
                        DbQuery(selection = "module_id=${idData.moduleId}"),
                        ModuleIdData::class.java
                    )
                    if (query != null) {
                        //更新配置
                        val contentValues = ContentValues()
                        contentValues.put("update_time", it)
                        tapDatabase.a(contentValues, "module_id=${idData.moduleId}", idData.javaClass)
                    } else {
                        idData.createTime = it
                        idData.updateTime = idData.createTime
                        //插入新数据
                        tapDatabase.d(listOf(idData), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                    }
                    // Adds the id to a copy of the cached set; for example, cache {1,2} plus id 3
                    // becomes a new set {1,2,3}. If no set was loaded yet, the cache stays null
                    // and the next queryModuleIds queues a load.
                    moduleIds = moduleIds?.let { HashSet(it).apply { add(idData.moduleId) } }
                    function?.invoke()
                    finish()
                }
            }
        })
    }

    companion object
}
