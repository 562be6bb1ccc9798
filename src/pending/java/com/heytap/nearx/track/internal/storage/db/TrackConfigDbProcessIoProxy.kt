/*
 * Forwards config operations to another process through a ContentResolver and receives their
 * results back as content-change notifications. Each call stores its callback in a
 * CallbackInvokeManager and puts the returned id into ContentValues as callbackID. It then issues
 * update on a URI built from the config URI, a module id and an operation name.
 * ProcessChangeObserver is registered at construction for the config URI and its descendants. It
 * reads a callback id, a result type and encoded data from the changed URI's path, then queues a
 * task that looks up and removes the callback and delivers the decoded value.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.utils.ProcessUtil
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.CallbackInvokeManager
import com.oplus.ocs.talvetor.core.StringHelper
import com.oplus.ocs.talvetor.core.TaskQueue
import com.oplus.ocs.talvetor.core.TrackBeanConverter
import com.oplus.ocs.talvetor.core.TrackConfigDbIO
import com.oplus.ocs.talvetor.core.log

class TrackConfigDbProcessIoProxy : TrackConfigDbIO {

    /**
     * Set from each Set notification and extended by copy in insertOrUpdateModuleIdData; not
     * volatile.
     */
    private var moduleIds: HashSet<Long>? = null

    private val dispatcher = TaskQueue()

    private val callbackInvokeManager by lazy { CallbackInvokeManager() }

    private val contentResolver: ContentResolver = AppContextHolder.instance.getContext().contentResolver

    init {
        // observer is declared further down as lateinit and must be assigned here, before
        // registration. Its Handler uses the main looper, so onChange runs on the main thread.
        observer = ProcessChangeObserver(Handler(AppContextHolder.instance.getContext().mainLooper))
        // notifyForDescendants is true, so changes to deeper paths under the config URI also reach
        // onChange.
        contentResolver.registerContentObserver(
            Uri.parse(TrackProviderKey.instance.getConfigUri()),
            true, observer
        )
    }

    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) {
        val contentValues = ContentValues()
        // The callback is registered before the request goes out, so a reply can find it by id.
        // The literal moduleId fills the module segment of the URI.
        contentValues.put("callbackID", callbackInvokeManager.addCallback(callBack))
        updateConfigProvider("moduleId", "queryModuleIds", contentValues)
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, function: (() -> Unit)?) {
        val contentValues = TrackBeanConverter.instance.encodeConfig(config)
        // Unit callbacks are the kind that the observer's else branch invokes with no argument.
        contentValues.put("callbackID", callbackInvokeManager.addUnitCallback(function))
        updateConfigProvider(
            config.moduleId.toString(),
            "insertOrUpdateModuleConfig",
            contentValues
        )
    }

    override fun queryModuleConfig(id: Long, function: ((ModuleConfig?) -> Unit)?) {
        val contentValues = ContentValues()
        contentValues.put("callbackID", callbackInvokeManager.addCallback(function))
        updateConfigProvider(id.toString(), "queryModuleConfig", contentValues)
    }

    override fun insertOrUpdateModuleIdData(idData: ModuleIdData, function: (() -> Unit)?) {
        // The local cache is extended by copy before the request is sent; a null cache stays null.
        moduleIds = moduleIds?.let { HashSet(it).apply { add(idData.moduleId) } }
        val contentValues = TrackBeanConverter.instance.encodeIdData(idData)
        contentValues.put("callbackID", callbackInvokeManager.addUnitCallback(function))
        updateConfigProvider(
            idData.moduleId.toString(),
            "insertOrUpdateModuleIdData",
            contentValues
        )
    }

    private lateinit var observer: ProcessChangeObserver

    private inner class ProcessChangeObserver(handler: Handler?) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            "TrackDataDbIO  onChange  isMainProcess :${ProcessUtil.instance.isMainProcess()} and uri is $uri ".log(
                "ProcessData"
            )
            if (null != uri) {
                val pathSegments = uri.pathSegments
                // Segment 2 holds the callback id, 3 the result type, and 4 the encoded data. For
                // example, segments 5, Set and some data route a set to callback 5. A non-numeric
                // id or fewer than five segments throws here on the main thread, before any task
                // is queued.
                val callbackId = pathSegments[2].toInt()
                dispatcher.enqueue(object : TaskQueue.Task() {
                    override fun run() {
                        // Decoding happens inside the queued task rather than on the main thread
                        // in onChange.
                        val data = StringHelper.instance.decode(pathSegments[4])
                        when (pathSegments[3]) {
                            "Set" -> {
                                val set = TrackBeanConverter.instance.decodeIdSet(data)
                                moduleIds = set
                                // Query callbacks are looked up and then removed once delivered.
                                val callback = callbackInvokeManager.getCallback(callbackId)
                                callbackInvokeManager.removeCallback(callbackId)
                                // The callback doesn't run in this task; it is queued as a
                                // separate SetResultTask, which calls finish itself.
                                dispatcher.enqueue(SetResultTask(callback, set))
                                finish()
                            }
                            "ModuleConfig" -> {
                                // The literal string unknown means no config exists, and it is
                                // passed on as null.
                                val moduleData = if ("unknown" == data) {
                                    null
                                } else {
                                    TrackBeanConverter.instance.decodeConfig(data)
                                }
                                val callback = callbackInvokeManager.getCallback(callbackId)
                                callbackInvokeManager.removeCallback(callbackId)
                                dispatcher.enqueue(ConfigResultTask(callback, moduleData))
                                finish()
                            }
                            else -> {
                                // For any other result type, the callback returned by
                                // removeCallback is invoked directly with no argument inside this
                                // task.
                                val function = callbackInvokeManager.removeCallback(callbackId)
                                function?.invoke()
                                finish()
                            }
                        }
                    }
                })
            }
        }
    }

    private fun updateConfigProvider(moduleId: String, key: String, values: ContentValues) {
        // For example, module 12 with key queryModuleConfig gives the config URI followed by
        // /12/queryModuleConfig.
        val uriString = TrackProviderKey.instance.getConfigUri() + '/' + moduleId + '/' + key
        try {
            // A failing update is only logged: no exception reaches the caller, and the stored
            // callback entry is not removed here.
            contentResolver.update(Uri.parse(uriString), values, null, null)
        } catch (e: Exception) {
            ("invokeConfigProvider " + uriString + "  and  exception is " + Log.getStackTraceString(
                e
            )).log("ProcessData")
        }
    }

}
