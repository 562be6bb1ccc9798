/*
 * Failure callback for add-listener requests: logs the status message as a warning and returns
 * that same status as the result.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.common.Status

internal object AddListenerFailure : (Int, Status) -> Status {
    override fun invoke(requestId: Int, status: Status): Status {
        Logger2.w(
            "NodeClientImpl",
            "addListener() createFailedResult, status=${status.statusMessage}"
        )
        return status
    }
}
