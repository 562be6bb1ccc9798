/*
 * Builds and wires a HeyCenter for HTTP DNS from an options object, or returns null when none is
 * given. The options' log level and optional hook feed one Logger2, which the created components
 * share. The code then registers services and builds a DAO and region config. Next it runs g() on
 * an HttpDnsCore and registers that core as the DnsService, and finally it sets the user agent and
 * the center callback.
 */
package app.httpdns

import android.content.Context
import app.useragent.ApkInfoProvider
import app.useragent.CenterCallback
import app.useragent.DeviceInfo2
import app.useragent.DnsService
import app.useragent.JsBridge
import app.useragent.RequestHandler
import app.useragent.UserAgentSetter
import com.heytap.common.manager.ApkInfo
import com.heytap.common.manager.DeviceInfo
import com.heytap.common.manager.ProcessProperties
import com.heytap.httpdns.HttpDnsCore
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.webkit.extension.api.b_2
import com.heytap.nearx.taphttp.core.HeyCenter
import httpdns.config.RegionConfig
import java.util.Locale
import logging.Logger2

object HttpDnsInitializer {

  fun create(context: Context, httpDnsOptions: b_2?): HeyCenter? {
    if (httpDnsOptions == null) return null
    val logLevel = HttpDnsAdapters.toLogLevel(httpDnsOptions.g)
    val globalConfig = Logger2(logLevel)
    httpDnsOptions.h?.let { globalConfig.setLogHook(HttpDnsAdapters.toLogger(it)) }
    val heyCenter = HeyCenter(context, globalConfig)
    // Service implementations registered on the shared HeyCenter registry
    HeyCenter.l.a(JsBridge::class.java, AppJsBridge())
    httpDnsOptions.d?.let {
      HeyCenter.l.a(RequestHandler::class.java, HttpDnsAdapters.toRequestHandler(it))
    }
    HeyCenter.l.a(ApkInfoProvider::class.java, ApkInfo(context, globalConfig))
    heyCenter.l(
      DeviceInfo2::class.java,
      DeviceInfo(context, globalConfig, httpDnsOptions.b)
    )
    // If httpDnsOptions.a is main, the prefix is _main. If it is null or blank, there is no prefix
    // and ProcessProperties gets an empty name.
    val prefixFileName =
      if (!httpDnsOptions.a.isNullOrBlank()) "_${httpDnsOptions.a}" else ""
    val processProperties = ProcessProperties(
      context, globalConfig, httpDnsOptions.a.takeUnless { it.isNullOrBlank() } ?: "")
    val appInfo =
      context.getSharedPreferences(processProperties.f(), Context.MODE_PRIVATE)
    val dao = HttpDnsDao.h.a(context, globalConfig, processProperties.g(), prefixFileName)
    // The region code is upper-cased with Locale.ROOT so the device locale cannot change the
    // letters, for example cn becomes CN. HttpDnsConfig below receives the code unchanged.
    val regionConfig = RegionConfig(
      HttpDnsAdapters.toApiEnv(httpDnsOptions.f),
      httpDnsOptions.c.uppercase(Locale.ROOT)
    )
    // This lookup depends on the ApkInfo registration above having run first. If the lookup yields
    // null, null is passed on for the app name.
    val apkInfo = HeyCenter.l.c(ApkInfoProvider::class.java) as ApkInfoProvider?
    val httpDnsConfig = HttpDnsConfig(
      true,
      httpDnsOptions.c,
      com.heytap.common.util.d_2.c(apkInfo?.apkName()),
      true,
      httpDnsOptions.e
    )
    val allNetConfig = com.heytap.httpdns.allnetHttpDns.a_2(false, "")
    HttpDnsCore(
      heyCenter, regionConfig, httpDnsConfig, allNetConfig, dao, appInfo, null, null
    ).apply {
      // g() is called on the core before the core is registered as DnsService.
      g()
    }.also {
      heyCenter.l(DnsService::class.java, it)
    }
    UserAgentSetter.setDefaultUserAgent(heyCenter, AutoMigration5.userAgent())
    heyCenter.d(HttpDnsNoOpCallback())
    return heyCenter
  }

  /**
   * The class has an empty body, so it adds no behaviour beyond being a CenterCallback.
   */
  private class HttpDnsNoOpCallback : CenterCallback
}
