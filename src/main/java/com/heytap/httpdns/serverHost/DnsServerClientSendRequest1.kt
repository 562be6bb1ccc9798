/*
 * Adapts an IRequestHandler into a function whose invoke ignores its argument and sends the
 * request captured at construction.
 */
package com.heytap.httpdns.serverHost

import com.heytap.nearx.net.NetRequest
import com.heytap.nearx.net.NetResponse
import iinterface.IRequestHandler

internal class DnsServerClientSendRequest1(
    private val thisSendRequest: NetRequest,
    private val handle: IRequestHandler
) : Function1<NetRequest, NetResponse> {
    override fun invoke(it: NetRequest): NetResponse {
        return handle.handle(thisSendRequest)
    }
}
