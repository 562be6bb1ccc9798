/*
 * Registers with vivo push. The client is initialized with the privacy statement marked as agreed,
 * and push is then turned on. When turnOnPush reports state 0, the regId is queried.
 * VivoRegIdCallback saves the result and uploads it through the shared PushManager.
 */
package app.push

import app.push2.PushManager
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener

class VivoPushManager : BasePushManager() {
    override fun registerPush() {
        val pushConfig = PushConfig.Builder().agreePrivacyStatement(true) // 协议授权
            .build()

        PushClient.getInstance(BaseApplication.getInstance()).initialize(pushConfig)
        // 打开推送开关，成功后查询regId
        PushClient.getInstance(BaseApplication.getInstance()).turnOnPush { state ->
            LogUtils.logInfoWithTag(TAG, "VivoPushManager turnOnPush state: $state")
            // Any other state stops here, without querying the id or clearing the stored one.
            if (state == 0) {
                PushClient.getInstance(BaseApplication.getInstance())
                    .getRegId(VivoRegIdCallback())
            }
        }
    }

    /**
     * vivo查询regId回调
     */
    private class VivoRegIdCallback : IPushQueryActionListener {
        /**
         * The id is saved and uploaded even when null or empty; there is no empty check on this
         * path.
         */
        override fun onSuccess(regId: String?) {
            LogUtils.logInfoWithTag(TAG, "查询regId成功，regId = ${StringUtils.maskHalf(regId)}")

            // 上传regId到服务端
            PushManager.instance.saveRegisterId(regId)
            PushManager.instance.uploadRegisterId()
        }

        /**
         * Failure is only logged, and the stored register id is kept.
         */
        override fun onFail(errorCode: Int?) {
            LogUtils.logErrorWithTag(TAG, "查询regId失败，errorCode = $errorCode")
        }
    }

    companion object {
        private const val TAG = "VivoPushManager"
    }
}
