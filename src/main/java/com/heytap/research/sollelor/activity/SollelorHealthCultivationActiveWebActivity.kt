/*
 * Hosts a web page in CommonWebViewActivity and gives it a JavaScript bridge named
 * cultivationActiveInterface that lets the page close the activity. Each bridge call first reads
 * the current page URL on the main thread and checks it against three fixed origins. Only then
 * does it act on the method name: it either posts true to the sollelor_h5CultivationActive event
 * channel and then finishes, or it just finishes.
 */
package com.heytap.research.sollelor.activity

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.activity.ThreadManager
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class SollelorHealthCultivationActiveWebActivity : CommonWebViewActivity() {

    /**
     * Back finishes the activity directly and does not call super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cultivationActiveInterface = CultivationActiveInterface(mWebView)
        // The script in the page reaches call() through this name.
        mWebView.addJavascriptInterface(cultivationActiveInterface, "cultivationActiveInterface")
    }

    inner class CultivationActiveInterface(webView: WebView) {

        private val webView: WebView by lazy{webView}

        private fun checkDomain(): Boolean {
            val runnable = CountDownLatch(1)
            val url = Ref.ObjectRef<String?>()
            // The page url must be read on the main thread
            ThreadManager.getInstance().mainExecute2{
                try {
                    url.element = webView.url
                } catch (e: Exception) {
                    LogUtils.logErrorWithTag("cultivationActiveInterface", GsonUtils.toJson(e))
                }
                runnable.countDown()
            }
            // JavascriptInterface methods run off the main thread, so await() blocks here until
            // the main-thread task has stored the URL. countDown() runs even when reading throws,
            // in which case the URL stays null.
            runnable.await()
            // A null URL from a failed read, or an empty URL, rejects the call.
            if (url.element.isNullOrEmpty()){
                LogUtils.logInfoWithTag("cultivationActiveInterface","checkDomain url is null or empty")
                return false
            }
            return hasOrigin(url.element.toString(), "https://portal.example") || hasOrigin(url.element.toString(),
                "https://staging.example") || hasOrigin(url.element.toString(), "https://media.example")
        }

        /** True only when [url] is on [origin] itself, not on a host that merely begins with it. */
        private fun hasOrigin(url: String, origin: String): Boolean =
            url.startsWith(origin) && (url.length == origin.length || url[origin.length] in "/?#")

        @JavascriptInterface
        fun call(method: String?, param: String?) {
            // The origin check runs before the method name is looked at, so a call from any other
            // page only writes a log line.
            if (!checkDomain()){
                LogUtils.logInfoWithTag("cultivationActiveInterface","url is illegal")
                return
            }
            if (method.isNullOrEmpty()) {
                LogUtils.logInfoWithTag("cultivationActiveInterface", "method is null or empty")
                return
            }
            // Any other method name has no effect and leaves the activity open.
            if (method == "cultivationActive") {
                LiveEventBus.get("sollelor_h5CultivationActive", Boolean::class.java).post(true)
                finish()
            } else if (method == "cancelActive") {
                finish()
            }
        }
    }
}
