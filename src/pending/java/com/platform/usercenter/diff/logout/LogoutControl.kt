/*
 * Builds the logout confirmation dialog for a BaseCommonActivity and passes the user's choice to a
 * LogoutCallBack. showLogoutDialog builds the dialog once through createLogoutDialog and caches it
 * in mDialog. Later calls show the cached one again, and hideDialog dismisses it while it is
 * visible. Confirming dismisses the dialog, calls onSubmitLogout and records a tracking event. The
 * negative button and a back or outside cancel both lead to onCancleLogout.
 */
package com.platform.usercenter.diff.logout

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View

import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper
import com.platform.usercenter.diff.open.R
import com.platform.usercenter.support.dialog.CustomAlertDialog
import com.platform.usercenter.support.ui.BaseCommonActivity

/**
 * Logout dialog control
 */
class LogoutControl(private val mActivity: BaseCommonActivity,
                    private val mLogoutCallBack: LogoutCallBack?) {

    /**
     * Cached dialog: showLogoutDialog builds it only while this is null and reuses it afterwards.
     */
    private var mDialog: AlertDialog? = null

    /**
     * One listener instance goes both to the builder and to resetPositiveBtnClickLsn, so either
     * registration runs the same dismiss, callback and tracking steps.
     */
    private val mLogoutSubmitLsn = DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
        mLogoutCallBack?.onSubmitLogout()
        AutoTrackHelper.trackDialog(dialog, which)
    }

    interface LogoutCallBack {
        fun onSubmitLogout()

        fun onCancleLogout()
    }

    fun hideDialog() {
        // Before any dialog exists the check is false, so calling hideDialog early does nothing.
        if (mDialog?.isShowing == true) {
            mDialog!!.dismiss()
        }
    }

    fun showLogoutDialog() {
        // A dialog shown on a finishing activity can fail to attach to its window, so nothing is
        // shown in that case.
        if (mActivity.isFinishing) {
            return
        }

        // When a dialog is cached it is simply shown again; only the first call reaches the
        // builder below.
        mDialog?.apply { show() } ?: run {
            val msg = mActivity.resources.getString(R.string.logout_without_password)

            // Arguments are passed in this order: cancelable true, soft input true, no custom
            // view, title, message, positive text, submit listener, negative text, negative
            // listener, cancel listener.
            mDialog = createLogoutDialog(mActivity, true, true, null,
                    mActivity.getString(R.string.ac_diff_user_settings_user_logout_lable), msg,
                    mActivity.resources.getString(R.string.ac_color_runtime_warning_dialog_cancel),
                    mLogoutSubmitLsn,
                    mActivity.resources.getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        mLogoutCallBack?.onCancleLogout()
                        AutoTrackHelper.trackDialog(dialog, which)
                    },
                    DialogInterface.OnCancelListener {
                        mLogoutCallBack?.onCancleLogout()
                    })

            // The finishing state is checked again after building, just before the dialog is
            // shown.
            if (!mActivity.isFinishing) {
                mDialog!!.show()
                // Runs after show(), registering mLogoutSubmitLsn on the positive button a second
                // time through CustomAlertDialog.
                CustomAlertDialog.resetPositiveBtnClickLsn(mDialog, mLogoutSubmitLsn)
            }
        }
    }

    companion object {
        /**
         * A null context returns null. Otherwise each part is added only when supplied: empty or
         * null texts are skipped, and so are their buttons. For example, title "" with subTitle
         * "msg" gives a message-only dialog with no title flag set.
         */
        fun createLogoutDialog(context: Context?, isCancelabled: Boolean, isNeedShowSoftInput: Boolean,
                               view: View?, title: String?, subTitle: String?,
                               okButtonText: String?, okOnClickLsn: DialogInterface.OnClickListener?,
                               cancleButtonText: String?,
                               cancleOnClickLsn: DialogInterface.OnClickListener?,
                               dismissLsn: DialogInterface.OnCancelListener?):
                AlertDialog? {
            if (context == null) {
                return null
            }
            val customBuilder = CustomAlertDialog.CustomBuilder(context)
            customBuilder.setCancelable(isCancelabled)
            customBuilder.setIsShowSoftInput(isNeedShowSoftInput)

            // dismissLsn is attached only when cancelable is true; otherwise it is ignored.
            if (isCancelabled) {
                if (dismissLsn != null) {
                    customBuilder.setOnCancelListener(dismissLsn)
                }
            }
            if (!TextUtils.isEmpty(title)) {
                customBuilder.setIsHasTitle(true)
                customBuilder.setTitle(title)
            }
            if (!TextUtils.isEmpty(subTitle)) {
                customBuilder.setMessage(subTitle)
            }
            if (view != null) {
                customBuilder.setView(view)
            }

            if (!TextUtils.isEmpty(okButtonText)) {
                customBuilder.setPositiveButton(okButtonText, okOnClickLsn)
            }
            if (!TextUtils.isEmpty(cancleButtonText)) {
                customBuilder.setNegativeButton(cancleButtonText, cancleOnClickLsn)
            }
            return customBuilder.create()
        }
    }
}
