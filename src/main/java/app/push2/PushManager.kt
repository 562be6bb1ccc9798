/*
 * Chooses the vendor push integration for the phone, keeps the push register id and the time it
 * was saved in shared preferences, and posts that id to the research server. saveRegisterId writes
 * the id and stamps the time that isRegisterExpired measures. clearRegisterId and empty saves put
 * back the "register_failure" marker, which hasRegisterId and uploadRegisterId reject. An upload
 * needs a stored token, non-tourist mode and a real id, and isUploading keeps one request in
 * flight at a time.
 */
package app.push2

import android.os.Build
import app.push.BasePushManager
import app.push.HmsPushManager
import app.push.HonorPushManager
import app.push.NoopPushManager
import app.push.OppoPushManager
import app.push.VivoPushManager
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.tourist.TouristManager
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.SystemUtils
import com.hihonor.push.sdk.HonorPushClient
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import storage.SpHelper
import network.ApiRequestFactory
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class PushManager {

    // lazy(LazyThreadSafetyMode.SYNCHRONIZED) 延迟初始化,同步锁初始化,安全
    companion object {
        /**
         * Built once on first access under a lock, so all callers share one isUploading flag.
         */
        val instance: PushManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushManager()
        }
    }

    /**
     * 获取 推送 渠道
     */
    private fun getPushChannel(): String {
        // The channel can differ from getPushProvider. An Honor phone that fails the Honor push
        // support check reports "HUAWEI", and other brands send their brand upper-cased with the
        // root locale, so the result does not follow the device language.
        return when {
            SystemUtils.isOppoOrOnePlus() -> {
                "OPLUS"
            }
            SystemUtils.isHonor() && !HonorPushClient.getInstance().checkSupportHonorPush(BaseApplication.getInstance()) -> {
                "HUAWEI"
            }
            else -> {
                SystemUtils.getBrand().uppercase(Locale.ROOT)
            }
        }
    }

    /**
     * 获取 推送管理
     */
    fun getPushProvider(): BasePushManager {
        LogUtils.logInfoWithTag("PushManagerHelper", "Phone BRAND is ${Build.BRAND}")

        // The first match wins, so a phone passing isOppoOrOnePlus gets OppoPushManager even if a
        // later check would also pass; unmatched brands get NoopPushManager.
        return when {
            SystemUtils.isOppoOrOnePlus() -> {
                OppoPushManager()
            }
            SystemUtils.isVivo() -> {
                VivoPushManager()
            }
            SystemUtils.isHuawei() -> {
                HmsPushManager()
            }
            SystemUtils.isHonor() -> {
                HonorPushManager()
            }
            else -> NoopPushManager()
        }
    }

    // 上传 并发安全 AtomicBoolean
    private val isUploading = AtomicBoolean(false)

    // 获取 注册 Id
    fun getRegisterId(): String? {
        return SpHelper.getDefault()
            .getString("Push_device_register_id", "register_failure")
    }

    // 是否过期, 超过 5 天视为过期
    fun isRegisterExpired(): Boolean {
        val registerTime = SpHelper.getDefault().getLong("Push_device_register_time", 0L)
        //第一次进入则注册
        if (registerTime == 0L) {
            return true
        }
        // Whole days come from integer division: 6.2 days is 535,680,000 / 86,400,000 = 6, so
        // expired; 4.9 days gives 4, so not expired. abs makes a saved time ahead of the clock
        // count by its distance too.
        return Math.abs(System.currentTimeMillis() - registerTime) / (1000 * 60 * 60 * 24) >= 5L
    }

    // 是否注册
    fun hasRegisterId(): Boolean {
        // True for any stored id other than the marker, even after that id has expired.
        return getRegisterId() != "register_failure"
    }

    // 保存 注册 Id(sp)
    fun saveRegisterId(id: String?) {
        // A null or empty id becomes the marker, and the save time is left as it was.
        if (id.isNullOrEmpty()) {
            clearRegisterId()
            return
        }
        SpHelper.getDefault().putString("Push_device_register_id", id)
        SpHelper.getDefault().putLong("Push_device_register_time", System.currentTimeMillis())
    }
    // 清除 注册 Id(sp)
    fun clearRegisterId() {
        SpHelper.getDefault().putString("Push_device_register_id", "register_failure")
    }

    // 上传 注册 Id
    fun uploadRegisterId() {
        // 账号未初始化或游客模式，则不注册
        val token = SpHelper.getDefault().getString("common_token", null)
        // Nothing is sent and the flag stays untouched.
        if (token.isNullOrEmpty() || TouristManager.isInTouristMode()) {
            LogUtils.logErrorWithTag(
                "PushManagerHelper",
                "账号未初始化或游客模式"
            )
            return
        }

        val regId: String? = instance.getRegisterId()
        // The default and the cleared value are both the marker, which is rejected here like an
        // empty id.
        if (regId.isNullOrEmpty() || regId == "register_failure") {
            LogUtils.logErrorWithTag(
                "PushManagerHelper",
                "invalid push register id"
            )
            return
        }

        // 防止并发重复上传
        if (!isUploading.compareAndSet(false, true)) {
            // compareAndSet tests and sets the flag atomically, so of two concurrent calls only
            // one passes; the other returns here until onCompleted or onError clears the flag.
            return // 已有请求在处理
        }

        val channel = getPushChannel()

        ApiRequestFactory.post("/researchkit_api/api/opush/v1/allRegister")
            .params("brand", channel)
            .params("mobileUniqueId", SystemUtils.getPaddedAndroidId())
            .params("regId", regId)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
            .run {
                subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallBackSubscriber(
                        BaseApplication.getInstance(),
                        object : CallBack<String>() {

                            override fun onStart() {
                                isUploading.set(true)
                            }

                            // An RxJava stream ends with either completion or error, so both paths
                            // clear the flag to let the next upload through.
                            override fun onCompleted() {
                                isUploading.set(false)
                            }

                            override fun onSuccess(result: String) {
                                LogUtils.logInfoWithTag(
                                    "PushManagerHelper",
                                    "uploadRegisterId success: $result"
                                )
                            }

                            override fun onError(e: ApiException) {
                                isUploading.set(false)
                                LogUtils.logErrorWithTag(
                                    "PushManagerHelper",
                                    "uploadRegisterId failed: ${GsonUtils.toJson(e)}"
                                )
                            }
                        })
                    )
            }
    }

}
