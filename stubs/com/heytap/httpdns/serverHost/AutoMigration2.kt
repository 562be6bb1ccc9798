/* Stand-in for the phone maker's closed HTTP DNS SDK's constants, known here only under a placeholder name: the DNS
 * server's address, its server-host path and the headers sent with each request. The SDK takes the DNS server's
 * address from the native dns_server_rk, which cannot be had: here the setting research.baseUrl names it (the stand-in
 * server on this machine), for every environment. */
package com.heytap.httpdns.serverHost

import httpdns.config.RegionConfig

class AutoMigration2 private constructor() {
    /** The DNS server, scheme included; "" when no server is set. */
    fun presetHost(env: RegionConfig): String = System.getProperty("research.baseUrl") ?: ""

    /** The extended DNS server (the same server here). */
    fun extHost(env: RegionConfig): String = presetHost(env)

    class UrlBuilder {
        fun buildUrl(env: RegionConfig): String = instance.presetHost(env)
    }

    class Path(private val value: String) {
        fun path(): String = value
    }

    class ServerHost {
        val dnsPath = Path("/httpdns/v1/serverHosts")
    }

    class Header private constructor(private val key: String, private val value: String) {
        fun key(): String = key
        fun value(): String = value

        companion object {
            val instance = Header("X-Httpdns-Client", "research")
        }
    }

    class ConnectionHeader private constructor(private val name: String, private val value: String) {
        fun name(): String = name
        fun value(): String = value

        companion object {
            val connection = ConnectionHeader("Connection", "Close")
        }
    }

    companion object {
        val urlBuilder = UrlBuilder()
        val serverHost = ServerHost()
        val instance = AutoMigration2()
    }
}
