/*
 * Shows a tappable one-line reminder about a project's authorization state and sends each tap to
 * the action for that reminder. updateAuthState picks at most one reminder, in a fixed order: data
 * authorization first, then an authorization update, then cloud sync. It stores the chosen key in
 * authKey, which the click listener reads later. Data and update taps go to the
 * RemindClickCallback and are marked at once through AuthRemindUtils. The cloud reminder also
 * queues a bottom sheet dialog and requests a wearable device-info permission; it is marked only
 * when the health-app jump reports success or the dialog is cancelled.
 */
package com.heytap.research.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.heytap.research.common.R
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.utils.AuthRemindUtils
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.support.panel.R.style
import app.dialog.DialogManager
import app.health.HealthJumpUtils
import app.wear.TalveTorClient
import app.wear.TalveTorUtils

/**
 * 项目授权提醒控件.
 */
class ProjectAuthRemindView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * Key of the reminder now on screen. It is cleared when updateAuthState hides the view, and
     * the click listener ignores taps while it is null or empty.
     */
    private var authKey: String? = null
    private var dialog: BaseNearBottomSheetDialog? = null
    private var remindCallback: RemindClickCallback? = null
    /**
     * Set by the dialog's show and dismiss listeners, so that updateAuthState does not queue
     * another cloud dialog while one is on screen.
     */
    private var dialogShowing = false

    /**
     * Receives the result of the health-app jump. On success it dismisses the cloud dialog and
     * marks the reminder; on failure it does nothing, so the reminder stays visible.
     */
    private class PermissionResultCallback(
        private val view: ProjectAuthRemindView
    ) : HealthJumpUtils.JumpCallback {
        override fun onResult(success: Boolean) {
            if (success) {
                view.dialog?.dismiss()

                // The view is hidden only when markAuthRemind returns true.
                if (AuthRemindUtils.markAuthRemind(view.authKey, PROJECT_PREFIX)) {
                    view.visibility = View.GONE
                }
            }
        }
    }

    init {
        setOnClickListener { v: View? ->
            if (TextUtils.isEmpty(authKey)) {
                return@setOnClickListener
            }
            // Keys with no match fall into the empty branch but are still marked below.
            when (authKey) {
                AUTH_CLOUD_SWITCH -> {
                    requestDeviceInfoPermission()
                }

                AUTH_DATA_SWITCH -> {
                    remindCallback?.onDataClick()
                }

                AUTH_DATA_UPDATE_SWITCH -> {
                    remindCallback?.onUpdateClick()
                }

                else -> {}
            }
            // The cloud reminder is not marked on tap, because it counts as handled only after the
            // permission flow succeeds or the dialog's cancel is pressed. Every other key is
            // marked on the first tap.
            if (authKey != AUTH_CLOUD_SWITCH) {
                if (AuthRemindUtils.markAuthRemind(authKey, PROJECT_PREFIX)) {
                    visibility = GONE
                }
            }
        }
    }

    private fun requestDeviceInfoPermission() {
        // Asks for the single device-info permission. Result code 0 continues to the health-app
        // jump; any other code is passed to TalveTorUtils.showErrorDialog. The other two callback
        // arguments are ignored.
        TalveTorClient.getInstance().checkPermissions(
            arrayOf(WEAR_DEVICE_INFO_PERMISSION_KEY)
        ) { resultCode: Int, _: Boolean, _: Array<out String?>? ->
            if (resultCode == 0) {
                HealthJumpUtils.jumpToHealthAppWithCallback(
                    context, LINK_URL_FOR_AUTHORIZATION, PermissionResultCallback(this)
                )
            } else {
                TalveTorUtils.showErrorDialog(context, resultCode)
            }
        }
    }

    /**
     * Builds the cloud-sync bottom sheet and enqueues it on DialogManager's home queue instead of
     * showing it directly. Confirm repeats the permission request without dismissing the sheet;
     * cancel dismisses it and marks the cloud reminder.
     */
    private fun showCloudSyncDialog() {
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.lib_common_dialog_cloud_sync, null, false)
        val confirmButton = contentView.findViewById<Button>(R.id.btn_confirm)
        val cancelTextView = contentView.findViewById<TextView>(R.id.tv_cancel)

        // Kept in the field so that PermissionResultCallback and the cancel button can dismiss it.
        // Each call replaces the previous reference.
        dialog =
            BaseNearBottomSheetDialog(context, style.DefaultBottomSheetDialog).apply {
                setTitle(R.string.lib_common_cloud_not_open)
                setContentView(contentView)
                setCancelable(true)
                setDialogId(47)
                setOnShowListener {
                    dialogShowing = true
                }
                setOnDismissListener {
                    dialogShowing = false
                }
            }
        confirmButton?.setOnClickListener {
            requestDeviceInfoPermission()
        }
        cancelTextView?.setOnClickListener {
            dialog?.dismiss()

            if (AuthRemindUtils.markAuthRemind(authKey, PROJECT_PREFIX)) {
                visibility = GONE
            }
        }

        DialogManager.getInstance().getHomeQueue().add(dialog)
    }

    /**
     * 根据绑定组件的授权状态，更新UI.
     *
     * @param projectAuthBean 授权对象.
     * @return 是否显示提醒.
     */
    fun updateAuthState(projectAuthBean: ProjectAuthBean): Boolean {
        // Returns whether the reminder is visible. Example: the config is authorized, isAuthorized
        // is false and the data reminder was not yet shown, so the result is AUTH_DATA_SWITCH and
        // true. If that reminder was already shown, the update check and then the cloud check are
        // tried next.
        if (!projectAuthBean.isConfigAuthorized) {
            this@ProjectAuthRemindView.visibility = GONE
            return false
        }

        if (!projectAuthBean.isAuthorized
            && !AuthRemindUtils.isAuthRemindShown(AUTH_DATA_SWITCH, PROJECT_PREFIX)
        ) {
            authKey = AUTH_DATA_SWITCH
            this@ProjectAuthRemindView.text =
                context.getString(R.string.lib_project_auth_data_remind_tips)
            this@ProjectAuthRemindView.visibility = VISIBLE
            return true
        }
        if (ProjectAuthUpdateManager.getInstance().isSelectedProjectInUpdateList()
            && !AuthRemindUtils.isAuthRemindShown(AUTH_DATA_UPDATE_SWITCH, PROJECT_PREFIX)
        ) {
            authKey = AUTH_DATA_UPDATE_SWITCH
            this@ProjectAuthRemindView.text =
                context.getString(R.string.lib_common_auth_update_remind_tips)
            this@ProjectAuthRemindView.visibility = VISIBLE
            return true
        }
        if (!projectAuthBean.privacySyncStatus
            && !AuthRemindUtils.isAuthRemindShown(AUTH_CLOUD_SWITCH, PROJECT_PREFIX)
        ) {
            authKey = AUTH_CLOUD_SWITCH
            this@ProjectAuthRemindView.text =
                context.getString(R.string.lib_project_auth_cloud_remind_tips)
            this@ProjectAuthRemindView.visibility = VISIBLE

            // The text and visibility are refreshed on every call, but a dialog is queued only
            // while none is showing.
            if (!dialogShowing) {
                showCloudSyncDialog()
            }
            return true
        }

        // With no key set, later taps do nothing.
        authKey = null
        this@ProjectAuthRemindView.visibility = GONE
        return false
    }

    /**
     * 设置项目提醒栏点击回调.
     *
     * @param callback 回调监听.
     */
    fun setOnRemindClickCallback(callback: RemindClickCallback?) {
        remindCallback = callback
    }

    /**
     * 项目授权提醒栏点击回调.
     */
    interface RemindClickCallback {
        /**
         * 点击数据.
         */
        fun onDataClick()

        /**
         * 点击更新.
         */
        fun onUpdateClick()
    }

    /**
     * Reminder keys are compared in the click listener and passed to AuthRemindUtils together with
     * PROJECT_PREFIX.
     */
    companion object {
        private const val AUTH_CLOUD_SWITCH = "AUTH_CLOUD_SWITCH"

        private const val AUTH_DATA_SWITCH = "AUTH_DATA_SWITCH"

        private const val AUTH_DATA_UPDATE_SWITCH = "AUTH_DATA_UPDATE_SWITCH"

        private const val PROJECT_PREFIX = "project_"

        private const val WEAR_DEVICE_INFO_PERMISSION_KEY =
            "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"

        private const val LINK_URL_FOR_AUTHORIZATION =
            "healthap://app/path=156?extra_launch_type=7"
    }

}
