package com.heytap.research.cognition.utils

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import executor.BackgroundExecutor
import java.util.concurrent.CountDownLatch

/**
 * WebView 音频焦点JS接口
 *
 */
class AudioJsInterface(webView: WebView, callback: AudioFocusCallback?) {

    companion object

    interface AudioFocusCallback {
        /**
         * 申请音频焦点
         */
        fun gainAudioFocus()

        /**
         * 释放音频焦点
         */
        fun abandonAudioFocus()
    }

    //WebView
    private val mWebView: WebView by lazy { webView }

    //申请释放焦点 回调
    private val mCallback: AudioFocusCallback? by lazy { callback }

    /**
     * 统一调用接口
     *
     * @param method 回调方法
     * @param params 参数
     */
    @JavascriptInterface
    fun call(method: String?, params: String?) {
        // The page URL is checked before the method name, so a page outside the allowed prefix
        // cannot trigger either focus callback.
        if (!checkDomain()) {
            LogUtils.w("AudioJsInterface", "url is illegal")
            return
        }
        if (method.isNullOrEmpty()) {
            LogUtils.w("AudioJsInterface", "method is null or empty")
            return
        }
        // Unknown method names are ignored. With no callback, both known methods do nothing.
        if ("gainAudioFocus" == method) {
            //申请焦点
            mCallback?.gainAudioFocus()
        } else if ("abandonAudioFocus" == method) {
            //释放焦点
            mCallback?.abandonAudioFocus()
        }
    }

    /**
     * 确保当前页面为 免费认知测试页面
     *
     * @return true 可访问
     */
    private fun checkDomain(): Boolean {
        // The latch makes this bridge call wait until the posted UI task has read the URL. The
        // await has no timeout.
        val latch: CountDownLatch = CountDownLatch(1)

        var value: String? = null
        mWebView.post {
            try {
                value = mWebView.url
            } catch (ex: Exception) {
                LogUtils.e("AudioJsInterface", GsonUtils.toJson(ex))
            }
            // The countdown comes after the try/catch, so the latch is released even when reading
            // the URL throws.
            latch.countDown()
        }
        latch.await()
        // A URL that could not be read is left null and is refused here.
        if (value.isNullOrEmpty()) {
            LogUtils.w("AudioJsInterface", "checkDomain url is null or empty")
            return false
        }

        // This is a plain prefix match on the full URL string.
        return value.toString().startsWith("https://portal.example")

    }

}
