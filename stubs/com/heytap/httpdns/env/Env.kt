/* Stand-in for the phone maker's closed HTTP DNS SDK's environment types: the server environment, the SDK settings
 * (only passed around here) and the hosts that may be reached over plain http. */
package com.heytap.httpdns.env

import java.util.concurrent.CopyOnWriteArraySet

enum class ApiEnv { RELEASE, TEST, DEV }

class HttpDnsConfig

object WhiteHttpPolicy {
    private val hosts = CopyOnWriteArraySet<String>()

    fun addAll(list: List<String>) {
        hosts.addAll(list)
    }

    fun contains(host: String): Boolean = host in hosts
}
