/*
 * Manages the device's push registration. It picks a push channel implementation from brand
 * checks, stores the registration id and the time it was saved in CacheManager, and reports the id
 * to the server. A stored id equal to "register_failure" means not registered, and both
 * clearRegisterId and saveRegisterId with null or empty input write that value. uploadRegisterId
 * sends whatever id was last saved, so saveRegisterId must run first. An AtomicBoolean lets only
 * one upload run at a time on the shared instance.
 */
package com.heytap.research.push.utils

import android.os.Build
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.tourist.TouristManager
import com.heytap.research.base.utils.DeviceUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.hihonor.push.sdk.HonorPushClient
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import pushchannel.DefaultPushChannel
import pushchannel.HuaweiPushChannel
import pushchannel.OplusPushChannel
import pushchannel.PushChannel
import pushchannel.ThirdPartyPushChannel
import pushchannel.XiaomiPushChannel
import subscriber.ResultSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import request.HttpRequestFactory
import cache.CacheManager
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class PushManagerHelper {

    companion object {
        private const val TAG = "PushManagerHelper"

        /**
         * One process-wide instance, created on first access under a lock; uploadRegisterId also
         * goes through it rather than through this.
         */
        val instance: PushManagerHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushManagerHelper()
        }
    }

    /**
     * 是否正在上传注册令牌
     */
    private val uploading = AtomicBoolean(false)

    /**
     * The checks run in a fixed order and the first match wins, so a device matching several gets
     * the earliest channel, and an unmatched device gets DefaultPushChannel.
     */
    fun createPushChannel(): PushChannel {
        LogUtils.i(
            TAG,
            "Phone BRAND is " + Build.BRAND
        )

        return if (DeviceUtils.isOplus()) {
            OplusPushChannel()
        } else if (DeviceUtils.isThirdPartyDevice()) {
            ThirdPartyPushChannel()
        } else if (DeviceUtils.isXiaomi()) {
            XiaomiPushChannel()
        } else if (DeviceUtils.isHuawei()) {
            HuaweiPushChannel()
        } else {
            DefaultPushChannel()
        }
    }

    fun getRegisterId(): String {
        // Falls back to "register_failure" when no id is stored, which isRegistered treats as not
        // registered.
        return CacheManager.getInstance().getString("Push_device_register_id", "register_failure")
    }

    /**
     * 是否已经过期
     */
    fun isRegisterExpired(): Boolean {
        val registerTime = CacheManager.getInstance().getLong("Push_device_register_time", 0L)

        // A missing time, read as 0, counts as expired.
        if (registerTime == 0L) return true

        // Elapsed milliseconds become whole days through integer division, and abs makes a future
        // timestamp count as well; for example 4.9 days gives 4 and is not expired, while 5 days
        // gives 5 and is expired.
        return abs((System.currentTimeMillis() - registerTime) / (1000 * 60 * 60 * 24)) >= 5
    }

    fun isRegistered(): Boolean {
        return getRegisterId() != "register_failure"
    }

    /**
     * Each successful save also restamps the time, which restarts the five-day window checked
     * above.
     */
    fun saveRegisterId(registerId: String?) {
        if (registerId.isNullOrEmpty()) {
            clearRegisterId()
        } else {
            CacheManager.getInstance().putString("Push_device_register_id", registerId)
            CacheManager.getInstance().putLong("Push_device_register_time", System.currentTimeMillis())
        }
    }

    fun clearRegisterId() {
        // Only the id is reset and the saved time stays, so isRegisterExpired can still report not
        // expired after a clear.
        CacheManager.getInstance().putString("Push_device_register_id", "register_failure")
    }

    fun uploadRegisterId() {
        val token = CacheManager.getInstance().getString("common_token", null)
        // An upload needs a stored login token and a session outside tourist mode.
        if (token.isNullOrEmpty() || TouristManager.isInTouristMode()) {
            LogUtils.e(TAG, "账号未初始化或游客模式")
            return
        }

        val registerId = instance.getRegisterId()
        if (registerId.isNullOrEmpty() || registerId == "register_failure") {
            LogUtils.e(TAG, "invalid push register id")
            return
        }

        // 已经在上传中的话就退出
        if (!uploading.compareAndSet(false, true)) return

        val pushBrand = getPushBrand()
        val request = HttpRequestFactory.post("/researchkit_api/api/opush/v1/allRegister")
            .params("brand", pushBrand)
            .params("mobileUniqueId", DeviceUtils.getMobileUniqueId())
            .params("regId", registerId)
            .cacheMode(CacheMode.NO_CACHE)
        val observable = request.execute(String::class.java)
        // The request runs on the io scheduler, and the callbacks below are delivered on the main
        // thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            ResultSubscriber(
                BaseApplication.getContext(),
                object : CallBack<String>() {

                    override fun onStart() {
                        uploading.set(true)
                    }

                    override fun onSuccess(result: String) {
                        LogUtils.i(TAG, "uploadRegisterId success: $result")
                    }

                    override fun onCompleted() {
                        // The flag is cleared on completion or on error, which releases the next
                        // upload; onStart only sets again the value already claimed above.
                        uploading.set(false)
                    }

                    override fun onError(e: ApiException) {
                        uploading.set(false)
                        LogUtils.e(TAG, "uploadRegisterId failed: ${GsonUtils.toJson(e)}")
                    }
                }
            )
        )
    }

    private fun getPushBrand(): String {
        return when {
            DeviceUtils.isOplus() -> "OPLUS"
            // A device passing DeviceUtils.isHuawei but lacking HonorPushClient support reports a
            // fixed brand string, and any other device reports its own brand upper-cased with the
            // default locale.
            isHonorUnsupported() -> "HUAWEI"
            else -> DeviceUtils.getDeviceBrand().uppercase(Locale.getDefault())
        }
    }

    /**
     * 华为设备且不支持荣耀推送
     */
    private fun isHonorUnsupported(): Boolean {
        // Returns false for any device that fails DeviceUtils.isHuawei, so the HonorPushClient
        // check runs only on devices that pass it.
        return if (DeviceUtils.isHuawei()) {
            !HonorPushClient.getInstance().checkSupportHonorPush(BaseApplication.getContext())
        } else {
            false
        }
    }
}
