/*
 * Screen where the user enters a verification code to log in or register. On first view creation
 * it requests a code, for login or for registration depending on the "from" argument. It then
 * shows a 60-second resend countdown and submits the code once six characters are entered or login
 * is tapped. LiveData observers handle each result: they toggle the clickable views, show toasts
 * and record statistics, then either post success to the activity-scoped session view model or
 * navigate to password setup. Some login errors open a web verification page, and its callback
 * (mVerifyWeb) resumes login with a ticket. Clicks pass through an aspect before reaching
 * handleOnClick, and the process token returned by the send step is kept across state saves
 * because verification requires it.
 */
package com.platform.usercenter.boot.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.AopJoinPoint;
import com.oplus.ocs.talvetor.core.AopJoinPointFactory;
import com.platform.usercenter.ac.utils.PatternUtils;
import com.platform.usercenter.account.NavBootDirections;
import com.platform.usercenter.account.PowerOnLoginTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.boot.beans.BootLoginRegisterProcessBean;
import com.platform.usercenter.boot.ui.widget.SoftHideKeyBoardUtil;
import com.platform.usercenter.boot.viewmodel.BootAccountSessionViewModel;
import com.platform.usercenter.boot.viewmodel.BootVerifyLoginViewModel;
import com.platform.usercenter.callback.Callback;
import com.platform.usercenter.data.SecondRedirectUrlErrorData;
import com.platform.usercenter.data.UserInfo;
import com.platform.usercenter.data.request.SendRegisterVerifyCodeBean;
import com.platform.usercenter.data.request.SendVerifyCodeLoginBean;
import com.platform.usercenter.data.request.VerifyRegisterVerifyCodeBean;
import com.platform.usercenter.observer.ReceiveSmsObserver;
import com.platform.usercenter.observer.VerifyWebObserver;
import com.platform.usercenter.support.eventbus.UserLoginVerityEvent;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.handler.WeakHandlerHelper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.utils.AccountUtil;
import com.platform.usercenter.widget.AccountLoginHeadView;
import com.platform.usercenter.widget.LinkTouchMovementMethod;
import com.platform.usercenter.widget.TouchableSpan;
import com.platform.usercenter.widget.VerificationCodeInputView;

import org.jetbrains.annotations.NotNull;

/**
 * 验证码登录页面
 */
public class BootVerifyCodeLoginFragment extends BaseBootFragment implements View.OnClickListener {

    public static final String TAG = "BootVerifyMainLoginFragment";
    /**
     * 重新发送验证码的倒计时总时长
     */
    private static final int RESENG_TOTAL_TIME = 60 * 1000;
    /**
     * 键盘弹出动画时间
     */
    private final int keyBoardDuration = 280;

    /**
     * Bundle entry that the fragment-result listener in handleVerifyCode reads for the received
     * code.
     */
    private static final String BUNDLE_KEY_CODE = "code";
    /**
     * 验证码处理返回结果Key
     */
    private static final String REQUEST_KEY_RECEIVE_RESULT = "result";

    /**
     * 点击“更换”时发送的Fragment结果Key
     */
    public static String CLICK_CHANGE = "click_change";

    /**
     * 保存实例状态时存放验证码流程token的Key
     */
    private static final String OUT_TMP_PROCESS_TOKEN = "out_tmp_verify_code";

    /**
     * 短信类型
     */
    private static final String TYPE_SMS = "SMS";

    /**
     * onClick切面所用的连接点静态信息
     */
    private static AopJoinPoint.StaticInfo ON_CLICK_STATIC_INFO;

    static {
        // Runs once at class load, so ON_CLICK_STATIC_INFO is set before onClick builds a join
        // point from it.
        initJoinPoints();
    }

    /**
     * Factory passed to both view-model lookups in onCreate.
     */
    ViewModelProvider.Factory mFactory;
    boolean mIsExp;

    // view
    private AccountLoginHeadView mAccountLoginHeadView;
    private TextView mSendVerifyCode;
    private VerificationCodeInputView mVerifyCodeEt;

    private NearButton mBack;
    private NearButton mLogin;
    /**
     * Views that setViewsAttribute enables and disables together while a request runs; mLogin is
     * not among them and only its label changes. Because mBack is one of them, its enabled state
     * also serves as the not-busy flag checked in handleVerifyCode and verifyCodeLogin.
     */
    private View[] mClickViews;

    // boot视图
    private BootAccountSessionViewModel mSessionViewModel;
    /**
     * Scoped to this fragment, unlike mSessionViewModel, which is shared through the activity.
     */
    private BootVerifyLoginViewModel mVerifyLoginViewModel;

    /**
     * Built in setListener and cancelled and nulled in onDestroyView, so it exists only while the
     * view does; both send observers start it.
     */
    private CountDownTimer mCountDownTimer;
    private VerifyWebObserver mVerifyWebObserver;
    /**
     * Assigned only by handleResourceError for the two web-verification error codes; mVerifyWeb
     * does nothing while this is null and reads its process tokens afterwards.
     */
    private SecondRedirectUrlErrorData mErrorData;

    /**
     * Copied from the arguments in sendVerifyCode; verifyCodeLogin reads the arguments again
     * rather than using this field.
     */
    private String mFrom;

    /**
     * 发送短信验证码产生的参数，真正验证时需要带上
     */
    private String sendVerifyCodeProcessToken;

    private ReceiveSmsObserver mReceiveSmsObserver;

    /**
     * Used only for the delayed re-enabling of the header right view; onDestroyView clears its
     * pending callbacks.
     */
    private WeakHandler<BootVerifyCodeLoginFragment> mViewAvailableWH;

    /**
     * Called through mVerifyWebObserver when the web verification page reports back. A close event
     * only records statistics. needRegister goes to password setup with the register token. Any
     * other type logs in with the returned ticket and an empty SMS code, or only records the
     * result if no ticket came back.
     */
    private final Callback<UserLoginVerityEvent> mVerifyWeb = userLoginVerityEvent -> {
        // 关闭验证页面之后的回调
        if (mErrorData != null) {
            setViewsAttribute(true);
            String verifyOperateType = userLoginVerityEvent.verifyOperateType;
            if (TextUtils.equals("operate_type_close", verifyOperateType)) {
                UCLogUtil.i("BootVerifyMainLoginFragment", "H5 callback operate_type_close");
                uploadLoginResultStatistics("H5 callback operate_type_close");
            } else if (TextUtils.equals("needRegister", verifyOperateType)) {
                UCLogUtil.i("BootVerifyMainLoginFragment", "H5 callback needRegister");
                findNavController().navigate(
                        NavBootDirections.actionGlobalToFragmentBootSetPd(mErrorData.registerProcessToken, "REGISTER_SET_PD", false));
            } else {
                if (TextUtils.isEmpty(userLoginVerityEvent.ticketNo)) {
                    UCLogUtil.i("BootVerifyMainLoginFragment", "H5 callback ticketNo is null");
                    uploadLoginResultStatistics("result is " + verifyOperateType);
                } else {
                    UCLogUtil.i("BootVerifyMainLoginFragment", "H5 callback to login ");
                    // 去登录
                    verifyValidateCodeLogin(mErrorData.loginProcessToken, "", userLoginVerityEvent.ticketNo);
                }
            }
        }
    };
    // 获取登录短信验证码时的返回
    private final Observer<Resource<SendVerifyCodeLoginBean.SendVerifyCodeLoginResult>> mSendVerifyLoginObserver = sendVerifyCodeLoginResultResource -> {
        // A success that carries no data matches neither branch and is ignored.
        if (Resource.isSuccessed(sendVerifyCodeLoginResultResource.status) && sendVerifyCodeLoginResultResource.data != null) {
            mVerifyCodeEt.getEtFocus();
            // The timer exists by now because setListener, which onViewCreated runs right after
            // initView, builds it.
            mCountDownTimer.start();
            // verifyCodeLogin must send this token together with the entered code;
            // onSaveInstanceState also keeps it.
            sendVerifyCodeProcessToken = sendVerifyCodeLoginResultResource.data.getNextProcessToken();
            // Passes the server-reported code length to mReceiveSmsObserver and registers the
            // listener that fills the input.
            handleVerifyCode(sendVerifyCodeLoginResultResource.data.getCodeLength());
            // 仅手机号账号提示短信自动登录
            if (PatternUtils.isMobileNum(mSessionViewModel.mUserName)) {
                toast(R.string.half_screen_receive_sms_auto_login);
            }
        } else if (Resource.isError(sendVerifyCodeLoginResultResource.status)) {
            toast(sendVerifyCodeLoginResultResource.message);
            // The statistic is the code and the message joined as a string, e.g. code 500 with
            // message "busy" gives "500busy".
            uploadLoginResultStatistics(sendVerifyCodeLoginResultResource.code + sendVerifyCodeLoginResultResource.message);
        }
    };
    // 使用短信验证码登录时的返回
    private final Observer<Resource<UserInfo>> mVerifyValidateCodeLoginObserver = resource -> {
        // Loading disables the grouped views and switches the login label; every later state
        // re-enables them before anything else happens.
        if (Resource.isLoading(resource.status)) {
            setViewsAttribute(false);
        } else {
            setViewsAttribute(true);
            if (Resource.isSuccessed(resource.status) && resource.data != null) {
                UCLogUtil.i("BootVerifyMainLoginFragment", "mVerifyValidateCodeLoginObserver#isSuccessed");
                uploadLoginResultStatistics("success");
                toast(getString(R.string.ac_account_boot_account_already_login));
                KeyboardUtils.hideSoftInput(requireActivity());
                // Posting to the activity-scoped session view model hands the logged-in user to
                // whatever observes the login/register flow there.
                mSessionViewModel.mLoginRegisterProcessLiveData.setValue(BootLoginRegisterProcessBean.success(resource.data));
            } else if (Resource.isError(resource.status)) {
                UCLogUtil.i("BootVerifyMainLoginFragment", "mVerifyValidateCodeLoginObserver#isError");
                handleResourceError(resource);
            }
        }
    };

    // 获取注册验证码时的返回
    private final Observer<Resource<SendRegisterVerifyCodeBean.SendRegisterVerifyCodeResult>> mSendRegisterVerifyCodeObserver = resource -> {
        // Mirrors mSendVerifyLoginObserver for the register flow: same countdown, token capture
        // and code receiving.
        if (Resource.isSuccessed(resource.status) && resource.data != null) {
            mVerifyCodeEt.getEtFocus();
            mCountDownTimer.start();
            sendVerifyCodeProcessToken = resource.data.getNextProcessToken();
            handleVerifyCode(resource.data.getCodeLength());
            // 仅手机号账号提示短信自动登录
            if (PatternUtils.isMobileNum(mSessionViewModel.mUserName)) {
                toast(R.string.half_screen_receive_sms_auto_login);
            }
        } else if (Resource.isError(resource.status)) {
            uploadLoginResultStatistics(resource.code + resource.message);
            toast(resource.message);
        }
    };
    // 输入验证码，去注册
    private final Observer<Resource<VerifyRegisterVerifyCodeBean.VerifyRegisterVerifyCodeResult>> mVerifyRegisterVerifyCodeObserver = resource -> {
        // 注册
        if (Resource.isLoading(resource.status)) {
            // The register flow records "loading" here because verifyRegisterVerifyCode records
            // nothing itself.
            uploadLoginResultStatistics("loading");
            setViewsAttribute(false);
        } else if (Resource.isSuccessed(resource.status) && resource.data != null) {
            String processToken = resource.data.getNextProcessToken();
            // On success the views stay disabled because the flow leaves for password setup,
            // carrying the new token with the flag set to true.
            findNavController().navigate(
                    NavBootDirections.actionGlobalToFragmentBootSetPd(processToken, "REGISTER_SET_PD", true));
        } else if (Resource.isError(resource.status)) {
            setViewsAttribute(true);
            // Clearing the input lets the user type again, and the input listener from setListener
            // can then resubmit.
            mVerifyCodeEt.clearCode();
            uploadLoginResultStatistics(resource.code + resource.message);
            toast(resource.message);
        }
    };

    /**
     * Describes onClick as a public void method-execution join point that takes one View. The
     * static initializer calls it once, and the aspect then receives this description.
     */
    private static void initJoinPoints() {
        AopJoinPointFactory factory = new AopJoinPointFactory("BootVerifyCodeLoginFragment.java", BootVerifyCodeLoginFragment.class);
        ON_CLICK_STATIC_INFO = factory.createStaticInfo("method-execution",
                factory.createMethodSignature("1", "onClick", "com.platform.usercenter.boot.ui.BootVerifyCodeLoginFragment",
                        "android.view.View", "view", "", "void"), 399);
    }

    /**
     * Handles a failed code login by result code, and the order of the checks matters. 11204 is
     * tested before the null-data check. The three redirect codes read resource.data, so they must
     * stay after that check. 1116001 and 1112007 keep the redirect data in mErrorData and open its
     * URL, which later drives mVerifyWeb. 1112006 goes straight to password setup with the login
     * token, and any other code clears the input and toasts.
     */
    private void handleResourceError(Resource<UserInfo> resource) {
        String message = resource.message;
        uploadLoginResultStatistics(resource.code + resource.message);
        if (resource.code == 11204) {
            toast(message);
            mVerifyCodeEt.clearCode();
        } else if (resource.data == null) {
            mVerifyCodeEt.clearCode();
            toast(message);
        } else if (resource.code == 1116001) {
            mErrorData = resource.data.mSecondRedirectUrlErrorData;
            mVerifyWebObserver.launch(requireActivity(), mErrorData.redirectUrl);
        } else if (resource.code == 1112007) {
            mErrorData = resource.data.mSecondRedirectUrlErrorData;
            String redirectUrl = mErrorData.redirectUrl;
            mVerifyWebObserver.launch(requireActivity(), redirectUrl);
        } else if (resource.code == 1112006) {
            UCLogUtil.i("BootVerifyMainLoginFragment", "NO_PASSWORD_ACCOUNT_1112006#isError");
            // 跳转密码设置页
            findNavController().navigate(
                    NavBootDirections.actionGlobalToFragmentBootSetPd(resource.data.mSecondRedirectUrlErrorData.loginProcessToken, "NO_PASS_LOGIN_SET_PD", false));
        } else {
            mVerifyCodeEt.clearCode();
            toast(message);
        }
    }

    private void handleVerifyCode(int codeLength) {
        final FragmentManager fragmentManager = getParentFragmentManager();
        // Registered on the parent fragment manager with this fragment as lifecycle owner. A later
        // resend replaces the listener for the same key rather than adding a second one.
        fragmentManager.setFragmentResultListener(REQUEST_KEY_RECEIVE_RESULT, this, (s, bundle) -> {
            // 消息监听只有在有效生命周期中才能收到，为进一步优化，判断mBack是否处于可用状态
            if (!mBack.isEnabled()) {
                return;
            }
            // A result bundle without a code entry sets an empty string.
            String code = bundle.getString(BUNDLE_KEY_CODE, "");
            mVerifyCodeEt.setCode(code);
        });
        mReceiveSmsObserver.launch(codeLength);
    }

    /**
     * 初始化view
     *
     * @param view               根视图
     * @param savedInstanceState 保存的实例状态
     */
    private void initView(View view, Bundle savedInstanceState) {
        // head
        mAccountLoginHeadView = view.findViewById(R.id.account_login_head_view);

        TextView tvPwdLogin = view.findViewById(R.id.tv_password_login);
        TextView explainTv = view.findViewById(R.id.explain_tv);
        mVerifyCodeEt = view.findViewById(R.id.verifyCode_et);
        mBack = view.findViewById(R.id.btn_back);
        mLogin = view.findViewById(R.id.btn_login);
        mSendVerifyCode = view.findViewById(R.id.send_verify_code_tv);
        final TextView autoExplain = view.findViewById(R.id.auto_explain);
        // The resend and login buttons are left out of this group and are handled separately in
        // setViewsAttribute.
        mClickViews = new View[]{mAccountLoginHeadView.getRightTextView(), tvPwdLogin, mBack, mVerifyCodeEt};
        setVerifyCodeExplain(explainTv);

        mBack.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mAccountLoginHeadView.getRightTextView().setOnClickListener(this);
        mSendVerifyCode.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);

        // Email accounts hide the auto-fill explanation, matching the send observers, which show
        // the auto-login hint only for mobile numbers.
        if (PatternUtils.matchEmailSimple(mSessionViewModel.mUserName)) {
            autoExplain.setVisibility(View.GONE);
        } else {
            autoExplain.setVisibility(View.VISIBLE);
        }

        mVerifyCodeEt.getEtFocus();

        // The keyboard height is only stored on the session view model; this screen does not use
        // it.
        SoftHideKeyBoardUtil.assistActivity(requireActivity())
                .setKeyBoardChangeListener((isOpen, keyBoardHeight, duration, curState) ->
                        mSessionViewModel.mKeyBoardHeight = keyBoardHeight);

        // A fresh view requests a code. A restored one reuses the saved token without sending
        // another SMS, and if none was saved the token is empty, so verifyCodeLogin stops until a
        // new send succeeds.
        if (savedInstanceState == null) {
            // 初次进入,主动发短信验证码
            sendVerifyCode();
        } else {
            sendVerifyCodeProcessToken = savedInstanceState.getString(OUT_TMP_PROCESS_TOKEN, "");
        }
    }

    /**
     * 点击事件经切面分发后再由闭包回调到 handleOnClick
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        // handleOnClick runs only if the aspect's aroundClick invokes the closure. The state array
        // order (fragment, view, join point) must match the casts in
        // BootVerifyCodeLoginFragment$OnClickClosure.run.
        try {
            AopJoinPoint joinPoint = AopJoinPointFactory.createJoinPoint(ON_CLICK_STATIC_INFO, this, this, v);
            AspectExecutor aspect = AspectExecutor.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new BootVerifyCodeLoginFragment$OnClickClosure(state).linkClosureAndJoinPoint(69648));
            // Click tracking runs after aroundClick returns, whether or not the closure was
            // invoked.
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, propagates unchanged; rethrow itself never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * 点击事件的实际处理
     */
    static final void handleOnClick(BootVerifyCodeLoginFragment fragment, View v, AopJoinPoint joinPoint) {
        // Static so the closure can call it with the fragment passed in explicitly, and every
        // branch goes through that reference. Views with any other id are ignored.
        if (v.getId() == R.id.btn_back) {
            // 返回
            fragment.uploadStatistics(PowerOnLoginTrace.verifyLoginReturnBtn());
            fragment.getActivity().onBackPressed();
        } else if (v.getId() == R.id.tv_right) {
            // 跳过
            fragment.uploadStatistics(PowerOnLoginTrace.verifyLoginSkipBtn());
            // Skip is reported to the shared session view model instead of navigating from here.
            fragment.mSessionViewModel.mLoginRegisterProcessLiveData.setValue(BootLoginRegisterProcessBean.skip());
        } else if (v.getId() == R.id.tv_password_login) {
            fragment.uploadStatistics(PowerOnLoginTrace.verifyLoginAccountPasswordBtn());
            // 密码登录页面
            fragment.findNavController().navigate(R.id.action_to_fragment_boot_password_login);
        } else if (v.getId() == R.id.send_verify_code_tv) {
            // The network check comes before statistics and clearing, so an offline tap leaves the
            // entered code intact.
            if (!NetInfoHelper.isConnectNet(fragment.getContext())) {
                fragment.showNoNetworkToast(fragment.mLogin);
                return;
            }
            fragment.uploadStatistics(PowerOnLoginTrace.verifyLoginReacquireBtn());
            // 重新发送
            fragment.mVerifyCodeEt.clearCode();
            // The resend view is disabled during the countdown, so this branch runs only before
            // the first successful send or after the timer finishes.
            fragment.sendVerifyCode();
        } else if (v.getId() == R.id.btn_login) {
            // 使用短信验证码登录
            fragment.verifyCodeLogin();
        }
    }

    /**
     * 验证码发送失败或者验证码失效时，重置倒计时
     */
    private void reSetSendVerifyCodeView() {
        // Called from the timer's onFinish. setViewsAttribute compares against this exact text to
        // tell that the countdown is over.
        mSendVerifyCode.setEnabled(true);
        mSendVerifyCode.setText(getString(R.string.ac_account_boot_receive_again));
    }

    /**
     * 发送注册时的验证码
     */
    private void sendRegisterVerifyCode(String shortTokenId) {
        mVerifyLoginViewModel.sendRegisterVerifyCode(shortTokenId, TYPE_SMS).observe(this,
                mSendRegisterVerifyCodeObserver);
    }

    /**
     * Chooses the send call from the navigation argument "from". "verify_code_auto_login" requests
     * a login code and "verify_code_auto_register" a register code. Any other value, or missing
     * arguments, sends nothing. Both branches first schedule the header right view to be
     * re-enabled after three seconds.
     */
    private void sendVerifyCode() {
        if (getArguments() == null) {
            return;
        }
        BootVerifyCodeLoginFragmentArgs args = BootVerifyCodeLoginFragmentArgs.fromBundle(getArguments());

        mFrom = args.getFrom();
        if (TextUtils.equals("verify_code_auto_login", mFrom)) {
            // 延迟恢复头部右侧按钮的可点击状态
            startPostDelayed();
            sendVerifyLoginCode(args.getProcessToken());
        } else if (TextUtils.equals("verify_code_auto_register", mFrom)) {
            // 延迟恢复头部右侧按钮的可点击状态
            startPostDelayed();
            sendRegisterVerifyCode(args.getProcessToken());
        }
    }

    /**
     * 发送登录用的短信验证码
     *
     * @param tokenId 上一流程返回的数据
     */
    private void sendVerifyLoginCode(String tokenId) {
        mVerifyLoginViewModel.sendVerifyLoginCode(tokenId, TYPE_SMS).observe(this,
                mSendVerifyLoginObserver);
    }

    private void setListener() {

        // Completing the input takes the same path as tapping login.
        mVerifyCodeEt.setOnInputListener(() -> verifyCodeLogin());

        // 60000 ms total with 1000 ms ticks. Each tick shows whole seconds left by integer
        // division, e.g. 42300 ms shows "42s".
        mCountDownTimer = new CountDownTimer(RESENG_TOTAL_TIME, 1000) {
            @Override
            public void onFinish() {
                reSetSendVerifyCodeView();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // 倒计时, 重新发送失效
                mSendVerifyCode.setEnabled(false);
                mSendVerifyCode.setText(millisUntilFinished / 1000 + "s");
            }
        };

    }

    /**
     * Builds the explanation from the formatted account and the change word, makes the change word
     * tappable and shows the account in bold black. Spans go on the last occurrence of each
     * substring. Both substrings must appear in the formatted text, because otherwise lastIndexOf
     * returns -1 and setSpan rejects the negative start.
     */
    private void setVerifyCodeExplain(TextView explainTv) {
        if (getContext() == null) {
            return;
        }
        String number = showNumber(mSessionViewModel.mUserName, mSessionViewModel.mCountryCode);
        String change = getString(R.string.ac_account_boot_send_change);
        String explainStr = getString(R.string.ac_account_boot_send_code_explain, number, change);
        SpannableString spannableString = new SpannableString(explainStr);
        int colorPrimary = ContextCompat.getColor(requireActivity(), R.color.nx_color_primary_color);
        int colorWhite30 = ContextCompat.getColor(requireActivity(), R.color.color_white_30);
        TouchableSpan touchableSpan = new TouchableSpan(colorPrimary, colorWhite30) {
            @Override
            @Instrumented
            public void onClick(@NotNull View widget) {
                // Sends an empty CLICK_CHANGE result to the parent fragment manager before going
                // back, so a listener on that key can react once this screen closes.
                getParentFragmentManager().setFragmentResult(CLICK_CHANGE, Bundle.EMPTY);
                getActivity().onBackPressed();
                uploadStatistics(PowerOnLoginTrace.verifyLoginChangeBtn());
                AutoTrackHelper.trackViewOnClick(widget);
            }
        };
        spannableString.setSpan(touchableSpan, explainStr.lastIndexOf(change),
                explainStr.lastIndexOf(change) + change.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorBlack)),
                explainStr.lastIndexOf(number), explainStr.lastIndexOf(number) + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                explainStr.lastIndexOf(number), explainStr.lastIndexOf(number) + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the tapped span from showing a selection colour.
        explainTv.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        explainTv.setText(spannableString);
        explainTv.setMovementMethod(new LinkTouchMovementMethod());
    }

    /**
     * 设置view属性
     *
     * @param enable 是否可用
     */
    private void setViewsAttribute(boolean enable) {
        for (View view : mClickViews) {
            view.setEnabled(enable);
        }
        // 不在倒计时中时才同步重新发送按钮的状态
        if (mSendVerifyCode.getText().toString().equals(getString(R.string.ac_account_boot_receive_again))) {
            mSendVerifyCode.setEnabled(enable);
        }
        mLogin.setText(enable ? getString(R.string.ac_account_boot_login) : getString(R.string.ac_account_boot_login_loading));
    }


    /**
     * Emails are shown unchanged; any other account is joined with the calling code for
     * regionCode.
     */
    private String showNumber(String account, String regionCode) {
        if (PatternUtils.matchEmailSimple(account)) {
            return account;
        } else {
            return AccountUtil.joinMobileCountryCallingCode(account, regionCode);
        }
    }

    /**
     * 延迟后恢复头部右侧按钮的可点击状态
     */
    private void startPostDelayed() {
        // Only this runnable is posted, since the handler's message callback is empty.
        // onDestroyView clears it if the view goes away first.
        mViewAvailableWH.postDelayed(() ->
                        mAccountLoginHeadView.getRightTextView().setEnabled(true)
                , 3000L);
    }

    /**
     * 验证验证码登录时上传统计结果
     *
     * @param result 结果
     */
    private void uploadLoginResultStatistics(String result) {
        // Results passed in include "success", "loading" and code-plus-message strings.
        uploadStatistics(PowerOnLoginTrace.verifyLoginLoginBtn(result));
    }

    /**
     * 验证登录
     */
    private void verifyCodeLogin() {
        // Guards run in this order: exactly six characters (which also toggles mLogin), network,
        // mBack enabled, a non-empty send token, then arguments. After that, "from" picks code
        // login or register verification, and both use the same token and code.
        if (mVerifyCodeEt.getCode().length() == 6) {
            mLogin.setEnabled(true);
        } else {
            mLogin.setEnabled(false);
            return;
        }

        if (!NetInfoHelper.isConnectNet(getContext())) {
            showNoNetworkToast(mLogin);
            return;
        }
        // setViewsAttribute(false) disables mBack while a request runs, so the input listener and
        // the login button cannot start overlapping submissions.
        if (!mBack.isEnabled()) {
            return;
        }

        // Empty before any send has succeeded, or after a restore without a saved token.
        if (TextUtils.isEmpty(sendVerifyCodeProcessToken)) {
            return;
        }

        if (getArguments() == null) {
            return;
        }

        BootVerifyCodeLoginFragmentArgs args = BootVerifyCodeLoginFragmentArgs.fromBundle(getArguments());

        if (TextUtils.equals("verify_code_auto_login", args.getFrom())) {
            startPostDelayed();
            verifyValidateCodeLogin(sendVerifyCodeProcessToken, mVerifyCodeEt.getCode(), "");
        } else if (TextUtils.equals("verify_code_auto_register", args.getFrom())) {
            startPostDelayed();
            verifyRegisterVerifyCode(sendVerifyCodeProcessToken, mVerifyCodeEt.getCode());
        }
    }


    /**
     * 注册验证码
     *
     * @param shortTokenId      发送验证码后返回的流程token
     * @param emailVerifyCode   验证码
     */
    private void verifyRegisterVerifyCode(String shortTokenId, String emailVerifyCode) {
        mVerifyLoginViewModel.verifyRegisterVerifyCode(shortTokenId, emailVerifyCode).observe(this,
                mVerifyRegisterVerifyCodeObserver);
    }

    /**
     * 验证登录短信验证码
     *
     * @param loginProcessToken 上一流程返回的数据
     * @param smsCode           验证码
     * @param ticketNo          凭证
     */
    private void verifyValidateCodeLogin(String loginProcessToken, String smsCode, String ticketNo) {
        // Shared by the SMS path (code, empty ticket) and the web-verification path (ticket, empty
        // code); both record "loading" before the request.
        uploadLoginResultStatistics("loading");
        // User name and country code come from the activity-scoped session view model.
        mVerifyLoginViewModel.verifyValidateCodeLogin(mSessionViewModel.mUserName, mSessionViewModel.mCountryCode,
                loginProcessToken, smsCode, ticketNo).observe(this, mVerifyValidateCodeLoginObserver);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity so other fragments of that activity share the same session; the
        // verify view model belongs to this fragment alone.
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(BootAccountSessionViewModel.class);
        mVerifyLoginViewModel = ViewModelProviders.of(this, mFactory).get(BootVerifyLoginViewModel.class);
        // Both observers are attached to the fragment lifecycle before any view exists, so
        // handleVerifyCode and handleResourceError can launch them later.
        mReceiveSmsObserver = new ReceiveSmsObserver(this);
        getLifecycle().addObserver(mReceiveSmsObserver);
        // 网页验证结果监听
        mVerifyWebObserver = new VerifyWebObserver(mVerifyWeb);
        getLifecycle().addObserver(mVerifyWebObserver);

        uploadStatistics(PowerOnLoginTrace.verifyLoginPage());

        // The empty message callback means the handler serves only postDelayed runnables.
        mViewAvailableWH = WeakHandlerHelper.getWeakHandler(this, (msg, reference) -> {
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置view
        return inflater.inflate(R.layout.fragment_boot_verify_code, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick from touching the old view, and setListener builds a new timer
        // when the view is recreated.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mViewAvailableWH != null) {
            mViewAvailableWH.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved only when non-null; initView reads it back when the view is recreated.
        if (sendVerifyCodeProcessToken != null) {
            outState.putString(OUT_TMP_PROCESS_TOKEN, sendVerifyCodeProcessToken);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setListener uses mVerifyCodeEt and mSendVerifyCode, which initView looks up, so these
        // two calls cannot be swapped.
        initView(view, savedInstanceState);
        setListener();
    }

    /**
     * 不声明受检异常地重新抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is without the compiler
        // demanding a throws clause. The RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
