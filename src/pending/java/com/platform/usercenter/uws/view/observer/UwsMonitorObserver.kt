/*
 * Measures how a UwsWebExtFragment's WebView pages load and how long the page stays, then uploads
 * each measurement as a trace event gated by a cloud sample rate. Once registered on the
 * fragment's lifecycle, it stamps mCreateTime in onCreate. onPageFinish and onPreDestroy are the
 * entry points, and each builds a string map through collectLoadData or collectMonitorData.
 * uploadData reads the monitorSample config and turns it into a rate; when sampled,
 * uploadDataInner adds the fixed tag and event id and passes the map to AutoTrace. Errors along
 * this path are logged at debug level and swallowed.
 */
package com.platform.usercenter.uws.view.observer

import androidx.lifecycle.LifecycleOwner

import com.oplus.ocs.talvetor.core.e_2
import com.torlevex.usercenter.api.provider.IPublicServiceProvider
import com.platform.usercenter.tools.algorithm.SampleHelper
import com.platform.usercenter.tools.datastructure.StringUtil
import com.platform.usercenter.tools.device.UCDeviceInfoUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.trace.rumtime.AutoTrace
import com.platform.usercenter.uws.util.UwsUrlUtil
import com.platform.usercenter.uws.view.UwsWebExtFragment

import org.json.JSONObject

import java.util.concurrent.TimeUnit

/**
 * Uws相关监控
 *
 */
class UwsMonitorObserver(private val mFragment: UwsWebExtFragment) : UwsBaseObserver() {

    /**
     * Monotonic nanoTime stamp from onCreate; collectMonitorData subtracts it from the current
     * nanoTime to get the page stay time in milliseconds.
     */
    private var mCreateTime: Long = 0

    companion object {
        private const val TAG = "UwsMonitorObserver"
        private const val DEFAULT_SAMPLE_RATE = 0.2

        private const val LOG_TAG_106 = "106"

        private const val LOG_EVENT_ID_106 = "10607100001"
    }

    init {
        // Registering here means onCreate is driven by the fragment's lifecycle without callers
        // wiring it up.
        mFragment.addLifecycleObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        mCreateTime = System.nanoTime()
    }

    fun onPageFinish(url: String) {
        // Reports only when the finished URL matches what the WebView currently shows, so a finish
        // callback for any other URL is dropped.
        if (getUrlString() != url) {
            return
        }
        collectLoadData(url)?.let {
            uploadData(it)
        }
    }

    fun onPreDestroy() {
        collectMonitorData()?.let {
            uploadData(it)
        }
    }

    /**
     * Returns null when there is no WebView client, because the load start time comes from its
     * pageStartTime.
     */
    private fun collectLoadData(url: String): MutableMap<String, String>? {
        if (mFragment.mWebViewClient == null) {
            return null
        }
        val lm = LinkedHashMap<String, String>()
        lm["business"] = "h5_time_consume"
        lm["url_path"] = url
        // 网络类型
        val networkName = UCDeviceInfoUtil.getNetworkName(mFragment.context)
        lm["net_type"] = networkName
        // 运营商
        val operateId = UCDeviceInfoUtil.getOperators(mFragment.context)
        lm["operate_id"] = operateId
        // 页面加载时长
        val loadTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - mFragment.mWebViewClient!!.pageStartTime)
        lm["time_ms"] = loadTime.toString()
        // Buckets the duration into whole seconds capped at 5: 3200 ms gives 3200/1000 = "3", 800
        // ms gives "0", and 7000 ms fails the < 5000 test and gives "5".
        lm["time_rank"] = if (loadTime < 5000) "${loadTime / 1000}" else "5"
        lm["fragment_path"] = mFragment.javaClass.simpleName
        return lm
    }

    /**
     * Builds the webview_monitor event for onPreDestroy; it returns null, so nothing is uploaded,
     * unless both the WebView and its client exist.
     */
    private fun collectMonitorData(): MutableMap<String, String>? {
        if (mFragment.mWebView == null || mFragment.mWebViewClient == null) {
            return null
        }
        val lm = LinkedHashMap<String, String>()
        lm["business"] = "webview_monitor"
        // WebView 是否为空
        val webViewIsNull = mFragment.mWebView == null
        lm["webview_is_null"] = if (webViewIsNull) "1" else "0"
        // 命中灰度或没有灰度
        val curUrl = getUrlString()
        // gray is true when UwsUrlUtil.getGrayUrl maps the current URL to a different string, and
        // false when it returns the URL unchanged.
        val gray = if (webViewIsNull) false else curUrl != UwsUrlUtil.getGrayUrl(curUrl)
        // URL
        lm["url_path"] = curUrl
        lm["gray"] = if (gray) "1" else "0"
        // 页面停留
        val pageStayTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - mCreateTime)
        lm["page_stay_time"] = pageStayTime.toString()
        lm["fragment_path"] = mFragment.javaClass.simpleName
        // 是否已记录页面开始加载时间
        lm["page_start"] = (mFragment.mWebViewClient == null || mFragment.mWebViewClient!!.pageStartTime != 0L).toString()
        return lm
    }

    /** 获取当前WebView正在显示的url */
    private fun getUrlString(): String {
        // Falls back to an empty string when the WebView or its curShowUrl is null, so callers
        // always get a non-null string to compare and upload.
        return if (mFragment.mWebView != null && mFragment.mWebView!!.curShowUrl != null) mFragment.mWebView!!.curShowUrl else ""
    }

    private fun uploadData(dataMap: MutableMap<String, String>) {
        try {
            // Looks up the provider by route string; if the result is not an
            // IPublicServiceProvider, the cast throws, the catch below logs it and the upload is
            // skipped.
            val publicServiceProvider =
                e_2.c()
                    .a("/PublicService/provider")
                    .navigation() as IPublicServiceProvider
            val sampleConfig = publicServiceProvider.getCloudConfig("monitorSample")
            if (SampleHelper.isSampled(getSampleRateByConfig(sampleConfig))) {
                uploadDataInner(dataMap)
            }
        } catch (e: Throwable) {
            UCLogUtil.d(TAG, e.message)
        }
    }

    private fun uploadDataInner(dataMap: MutableMap<String, String>) {
        try {
            // Tag and event id are written into the caller's map just before upload, so both event
            // kinds carry them without the collectors setting them.
            dataMap["log_tag"] = LOG_TAG_106
            dataMap["event_id"] = LOG_EVENT_ID_106
            AutoTrace.get().upload(dataMap)
        } catch (e: Throwable) {
            UCLogUtil.d(TAG, e.message)
        }
    }

    /**
     * Null or empty config yields 0.2, {"webview":0.5} yields 0.5, and a JSON object without a
     * webview number yields 0.2. Text that is not a JSON object makes the JSONObject constructor
     * throw, which uploadData catches, so nothing is uploaded.
     */
    private fun getSampleRateByConfig(sampleString: String?): Double {
        if (StringUtil.isEmpty(sampleString)) {
            return DEFAULT_SAMPLE_RATE
        }
        val sampleRateJsonObject = JSONObject(sampleString!!)
        return sampleRateJsonObject.optDouble("webview", DEFAULT_SAMPLE_RATE)
    }
}
