/* Stand-in for the phone maker's closed HTTP DNS SDK's extended DNS server lookups: no extended server host list is
 * kept here, so a client built on them goes straight to the extended server's address. */
package com.heytap.httpdns.serverHost

object ExtDnsServerHostListCall : (String) -> List<ServerHostInfo>? {
    override fun invoke(presetHost: String): List<ServerHostInfo>? = emptyList()
}

object ExtDnsServerLastHost : () -> String {
    override fun invoke(): String = System.getProperty("research.baseUrl") ?: ""
}
