/*
 * Shows the prompt that blocks a tourist-mode action and leads the user toward agreeing and
 * logging in. showDialog moves to the main thread and registers the instance as a lifecycle
 * observer of the activity. It then shows one of two dialogs: a non-draggable agreement bottom
 * sheet while the full statement is not yet agreed, or otherwise a centered sign-in alert.
 * Confirming either dialog calls checkLoginStatus, which asks the routed ITouristProvider for
 * login state on a background thread and posts the answer back to the main thread; a logged-in
 * user leaves tourist mode, and anyone else is sent to login or prompted again. The dialog and
 * agreementDialog fields are shared with onStateChanged, which dismisses both dialogs and
 * unregisters when the activity is destroyed.
 */
package com.heytap.research.base.tourist

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.R
import app.activity.ThreadManager
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.addObserver
import com.heytap.research.base.utils.removeObserver
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.resource.R as ResourceR
import moduleinit.ModuleInitManager

/**
 * 游客模式下拦截对话框处理
 */
class TouristInterceptDialog : LifecycleEventObserver {

    /**
     * Sign-in alert assigned in showLoginDialog and dismissed by removeLifecycleObserver and
     * onStateChanged. It stays null when this instance showed only the agreement sheet, and is set
     * back to null after destroy.
     */
    private var dialog:AlertDialog? = null

    /**
     * Kept only so that onStateChanged can dismiss the sheet on ON_DESTROY;
     * removeLifecycleObserver does not touch it.
     */
    private var agreementDialog: COUIBottomSheetDialog? = null

    /**
     * Receives onResult(true) when the user confirms either dialog. Cancelling or disagreeing
     * invokes nothing, so no code here ever passes false.
     */
    interface ResultCallback {
        fun onResult(agreed: Boolean)
    }

    /**
     * Touching outside the sheet and dragging it cannot close it. Confirm runs checkLoginStatus
     * before dismissing; agreement is not yet saved at that point, so it takes the
     * checkLoginForAgreement route. Disagree only dismisses, which leaves the user in tourist mode
     * and the callback uninvoked.
     */
    private fun showAgreementDialog(activity: Activity, callBack: ResultCallback?, needLogin: Boolean) {
        val view = LayoutInflater.from(activity).inflate(R.layout.lib_base_complete_agreement_dialog, null)
        val tvStatement = view.requireViewById<TextView>(R.id.txt_statement)
        val btnConfirm = view.requireViewById<COUIButton>(R.id.confirm_btn)
        val tvDisagree = view.requireViewById<TextView>(R.id.tv_disagree)

        tvStatement.text = buildAgreementText(activity)
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvStatement.movementMethod = LinkMovementMethod.getInstance()

        val bottomSheetDialog =
            COUIBottomSheetDialog(activity, com.support.panel.R.style.DefaultBottomSheetDialog).apply {
                setCanceledOnTouchOutside(false)
                setContentView(view)
                behavior.isDraggable = false
            }

        btnConfirm.setOnClickListener {
            checkLoginStatus(needLogin)
            callBack?.onResult(true)
            bottomSheetDialog.dismiss()
        }

        tvDisagree.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        agreementDialog = bottomSheetDialog
        // Set before show() so the sheet appears fully open.
        bottomSheetDialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.show()
    }

    /**
     * Links three fixed character ranges of the statement resource to protocol pages. The offsets
     * rely on that text's layout, and the text must be at least 21 characters long or setSpan
     * throws. For a 100-character text the ranges are [8,20), [79,87) and [88,100), each end
     * exclusive.
     */
    private fun buildAgreementText(activity: Activity): SpannableString {
        return SpannableString(StringUtils.getStringResource(ResourceR.string.lib_res_full_privacy_dialog_content)).apply {
            setSpan(ProtectionAgreementSpan(activity), 8, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UserAgreementSpan(activity), length - 21, length - 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(PersonalInfoAgreementSpan(activity), length - 12, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Takes one of two routes depending on agreement state. If not yet agreed,
     * checkLoginForAgreement saves agreement and continues. If already agreed, the provider is
     * looked up on this thread, isLogin runs on a background thread, and onLoginStateChecked
     * finishes on the main thread.
     */
    private fun checkLoginStatus(needLogin: Boolean) {
        if (!AppUtils.isAllStatementAgreed()) {
            checkLoginForAgreement(needLogin)
            return
        }
        val touristProvider = router.ServiceRouter.getInstance().getService(ITouristProvider::class.java) as ITouristProvider?
        ThreadManager.getInstance().execute {
            onLoginCheckResult(touristProvider, this)
        }
    }

    /**
     * Agreement is saved before initSecondStage, so that stage runs after consent is recorded.
     * Saving it also means a re-shown intercept dialog offers sign-in instead of the agreement
     * sheet.
     */
    private fun checkLoginForAgreement(needLogin: Boolean) {
        AppUtils.saveAllStatementAgreed()
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance())
        val touristProvider = router.ServiceRouter.getInstance().getService(ITouristProvider::class.java) as ITouristProvider?
        ThreadManager.getInstance().execute {
            onLoginStatusChecked(touristProvider, this, needLogin)
        }
    }

    /**
     * Runs on the background thread. isLoggedIn is null when no provider is registered, and the
     * main-thread step treats that as not logged in.
     */
    private fun onLoginCheckResult(provider: ITouristProvider?, dialog: TouristInterceptDialog) {
        val isLoggedIn = provider?.isLogin()
        LogUtils.logInfoWithTag("TouristInterceptDialog", "isLogin: $isLoggedIn")
        ThreadManager.getInstance().mainExecute {
            onLoginStateChecked(isLoggedIn, dialog, provider)
        }
    }

    private fun onLoginStateChecked(
        isLoggedIn: Boolean?,
        dialog: TouristInterceptDialog,
        provider: ITouristProvider?
    ) {
        // Only an explicit true counts as logged in. Null or false falls through to login(), which
        // does nothing when provider is null.
        if (isLoggedIn == true) {
            dialog.exitTouristOnLogin(provider)
        } else {
            LogUtils.logInfoWithTag("TouristInterceptDialog", "未登录，拉起SDK登录")
            provider?.login()
        }
    }

    /**
     * Background half of the just-agreed route; the result goes to onAgreedLoginCheck on the main
     * thread together with needLogin.
     */
    private fun onLoginStatusChecked(provider: ITouristProvider?, dialog: TouristInterceptDialog, needLogin: Boolean) {
        val isLoggedIn = provider?.isLogin()
        LogUtils.logInfoWithTag("TouristInterceptDialog", "已同意完整协议，检查登录状态: $isLoggedIn")
        ThreadManager.getInstance().mainExecute {
            onAgreedLoginCheck(isLoggedIn, dialog, provider, needLogin)
        }
    }

    private fun onAgreedLoginCheck(
        isLoggedIn: Boolean?,
        dialog: TouristInterceptDialog,
        provider: ITouristProvider?,
        needLogin: Boolean
    ) {
        // A logged-in user leaves tourist mode. Otherwise, if needLogin is true, the intercept
        // dialog is shown again and now offers sign-in because agreement was just saved. If
        // needLogin is false, the user stays in tourist mode with nothing shown.
        if (isLoggedIn == true) {
            dialog.exitTouristOnLogin(provider)
        } else if (needLogin) {
            TouristManager.showInterceptDialog()
        }
    }

    /**
     * Called from both sign-in alert buttons. It dismisses the alert, which does nothing if only
     * the agreement sheet was shown, and stops this instance from receiving ON_DESTROY.
     */
    fun removeLifecycleObserver(lifecycle: Lifecycle, lifecycleObserver: LifecycleObserver) {
        dialog?.dismiss()
        removeObserver(lifecycle, lifecycleObserver)
    }

    /**
     * Span for the first linked range. The debounce fields belong to each span instance, so every
     * link keeps its own one-second window.
     */
    class ProtectionAgreementSpan(private val activity: Activity) : ClickableSpan() {
        private var lastClickTime: Long = 0
        private var lastWidget: View? = null
        
        override fun onClick(widget: View) {
            // 1秒内重复点击同一控件时忽略
            val currentTimeMillis = System.currentTimeMillis()
            val lastTime = lastClickTime
            // Skips a click that comes within 1000 ms of the last accepted click on the same
            // widget; a lastClickTime of 0 means no click has been accepted yet. Skipped clicks do
            // not update the timestamp. Example: a click accepted at 5000 ms, then one at 5600 is
            // skipped and one at 6100 passes.
            if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastWidget === widget) {
                Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/base/tourist/TouristInterceptDialog\$getAgreeAllContent\$1")
                return
            }
            lastClickTime = currentTimeMillis
            lastWidget = widget
            (router.ServiceRouter.getInstance().getService(ITouristProvider::class.java) as ITouristProvider?)?.also {
                // The page opens only if a provider is registered; otherwise the tap does nothing.
                it.openProtocolPage(activity, "/protocol/appProtocol?type=app_personal_info_protection_agreement")
            }
        }

        /**
         * Applies the link color and removes the underline on top of the default ClickableSpan
         * styling from super.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = activity.getColor(ResourceR.color.lib_res_color_2660F5)
            ds.isUnderlineText = false
        }
    }

    /**
     * Span for the middle range. It uses the same debounce and styling as ProtectionAgreementSpan
     * and opens the user agreement page.
     */
    class UserAgreementSpan(private val activity: Activity) : ClickableSpan() {
        private var lastClickTime: Long = 0
        private var lastWidget: View? = null
        
        override fun onClick(widget: View) {
            // 1秒内重复点击同一控件时忽略
            val currentTimeMillis = System.currentTimeMillis()
            val lastTime = lastClickTime
            if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastWidget === widget) {
                Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/base/tourist/TouristInterceptDialog\$getAgreeAllContent\$2")
                return
            }
            lastClickTime = currentTimeMillis
            lastWidget = widget
            (router.ServiceRouter.getInstance().getService(ITouristProvider::class.java) as ITouristProvider?)?.also {
                it.openProtocolPage(activity, "/protocol/appProtocol?type=app_user_agreement")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = activity.getColor(ResourceR.color.lib_res_color_2660F5)
            ds.isUnderlineText = false
        }
    }

    /**
     * Final step for a user found to be logged in. TouristManager clears the tourist flag and
     * marker token first, then the provider drops tourist data; a null provider skips only this
     * second step.
     */
    private fun exitTouristOnLogin(touristProvider: ITouristProvider?) {
        LogUtils.logInfoWithTag("TouristInterceptDialog", "已登录，退出游客模式")
        TouristManager.setTouristMode(false)
        touristProvider?.clearTouristData()
    }

    /**
     * Span for the last range, which runs to the end of the text; debounce and styling match the
     * other two spans.
     */
    class PersonalInfoAgreementSpan(private val activity: Activity) : ClickableSpan() {
        private var lastClickTime: Long = 0
        private var lastWidget: View? = null
        
        override fun onClick(widget: View) {
            // 1秒内重复点击同一控件时忽略
            val currentTimeMillis = System.currentTimeMillis()
            val lastTime = lastClickTime
            if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastWidget === widget) {
                Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/base/tourist/TouristInterceptDialog\$getAgreeAllContent\$3")
                return
            }
            lastClickTime = currentTimeMillis
            lastWidget = widget
            (router.ServiceRouter.getInstance().getService(ITouristProvider::class.java) as ITouristProvider?)?.also {
                it.openProtocolPage(activity, "/protocol/appProtocol?type=app_personal_info_protection_agreement")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = activity.getColor(ResourceR.color.lib_res_color_2660F5)
            ds.isUnderlineText = false
        }
    }

    /**
     * Registered in showLoginDialog. On ON_DESTROY it dismisses both dialogs so they do not
     * outlive their activity, unregisters itself and drops the references; other events are
     * ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog?.dismiss()
            LogUtils.logErrorWithTag("TouristInterceptDialog", "activity destroy, dismiss dialog")
            source.lifecycle.removeObserver(this@TouristInterceptDialog)
            dialog = null
            agreementDialog?.dismiss()
            agreementDialog = null
        }
    }

    /**
     * Entry point used by TouristManager.showInterceptDialog. The work is posted to the main
     * thread so the dialogs are always built there, whatever thread the caller is on.
     */
    fun showDialog(activity: Activity, callBack: ResultCallback?, needLogin: Boolean) {
        ThreadManager.getInstance().mainExecute {
            showLoginDialog(activity, this, callBack, needLogin)
        }
    }

    companion object {
        /**
         * Returns without showing anything for activities that are not AppCompatActivity or are
         * finishing or destroyed, because both a lifecycle and a live window are needed. Shows the
         * agreement sheet until the full statement is agreed, and otherwise a sign-in alert that
         * back and outside touches cannot cancel.
         */
        private fun showLoginDialog(
            activity: Activity,
            observer: TouristInterceptDialog,
            callBack: ResultCallback?,
            needLogin: Boolean
        ) {
            if (activity !is AppCompatActivity || activity.isFinishing || activity.isDestroyed) {
                return
            }

            activity.lifecycle.also { lifecycle ->
                addObserver(lifecycle, observer)

                if (!AppUtils.isAllStatementAgreed()) {
                    observer.showAgreementDialog(activity, callBack, needLogin)
                } else {
                    val title = StringUtils.getStringResource(ResourceR.string.lib_res_need_login_title)
                    val signInText =
                        StringUtils.getStringResource(ResourceR.string.lib_res_sign_in_account)

                    observer.dialog =
                        COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
                            .setTitle(title)
                            .setMessage(StringUtils.getStringResource(ResourceR.string.lib_res_need_login_content))
                            .setNegativeButton(ResourceR.string.lib_res_cancel) { _, _ ->
                                onLoginDialogCancel(observer, activity)
                            }
                            .setPositiveButton(signInText) { _, _ ->
                                onLoginDialogConfirm(observer, activity, needLogin, callBack)
                            }
                            .setCancelable(false)
                            .show().also {
                                // Buttons exist only after the dialog is shown, so they are
                                // recolored in the also block that follows show().
                                it.getButton(AlertDialog.BUTTON_NEGATIVE)
                                ?.setTextColor(activity.getColor(ResourceR.color.lib_res_color_4D000000))

                                it.getButton(AlertDialog.BUTTON_POSITIVE)
                                ?.setTextColor(activity.getColor(ResourceR.color.lib_res_color_2AD181))
                            }
                    
                }
            }
        }

        /**
         * Cancel only closes the alert and unregisters; the user stays in tourist mode and the
         * callback is not invoked.
         */
        private fun onLoginDialogCancel(dialog: TouristInterceptDialog, activity: Activity) {
            (activity as AppCompatActivity).lifecycle.also { lifecycle ->
                dialog.removeLifecycleObserver(lifecycle, dialog)
            }
        }

        /**
         * The cast holds because showLoginDialog returns early for any other activity type.
         * checkLoginStatus takes the already-agreed route, since this alert only appears after
         * agreement. The callback receives true before the background login check finishes.
         */
        private fun onLoginDialogConfirm(
            dialog: TouristInterceptDialog,
            activity: Activity,
            needLogin: Boolean,
            callBack: ResultCallback?
        ) {
            (activity as AppCompatActivity).lifecycle.also { lifecycle ->
                dialog.removeLifecycleObserver(lifecycle, dialog)
            }
            dialog.checkLoginStatus(needLogin)
            callBack?.onResult(true)
        }
    }
}
