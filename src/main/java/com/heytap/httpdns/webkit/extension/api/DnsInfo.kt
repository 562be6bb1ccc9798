/*
 * Holds one resolved address with its ttl, weight and port, but only ip is readable from outside.
 */
package com.heytap.httpdns.webkit.extension.api

data class DnsInfo(
    val ip: String,
    private val ttl: Long,
    private val weight: Int,
    private val port: Int
)
