/*
 * Keeps per-device study evaluation state, watch evaluation records, a single risk result and
 * per-device join/exit flags in SpHelper storage, plus an in-memory queue of record ids awaiting
 * upload. Device state lives as one list under "sollelor_devices_status". Every method that
 * changes it reads the list through getDevicesStatusCache, which first upgrades old-format
 * entries, then edits the objects in place and writes the whole list back, so no change lasts
 * until that final put. The using flag marks the active device. Record and id-queue methods run
 * under the shared lock, which getLock exposes, while device-state methods do not take it.
 */
package sollelor

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.google.gson.reflect.TypeToken
import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.SollelorResultBean
import com.heytap.research.sollelor.bean.DeviceConnectionStatusBean
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.bean.OldDevicesStatusBean
import app.wear.TalveTorUtils
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.p2pclient.MessageEvent
import wear.callback.DeviceBindListener
import proto.PressureResultResponse
import storage.SpHelper

/**
 * The constructor is private, so the only instance is the one handed out by getInstance.
 */
class SollelorCacheManager private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode means that concurrent first calls to getInstance build one instance
         * and all callers then see that same object.
         */
        private val lazyInstance: Lazy<SollelorCacheManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SollelorCacheManager()
        }

        fun getInstance() = lazyInstance.value

        /** The watches of the study: OWW221, OWW251 and OWW242 (as SollelorManager's model lists). */
        private fun isStudyModel(model: String?) = model in listOf("OWW221", "OWW251", "OWW242")
    }

    /**
     * Guards the read-modify-write of stored evaluation records and of recordIdCache; getLock
     * returns it so callers can wrap several calls in one critical section.
     */
    private val lock = Any()
    /**
     * Held only in memory; nothing in this class writes it to storage, so it starts empty for
     * every new instance.
     */
    private val recordIdCache: MutableList<String> = ArrayList()

    /**
     * 如果删除时存在设备的状态分步操作为使用中，需要将新的第一个设备标记为使用中
     */
    private fun markFirstDeviceUsing(
        hasDeviceStatusUsing: Boolean,
        devicesStatus: java.util.ArrayList<DevicesStatusBean>
    ) {
        // Only index 0 is changed, and flags on other remaining entries are left alone; for
        // example, [A using, B, C] with A removed becomes [B, C] with B using.
        if (devicesStatus.isNotEmpty()) {
            if (hasDeviceStatusUsing) {
                devicesStatus[0].using = true
                LogUtils.i("SollelorCacheManager", "deleteDevicesStatus cached: state = ${devicesStatus[0].sollelorEvaluateState}")
            }
        } else {
            LogUtils.i("SollelorCacheManager", "deleteDevicesStatus 所有设备都解绑了")
        }
    }

    /**
     * 存储待上报的记录id
     */
    fun addRecordIds(recordIds: List<String>?) {
        synchronized(lock) {

            // Ids that already belong to a stored record are treated as known, so they are not
            // queued a second time.
            val records = getWatchEvaluateRecords()

            // 如果缓存中已存在，则不添加
            val idSet = mutableSetOf<String>()
            records?.forEach {
                idSet.add(it.id)
            }

            // An id is queued only when it is neither a stored record id nor already in the queue;
            // for example, stored "r1", queue ["r2"] and input ["r1","r2","r3"] leave the queue as
            // ["r2","r3"]. A null input adds nothing.
            recordIds?.forEach {
                if (!idSet.contains(it) && !recordIdCache.contains(it)) {
                    this.recordIdCache.add(it)
                }
            }
        }
    }

    /**
     * 删除不在已连接设备列表中的设备状态，返回被删除的设备中是否有使用中的
     */
    fun removeDevicesNotConnected(devicesStatusBeans: List<DeviceConnectionStatusBean>): Boolean {
        // Without a cache nothing is written and false is returned.
        val devicesStatus = getDevicesStatusCache() ?: return false
        val toDeleteList: MutableList<Int> = mutableListOf()
        var hasDeviceStatusUsing = false
        // The first pass only collects the indices of entries whose deviceId matches no connected
        // deviceUniqueId; the list is not changed while it is being scanned.
        for (i in devicesStatus.indices) {
            val any = devicesStatusBeans.any {
                devicesStatus[i].sollelorEvaluateState.deviceId == it.deviceUniqueId
            }
            if (!any) {
                toDeleteList.add(i)
            }
        }
        // Removal runs from the highest index down so that the indices still waiting stay valid;
        // for example, deleting [0, 2] from [A, B, C] removes C and then A, leaving [B].
        for (i in toDeleteList.size - 1 downTo 0) {
            val index = toDeleteList[i]
            if (devicesStatus[index].using) {
                hasDeviceStatusUsing = true
            }
            devicesStatus.removeAt(index)
        }

        // This must run after all removals so that index 0 is the first surviving entry.
        markFirstDeviceUsing(hasDeviceStatusUsing, devicesStatus)

        // The list is written back even when nothing was removed.
        SpHelper.put("sollelor_devices_status", devicesStatus)
        LogUtils.i("SollelorCacheManager", "deleteDevicesStatus cache status: $devicesStatus")
        return hasDeviceStatusUsing
    }

    /**
     * 根据DeviceUniqueId 获取对应设备状态
     */
    fun getDevicesStatusById(deviceId: String): DevicesStatusBean? {
        // The scan stops at the first entry whose deviceId equals the argument; null is returned
        // when the cache is missing or nothing matches.
        var device: DevicesStatusBean? = null
        val devicesStatus = getDevicesStatusCache()
        if (devicesStatus != null) {
            for (i in devicesStatus.indices) {
                if (!devicesStatus[i].sollelorEvaluateState.deviceId.equals(deviceId)) {
                    continue
                }
                device = devicesStatus[i]
                break
            }
        }
        LogUtils.i("SollelorCacheManager", "getCorrespondingIDDevice: ${GsonUtils.toJson(device)}")
        return device
    }

    /**
     * 获取缓存中的设备状态列表
     */
    fun getDevicesStatusCache(): java.util.ArrayList<DevicesStatusBean>? {
        // The anonymous TypeToken subclass keeps the generic element type, so the stored JSON
        // comes back as DevicesStatusBean objects rather than raw maps.
        val type = object : TypeToken<java.util.ArrayList<DevicesStatusBean>>() {}.type
        var devicesStatus = SpHelper.getValueByType<Any>("sollelor_devices_status", type) as java.util.ArrayList<DevicesStatusBean>?
        // 为了兼容旧版本
        if (!devicesStatus.isNullOrEmpty() && devicesStatus[0].sollelorEvaluateState == null) {
            // An old-format cache is detected when its first entry has no sollelorEvaluateState.
            // The same stored value is read again with the old shape, and its fields are copied
            // across by position, so both lists must have the same length and order.
            val oldType = object : TypeToken<java.util.ArrayList<OldDevicesStatusBean>>() {}.type
            val oldDeviceList: java.util.ArrayList<OldDevicesStatusBean> =
                SpHelper.getValueByType<Any>("sollelor_devices_status", oldType) as java.util.ArrayList<OldDevicesStatusBean>
            // Only state, calcResultCount, time and deviceId are carried over from the old shape;
            // every other field of the new SollelorEvaluateState keeps its default.
            for (i in devicesStatus.indices) {
                devicesStatus[i].sollelorEvaluateState = SollelorEvaluateState().apply {
                    state = oldDeviceList[i].state
                    calcResultCount = oldDeviceList[i].calcResultCount
                    time = oldDeviceList[i].time
                    deviceId = oldDeviceList[i].deviceUniqueId
                }
            }
            // Writing the migrated list back means later reads find a non-null
            // sollelorEvaluateState on the first entry and skip this branch.
            SpHelper.put("sollelor_devices_status", devicesStatus)
        }
        LogUtils.i("SollelorCacheManager", "get cached deviceStatus2: $devicesStatus")
        return devicesStatus
    }

    /**
     * 获取锁
     */
    fun getLock(): Any {
        // This is the same object that the synchronized blocks in this class lock on.
        return lock
    }

    /**
     * 是否发送过加入、退出项目
     */
    fun isJoinOrExitSent(deviceSn: String): Boolean {
        // All flags share one stored map under "common_sollelor_send_message_to_watch", and each
        // entry key is this prefix plus the identifier passed in, so a lookup must use the same
        // identifier that setJoinOrExitStatus was given.
        val key = "common_sollelor_join_or_exit_project_status" + deviceSn
        val type = object : TypeToken<ArrayMap<String, Boolean>>() {}.type
        val cacheMap = SpHelper.getValueByType<Any>(
            "common_sollelor_send_message_to_watch",
            type
        ) as ArrayMap<String, Boolean>?
        LogUtils.i("SollelorCacheManager", "获取是否发送过加入、退出项目的缓存，deviceSn = ${StringUtils.maskHalf(deviceSn)}, cacheMap = $cacheMap")
        // A missing map, an empty map and a missing entry all read as false.
        if (cacheMap.isNullOrEmpty() || TextUtils.isEmpty(key) || cacheMap[key] == null) {
            return false
        }
        return cacheMap[key]!!
    }

    /**
     * 获取使用中的设备状态
     */
    fun getUsingDevice(): DevicesStatusBean? {
        // The loop does not stop at a match, so when several entries are marked using, the last
        // one in the list is returned.
        var devicesStatus: DevicesStatusBean? = null
        val cacheDevices = getDevicesStatusCache()
        if (cacheDevices != null) {
            for (i in cacheDevices.indices) {
                if (cacheDevices[i].using) {
                    devicesStatus = cacheDevices[i]
                }
            }
        }
        LogUtils.i("SollelorCacheManager", "getUsingDevice: ${GsonUtils.toJson(devicesStatus)}")
        return devicesStatus
    }

    /**
     * 手表评测记录
     */
    fun getWatchEvaluateRecords(): MutableList<SollelorResultBean>? {
        // Callers such as removeWatchEvaluateRecords and saveWatchEvaluateRecords add to and
        // remove from the returned list, so they depend on it being mutable.
        val type = object : TypeToken<List<SollelorResultBean>>() {}.type
        return SpHelper.getValueByType<Any>("sollelor_watch_evaluate_record", type) as MutableList<SollelorResultBean>?
    }

    /**
     * 待上报的api 的评测记录id
     */
    fun getRecordIds(): MutableList<String> {
        // This returns the live queue rather than a copy, so whatever the caller does to it
        // changes the queue itself.
        return recordIdCache
    }

    /**
     * This reads the single stored risk result. saveWatchRiskResult overwrites it and
     * clearWatchRiskResult deletes the key.
     */
    fun getWatchRiskResult(): SollelorEvaluateState? {
        val result =
            SpHelper.getValue("sollelor_watch_risk_result", SollelorEvaluateState::class.java)
        LogUtils.i("SollelorCacheManager", "getWatchRiskToUpload：$result")
        return result
    }

    /**
     * 移除评测记录
     */
    fun removeWatchEvaluateRecords(recordIds: MutableSet<String>) {
        synchronized(lock) {
            // An empty id set skips both the read and the write.
            if (recordIds.isNotEmpty()) {
                val removed = mutableListOf<SollelorResultBean>()
                val records: MutableList<SollelorResultBean> = getWatchEvaluateRecords() ?: mutableListOf()
                // Matches are collected first and removed afterwards, so records is never changed
                // while it is being iterated.
                recordIds.forEach { id ->
                    records.forEach { record ->
                        if (record.id == id) {
                            removed.add(record)
                        }
                    }
                }

                records.removeAll(removed)
                SpHelper.put("sollelor_watch_evaluate_record", records)
            }
        }
    }

    /**
     * 清除手表评测结果
     */
    fun clearWatchRiskResult() {
        // The key is removed instead of being overwritten with an empty value.
        SpHelper.getInstance().remove("sollelor_watch_risk_result")
    }

    /**
     * 兼容旧版本：将以Sn为key的缓存改为以DeviceUniqueId为key
     */
    fun migrateSendMessageKey(device: BindDeviceInfo?) {
        // The old key ends in the serial and the new key ends in deviceUniqueId; with a null
        // device, both keys end in the text "null" because of string concatenation.
        val updateKey = "common_sollelor_join_or_exit_project_status" + device?.deviceSn
        val newKey = "common_sollelor_join_or_exit_project_status" + device?.deviceUniqueId
        val type = object : TypeToken<ArrayMap<String, Boolean?>?>() {}.type
        val sendMessageMap = SpHelper.getValueByType<Any>(
            "common_sollelor_send_message_to_watch",
            type
        ) as ArrayMap<String, Boolean?>?
        if (sendMessageMap.isNullOrEmpty()) {
            return
        }
        // remove returns the old value or null, and the new key is set in memory either way; for
        // example, {prefix+SN1: true} for serial SN1 and id ID1 becomes {prefix+ID1: true}.
        val updateValue = sendMessageMap.remove(updateKey)
        sendMessageMap[newKey] = updateValue
        // The map is saved only when the serial key held a value, so a map without that key is
        // never rewritten.
        if (updateValue != null) {
            LogUtils.i(
                "SollelorManager",
                "兼容旧版本Sn 替换为ID ==== updateKey：$updateKey   updateValue：$updateValue"
            )
            SpHelper.put(
                "common_sollelor_send_message_to_watch",
                sendMessageMap
            )
        }
    }

    /**
     * 重置使用中设备的状态
     */
    fun resetUsingDeviceState(state: Int) {
        LogUtils.i("SollelorCacheManager", "resetUsingDeviceState = $state")
        // The cache is read once here, and the listener below edits and saves this captured list.
        var devicesStatus = getDevicesStatusCache()
        TalveTorUtils.queryActiveDevice(tag = "SollelorCacheManager", listener = object : DeviceBindListener {
            override fun onDeviceBound(info: BindDeviceInfo?) {
                var hasConnectedDevice = false
                // Every cached entry is reset: for study models state is set to the given value,
                // and for other models evaluateState is set to 0. The deviceId comparison only
                // records whether the active device is already cached.
                if (!devicesStatus.isNullOrEmpty()) {
                    devicesStatus!!.forEach {
                        if (it.sollelorEvaluateState.deviceId == info?.deviceUniqueId) {
                            hasConnectedDevice = true
                        }

                        if (isStudyModel(it.sollelorEvaluateState.deviceModel)) {
                            it.sollelorEvaluateState.state = state
                        } else {
                            it.sollelorEvaluateState.evaluateState = 0
                        }
                    }
                }

                // An active study-model watch that is missing from the cache is appended with the
                // given state and its deviceUniqueId; the using flags on the other entries are not
                // cleared.
                if (info != null && !hasConnectedDevice && isStudyModel(info.model)) {
                    if (devicesStatus == null) {
                        devicesStatus = ArrayList()
                    }

                    devicesStatus?.add(
                        DevicesStatusBean(
                            true, SollelorEvaluateState(
                                state, 0, 0,
                                0, null, null, info.deviceUniqueId
                            )
                        )
                    )
                }

                // The result is written even when it stays null, meaning there was no cache and
                // nothing was added.
                SpHelper.put("sollelor_devices_status", devicesStatus)
                LogUtils.i("SollelorCacheManager", "resetUsingDeviceState cache status: $devicesStatus")
            }
        })
    }

    /**
     * 保存手表评测记录
     */
    fun saveWatchEvaluateRecords(messageEvent: MessageEvent) {
        synchronized(lock) {
            try {
                // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which the
                // catch below logs, and then nothing is stored.
                val response = PressureResultResponse.parseFrom(messageEvent.data)
                if (response.resultListList == null || response.resultListList.isEmpty()) {
                    return
                }

                // The stored account id fills userId on incoming results that arrive without one.
                val ssoid = SpHelper.getInstance().getString("account_user_ssoid", "")

                val recordList: MutableList<SollelorResultBean> = ArrayList()
                for (data in response.resultListList) {
                    val resultBean = SollelorResultBean(
                        data.resultType,
                        data.id,
                        data.timestamp,
                        data.score,
                        data.scoreLevel,
                        data.heartRate,
                        data.heartRateLevel,
                        data.breathRate,
                        data.breathLevel,
                        data.sleepState,
                        data.sleepLevel,
                        data.sbp,
                        data.dbp,
                        data.hrv,
                        data.hrvLevel,
                        data.sbpList,
                        data.dbpList,
                        data.startTime,
                        data.endTime,
                        data.durationValue,
                        data.durationLevel,
                        data.pulseCount,
                        data.strength,
                        data.measureCount,
                        data.sampleCount,
                        data.waveList,
                        data.rawWaveList,
                        data.deviceUniqueId,
                        data.userId,
                        data.waveData,
                        data.extraData
                    )
                    LogUtils.i("SollelorCacheManager", "saveWatchEvaluateRecord: ${resultBean.id},${resultBean.userId}")
                    if (resultBean.userId.isNullOrEmpty()) {
                        resultBean.userId = ssoid
                    }
                    recordList.add(resultBean)
                }

                // New records are appended after the stored ones in message order, skipping ids
                // already stored; for example, stored ids a and b plus incoming b and c give a, b,
                // c.
                val recordsOld: MutableList<SollelorResultBean> = getWatchEvaluateRecords() ?: ArrayList()

                // 记录去重
                val idSet = mutableSetOf<String>()
                recordsOld.forEach {
                    idSet.add(it.id)
                }

                recordList.forEach {
                    if (!idSet.contains(it.id)) {
                        recordsOld.add(it)
                    }
                }

                SpHelper.put("sollelor_watch_evaluate_record", recordsOld)

            } catch (e: InvalidProtocolBufferException) {
                LogUtils.e("SollelorCacheManager", GsonUtils.toJson(e))
            }
        }
    }

    /**
     * Only one risk result is kept, and each save replaces the previous one.
     */
    fun saveWatchRiskResult(riskResult: SollelorEvaluateState) {
        SpHelper.put("sollelor_watch_risk_result", riskResult)
    }

    /**
     * 根据对应的DeviceUniqueId同步设备状态
     */
    fun updateCorrespondingIDDevice(sollelorEvaluateState: SollelorEvaluateState) {
        val deviceUniqueId = sollelorEvaluateState.deviceId
        // A null or empty deviceId leaves storage untouched.
        if (deviceUniqueId.isNullOrEmpty()) {
            LogUtils.i("SollelorCacheManager", "no deviceId")
            return
        }
        val devicesStatus = getDevicesStatusCache()
        LogUtils.i("SollelorCacheManager", "updateCorrespondingIDDevice: $sollelorEvaluateState")
        // 只更新当前deviceUniqueId对应设备的状态和时间
        if (!devicesStatus.isNullOrEmpty()) {
            for (i in devicesStatus.indices) {
                if (devicesStatus[i].sollelorEvaluateState.deviceId == sollelorEvaluateState.deviceId) {
                    // The model of the incoming state, not the model of the cached entry, decides
                    // which pair of fields is copied: study models get state and stateTime, all
                    // others get evaluateState and time. Only the first matching entry changes.
                    if (isStudyModel(sollelorEvaluateState.deviceModel)) {
                        devicesStatus[i].sollelorEvaluateState.state = sollelorEvaluateState.state
                        devicesStatus[i].sollelorEvaluateState.stateTime = sollelorEvaluateState.stateTime
                    } else {
                        devicesStatus[i].sollelorEvaluateState.evaluateState = sollelorEvaluateState.evaluateState
                        devicesStatus[i].sollelorEvaluateState.time = sollelorEvaluateState.time
                    }
                    LogUtils.i("SollelorCacheManager", "updateCorrespondingIDDevice cache")
                    break
                }
            }
        } else {
            LogUtils.i("SollelorCacheManager", "无缓存")
        }
        // The list is written back even when it is null, empty or has no match.
        SpHelper.put("sollelor_devices_status", devicesStatus)
        LogUtils.i("SollelorCacheManager", "updateCorrespondingIDDevice cache status: $devicesStatus")
    }

    /**
     * 从手表更新设备状态
     */
    fun updateDeviceStatusFromWatch(sollelorEvaluateState: SollelorEvaluateState) {
        // The new bean's flag is passed as true, and updateDevicesStatus then sets using from
        // deviceId anyway.
        val deviceStatus = DevicesStatusBean(true, sollelorEvaluateState)
        LogUtils.i("SollelorCacheManager", "update deviceStatus from watch: ${GsonUtils.toJson(deviceStatus)}")
        updateDevicesStatus(deviceStatus)
    }

    /**
     * 更新设备状态
     */
    fun updateDevicesStatus(devicesStatusBean: DevicesStatusBean) {
        var newDevicesStatus = getDevicesStatusCache()
        if (newDevicesStatus != null) {
            // This is an upsert by deviceId. A match has its whole sollelorEvaluateState replaced,
            // and anything else is appended.
            val matchDevice = newDevicesStatus.firstOrNull {
                it.sollelorEvaluateState.deviceId == devicesStatusBean.sollelorEvaluateState.deviceId
            }
            // 已经缓存过
            if (matchDevice != null) {
                // The cached bean stays at its position and only its state object is swapped, so
                // the list order does not change.
                matchDevice.sollelorEvaluateState = devicesStatusBean.sollelorEvaluateState
            } else { // 未缓存过
                newDevicesStatus.add(devicesStatusBean)
            }
        } else {
            newDevicesStatus = ArrayList()
            newDevicesStatus.add(devicesStatusBean)
        }
        // Every entry with the updated deviceId becomes using and all others are cleared; for
        // example, [A using, B] updated with B gives [A off, B on], and a new C gives [A off, B
        // off, C on].
        newDevicesStatus.forEach {
            if (devicesStatusBean.sollelorEvaluateState.deviceId == it.sollelorEvaluateState.deviceId) {
                it.using = true
                LogUtils.i(
                    "SollelorCacheManager",
                    "updateDevicesStatus save current state: ${devicesStatusBean.sollelorEvaluateState}"
                )
            } else {
                it.using = false
            }
        }
        SpHelper.put("sollelor_devices_status", newDevicesStatus)
        LogUtils.i("SollelorCacheManager", "updateDevicesStatus cache status: ${GsonUtils.toJson(newDevicesStatus)}")
    }

    /**
     * 缓存手表是否加入、退出过项目
     */
    fun setJoinOrExitStatus(deviceID: String, value: Boolean) {
        LogUtils.i("SollelorCacheManager",
            "发送加入、退出项目指令，deviceID = ${StringUtils.maskHalf(deviceID)}, value = $value")
        // The key format matches the one in isJoinOrExitSent, and other devices' entries in the
        // shared map are kept.
        val key = "common_sollelor_join_or_exit_project_status" + deviceID
        val type = object : TypeToken<ArrayMap<String, Boolean>?>() {}.type
        var sendMessageMap = SpHelper.getValueByType<Any>(
            "common_sollelor_send_message_to_watch",
            type
        ) as ArrayMap<String, Boolean>?
        if (sendMessageMap == null) {
            sendMessageMap = ArrayMap()
        }
        sendMessageMap[key] = value
        SpHelper.put("common_sollelor_send_message_to_watch", sendMessageMap)
    }

    /**
     * This flag is a plain boolean preference, separate from the join/exit map.
     */
    fun setBpMonitorSaveDataToWatch(sent: Boolean) {
        SpHelper.getInstance()
            .putBoolean("common_bp_monitor_is_send_save_data_to_watch", sent)
    }

    /**
     * 更新使用中设备的状态
     */
    fun updateUsingDeviceState(state: Int, shouldUpdate: Boolean) {
        // When shouldUpdate is false, nothing is read or written.
        if (shouldUpdate) {
            val devicesStatus = getDevicesStatusCache()

            // 只修改使用中设备的状态
            if (!devicesStatus.isNullOrEmpty()) {
                // The loop does not stop at the first match, so every entry marked using receives
                // the state.
                for (i in devicesStatus.indices) {
                    if (devicesStatus[i].using) {
                        devicesStatus[i].sollelorEvaluateState.state = state
                        LogUtils.i("SollelorCacheManager", "updateUsingDeviceState cache: state = $state")
                    }
                }
            } else {
                LogUtils.i(
                    "SollelorCacheManager",
                    "无缓存，以后台返回的最新操作记录中的deviceUniqueId新增一条："
                )
            }
            // The list is written back even when it is null or empty.
            SpHelper.put("sollelor_devices_status", devicesStatus)
            LogUtils.i("SollelorCacheManager", "updateUsingDeviceState cache status: $devicesStatus")
        } else {
            LogUtils.i("SollelorCacheManager", "no need update using device")
        }

    }
}
