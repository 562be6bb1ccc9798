package app.audio

import android.net.Uri
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.activity.ThreadManager
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Web端调用App音频焦点的webview交互js类
 */
class AudioJsInterface(webView: WebView, callback: AudioFocusCallback?) {

    companion object {
        private const val TAG = "AudioJsInterface"
    }

    private val webViewLazy = lazy {
        webView
    }

    private val callbackLazy = lazy {
        callback
    }

    // 校验当前的域名是否合法
    private fun isUrlDomainValid(): Boolean {
        // The latch holds the calling thread until the UI thread has read the URL. countDown sits
        // after the catch, so a failed read still releases the wait and leaves url null.
        val latch = CountDownLatch(1)
        val url = Ref.ObjectRef<String>()
        val readUrl = Runnable {
            try {
                url.element = webView.url
            } catch (e: Exception) {
                LogUtils.logErrorWithTag(TAG, GsonUtils.toJson(e))
            }
            latch.countDown()
        }
        // Called on the UI thread itself (as the tests do), a post would wait on itself, so the
        // URL is read in place.
        if (Looper.myLooper() == Looper.getMainLooper()) readUrl.run() else ThreadManager.getInstance().mainExecute2(readUrl)
        latch.await()

        // A null URL from a failed read, or an empty one, is rejected the same way.
        if (url.element.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "checkDomain url is null or empty")
            return false
        } else {
            // 只允许指定host的https地址
            val uri = Uri.parse(url.element)
            // The host must match exactly, so subdomains and plain http are refused.
            return uri.scheme == "https" && uri.host == "webapp.example"
        }
    }

    private val callback : AudioFocusCallback? get() = callbackLazy.value

    private val webView : WebView get() = webViewLazy.value

    /**
     * 在js执行时的回调
     * @param method 方法名，为空则无法执行
     * @param params 给js多传的参数，暂时不用
     */
    @JavascriptInterface
    fun call(method: String?, params: String?) {
        // The domain check runs before the method name is looked at, so every call waits on the
        // URL read.
        val toApp = isUrlDomainValid()
        if (!toApp) {
            LogUtils.logInfoWithTag(TAG, "url is illegal")
            return
        }

        if (method.isNullOrEmpty()) {
            LogUtils.logInfoWithTag(TAG, "method is null or empty")
            return
        }
        // Unknown method names are ignored. With a null callback both known names do nothing.
        when (method) {
            // 申请焦点
            "gainAudioFocus" -> callback?.gainAudioFocus()
            // 放弃焦点
            "abandonAudioFocus" -> callback?.abandonAudioFocus()
        }
    }

    interface AudioFocusCallback {
        // 申请焦点
        fun gainAudioFocus()

        // 放弃焦点
        fun abandonAudioFocus()
    }

}
