/*
 * Builds one lazily created HTTP client for uploads, with a TLS socket factory when a default
 * trust manager exists, one timeout read from SDKConfigService, and an interceptor that trades
 * config versions with the gateway. On each request the interceptor sends every cloud config
 * service's version. When the response carries the same header, it notifies the matching services
 * of their new versions.
 */
package com.heytap.nearx.track.internal.upload.net

import android.content.Context
import android.net.SSLSessionCache
import com.heytap.nearx.track.internal.cloudctrl.CloudConfigService
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.SSLHelper
import com.oplus.ocs.talvetor.core.le2
import com.oplus.ocs.talvetor.core.y33
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.h

class OkHttpClientManager {

    val client: le2

    /**
     * Read once when the instance is built, so later changes in SDKConfigService leave this
     * client's three timeout calls unchanged.
     */
    private val timeout = SDKConfigService.instance.cwrTimeout

    init {
        val builder = le2.a_2()
        val trustManager = SSLHelper.getDefaultTrustManager()
        // Stays null when no default trust manager is found; otherwise it keeps SSL sessions in
        // the private app directory track_sslcache.
        val defaultSSLSocketFactory =
                if (trustManager == null) {
                    null
                } else SSLHelper.createSSLSocketFactory(
                        trustManager,
                        SSLSessionCache(AppContextHolder.getContext().getDir("track_sslcache", Context.MODE_PRIVATE))
                )

        val defaultUserTrustManager = SSLHelper.getDefaultTrustManager()
        val sc = SSLContext.getInstance("TLS")
        // A default TLS context whose socket factory is the fallback when no cached-session
        // factory exists; with no trust manager, no factory is installed.
        sc.init(null, null, null)
        if (defaultUserTrustManager != null) {
            val sf = defaultSSLSocketFactory ?: sc.socketFactory
            if (sf != null) {
                builder.S(sf, defaultUserTrustManager)
            }
        }
        val timeUnit = TimeUnit.MILLISECONDS
        client = builder.T(timeout, timeUnit)
                .Q(timeout, timeUnit)
                .e(timeout, timeUnit)
                .a(ConfigVersionInterceptor())
                .c()
    }

    companion object {
        val instance: OkHttpClientManager by lazy {
            OkHttpClientManager()
        }

    }

    /**
     * 在拦截器中添加配置更新信息，并检查内存中的更新
     */
    private class ConfigVersionInterceptor : h {
        override fun intercept(chain: h.a_2): y33 {
            val response = chain.a(chain.request().i().e("TAP-APP-CONF-VER", buildConfigVersionHeader()).b())
            response.h("TAP-APP-CONF-VER")?.let {
                LogUtil.log("gateway exists update, result=[$it]", "GatewayUpdate")
                // Entries with fewer than two parts are skipped, and a non-numeric version becomes
                // 0, so "m1:7,bad,m2:x" gives m1 version 7, skips bad and gives m2 version 0.
                val pkgList = it.split(",")
                for (pkgInfo in pkgList) {
                    val infoList = pkgInfo.split(":")
                    if (infoList.size < 2) continue
                    val moduleId = infoList.first()
                    val version = infoList[1].toIntOrNull() ?: 0
                    // Caught per entry, so one failing service neither stops the others nor fails
                    // the request.
                    try {
                        val services = CloudConfigService.getAll()
                        val service = services[moduleId]
                        service?.onConfigUpdate(version)
                    } catch (e: Throwable) {
                        LogUtil.logger().d("CloudCtrlUpdateInterceptor", "Throwable error=[${LogUtil.stackTraceString(e)}]")
                    }
                }
            }
            return response
        }

        private fun buildConfigVersionHeader(): String {
            val headerBuilder = StringBuilder()
            val configVersionMap = mutableMapOf<String, String>()
            // Pairs are keyed by their first value, so a repeated key keeps the last one seen;
            // (a,3) and (b,5) give "a:3,b:5", and no services give an empty value.
            CloudConfigService.getAll().values.forEach {
                val configPair = it.getConfigVersion()
                configVersionMap[configPair.first] = configPair.second.toString()
            }
            configVersionMap.entries.forEachIndexed { index, entry ->
                headerBuilder.append("${entry.key}:${entry.value}")
                if (index < configVersionMap.entries.size - 1) {
                    headerBuilder.append(",")
                }
            }
            return headerBuilder.toString()
        }
    }
}
