/*
 * Checks whether a wearable is authorized and bound, and queues a bottom-sheet prompt when it is
 * not; it also shows a separate health-evaluation prompt. requestWearPermissions asks
 * TalveTorClient to check two permissions. onPermissionResult then does one of three things: it
 * queries bound devices when access is granted, shows an error dialog for a nonzero result code,
 * or queues the not-authorized sheet. onConnectionStatus queues the not-connected sheet when no
 * device comes back. The object holds shared state across calls: the current sheet and its
 * activity are held weakly so only one sheet is pending, and the permissions still missing are
 * kept for toAuth to request when the user taps confirm.
 */
package lifestyle

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog.DialogManager
import app.health.HealthJumpUtils
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.lifestyle.R
import com.heytap.research.resource.R.color
import com.heytap.research.resource.R.drawable
import com.heytap.research.resource.R.string
import com.support.panel.R.style
import storage.SpHelper
import java.lang.ref.WeakReference

/**
 * 生活方式相关弹窗工具类
 * 提供穿戴设备连接弹窗、健康评估引导弹窗等功能
 */
object DialogUtils {
    /**
     * Both keys are built once when the object initializes. The same key is therefore passed to
     * every keyed query here and to the matching remove call in clearPermissionCallbacks.
     */
    private val requestTag = "DialogUtils" + TalveTorClient.getInstance().nextDeviceKey()
    private val permissionTag =
        "DialogUtils" + TalveTorClient.getInstance().nextCheckPermissionKey()

    /**
     * These are weak references, so the singleton never keeps a sheet or its activity alive by
     * itself. Both are replaced on each showWearDialog call.
     */
    private var dialogRef: WeakReference<BaseNearBottomSheetDialog>? = null
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Holds the permissions reported as still needed by the most recent check. It is overwritten
     * on every result and read later by toAuth.
     */
    private var pendingPermissions: Array<String> = emptyArray()

    /**
     * 请求穿戴设备权限并检查设备连接状态
     */
    fun requestWearPermissions(activity: Activity, fragmentManager: FragmentManager) {
        TalveTorClient.getInstance().checkPermissionsWithKey(
            arrayOf(
                "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE",
                "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"
            ),
            permissionTag
        ) { resultCode, granted, needRequest ->
            onPermissionResult(activity, fragmentManager, resultCode, granted, needRequest)
        }
    }

    private fun onPermissionResult(
        activity: Activity,
        fragmentManager: FragmentManager,
        resultCode: Int,
        granted: Boolean,
        needRequest: Array<String>
    ) {
        // This is stored before branching so that a later tap on the authorize button requests
        // exactly the permissions this check reported.
        pendingPermissions = needRequest
        if (granted) {
            TalveTorClient.getInstance().queryBoundDevicesWithKey(requestTag) { devices ->
                onConnectionStatus(activity, fragmentManager, devices)
            }
        } else {
            // A nonzero code is shown as an error dialog through TalveTorUtils. A zero code with
            // granted false means the check ran but access is missing, so the not-authorized sheet
            // (type 2) is queued.
            if (resultCode != 0) {
                TalveTorUtils.showErrorDialog(activity, resultCode)
            } else {
                showWearDialog(activity, 2, fragmentManager)
            }
        }
    }

    private fun onConnectionStatus(
        activity: Activity,
        fragmentManager: FragmentManager,
        devices: List<*>?
    ) {
        // The sheet appears only for a null or empty device list. When at least one device is
        // returned, nothing happens.
        if (devices.isNullOrEmpty()) {
            showWearDialog(activity, 1, fragmentManager)
        }
    }

    /**
     * 清除设备与权限回调
     */
    fun clearPermissionCallbacks() {
        TalveTorClient.getInstance().removeDeviceCallback(requestTag)
        TalveTorClient.getInstance().removeCheckPermissionCallback(permissionTag)
    }

    /**
     * 关闭穿戴设备弹窗
     */
    fun dismissWearDialog() {
        // A visible sheet is dismissed. One still waiting in the home queue is removed from the
        // queue instead, so it never appears later. The reference is cleared either way, so a
        // second call finds nothing and does nothing.
        dialogRef?.let { ref ->
            ref.get()?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                } else {
                    DialogManager.getInstance().homeQueue.remove(dialog)
                }
                ref.clear()
            }
        }
    }

    // type：1 设备未连接，2 未授权
    private fun showWearDialog(activity: Activity, type: Int, fragmentManager: FragmentManager) {
        val title: String?
        val tip: String
        val confirmText: String?
        val imgId: Int

        // An unknown type returns here, before any existing sheet is touched or any state changes.
        when (type) {
            1 -> {
                title = StringUtils.getStringResource(string.lib_res_watch_not_connect_title)
                tip = StringUtils.getStringResource(string.lib_res_watch_not_connect_tip)
                confirmText = StringUtils.getStringResource(string.lib_res_watch_reconnect_confirm)
                imgId = drawable.lib_res_wear_watch_no_connect
                SpHelper.getEditor().putBoolean("Lifestyle_is_show_wear_device_dialog", false)
            }

            2 -> {
                title = StringUtils.getStringResource(string.lib_res_watch_no_auth_title)
                tip = StringUtils.getStringResource(string.lib_res_watch_go_auth_tip)
                confirmText = StringUtils.getStringResource(string.lib_res_watch_go_auth)
                imgId = drawable.lib_res_wear_watch_no_auth
            }

            else -> return
        }

        // Any earlier sheet is dismissed or dequeued first, which keeps at most one wear sheet
        // pending at a time.
        dismissWearDialog()

        val tipView: View =
            LayoutInflater.from(activity).inflate(R.layout.lifestyle_device_dialog_wear, null, false)
        val ivDialog: ImageView? = tipView.findViewById(R.id.device_wear_dialog_img)
        val tvTip: TextView? = tipView.findViewById(R.id.device_wear_dialog_tip)
        val btnConfirm: Button? = tipView.findViewById(R.id.device_wear_dialog_button)
        val btnNotStart: TextView = tipView.findViewById(R.id.device_wear_dialog_not_start)
        btnNotStart.visibility = View.GONE
        tvTip?.text = tip
        btnConfirm?.text = confirmText
        ivDialog?.setImageResource(imgId)

        // The button handlers read the activity through this reference instead of capturing it, so
        // they get null once it has been collected.
        activityRef = WeakReference(activity)

        val dialog: BaseNearBottomSheetDialog =
            BaseNearBottomSheetDialog(activity, style.DefaultBottomSheetDialog)
        dialog.setTitle(title)
        dialog.setContentView(tipView)
        dialog.setCancelable(true)
        dialog.setDialogId(34)
        // The identity check stops a stale sheet's dismissal from clearing the reference to a
        // newer sheet. For the current sheet, dismissWearDialog sees it is no longer showing,
        // removes it from the queue and clears the reference.
        dialog.setOnDismissListener {
            if (dialogRef?.get() === dialog) {
                dismissWearDialog()
            }
        }
        dialogRef = WeakReference(dialog)

        // The action is chosen by comparing the button text with the two confirm strings. The
        // reconnect text opens the health app through HealthJumpUtils, and the authorize text
        // calls toAuth. In both cases the sheet is closed afterwards.
        btnConfirm?.setOnClickListener { v: View? ->
            val confirmType= confirmText
            if (confirmType == StringUtils.getStringResource(string.lib_res_watch_reconnect_confirm)) {
                HealthJumpUtils.jumpToHealthApp(
                    activityRef?.get(),
                    "healthap://app/path=100?tab=3&extra_launch_type=7"
                )
            } else if (confirmType == StringUtils.getStringResource(string.lib_res_watch_go_auth)) {
                toAuth(activityRef?.get())
            }
            dismissWearDialog()
        }

        btnNotStart.setOnClickListener { v: View? ->
            dismissWearDialog()
        }

        // The sheet goes to DialogManager's home queue rather than being shown directly. If the
        // fragment manager is already destroyed it is never enqueued, although dialogRef still
        // points at it.
        if (!fragmentManager.isDestroyed) {
            DialogManager.getInstance().homeQueue.enqueue(dialog)
        }
    }

    /**
     * 显示健康评估引导弹窗
     */
    fun showHealthEvaluationDialog(activity: Activity?, evaluationUrl: String) {
        // Both buttons dismiss the dialog and put true under Lifestyle_is_evaluation_dialog_shown;
        // only the positive button also opens evaluationUrl through LifestyleUtils.openWebUrl. The
        // dialog is not cancelable and ignores outside touches, so only a button closes it.
        if (activity == null) return

        val dialog = COUIAlertDialogBuilder(
            activity,
            com.support.appcompat.R.style.COUIAlertDialog_Center
        )
            .setView(R.layout.lifestyle_health_evaluation_dialog)
            .setPositiveButton(com.heytap.research.common.R.string.lib_common_go_fill) { dialogInterface, _ ->
                dialogInterface.dismiss()
                SpHelper.getEditor()
                    .putBoolean("Lifestyle_is_evaluation_dialog_shown", true)
                LifestyleUtils.openWebUrl(activity, evaluationUrl)
            }
            .setNegativeButton(com.heytap.research.common.R.string.lib_common_no_fill_now) { dialogInterface, _ ->
                dialogInterface.dismiss()
                SpHelper.getEditor().putBoolean("Lifestyle_is_evaluation_dialog_shown", true)
            }
            .setCancelable(false)
            .show()
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            // The button colors are applied to the shown dialog's buttons. A null button is
            // skipped.
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton?.setTextColor(
                positiveButton.context.getColor(color.lib_res_color_2AD181)
            )

            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(
                negativeButton.context.getColor(color.lib_res_color_4D000000)
            )
        }
    }

    /**
     * Requests the permissions saved by the last check. Only a nonzero result code produces
     * feedback: an error dialog, or a log line when the activity reference is gone. A zero code
     * does nothing here.
     */
    private fun toAuth(activity: Activity?) {
        TalveTorClient.getInstance().requestPermissions(pendingPermissions) { resultCode, _, _ ->
            if (resultCode != 0) {
                if (activity == null) {
                    LogUtils.logErrorWithTag("toAuth", "activity is null")
                    return@requestPermissions
                }
                TalveTorUtils.showErrorDialog(activity, resultCode)
            }
        }
    }
}
