package com.heytap.httpdns.webkit.extension.api

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Implements RedirectFollowUpHandler over heyCenter and takes its logger from heyCenter.h() only
 * on first use.
 */
class RedirectFollowUpHandlerImpl(
    private val heyCenter: HeyCenter
) : RedirectFollowUpHandler {
    private val logger by lazy { heyCenter.h() }

    companion object
}
