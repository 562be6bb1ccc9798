/*
 * OkHttp interceptor that, while tourist mode is on, lets only whitelisted paths through and fails
 * every other request with TouristException.
 */
package com.heytap.research.base.tourist

import com.heytap.research.base.utils.LogUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 游客模式下网络请求拦截器
 */
class TouristNetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (!TouristManager.isInTouristMode()) {
            return chain.proceed(originalRequest)
        }
        if (!TouristManager.isWhitelistedApi(originalRequest.url().encodedPath())) {
            LogUtils.logErrorWithTag(
                "TouristNetworkInterceptor",
                "didn't login, intercept: " + originalRequest.url().encodedPath()
            )
            // TouristException is an IOException subclass, so OkHttp reports it as an ordinary
            // call failure.
            throw TouristException("用户未登录")
        }
        return chain.proceed(originalRequest)
    }

    class TouristException(message: String) : IOException(message)
}
