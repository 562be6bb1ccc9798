/*
 * Caches per-device study evaluation state, watch evaluation records, a single risk result and
 * per-device join/exit flags in SpHelper storage, and keeps an in-memory list of record ids
 * awaiting upload. Device state is one list under "sollelor_devices_status". Each device-state
 * method reads it through getCachedDevicesStatus, which first upgrades old-format entries, then
 * edits entries in place and writes the whole list back. Record methods and addRecordIds lock on
 * the shared lock, while device-state methods do not. copyEvaluateState asks the IHomeProvider
 * service, found through ServiceRouter, which pair of fields to copy, and the private TypeToken
 * subclasses at the end give getObject its generic types.
 */
package sollelor

import android.text.TextUtils
import androidx.collection.ArrayMap
import app.messages.MessageResultList
import com.google.gson.reflect.TypeToken
import com.google.protobuf.InvalidProtocolBufferException
import router.ServiceRouter
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.SollelorResultBean
import com.heytap.research.sollelor.bean.DeviceConnectionStatusBean
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.bean.OldDevicesStatusBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.p2pclient.MessageEvent
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode
import storage.SpHelper

/**
 * The constructor is private, and the single instance comes from the companion's instance or
 * getInstance.
 */
class SollelorCacheManager private constructor() {

    /**
     * Guards the read-modify-write of stored evaluation records and of recordIds; it is public, so
     * callers can lock on it too.
     */
    val lock = Any()
    /**
     * Held only in memory and public, so callers read and change this same list; addRecordIds is
     * the only method here that adds to it.
     */
    val recordIds = mutableListOf<String>()

    fun getCachedDevicesStatus(): ArrayList<DevicesStatusBean>? {
        var devicesStatusList: ArrayList<DevicesStatusBean>? =
            SpHelper.getObject("sollelor_devices_status", DevicesStatusListType().type)
        // A null or empty list skips the old-format check and is returned as read.
        if (devicesStatusList != null && devicesStatusList.isNotEmpty()) {
            // A null state on the first entry means the stored JSON still has the older flat
            // layout. The same key is then read again as OldDevicesStatusBean, whose fields are
            // moved into a new SollelorEvaluateState. Index i matches across both lists because
            // they come from the same JSON.
            if (devicesStatusList[0].sollelorEvaluateState == null) {
                val oldVersionDeviceStatusList: ArrayList<OldDevicesStatusBean> = SpHelper.getObject(
                    "sollelor_devices_status", OldDevicesStatusListType().type
                )
                for (i in devicesStatusList.indices) {
                    val sollelorEvaluateState =
                        SollelorEvaluateState().apply {
                            state = oldVersionDeviceStatusList[i].state
                            calcResultCount = oldVersionDeviceStatusList[i].calcResultCount
                            time = oldVersionDeviceStatusList[i].time
                            deviceId = oldVersionDeviceStatusList[i].deviceUniqueId
                        }

                    devicesStatusList[i].sollelorEvaluateState = sollelorEvaluateState
                }

                // Saving the converted list means the next read finds a non-null state on the
                // first entry and skips migration.
                SpHelper.putObject("sollelor_devices_status", devicesStatusList)
            }
        }
        LogUtils.logInfoWithTag(TAG, "get cached deviceStatus2: $devicesStatusList")
        return devicesStatusList
    }

    fun updateDeviceStatusFromWatch(sollelorEvaluateState: SollelorEvaluateState) {
        val bean = DevicesStatusBean(true, sollelorEvaluateState)
        // These values are pulled out only for the log line, with the device id masked.
        val state = sollelorEvaluateState.state
        val deviceModel = sollelorEvaluateState.deviceModel
        val deviceId = sollelorEvaluateState.deviceId.orEmpty()
        LogUtils.logInfoWithTag(TAG, "update deviceStatus from watch: using=true, state=$state, deviceModel=$deviceModel, deviceId=${StringUtils.maskHalf(deviceId)}")
        updateDevicesStatus(bean)
    }

    fun updateDevicesStatus(devicesStatusBean: DevicesStatusBean) {
        // This is an upsert by deviceId. A matching cached bean keeps its place and only gets the
        // new state object, a non-matching bean is appended, and a missing cache starts a new
        // one-element list.
        val devicesStatusList = getCachedDevicesStatus()?.apply {
            val removeDevice = firstOrNull {
                it.sollelorEvaluateState.deviceId == devicesStatusBean.sollelorEvaluateState.deviceId
            }
            // 该条记录存在时，更新该条记录的内容；否则，直接新增该记录
            if (removeDevice != null) {
                removeDevice.sollelorEvaluateState = devicesStatusBean.sollelorEvaluateState
            } else {
                add(devicesStatusBean)
            }
        } ?: arrayListOf<DevicesStatusBean>().apply {
            add(devicesStatusBean)
        }
        // Entries with the updated deviceId become using and every other entry is cleared; for
        // example, [A using, B] updated with B gives [A off, B on].
        devicesStatusList.forEach { status ->
            if (devicesStatusBean.sollelorEvaluateState.deviceId == status.sollelorEvaluateState.deviceId) {
                status.using = true
                LogUtils.logInfoWithTag(
                    TAG,
                    "updateDevicesStatus save current state: state=${devicesStatusBean.sollelorEvaluateState.state}, calcResultCount=${devicesStatusBean.sollelorEvaluateState.calcResultCount}, time=${devicesStatusBean.sollelorEvaluateState.time}, version=${devicesStatusBean.sollelorEvaluateState.version}, deviceModel=${devicesStatusBean.sollelorEvaluateState.deviceModel}, deviceFirmware=${devicesStatusBean.sollelorEvaluateState.deviceFirmware}, evaluateState=${devicesStatusBean.sollelorEvaluateState.evaluateState}, timezone=${devicesStatusBean.sollelorEvaluateState.timezone}, startDate=${devicesStatusBean.sollelorEvaluateState.startDate}, endDate=${devicesStatusBean.sollelorEvaluateState.endDate}, needDays=${devicesStatusBean.sollelorEvaluateState.needDays}, hasResult=${devicesStatusBean.sollelorEvaluateState.hasResult}, stateTime=${devicesStatusBean.sollelorEvaluateState.stateTime}"
                )
            } else {
                status.using = false
            }
        }
        // The whole list is saved in one put after both the merge and the flag pass.
        SpHelper.putObject("sollelor_devices_status", devicesStatusList)
        LogUtils.logInfoWithTag(TAG, "updateDevicesStatus cache status size: ${devicesStatusList.size}, status: ${devicesStatusList.joinToString(", ") { "using=${it.using}, state=${it.sollelorEvaluateState.state}, deviceModel=${it.sollelorEvaluateState.deviceModel}" }}")
    }

    fun removeWatchEvaluateRecordCache(recordIds: Set<String>) {
        synchronized(lock) {
            // An empty id set skips both the read and the write.
            if (recordIds.isNotEmpty()) {
                val existingRecords =
                    getWatchEvaluateRecords() ?: mutableListOf<SollelorResultBean>()
                // The predicate removes every stored record whose id is in the set in one pass;
                // for example, ids {a} applied to [a, b, c] leave [b, c].
                existingRecords.removeAll { recordIds.contains(it.id) }
                SpHelper.putObject("sollelor_watch_evaluate_record", existingRecords)
            }
        }
    }

    /**
     * The lock is held across parsing, reading, merging and writing, so two messages handled
     * together cannot overwrite each other's merge.
     */
    fun saveWatchEvaluateRecord(messageEvent: MessageEvent) = synchronized(lock) {
        try {
            // Malformed bytes throw InvalidProtocolBufferException, which is logged in the catch
            // below, and storage is left unchanged.
            val messageResultList = MessageResultList.parseFrom(messageEvent.data)
            if (messageResultList.resultListList != null && messageResultList.resultListList.isNotEmpty()) {
                // The stored account id fills userId on incoming results that arrive without one.
                val userId = SpHelper.getInstance().getString("account_user_ssoid", "")
                val responseList = mutableListOf<SollelorResultBean>()
                messageResultList.resultListList.forEach {
                    val sollelorResultBean = SollelorResultBean(
                        it.code,
                        it.id,
                        it.timestamp,
                        it.ratio,
                        it.host,
                        it.path,
                        it.method,
                        it.agent,
                        it.referrer,
                        it.region,
                        it.tag,
                        it.size,
                        it.width,
                        it.height,
                        it.depth,
                        it.codes,
                        it.flags,
                        it.start,
                        it.end,
                        it.retries,
                        it.limit,
                        it.count,
                        it.weight,
                        it.offset,
                        it.bytes,
                        it.names,
                        it.samples,
                        it.version,
                        it.build,
                        it.status,
                        it.steps,
                        it.marker,
                        it.signal,
                        it.options
                    ).apply {
                        // The ids are masked before logging.
                        LogUtils.logInfoWithTag(
                            TAG, "saveWatchEvaluateRecord: id=${StringUtils.maskHalf(this.id)}, userId=${StringUtils.maskHalf(this.userId.orEmpty())}, deviceId=${StringUtils.maskHalf(this.deviceId.orEmpty())}, deviceModel=${this.deviceModel}"
                        )
                        if (this.userId.isNullOrEmpty()) {
                            this.userId = userId
                        }
                    }

                    responseList.add(sollelorResultBean)
                }
                val existingRecords = getWatchEvaluateRecords() ?: mutableListOf()
                // New results are appended after the stored ones, skipping ids already stored; for
                // example, stored a and b plus incoming b and c give a, b, c.
                val existingIds = existingRecords.map { it.id }.toSet()
                val newRecords = responseList.filter { it.id !in existingIds }
                existingRecords.addAll(newRecords)
                SpHelper.putObject("sollelor_watch_evaluate_record", existingRecords)
            }
        } catch (e: InvalidProtocolBufferException) {
            LogUtils.logErrorWithTag(TAG, GsonUtils.toJson(e))
        }
    }

    /**
     * Callers add to and remove from this list and then save it, so they rely on it being mutable.
     */
    fun getWatchEvaluateRecords(): MutableList<SollelorResultBean>? {
        return SpHelper.getObject(
            "sollelor_watch_evaluate_record", SollelorResultListType().type
        )
    }

    fun saveWatchRiskResult(riskResult: SollelorEvaluateState) {
        // Only one risk result is stored, and each save replaces the previous one.
        SpHelper.putObject("sollelor_watch_risk_result", riskResult)
    }

    fun getWatchRiskToUpload(): SollelorEvaluateState? {
        return SpHelper.getObject(
            "sollelor_watch_risk_result", SollelorEvaluateState::class.java
        ).also {
            // The log runs inside also, so the value returned is exactly the one read.
            LogUtils.logInfoWithTag(TAG, "getWatchRiskToUpload：$it")
        }
    }

    fun clearWatchRiskResult() {
        // The key is removed rather than overwritten with an empty value.
        SpHelper.getInstance().remove("sollelor_watch_risk_result")
    }

    fun getCorrespondingIDDevice(deviceId: String): DevicesStatusBean? {
        val deviceStatusList = getCachedDevicesStatus()
        var devicesStatusBean: DevicesStatusBean? = null
        // The scan stops at the first entry whose deviceId equals the argument, and null comes
        // back when the cache is missing or nothing matches.
        deviceStatusList?.run {
            for (i in indices) {
                if (this[i].sollelorEvaluateState.deviceId.equals(deviceId)) {
                    devicesStatusBean = this[i]
                    break
                }
            }
        }
        LogUtils.logInfoWithTag(
            TAG, "getCorrespondingIDDevice: using=${devicesStatusBean?.using}, state=${devicesStatusBean?.sollelorEvaluateState?.state}, deviceModel=${devicesStatusBean?.sollelorEvaluateState?.deviceModel}, deviceId=${StringUtils.maskHalf(devicesStatusBean?.sollelorEvaluateState?.deviceId.orEmpty())}"
        )
        return devicesStatusBean
    }

    fun getUsingDevice(): DevicesStatusBean? {
        val deviceStatusList = getCachedDevicesStatus()
        var devicesStatusBean: DevicesStatusBean? = null
        // The loop does not stop at a match, so when several entries are marked using, the last
        // one is returned.
        deviceStatusList?.run {
            for (i in indices) {
                if (this[i].using) {
                    devicesStatusBean = this[i]
                }
            }
        }
        LogUtils.logInfoWithTag(
            TAG, "getUsingDevice: using=${devicesStatusBean?.using}, state=${devicesStatusBean?.sollelorEvaluateState?.state}, deviceModel=${devicesStatusBean?.sollelorEvaluateState?.deviceModel}, deviceId=${StringUtils.maskHalf(devicesStatusBean?.sollelorEvaluateState?.deviceId.orEmpty())}"
        )
        return devicesStatusBean
    }

    fun updateCorrespondingIDDevice(sollelorEvaluateState: SollelorEvaluateState) {
        // A null or empty deviceId leaves storage untouched.
        if (sollelorEvaluateState.deviceId.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "no deviceId")
            return
        }
        val deviceStatusList = getCachedDevicesStatus()
        LogUtils.logInfoWithTag(
            TAG, "updateCorrespondingIDDevice: state=${sollelorEvaluateState.state}, calcResultCount=${sollelorEvaluateState.calcResultCount}, time=${sollelorEvaluateState.time}, version=${sollelorEvaluateState.version}, deviceModel=${sollelorEvaluateState.deviceModel}, deviceFirmware=${sollelorEvaluateState.deviceFirmware}, evaluateState=${sollelorEvaluateState.evaluateState}, timezone=${sollelorEvaluateState.timezone}, startDate=${sollelorEvaluateState.startDate}, endDate=${sollelorEvaluateState.endDate}, needDays=${sollelorEvaluateState.needDays}, hasResult=${sollelorEvaluateState.hasResult}, stateTime=${sollelorEvaluateState.stateTime}"
        )
        if (deviceStatusList != null && deviceStatusList.isNotEmpty()) {
            for (i in 0 until deviceStatusList.size) {
                // Only the first entry with the same deviceId is changed, and copyEvaluateState
                // decides which fields it gets.
                if (deviceStatusList[i].sollelorEvaluateState.deviceId == sollelorEvaluateState.deviceId) {
                    copyEvaluateState(sollelorEvaluateState, deviceStatusList[i])
                    LogUtils.logInfoWithTag(TAG, "updateCorrespondingIDDevice cache")
                    break
                }
            }
        } else {
            LogUtils.logInfoWithTag(TAG, "无缓存")
        }
        // The list is saved even when it is null, empty or has no match.
        SpHelper.putObject("sollelor_devices_status", deviceStatusList)
        LogUtils.logInfoWithTag(TAG, "updateCorrespondingIDDevice cache status: $deviceStatusList")
    }

    fun deleteDevicesStatus(devicesStatusBeans: List<DeviceConnectionStatusBean>): Boolean {
        // Without a cache, false is returned and nothing is written.
        val devicesStatusList = getCachedDevicesStatus() ?: return false
        var hasUsingDeleted = false
        val idArray: MutableList<Int> = ArrayList()

        // 缓存中不在传入设备列表里的设备需要删除
        for (i in devicesStatusList.indices) {
            var isExist = false
            for (devicesStatusBean in devicesStatusBeans) {
                if (devicesStatusList[i].sollelorEvaluateState.deviceId == devicesStatusBean.deviceUniqueId) {
                    isExist = true
                    break
                }
            }
            if (!isExist) {
                idArray.add(i)
            }
        }
        // Removing from the highest collected index down keeps the remaining indices valid; for
        // example, deleting [0, 2] from [A, B, C] removes C and then A, leaving [B].
        var i = idArray.size - 1
        while (i >= 0) {
            if (devicesStatusList[idArray[i]].using) {
                hasUsingDeleted = true
            }
            devicesStatusList.removeAt(idArray[i])
            --i
        }
        // This runs after every removal so that index 0 is the first surviving entry; the return
        // value reports whether a using entry was removed.
        setFirstDeviceUsing(hasUsingDeleted, devicesStatusList)
        SpHelper.putObject("sollelor_devices_status", devicesStatusList)
        LogUtils.logInfoWithTag(TAG, "deleteDevicesStatus cache status: $devicesStatusList")
        return hasUsingDeleted
    }

    /**
     * Only index 0 is flagged, and other surviving flags stay as they were; for example, [A using,
     * B] with A removed becomes [B using].
     */
    private fun setFirstDeviceUsing(usingDelete: Boolean, devicesStatusList: ArrayList<DevicesStatusBean>) {
        if (devicesStatusList.isNotEmpty()) {
            if (usingDelete) {
                devicesStatusList[0].using = true
                LogUtils.logInfoWithTag(TAG, "deleteDevicesStatus cached: state = ${devicesStatusList[0].sollelorEvaluateState}")
            }
        } else {
            LogUtils.logInfoWithTag(TAG, "deleteDevicesStatus 所有设备都解绑了")
        }
    }

    fun updateUsingDeviceState(state: Int, isConnected: Boolean) {
        // When isConnected is false, nothing is read or written.
        if (!isConnected) {
            LogUtils.logInfoWithTag(TAG, "no need update using device")
            return
        }
        val deviceStatusList = getCachedDevicesStatus()
        if (deviceStatusList != null && deviceStatusList.isNotEmpty()) {
            // The loop does not stop at the first match, so every entry marked using receives the
            // state.
            for (i in deviceStatusList.indices) {
                if (deviceStatusList[i].using) {
                    deviceStatusList[i].sollelorEvaluateState.state = state
                    LogUtils.logInfoWithTag(TAG, "updateUsingDeviceState cache: state = $state")
                }
            }
        } else {
            LogUtils.logInfoWithTag(TAG, "无缓存，以后台返回的最新操作记录中的deviceUniqueId新增一条：")
        }
        // The list is saved even when it is null or empty.
        SpHelper.putObject("sollelor_devices_status", deviceStatusList)
        LogUtils.logInfoWithTag(TAG, "updateUsingDeviceState cache status: $deviceStatusList")
    }

    fun updateJoinOrExitKey(info: BindDeviceInfo?) {
        val updateKey =
            "common_sollelor_join_or_exit_project_status" + info?.deviceSn
        // The first string is the serial-based key being retired, and this second string is the
        // device-id key that takes its value.
        val updateValue =
            "common_sollelor_join_or_exit_project_status" + info?.deviceUniqueId
        val deviceMap: ArrayMap<String, Boolean?>? =
            SpHelper.getObject(
                "common_sollelor_send_message_to_watch",
                JoinExitStatusRekeyMapType().type
            )
        if (deviceMap != null) {
            if (deviceMap.isNotEmpty()) {
                val value = deviceMap.remove(updateKey)
                // The new key is set even when the old key held nothing; for example, {prefix+SN1:
                // true} becomes {prefix+ID1: true}.
                deviceMap.put(updateValue, value)
                if (value != null) { // 新老存储数据的key不一致，值需要替换, 且旧key存在值时才保存
                    LogUtils.logInfoWithTag(
                        "SollelorManager",
                        "兼容旧版本Sn 替换为ID ==== updateKey：" + StringUtils.maskHalf(updateKey) + "   updateValue：" + value
                    )
                    SpHelper.putObject("common_sollelor_send_message_to_watch", deviceMap)
                }
            }
        }
    }

    fun saveJoinOrExitStatus(deviceID: String, value: Boolean) {
        LogUtils.logInfoWithTag(TAG, "发送加入、退出项目指令，deviceID = " + StringUtils.maskHalf(deviceID) + ", value = " + value)
        val key = "common_sollelor_join_or_exit_project_status" + deviceID
        val deviceMap: ArrayMap<String, Boolean>? =
            SpHelper.getObject(
                "common_sollelor_send_message_to_watch",
                JoinExitStatusPutMapType().type
            )
        // A missing map is replaced by a new one holding just this entry, and an existing map
        // keeps its other devices' entries.
        if (deviceMap == null) {
            val setBean =
                ArrayMap<String, Boolean>()
            setBean[key] = value
            SpHelper.putObject(
                "common_sollelor_send_message_to_watch",
                setBean
            )
        } else {
            deviceMap[key] = value
            SpHelper.putObject(
                "common_sollelor_send_message_to_watch",
                deviceMap
            )
        }
    }

    fun getJoinOrExitStatus(deviceSn: String): Boolean {
        val key = "common_sollelor_join_or_exit_project_status" + deviceSn
        val cacheMap: ArrayMap<String, Boolean>? =
            SpHelper.getObject(
                "common_sollelor_send_message_to_watch",
                JoinExitStatusMapType().type
            )
        LogUtils.logInfoWithTag(TAG, "获取是否发送过加入、退出项目的缓存，deviceSn = " + StringUtils.maskHalf(deviceSn) + ", cacheMap = " + cacheMap)
        // A missing map, an empty map and a missing entry all read as false.
        return if (cacheMap == null || TextUtils.isEmpty(key)
            || cacheMap.isEmpty() || cacheMap[key] == null) {
            false
        } else {
            cacheMap[key]!!
        }
    }

    fun addRecordIds(ids: List<String>?) {
        synchronized(lock) {
            val existingRecords = getWatchEvaluateRecords()
            // An id is queued only when it is neither a stored record id nor already queued; for
            // example, stored "r1", queue ["r2"] and input ["r1","r2","r3"] leave ["r2","r3"].
            val existIds = mutableSetOf<String>().apply {
                existingRecords?.forEach { add(it.id) }
            }
            ids?.forEach {
                if (!existIds.contains(it) && !recordIds.contains(it)) {
                    recordIds.add(it)
                }
            }
        }
    }

    private fun copyEvaluateState(newEvaluateState: SollelorEvaluateState, oldEvaluateState: DevicesStatusBean) {
        val homeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        // Only a result of exactly false copies state and stateTime, and true or null copies
        // evaluateState and time. The model comes from the incoming state, not from the cached
        // entry.
        if (homeProvider.isFunctionEnabledForDevice("function_bp", newEvaluateState.deviceModel) == false) {
            oldEvaluateState.sollelorEvaluateState.apply {
                state = newEvaluateState.state
                stateTime = newEvaluateState.stateTime
            }
        } else {
            oldEvaluateState.sollelorEvaluateState.apply {
                evaluateState = newEvaluateState.evaluateState
                time = newEvaluateState.time
            }
        }
    }

    /**
     * Kotlin nullability marks do not reach the reflected Type, so these tokens differ only in
     * their raw and generic Java types.
     */
    private class DevicesStatusListType : TypeToken<ArrayList<DevicesStatusBean?>?>() {}

    private class OldDevicesStatusListType : TypeToken<ArrayList<OldDevicesStatusBean?>?>() {}

    private class SollelorResultListType : TypeToken<MutableList<SollelorResultBean>?>() {}

    private class JoinExitStatusPutMapType : TypeToken<ArrayMap<String, Boolean>>() {}

    private class JoinExitStatusRekeyMapType : TypeToken<ArrayMap<String, Boolean?>>() {}

    /**
     * This token, like the two before it, describes ArrayMap<String, Boolean> at runtime.
     */
    private class JoinExitStatusMapType : TypeToken<ArrayMap<String?, Boolean?>?>() {}

    companion object {
        private const val TAG = "SollelorCacheManager"

        /**
         * A property named instance gets a JVM getter called getInstance, which would clash with
         * the function below, so the getter is renamed.
         */
        @get:JvmName("instanceValue")
        val instance: SollelorCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SollelorCacheManager() }

        fun getInstance(): SollelorCacheManager = instance
    }
}
