/*
 * Fail handler passed by removeFileTransferListener; it logs the status message as an error,
 * ignores requestId, and returns the same Status.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object RemoveFileTransferFallback : (Int, Status) -> Status {
    override operator fun invoke(requestId: Int, status: Status): Status {
        Logger2.e(
            TAG,
            "removeFileTransferListener createFailedResult(), status=${status.statusMessage}"
        )
        return status
    }

    val TAG = "P2pClientImpl"

}
