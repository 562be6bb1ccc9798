/*
 * Passes l, keyed by the UserAgentHandler class, an anonymous handler whose getUserAgent always
 * returns the captured userAgent string.
 */
package app.useragent

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Kit 的全局User Agent 设置
 */
fun HeyCenter.setDefaultUserAgent(userAgent: String) {
    l(UserAgentHandler::class.java, object : UserAgentHandler() {
        override fun getUserAgent(): String {
            return userAgent
        }
    })
}
