/*
 * Fail handler for cancelFile requests; it logs the status message at info level and returns the
 * given Status as is.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object CancelFileFallback : (Int, Status) -> Status {

    override operator fun invoke(requestId: Int, status: Status): Status {
        Logger2.i(TAG, "sendFile createFailedResult(), status=${status.statusMessage}")
        return status
    }

    val TAG = "P2pClientImpl"

}
