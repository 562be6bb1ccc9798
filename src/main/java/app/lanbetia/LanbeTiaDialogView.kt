/*
 * Drives a watch readiness check inside a device dialog and shows one screen per result.
 * requestWearPermissions checks two permissions, then observes the model status and, for status 2,
 * checkLockScreen asks whether the watch is locked. Each outcome goes through updateStateView,
 * which stores a state code in state and fills the title, tip, image and buttons. onConfirmClick
 * uses that stored code to pick the next action: request permissions, open the health app, or run
 * a check again. inflateContent must run first, because every view method reads the lateinit
 * mBinding.
 */
package app.lanbetia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.activity.ThreadManager
import app.health.HealthJumpUtils
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.device.databinding.DeviceDialogLanbeTiaBinding
import com.heytap.research.device.dialog.BaseDeviceDialog
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.resource.R
import com.oplus.ocs.wearengine.common.Status
import router.ServiceRouter
import wear.callback.StatusCallback
import com.heytap.research.device.R as DeviceR

open class LanbeTiaDialogView(
    fragment: Fragment?,
    dialog: BaseDeviceDialog?,
    confirmListener: BaseDeviceDialogState.ConfirmListener?,
    cancelListener: BaseDeviceDialogState.CancelListener?
) :
    BaseDeviceDialogState(fragment, dialog, confirmListener, cancelListener) {

    /**
     * Assigned only in inflateContent; calling any view method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DeviceDialogLanbeTiaBinding

    /**
     * Last code passed to updateStateView; it stays 0 until the first update, and while it is 0
     * onConfirmClick does nothing.
     */
    private var state = 0

    /**
     * Filled by the checkPermissions callback in requestWearPermissions and replayed by
     * requestDataExchangePermission, so the state 151 button only works after a check has run.
     */
    private var neededPermissions: Array<out String> = arrayOf<String>()

    /**
     * Each case sets its own title, tip and showRemind, so adding a case without them fails to
     * compile. Image and button text are changed only in the named cases. An unknown code leaves
     * the previous image and button, and shows empty text with the not-remind link.
     */
    private fun updateStateView(state: Int) {
        this.state = state
        val title: String
        val tip: String
        val showRemind: Boolean
        when (state) {
            // 不支持手表
            161 -> {
                title = StringUtils.getStringResource(R.string.lib_res_watch_not_support_dialog_title)
                tip = StringUtils.getStringResource(R.string.lib_res_watch_not_support_dialog_context)
                mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_no_auth)
                mBinding.confirmButton.text = StringUtils.getStringResource(R.string.lib_res_watch_connect)
                mBinding.confirmButton.visibility = View.VISIBLE
                showRemind = true
            }
            // 未授权
            151 -> {
                title = StringUtils.getStringResource(R.string.lib_res_watch_no_auth_title)
                tip = StringUtils.getStringResource(DeviceR.string.device_no_auth_watch_content)
                mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_no_auth)
                mBinding.confirmButton.text = StringUtils.getStringResource(R.string.lib_res_watch_go_auth)
                mBinding.confirmButton.visibility = View.VISIBLE
                showRemind = false
            }
            // 未连接手表
            155 -> {
                title = StringUtils.getStringResource(R.string.lib_res_watch_not_connect_title)
                tip = StringUtils.getStringResource(DeviceR.string.device_not_connect_watch_content)
                mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_no_connect)
                mBinding.confirmButton.text = StringUtils.getStringResource(R.string.lib_res_watch_reconnect_confirm)
                mBinding.confirmButton.visibility = View.VISIBLE
                showRemind = false
            }
            // 蓝牙未连接
            160 -> {
                title = StringUtils.getStringResource(R.string.lib_res_watch_ble_connect)
                tip = StringUtils.getStringResource(R.string.lib_res_watch_tip_ble)
                mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_ble)
                mBinding.confirmButton.text = StringUtils.getStringResource(R.string.lib_res_recheck)
                mBinding.confirmButton.visibility = View.VISIBLE
                showRemind = false
            }
            // 手表锁屏
            162 -> {
                title = StringUtils.getStringResource(R.string.lib_res_watch_screen_locked_title)
                tip = StringUtils.getStringResource(R.string.lib_res_watch_screen_locked_tip)
                mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_screen_locked)
                mBinding.confirmButton.text = StringUtils.getStringResource(R.string.lib_res_recheck)
                mBinding.confirmButton.visibility = View.VISIBLE
                showRemind = false
            }
            // 未佩戴
            163 -> {
                title = StringUtils.getStringResource(R.string.lib_res_watch_not_wear_title)
                tip = StringUtils.getStringResource(R.string.lib_res_watch_not_wear_tip)
                mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_not_wear)
                mBinding.confirmButton.text = StringUtils.getStringResource(R.string.lib_res_recheck)
                mBinding.confirmButton.visibility = View.VISIBLE
                showRemind = false
            }
            // 已连接
            157 -> {
                title = StringUtils.getStringResource(R.string.lib_res_watch_connected_title)
                tip = StringUtils.getStringResource(R.string.lib_res_watch_connected_tip)
                mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_connected)
                mBinding.confirmButton.visibility = View.GONE

                // Confirms on its own 1000 ms after the connected screen appears, since no button
                // is shown to tap.
                ThreadManager.getInstance().mainExecuteDelayed({
                    confirmListener?.onConfirm()
                }, 1000L)
                showRemind = false
            }
            else -> {
                title = ""
                tip = ""
                showRemind = true
            }
        }
        // The not-remind link is shown only for state 161 and unknown codes; tapping it dismisses
        // the dialog.
        if (showRemind) {
            mBinding.cancelText.visibility = View.VISIBLE
            mBinding.cancelText.text = StringUtils.getStringResource(R.string.lib_res_not_remind)
        } else {
            mBinding.cancelText.visibility = View.GONE
        }
        mBinding.deviceSelectLayout.visibility = View.GONE
        mBinding.deviceMainLayout.visibility = View.VISIBLE
        mBinding.mainTipTv.text = tip
        dialog.setDialogTitle(title)
    }

    override fun inflateContent(parent: ViewGroup) {
        // Without a context nothing is inflated, so mBinding stays uninitialised.
        val context = context ?: return
        // Clears earlier content so a second call does not stack two layouts in the parent.
        parent.removeAllViews()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            DeviceR.layout.device_dialog_wear_watch,
            parent,
            true
        )
        mBinding.confirmButton.setOnClickListener { onConfirmClick() }
        mBinding.cancelText.setOnClickListener { dialog.dismissDialog() }
        // Starts on the checking screen with both buttons hidden until a check result arrives.
        showCheckingState()
    }

    /**
     * 系统是否支持手表检测
     */
    fun requestWearPermissions() {
        showCheckingState()
        // needRequest is kept even when permission is granted, so a later state 151 request uses
        // the list from the latest check.
        TalveTorClient.instance.checkPermissions(
            arrayOf(
                "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE",
                "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"
            )
        ) { errorCode: Int, isGranted: Boolean, needRequest: Array<out String> ->
            neededPermissions = needRequest
            if (isGranted) {
                // The LiveData is observed with fragment as owner, so updates stop once that
                // lifecycle ends. Status values without a case are ignored and leave the checking
                // screen up.
                TalveTorUtils.observeModelStatus(
                    ServiceRouter.getInstance().getService(IHomeProvider::class.java)
                        .getFunctionMenus("function_bp") as List<String>
                )
                    .observe(fragment, Observer {
                        when (it) {
                            0 -> {
                                //未连接手表
                                updateStateView(155)
                            }
                            1 -> {
                                //提示BLE
                                ThreadManager.getInstance().mainExecuteDelayed({
                                    // The BLE screen appears 300 ms after the status arrives, not
                                    // at once.
                                    updateStateView(160)
                                }, 300L)
                            }
                            2 -> {
                                //继续校验信息
                                checkLockScreen()
                            }
                            3 -> {
                                //不支持
                                updateStateView(161)
                            }
                            else -> {}

                        }
                    })
            } else {
                //未授权
                updateStateView(151)
            }
        }
    }

    /**
     * 检测是否锁屏
     */
    private fun checkLockScreen() {
        // The checking screen covers the wait for the asynchronous lock query.
        showCheckingState()
        TalveTorUtils.checkWearLockScreen(context, null, object :
            StatusCallback {
            override fun onResult(status: Status) {
                LogUtils.logInfoWithTag(TAG, "checkWearLockScreen statusCode: ${status.statusCode}")
                // 34：手表处于锁屏状态
                if (status.statusCode == 34) {
                    // A locked watch stops the flow at state 162. Any other status code confirms
                    // directly, so success skips the connected screen.
                    updateStateView(162)
                } else {
                    confirmListener?.onConfirm()
                }
            }
        })
    }

    /**
     * Hides both buttons so that a tap cannot start a second action while a check runs.
     */
    private fun showCheckingState() {
        mBinding.deviceSelectLayout.visibility = View.GONE
        mBinding.deviceMainLayout.visibility = View.VISIBLE
        mBinding.mainImg.setImageResource(R.drawable.lib_res_wear_watch_checking)
        mBinding.mainTipTv.text = StringUtils.getStringResource(R.string.lib_res_watch_checking_tip)
        mBinding.confirmButton.visibility = View.GONE
        mBinding.cancelText.visibility = View.GONE
        dialog.setDialogTitle(StringUtils.getStringResource(R.string.lib_res_watch_checking_title))
    }


    /**
     * Dispatches on the stored state, so the button's effect depends on the last screen shown.
     * Example: after status 1 gives state 160, a tap reruns the whole permission check from the
     * start.
     */
    private fun onConfirmClick() {
        when (state) {
            // Requests the permissions that the last check reported as missing.
            151 -> requestDataExchangePermission()
            161 -> {
                // States 161 and 155 share one action: confirm the device-info permission, then
                // open the health app at the given path.
                requestDeviceInfoPermission(
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            }
            163 -> {
                // Confirms without checking again; the checking screen stays until the listener
                // acts.
                showCheckingState()
                confirmListener?.onConfirm()
            }
            155 -> {
                requestDeviceInfoPermission(
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            }
            160 -> requestWearPermissions()
            162 -> {
                checkLockScreen()
            }
            else -> {
            }
        }
    }

    private fun requestDataExchangePermission() {
        // The spread copies neededPermissions into a new array for the call. A denial with error
        // code 0 leaves the dialog on state 151, so the user can try again.
        TalveTorClient.instance.requestPermissions(arrayOf(*neededPermissions)) { errorCode: Int, isGranted: Boolean, permissions: Array<out String> ->
            if (errorCode == 0) {
                if (isGranted) {
                    requestWearPermissions()
                }
            } else {
                TalveTorUtils.showErrorDialog(context, errorCode)
            }
        }
    }

    /**
     * On error code 0 the jump happens whatever isGranted reports. Any other code shows the
     * TalveTorUtils error dialog instead.
     */
    private fun requestDeviceInfoPermission(launchPath: String?) {
        TalveTorClient.instance.checkPermissions(
            arrayOf("oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")
        ) { errorCode: Int, isGranted: Boolean, _: Array<out String> ->
            if (errorCode == 0) {
                HealthJumpUtils.jumpToHealthApp(context, launchPath)
            } else {
                TalveTorUtils.showErrorDialog(context, errorCode)
            }
        }
    }

    /**
     * The only path in this class that reaches state 163; from there, a confirm tap checks again
     * through the listener.
     */
    fun showNotWearState() {
        updateStateView(163)
    }

    override fun release() {

    }

    /**
     * Returns the last stored code, or 0 before any update.
     */
    fun getState(): Int {
        return state
    }

}
