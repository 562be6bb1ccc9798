/*
 * Fail handler passed by receiveFile; it logs the status message as an error and returns the given
 * Status unchanged.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object ReceiveFileFallback : (Int, Status) -> Status {
    override operator fun invoke(requestId: Int, status: Status): Status {
        Logger2.e(TAG, "receiveFile createFailedResult(), status=${status.statusMessage}")
        return status
    }

    val TAG = "P2pClientImpl"

}
