/*
 * Exposes two native string getters, dnsServerRkDev and dnsServerRkRel, from a library loaded on
 * first access.
 */
package com.heytap.taphttp.env

object DnsServerRk {

    init {
        System.loadLibrary("dns_server_rk")
    }

    @JvmStatic
    external fun dnsServerRkDev(): String

    @JvmStatic
    external fun dnsServerRkRel(): String
}
