/*
 * Receives vivo push callbacks. A register id is saved and uploaded when present and cleared when
 * null or empty. Pass-through messages and notification clicks are only logged.
 */
package com.heytap.research.push.service

import android.content.Context
import app.push2.PushManager
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushReceiver : OpenClientPushMessageReceiver() {
    companion object {
        const val TAG = "VivoPushReceiver"
    }

    /**
     * The pass-through message content is not read here; only the event is logged.
     */
    override fun onTransmissionMessage(context: Context?, unvarnishedMessage: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, unvarnishedMessage)
        LogUtils.logInfoWithTag(TAG,"onTransmissionMessage")
    }

    override fun onReceiveRegId(context: Context?, regId: String?) {
        super.onReceiveRegId(context, regId)
        LogUtils.logInfoWithTag(TAG,"onReceiveRegId: ${StringUtils.maskHalf(regId)}")
        // An empty or null regId clears the stored id, so PushManager never keeps a blank one.
        if (regId.isNullOrEmpty()) {
            PushManager.instance.clearRegisterId()
        } else {
            // Saved first, then uploaded through the argument-less upload call.
            PushManager.instance.saveRegisterId(regId)
            PushManager.instance.uploadRegisterId()
        }
    }

    /**
     * Click is logged only; no navigation follows from it.
     */
    override fun onNotificationMessageClicked(context: Context?, msg: UPSNotificationMessage?) {
        super.onNotificationMessageClicked(context, msg)
        LogUtils.logInfoWithTag(TAG,"onNotificationMessageClicked")
    }
}
