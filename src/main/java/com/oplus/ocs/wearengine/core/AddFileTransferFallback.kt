/*
 * Fail handler for addFileTransferListener requests: it logs the status message as an error and
 * returns that same Status unchanged.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object AddFileTransferFallback : (Int, Status) -> Status {

    override operator fun invoke(requestId: Int, status: Status): Status {
        Logger2.e(TAG, "addFileTransferListener createFailedResult(), status=${status.statusMessage}")
        return status
    }

    val TAG = "P2pClientImpl"

}
