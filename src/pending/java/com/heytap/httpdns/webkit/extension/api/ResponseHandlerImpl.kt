package com.heytap.httpdns.webkit.extension.api

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Implements ResponseHandler over heyCenter and takes its logger from heyCenter.h() only on first
 * use.
 */
class ResponseHandlerImpl(
    private val heyCenter: HeyCenter
) : ResponseHandler {
    private val logger by lazy { heyCenter.h() }

    companion object
}
