/*
 * Serves per-domain lists of server hosts from an in-memory cache backed by the database, and
 * refreshes them from a remote DNS endpoint in the background. getServerHostList reads the cache,
 * keeps the entries that match the domain and device IP, prefers unexpired ones over expired ones
 * and registers the hosts with WhiteHttpPolicy. When the result is expired or empty, it asks
 * refreshIfExpired to queue a fetch. The fetch runs on the dependencies' I/O executor, runs at
 * most once at a time per domain through pendingHosts, parses the response body line by line and
 * writes the entries to both the cache and the database. A per-domain deadline in
 * SharedPreferences decides when refreshIfExpired fetches again.
 */
package com.heytap.httpdns.serverHost

import android.content.SharedPreferences
import app.useragent.DeviceInfo2
import com.heytap.common.HeyUnionCache
import com.heytap.common.Logger2
import com.heytap.common.util.Defaults
import com.heytap.common.util.currentTimeMillis
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.env.WhiteHttpPolicy
import com.heytap.nearx.net.NetRequest
import com.heytap.nearx.net.NetResponse
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import httpdns.config.DnsDependencies
import httpdns.config.RegionConfig
import iinterface.AppInfoProvider
import iinterface.IRequestHandler
import result.ServerHostResult
import java.util.concurrent.CopyOnWriteArraySet

class ServerHostManager(
    private val envariant: RegionConfig,
    private val dnsConfig: HttpDnsConfig,
    private val deviceResource: DnsDependencies,
    internal val databaseHelper: HttpDnsDao,
    statistics: HttpStatHelper?
) {

    private var statistics: HttpStatHelper? = null

    // Hosts whose server list is currently being fetched
    private val pendingHosts: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()
    /**
     * Created on first use and keyed by domain; getServerHostList reads it through a database
     * loader, and requestServerHosts writes freshly fetched lists into it.
     */
    val cacheLoader: HeyUnionCache
            by lazy { HeyUnionCache.create() }

    private val spConfig: SharedPreferences by lazy {
        deviceResource.spConfig
    }

    private val logger: Logger2 by lazy {
        deviceResource.logger
    }

    private val deviceInfo: DeviceInfo2 by lazy {
        deviceResource.deviceInfo
    }

    /**
     * The stored deadline defaults to 0, so a domain that has never been fetched always triggers a
     * refresh; the device IP is read here, before the task is queued, and handed to the background
     * fetch.
     */
    private fun refreshIfExpired(host: String) {
        val expiredAt = spConfig.getLong("server_host.expired_at" + host, 0)
        val current = currentTimeMillis()
        if (expiredAt < current) {
            val ip = deviceInfo.ip
            deviceResource.ioExecutor.execute {
                fetchHostsOnce(host, ip)
            }
        }
    }

    /**
     * Returns the cached server hosts for the domain; when the cache is empty or
     * expired, a refresh from the network is scheduled.
     */
    fun getServerHostList(host: String?): List<ServerHostInfo>? {
        if (host == null || host.isEmpty()) {
            return null
        }
        val ip = Defaults.stringOrEmpty(deviceInfo.ip)
        // The loader given to the cache reads this domain's rows from the database, using an empty
        // list in place of null; filterServerHosts then reduces them to entries matching this
        // domain and IP.
        val mutableList: ServerHostResult =
            filterServerHosts(
                host,
                ip,
                cacheLoader.withLoader { databaseHelper.getServerHosts(host) ?: emptyList() }
                    .read(host).get().toMutableList()
            )

        if (!mutableList.hostList.isNullOrEmpty()) {
            mutableList.hostList?.map({ it.host })
                ?.filterNotNull()
                ?.toList()
                ?.let { WhiteHttpPolicy.addAll(it) }
            mutableList.hostList
                ?.filter({ it.scheme != "https" })
                ?.map({ it.presetHost.replace("http://", "") })
                ?.let { WhiteHttpPolicy.addAll(it) }
        }

        logger.debug(
            "DnsServerHost.Manager",
            "get ip list " + host + " from cache:" + mutableList.hostList + "," + mutableList
        )

        // An expired or empty result queues a background refresh, but stale entries are still
        // returned to the caller; only an empty list, or a list containing an entry whose host is
        // "-", yields null.
        if (mutableList.expired || mutableList.hostList.isNullOrEmpty()) {
            // Cache is empty or has expired, retrieve from the network.
            refreshIfExpired(host)
            if (mutableList.hostList == null) {
                return null
            }
            if (mutableList.hostList.isNullOrEmpty()) {
                return null
            }
            if (mutableList.expired && mutableList.hostList?.any { it.host.equals("-") } == true) {
                return null
            }
        } else {
            if (mutableList.hostList?.any { it.host.equals("-") } == true) {
                return null
            }
        }

        return mutableList.hostList
    }

    /**
     * Parses one response line of the form host,ttl,schemeFlag, dropping trailing empty fields and
     * ignoring extra ones. For example, "edge.example,60,1" gives https on port 443 with expiredAt
     * at now + 60000, while any flag other than 1 gives http on port 80. A missing field, a
     * non-numeric value or a TTL of 0 or less yields null.
     */
    private fun parseServerHostInfo(
        host: String,
        ip: String,
        line: String
    ): ServerHostInfo? {
        if (line.isEmpty()) {
            return null
        }
        val dataArray =
        line.split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        if (dataArray.size < 3) {
            return null
        }
        val serverHostInfo = ServerHostInfo(host, ip)
        serverHostInfo.host = dataArray[0]
        try {
            val ttl = dataArray[1].toInt()
            if (ttl <= 0) {
                return null
            }
            // The TTL is in seconds; multiplying by 1000L does the arithmetic in Long, so a large
            // TTL does not overflow Int.
            serverHostInfo.expiredAt = ttl * 1000L + currentTimeMillis()
            serverHostInfo.scheme = if (dataArray[2].toInt() == 1) "https" else "http"
        } catch (e: Throwable) {
            return null
        }
        serverHostInfo.port = if ("https" == serverHostInfo.scheme) 443 else 80
        serverHostInfo.weight = 1
        return serverHostInfo
    }

    private fun reportSuccess(path: String, msg: String, traceId: String) {

    }

    private fun reportFailure(path: String, msg: String, traceId: String) {

    }

    /**
     * Entries that do not match the domain and IP are left out of the result, and matched entries
     * that fail isValid are removed from the passed list.
     */
    private fun filterServerHosts(
        host: String,
        ip: String,
        mutableList: MutableList<ServerHostInfo>?
    ): ServerHostResult {

        val monitorInfo = ServerHostResult()
        if (mutableList == null || mutableList.isEmpty()) {
            return monitorInfo
        }

        val validInfos = mutableListOf<ServerHostInfo>()
        val expiredInfos = mutableListOf<ServerHostInfo>()
        val invalidInfos = mutableListOf<ServerHostInfo>()
        for (info in mutableList) {
            if (info.isMatched(host, ip)) {
                if (info.isValid()) {
                    if (info.isExpired()) {
                        expiredInfos.add(info)
                    } else {
                        validInfos.add(info)
                    }
                } else {
                    invalidInfos.add(info)
                }
            }
        }

        for (info in invalidInfos) {
            mutableList.remove(info)
        }


        // Unexpired entries win; only when there are none are the expired ones returned, with
        // expired set so that the caller queues a refresh. For example, one unexpired entry plus
        // one expired entry returns just the unexpired one.
        if (!validInfos.isEmpty()) {
            monitorInfo.hostList = validInfos
            monitorInfo.expired = false
        } else {
            monitorInfo.hostList = expiredInfos
            monitorInfo.expired = true
        }

        return monitorInfo
    }

    private fun fetchHostsOnce(host: String, ip: String?) {
        // Skips a fetch while another is in flight for the same domain. The mark is cleared once
        // requestServerHosts returns or throws.
        if (!pendingHosts.add(host)) {
            return
        }
        try {
            requestServerHosts(host, ip)
        } finally {
            pendingHosts.remove(host)
        }
    }

    private fun requestServerHosts(host: String, ip: String?): MutableList<ServerHostInfo>? {
        // The URL is the environment's base URL, followed by the DNS path and a region query
        // parameter.
        val dnsUrl: String = (AutoMigration2.urlBuilder.buildUrl(envariant)
                + AutoMigration2.serverHost.dnsPath.path() + "?region="
                + envariant.region)

        val connection = NetRequest.Builder().url(dnsUrl)
        connection.timeout(
            TIMEOUT, TIMEOUT,
            TIMEOUT
        )
        connection.addHeader("Connection", "Close")
        connection.addHeader(
            AutoMigration2.ConnectionHeader.connection.name(),
            AutoMigration2.ConnectionHeader.connection.value()
        )
        connection.addHeader(
            "Package-Name",
            HeyCenter.getService(AppInfoProvider::class.java)!!.packageName()
        )

        // The forceHttps header is added only when the domain string itself starts with "https:",
        // compared case-insensitively.
        if (host.startsWith("https:", true)) {
            connection.addHeader("forceHttps", "1")
        }

        logger.debug("DnsServerHost.Manager", "request host server. url:" + dnsUrl + " ,header:" + connection.headers())

        var forDebugPort: Int? = null
        // Any exception from building or sending the request, including a missing request handler,
        // becomes a failed result carrying the exception text rather than propagating; the
        // httpdns_debug_port header is read only from a response that arrives.
        val appJsBridge: AppJsBridge = try {
            val resp: NetResponse = connection.build().sendRequest()
            val httpdnsDebugPort = resp.headers()["httpdns_debug_port"]
            forDebugPort = httpdnsDebugPort?.toIntOrNull()
            AppJsBridge.fromResponse("DnsServerHost.Manager", dnsUrl, resp, true, envariant, logger)
        } catch (e: Exception) {
            logger.error("DnsServerHost.Client", "request server ip failed", e)
            AppJsBridge(false, null, e.toString())
        }

        if (appJsBridge.isSuccess) {
            val uploadPath =
                AutoMigration2.serverHost.dnsPath.path()
            reportSuccess(uploadPath, "", Defaults.stringOrEmpty(appJsBridge.message))
            val iPResult = appJsBridge.body
            if (iPResult.isNullOrEmpty()) {
                logger.info(
                    "DnsServerHost.Manager",
                    "updateServerHostThread success but body empty. msg:" + Defaults.stringOrEmpty(
                        appJsBridge.message
                    )
                )
            } else {

                val currentDate = currentTimeMillis()
                // The deadline is first pushed 5 minutes ahead, so a body with no usable lines
                // still holds off refreshes for that long; it is overwritten below once at least
                // one entry parses.
                spConfig.edit().putLong("server_host.expired_at" + host, currentDate + 5 * 60 * 1000L).apply()

                val mutableList: MutableList<ServerHostInfo> = ArrayList()
                var minExpiredTime = Long.MAX_VALUE

                // Lines are split on \n or \r\n, and unparsable or invalid lines are skipped. In
                // non-release environments, a numeric httpdns_debug_port header replaces every
                // kept entry's port.
                for (line in iPResult.split("\\r?\\n".toRegex())) {
                    val serverHostInfo = parseServerHostInfo(host, Defaults.stringOrEmpty(ip), line)
                    if (serverHostInfo != null && serverHostInfo.isValid()) {
                        if (!envariant.isRelease && forDebugPort != null) {
                            serverHostInfo.port = Defaults.intOrZero(forDebugPort)
                        }
                        mutableList.add(serverHostInfo)
                        if (minExpiredTime > serverHostInfo.expiredAt) {
                            minExpiredTime = Defaults.longOrZero(serverHostInfo.expiredAt)
                        }
                    }
                }

                if (!mutableList.isEmpty()) {
                    cacheLoader.writer().put(host, mutableList)
                    databaseHelper.saveServerHosts(host, ip, mutableList)

                    // The next deadline is the earliest expiry among the new entries and all
                    // stored server hosts of every domain. For example, new TTLs of 60 s and 300 s
                    // give now + 60000, unless a stored entry expires earlier; that earlier time,
                    // which may already have passed, is then saved.
                    val storedHosts: List<ServerHostInfo>? =
                        databaseHelper.getAllServerHosts()

                    if (storedHosts != null) {
                        for (item in storedHosts) {
                            if (item.expiredAt < minExpiredTime) {
                                minExpiredTime = item.expiredAt
                            }
                        }
                    }

                    if (minExpiredTime != Long.MAX_VALUE) {
                        spConfig.edit().putLong("server_host.expired_at"
                                        + host, minExpiredTime
                            ).apply()
                    }

                    return mutableList
                }
            }
        } else {
            val uploadPath =
                AutoMigration2.serverHost.dnsPath.path()

            reportFailure(uploadPath
                        , "", Defaults.stringOrEmpty(appJsBridge.message)
                )
            logger.warn(
                "DnsServerHost.Manager",
                "updateServerHostThread failed. msg:" + Defaults.stringOrEmpty(appJsBridge.message)
            )
        }

        return null
    }

    /**
     * Sends through the IRequestHandler registered with HeyCenter; the cast throws when none is
     * registered, and requestServerHosts catches this as a failed request.
     */
    fun NetRequest.sendRequest(): NetResponse {
        val iNetRequestEngine =
            HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler
        return iNetRequestEngine.handle(this)
    }

    companion object {
        /**
         * Passed for all three timeout arguments of every server-host request.
         */
        private var TIMEOUT = 3000
    }
}
