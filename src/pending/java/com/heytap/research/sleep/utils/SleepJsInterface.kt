/*
 * Lets a page's JavaScript call `call(method, url)` and first confirms, by reading the WebView's
 * current URL, that the page is allowed to trigger actions. `checkDomain` hands the URL read to
 * the WebView's UI thread with `post` and blocks on a one-count latch until that runnable
 * finishes, so the bridge thread gets the URL synchronously. Only two method names do anything:
 * one hands the url to the `ActionCallback` on a background executor, and the other posts an event
 * on `LiveEventBus`.
 */
package com.heytap.research.sleep.utils

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import executor.BackgroundExecutor
import java.util.concurrent.CountDownLatch

/**
 * Exposes call() to page JavaScript and runs an action only while the loaded page URL is an https
 * URL on the portal host.
 */
class SleepJsInterface(webView: WebView, callback: ActionCallback) {

    companion object

    private val webView: WebView by lazy { webView }
    private val actionCallback: ActionCallback by lazy { callback }

    @JavascriptInterface
    fun call(method: String?, url: String?) {
        // The domain check runs before anything else, so a page outside the portal host cannot trigger
        // either action.
        if (!checkDomain()) {
            LogUtils.info("SleepJsInterface", "url is illegal")
            return
        }

        if (method.isNullOrEmpty()) {
            LogUtils.info("SleepJsInterface", "method is null or empty")
            return
        }

        // Any other method name falls through the `when` with no log and no effect.
        when (method) {
            "jumpMarket" -> {
                if (!url.isNullOrEmpty()) {
                    // The callback runs on a `BackgroundExecutor` thread, not the caller's thread
                    // and not the UI thread. An empty or null url is silently dropped.
                    BackgroundExecutor.getInstance().execute { actionCallback.onJumpMarket(url) }
                }
            }
            "startToPlayCBTI" -> {
                // Unlike `jumpMarket`, this case ignores `url`. Subscribers to that key get an
                // empty string as the payload.
                LiveEventBus.get("common_startToPlayAudioOrMedia", String::class.java).post("")
            }
        }
    }

    /**
     *  校验域名
     * */
    private fun checkDomain(): Boolean {
        // The latch starts at 1, and the posted runnable counts it down even when `getUrl` throws.
        // That guarantees the `await` below returns once the runnable has run.
        val countDownLatch = CountDownLatch(1)
        var currentPageUrl: String? = null

        webView.post {
            try {
                currentPageUrl = webView.getUrl()
            } catch (e: Exception) {
                LogUtils.error("SleepJsInterface", GsonUtils.toJson(e))
            }
            countDownLatch.countDown()
        }

        countDownLatch.await()

        if (currentPageUrl.isNullOrEmpty()) {
            LogUtils.info("SleepJsInterface", "checkDomain url is null or empty")
            return false
        }

        val uri = Uri.parse(currentPageUrl)
        val result = uri.scheme == "https" && "research-portal.example".equals(uri.host, ignoreCase = true)
        return result
    }
}
