/*
 * Fail handler for sendFile: because that call yields a SendFileInfoParcelable, the failed Status
 * is logged at info level and wrapped in a new SendFileInfoParcelable.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.bean.SendFileInfoParcelable
import com.oplus.ocs.wearengine.common.Status

internal object SendFileFallback : (Int, Status) -> SendFileInfoParcelable {
    override operator fun invoke(requestId: Int, status: Status): SendFileInfoParcelable {
        Logger2.i(TAG, "sendFile createFailedResult(), status=${status.statusMessage}")
        return SendFileInfoParcelable(status)
    }

    val TAG = "P2pClientImpl"

}
