/*
 * Fail handler passed by rejectFile; it logs the status message at info level and returns the
 * given Status unchanged.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object RejectFileFallback : (Int, Status) -> Status {
    override operator fun invoke(requestId: Int, status: Status): Status {
        Logger2.i(TAG, "rejectFile createFailedResult(), status=${status.statusMessage}")
        return status
    }

    val TAG = "P2pClientImpl"

}
