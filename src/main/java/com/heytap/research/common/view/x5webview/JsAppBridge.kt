/*
 * Exposes one JavaScript-callable entry point that lets pages in a WebView read app data and
 * trigger native actions. Each call first reads the WebView's current URL on the main thread and
 * checks that the page is served over https from a listed host. Only after that check is the
 * method name dispatched. Getters return their value as a string, action methods return an empty
 * string, and rejected or unknown calls return null. Alarm state lives in this instance, and UI
 * changes are posted to the main thread and reported through the optional callback.
 */
package com.heytap.research.common.view.x5webview

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.ArrayMap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.receiver.CommonReceiver
import com.heytap.research.common.utils.UriRouteUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.activity.ThreadManager
import storage.SpHelper
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Holds the WebView whose URL gates every call and the optional callback that receives back,
 * intent and window changes; with a null callback those callback actions do nothing.
 */
class JsAppBridge(webView: WebView, callback: H5ActionBridge.H5ActionCallback?) {
    /**
     * Set by the host through setTitle and returned as-is by "getTitle"; null until set.
     */
    private var title: String? = null
    /**
     * Set through setHealthCardContent and returned by "healthCard"; null until set.
     */
    private var healthCardContent: String? = null
    private val webView: WebView by lazy { webView }
    private val listener: H5ActionBridge.H5ActionCallback? by lazy { callback }
    /**
     * Last PendingIntent built by scheduleAlarm, kept so cancelAlarm can cancel it; null until an
     * alarm has been scheduled through this instance.
     */
    private var alarmIntent: PendingIntent? = null

    /**
     * JavaScript interface methods run on a WebView background thread, which is why URL reading
     * and UI changes are posted to the main thread. Returns null when the page is not allowed, the
     * method is null or empty, or the method is unknown; otherwise returns the requested value, or
     * "" for actions.
     */
    @JavascriptInterface
    fun call(method: String?, param: String?): String? {
        val allowed = isUrlAllowed()
        if (!allowed) {
            LogUtils.logInfoWithTag(TAG, "url is illegal")
            return null
        }

        if (method.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "method is null or empty")
            return null
        }

        when (method) {
            "onBackPressed", "finishActivity" -> {
                listener?.onBack(null)
            }

            "onButtonClick" -> {
                // Expects JSON with an "action" field, e.g. {"action":"done"} posts "done"; a null
                // or empty param does nothing.
                param?.let {
                    if (it.isNotEmpty()) {
                        postPageFinished(it)
                    }
                }
            }

            "getAppDataForOTtrack" -> {
                val map = ArrayMap<String, String>().apply {
                    put("ssoid", SpHelper.getPreferences().getString("account_user_ssoid", ""))
                }
                return GsonUtils.toJson(map)
            }

            "getToken" -> {
                // Unlike the other preference getters this falls back to null, so the page
                // receives null when no token is stored.
                return SpHelper.getPreferences().getString("common_token", null)
            }

            "getPackageName" -> {
                return BaseApplication.getAppContext().packageName
            }

            "getRouteTag" -> {
                // Returns "gray" only in the UAT flavor and an empty string otherwise.
                return if (AppUtils.isUatFlavor()) "gray" else ""
            }

            "getDeviceId" -> {
                return SpHelper.getPreferences().getString("common_user_device_id", "")
            }

            "getUserDeviceId" -> {
                return SpHelper.getPreferences().getString("common_user_device_id", "")
            }

            "healthCard" -> {
                return healthCardContent
            }

            "getTitle" -> {
                return title
            }

            "jumpToNativePage" -> {
                param?.let {
                    if (it.isNotEmpty()) {
                        try {
                            UriRouteUtils.routeToPage(Uri.parse(it))
                            // Any route string containing "evaluationId" also closes the current
                            // page after routing; this is a plain substring match on the whole URI
                            // text.
                            if (it.contains("evaluationId")) {
                                listener?.onBack(null)
                            }
                        } catch (e: Exception) {
                            LogUtils.logErrorWithTag(TAG, "jumpToNativePage error: ${GsonUtils.toJson(e)}")
                        }

                    }
                }
            }

            "jumpToBrowser" -> {
                param?.let {
                    if (it.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                        listener?.onIntentStart(intent)
                    }
                }
            }

            "getDeviceModel" -> {
                return SystemUtils.getModel()
            }

            "alarm" -> {
                scheduleAlarm(param)
            }

            "cancelAlarm" -> {
                cancelAlarm()
            }

            "startForegroundService" -> {
                param?.let {
                    if (it.isNotEmpty()) {
                        AppUtils.startForegroundNotice(it)
                    }
                }
            }

            "stopForegroundService" -> {
                AppUtils.stopForegroundNotice()
            }

            "phoneType" -> {
                return SystemUtils.getBrand()
            }

            "onScrollEnd" -> {
                LiveEventBus.get("common_PageScrollEnd", String::class.java)
                    .post("")
            }

            "keepScreenOn" -> {
                // Posted so the callback runs on the main thread; the call returns "" before the
                // change is applied.
                ThreadManager.getInstance().mainExecute2 {
                    handleKeepScreenOn(param, this)
                }
            }

            "setStatusBarDarkFont" -> {
                ThreadManager.getInstance().mainExecute2 {
                    handleStatusBarDarkFont(param, this)
                }
            }

            else -> {
                return null
            }
        }

        // Reached only by the action branches that do not return early.
        return ""
    }

    /**
     * Does nothing when no alarm was scheduled through this instance, because alarmIntent is still
     * null.
     */
    private fun cancelAlarm() {
        val alarmManager = BaseApplication.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmIntent?.let {
            alarmManager.cancel(it)
        }
    }

    /**
     * 创建定时器方法
     * @param param 传递的参数
     */
    private fun scheduleAlarm(param: String?) {
        try {
            if (!param.isNullOrEmpty()) {
                val jsonObject = GsonUtils.fromJson(param, JsonObject::class.java)
                // A missing "duration" or "method" key throws; the catch below logs it and no
                // alarm is set.
                val duration = jsonObject["duration"].asInt
                val method = jsonObject["method"].asString
                // Seconds to milliseconds: a duration of 5 gives now + 5000 ms.
                val triggerAtMillis = System.currentTimeMillis() + (duration * 1000.0f).toLong()
                val intent = Intent(BaseApplication.getAppContext(), CommonReceiver::class.java).apply {
                    action = "action.common.alarm"
                    putExtra("method", method)
                }
                // The fixed request code 3 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                // updates its "method" extra. Scheduling again therefore replaces the pending
                // alarm rather than adding a second one.
                alarmIntent = PendingIntent.getBroadcast(
                    BaseApplication.getAppContext(), 3, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val alarmManager = BaseApplication.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // From Android 12 exact alarms depend on the exact-alarm permission, so that is
                // checked first; older versions always get an exact alarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            triggerAtMillis,
                            alarmIntent!!
                        )
                    } else {
                        LogUtils.logWarnWithTag(
                            TAG,
                            "Cannot schedule exact alarms, permission not granted. Consider requesting " +
                                    "SCHEDULE_EXACT_ALARM permission."
                        )
                        // 降级方案：使用非精确闹钟但允许在低功耗状态下触发
                        alarmManager.setAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            triggerAtMillis,
                            alarmIntent!!
                        )
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAtMillis,
                        alarmIntent!!
                    )
                }
            }
        } catch (t: Throwable) {
            LogUtils.logErrorWithTag(TAG, "t:$t")
        }
    }

    /**
     * 发送消息
     * @param param 传递的参数
     */
    private fun postPageFinished(param: String) {
        try {
            // Non-JSON input or a missing "action" key throws and is only logged, so nothing is
            // posted.
            val jsonObject = JsonParser.parseString(param).asJsonObject
            val action = jsonObject["action"].asString
            LiveEventBus.get("common_PageFinished", String::class.java)
                .post(action)
        } catch (t: Throwable) {
            LogUtils.logErrorWithTag(TAG, "t:$t")
        }
    }

    /**
     * 判断url是否合法
     */
    private fun isUrlAllowed(): Boolean {
        // The latch blocks this thread until the main-thread task has read webView.url, since
        // WebView methods must be called on its UI thread. The latch is released even when the
        // read throws.
        val latch = CountDownLatch(1)
        val url = Ref.ObjectRef<String>()
        ThreadManager.getInstance().mainExecute2 {
            try {
                url.element = webView.url
            } catch (e: Exception) {
                LogUtils.logErrorWithTag(TAG, GsonUtils.toJson(e))
            }
            latch.countDown()
        }

        latch.await()

        // An unread or blank URL rejects the call.
        if (url.element.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "checkDomain url is null or empty")
            return false
        }

        val allowedHosts = listOf(
            "alpha.example",
            "bravo.example",
            "charlie.example",
            "delta.example",
            "echo.example",
            "foxtrot.example",
            "golf.example",
            "hotel.example"
        )
        val uri = Uri.parse(url.element)
        val host = uri.host
        val isDomain = "https".equals(uri.scheme, ignoreCase = true)
                && !host.isNullOrEmpty()
                && allowedHosts.any { it.equals(host, ignoreCase = true) }
        return isDomain
    }

    /**
     * Supplies the value later returned to the page by "healthCard".
     */
    fun setHealthCardContent(healthCardContent: String) {
        this.healthCardContent = healthCardContent
    }

    fun setTitle(title: String) {
        this.title = title
    }

    companion object {
        private const val TAG = "JsApp"

        fun getAppName() = "App"

        /**
         * parseBoolean is true only for "true" in any case; null or any other text, such as "yes",
         * gives false.
         */
        private fun handleKeepScreenOn(param: String?, view: JsAppBridge) {
            val isKeepScreen: Boolean = java.lang.Boolean.parseBoolean(param)
            val listener = view.listener ?: return
            listener.onFullScreenChange(isKeepScreen)
        }

        /**
         * Expects "statusBar,navigationBar", e.g. "true,false" gives (true, false). Text without a
         * comma keeps the defaults (false, true), and fields after the second are ignored.
         */
        private fun handleStatusBarDarkFont(param: String?, view: JsAppBridge) {
            var isStatusBar = false
            var isNavigationBar = true
            if (param != null && param.contains(",")) {
                val params = param.split(",")
                if (params.size >= 2) {
                    isStatusBar = java.lang.Boolean.parseBoolean(params[0])
                    isNavigationBar = java.lang.Boolean.parseBoolean(params[1])
                }
            }
            val listener = view.listener ?: return
            listener.onTaskFlagsChange(isStatusBar, isNavigationBar)
        }
    }
}
