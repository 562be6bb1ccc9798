/*
 * Shows a boot-wizard screen that offers three login choices as selectable cards (guge, SIM and
 * account password) and starts the chosen one once the user accepts the agreement. A click enters
 * onClick, passes through the aspect executor into onClickBody, and the continue button hands off
 * to mAccountAgreementObserver, whose callback calls next() only when the agreement is checked.
 * next() either starts a third-party login or navigates to another boot screen. The third-party
 * outcome comes back later on the thirdEventLoginResult bus observed in onCreate. Outcomes are
 * pushed into the activity-scoped session view model's process LiveData, and initView depends on
 * the observer and view model that onCreate creates.
 */
package com.platform.usercenter.boot.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.NearScaleCardView;
import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.Factory;
import com.oplus.ocs.talvetor.core.JoinPoint;
import com.oplus.ocs.talvetor.core.Router;
import com.platform.usercenter.ac.components.HtClient;
import com.platform.usercenter.ac.components.provider.ComponentException;
import com.platform.usercenter.ac.ui.api.IThirdProvider;
import com.platform.usercenter.account.GooglePowerOnLoginTrace;
import com.platform.usercenter.account.NavBootDirections;
import com.platform.usercenter.account.PowerOnLoginTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.boot.beans.BootLoginRegisterProcessBean;
import com.platform.usercenter.boot.viewmodel.BootAccountSessionViewModel;
import com.platform.usercenter.boot.viewmodel.BootVerifyLoginViewModel;
import com.platform.usercenter.callback.Callback;
import com.platform.usercenter.data.AgreementResult;
import com.platform.usercenter.data.LoginResult;
import com.platform.usercenter.data.ThirdLoginData;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.observer.AccountAgreementObserver;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.utils.PhoneNumberUtil;
import com.platform.usercenter.widget.AccountLoginHeadView;

/**
 * @Description: 开机向导海外登录方式选择页面
 */

public class BootOverseaMainFragment extends BaseBootFragment implements View.OnClickListener {
    public static final String TAG = "BootOverseaMainFragment";
    boolean mIsExp;
    /**
     * 第三方登录错误码，等待提示用户设置密码
     */
    public static final int THIRD_ERROR_CODE_1111011 = 1111011;
    /**
     * onClick 的切面静态连接点
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private AccountLoginHeadView mAccountLoginHeadView;
    /**
     * The label switches between the continue-with text and the loading text that next() sets;
     * login results and the SIM and password selections restore continue-with.
     */
    private NearButton mContinue;
    /**
     * The selected flags on the three cards decide which branch next() takes. Every switchView
     * call sets exactly one of them, and initView starts with the guge card selected.
     */
    private NearScaleCardView mSelectGugeLogin;
    private NearScaleCardView mSelectSimLogin;
    private NearScaleCardView mSelectPasswordLogin;
    private TextView mGugeName;
    private TextView mSimName;
    private TextView mPasswordName;
    /**
     * Comes from the activity scope, so isCheck and hasShowTip keep their values when this
     * fragment is recreated in the same activity; initView restores the checkbox from isCheck.
     */
    private BootAccountSessionViewModel mSessionViewModel;
    private BootVerifyLoginViewModel mVerifyLoginViewModel;
    private AccountAgreementObserver mAccountAgreementObserver;

    /**
     * Injected before the view is built; initView asks it for the embedded third-party fragment.
     */
    Router mRouter;
    /**
     * Both ViewModelProviders lookups in onCreate use this factory, so it must be injected before
     * onCreate runs.
     */
    ViewModelProvider.Factory mFactory;

    /**
     * Receives the agreement observer's results: checkbox toggles arrive in clickCallBack, and the
     * outcome of the continue flow arrives in callback.
     */
    private final Callback<AgreementResult> mAgreementCallback = new Callback<AgreementResult>() {
        @Override
        public void clickCallBack(boolean outcome) {
            mSessionViewModel.isCheck = outcome;
            // Reports whether the tip was shown and the new check state. For example, a user who
            // pressed continue unchecked and then ticks the box produces ("1", "1").
            uploadStatistics(PowerOnLoginTrace.useProtocolAirBtn(
                    mSessionViewModel.hasShowTip ? "1" : "0", mSessionViewModel.isCheck ? "1" : "0",
                    "google"));
        }

        @Override
        public void callback(AgreementResult result) {
            if (!result.getChecked()) {
                uploadStatistics(PowerOnLoginTrace.airPage("google"));
                // Remembered so later checkbox statistics report that the tip was already shown;
                // no login starts on this path.
                mSessionViewModel.hasShowTip = true;
                return;
            }

            // Agreement accepted, so the login path of the selected card starts.
            next();
        }
    };

    static {
        initStaticParts();
    }

    /**
     * Runs once at class load and builds the static description of onClick that every click's join
     * point shares; it must exist before the first click.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BootOverseaMainFragment.java", BootOverseaMainFragment.class);
        onClickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.platform.usercenter.boot.ui.BootOverseaMainFragment",
                        "android.view.View", "view", "", "void"), 243);
    }

    /**
     * Builds a join point for this click and hands a closure carrying (this, v, joinPoint) to the
     * executor. The actual handling happens in onClickBody only when the executor invokes the
     * closure's run.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJoinPoint(onClickStaticPart, this, this, v);
            AspectExecutor executor = AspectExecutor.aspectOf();
            Object[] state = {this, v, joinPoint};
            executor.aroundExecution(new BootOverseaMainFragment$OnClickClosure(state).linkClosureAndJoinPoint(69648));
            // Click tracking runs only after the executor returns, and is skipped if it throws.
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, propagates unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Static and given the fragment explicitly because the closure calls it. It dispatches on the
     * clicked view's id, and an unmatched id does nothing.
     */
    static final void onClickBody(BootOverseaMainFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.back_btn) {
            fragment.uploadStatistics(GooglePowerOnLoginTrace.googleAuthorizationReturnBtn());
            // The activity can be null when the fragment is detached, so finish is skipped then.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else if (v.getId() == R.id.continue_btn) {
            // Continue does not start login here; the observer answers through mAgreementCallback,
            // which calls next() only after the agreement is checked.
            fragment.mAccountAgreementObserver.launch(fragment, "BOOT", null);
        } else if (v.getId() == R.id.select_guge_login) {
            // Unlike the SIM and password cards, selecting guge leaves the button label unchanged.
            fragment.switchView(true, false, false);
        } else if (v.getId() == R.id.select_sim_login) {
            fragment.switchView(false, true, false);
            fragment.mContinue.setText(fragment.getString(R.string.ac_account_boot_continue_with));
        } else if (v.getId() == R.id.select_password_login) {
            fragment.switchView(false, false, true);
            fragment.mContinue.setText(fragment.getString(R.string.ac_account_boot_continue_with));
        } else if (v.getId() == R.id.tv_right) {
            fragment.uploadStatistics(GooglePowerOnLoginTrace.googleAuthorizationSkipBtn());
            // Skipping is signalled by pushing a skip bean into the shared process LiveData, not
            // by navigating from here.
            fragment.mSessionViewModel.mLoginRegisterProcessLiveData.setValue(BootLoginRegisterProcessBean.skip());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope, shared with any fragment that asks the same activity for this class.
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(BootAccountSessionViewModel.class);
        mVerifyLoginViewModel = ViewModelProviders.of(this, mFactory).get(BootVerifyLoginViewModel.class);
        // Observed with this fragment as lifecycle owner, so delivery stops when the fragment is
        // destroyed. Each event is a Resource that carries the third-party login outcome.
        LiveEventBus.get("thirdEventLoginResult").observe(this, event -> {
            Resource<?> result = (Resource<?>) event;
            if (Resource.isSuccessed(result.status)) {
                // A success without data is only logged; the label and the process state stay
                // unchanged.
                if (result.data == null) {
                    UCLogUtil.e(TAG, "result data success is null");
                    return;
                }
                mContinue.setText(getString(R.string.ac_account_boot_continue_with));
                uploadStatistics(GooglePowerOnLoginTrace.googleLoginStatus("success"));
                toast(getString(R.string.ac_account_boot_account_already_login));
                // The parsed login result goes into the process LiveData as a success bean.
                mSessionViewModel.mLoginRegisterProcessLiveData.setValue(BootLoginRegisterProcessBean.success(mSessionViewModel.parseData((LoginResult) result.data)));
            } else if (Resource.isError(result.status)) {
                if (result.data == null) {
                    UCLogUtil.e(TAG, "result data error is null");
                }
                // Only code 1111011 with non-null ThirdLoginData errorData leads to the
                // set-password screen, passing its processToken. Any other error, including that
                // code without data, shows the message as a toast.
                if (result.code == THIRD_ERROR_CODE_1111011 && result.data != null
                        && ((ThirdLoginData) result.data).errorData != null) {
                    // 第三方登录错误码，等待提示用户设置密码
                    findNavController().navigate(NavBootDirections.actionGlobalToFragmentBootSetPd(((ThirdLoginData) result.data).errorData.processToken, "THIRD_REGISTER_SET_PD", true));
                } else {
                    toast(result.message);
                }
                mContinue.setText(getString(R.string.ac_account_boot_continue_with));
                // Code and message are concatenated, so code 1111011 with message "x" reports
                // "1111011x".
                uploadStatistics(GooglePowerOnLoginTrace.googleLoginStatus(result.code + result.message));
            }
        });
        // Created here because initView later calls init and setCheckStatus on it.
        mAccountAgreementObserver = new AccountAgreementObserver(this, mAgreementCallback);
        uploadStatistics(GooglePowerOnLoginTrace.googleAuthorizationPage());
        // When the parent fragment manager delivers a CLICK_CHANGE result, the SIM selection
        // dialog opens again.
        getParentFragmentManager().setFragmentResultListener(BootVerifyCodeLoginFragment.CLICK_CHANGE,
                this, (requestKey, result) -> findNavController()
                        .navigate(R.id.action_to_fragment_boot_select_sim_dialog));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boot_oversea_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Binds views, marks the guge card and its name as selected with the primary background, and
     * registers this fragment as the listener of every button and card. It then embeds the routed
     * third-party fragment and restores the agreement state.
     */
    private void initView(View view) {
        mAccountLoginHeadView = view.findViewById(R.id.account_login_head_view);
        mAccountLoginHeadView.getRightTextView().setOnClickListener(this);
        NearButton back = view.findViewById(R.id.back_btn);
        mContinue = view.findViewById(R.id.continue_btn);
        mGugeName = view.findViewById(R.id.guge_name);
        mSimName = view.findViewById(R.id.sim_name);
        mPasswordName = view.findViewById(R.id.password_name);
        mSelectGugeLogin = view.findViewById(R.id.select_guge_login);
        mSelectSimLogin = view.findViewById(R.id.select_sim_login);
        mSelectPasswordLogin = view.findViewById(R.id.select_password_login);
        mSelectGugeLogin.setBackgroundResource(R.drawable.ac_boot_item_primary);
        back.setOnClickListener(this);
        mSelectGugeLogin.setSelected(true);
        mContinue.setOnClickListener(this);
        mSelectSimLogin.setOnClickListener(this);
        mSelectGugeLogin.setOnClickListener(this);
        mSelectPasswordLogin.setOnClickListener(this);
        mGugeName.setSelected(true);
        Fragment fragment = (Fragment) mRouter
                .build("/third_login/boot_third_fragment").navigation();
        // If the router returns null, the account_login_third_party container stays empty.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.account_login_third_party, fragment).commit();
        }
        mAccountAgreementObserver.init();
        // Restores the checkbox from the session view model so that a recreated view keeps the
        // user's earlier choice.
        mAccountAgreementObserver.setCheckStatus(mSessionViewModel.isCheck);
    }

    /**
     * The three checks are separate ifs, not else-ifs; only the selected card's branch runs
     * because switchView selects exactly one card.
     */
    private void next() {
        if (mSelectGugeLogin.isSelected()) {
            // 没网情况下，点击顾歌登录，提示
            if (!NetInfoHelper.isConnectNet(getContext())) {
                showNoNetworkToast(mContinue);
                return;
            }
            try {
                // startLogin only begins the login; its result arrives later on the
                // thirdEventLoginResult bus observed in onCreate.
                HtClient.get().getComponentService().getProvider(IThirdProvider.class).startLogin(
                        UCCommonXor8Provider.getNormalStrByDecryptXOR8("oggodm"));
                uploadStatistics(GooglePowerOnLoginTrace.googleLoginStatus("loading"));
                uploadStatistics(GooglePowerOnLoginTrace.googleAuthorizationLoginBtn("google"));
                mContinue.setText(getString(R.string.ac_account_boot_loading));
            } catch (ComponentException componentException) {
                mContinue.setText(getString(R.string.ac_account_boot_continue_with));
                uploadStatistics(GooglePowerOnLoginTrace.googleLoginStatus("ComponentException"));
            }
        }
        if (mSelectSimLogin.isSelected()) {
            uploadStatistics(GooglePowerOnLoginTrace.googleAuthorizationLoginBtn("otp"));
            // With at least one SIM entry, the SIM selection dialog opens; with zero, the
            // verify-code login page opens with the keyboard shown.
            if (PhoneNumberUtil.getSimInfo(requireContext()).size() > 0) {
                findNavController().navigate(R.id.action_to_fragment_boot_select_sim_dialog);
            } else {
                findNavController().navigate(BootOverseaMainFragmentDirections.actionToFragmentBootVerifyMainLogin().setIsShowKeyboard(true));
            }
        }
        if (mSelectPasswordLogin.isSelected()) {
            uploadStatistics(GooglePowerOnLoginTrace.googleAuthorizationLoginBtn("account_password"));
            findNavController().navigate(R.id.action_to_fragment_boot_password_login);
        }
    }

    /**
     * Selects exactly the cards whose flags are true and keeps each card's name text and
     * background (primary when selected, white otherwise) in step with it.
     */
    private void switchView(boolean selectGoogleLogin, boolean selectSimLogin, boolean selectPasswordLogin) {
        mSelectGugeLogin.setSelected(selectGoogleLogin);
        mSelectSimLogin.setSelected(selectSimLogin);
        mSelectPasswordLogin.setSelected(selectPasswordLogin);
        mGugeName.setSelected(selectGoogleLogin);
        mSimName.setSelected(selectSimLogin);
        mPasswordName.setSelected(selectPasswordLogin);
        mSelectGugeLogin.setBackgroundResource(selectGoogleLogin ?
                R.drawable.ac_boot_item_primary : R.drawable.ac_boot_item_white);
        mSelectSimLogin.setBackgroundResource(selectSimLogin ?
                R.drawable.ac_boot_item_primary : R.drawable.ac_boot_item_white);
        mSelectPasswordLogin.setBackgroundResource(selectPasswordLogin ?
                R.drawable.ac_boot_item_primary : R.drawable.ac_boot_item_white);
    }

    /**
     * 以非受检方式重新抛出切面执行中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable leaves without wrapping. The
        // method never returns normally, and its RuntimeException return type only lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
