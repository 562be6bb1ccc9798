/*
 * Registers with Huawei push by enabling automatic initialization, then fetching a token. A
 * non-empty token is saved and uploaded through the shared PushManager. A null or empty token
 * clears the stored id.
 */
package app.push

import android.os.Looper
import app.activity.ThreadManager
import app.push2.PushManager
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging

class HmsPushManager : BasePushManager() {

    override fun registerPush() {
        //开启自动初始化
        HmsMessaging.getInstance(BaseApplication.getInstance()).setAutoInitEnabled(true)
        // On the main looper the token fetch is handed to ThreadManager; on any other thread it
        // runs directly on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().execute {
                requestHmsToken()
            }
        } else {
            requestHmsToken()
        }
    }

    /**
     * 获取华为推送token
     */
    private fun requestHmsToken() {
        try {
            //华为认证id
            val appId = "YOUR_HMS_APP_ID"
            //华为推送token
            val token: String? =
                HmsInstanceId.getInstance(BaseApplication.getInstance()).getToken(appId, "HCM")
            LogUtils.logInfoWithTag(
                TAG,
                "HW registerId = ${StringUtils.maskHalf(token)}"
            )
            // isNullOrEmpty treats both null and "" as no token.
            if (token.isNullOrEmpty()) {
                PushManager.instance.clearRegisterId()
            }else{
                PushManager.instance.saveRegisterId(token)
                PushManager.instance.uploadRegisterId()
            }
        } catch (e: Exception) {
            // Any exception is only logged, and the stored register id is left as it was.
            LogUtils.logErrorWithTag(TAG, "getRegId exception: ${GsonUtils.toJson(e)}")
        }
    }

    companion object {
        private const val TAG = "HWPushManager"
    }
}
