/*
 * Handles Honor push callbacks. A new token either replaces the stored register id and uploads it,
 * or clears it when the token is null or empty. Received messages are only logged.
 */
package com.heytap.research.push.service

import app.push2.PushManager
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg

class HonorPushService : HonorMessageService() {
    companion object {
        private const val TAG = "HonorPushService"
    }

    override fun onNewToken(pushToken: String?) {
        super.onNewToken(pushToken)
        LogUtils.logInfoWithTag(TAG,"onNewToken: ${StringUtils.maskHalf(pushToken)}")
        // A null or empty token clears the stored id instead of saving it, so no blank id is
        // uploaded.
        if (pushToken.isNullOrEmpty()) {
            PushManager.instance.clearRegisterId()
        } else {
            PushManager.instance.saveRegisterId(pushToken)
            PushManager.instance.uploadRegisterId()
        }
    }

    /**
     * Payload is not read; the message is only logged.
     */
    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        super.onMessageReceived(msg)
        LogUtils.logInfoWithTag(TAG,"onMessageReceived")
    }
}
