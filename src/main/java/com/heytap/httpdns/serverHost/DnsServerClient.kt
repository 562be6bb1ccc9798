/*
 * Sends requests to DNS servers, trying candidate server hosts and then falling back to a domain.
 * resolve copies the host list from DnsServerHostGet and picks entries at random without repeats.
 * buildHostPair turns each entry into a base URL and an optional Host header, and requestServer
 * sends one request. The RequestBuilder's requestHandler converts each AppJsBridge into T, and its
 * responseHandler decides whether to accept that T. requestServer adds the path, parameters and
 * headers, and sendRequest dispatches through the IRequestHandler service obtained from HeyCenter.
 */
package com.heytap.httpdns.serverHost

import android.util.Log
import com.heytap.common.Logger2
import com.heytap.common.util.RandomUtil
import com.heytap.nearx.net.NetRequest
import com.heytap.nearx.net.NetResponse
import com.heytap.nearx.taphttp.core.HeyCenter
import httpdns.config.RegionConfig
import iinterface.AppInfoProvider
import iinterface.IRequestHandler
import migration.AutoMigration1
import app.url.UrlBuilder

class DnsServerClient(
    private val env: RegionConfig,
    private val logger: Logger2?,
    autoMigration: AutoMigration1,
    private val hostContainer: DnsServerHostGet
) {

    companion object {
        const val TAG = "DnsServerHost.Client"
    }


    /**
     * Appends requestBuilder.path to the base URL from buildHostPair or the domain, then adds the
     * query parameters and the fixed and caller headers. Caller headers are added last.
     */
    private fun requestServer(url: String, host: String?, requestBuilder: RequestBuilder): AppJsBridge {
        val path = url + requestBuilder.path
        val urlBuilder = UrlBuilder.newBuilder(path)
        requestBuilder.params.forEach {
            urlBuilder.addParam(it.key, it.value)
        }
        val neLink = urlBuilder.build()
        val neRequest = NetRequest.Builder().url(neLink)

        // Added whenever host is non-null; resolve passes null only for the domain fallback, which
        // relies on the URL's own host.
        host?.let {
            neRequest.addHeader("Host", it)
        }
        neRequest.addHeader("Connection", "Close")
        neRequest.addHeader(
            AutoMigration2.Header.instance.key(),
            AutoMigration2.Header.instance.value()
        )
        neRequest.addHeader(
            "Package-Name",
            HeyCenter.getService(AppInfoProvider::class.java)!!.packageName()
        )

        requestBuilder.headers.forEach {
            neRequest.addHeader(it.key, it.value)
        }

        neRequest.timeout(2000, 2000, 2000)

        logger?.log(TAG, "request dns server: ${urlBuilder.build()} ,header:${neRequest.headers()}, hostInHeader:$host, fast:true")

        // Any Exception from sending or parsing becomes a failed AppJsBridge carrying the message,
        // so resolve receives a result instead of an exception.
        return try {
            val ai = sendRequest(neRequest.build())
            AppJsBridge.fromResponse(TAG, neLink, ai, requestBuilder.isCacheable(), env, logger)
        } catch (throwable: Exception) {
            logger?.log(TAG, "dns server failed $throwable")
            AppJsBridge(false, null, throwable.toString())
        }

    }


    /**
     * 解析
     * @param requestBuilder 域名等参数设置
     * @return 网络解析结果
     */
    fun <T> resolve(requestBuilder: RequestBuilder): T? {
        var ai: AppJsBridge? = null

        // A copy, so removing tried entries leaves the container's list untouched. Each host is
        // tried at most once, in random order: with 3 hosts, at most 3 requests are sent before
        // the domain fallback.
        val hostInfoList = hostContainer.hostList.toMutableList()
        if (hostInfoList.isNotEmpty()) {
            while (hostInfoList.size > 0) {
                val hostInfo = RandomUtil.pick(hostInfoList)!!
                hostInfoList.remove(hostInfo)
                val pair = hostContainer.buildHostPair(hostInfo)
                // A null pair means the entry has no host name, so it is skipped without sending a
                // request.
                if (pair != null) {
                    ai = requestServer(pair.first, pair.second, requestBuilder)
                    val resolveResult = requestBuilder.requestHandler?.invoke(ai) as T?
                    if (requestBuilder.responseHandler!!.invoke(resolveResult) == true) {
                        return resolveResult
                    }
                }
            }

        }


        // Reached when the list is empty or no host's result was accepted. If the domain is also
        // empty, ai keeps the last host's response, or null, and that is what requestHandler
        // receives.
        val domain = hostContainer.domain
        if (domain.isNotEmpty()) {
            logger?.log(TAG, "get $domain ip info is null and retry use domain ")
            ai = requestServer(domain, null, requestBuilder)
        }

        return requestBuilder.requestHandler?.invoke(ai) as T?
    }

    /**
     * Looks up the request handler on every call. Any Throwable is logged and turned into a null
     * response.
     */
    fun sendRequest(req: NetRequest): NetResponse? {
        try {
            val handle = HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler
            val call = DnsServerClientSendRequest1(req, handle)
            return call.invoke(req)
        } catch (e: Throwable) {
            Log.i("jdoe", "a=$e")
        }
        return null
    }


}
