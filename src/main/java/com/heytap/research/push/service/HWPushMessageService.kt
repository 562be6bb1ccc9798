/*
 * Handles Huawei HMS push callbacks and keeps PushManager's stored register id in step with the
 * token the service reports. A new non-empty token is saved and then uploaded. A token error
 * clears the stored id. Message and delivery callbacks are only logged.
 */
package com.heytap.research.push.service

import android.content.Intent
import app.push2.PushManager
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HWPushMessageService : HmsMessageService() {
    companion object {
        private const val TAG = "HWPushMessageService"
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        LogUtils.logInfoWithTag(TAG,"onMessageReceived")
        // A null message is logged as an error and ends the callback before any field is read.
        if (message == null) {
            LogUtils.logErrorWithTag(TAG,"onMessageReceived NULL message")
            return
        }

        // The payload and metadata are read into locals only; this method passes none of them on.
        val data = message.data // 收到推送消息中的有效载荷。
        val from: String? = message.from //推送消息的发送方。
        val to: String? = message.to //推送消息的接收方。
        val messageId: String? = message.messageId //推送消息的ID。
        val sentTime: Long? = message.sentTime //消息的发送时间，以毫秒为单位的1970年1月1日 00:00:00之间的时间差。
        val dataMap: MutableMap<String, String>? = message.dataOfMap //推送消息的有效载荷，使用键值对表示。
        val messageType: String? = message.messageType //推送消息的类型。
        val ttl: Int? = message.ttl // 推送消息在服务器端的缓存时间，单位为秒。
        val token: String? = message.token //推送消息携带的token。
    }

    /**
     * A null or empty id returns early and leaves any stored id in place, unlike onTokenError,
     * which clears it.
     */
    override fun onNewToken(registerId: String?) {
        super.onNewToken(registerId)
        // Only a masked form of the id is written to the log.
        LogUtils.logInfoWithTag(TAG,"onNewToken registerId = ${StringUtils.maskHalf(registerId)}")
        if (registerId.isNullOrEmpty()) {
            return
        }
        // The id is saved before the upload call, which takes no argument.
        PushManager.instance.saveRegisterId(registerId)
        PushManager.instance.uploadRegisterId()
    }

    override fun onMessageDelivered(msgId: String?, exception: Exception?) {
        super.onMessageDelivered(msgId, exception)
        LogUtils.logInfoWithTag(TAG,"onMessageDelivered")
    }

    override fun handleIntentMessage(intent: Intent?) {
        super.handleIntentMessage(intent)
    }

    override fun onTokenError(exception: Exception?) {
        super.onTokenError(exception)
        LogUtils.logErrorWithTag(TAG,"onTokenError: ${exception?.message}")
        // Any token error drops the stored id, so no stale id is kept after a failure.
        PushManager.instance.clearRegisterId()
    }
}
