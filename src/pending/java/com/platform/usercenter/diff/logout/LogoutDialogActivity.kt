/*
 * Hosts the logout confirmation as a routed activity. onCreate injects the logout repository, then
 * hands the activity to LogoutControl and shows the dialog. Confirming checks the network and
 * sends the logout request. Unless the activity is already finishing, it then clears the logout
 * cache and the default account entry. It then broadcasts a success UserEntity inside its own
 * package and finishes with RESULT_OK. Cancelling or pressing back broadcasts a cancel UserEntity
 * and finishes with result 30001004.
 */
package com.platform.usercenter.diff.logout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.nearme.aidl.UserEntity
import com.oplus.ocs.talvetor.core.e_2
import com.plaform.usercenter.account.userinfo.api.IUserInfoProvider
import com.platform.usercenter.AccountInject
import com.platform.usercenter.ac.components.HtClient
import com.platform.usercenter.ac.components.provider.ComponentException
import com.platform.usercenter.ac.support.webview.NewConstants
import com.platform.usercenter.components.provider.IAccountProvider
import com.platform.usercenter.diff.com.TechnologyTrace
import com.platform.usercenter.diff.di.DaggerOpenComponent
import com.platform.usercenter.diff.open.R
import com.platform.usercenter.diff.repository.ILogoutRepository
import com.platform.usercenter.support.ui.BaseCommonActivity
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.tools.ui.CustomToast
import com.platform.usercenter.tools.ui.KeyboardUtils
import com.platform.usercenter.trace.rumtime.AutoTrace

import javax.inject.Inject

/**
 * Logout dialog
 */
@Route(path = "/apk/cloud_logout",
        name = "退出界面")
class LogoutDialogActivity : BaseCommonActivity() {

    /**
     * Created in onCreate. The success path dereferences it with !!, so it must exist before any
     * dialog callback fires.
     */
    private var mLogoutControl: LogoutControl? = null

    private var TAG = "LogoutDialogActivity"

    companion object {
        /**
         * Extra key under which both the success and cancel broadcasts carry the UserEntity.
         */
        private const val EXTRA_RESULT_ACCOUNT_ENTITY = "EXTRA_RESULT_ACCOUNT_ENTITY"
    }

    /**
     * Filled by openComponent.inject in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mILogoutRepository: ILogoutRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the dialog is shown, because the success path reads
        // mILogoutRepository.
        val openComponent = DaggerOpenComponent.builder().htClientComponent(AccountInject.getInstance().getClientComponent()).build()
        openComponent.inject(this);
        mLogoutControl = LogoutControl(this, getLogoutCallback())
        mLogoutControl!!.showLogoutDialog()
    }

    override fun onBackPressed() {
        // The cancel result is broadcast before the default back handling runs.
        this.cancelLogout()
        super.onBackPressed()
    }

    override fun finish() {
        // Every exit path goes through here, so dialogs are removed and loading is hidden before
        // the activity ends.
        removeMyCurrentdialog()
        hideLoadingDialog()
        super.finish()
    }

    private fun cancelLogout() {
        UCLogUtil.i(TAG, "this is packageName" + packageName)
        // Code 30001004 with message "cancel" marks the cancel outcome, and the same number is set
        // as the activity result.
        val accountEntity = UserEntity(30001004, "cancel", "",
                "")
        val mIntent = Intent(NewConstants.BROADCAST_USERCENTER_ACCOUNT_LOGOUT)
        mIntent.putExtra(EXTRA_RESULT_ACCOUNT_ENTITY, accountEntity)
        // setPackage limits delivery of the broadcast to receivers in this app's own package.
        mIntent.setPackage(packageName)
        sendBroadcast(mIntent)
        setResult(30001004)
        finish()
    }

    private fun dealLogoutSuccess() {
        mLogoutControl!!.hideDialog()
        CustomToast.showToast(this, R.string.ac_diff_dialog_logout_success)
        AutoTrace.get().upload(TechnologyTrace.clearAccountInfo(Log.getStackTraceString(Throwable())))
        // A ComponentException from the provider lookup is only logged, and logout completion
        // continues.
        try {
            HtClient.get().componentService.getProvider(IUserInfoProvider::class.java).clearLogoutSPCache()
        } catch (e: ComponentException) {
            UCLogUtil.e(e)
        }

        // The account is read again. If it or its accountInfo is null, the ssoid is null and the
        // repository delete is skipped.
        val accountInfo = e_2.c().g(IAccountProvider::class.java).account()
        val accountSsoidTemp: String? = if (accountInfo?.accountInfo == null) null else accountInfo?.accountInfo?.ssoid
        if (accountSsoidTemp != null) {
            mILogoutRepository.deleteDefaultAccount(accountInfo?.accountInfo?.ssoid!!);
        }
        UCLogUtil.i(TAG, "this is packageName" + packageName)
        // Code 30001001 with message "success" tells this broadcast apart from the cancel one,
        // which uses the same action.
        val accountEntity = UserEntity(30001001, "success", "",
                "")
        val mIntent = Intent(NewConstants.BROADCAST_USERCENTER_ACCOUNT_LOGOUT)
        mIntent.putExtra(EXTRA_RESULT_ACCOUNT_ENTITY, accountEntity)
        mIntent.setPackage(packageName)
        sendBroadcast(mIntent)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun getLogoutCallback(): LogoutControl.LogoutCallBack {
        return object : LogoutControl.LogoutCallBack {
            override fun onSubmitLogout() {
                KeyboardUtils.hideSoftInput(getSelfContext())
                // When showNetErrorToast returns true, the activity just finishes, sending no
                // logout broadcast.
                if (showNetErrorToast()) {
                    finish()
                } else {
                    requestLogout()
                    // If requestLogout finished the activity because there was no account, this
                    // check skips the success path. Otherwise success is handled right away,
                    // without waiting for the request.
                    if (!isFinishing) dealLogoutSuccess()
                }
            }

            override fun onCancleLogout() {
                // Reached from both the negative button and the dialog's cancel listener.
                cancelLogout()
            }
        }
    }

    private fun requestLogout() {
        // A null account ends the activity without sending any broadcast.
        val account = e_2.c().g(IAccountProvider::class.java).account()
        if (account == null) {
            finish()
            return
        }
        // The secondary token is the only value placed in the logout parameters.
        val param = LogoutOpenProtocol.LogoutParam(account.secondaryTokenInfo.secondaryToken)
        val protocol = LogoutOpenProtocol()
        // the result is not used, logout success is handled right after the request
        val iNetResult = object : INetResult<LogoutOpenProtocol.LogoutResult> {
            override fun onReqStart() {
            }

            override fun onReqLoading() {
            }

            override fun onReqFinish(data: LogoutOpenProtocol.LogoutResult?) {
            }

            override fun onReqFailed(error: Int) {
            }
        }
        protocol.sendRequestByJson(hashCode(), param, iNetResult)
    }

}
