/*
 * Registers with the Heytap push service and reacts to its results. registerPush initializes the
 * SDK and, when push is supported, registers with the app key and secret. resultCallback then
 * saves and uploads a non-empty register id, queries notification status and sets the push time
 * window; a non-zero code clears the id instead. A status reply with code 0 and status 2 leads to
 * a notification permission request. A granted permission turns the app notification switch on.
 */
package app.push

import android.os.Build
import app.push2.PushManager
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils

class OppoPushManager : BasePushManager() {

    /**
     * 推送是否开启回调
     */
    private val setSwitchCallback = ISetAppNotificationCallBackService { responseCode ->
        onSetAppSwitchResult(responseCode)
    }

    private val getSwitchCallback =
        IGetAppNotificationCallBackService { responseCode, appSwitch ->
            onGetAppSwitchResult(
                responseCode,
                appSwitch
            )
        }

    /**
     * Receives results from HeytapPushManager.register. A responseCode of 0 is the only value
     * treated as success in onRegister and onGetNotificationStatus.
     */
    private val resultCallback: ICallBackResultService = object : ICallBackResultService {
        override fun onRegister(responseCode: Int, registerID: String?) {
            LogUtils.logInfoWithTag(
                TAG,
                "onRegister code:$responseCode, registerID :${StringUtils.maskHalf(registerID)}"
            )
            // On success, a null or empty id is not saved, but the status query and the time
            // window still run. Any non-zero code clears the stored id.
            if (responseCode == 0) {
                if (!registerID.isNullOrEmpty()) {
                    PushManager.instance.saveRegisterId(registerID)
                    PushManager.instance.uploadRegisterId()
                }
                //设置推送时间
                HeytapPushManager.getNotificationStatus()
                setPushTimeWindow()
            } else {
                PushManager.instance.clearRegisterId()
            }
        }

        override fun onUnRegister(responseCode: Int) {
            "onUnRegister  code:$responseCode"
        }

        override fun onError(responseCode: Int, responseMessage: String) {
            "onError  code:$responseCode, s :$responseMessage"
        }

        override fun onSetPushTime(responseCode: Int, resultCode: String) {
            "onSetPushTime  code:$responseCode, pushTime :$resultCode"
        }

        override fun onGetPushStatus(responseCode: Int, status: Int) {
            "onGetPushStatus  code:$responseCode, status :$status"
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
            LogUtils.logInfoWithTag(TAG, "onGetNotificationStatus  code:$responseCode, status :$status")
            // Only code 0 with status 2 asks for permission. From UPSIDE_DOWN_CAKE on, the
            // inherited runtime request is used, and a grant reaches onPermissionGranted. Older
            // versions use the SDK's own request.
            if (responseCode == 0 && status == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    //申请通知权限
                    requestNotificationPermission()
                } else {
                    HeytapPushManager.requestNotificationPermission()
                }
            }
        }
    }

    private fun onSetAppSwitchResult(responseCode: Int) {
        "onSetAppNotificationSwitch responseCode:$responseCode"
    }

    private fun onGetAppSwitchResult(responseCode: Int, appSwitch: Int) {
        "onGetAppNotificationSwitch responseCode:$responseCode, appSwitch status:$appSwitch"
    }

    /**
     * 系统通知的总开关
     */
    fun setAppNotificationEnabled(isOpen: Boolean) {
        // Both directions report their result through setSwitchCallback to onSetAppSwitchResult.
        if (isOpen) {
            HeytapPushManager.enableAppNotificationSwitch(setSwitchCallback)
        } else {
            HeytapPushManager.disableAppNotificationSwitch(setSwitchCallback)
        }
    }

    /**
     * 请求通知权限成功回调
     */
    override fun onPermissionGranted() {
        // Reached from BasePushManager's permission callback after POST_NOTIFICATIONS is granted,
        // so the Heytap app notification switch is opened right after.
        super.onPermissionGranted()
        setAppNotificationEnabled(true)
    }

    /**
     * 设置推送时间
     */
    fun setPushTimeWindow() {
        // Day indices 0 through 6, with a start of 0:00 and an end of 23:59, cover every day and
        // leave no hour of the week outside the window.
        HeytapPushManager.setPushTime(listOf(0, 1, 2, 3, 4, 5, 6), 0, 0, 23, 59)
    }

    override fun registerPush() {
        // The SDK is initialized before the support check, and register only runs when that check
        // passes. The channel and action lookups below run either way.
        HeytapPushManager.init(BaseApplication.getInstance(), false)
        // 判断是否支持PUSH
        val isSupportPush: Boolean =
            HeytapPushManager.isSupportPush(BaseApplication.getInstance())
        if (isSupportPush) {
            HeytapPushManager.register(
                BaseApplication.getInstance(),
                appKey,
                appSecret,
                resultCallback
            )
        }
        "isSupportPush :${isSupportPush}"

        // 获取当前手机所处的具体通道
        val mcsPackageName = HeytapPushManager.getMcsPackageName(BaseApplication.getInstance())
        "McsPackageName : $mcsPackageName"

        // 获取支持的接收推送透传数据的Action集合
        val receiveSdkAction = HeytapPushManager.getReceiveSdkAction(BaseApplication.getInstance())
        "ReceiveSdkAction : $receiveSdkAction"
    }

    companion object {
        private const val TAG = "OPushManager"

        private const val appKey = "YOUR_OPPO_APP_KEY" //oppo.appKey
        private const val appSecret = "YOUR_OPPO_APP_SECRET" //oppo.appSecret
    }
}
