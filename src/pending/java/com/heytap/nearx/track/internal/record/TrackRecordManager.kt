/*
 * Records tracking events for a module. Each event passes through two rule-service filters, is
 * turned into a storage bean chosen by its event level, and the batch is inserted into that
 * module's database. After the insert, the main process either uploads once the accumulated count
 * reaches its threshold or flushes only this module when the batch held realtime data. Other
 * processes instead pass the cached count and realtime flag to a content provider URI. Both
 * companion entry points feed one lazily created instance, and the filtering starts under the lock
 * obtained from NearxTrackHelper.
 */
package com.heytap.nearx.track.internal.record

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.cloudctrl.EventLevel
import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import com.heytap.nearx.track.internal.utils.ProcessUtil
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.NetworkUtil
import com.oplus.ocs.talvetor.core.TrackBean
import com.oplus.ocs.talvetor.core.TrackStorageBean

class TrackRecordManager private constructor() {

    /**
     * Taken from the application context; it is used only by updateRecord for the cross-process
     * notification.
     */
    private val contentResolver: ContentResolver = AppContextHolder.app.contentResolver

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
         * instance.
         */
        private val instance: TrackRecordManager by lazy { TrackRecordManager() }

        fun track(
                trackContext: TrackContext,
                trackBean: TrackBean
        ) {
            // Wraps the single bean in a one-element list so single events and batches share the
            // same path.
            instance.saveRecords(trackContext, mutableListOf(trackBean))
        }

        fun trackList(
                trackContext: TrackContext,
                trackBeanList: List<TrackBean>
        ) {
            instance.saveRecords(trackContext, trackBeanList)
        }
    }

    //作为数据库更新之前的临界区保护
    private fun saveRecords(context: TrackContext, list: List<TrackBean>) {
        synchronized(NearxTrackHelper.getLock()) {
            val moduleId = context.getModuleId()
            // The blacklist filter runs first, and its output becomes the input of the event-rule
            // filter; a null or empty result at either stage ends processing silently.
            context.getBlackEventRuleService().filterEvents(object : TimeoutObserver<List<TrackBean>?>(list) {
                override fun onDataReady(data: List<TrackBean>?) {
                    if (data.isNullOrEmpty()) return
            context.getEventRuleService().filterEvents(object : TimeoutObserver<List<TrackBean>?>(data) {
                override fun onDataReady(data: List<TrackBean>?) {
                    if (data.isNullOrEmpty()) return
                    // The config may be null; buildBean then leaves the extension field empty.
                    context.withConfig { config ->
                        try {
                            // Becomes true once any bean maps to TrackRealTimeBean, e.g. three
                            // events with one REALTIME_DATA give true.
                            var isContainRealtime = false
                            // 缓存入库
                            val trackData = data.map { notNullBean ->
                                buildBean(notNullBean, config, notNullBean.getEventLevel()).also {
                                    if (it is TrackRealTimeBean && !isContainRealtime) {
                                        isContainRealtime = true
                                    }
                                }
                            }.toList()
                            LogUtil.log("moduleId=[$moduleId], trackData=[$trackData], size=[${trackData.size}]", "TrackRecord")

                            // The callback receives the cached row count that drives the upload
                            // decision below.
                            TrackDbManager.instance.dao(moduleId).insertTrackData(trackData) { cachedTrackNum ->
                                if (ProcessUtil.isMainProcess2()) {
                                    //判断是否已经达到上传数量规定，如果达到则进行upload操作
                                    if (context.accumulateAndCheck(cachedTrackNum)) {
                                        // Overdue data is checked before the upload is started.
                                        OverdueDataHelper.checkOverdueData()
                                        context.upload()
                                    } else if (isContainRealtime) {
                                        LogUtil.log("moduleId=[$moduleId], realTimeData, upload soon", "RealTimeDataReceiver")
                                        TrackUploadManager.flushModules(listOf(moduleId))
                                    }
                                } else {
                                    // Outside the main process, the count and flag go to the
                                    // provider under the "startUpload" operation.
                                    val values = ContentValues().apply {
                                        put("TrackNum", cachedTrackNum)
                                        put("isContainRealtime", isContainRealtime)
                                    }
                                    updateRecord(moduleId.toString(), "startUpload", values)
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from mapping or insertion is only logged; the batch is
                            // not retried.
                            LogUtil.getLogger().d("TrackRecordManager", e.toString())
                        }
                    }
                }
            })
                }
            })
        }
    }

    private fun buildBean(trackBean: TrackBean, config: ModuleConfig?, eventLevel: EventLevel): TrackStorageBean {
        // The when is exhaustive over EventLevel, so each level picks exactly one bean type.
        val bean: TrackStorageBean = when (eventLevel) {
            EventLevel.REALTIME_DATA -> {
                TrackRealTimeBean()
            }
            EventLevel.CORE_DATA -> {
                TrackCoreAllNetBean()
            }
            EventLevel.SUB_CORE_DATA -> {
                TrackCoreWifiBean()
            }
            EventLevel.NO_CORE_DATA -> {
                TrackNotCoreBean()
            }
        }
        bean.eventType = trackBean.getEventType()
        bean.eventId = trackBean.getEventId()
        bean.eventTime = trackBean.getEventTime()
        bean.eventCount = trackBean.getEventCount()
        // Version and network type reflect the device at storage time, not when the event
        // occurred.
        bean.appVersion = PhoneMsgUtil.getVersionCode2().toString()
        bean.access = NetworkUtil.getNetType(AppContextHolder.app)
        bean.sequenceId = trackBean.getSequenceId()
        // Fresh rows start with zero upload attempts.
        bean.uploadTryCount = 0
        bean.sessionId = trackBean.getSessionId()
        bean.eventInfo = trackBean.getEventInfo()
        // eventExtField is never null: a null config or a null eventProperty both yield an empty
        // string.
        if (config != null) {
            bean.eventExtField = config.eventProperty ?: ""
        } else {
            bean.eventExtField = ""
        }
        return bean
    }

    private fun updateRecord(moduleId: String, operate: String, values: ContentValues) {
        // The path is the provider base, then the module id, then the operation, e.g. module 12
        // with "startUpload" gives base/12/startUpload.
        val tracksUri = Uri.parse("${TrackProviderKey.uri}/$moduleId/$operate")
        contentResolver.update(tracksUri, values, null, null)
    }

}
