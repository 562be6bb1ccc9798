/*
 * Supplies candidate DNS server endpoints to DnsServerClient. A HostConfig of callbacks decides
 * where hostList and domain come from; HostGetBuilder fills it, driven by create or
 * createExtended. On every read, hostList passes the lazily computed preset host to the list
 * callback. domain uses lastHost in release configs and lastHostAlt otherwise. buildHostPair
 * converts one ServerHostInfo into a base URL plus a second string that the client sends as the
 * Host header.
 */
package com.heytap.httpdns.serverHost

import com.heytap.common.util.DefaultValueUtil
import com.heytap.common.util.IpUtil
import com.heytap.nearx.taphttp.core.HeyCenter
import httpdns.config.RegionConfig
import iinterface.DayImprovementDao

class DnsServerHostGet private constructor(private val env: RegionConfig, private val config: HostConfig) {

    /**
     * Computed once per instance, on the first hostList read.
     */
    private val presetHost: String by lazy { AutoMigration2.instance.presetHost(env) }

    fun buildHostPair(info: ServerHostInfo?): Pair<String, String>? {
        if (DefaultValueUtil.orZero(info?.host?.length) == 0) {
            return null
        }

        return if (IpUtil.isIp(info!!.host)) {
            var dmdi = HeyCenter.getService(DayImprovementDao::class.java)
            // The preset record is looked up by info.presetHost. A positive port in it overrides
            // info's port, and its ip becomes the second element, or empty if there is no record.
            val presetHostInfo = dmdi?.findPreset(info.presetHost)
            if (presetHostInfo != null && presetHostInfo.port > 0) {
                info.port = presetHostInfo.port
            }
            // A port of 0 is treated as unset and gets a default by scheme: 443 for "https", 80
            // for any other scheme.
            if (info.port == 0) {
                if ("https" == info.scheme) {
                    info.port = 443
                } else {
                    info.port = 80
                }
            }
            Pair("${info.scheme}://${info.host}:${info.port}", DefaultValueUtil.orEmpty(presetHostInfo?.ip))
        } else {
            Pair("${info.scheme}://${info.host}", "")
        }

    }

    fun getEnv(): RegionConfig {
        return env
    }


    /**
     * Builds a fresh list on each read. A missing callback, or one that returns null, yields an
     * empty list.
     */
    val hostList: List<ServerHostInfo>
        get() {
            return config.hostListCall?.invoke(presetHost) ?: mutableListOf()
        }

    /**
     * Returns an empty string when the selected callback is not set.
     */
    val domain: String
        get() {
            if (env.isRelease) {
                return DefaultValueUtil.orEmpty(config.lastHost?.invoke())
            }
            return DefaultValueUtil.orEmpty(config.lastHostAlt?.invoke())
        }

    class HostConfig {
        var lastHost: (() -> String)? = null
        var lastHostAlt: (() -> String)? = null

        var hostListCall: ((presetHost: String) -> List<ServerHostInfo>?)? = null
    }

    companion object {
        /**
         * 创建类实例
         * @param serverHostManager HostManager
         */
        fun create(env: RegionConfig, serverHostManager: ServerHostManager): DnsServerHostGet {
            // Both domain callbacks return the preset host here, so domain is the same whether or
            // not the config is a release one.
            return HostGetBuilder(env)
                .withHostListCall { serverHostManager.getServerHostList(it) ?: emptyList() }
                .withLastHostAlt { AutoMigration2.instance.presetHost(env) }
                .withLastHost { AutoMigration2.instance.presetHost(env) }
                .build()
        }

        fun createExtended(env: RegionConfig): DnsServerHostGet {
            return HostGetBuilder(env)
                .withHostListCall(ExtDnsServerHostListCall)
                .withLastHostAlt { AutoMigration2.instance.extHost(env) }
                .withLastHost(ExtDnsServerLastHost)
                .build()
        }
    }


    /**
     * Any callback that is never set stays null, and the getters turn that into an empty value.
     */
    class HostGetBuilder(private val env: RegionConfig) {
        private val config = HostConfig()
        fun withLastHost(lastHost: () -> String): HostGetBuilder {
            config.lastHost = lastHost
            return this
        }

        fun withLastHostAlt(lastHost: () -> String): HostGetBuilder {
            config.lastHostAlt = lastHost
            return this
        }

        fun withHostListCall(hostListCall: (presetHost: String) -> List<ServerHostInfo>?): HostGetBuilder {
            config.hostListCall = hostListCall
            return this
        }

        fun build(): DnsServerHostGet {
            return DnsServerHostGet(env, config)
        }
    }
}
