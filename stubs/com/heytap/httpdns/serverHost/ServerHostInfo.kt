/* Stand-in for the phone maker's closed HTTP DNS SDK's server host entry: one DNS server address (host, scheme,
 * port, weight, expiry) fetched for a domain (presetHost) while the device had the address ip. */
package com.heytap.httpdns.serverHost

import com.heytap.common.util.currentTimeMillis

class ServerHostInfo(var presetHost: String, var ip: String) {
    var host: String = ""
    var scheme: String = "https"
    var port: Int = 0
    var weight: Int = 0
    var expiredAt: Long = 0

    /** Whether this entry was fetched for host while the device had the address ip. */
    fun isMatched(host: String, ip: String): Boolean = presetHost == host && this.ip == ip

    fun isValid(): Boolean = host.isNotEmpty() && (scheme == "http" || scheme == "https") && port in 0..65535 && expiredAt > 0

    fun isExpired(): Boolean = expiredAt < currentTimeMillis()

    override fun toString(): String = "$scheme://$host:$port (for $presetHost, until $expiredAt)"
}
