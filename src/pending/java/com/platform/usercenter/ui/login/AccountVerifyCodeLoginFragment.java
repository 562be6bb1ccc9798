/*
 * Runs the one-time-code login screen, where a code goes by SMS, voice, "WHATSAPP" or email to the
 * user name held in the activity-scoped SessionViewModel. When the view is first created it asks
 * for a code, unless it is being restored. mSendObserver then stores the next process token and
 * the expected code length, starts the 60-second resend countdown and, for SMS, listens for an
 * incoming code. A login runs from the button, or by itself once the typed code reaches that
 * length. mUserObserver either completes the session or sends set error codes to web verification,
 * unfreeze, an external browser or set-password navigation. Web verification answers come back
 * through mVerifyWeb, which may retry login with a ticket using the shared mErrorData, mVerifyCode
 * and token fields.
 */
package com.platform.usercenter.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.NearButton;
import com.oplus.ocs.talvetor.core.Router;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.ac.cache.UCSPHelper;
import com.platform.usercenter.ac.utils.JsonUtils;
import com.platform.usercenter.ac.utils.PatternUtils;
import com.platform.usercenter.account.LoginFullTrace;
import com.platform.usercenter.account.LoginRegisterTrace;
import com.platform.usercenter.account.NavLoggedDirections;
import com.platform.usercenter.account.R;
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.callback.Callback;
import com.platform.usercenter.data.FreePwdResponse;
import com.platform.usercenter.data.GetUrlResultBean;
import com.platform.usercenter.data.H5SmsUpLoginResult;
import com.platform.usercenter.data.LoginRegisterBean;
import com.platform.usercenter.data.ProgressBean;
import com.platform.usercenter.data.SecondRedirectUrlErrorData;
import com.platform.usercenter.data.UserInfo;
import com.platform.usercenter.data.request.SendVerifyCodeLoginBean;
import com.platform.usercenter.observer.H5SmsUpLoginObserver;
import com.platform.usercenter.observer.NotReceiveVerifyObserver;
import com.platform.usercenter.observer.ReceiveSmsObserver;
import com.platform.usercenter.observer.UnfreezeLoginObserver;
import com.platform.usercenter.observer.VerifyWebObserver;
import com.platform.usercenter.support.eventbus.UserLoginVerityEvent;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.UCRuntimeEnvironment;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.BaseInjectFragment;
import com.platform.usercenter.ui.login.upgrade.UpgradeObserver;
import com.platform.usercenter.utils.AccountUtil;
import com.platform.usercenter.viewmodel.GetOtpTypeViewModel;
import com.platform.usercenter.viewmodel.GetUrlViewModel;
import com.platform.usercenter.viewmodel.LoginViewModel;
import com.platform.usercenter.viewmodel.RegisterViewModel;
import com.platform.usercenter.viewmodel.SessionViewModel;
import com.platform.usercenter.viewmodel.UpgradeViewModel;
import com.platform.usercenter.widget.AccountLoginHeadView;
import com.platform.usercenter.widget.VerificationCodeInputView;

/**
 * Summary:  短信/邮箱验证码登录
 */
@VisitPage(pid = "AccountVerifyCodeLoginFragment")
public class AccountVerifyCodeLoginFragment extends BaseInjectFragment implements View.OnClickListener {
    public static final String KEY_OPERATE_TYPE = "key_operate_type";
    public static final String KEY_NEW_REGISTER = "key_new_register";
    /**
     * Bundle key read from the "H5_NEW_REGISTER_KEY" result to get the process token handed to
     * goToSetPD.
     */
    public static final String KEY_NEXT_PROCESS_TOKEN = "key_next_process_token";
    public static final String KEY_GOTO_REGISTER = "key_goto_register";
    public static final String KEY_RESULT = "key_result";

    private static final String TAG = "AccountVerifyCodeLoginFragment";
    /**
     * Countdown length in milliseconds. With the 1000 ms interval used in initVoiceListener, this
     * gives up to 60 one-second ticks before resend is enabled again.
     */
    private static final int RESENG_TOTAL_TIME = 60000;
    /**
     * Login error code whose branch in mUserObserver opens the returned redirect url in web
     * verification.
     */
    private static final int SECONDARY_NUMBER_1112007 = 1112007;
    private static final String TYPE_SMS = "SMS";
    private static final String TYPE_VOICE = "VOICE";
    /**
     * Bundle key that holds the received SMS code inside the RESULT fragment result.
     */
    private static final String CODE = "code"; // 验证码监听标识
    /**
     * Request key of the parent-manager result that delivers an auto-read SMS code.
     */
    private static final String RESULT = "result";
    /**
     * redirectType value that makes the 1112014 branch open an external browser.
     */
    private static final String BROWSER = "BROWSER";

    /**
     * Saved-state key for mTempToken, so that after recreation onViewCreated reuses the last token
     * instead of sending a new code.
     */
    private static final String OUT_TMP_PROCESS_TOKEN = "out_tmp_process_token";

    /**
     * Created in initVoiceListener, started by mSendObserver, cancelled and set to null in
     * onDestroyView, and recreated on the next onViewCreated.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Code captured from the input just before it is cleared on a login error, so mVerifyWeb can
     * retry login with it once web verification returns a ticket.
     */
    private String mVerifyCode;
    /**
     * Set by a tap on resend. The next send result uploads one extra verifyCodeBtn trace, then
     * clears the flag.
     */
    private boolean isResend;
    /**
     * True while a login started by the input listener is in flight. It drives the automatic-login
     * progress dialog and the "1" flag in loginStatistics, and is cleared on success or error.
     */
    private boolean isAutomaticLogin;

    /**
     * Last successful send result. Its code length is what triggers automatic login in the input
     * listener.
     */
    private SendVerifyCodeLoginBean.SendVerifyCodeLoginResult mTempSendResult;
    /**
     * Process token passed to login. It starts as the session or saved token and is replaced by
     * each successful send's next process token.
     */
    private String mTempToken;
    private AccountLoginHeadView mAccountLoginHeadView;
    private ViewGroup accountLoginPrivacyAndHelpView;
    private VerificationCodeInputView mVerifyCodeView;
    private NearButton mNextBtn;
    private TextView mSendVerifyCode;
    private TextView mloginPanelTip;
    private VerifyWebObserver mVerifyWebObserver;
    /**
     * 自动监听验证码
     */
    private ReceiveSmsObserver mSmsObserver;
    private UnfreezeLoginObserver mUnfreezeLoginObserver;
    private UpgradeObserver mUpgradeObserver;
    private NotReceiveVerifyObserver mNotReceiveVerifyObserver;
    private H5SmsUpLoginObserver mH5SmsUpLoginObserver;

    /**
     * Current channel: "SMS", "VOICE" or "WHATSAPP". Any other value is shown with the email tip
     * in resetLoginPanelTip.
     */
    private String loginPanelType;
    /**
     * Either "success" or the error code plus message of the last send, reported in the cancel
     * trace when the user goes back.
     */
    private String lastResultID = "";

    /**
     * Factory passed to every view model lookup in onCreate.
     */
    ViewModelProvider.Factory mFactory;

    // viewmodel
    private SessionViewModel mSessionViewModel;
    private LoginViewModel mLoginViewModel;
    private RegisterViewModel mRegisterViewModel;
    private GetUrlViewModel mGetUrlViewModel;

    /**
     * 二次分配异常返回数据，绑定手机时也有使用到
     */
    private SecondRedirectUrlErrorData mErrorData;

    Router mRouter;

    /**
     * Read once in onCreate when NotReceiveVerifyObserver is built, so it must be set before then.
     */
    String mStaticUrl;

    /**
     * mIsExp, mIsFeedback and mHasWesternEurope are passed together to showHelpComponent to decide
     * how the help icon in the header is shown.
     */
    boolean mIsExp;

    boolean mIsFeedback;

    boolean mHasWesternEurope;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewmodel
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SessionViewModel.class);
        mLoginViewModel = ViewModelProviders.of(this, mFactory).get(LoginViewModel.class);
        mRegisterViewModel = ViewModelProviders.of(this, mFactory).get(RegisterViewModel.class);

        // A child "H5_GOTO_NO_PASSWORD_KEY" result goes straight to the set-password screen. The
        // result bundle is not read.
        getChildFragmentManager().setFragmentResultListener("H5_GOTO_NO_PASSWORD_KEY", this, (requestKey, result) -> {
            findNavController().navigate(R.id.action_fragment_verify_code_login_to_register_set_password_fragment);
        });

        // Listens on the parent manager and forwards the token from KEY_NEXT_PROCESS_TOKEN to
        // goToSetPD.
        getParentFragmentManager().setFragmentResultListener("H5_NEW_REGISTER_KEY", this, (requestKey, result) -> {
            goToSetPD(result.getString(KEY_NEXT_PROCESS_TOKEN));
        });

        mGetUrlViewModel = ViewModelProviders.of(this, mFactory).get(GetUrlViewModel.class);

        // help() sets mBusinessType on this same view model. On success the url is opened through
        // the provider found at "/account_core/account_base_main". Any exception there is caught
        // and the screen stays as it is. On error only a toast is shown.
        mGetUrlViewModel.mGetUrl.observe(this, new Observer<Resource<GetUrlResultBean>>() {
            @Override
            public void onChanged(Resource<GetUrlResultBean> resultBeanResource) {
                if (Resource.isSuccessed(resultBeanResource.status)) {
                    if (resultBeanResource.data != null) {
                        try {
                            IAccountCoreProvider baseMainProvider = (IAccountCoreProvider) Router.getInstance().build("/account_core/account_base_main").navigation();
                            if (baseMainProvider != null) {
                                baseMainProvider.startWebExtActivity(requireContext(), resultBeanResource.data.getRequestUrl());
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (Resource.isError(resultBeanResource.status)) {
                    CustomToast.showToast(requireContext(), resultBeanResource.message);
                }
            }
        });
        // mVerifyWeb is a field initializer, so it is already set when this runs. Both observers
        // follow this fragment's lifecycle.
        mVerifyWebObserver = new VerifyWebObserver(mVerifyWeb);
        mSmsObserver = new ReceiveSmsObserver(this);
        getLifecycle().addObserver(mVerifyWebObserver);
        getLifecycle().addObserver(mSmsObserver);

        // Used by the 3018 branch of mUserObserver to start the unfreeze flow.
        mUnfreezeLoginObserver = new UnfreezeLoginObserver(this);

        // 保存支持语音验证码的国家列表
        mRegisterViewModel.getSupportVoiceCountryCode().observe(this, resource -> {
            if (Resource.isSuccessed(resource.status) && resource.data != null) {
                UCSPHelper.putSupportVoiceCodeCountries(BaseApp.mContext, JsonUtils.toJson(resource.data));
            }
        });

        // Shares mVerifyWebObserver and the session view model. It takes over sending and
        // verifying codes whenever mNeedUpgrade is set.
        mUpgradeObserver = new UpgradeObserver(this, mSessionViewModel,
                ViewModelProviders.of(this, mFactory).get(UpgradeViewModel.class), mVerifyWebObserver);
        getLifecycle().addObserver(mUpgradeObserver);

        // mStaticUrl is captured at this point, so later changes to the field do not reach this
        // observer.
        mNotReceiveVerifyObserver = new NotReceiveVerifyObserver(this, mSessionViewModel,
                mStaticUrl, ViewModelProviders.of(this, mFactory).get(GetOtpTypeViewModel.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_verify_code_login, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current token so a recreated view can log in without a new send.
        outState.putString(OUT_TMP_PROCESS_TOKEN, mTempToken);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from updating a view that is gone. A new timer is built in the next
        // onViewCreated.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uploads a page trace on every resume for the current channel.
        AutoTrace.Companion.get().upload(LoginFullTrace.verifyLogin(GetOtpTypeViewModel.verifyType(loginPanelType), "", "login"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to SMS when there are no arguments, or when they lack "KEY_RESET_LOGIN_PANEL".
        loginPanelType = TYPE_SMS;
        if (getArguments() != null) {
            loginPanelType = getArguments().getString("KEY_RESET_LOGIN_PANEL", TYPE_SMS);
        }

        mNextBtn = view.findViewById(R.id.account_login_business_btn);
        mVerifyCodeView = view.findViewById(R.id.verifyCode_et);

        mSendVerifyCode = view.findViewById(R.id.send_verify_code_tv);
        mSendVerifyCode.setOnClickListener(this);

        mloginPanelTip = view.findViewById(R.id.tv_username);

        mAccountLoginHeadView = view.findViewById(R.id.account_login_head_view);
        mAccountLoginHeadView.getBackView().setOnClickListener(this);
        mAccountLoginHeadView.getRightIconView().setOnClickListener(this);
        AccountPrivacyHelpFragment.showHelpComponent(mAccountLoginHeadView.getRightIconView(), mIsFeedback, mIsExp, mHasWesternEurope);
        view.findViewById(R.id.account_no_receive_code).setOnClickListener(this);
        mNextBtn.setOnClickListener(this);

        // The button is enabled only at exactly 6 characters. Automatic login is separate and
        // compares with the send result's codeLength. For example, with codeLength 6 the sixth
        // digit both enables the button and calls login with mTempToken and an empty uiValid.
        // Before any successful send, mTempSendResult is null, so only the button can log in.
        mVerifyCodeView.setOnInputListener(() -> {
            String smsCode = mVerifyCodeView.getCode();
            if (TextUtils.isEmpty(smsCode)) {
                mNextBtn.setEnabled(false);
                return;
            }
            mNextBtn.setEnabled(smsCode.length() == 6);
            if (mTempSendResult != null && smsCode.length() == mTempSendResult.getCodeLength()) {
                isAutomaticLogin = true;
                login(mTempToken, "", smsCode);
            }
        });
        // Shows the keyboard after a 300 ms delay. showSoftInput returns early if the fragment is
        // no longer added.
        mVerifyCodeView.postDelayed(new Runnable() {
            public void run() {
                showSoftInput();
            }
        }, 300);

        // A child result carrying "URL_KEY" opens that url in web verification.
        getChildFragmentManager().setFragmentResultListener("VERIFY_CONFIRM_LISTENER_KEY", getViewLifecycleOwner(), (requestKey, result) -> {
            String url = result.getString("URL_KEY");
            mVerifyWebObserver.launch(requireContext(), url);
        });

        // The timer must exist before sendCode, because mSendObserver starts it when a code is
        // sent.
        initVoiceListener();
        resetLoginPanelTip();
        addNoReceiveCodeCallback();

        getChildFragmentManager().setFragmentResultListener("PROTOCOL_CLICK", getViewLifecycleOwner(), (requestKey, result) ->
                AutoTrace.Companion.get().upload(LoginFullTrace.protocolBtn("login_verify_code", "login")));

        getChildFragmentManager().setFragmentResultListener("PRIVACY_CLICK", getViewLifecycleOwner(), (requestKey, result) ->
                AutoTrace.Companion.get().upload(LoginFullTrace.privacyBtn("login_verify_code", "login")));

        getChildFragmentManager().setFragmentResultListener("SERVICE_CLICK", getViewLifecycleOwner(), (requestKey, result) ->
                AutoTrace.Companion.get().upload(LoginFullTrace.whatHt("login_verify_code", "login")));

        // On recreation the saved token is used and no code is resent. On first creation the
        // channel is put in the button tag, which mSendObserver reads, and a code is requested.
        String processToken = mSessionViewModel.mProcessToken;
        if (savedInstanceState != null) {
            processToken = savedInstanceState.getString(OUT_TMP_PROCESS_TOKEN, processToken);
        } else {
            mNextBtn.setTag(loginPanelType);
            sendCode(loginPanelType);
        }
        mTempToken = processToken;
    }

    private void addNoReceiveCodeCallback() {
        // Handles the channel picked on the not-received screen. Only "WHATSAPP", VOICE or SMS are
        // accepted, and only if different from the current channel. Then the tip and tag are
        // refreshed, the running countdown is stopped and onFinish re-enables the resend text, and
        // a new code is sent on that channel.
        getChildFragmentManager().setFragmentResultListener("RESET_VERIFY_CODE_PANEL_RESULT", getViewLifecycleOwner(), (requestKey, result) -> {
            String type = result.getString("KEY_RESET_LOGIN_PANEL");
            if (type.equals("WHATSAPP") || type.equals(TYPE_VOICE) || type.equals(TYPE_SMS)) {
                UCLogUtil.d(TAG, "type:" + type + ",loginPanelType:" + loginPanelType);
                if (!type.equals(loginPanelType)) {
                    loginPanelType = type;
                    resetLoginPanelTip();
                    mNextBtn.setTag(loginPanelType);
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                    sendCode(loginPanelType);
                }
            }
        });
    }

    /**
     * Gives "1" once an SMS code has been filled in by the listener and "0" otherwise, for the
     * trace uploads.
     */
    private String getAutomatic() {
        return mIsReceiveSms ? "1" : "0";
    }

    /**
     * Set true when the RESULT listener delivers a code. resetLoginPanelTip sets it false for
     * every channel except SMS.
     */
    private boolean mIsReceiveSms = false;

    /**
     * Receives send results from either LoginViewModel or UpgradeObserver, whichever sendCode
     * picked. Success and error are handled in two independent ifs, so a loading result does
     * nothing.
     */
    private final Observer<Resource<SendVerifyCodeLoginBean.SendVerifyCodeLoginResult>> mSendObserver = new Observer<Resource<SendVerifyCodeLoginBean.SendVerifyCodeLoginResult>>() {
        @Override
        public void onChanged(Resource<SendVerifyCodeLoginBean.SendVerifyCodeLoginResult> result) {
            if (Resource.isSuccessed(result.status) && result.data != null) {
                mTempSendResult = result.data;
                mTempToken = result.data.getNextProcessToken();
                // Read before the tag may be reset below, so it still holds the channel that was
                // requested. For example, a VOICE request answered with a send-reduce message
                // switches the tip to SMS, but startType stays "VOICE", so no SMS listener is set
                // up and only the countdown starts.
                String startType = (String) mNextBtn.getTag();
                if (!TextUtils.isEmpty(result.data.getSendReduceMsg())) {
                    mNextBtn.setTag(TYPE_SMS);
                    loginPanelType = TYPE_SMS;
                    resetLoginPanelTip();
                    toast(result.data.getSendReduceMsg());
                    AutoTrace.Companion.get().upload(LoginFullTrace.toast(result.data.getSendReduceMsg(), String.valueOf(result.data.getSendReduceCode())));
                } else {
                    toast(R.string.ac_ui_common_str_sms_code_sent_please_check);
                }
                if (TextUtils.equals(startType, TYPE_SMS)) {
                    // Registered with this fragment as owner. A code delivered under RESULT marks
                    // mIsReceiveSms and is written into the input view.
                    getParentFragmentManager().setFragmentResultListener(RESULT, AccountVerifyCodeLoginFragment.this, (requestKey, result1) -> {
                        mIsReceiveSms = true;
                        String code = result1.getString(CODE, "");
                        mVerifyCodeView.setCode(code);
                    });
                    // Starts listening for an SMS whose code has the length the server reported.
                    mSmsObserver.launch(result.data.getCodeLength());
                    mCountDownTimer.start();
                    showSoftInput();
                } else {
                    mCountDownTimer.start();
                }
                AutoTrace.Companion.get().upload(LoginFullTrace.verifyLogin(GetOtpTypeViewModel.verifyType(loginPanelType),
                        "success", "login"));
                // The resend trace goes up only for a send started from the resend button.
                if (isResend) {
                    AutoTrace.Companion.get().upload(LoginFullTrace.verifyCodeBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                            "success", getAutomatic(), "login"));
                    isResend = false;
                }
                lastResultID = "success";
            }

            if (Resource.isError(result.status)) {
                // For codes accepted by checkCode, the H5 observer is created at most once per
                // send, because sendCode sets it to null first. It then starts the inbound-SMS
                // login with the current token.
                if (H5SmsUpLoginObserver.checkCode(result.code)) {
                    if (mH5SmsUpLoginObserver == null) {
                        mH5SmsUpLoginObserver = new H5SmsUpLoginObserver(AccountVerifyCodeLoginFragment.this,
                                mFactory, false, mVerifyWebObserver, h5SmsUpLoginResultCallback);
                    }
                    mH5SmsUpLoginObserver.launch(result.message, mTempToken, "INBOUND_SMS_LOGIN");
                } else {
                    toast(result.message);
                }
                // Concatenated with no separator. Code 500 with message "busy" gives "500busy",
                // which becomes lastResultID and the trace text.
                String text = result.code + result.message;
                lastResultID = text;

                AutoTrace.Companion.get().upload(LoginFullTrace.verifyLogin(GetOtpTypeViewModel.verifyType(loginPanelType),
                        text, "login"));
                if (isResend) {
                    AutoTrace.Companion.get().upload(LoginFullTrace.verifyCodeBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                            text, getAutomatic(), "login"));
                    isResend = false;
                }
            }
        }
    };

    private final Observer<Resource<FreePwdResponse>> mOneKeyRegisterObserver = new Observer<Resource<FreePwdResponse>>() {

        @Override
        public void onChanged(Resource<FreePwdResponse> freePwdResponseResource) {
            if (Resource.isSuccessed(freePwdResponseResource.status) && freePwdResponseResource.data != null) {
                FreePwdResponse data = freePwdResponseResource.data;
                FreePwdResponse.SetPwdPageConfig config = data.setPwdPageConfig;
                if (config.showSetPwdPage) {
                    mSessionViewModel.mLoginRegisterBean = new LoginRegisterBean(
                            "no_pass_login",
                            data.loginResp);
                    NavLoggedDirections.ActionGlobalFullLoginSetPwd action = NavLoggedDirections
                            .actionGlobalFullLoginSetPwd(config.showSkipBtn, "no_pass_login");
                    findNavController().navigate(action);
                } else {
                    mSessionViewModel.mLoginRegisterBean = new LoginRegisterBean("no_pass_login",
                            data.loginResp);
                    mSessionViewModel.mLoginRegisterProcessComplete.setValue(true);
                }
            } else if (Resource.isError(freePwdResponseResource.status)) {
                CustomToast.showToast(requireActivity(), freePwdResponseResource.message);
            }
        }
    };

    private final Observer<Resource<UserInfo>> mUserObserver = new Observer<Resource<UserInfo>>() {
        @Override
        public void onChanged(Resource<UserInfo> result) {
            // Runs before the flag resets below, so the statistics report the automatic flag the
            // login started with.
            loginStatistics(result);
            if (Resource.isSuccessed(result.status) && result.data != null) {
                UCLogUtil.i(TAG, "verifyValidateCodeLogin#isSuccessed");
                // Hides the automatic-login progress shown during loading.
                if (isAutomaticLogin) {
                    mSessionViewModel.mProgressLiveData.setValue(ProgressBean.create(
                            R.string.login_str_automatically_logining, false, UCRuntimeEnvironment.isOrange));
                    isAutomaticLogin = false;
                }
                // Tags the session with "verify_code_auto_login" before setting the completion
                // flag, so observers of that flag find the user data already there.
                mSessionViewModel.mLoginRegisterBean = new LoginRegisterBean(
                        "verify_code_auto_login", result.data);
                mSessionViewModel.mLoginRegisterProcessComplete.setValue(true);
                AutoTrace.Companion.get().upload(LoginFullTrace.registerLoginBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                        "success", getAutomatic(), "login"));
            } else if (Resource.isLoading(result.status)) {
                // The progress dialog and autoLoginDialog trace only appear for logins started by
                // the input listener.
                if (isAutomaticLogin) {
                    mSessionViewModel.mProgressLiveData.setValue(ProgressBean.create(
                            R.string.login_str_automatically_logining, true, UCRuntimeEnvironment.isOrange));
                    AutoTrace.Companion.get().upload(LoginRegisterTrace.autoLoginDialog());
                }
                AutoTrace.Companion.get().upload(LoginFullTrace.registerLoginBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                        "loading", getAutomatic(), "login"));
            } else if (Resource.isError(result.status)) {
                UCLogUtil.i(TAG, "verifyValidateCodeLogin#isError");
                if (isAutomaticLogin) {
                    mSessionViewModel.mProgressLiveData.setValue(ProgressBean.create(
                            R.string.login_str_automatically_logining, false, UCRuntimeEnvironment.isOrange));
                    isAutomaticLogin = false;
                }
                // The code is saved before clearing, so mVerifyWeb can resend it with a ticket
                // later.
                mVerifyCode = mVerifyCodeView.getCode();
                mVerifyCodeView.clearCode();

                //冻结账号异常处理
                if (result.code == 3018) {
                    UCLogUtil.i(TAG, "FROZEN_ERROR_CODE#isError");
                    if (result.data != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        mUnfreezeLoginObserver.launch(result.data.mFreezeErrorData);
                    }
                } else if (result.code == SECONDARY_NUMBER_1112007) {
                    if (result.data == null) {
                        UCLogUtil.i(TAG, "result.data is null");
                        toast(result.message);
                        return;
                    }
                    // Kept so mVerifyWeb can use its login and register tokens when the web page
                    // returns.
                    mErrorData = result.data.mSecondRedirectUrlErrorData;
                    UCLogUtil.i(TAG, "secondary_number_allocation#isError");
                    String url = mErrorData.redirectUrl;
                    mVerifyWebObserver.launch(requireActivity(), url);
                } else if (result.code == 1112014) {
                    UCLogUtil.i(TAG, "bind_phone_code_1112014#isError");
                    if (result.data == null) {
                        UCLogUtil.i(TAG, "BIND_PHONE_CODE_1112014 is null");
                        toast(result.message);
                        return;
                    }
                    mErrorData = result.data.mSecondRedirectUrlErrorData;
                    // Only a "BROWSER" redirect with a non-empty url opens a browser. Any other
                    // redirect type shows nothing more.
                    if (TextUtils.equals(BROWSER, mErrorData.redirectType)
                            && !TextUtils.isEmpty(mErrorData.redirectUrl)) {
                        UCLogUtil.i(TAG, "show url BROWSER_TYPE#isError");
                        openBrowser(mErrorData.redirectUrl);
                    }
                } else if (result.code == 1112006) {
                    UCLogUtil.i(TAG, "NO_PASSWORD_ACCOUNT_1112006#isError");
                    if (result.data == null) {
                        UCLogUtil.i(TAG, "NO_PASSWORD_ACCOUNT_1112006 is null");
                        toast(result.message);
                        return;
                    }
                    mErrorData = result.data.mSecondRedirectUrlErrorData;
                    // Session source and token are set before navigating, so the set-password
                    // screen gets the token from the error data.
                    mSessionViewModel.mFrom = "no_pass_login";
                    mSessionViewModel.mProcessToken = mErrorData.loginProcessToken;
                    findNavController().navigate(R.id.action_fragment_verify_code_login_to_register_set_password_fragment);
                } else if (result.code == 1116001) {
                    if (result.data == null) {
                        UCLogUtil.i(TAG, "NO_PASSWORD_ACCOUNT_1112006 is null");
                        toast(result.message);
                        return;
                    }
                    mErrorData = result.data.mSecondRedirectUrlErrorData;
                    // Like the 1112019 branch, the redirect url opens in web verification and its
                    // result comes back through mVerifyWeb.
                    mVerifyWebObserver.launch(requireActivity(), mErrorData.redirectUrl);
                } else if (result.code == 1112019) {
                    UCLogUtil.i(TAG, "go account choose conflict");
                    if (result.data == null) {
                        toast(result.message);
                        return;
                    }
                    mErrorData = result.data.mSecondRedirectUrlErrorData;
                    mVerifyWebObserver.launch(requireActivity(), mErrorData.redirectUrl);
                } else {
                    // Only these unlisted codes show a toast and upload the registerLoginBtn error
                    // trace.
                    toast(result.message);
                    AutoTrace.Companion.get().upload(LoginFullTrace.registerLoginBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                            String.valueOf(result.code) + result.message, getAutomatic(), "login"));
                }
            }
        }
    };

    /**
     * Loading results return at once, so only success and error are uploaded. The account kind is
     * "phone" when the session user name matches a mobile number and "email" otherwise.
     */
    private void loginStatistics(Resource<UserInfo> result) {
        if (Resource.isLoading(result.status)) {
            return;
        }
        String name = PatternUtils.isMobileNum(mSessionViewModel.mUserName) ? "phone" : "email";
        String autoAPIFlag = isAutomaticLogin ? "1" : "0";
        if (Resource.isSuccessed(result.status)) {
            AutoTrace.Companion.get().upload(LoginRegisterTrace.autoLogin("success", autoAPIFlag, name));
        } else if (Resource.isError(result.status)) {
            AutoTrace.Companion.get().upload(LoginRegisterTrace.autoLogin(result.code + "," + result.message, autoAPIFlag, name));
        } else if (Resource.isLoading(result.status)) {
            AutoTrace.Companion.get().upload(LoginRegisterTrace.autoLogin("loading", autoAPIFlag, name));
        }
    }

    /**
     * Opens the url with an ACTION_VIEW intent. Any exception, such as no app to handle it, is
     * logged and the screen stays.
     */
    private void openBrowser(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception ex) {
            UCLogUtil.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * In a "full_register" flow it sets the session source and opens the age, area and password
     * screen without using processToken. Otherwise it passes processToken to the
     * set-password-and-birthday screen.
     */
    private void goToSetPD(String processToken) {
        if (mSessionViewModel.mShowType.equals("full_register")) {
            mSessionViewModel.mFrom = "verify_code_auto_register";
            findNavController().navigate(NavLoggedDirections.actionGlobalRegisterAgeAreaPassFragment(false));
        } else {
            AccountVerifyCodeLoginFragmentDirections.ActionFragmentLoginSetPdBirthday action = AccountVerifyCodeLoginFragmentDirections.actionFragmentLoginSetPdBirthday(
                    "FROM_VERIFY_LOGIN_SECONDARY_NUMBER", processToken, false);
            findNavController().navigate(action);
        }
    }

    /**
     * Only a "needRegister" result acts, by going to registration with its register token. Other
     * results are ignored here.
     */
    private final Callback<H5SmsUpLoginResult> h5SmsUpLoginResultCallback = result -> {
        if ("needRegister".equals(result.getVerifyOperateType())) {
            goToSetPD(result.getRegisterProcessToken());
        }
    };

    /**
     * The checks run in order. While an H5 SMS-up observer exists it gets the event. Else an
     * "upgradeLogin" event with a ticket runs the upgrade login. Else, with error data present,
     * "needRegister" goes to registration, and an event with a ticket retries login with the error
     * data's login token, the ticket as uiValid and the saved mVerifyCode. Events with no error
     * data are dropped.
     */
    private final Callback<UserLoginVerityEvent> mVerifyWeb = event -> {
        if (mH5SmsUpLoginObserver != null) {
            mH5SmsUpLoginObserver.handlerWebData(event);
            return;
        }
        if (!TextUtils.isEmpty(event.operateValidationMethodType)
                && "upgradeLogin".equals(event.operateValidationMethodType) && !TextUtils.isEmpty(event.ticketNo)) {
            UCLogUtil.i(TAG, "result.operateValidationMethodType=" + event.operateValidationMethodType);
            mUpgradeObserver.upgradeLogin("verify_code_auto_login", mSessionViewModel.mUserName, event.ticketNo);
            return;
        }
        if (mErrorData != null) {
            String verifyOperateType = event.verifyOperateType;
            if (TextUtils.equals("needRegister", verifyOperateType)) {
                goToSetPD(mErrorData.registerProcessToken);
                return;
            }
            if (TextUtils.isEmpty(event.ticketNo)) {
                UCLogUtil.w(TAG, "result is " + verifyOperateType);
                return;
            }
            login(mErrorData.loginProcessToken, event.ticketNo, mVerifyCode);
        }
    };

    private void help() {
        // mGetUrl on this view model is observed in onCreate, where a returned url is opened.
        mGetUrlViewModel.mBusinessType.setValue("securityCenterNoLoginUrl");
        AutoTrace.Companion.get().upload(LoginFullTrace.serviceBtn("login_verify_code", "login"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused.
        KeyboardUtils.hideSoftInput(requireActivity());
    }

    /**
     * 倒计时控制类
     */
    private void initVoiceListener() {
        // Each tick disables resend and shows the whole seconds left, so 42000 ms displays "42".
        // onFinish checks isAdded because it is also called directly after cancel when the channel
        // changes or on a 3018 error.
        mCountDownTimer = new CountDownTimer(RESENG_TOTAL_TIME, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                mSendVerifyCode.setEnabled(false);
                mSendVerifyCode.setText(getResources().getString(R.string.ac_ui_second, millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                if (isAdded()) {
                    mSendVerifyCode.setEnabled(true);
                    mSendVerifyCode.setText(getString(R.string.ac_account_boot_receive_again));
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the not-received link, back arrow, help icon, login button and
        // resend text.
        int i = v.getId();
        if (i == R.id.account_no_receive_code) {
            AutoTrace.Companion.get().upload(LoginFullTrace.notReceiveVerifyBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                    getAutomatic(), "login"));
            mNotReceiveVerifyObserver.launch();
        } else if (i == R.id.iv_back) {
            AutoTrace.Companion.get().upload(LoginFullTrace.verifyLoginCancelBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                    lastResultID, getAutomatic(), "login"));
            findNavController().navigateUp();
        } else if (i == R.id.iv_right) {
            help();

        } else if (i == R.id.account_login_business_btn) {
            // Manual login always uses the latest token and an empty uiValid.
            login(mTempToken, "", mVerifyCodeView.getCode());

        } else if (i == R.id.send_verify_code_tv) {
            // The tag set here is what mSendObserver reads as startType.
            mNextBtn.setTag(loginPanelType);
            sendCode(loginPanelType);
            isResend = true;
            AutoTrace.Companion.get().upload(LoginFullTrace.verifyCodeBtn(GetOtpTypeViewModel.verifyType(loginPanelType),
                    "loading", getAutomatic(), "login"));
        }
    }

    // 登录接口
    private void login(String token, String uiValid, String verifyCode) {
        // Returns quietly when the user name or the code is empty. Each call observes a new
        // LiveData with mUserObserver, tied to the view lifecycle.
        String userName = mSessionViewModel.mUserName;
        String countryCode = mSessionViewModel.mCountryCode;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(verifyCode)) {
            return;
        }
        // Upgrade mode verifies the code through UpgradeObserver, so mUserObserver is not attached
        // for that path.
        if (mSessionViewModel.mNeedUpgrade) {
            mUpgradeObserver.verifyUpgradeValidateCode(token, verifyCode);
        } else {
            final LiveData<Resource<UserInfo>> resultLiveData = mLoginViewModel.verifyValidateCodeLogin(userName, countryCode, token, verifyCode, uiValid);
            resultLiveData.observe(getViewLifecycleOwner(), mUserObserver);
        }
    }

    private void resetLoginPanelTip() {
        // Returns when detached, because string and color lookups need a context.
        Context context = getContext();
        if (context == null) {
            return;
        }

        String countryName = showNumber(mSessionViewModel.mUserName, mSessionViewModel.mCountryCode);
        String showText = null;
        // Picks the tip text for the channel. SMS leaves mIsReceiveSms unchanged, while the other
        // channels reset it.
        switch (loginPanelType) {
            case "WHATSAPP":
                mIsReceiveSms = false;
                showText = getString(R.string.ac_ui_whatsapp_send_label, countryName);
                break;
            case TYPE_VOICE:
                mIsReceiveSms = false;
                showText = getString(R.string.ac_ui_voice_send_tip, countryName);
                break;
            case TYPE_SMS:
                showText = getString(R.string.ac_ui_sms_send_tip, countryName);
                break;
            default:
                mIsReceiveSms = false;
                showText = getString(R.string.ac_ui_email_send_tip, countryName);
                break;
        }
        SpannableString spannableString = new SpannableString(showText);

        // Bolds and colors the last occurrence of the shown id. If the 30-character text ends with
        // a 12-character id at index 18, the span covers 18 to 30.
        int start = showText.lastIndexOf(countryName);
        int end = countryName.length() + start;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.account_color_D9000000));
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mloginPanelTip.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mloginPanelTip.setText(spannableString);
    }

    private String showNumber(String userID, String countryCode) {
        /*
          邮箱直接展示邮箱
          否则为区号+手机号
         */
        String showText;
        // A value matching the simple email pattern is shown as it is. Anything else is treated as
        // a phone number and joined with its calling code.
        if (PatternUtils.matchEmailSimple(userID)) {
            showText = userID;
        } else {
            showText = AccountUtil.joinMobileCountryCallingCode(userID, countryCode);
        }
        return showText;
    }

    private void sendCode(String sendType) {
        String userName = mSessionViewModel.mUserName;
        // Without a user name nothing is sent and the timer is not started.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        resetLoginPanelTip();
        // Cleared before each send, so mVerifyWeb uses its other branches unless this send fails
        // into the H5 flow again.
        mH5SmsUpLoginObserver = null;
        if (mSessionViewModel.mNeedUpgrade) {
            // Every send uses the session token, not mTempToken, and reports to the same
            // mSendObserver.
            mUpgradeObserver.sendUpgradeValidateCode(mSessionViewModel.mProcessToken, sendType, mSendObserver);
        } else {
            mLoginViewModel.sendVerifyLoginCode(mSessionViewModel.mProcessToken, sendType).observe(getViewLifecycleOwner(), mSendObserver);
        }
    }

    private void showSoftInput() {
        // Skips this when detached, since the delayed runnable can fire after the view is gone.
        if (!isAdded()) {
            return;
        }
        mVerifyCodeView.getEditText().requestFocus();
        // Focus is always moved to the code field, but the keyboard only opens when RECEIVE_SMS
        // has been granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECEIVE_SMS) ==
                PackageManager.PERMISSION_GRANTED) {
            // The request has been granted.
            KeyboardUtils.showSoftInput(mVerifyCodeView.getEditText());
        }
    }
}
