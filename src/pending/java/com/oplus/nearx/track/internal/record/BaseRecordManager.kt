/*
 * Records a tracked event. The public track call builds a TrackBean on one of two single-thread
 * executors. A private chain then filters the bean, encrypts it into a table-specific entity,
 * inserts it through the DAO, and reports the outcome to the caller's callback. The callback
 * result is -100 when the event is filtered, -200 when the insert fails, and 200 on success.
 * Subclasses supply the data type stamped on each bean.
 */
package com.oplus.nearx.track.internal.record

import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.balance.BalanceEvent
import com.oplus.nearx.track.internal.balance.TrackBalanceManager
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.ocs.talvetor.core.ad1
import com.oplus.ocs.talvetor.core.c
import com.oplus.ocs.talvetor.core.cl
import com.oplus.ocs.talvetor.core.encryptEventData
import com.oplus.ocs.talvetor.core.iu0
import com.oplus.ocs.talvetor.core.lh3
import com.oplus.ocs.talvetor.core.logger
import com.oplus.ocs.talvetor.core.oh3
import com.oplus.ocs.talvetor.core.vd1
import com.oplus.ocs.talvetor.core.vh3

import java.util.concurrent.Executors

import org.json.JSONObject

/**
 * appId scopes every log line, filter call and context lookup. trackEventDao receives the inserts,
 * and remoteConfigManager decides whether balance counts are updated.
 */
abstract class BaseRecordManager(
    private val appId: Long,
    private val trackEventDao: lh3,
    private val remoteConfigManager: ad1,
    private val trackBalanceManager: TrackBalanceManager
) {

    /**
     * A null return leaves the bean's own data_type unchanged.
     */
    abstract fun getDataType(): DataType?
    protected abstract fun flushAfterUpdateEventCacheStatus()
    /**
     * Each executor runs its events one at a time in submission order. A slow event on one
     * executor does not delay events on the other.
     */
    private val executorTrack = Executors.newSingleThreadExecutor()
    private val executorTrackRealTime = Executors.newSingleThreadExecutor()

    /**
     * 事件入库
     */
    private fun eventSaveToDb(
        dataBean: TrackBean,
        callback: (rowId: Int, uploadImmediately: Boolean, dataSaved: Boolean, result: Int) -> Unit
    ) {
        getDataType()?.let {
            dataBean.data_type = it.value()
        }
        val isRealTime = dataBean.is_realtime
        val uploadType = dataBean.upload_type
        // Read after the subclass type has been written above, so dataType and the stored entity
        // both carry the subclass value when one is given.
        val dataType = dataBean.data_type
        // If encryption yields null, the method returns without invoking the callback at all.
        eventEncrypt(dataBean)?.let {
            val rowId = trackEventDao.insertEvent(mutableListOf(it))
            // insertEvent gets a one-element list, and a return of -1 is the only value treated as
            // failure.
            val entityExist = rowId != -1
            //入库失败立即回调
            if (!entityExist) {
                logger.l("TrackRecord", "appId=[$appId], result=[success:false, msg:\"event save database failed\"], data=[$dataBean]")
                callback(rowId, isRealTime, entityExist, -200)
                return
            }
            // Events of the tech data type are saved but not counted in balance creation numbers.
            val isTechData = dataType == DataType.TECH.value()
            if (entityExist && !isTechData) {
                updateBalanceCreateNum(dataBean)
            }
            // On success, the rowId handed on is the value computed from appId, data type, upload
            // type and the inserted row id, not necessarily the raw row id. uploadImmediately is
            // the bean's is_realtime flag.
            callback(
                TrackApi.g(appId).y().a().b(appId, dataType, uploadType, rowId),
                isRealTime, entityExist, 200
            )
        }
    }

    /**
     * 1、事件优先过滤
     * 2、事件命中实时上报，则设置实时上报
     */
    private fun eventFilter(dataBean: TrackBean): TrackBean? {
        // A null from cl.a drops the event with a blacklist log. Otherwise the original bean, not
        // eventMatch, goes to iu0.b, and its result is returned.
        val eventMatch = cl.a(dataBean, appId)
        return if (eventMatch != null) {
            iu0.b(dataBean, appId)
        } else {
            logger.l("TrackRecord", "appId=[$appId], result=[success:false, msg:\"event is filtered by the blacklist\"], data=[$dataBean]")
            null
        }
    }

    /**
     * 事件加密
     */
    private fun eventEncrypt(eventBean: TrackBean): vd1? {
        // allNet chooses between the all-net and Wi-Fi tables for hash and default upload types;
        // realtime events ignore it.
        val allNet =
            eventBean.event_net_type.value() == EventNetType.NET_TYPE_ALL_NET.value()
        val uploadType = eventBean.upload_type
        val dataType = eventBean.data_type
        val originDataJson = TrackParseUtil.b(eventBean, appId)
        logger.b("TrackRecord", "appId=[$appId] uploadType[$uploadType], track event unencrypted data=[${oh3.d(originDataJson)}]")
        // The cipher comes from this appId's context. A null from c.d logs the unencrypted JSON
        // and drops the event.
        val cipher = ContextManager.b(appId).n()
        val encryptedData =
            c.d(originDataJson.toString(), cipher)
                    ?: run {
                logger.l("TrackRecord", "appId=[$appId], result=[success:false, msg:\"event encrypt failed\"], data=[$originDataJson]")
                return null
            }

        // The entity is chosen by upload type, then net type. REALTIME goes to TrackEventRealTime.
        // HASH goes to the hash all-net or hash Wi-Fi entity, and any other upload type goes to
        // the all-net or Wi-Fi entity. For example, HASH with a non-all-net type becomes
        // TrackEventHashWifi. Every entity gets id 0, the event time as createdAt, encryptType 1,
        // the data type and the cache status.
        return when (uploadType) {
            UploadType.REALTIME.value() -> {
                TrackEventRealTime(
                    _id = 0L,
                    data = encryptedData,
                    createdAt = eventBean.event_time,
                    encryptType = 1,
                    dataType = dataType,
                    originStatus = eventBean.event_cache_status
                )
            }
            UploadType.HASH.value() -> {
                if (allNet) {
                    TrackEventHashAllNet(
                        _id = 0L,
                        data = encryptedData,
                        createdAt = eventBean.event_time,
                        encryptType = 1,
                        dataType = dataType,
                        originStatus = eventBean.event_cache_status
                    )
                } else {
                    TrackEventHashWifi(
                        _id = 0L,
                        data = encryptedData,
                        createdAt = eventBean.event_time,
                        encryptType = 1,
                        dataType = dataType,
                        originStatus = eventBean.event_cache_status
                    )
                }
            }
            else -> {
                if (allNet) {
                    TrackEventAllNet(
                        _id = 0L,
                        data = encryptedData,
                        createdAt = eventBean.event_time,
                        encryptType = 1,
                        dataType = dataType,
                        originStatus = eventBean.event_cache_status
                    )
                } else {
                    TrackEventWifi(
                        _id = 0L,
                        data = encryptedData,
                        createdAt = eventBean.event_time,
                        encryptType = 1,
                        dataType = dataType,
                        originStatus = eventBean.event_cache_status
                    )
                }
            }
        }
    }

    /**
     * Returns at once. Filtering, bean building and saving all happen on an executor thread, so
     * callBack runs there and not on the caller's thread.
     */
    fun track(
        eventGroup: String,
        eventId: String,
        properties: JSONObject,
        dataFilter: vh3?,
        callBack: (
            dataBean: TrackBean,
            rowId: Int,
            uploadImmediately: Boolean,
            dataSaved: Boolean,
            result: Int
        ) -> Unit
    ) {
        val runnable = Runnable {
            if (dataFilter != null) {
                // A false from dataFilter.a drops the event silently, with no callback and no log.
                val isFilter = !dataFilter.a(eventGroup, eventId, properties)
                if (isFilter) {
                    return@Runnable
                }
            }
            // The bean reads these right after NtpHelper.h returns. If the lambda has not run by
            // then, the defaults 0 and 1 are used.
            var deviceTime = 0L
            var netType = 1
            NtpHelper.h { time, type ->
                deviceTime = time
                netType = type
            }
            val bean = TrackBean(
                eventGroup,
                eventId,
                deviceTime,
                properties.encryptEventData(),
                netType
            )
            track(bean, callBack)
        }
        // 实时事件走独立线程
        if (iu0.a(appId, eventGroup, eventId)) {
            executorTrackRealTime.execute(runnable)
        } else {
            executorTrack.execute(runnable)
        }
    }

    /**
     * 常规数据入库及回调
     */
    private fun track(
        dataBean: TrackBean,
        callback: (
            dataBean: TrackBean,
            rowId: Int,
            uploadImmediately: Boolean,
            dataSaved: Boolean,
            result: Int
        ) -> Unit
    ) {
        logger.l("TrackEvent", "appId=[$appId], data=[$dataBean]]")
        // A filtered event reports rowId 0, uploadImmediately false, dataSaved false and result
        // -100. A kept event continues as the filtered bean, and that bean is also the one passed
        // back to the caller.
        val filterBean = eventFilter(dataBean)
            ?: run {
                callback(dataBean, 0, false, false, -100)
                return
            }
        eventSaveToDb(filterBean) { rowId, uploadImmediately, dataSaved, result ->
            callback(filterBean, rowId, uploadImmediately, dataSaved, result)
        }
    }

    /**
     * 更新时间戳
     */
    private fun updateBalanceCreateNum(dataBean: TrackBean) {
        // Balance counts are recorded only when remoteConfigManager.j() is true. Each call sends
        // one BalanceEvent carrying the upload type and a one-element list holding the event time.
        if (remoteConfigManager.j()) {
            BalanceEvent.d().let {
                it.h(dataBean.upload_type)
                it.f(mutableListOf<Long>().apply {
                    add(dataBean.event_time)
                })
                trackBalanceManager.g(it)
            }
        }
    }
}
