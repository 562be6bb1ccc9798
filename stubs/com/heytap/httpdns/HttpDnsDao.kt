/* Stand-in for the phone maker's closed HTTP DNS SDK's store of server hosts (kept for the process). */
package com.heytap.httpdns

import com.heytap.httpdns.serverHost.ServerHostInfo
import java.util.concurrent.ConcurrentHashMap

class HttpDnsDao {
    private val hosts = ConcurrentHashMap<String, List<ServerHostInfo>>()

    fun getServerHosts(host: String): List<ServerHostInfo>? = hosts[host]

    /** Replaces the stored server hosts of host (fetched for the device address ip). */
    fun saveServerHosts(host: String, ip: String?, list: List<ServerHostInfo>) {
        hosts[host] = list.toList()
    }

    fun getAllServerHosts(): List<ServerHostInfo>? = hosts.values.flatten()
}
