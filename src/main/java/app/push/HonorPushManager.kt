/*
 * Registers with Honor push when the device supports it, by initializing the client and requesting
 * a token. HonorTokenCallback saves and uploads a non-empty token. It clears the stored id on an
 * empty token or a failure. Unsupported devices fall back to a fresh HmsPushManager, whose
 * registerPush is called directly and skips that instance's once-only guard.
 */
package app.push

import app.push2.PushManager
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient

class HonorPushManager : BasePushManager() {
    override fun registerPush() {
        if (HonorPushClient.getInstance()
                .checkSupportHonorPush(BaseApplication.getInstance())
        ) {
            HonorPushClient.getInstance().init(BaseApplication.getInstance(), true)
            // The token arrives asynchronously in HonorTokenCallback rather than as a return
            // value.
            HonorPushClient.getInstance().getPushToken(HonorTokenCallback())
        } else {
            //如果设备不支持Honor push则改用华为push
            LogUtils.logErrorWithTag(
                TAG,
                "当前Honor设备不支持Honor push，使用华为push"
            )
            HmsPushManager().registerPush()
        }
    }

    /**
     * Honor推送token回调
     */
    private class HonorTokenCallback : HonorPushCallback<String> {
        override fun onSuccess(pushToken: String?) {
            LogUtils.logInfoWithTag(
                TAG,
                "getPushToken success regId: ${StringUtils.maskHalf(pushToken)}"
            )
            // As in the HMS and OPPO paths, a non-empty token is saved and uploaded.
            if (pushToken.isNullOrEmpty()) {
                PushManager.instance.clearRegisterId()
            }else{
                PushManager.instance.saveRegisterId(pushToken)
                PushManager.instance.uploadRegisterId()
            }
        }

        /**
         * A failure clears the stored id, the same outcome as an empty token in onSuccess.
         */
        override fun onFailure(errCode: Int, errString: String?) {
            LogUtils.logErrorWithTag(
                TAG,
                "getPushToken fail, errorCode = $errCode, errorMsg = $errString"
            )
            PushManager.instance.clearRegisterId()
        }
    }

    companion object {
        private const val TAG = "HonorPushManager"
    }
}
