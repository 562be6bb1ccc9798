/*
 * Turns a host name into DnsInfo entries by passing a DnsQuery to heyCenter and expanding each
 * returned IpInfo into one entry per address.
 */
package com.heytap.httpdns.webkit.extension.api

import com.heytap.httpdns.dnsList.DnsQuery
import com.heytap.nearx.taphttp.core.HeyCenter
import okhttp3.httpdns.IpInfo

class DnsImpl(private val heyCenter: HeyCenter) : DnsService {
	private val logger by lazy { heyCenter.h() }

	override fun lookup(host: String): List<DnsInfo> {
		val query = DnsQuery(host)
		return resolveHttpDns(query)
	}

	private fun resolveHttpDns(dnsQuery: DnsQuery): List<DnsInfo> {
		// The lambda logs a fallback and yields an empty list, which the check below treats the
		// same as null.
		val dnsList: List<IpInfo>? =
			heyCenter.j(dnsQuery.a(), dnsQuery.b()) {
				logger.h("DnsNearX", "fall back to local dns")
				emptyList()
			}
		var localDomainInfo: List<DnsInfo> = emptyList()
		if (!dnsList.isNullOrEmpty()) {
			logger.h("DnsNearX",  "http dns lookup size: ${dnsList.size}")
			val dnsInfoList: MutableList<DnsInfo> = arrayListOf()
			dnsList.forEach {
				// the ttl is only kept for addresses accepted by the ip check
				val ttl = if (it.ip.b()) {
					it.ttl
				} else {
					// Rejected addresses are still added, with zero ttl.
					0
				}
				// A null address list adds nothing, and addresses without a host string are
				// skipped.
				it.inetAddressList?.onEach { inetAddress ->
					inetAddress.hostAddress?.let { host ->
						dnsInfoList.add(DnsInfo(host, ttl, it.weight, it.port))

					}
				}
			}
			localDomainInfo = dnsInfoList
		} else {
			logger.h("DnsNearX",  "http dns lookup is empty")
		}
		return localDomainInfo
	}

	companion object
}
