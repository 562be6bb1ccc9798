/*
 * Fail handler for sendMessage: it logs the status and requestId as an error and wraps both in
 * P2pClientImpl.SendMessageResultImpl, so a failed send still reports which request it belonged
 * to.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.p2pclient.SendMessageResult

internal object SendMessageFallback : (Int, Status) -> SendMessageResult {
    override operator fun invoke(requestId: Int, status: Status): SendMessageResult {
        Logger2.e(TAG, "sendMessage() createFailedResult, status=${status.statusMessage}, requestId=$requestId")
        return P2pClientImpl.SendMessageResultImpl(requestId, status)
    }

    val TAG = "P2pClientImpl"

}
