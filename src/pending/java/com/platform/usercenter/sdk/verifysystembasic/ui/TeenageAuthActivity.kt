/*
 * Shows a bottom-sheet web panel for teenage account verification and reports the outcome to the
 * caller through the Messenger passed in the launching intent. onCreate stops early unless
 * injection is initialized, injects the component, builds both view models and starts observing
 * progress events. It then reads the intent extras and requests the child-account URL with the
 * stored account token. A successful reply opens the sheet through showFragment. A missing token,
 * a failed request or a user dismissal sends a result message and finishes the activity.
 * FragmentFactory reuses or creates the progress dialogs that showProgress drives from the session
 * view model.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Messenger
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.usercenter.accountsdk.AccountAgent
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.TechnologyTrace
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.data.VerifySysProgressBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetBusinessUrlProtocol
import com.platform.usercenter.sdk.verifysystembasic.di.VerifySystemAppInject
import com.platform.usercenter.sdk.verifysystembasic.di.component.VerifySystemBasicComponent
import com.platform.usercenter.sdk.verifysystembasic.trace.rumtime.VerifySysAutoTrace
import com.platform.usercenter.sdk.verifysystembasic.ui.base.BaseActivity
import com.platform.usercenter.sdk.verifysystembasic.utils.ApkInfoUtil
import com.platform.usercenter.sdk.verifysystembasic.utils.ConstantProvider
import com.platform.usercenter.sdk.verifysystembasic.utils.SendMsgUtil
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.SessionViewModel
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.VerifySysBasicViewModel
import com.platform.usercenter.tools.env.EnvConstantManager
import com.platform.usercenter.tools.log.UCLogUtil
import em.AutoMigration1
import java.lang.ref.SoftReference
import javax.inject.Inject
import kotlin.jvm.JvmField

class TeenageAuthActivity : BaseActivity() {
    /**
     * Its get() result is cast to ViewModelProvider.Factory for both view models. If injection
     * leaves it null, ViewModelProviders falls back to its default factory.
     */
    @JvmField
    @Inject
    var mFactoryProvider: AutoMigration1? = null
    @Inject
    lateinit var mFactory: ViewModelProvider.Factory
    private var mVerifySystemBasicComponent: VerifySystemBasicComponent? = null
    private lateinit var  mViewModel: VerifySysBasicViewModel
    private lateinit var  mSessionViewModel: SessionViewModel

    private var mMessenger: Messenger? = null
    private var mColorBottomSheetDialogFragment: COUIBottomSheetDialogFragment? = null

    /**
     * These three fields default to empty when the intent lacks the extra. An empty scene or
     * package is still appended as an empty query value, but an empty token is left out.
     */
    private var mScene: String = ""
    private var mPkg: String = ""
    private var mToken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.verify_sys_ColorTranslucentHasActionBarStyle)
        super.onCreate(savedInstanceState)
        (supportFragmentManager.findFragmentByTag("bottom_sheet") as? COUIBottomSheetDialogFragment)?.dismissAllowingStateLoss()
        // Portrait is forced on phones and on folded foldables. Other devices keep their default
        // orientation.
        if (ConstantProvider.isMobilePhone() || (ConstantProvider.isFoldPhone() && ConstantProvider.isScreenFold())) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.verify_sys_activity_teenage_main)
        // 如果初始化失败，不再响应验证系统的接口
        if (!VerifySystemAppInject.mHasInit) {
            finish()
            return
        }
        VerifySysAutoTrace.get().upload(TechnologyTrace.teenageVerify("init", "TeenageMainActivity"))
        UCLogUtil.i("TeenageAuthActivity", "create::init")

        // The component may be null, in which case no fields are injected and mFactoryProvider
        // stays null.
        val component = VerifySystemAppInject.getInstance().provideVerifySystemBasicComponentFactory().create()
        mVerifySystemBasicComponent = component
        component?.inject(this)

        // The session view model must exist before showProgress runs, because that method observes
        // its progress LiveData.
        mSessionViewModel = ViewModelProviders.of(this, mFactoryProvider?.get() as ViewModelProvider.Factory?).get(SessionViewModel::class.java)
        mViewModel = ViewModelProviders.of(this, mFactoryProvider?.get() as ViewModelProvider.Factory?).get(VerifySysBasicViewModel::class.java)
        showProgress()

        // The extras are read before the URL request so that showFragment sees the caller's
        // package, scene and token.
        intent?.let {
            mMessenger = it.getParcelableExtra("key_messenger")
            mScene = it.getStringExtra("KEY_SCENE_PARAM") ?: ""
            mPkg = it.getStringExtra("KEY_PACKAGE_PARAM") ?: ""
            mToken = it.getStringExtra("KEY_PROCESS_TOKEN_PARAM") ?: ""
        }
        UCLogUtil.i("TeenageAuthActivity", "env-----" + EnvConstantManager.getInstance().ENV())
        val token = AccountAgent.getToken(this,"")
        UCLogUtil.i("TeenageAuthActivity", "token-----isEmpty=${TextUtils.isEmpty(token)}")
        // Without an account token no request is made. The caller gets the failure code with the
        // message "noToken", and the activity closes.
        if(TextUtils.isEmpty(token)){
            SendMsgUtil.sendVerifyResultMessage(
                mMessenger,
                InnerVerifyResultData("VERIFY_RESULT_CODE_FAILED", "noToken", InnerVerifyResultData.Data(null,false)),
                null,
                null,
                "VERIFY_TYPE"
            )
            finish()
            return
        }
        val result = mViewModel.queryChildAccountUrl(token,"child.account.url")
        // Loading emissions are ignored. Any non-null data opens the sheet, and everything else
        // reports a failure and finishes.
        result.observe(this, Observer { observer->
            if (Resource.isLoading(observer.status)) {
                return@Observer
            }
            if ( observer.data != null) {
                UCLogUtil.i("TeenageAuthActivity", "queryChildAccountUrl-- success--")
                val url:GetBusinessUrlProtocol.GetUrlResult? =  observer.data
                url?.apply {
                    val requestUrl = this.requestUrl
                    showFragment(requestUrl)
                }
            }
            else{
                UCLogUtil.i("TeenageAuthActivity", "queryChildAccountUrl--request--fail--")
                // A success status that has null data maps to "VERIFY_RESULT_CODE_FAILED". An
                // error status forwards its numeric code as text, so code 3 is sent as "3",
                // together with the server message.
                SendMsgUtil.sendVerifyResultMessage(
                    mMessenger,
                    InnerVerifyResultData(if(Resource.isSuccessed(observer.status)) "VERIFY_RESULT_CODE_FAILED" else "${observer.code}", observer.message, InnerVerifyResultData.Data(null,false)),
                    null,
                    null,
                    "VERIFY_TYPE"
                )
                finish()
            }
        })
    }

    /**
     * Builds the panel URL by appending the caller parameters. For example, "base?x=1" with
     * package "a" and scene "s" becomes "base?x=1&appPkg=a&appScene=s". Without a "?" the first
     * separator is "?" instead. processToken is added last, only when the token is non-empty.
     */
    private fun showFragment(urlStr: String) {
        var url:String=""

        url = if (urlStr.contains("?")) {
            urlStr + "&appPkg=" + Uri.encode(mPkg) + "&appScene=" + Uri.encode(mScene)
        } else {
            urlStr + "?appPkg=" + Uri.encode(mPkg) + "&appScene=" + Uri.encode(mScene)
        }
        if (!TextUtils.isEmpty(mToken)) {
            url += "&processToken=" + Uri.encode(mToken)
        }
        mColorBottomSheetDialogFragment = COUIBottomSheetDialogFragment().apply {
            L(TeenagePanelFragment.newFragment(url))
            I(false)
            // Dismissing the sheet counts as a cancel. The messenger is re-read from the intent,
            // and the type is "TEENAGE_TYPE", unlike the "VERIFY_TYPE" used on the failure paths.
            // Nothing is sent if the activity is already finishing, which avoids a cancel after
            // another result.
            setOnDismissListener {
                mColorBottomSheetDialogFragment = null
                if (isFinishing) {
                    return@setOnDismissListener
                }
                val intent1 = intent
                intent1?.let {
                    val messenger: Messenger? = it.getParcelableExtra("key_messenger")
                    SendMsgUtil.sendVerifyResultMessage(messenger,
                        InnerVerifyResultData("VERIFY_RESULT_CODE_CANCEL","",InnerVerifyResultData.Data(null, true)),
                        null,null, "TEENAGE_TYPE")
                }
                finish()
            }
            // This tag must match the lookup in onCreate that clears restored sheets.
            show(this@TeenageAuthActivity.supportFragmentManager, "bottom_sheet")
        }
    }

    /**
     * 显示进度
     */
    private fun showProgress() {
        // On each emission the matching dialog is looked up by tag, or a new one is created,
        // before deciding whether to show, refresh or close it.
        mSessionViewModel.mProgressLiveData
            .observe(this,
                Observer<VerifySysProgressBean> { progressBean: VerifySysProgressBean ->
                    var progressFragment: DialogFragment? = null
                    progressFragment = FragmentFactory.createInstance(this.supportFragmentManager, progressBean)
                    if (progressBean.isShow) {
                        // 展示
                        if (progressFragment != null) {
                            // An added dialog is updated in place only if it implements
                            // IRefreshStatus, which avoids stacking a second copy. A dialog that
                            // is not yet added is shown under the tag from getFragmentTag, so
                            // later lookups find it.
                            if (progressFragment.isAdded) {
                                if (progressFragment is IRefreshStatus) {
                                    val refreshStatus = progressFragment as IRefreshStatus
                                    refreshStatus.change(progressBean)
                                }
                            } else {
                                progressFragment.show(
                                    this.supportFragmentManager,
                                    FragmentFactory.getFragmentTag(progressFragment)
                                )
                            }
                        }
                    } else {
                        // 关闭
                        if (progressFragment != null && progressFragment.isAdded) {
                            progressFragment.dismissAllowingStateLoss()
                        }
                    }
                })
    }

    /**
     * Maps a progress bean's loadingType to a dialog. Any type other than the two constants yields
     * null, and the observer then does nothing.
     */
    object FragmentFactory {
        const val SHOW_LOADING_TYPE = "show_loading_type"
        const val SHOW_CHECK_TYPE = "show_check_type"
        fun createInstance(
            supportFragmentManager: FragmentManager,
            progress: VerifySysProgressBean
        ): DialogFragment? {
            // If the soft reference is already cleared, both lookups yield null and a new instance
            // is returned.
            val managerReference =
                SoftReference(supportFragmentManager)
            if (SHOW_LOADING_TYPE == progress.loadingType) {
                // An existing dialog is reused as is, so the bean's tip and isCancel only affect a
                // newly created instance.
                return managerReference.get()?.findFragmentByTag(VerifyRotatingFragment.TAG) as VerifyRotatingFragment? ?: VerifyRotatingFragment.newInstance(
                    progress.tip,
                    progress.isCancel
                )
            } else if (SHOW_CHECK_TYPE == progress.loadingType) {
                var fragment =
                    managerReference.get()?.findFragmentByTag(VerifySysCheckEnvFragment.TAG) as VerifySysCheckEnvFragment?
                if (fragment == null) {
                    fragment =
                        VerifySysCheckEnvFragment.newInstance(progress.tip)
                }
                return fragment
            }
            return null
        }

        /**
         * The returned tags must match the ones used for lookup in createInstance. Other fragment
         * types return null.
         */
        fun getFragmentTag(fragment: Fragment): String? {
            if (fragment is VerifyRotatingFragment) {
                return VerifyRotatingFragment.TAG
            } else if (fragment is VerifySysCheckEnvFragment) {
                return VerifySysCheckEnvFragment.TAG
            }
            return null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The requested package name is reset on every destroy, including recreation after a
        // configuration change.
        ApkInfoUtil.setReqPkgName("")
    }
}
