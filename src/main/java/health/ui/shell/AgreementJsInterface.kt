/*
 * Gives a WebView page one JavaScript-callable entry point that picks an action by method name.
 * Before any action it confirms, on the main thread, that the page's current URL belongs to the
 * expected origin. One method returns the stored birthday and the watch model joined by a comma.
 * Another stores two comma-separated values in default preferences. The calling thread blocks
 * until the URL has been read.
 */
package health.ui.shell

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.activity.ThreadManager
import app.home.HomeManager
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.PersonalBean
import java.util.concurrent.CountDownLatch
import storage.SpHelper

class AgreementJsInterface(webView: WebView) {

    /**
     * Holds the constructor's WebView; the lazy only wraps that same instance and creates nothing.
     */
    private val webViewLazy: Lazy<WebView> = lazy {
        webView
    }

    companion object {
        private const val TAG = "AgreementFragmentJsInterface"
    }

    private val webView: WebView
        get() = webViewLazy.value

    /**
     * Returns null for a rejected origin, an empty method name or an unknown method, and also for
     * sendPressStatusBirth, which only writes. A missing personal bean turns the birthday part
     * into the text null, e.g. "null,OWW251".
     */
    @JavascriptInterface
    fun call(method: String?, param: String?): String? {
        StringBuilder().append("method:").append(method).append(", param:").append(param)
        if (!checkDomain()) {
            LogUtils.logInfoWithTag(TAG, "url is illegal")
            return null
        }

        if (method.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "method is null or empty")
            return null
        }
        var result: String? = null
        if (method == "getPressDeviceBirth") {
            val personalBean = SpHelper.getObject("personal_bean", PersonalBean::class.java)
            val watchModel = HomeManager.getInstance().getWatchModel()
            StringBuilder().append("getPressDeviceBirth=").append(personalBean?.birthday).append(",").append(watchModel)
            result = personalBean?.birthday + "," + watchModel
        } else if (method == "sendPressStatusBirth") {
            // Values without a comma are ignored, and only the first two fields are kept, so
            // "a,b,c" stores "a" as the birthday and "b" as the status.
            if (param?.contains(",") == true) {
                val split: List<String> = param.split(",")
                if (split.size >= 2) {
                    SpHelper.getDefault().putString("common_h5_birthday", split[0])
                    SpHelper.getDefault().putString("common_h5_bp_status", split[1])
                }
            }
        }
        return result
    }

    /**
     * 检查域名是否符合约定
     */
    private fun checkDomain(): Boolean {
        var startsWith = false
        // The URL is read by a task on the main thread while this thread waits on the latch.
        // countDown sits outside the try, so the wait also ends when reading throws, leaving url
        // null.
        val latch = CountDownLatch(1)
        var url: String? = null
        ThreadManager.getInstance().mainExecute2 {
            try {
                url = webView.url
            } catch (e: Exception) {
                LogUtils.logErrorWithTag(TAG, GsonUtils.toJson(e))
            }

            latch.countDown()
        }

        latch.await()

        // A URL that cannot be read or is empty counts as not matching.
        if (url.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "checkDomain url is null or empty")
        } else {
            StringBuilder().append("checkDomain url is ").append(url)
            // The host must end right after the domain, so look-alike hosts are rejected
            val urlText = url.toString()
            // Matching is exact and case-sensitive, so the bare origin followed directly by a
            // query string, with no slash, is rejected.
            startsWith = urlText == "https://portal.example" || urlText.startsWith("https://portal.example/")
        }
        return startsWith
    }
}
