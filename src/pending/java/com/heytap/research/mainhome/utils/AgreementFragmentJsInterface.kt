/*
 * Exposes one JavaScript bridge entry point to a WebView page and gates it on the page's current
 * URL. Each call first runs checkDomain, which hops to the UI thread to read the URL, and then
 * dispatches on the method name. One method returns the cached profile birthday and a watch model,
 * and the other writes two values into cache storage.
 */
package com.heytap.research.mainhome.utils

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.mainhome.manager.HomeManager
import cache.CacheManager
import java.util.concurrent.CountDownLatch

class AgreementFragmentJsInterface(webView: WebView) {

    /**
     * The constructor argument is captured once here and read through the webView property below.
     */
    private val webViewLazy = lazy {
        webView
    }

    /**
     * This blocks the calling bridge thread until the UI thread has read the page URL. The
     * countDown runs after the catch, so a throwing read still releases the wait and makes the
     * check fail.
     */
    private fun checkDomain(): Boolean {
        val countDownLatch = CountDownLatch(1)
        // This is written on the UI thread and read after await. The latch's countDown/await pair
        // makes the write visible to this thread.
        var url: String? = null
        webView.post {
            try {
                url = webView.url
            } catch (e: Exception) {
                LogUtils.error(TAG, GsonUtils.toJson(e))
            }
            countDownLatch.countDown()
        }
        // JavascriptInterface methods run on a bridge thread rather than the UI thread, so the
        // posted block can run while this thread waits.
        countDownLatch.await()
        if (url.isNullOrEmpty()) {
            LogUtils.warn(TAG, "checkDomain url is null or empty")
            return false
        }
        // Only pages served over https from the trusted host may use this interface
        val uri = Uri.parse(url.toString())
        // A URL without a host gives a null host, which this equals() treats as not matching.
        return uri.scheme == "https" && uri.host.equals("h5.example", ignoreCase = true)
    }

    private val webView: WebView
        get() = webViewLazy.value

    @JavascriptInterface
    fun call(method: String?, param: String?): String? {
        val result: String? = null
        if (!checkDomain()) {
            LogUtils.warn(TAG, "url is illegal")
            return null
        }
        if (method.isNullOrEmpty()) {
            LogUtils.warn(TAG, "method is null or empty")
            return null
        }
        if (method == "getPressDeviceBirth") {
            // If the cache has no entry, personalBean is null and the concatenation yields "null"
            // for the birthday part, giving "null,<model>".
            val personalBean = CacheManager.getObject("personal_bean", PersonalBean::class.java) as PersonalBean?
            val homeManager = HomeManager.getInstance()
            val pressModel = homeManager.getWatchModel()
            return personalBean?.birthday + "," + pressModel
        } else if (method == "sendPressStatusBirth") {
            // Only the first two comma-separated parts are stored; for example, "a,b,c" stores a
            // as the birthday and b as the status. Input without a comma stores nothing, and this
            // branch returns null.
            if (param!= null && param.contains(",")) {
                val params = param.split(",")
                if (params.size >= 2) {
                    CacheManager.getStorage().putString("common_h5_birthday", params[0])
                    CacheManager.getStorage().putString("common_h5_bp_status", params[1])
                }
            }
        }
        return result
    }

    companion object {
        private const val TAG = "AgreementFragmentJsInterface"
    }

}
