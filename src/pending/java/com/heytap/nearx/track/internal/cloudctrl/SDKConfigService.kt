/*
 * Holds the tracking SDK's cloud-controlled settings in one lazily created instance and hands them
 * to callers, with fallback values. On construction it registers itself and subscribes to global
 * config updates. Each delivery is merged into a shared key/value map and converted to an
 * SDKConfig. When that differs from the cached one, it is applied: the local track config may
 * override the upload count and interval, and the trouble and upload-host JSON are parsed into
 * cached fields. Getters return cached values, or defaults when nothing is cached or a value is
 * not positive.
 */
package com.heytap.nearx.track.internal.cloudctrl

import android.util.SparseArray
import androidx.annotation.Keep
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.TrackAreaCode
import com.heytap.nearx.track.internal.cloudctrl.dao.GlobalConfig
import com.heytap.nearx.track.internal.cloudctrl.dao.SDKConfig
import com.heytap.nearx.track.internal.common.JsonHelper
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.troublectrl.HealthLevel
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.BeanConverter
import com.oplus.ocs.talvetor.core.GlobalConfigApi
import com.oplus.ocs.talvetor.core.LogUtil
import org.json.JSONException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class SDKConfigService private constructor() : CloudConfigService("PRODUCT_ID_PLACEHOLDER", -1L) {
    private val defaultTroubleConfig = TroubleConfig()
    private val globalConfigs = ArrayList<GlobalConfig>()
    private var sdkConfig: SDKConfig? = null
    private var troubleConfigs: SparseArray<TroubleConfig>? = null
    private var uploadHost: String? = null
    /**
     * Accumulates pairs across every delivery, so a later list that omits a key keeps its earlier
     * value when the SDKConfig is rebuilt.
     */
    private val configMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    companion object {
        private val instanceLazy: Lazy<SDKConfigService> = lazy { SDKConfigService() }

        val instance: SDKConfigService
            get() = instanceLazy.value
    }

    init {
        LogUtil.getLogger().debug("SDKConfigService", "init SDKConfigService")
        CloudConfigService.registerService(this)
        // A lasting subscription: every later delivery runs this callback. The cache is replaced
        // only when the new object is not equal to the current one.
        requestSDKConfig(false) {
            LogUtil.getLogger().debug("SDKConfigService", "init sdkConfig is =[$it]")
            if (sdkConfig != it) {
                sdkConfig = it

                AppContextHolder.getTrackConfig()?.apply {
                    // Local values override the cloud only when at least 30 items or 180000 ms.
                    // For example, a local upload count of 20 leaves the cloud value in place and
                    // logs a warning.
                    if (getUploadCount() >= 30) {
                        it.uploadIntervalCount = getUploadCount()
                    } else {
                        LogUtil.getLogger().warn("SDKConfigService", "默认条数最小值为30条")
                    }
                    if (getUploadInterval() >= 180_000L) {
                        it.uploadIntervalTime = getUploadInterval()
                    } else {
                        LogUtil.getLogger().warn("SDKConfigService", "默认时间最小值为180000ms")
                    }
                }

                parseTroubleConfig(it.troubleMsg)
                parseUploadHost(it.uploadHost)
            }
        }
    }

    private fun isInvalidString(str: String): Boolean {
        // Treats as absent the empty string, the two-character quoted empty literal and the text
        // null.
        return str.isEmpty() || str == "\"\"" || str == "null"
    }

    private fun parseTroubleConfig(jsonStr: String) {
        if (isInvalidString(jsonStr)) {
            return
        }
        // Levels 1 to 3 are each looked up by their health name. A level is stored only when all
        // four fields are positive, so a missing or rejected level falls back to the default in
        // getTroubleConfig.
        val result = SparseArray<TroubleConfig>(3)
        try {
            val json = JsonHelper.parse(jsonStr)
            for (level in 1..3) {
                json.optString(HealthLevel.fromValue(level).healthName())?.let {
                    TrackParseUtil.instance.convertToClassInstance(
                        it,
                        TroubleConfig::class.java
                    )
                }
                    ?.takeIf {
                        it.retryTimeInterval > 0 && it.allowRequestCountEach5Minute > 0 &&
                                it.allowUploadCountEach5Minute > 0 && it.expireTime > 0
                    }
                    ?.let {
                        result.put(level, it)
                    }
            }
        } catch (e: JSONException) {
            LogUtil.getLogger().error("SDKConfigService", "parseTroubleConfig error=[${LogUtil.formatThrowable(e)}]")
        }

        // Stored even after a JSONException, keeping any levels parsed before it failed.
        troubleConfigs = result
    }

    private fun parseUploadHost(config: String) {
        if (isInvalidString(config)) {
            return
        }

        try {
            val hostMap = JsonHelper.parse(config)

            // 当前地区没有配置时，取区域代码对应的地址
            var hostBean = hostMap.optString(PhoneMsgUtil.getRegion())
            // Falls back to the area code key when the region has no entry. If the area code is
            // null, uploadHost becomes null.
            if (hostBean.isNullOrEmpty()) {
                hostBean = TrackAreaCode.getCurrentAreaCode()?.let { hostMap.optString(it.value) }
            }
            LogUtil.getLogger().debug("SDKConfigService", "parseUploadHost success = [$hostBean]")
            uploadHost = hostBean

        } catch (e: JSONException) {
            LogUtil.getLogger().error("SDKConfigService", "parseUploadHost error: ${LogUtil.formatThrowable(e)}")
        }
    }

    /**
     * If createService returns null, nothing is subscribed and the callback never runs.
     */
    private fun requestSDKConfig(isSubscribeOnce: Boolean, callback: (SDKConfig) -> Unit) {
        val observable =
            getCloudConfigService()?.queryConfigs(globalConfigs)?.observeOn(
                Scheduler.background()
            )
        LogUtil.getLogger().debug(
            "SDKConfigService",
            "requestSDKConfig start, isSubscribeOnce=[$isSubscribeOnce]"
        )
        // The once path serves on-demand lookups from the getters; the other path is the lasting
        // listener set up in init.
        if (isSubscribeOnce) {
            observable?.subscribeOnce { list ->
                dealSDKConfig(list, isSubscribeOnce, callback);
            }
        } else {
            observable?.subscribe { list ->
                dealSDKConfig(list, isSubscribeOnce, callback);
            }
        }
    }

    private fun dealSDKConfig(
        list: List<GlobalConfig>,
        isSubscribeOnce: Boolean,
        callback: (SDKConfig) -> Unit
    ) {
        LogUtil.getLogger().debug(
            "SDKConfigService",
            "isSubscribeOnce=[$isSubscribeOnce], requestSDKConfig result=[$list]"
        )
        list.forEach {
            configMap[it.key] = it.value;
        }

        // Built from the whole merged map, not just this delivery's list.
        val sdkConfig = BeanConverter.fromMap(configMap, SDKConfig::class.java) as SDKConfig;
        LogUtil.getLogger().debug("SDKConfigService", "dealSDKConfig is =[$sdkConfig],")
        callback(sdkConfig)
    }

    private fun getCloudConfigService(): GlobalConfigApi? {
        return createService(GlobalConfigApi::class.java)
    }

    fun getExpirationDays(): Int {
        return sdkConfig?.expirationDate?.valueOrDefaultInt(30) ?: 30
    }

    fun getSecretKey(): String {
        return sdkConfig?.secretKey ?: ""
    }

    fun getSecretKeyID(): Long {
        return sdkConfig?.secretKeyID ?: -1L
    }

    @Keep
    data class TroubleConfig(
        var retryTimeInterval: Long = 300_000,
        var allowRequestCountEach5Minute: Long = 5,
        var allowUploadCountEach5Minute: Long = 100,
        var expireTime: Long = 1_200_000
    )

    fun getTroubleConfig(level: HealthLevel, callback: TimeoutObserver<TroubleConfig>) {
        asyncInit()
        troubleConfigs?.apply {
            // SparseArray lookup with a default, so an unset level yields defaultTroubleConfig.
            callback.sendData(this[level.value(), defaultTroubleConfig])
            return
        }
        /**
         * Nothing is cached yet, so one response is awaited. This path updates troubleConfigs but
         * not sdkConfig.
         */
        requestSDKConfig(true) {
            parseTroubleConfig(it.troubleMsg)
            callback.sendData(troubleConfigs?.get(level.value()) ?: defaultTroubleConfig)
        }
    }

    fun getUploadHost(callback: TimeoutObserver<String>) {
        asyncInit()
        sdkConfig?.apply {
            // Re-parsed on each call so the current region and area code are used. An invalid
            // string leaves the previous uploadHost unchanged.
            parseUploadHost(this.uploadHost)
            callback.sendData(this@SDKConfigService.uploadHost)
            return
        }
        requestSDKConfig(true) {
            parseUploadHost(it.uploadHost)
            callback.sendData(uploadHost)
        }
    }

    fun getUploadIntervalCount(): Int {
        return sdkConfig?.uploadIntervalCount?.valueOrDefaultInt(100) ?: 100
    }

    fun getUploadIntervalTime(): Long {
        return sdkConfig?.uploadIntervalTime?.valueOrDefaultLong(300_000) ?: 300_000
    }

    fun getAccountIntervalTime(): Long {
        return sdkConfig?.accountIntervalTime?.valueOrDefaultLong(7_200_000) ?: 7_200_000
    }

    fun getAccumulateIntervalCount(): Int {
        return sdkConfig?.accumulateIntervalCount?.valueOrDefaultInt(10) ?: 10
    }

    fun getAccumulateIntervalTime(): Long {
        return sdkConfig?.accumulateIntervalTime?.valueOrDefaultLong(300_000) ?: 300_000
    }

    fun getCwrTimeout(): Long {
        return sdkConfig?.cwrTimeout?.valueOrDefaultLong(10_000) ?: 10_000
    }

    fun getClearNotCoreTimeout(): Long {
        // The configured number of days is converted to milliseconds. With the default of 7 this
        // is 7 × 86,400,000 = 604,800,000.
        return (sdkConfig?.clearNotCoreTimeout?.valueOrDefaultInt(7) ?: 7) * (24 * 60 * 60 * 1000L)
    }

    /**
     * Zero or negative config values count as unset and give the default.
     */
    private fun Int.valueOrDefaultInt(default: Int): Int {
        return if (this > 0) this else default
    }

    private fun Long.valueOrDefaultLong(default: Long): Long {
        return if (this > 0) this else default
    }
}
