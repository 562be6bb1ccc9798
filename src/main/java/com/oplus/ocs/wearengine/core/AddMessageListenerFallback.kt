/*
 * Fail handler for addMessageListener requests in P2pClientImpl; it logs the status message at
 * error level and hands back the given Status.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object AddMessageListenerFallback : (Int, Status) -> Status {

    override operator fun invoke(requestId: Int, status: Status): Status {
        Logger2.e(TAG, "addMessageListener() createFailedResult, status=${status.statusMessage}")
        return status
    }

    val TAG = "P2pClientImpl"

}
