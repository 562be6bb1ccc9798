/*
 * Fail handler passed by removeMessageListener; it logs the status message as an error and returns
 * the given Status without change.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object RemoveMessageFallback : (Int, Status) -> Status {

    override operator fun invoke(requestId: Int, status: Status): Status {
        Logger2.e(TAG, "removeMessageListener() createFailedResult, status=${status.statusMessage}")
        return status
    }

    val TAG = "P2pClientImpl"

}
