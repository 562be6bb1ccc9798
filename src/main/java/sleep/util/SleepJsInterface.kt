/*
 * JavaScript bridge that runs named commands only while the WebView's page lies under the survey
 * address. call first runs checkDomain, which reads the page URL on the main thread and blocks
 * until that read finishes. It then dispatches the command: one forwards its argument to the
 * JsCallback on the main thread, and the other posts an empty start event on the event bus.
 */
package sleep.util

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.activity.ThreadManager
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

class SleepJsInterface(
    webView: WebView,
    callback: JsCallback
) {

    private val webView             by lazy { webView }
    private val callback            by lazy { callback }

    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun call(method: String?, arg: String?) {
        // Methods exposed to JavaScript run on a WebView background thread, which lets this
        // blocking check wait for the main thread.
        if (!checkDomain()) {
            LogUtils.logInfoWithTag(TAG, "url is illegal")
            return
        }
        if (method.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "method is null or empty")
            return
        }
        when (method) {
            "jumpMarket" -> {
                if (!arg.isNullOrEmpty()) {
                    ThreadManager.getInstance().mainExecute2 { callback.call(arg) }
                }
            }

            "startToPlayCBTI" -> {
                LiveEventBus.get("common_startToPlayAudioOrMedia", String::class.java)
                    .post("")
            }
        }
    }

// 注意：在主线程读取 url 并阻塞等待结果,请勿在主线程调用,否则会死锁
    @Throws(InterruptedException::class)
    private fun checkDomain(): Boolean {
        val latch = CountDownLatch(1)
        val url = Ref.ObjectRef<String>()
        ThreadManager.getInstance().mainExecute2 {
            try {
                url.element = webView.url
            } catch (e: Exception) {
                LogUtils.logErrorWithTag(TAG, GsonUtils.toJson(e))
            }
            // Counted down even when the read throws, so await always returns. A failed read
            // leaves the URL null and the check fails.
            latch.countDown()
        }
        latch.await()
        if (url.element.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "checkDomain url is null or empty")
        } else {
            return url.element.toString()
                .startsWith("https://survey.example/")
        }
        return false
    }


    companion object {
        private const val TAG = "SleepJsInterface"
    }
}
