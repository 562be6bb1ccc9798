/*
 * Failure callback for node lookups: logs the status message as a warning and returns a
 * NodeParcelable wrapping that status.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.bean.NodeParcelable
import com.oplus.ocs.wearengine.common.Status

internal object GetNodeFailure : (Int, Status) -> NodeParcelable {
    override fun invoke(requestId: Int, status: Status): NodeParcelable {
        Logger2.w(
            "NodeClientImpl",
            "getNode() createFailedResult, status=${status.statusMessage}"
        )
        return NodeParcelable(status)
    }
}
