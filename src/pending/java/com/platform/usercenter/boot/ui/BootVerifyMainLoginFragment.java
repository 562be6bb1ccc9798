/*
 * Runs the boot-time login entry screen, where the user enters a phone number or email, accepts
 * the account agreement and passes the CTA step before the server is asked whether the account
 * exists. Clicks pass through an around-advice executor to the static onClickAround, which goes
 * back, skips, opens password login or launches the agreement observer. A checked agreement leads
 * through checkCTA, or straight to checkRegister. The checkRegister observer disables the click
 * views while loading, then opens verify-code login in register or login mode; on error it toasts,
 * or it starts a captcha and retries with the captcha's answer. The activity-scoped session view
 * model carries the user name, country code, keyboard height and agreement flags between screens.
 */
package com.platform.usercenter.boot.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.ARouter;
import com.oplus.ocs.talvetor.core.JoinPoint;
import com.oplus.ocs.talvetor.core.JoinPointFactory;
import com.torlevex.usercenter.api.provider.IPublicCtaProvider;
import com.platform.usercenter.ac.components.HtClient;
import com.platform.usercenter.ac.components.provider.ComponentException;
import com.platform.usercenter.ac.diff.api.IDiffProvider;
import com.platform.usercenter.ac.ui.api.ICloudServiceProvider;
import com.platform.usercenter.ac.utils.PatternUtils;
import com.platform.usercenter.account.PowerOnLoginTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.boot.beans.BootLoginRegisterProcessBean;
import com.platform.usercenter.boot.ui.helper.AnimationHelper;
import com.platform.usercenter.boot.ui.widget.SoftHideKeyBoardUtil;
import com.platform.usercenter.boot.viewmodel.BootAccountSessionViewModel;
import com.platform.usercenter.boot.viewmodel.BootVerifyLoginViewModel;
import com.platform.usercenter.callback.Callback;
import com.platform.usercenter.data.AgreementResult;
import com.platform.usercenter.data.Country;
import com.platform.usercenter.data.request.CheckRegisterBean;
import com.platform.usercenter.observer.AccountAgreementObserver;
import com.platform.usercenter.observer.SelectCountryObserver;
import com.platform.usercenter.observer.VerifyCaptchaObserver;
import com.platform.usercenter.support.widget.TextWatcherAdapter;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.handler.WeakHandlerHelper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.utils.AcFoldScreenUtils;
import com.platform.usercenter.widget.AccountLoginHeadView;
import com.platform.usercenter.widget.AccountUserNameEditText;

/**
 * Fragment to verify login
 */

public class BootVerifyMainLoginFragment extends BaseBootFragment implements View.OnClickListener {
    public static final String TAG = "BootVerifyMainLoginFragment";
    ViewModelProvider.Factory mFactory;

    /**
     * Scoped to the activity, so its user name, country code, keyboard height and agreement flags
     * outlive this fragment; mVerifyLoginViewModel is scoped to this fragment only.
     */
    private BootAccountSessionViewModel mSessionViewModel;
    private BootVerifyLoginViewModel mVerifyLoginViewModel;

    private NearButton mLogin;
    private AccountUserNameEditText mAccountLoginUsernameEt;
    private NearButton mBack;
    private TextView mPasswordLogin;

    private VerifyCaptchaObserver mVerifyCaptchaObserver;
    /**
     * When false, input is limited to the phone keypad, the hint is the one-key-register text and
     * an accepted agreement goes through the CTA check; when true, the hint includes email and
     * checkRegister runs directly.
     */
    boolean mIsExp;

    private AccountLoginHeadView mAccountLoginHeadView;
    private View mPrivacyFragment;
    private boolean mIsShowKeyboard;
    private ImageView mBootHeadIcon;

    private final int keyBoardDuration = 280;

    private SelectCountryObserver mCountryObserver;

    /**
     * The skip text, password-login link and back button, toggled together by setViewsAttribute;
     * the login button is not in this set.
     */
    private View[] mClickViews;
    /**
     * Used to re-enable the skip text 3 seconds after the agreement is accepted; both handlers are
     * cleared in onDestroyView.
     */
    private WeakHandler<BootVerifyMainLoginFragment> mViewAvailableWH;
    private WeakHandler<BootVerifyMainLoginFragment> mProtocolWH;

    @SuppressWarnings("unused")
    public static BootVerifyMainLoginFragment newInstance() {
        return new BootVerifyMainLoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(BootAccountSessionViewModel.class);
        mVerifyLoginViewModel = ViewModelProviders.of(this, mFactory).get(BootVerifyLoginViewModel.class);

        // Registered at creation so that the check-register error path can start a captcha later
        // through it.
        mVerifyCaptchaObserver = new VerifyCaptchaObserver(this, 1);
        getLifecycle().addObserver(mVerifyCaptchaObserver);

        // The chosen country comes back through mCallback.
        mCountryObserver = new SelectCountryObserver(this, mCallback);
        getLifecycle().addObserver(mCountryObserver);

        // Assigned here, before initView calls init and setCheckStatus on it; its results arrive
        // in mAgreementCallback.
        mAccountAgreementObserver = new AccountAgreementObserver(this, mAgreementCallback);

        uploadStatistics(PowerOnLoginTrace.handVerifyPage());

        mViewAvailableWH = WeakHandlerHelper.getWeakHandler(this, (msg, weakHandler) -> {
        });
        mProtocolWH = WeakHandlerHelper.getWeakHandler(this, (msg, weakHandler) -> {
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boot_verify_main, container, false);
    }

    private static /* synthetic */ JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        try {
            // Relies on onClickJoinPoint having been built by the static initializer.
            JoinPoint makeJP = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this, v);

            AspectExecutor executor = AspectExecutor.aspectOf();
            Object[] argsObj = new Object[]{this, v, makeJP};
            OnClickClosure closure = new OnClickClosure(argsObj);
            // The executor runs the closure, which calls onClickAround; click tracking only
            // happens if this returns without throwing.
            executor.around(closure.linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick as is.
            throw rethrow(throwable);
        }
    }

    /**
     * Static and given the fragment explicitly because OnClickClosure calls it; an id that matches
     * no branch does nothing.
     */
    static final /* synthetic */ void onClickAround(BootVerifyMainLoginFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.btn_back) {
            KeyboardUtils.hideSoftInput(fragment.requireActivity());
            fragment.uploadStatistics(PowerOnLoginTrace.handVerifyReturnBtn());
            fragment.requireActivity().onBackPressed();

        } else if (v.getId() == R.id.tv_right) {
            fragment.uploadStatistics(PowerOnLoginTrace.handVerifySkipBtn());
            // Posting a skip bean to the shared process LiveData leaves the next step to whoever
            // observes it.
            fragment.mSessionViewModel.mLoginRegisterProcessLiveData.setValue(BootLoginRegisterProcessBean.skip());

        } else if (v.getId() == R.id.btn_login) {
            // Offline: only a toast anchored to the login button, no agreement flow.
            if (!NetInfoHelper.isConnectNet(fragment.getContext())) {
                fragment.showNoNetworkToast(fragment.mLogin);
                return;
            }
            // The back button is disabled while a check-register request is loading, so extra taps
            // are ignored until an error re-enables it.
            if (!fragment.mBack.isEnabled()) {
                return;
            }
            // Opens the agreement flow with scene "BOOT"; the outcome arrives in
            // mAgreementCallback.callback.
            fragment.mAccountAgreementObserver.launch(fragment, "BOOT", null);
        } else if (v.getId() == R.id.tv_password_login) {
            KeyboardUtils.hideSoftInput(fragment.requireActivity());
            fragment.uploadStatistics(PowerOnLoginTrace.handVerifyAccountPasswordBtn());
            // Carries the currently typed country code and user name into the password-login
            // screen.
            fragment.findNavController().navigate(BootVerifyMainLoginFragmentDirections.actionToFragmentBootPasswordLogin().setCountryCode(fragment.region()).setUserName(fragment.userName()));
        }
    }

    private static /* synthetic */ void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BootVerifyMainLoginFragment.java", BootVerifyMainLoginFragment.class);
        onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.platform.usercenter.boot.ui.BootVerifyMainLoginFragment", "android.view.View", "view", "", "void"), 328);
    }

    // Rethrows whatever the aspect throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared return type lets callers write "throw rethrow(t)"; the method itself never
        // returns.
        throw (T) thrown;
    }

    private void initView(@NonNull View view) {
        mAccountLoginHeadView = view.findViewById(R.id.account_login_head_view);
        mAccountLoginUsernameEt = view.findViewById(R.id.account_login_username);
        mBootHeadIcon = view.findViewById(R.id.boot_head_icon);
        mPrivacyFragment = view.findViewById(R.id.boot_login_privacy_agreement_help);

        mLogin = view.findViewById(R.id.btn_login);
        mBack = view.findViewById(R.id.btn_back);
        mPasswordLogin = view.findViewById(R.id.tv_password_login);
        mClickViews = new View[]{mAccountLoginHeadView.getRightTextView(), mPasswordLogin, mBack};

        //键盘展示
        if (getArguments() != null) {
            // With isShowKeyboard set, the input gets focus and the keyboard 300 ms later through
            // showSoftInput.
            mIsShowKeyboard = BootVerifyMainLoginFragmentArgs.fromBundle(getArguments()).getIsShowKeyboard();
            if (mIsShowKeyboard) {
                mAccountLoginUsernameEt.postDelayed(this::showSoftInput, 300);
            }
        }

        mBack.setOnClickListener(this);
        mAccountLoginHeadView.getRightTextView().setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mPasswordLogin.setOnClickListener(this);

        // Non-exp input accepts only phone-style characters.
        if (!mIsExp) {
            mAccountLoginUsernameEt.getUsernameEdit().setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // The head icon is hidden on pads and fold layouts; the keyboard animators skip these same
        // cases, so it stays hidden.
        if (mIsPad || isFoldSingleScreen() || AcFoldScreenUtils.isScreenUnfold(requireContext())) {
            mBootHeadIcon.setVisibility(View.GONE);
        }
        mAccountLoginUsernameEt.getUsernameEdit().setHint(mIsExp ? getString(R.string.ac_account_boot_phone_email) : getString(R.string.ac_account_boot_register_one_key));
        mAccountLoginHeadView.setTitle(getString(R.string.ac_account_boot_login_account));

        // Restores the agreement checkbox from the session, so the choice survives navigating back
        // here.
        mAccountAgreementObserver.init();
        mAccountAgreementObserver.setCheckStatus(mSessionViewModel.isCheck);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListener();
    }

    @Override
    public void onDestroyView() {
        // Drops pending posts, such as the delayed skip re-enable, so they cannot touch views of a
        // destroyed layout.
        if (mViewAvailableWH != null) {
            mViewAvailableWH.removeCallbacksAndMessages(null);
        }

        if (mProtocolWH != null) {
            mProtocolWH.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills the input and enables login only when the stored user name is a valid mobile
        // number or email.
        if (PatternUtils.isMobileNum(mSessionViewModel.mUserName) || PatternUtils.isEmail(mSessionViewModel.mUserName)) {
            mLogin.setEnabled(true);
            mAccountLoginUsernameEt.setCountryCodeText(mSessionViewModel.mCountryCode);
            mAccountLoginUsernameEt.setUsernameText(mSessionViewModel.mUserName);
        }
    }

    private void setListener() {
        mAccountLoginUsernameEt.setOnOperatorCallback(new AccountUserNameEditText.OnOperatorCallback() {
            @Override
            public void onCountryCodeClick() {
                checkCTA(false);
            }

            @Override
            public void onLoginTypeChanged(String loginType, int regType) {
                // On login-type changes, the login button is enabled exactly when the input is
                // non-empty.
                boolean enabled = !TextUtils.isEmpty(mAccountLoginUsernameEt.getUsernameEdit().getText().toString());
                mLogin.setEnabled(enabled);
            }
        });
        mAccountLoginUsernameEt.getUsernameEdit().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs setAccountUserName, which stores the value in the session only
                // when it is valid.
                setAccountUserName();

            }
        });

        addAnimation();
    }

    private void addAnimation() {
        SoftHideKeyBoardUtil.assistActivity(requireActivity()).setKeyBoardChangeListener((visible, keyboardHeight, screenHeight, rawHeight) -> {
            // The keyboard listener can fire after the fragment is detached; such calls are
            // dropped.
            if (!isAdded()) {
                return;
            }
            // Stored so a re-created view can tell, on its next addAnimation, that a keyboard
            // height was already measured.
            mSessionViewModel.mKeyBoardHeight = keyboardHeight;
            if (visible) {
                showKeyBoardAnimator(rawHeight);
                mPrivacyFragment.setVisibility(View.GONE);
            } else {
                hideKeyBoardAnimator(rawHeight);
                mPrivacyFragment.setVisibility(View.VISIBLE);
            }
        });

        // Keyboard already open on view creation with a recorded height: jump to the raised
        // layout, starting from 0.
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            if (mSessionViewModel.mKeyBoardHeight > 0) {
                showKeyBoardAnimator(0);
            }
        }
    }

    private void showKeyBoardAnimator(int keyBoardHeight) {
        if (!(mIsPad || AcFoldScreenUtils.isScreenUnfold(requireContext()) || isFoldSingleScreen())) {
            // Lifts the password link and input to a translationY of minus 120 dp; at density 3.0
            // that is about -360 px.
            AnimationHelper.startAnimator("translationY", keyBoardHeight, -DisplayUtil.dip2px(requireContext(), 120), mPasswordLogin, mAccountLoginUsernameEt);
            AnimationHelper.startMainImageShowAnimator(keyBoardHeight, mBootHeadIcon);

        }
    }

    private void hideKeyBoardAnimator(int keyBoardHeight) {
        if (!(mIsPad || AcFoldScreenUtils.isScreenUnfold(requireContext()) || isFoldSingleScreen())) {
            // Returns the same two views to translationY 0.
            AnimationHelper.startAnimator("translationY", keyBoardHeight, 0, mPasswordLogin, mAccountLoginUsernameEt);
            AnimationHelper.startMainImageHideAnimator(keyBoardHeight, mBootHeadIcon);
        }
    }

    private void showSoftInput() {
        mAccountLoginUsernameEt.getUsernameEdit().requestFocus();
        KeyboardUtils.showSoftInput(mAccountLoginUsernameEt.getUsernameEdit());
    }

    private void checkCTA(boolean checkRegister) {
        if (mIsExp) {
            UCLogUtil.i(TAG, "mIsExp ctaPassExp ");
            ctaPassExp(checkRegister);
        } else {
            checkCnCta(checkRegister);
        }
    }

    private void ctaPassExp(boolean checkRegister) {
        if (checkRegister) {
            // The exp path skips the CTA step; the first register check carries an empty captcha.
            checkRegister("");
        } else {
            mCountryObserver.selectCountry(requireContext());
        }
    }

    private void checkCnCta(boolean checkRegister) {
        try {
            ARouter aRouter = ARouter.getInstance();
            // Looks up the CTA provider by router path and assumes it implements
            // IPublicCtaProvider.
            Object provider = aRouter.build("/cta/cta_common").navigation();
            IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) provider;
            // The keyboard is hidden only when CTA has not been agreed, before the cta LiveData is
            // requested.
            if (!iPublicCtaProvider.isCtaAgreed()) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
            // Observed with this fragment's lifecycle; only true continues, and false leaves the
            // screen as it is.
            HtClient.get().getComponentService().getProvider(IDiffProvider.class).cta(requireActivity()).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean b) {
                    UCLogUtil.i(TAG, "verify login cta: " + b);
                    if (b) {
                        try {
                            // A failed cloud-config query is only logged; the flow still goes on.
                            HtClient.get().getComponentService().getProvider(ICloudServiceProvider.class).queryCloudConfig();
                        } catch (ComponentException e) {
                            UCLogUtil.e(TAG, e);
                        }
                        if (checkRegister) {
                            checkRegister("");
                        } else {
                            mCountryObserver.selectCountry(requireContext());
                        }
                    }
                }
            });
        } catch (ComponentException e) {
            // A failed provider lookup is only printed, so neither country selection nor the
            // register check happens.
            e.printStackTrace();
        }
    }

    private void checkRegister(String captcha) {
        // Each call creates a new LiveData bound to the same observer: an empty captcha first, the
        // solved captcha on a retry.
        mVerifyLoginViewModel.checkRegister(userName(), region(), captcha).observe(this, mCheckRegisterObserver);
    }

    private final Observer<Resource<CheckRegisterBean.RegisterStatus>> mCheckRegisterObserver = resource -> {
        // Loading disables the click views; they stay disabled through success, because the screen
        // then navigates away.
        if (Resource.isLoading(resource.status)) {
            setViewsAttribute(false);
            uploadStatistics(PowerOnLoginTrace.handVerifyLoginBtn("loading"));
            return;
        }
        // On success with data, the typed values become the session values and the server's
        // next-process token is passed on; only the mode string differs between register and
        // login.
        if (Resource.isSuccessed(resource.status) && resource.data != null) {
            UCLogUtil.i(TAG, "mCheckRegisterObserver success");
            uploadStatistics(PowerOnLoginTrace.handVerifyLoginBtn("success"));
            mSessionViewModel.mUserName = userName();
            mSessionViewModel.mCountryCode = region();
            String nextProcessToken = resource.data.getNextProcessToken();
            if (!resource.data.isRegistered()) {
                UCLogUtil.i(TAG, "mCheckRegisterObserver isRegistered false to register");
                findNavController().navigate(BootVerifyMainLoginFragmentDirections.actionGlobalToFragmentBootVerifyCodeLogin(nextProcessToken, "verify_code_auto_register"));
            } else {
                UCLogUtil.i(TAG, "mCheckRegisterObserver isRegistered true to sendLoinCode");
                findNavController().navigate(BootVerifyMainLoginFragmentDirections.actionGlobalToFragmentBootVerifyCodeLogin(nextProcessToken, "verify_code_auto_login"));
            }
        } else if (Resource.isError(resource.status)) {
            // Any error re-enables the click views first; error data without a body means a plain
            // failure shown as a toast.
            setViewsAttribute(true);
            uploadStatistics(PowerOnLoginTrace.handVerifyLoginBtn(resource.code + resource.message));
            if (resource.data == null) {
                toast(resource.message);
                return;
            }
            // Error data is read as a captcha challenge, so getCaptcha must be non-null here.
            mVerifyCaptchaObserver.startCaptcha(resource.data.getCaptcha().getCaptchaHTML());
            uploadStatistics(PowerOnLoginTrace.verificationPuzzlePage("verify"));
            // A listener for the same key on the parent manager replaces any earlier one, so
            // repeated errors do not stack listeners.
            getParentFragmentManager().setFragmentResultListener("captcha_result", this, (requestKey, result) -> {
                String captcha = result.getString("captcha_result");
                // "captcha_fail" only records statistics; the views were already re-enabled above.
                if ("captcha_fail".equals(captcha)) {
                    uploadStatistics(PowerOnLoginTrace.handVerifyLoginBtn("captcha fail"));
                    uploadStatistics(PowerOnLoginTrace.verificationPuzzleCancelBtn("verify"));
                    return;
                }
                uploadStatistics(PowerOnLoginTrace.verificationPuzzleVerifyBtn("success", "verify"));
                // A solved captcha re-runs the check, going through this observer again.
                checkRegister(captcha);
            });
        }
    };

    private final Callback<Country> mCallback = country -> {
        // A null country, such as a cancelled picker, leaves the input unchanged.
        if (country == null) {
            return;
        }
        mAccountLoginUsernameEt.setCountryCodeText(country.mobilePrefix);
        // Re-saves the user name so the session picks up the new region.
        setAccountUserName();
    };

    private void setViewsAttribute(boolean enabled) {
        for (View mClickView : mClickViews) {
            mClickView.setEnabled(enabled);
        }
    }

    private void setAccountUserName() {
        String userName = mAccountLoginUsernameEt.getUserName();
        // Invalid input leaves the previous session values in place; for example, a half-typed
        // number keeps the last valid one.
        if (PatternUtils.isMobileNum(userName) || PatternUtils.isEmail(userName)) {
            mSessionViewModel.mCountryCode = mAccountLoginUsernameEt.getRegion();
            mSessionViewModel.mUserName = userName;
        }
    }

    private String region() {
        return mAccountLoginUsernameEt.getRegion();
    }

    private String userName() {
        return mAccountLoginUsernameEt.getUserName();
    }

    private final Callback<AgreementResult> mAgreementCallback = new Callback<AgreementResult>() {
        @Override
        public void clickCallBack(boolean isCheck) {
            // Saves the checkbox state so initView can restore it later.
            mSessionViewModel.isCheck = isCheck;
            // Both flags are sent as "1" or "0".
            uploadStatistics(PowerOnLoginTrace.useProtocolAirBtn(mSessionViewModel.hasShowTip ? "1" : "0", mSessionViewModel.isCheck ? "1" : "0", "verify_code"));
        }

        @Override
        public void callback(AgreementResult result) {
            // Unchecked: the agreement tip page is recorded and marked as shown.
            if (!result.getChecked()) {
                uploadStatistics(PowerOnLoginTrace.airPage("verify_code"));
                mSessionViewModel.hasShowTip = true;
            } else {
                if (!mIsExp) {
                    UCLogUtil.i(TAG, "!mIsExp checkCTA ");
                    // With mIsExp false, checkCTA(true) goes to checkCnCta, which checks
                    // registration once CTA reports true.
                    checkCTA(true);
                } else {
                    UCLogUtil.i(TAG, "mIsExp checkRegister ");
                    checkRegister("");
                }
                // Re-enables only the skip text after 3000 ms; the back button and password link
                // come back only when an error arrives.
                mViewAvailableWH.postDelayed(() -> mAccountLoginHeadView.getRightTextView().setEnabled(true), 3000L);
            }

        }
    };

    /**
     * Assigned in onCreate, before any view or callback uses it.
     */
    private AccountAgreementObserver mAccountAgreementObserver;
}
