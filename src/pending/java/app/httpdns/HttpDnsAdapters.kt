/*
 * Converts DNS-extension settings and callbacks into the types HttpDnsInitializer hands to the
 * networking core. Enum values map one-to-one, and the request handler and log hook are wrapped in
 * adapters that forward each call.
 */
package app.httpdns

import app.useragent.RequestHandler
import com.heytap.common.LogLevel
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.webkit.extension.util.DnsEnv
import com.heytap.httpdns.webkit.extension.util.DnsLogLevel
import com.heytap.nearx.net.b_2
import com.heytap.nearx.net.c_2
import dnsapi.DnsLogHook
import dnsapi.DnsRequest
import dnsapi.DnsRequestHandler
import logging.Logger2

object HttpDnsAdapters {
  /**
   * These are when expressions without else, so a new constant in a source enum stops compilation
   * until it is mapped.
   */
  fun toApiEnv(env: DnsEnv): ApiEnv = when (env) {
    DnsEnv.RELEASE -> ApiEnv.RELEASE
    DnsEnv.TEST -> ApiEnv.TEST
    DnsEnv.DEV -> ApiEnv.DEV
  }

  fun toRequestHandler(handler: DnsRequestHandler): RequestHandler = object : RequestHandler {
    // Each call wraps the raw request in DnsRequest and converts the handler's result back with
    // toResponse.
    override fun handle(request: b_2): c_2 = handler.handle(DnsRequest(request)).toResponse()
  }

  fun toLogger(dnsLogger: DnsLogHook): Logger2.LogHook = object : Logger2.LogHook {
    // Every level forwards tag, message and throwable and returns the hook's Boolean. The vararg
    // obj values are not passed on.
    override fun verbose(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean =
      dnsLogger.verbose(tag, msg, tr)

    override fun debug(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean =
      dnsLogger.debug(tag, msg, tr)

    override fun info(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean =
      dnsLogger.info(tag, msg, tr)

    override fun warn(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean =
      dnsLogger.warn(tag, msg, tr)

    override fun error(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean =
      dnsLogger.error(tag, msg, tr)
  }

  fun toLogLevel(level: DnsLogLevel): LogLevel = when (level) {
    DnsLogLevel.LEVEL_VERBOSE -> LogLevel.LEVEL_VERBOSE
    DnsLogLevel.LEVEL_DEBUG -> LogLevel.LEVEL_DEBUG
    DnsLogLevel.LEVEL_INFO -> LogLevel.LEVEL_INFO
    DnsLogLevel.LEVEL_WARNING -> LogLevel.LEVEL_WARNING
    DnsLogLevel.LEVEL_ERROR -> LogLevel.LEVEL_ERROR
    DnsLogLevel.LEVEL_NONE -> LogLevel.LEVEL_NONE
  }
}
