/*
 * Runs a dialog that checks whether a watch is ready to use. It requests permissions through
 * TalveTorClient, watches device status, and shows a matching title, text, image and set of
 * buttons. inflateContent must run before anything else, because it creates the binding that every
 * other method writes to. startCheckWatchDeviceStatus runs the permission check and then either
 * watches status or shows the no-permission state. applyState draws each state and records it, and
 * onPrimaryAction reads that recorded state to decide what the confirm button does.
 */
package com.heytap.research.device.dialog.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.heytap.research.base.utils.PrivacyUtils
import com.heytap.research.common.health.HealthUtils
import com.heytap.research.device.R
import com.heytap.research.device.databinding.DeviceDialogLanbeTiaBinding
import com.heytap.research.device.dialog.BaseDeviceDialog
import com.heytap.research.talvetor.TalveTorClient
import com.heytap.research.talvetor.TalveTorUtils
import executor.BackgroundExecutor

class DialogStateWatchDevice(
    fragment: Fragment?,
    dialog: BaseDeviceDialog?,
    dismissListener: BaseDialogState.DismissListener?,
    callback: BaseDialogState.DialogStateCallback?
) : BaseDialogState(fragment, dialog, dismissListener, callback) {
    /**
     * Holds the last value passed to applyState. It starts at 0, which matches no constant, so the
     * confirm button does nothing until a state has been applied.
     */
    var state = 0
        private set
    /**
     * The binding is lateinit, so calling applyState before inflateContent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DeviceDialogLanbeTiaBinding
    private var altTextMode = true
    /**
     * Set to the needRequest array from the checkPermission callback. It stays empty until that
     * callback has run, so checkAuthorization would request nothing before then.
     */
    private var permissions = emptyArray<String>()

    override fun release() {
    }

    override fun inflateContent(parent: ViewGroup) {
        // Clears the parent first because the layout is inflated with attachToRoot true, so
        // inflating again replaces the old views instead of stacking a second copy.
        parent.removeAllViews()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.device_dialog_wear_watch,
            parent,
            true
        )
        mBinding.btnConfirm.setOnClickListener { onPrimaryAction() }
        mBinding.btnCancel.setOnClickListener { dialog.dismissDialog() }
    }

    private fun openHealthApp() {
        HealthUtils.startHealthApp(
            context,
            "healthap://app/path=100?tab=3&extra_launch_type=7"
        )
    }

    private fun onPrimaryAction() {
        // The else branch covers STATE_WEAR_WATCH_CONNECTED, whose confirm button is hidden, and
        // the initial value 0.
        when (state) {
            STATE_WEAR_WATCH_BLE_CONNECTED -> dialog.dismissDialog()
            STATE_WEAR_WATCH_NO_AUTH -> checkAuthorization()
            STATE_WEAR_WATCH_NO_CONNECT, STATE_WEAR_WATCH_NOT_SUPPORT -> openHealthApp()
            else -> {
            }
        }
    }

    private fun checkAuthorization() {
        // A nonzero requestId shows an error dialog. If permission is granted, the status check
        // runs again and draws the matching state. A denial leaves the dialog unchanged.
        TalveTorClient.Companion.getInstance().requestPermission(permissions) { requestId, granted, grantedPermission ->
            if (requestId != 0) {
                TalveTorUtils.showErrorDialog(context, requestId)
            } else if (granted) {
                startCheckWatchDeviceStatus()
            }
        }
    }

    private fun applyState(newState: Int) {
        var content: String
        var title: String
        // The state is recorded before any view changes, so a confirm click always matches the
        // most recently applied state.
        this.state = newState
        // Only the BLE state hides the cancel button
        var hideCancel = false
        when (newState) {
            STATE_WEAR_WATCH_NO_CONNECT -> {
                title =
                    PrivacyUtils.getString(R.string.device_dialog_watch_not_connect_title)
                content = if (altTextMode) {
                    PrivacyUtils.getString(R.string.device_not_connect_watch_content)
                } else {
                    PrivacyUtils.getString(R.string.device_not_connect_watch_content1)
                }
                mBinding.ivWatch.setImageResource(R.drawable.device_wear_watch_no_connect)
                mBinding.btnConfirm.text =
                    PrivacyUtils.getString(R.string.device_watch_dialog_connect)
                // The button is made visible again here because the connected state sets it to
                // GONE.
                mBinding.btnConfirm.visibility = View.VISIBLE
            }
            STATE_WEAR_WATCH_NO_AUTH -> {
                title =
                    PrivacyUtils.getString(R.string.device_dialog_watch_no_auth_title)
                content = if (altTextMode) {
                    PrivacyUtils.getString(R.string.device_no_auth_watch_content)
                } else {
                    PrivacyUtils.getString(R.string.device_no_auth_watch_content1)
                }
                mBinding.ivWatch.setImageResource(R.drawable.device_wear_watch_no_auth)
                mBinding.btnConfirm.text =
                    PrivacyUtils.getString(R.string.device_dialog_watch_go_auth)
            }
            STATE_WEAR_WATCH_NOT_SUPPORT -> {
                title =
                    PrivacyUtils.getString(R.string.device_watch_not_support_dialog_title)
                content =
                    PrivacyUtils.getString(R.string.device_watch_not_support_dialog_context)
                // This state reuses the no-permission image and the connect label. Its confirm
                // click opens the health app, the same as the not-connected state.
                mBinding.ivWatch.setImageResource(R.drawable.device_wear_watch_no_auth)
                mBinding.btnConfirm.text =
                    PrivacyUtils.getString(R.string.device_watch_dialog_connect)
            }
            STATE_WEAR_WATCH_BLE_CONNECTED -> {
                title =
                    PrivacyUtils.getString(R.string.device_watch_dialog_ble_connect)
                content = if (altTextMode) {
                    PrivacyUtils.getString(R.string.device_watch_dialog_tip_ble)
                } else {
                    PrivacyUtils.getString(R.string.device_watch_dialog_tip_ble1)
                }
                mBinding.ivWatch.setImageResource(R.drawable.device_ic_ble)
                mBinding.btnConfirm.text =
                    PrivacyUtils.getString(com.heytap.research.resource.R.string.lib_res_ok)
                mBinding.btnConfirm.visibility = View.VISIBLE
                // The BLE state is the only one with a single button, and its confirm click simply
                // dismisses the dialog.
                hideCancel = true
            }
            STATE_WEAR_WATCH_CONNECTED -> {
                title =
                    PrivacyUtils.getString(R.string.device_dialog_watch_connected_title)
                content =
                    PrivacyUtils.getString(R.string.device_dialog_watch_connected_tip)
                mBinding.ivWatch.setImageResource(R.drawable.device_wear_watch_connected)
                mBinding.btnConfirm.visibility = View.GONE
                // Tells the dismiss listener one second after the connected screen is shown, so
                // the user briefly sees the success state.
                BackgroundExecutor.getInstance().postDelayed({ dismissListener?.onDismiss() }, 1000L)
            }
            else -> {
                // An unknown state still shows the content area, with a blank title and blank
                // text.
                title = ""
                content = ""
            }
        }
        // The cancel button is reset on every call because an earlier BLE state may have hidden
        // it.
        if (hideCancel) {
            mBinding.btnCancel.visibility = View.GONE
        } else {
            mBinding.btnCancel.visibility = View.VISIBLE
            mBinding.btnCancel.text =
                context.getString(com.heytap.research.resource.R.string.lib_res_cancel)
        }
        // Every applied state replaces the loading view with the content view.
        mBinding.layoutLoading.visibility = View.GONE
        mBinding.layoutContent.visibility = View.VISIBLE
        mBinding.tvContent.text = content
        dialog.setDialogTitle(title)
    }

    fun startCheckWatchDeviceStatus() {
        TalveTorClient.Companion.getInstance().checkPermission(
            arrayOf(
                "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE",
                "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"
            )
        ) { requestId, granted, needRequest ->
            permissions = needRequest
            if (granted) {
                // Observes the status of devices matching these three fixed identifiers.
                val event = TalveTorUtils.observeDeviceStatus(
                    "OWW221",
                    "OWW251",
                    "OWW242"
                )
                // The observer is tied to the fragment's lifecycle. Status 0 maps to not
                // connected, 1 to BLE, and 3 to not supported. Status 2 dismisses the dialog
                // without drawing a state. Any other value, including null, is ignored.
                event.observe(fragment) { status: Int? ->
                    when (status) {
                        0 -> {
                            applyState(STATE_WEAR_WATCH_NO_CONNECT)
                        }
                        1 -> {
                            applyState(STATE_WEAR_WATCH_BLE_CONNECTED)
                        }
                        2 -> {
                            dismissListener?.onDismiss()
                        }
                        3 -> {
                            applyState(STATE_WEAR_WATCH_NOT_SUPPORT)
                        }
                    }
                }
            } else {
                // Permissions not yet granted: the dialog shows the no-permission state, whose
                // confirm click calls checkAuthorization.
                applyState(STATE_WEAR_WATCH_NO_AUTH)
            }
        }
    }

    /**
     * 提供给外部的快速手动设定表现形式
     */
    fun setAltTextMode(altTextMode: Boolean) {
        // applyState reads this flag only when it runs, so it must be set before the next state is
        // applied to have any effect.
        this.altTextMode = altTextMode
    }

    /**
     * These codes are only compared for equality, and none of them equals the initial state value
     * 0.
     */
    companion object {
        const val STATE_WEAR_WATCH_BLE_CONNECTED = 160
        const val STATE_WEAR_WATCH_CONNECTED = 157
        const val STATE_WEAR_WATCH_NOT_SUPPORT = 161
        const val STATE_WEAR_WATCH_NO_AUTH = 151
        const val STATE_WEAR_WATCH_NO_CONNECT = 155
    }
}
