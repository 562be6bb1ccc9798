package com.heytap.httpdns.webkit.extension.api

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Implements HeaderInterceptor over heyCenter and takes its logger from heyCenter.h() only on
 * first use.
 */
class HeaderInterceptorImpl(
    private val heyCenter: HeyCenter
) : HeaderInterceptor {
    private val logger by lazy { heyCenter.h() }

    companion object
}
