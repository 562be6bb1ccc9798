/* Stand-in for the phone maker's closed networking SDK's value helpers (null to a default, clock, IP check, random pick). */
package com.heytap.common.util

fun currentTimeMillis(): Long = System.currentTimeMillis()

object Defaults {
    fun stringOrEmpty(value: String?): String = value ?: ""
    fun intOrZero(value: Int?): Int = value ?: 0
    fun longOrZero(value: Long?): Long = value ?: 0L
}

object DefaultValueUtil {
    fun orZero(value: Int?): Int = value ?: 0
    fun orEmpty(value: String?): String = value ?: ""
}

object IpUtil {
    private val ipv4 = Regex("""^((25[0-5]|2[0-4]\d|1?\d?\d)\.){3}(25[0-5]|2[0-4]\d|1?\d?\d)$""")

    /** Whether host is a literal IPv4 or IPv6 address. */
    fun isIp(host: String?): Boolean = host != null && (ipv4.matches(host) || (host.contains(':') && host.all { it.isLetterOrDigit() || it == ':' || it == '.' }))
}

object RandomUtil {
    fun <T> pick(list: List<T>): T? = if (list.isEmpty()) null else list.random()
}
