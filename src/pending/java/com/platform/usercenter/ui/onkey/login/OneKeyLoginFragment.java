/*
 * Shows a non-cancelable progress dialog that runs one-key login and routes its outcome through
 * view models shared with the host activity. When the dialog appears, startTask picks a SIM from
 * OneKeyViewModel and starts HandlePollingObserver; a successful poll passes its process token to
 * startOneKeyLogin, and a successful login stores a LoginRegisterBean in SessionViewModel and sets
 * its completion flag. Poll error 3031 with error data navigates to a register prompt, and login
 * error 1120400 with a redirect URL opens web verification, whose event comes back through
 * onVerifyEvent. Other failures, cancel and back all end in notifyFail, which sets mClose.
 */
package com.platform.usercenter.ui.onkey.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.dialog.NearRotatingSpinnerDialog;
import com.platform.usercenter.ac.utils.MaskUtil;
import com.platform.usercenter.account.LoginRegisterOldTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.callback.Callback;
import com.platform.usercenter.data.LoginRegisterBean;
import com.platform.usercenter.data.SimCardInfoBean;
import com.platform.usercenter.data.UserInfo;
import com.platform.usercenter.data.request.OneKeyCheckRandCodeBean;
import com.platform.usercenter.data.request.OneKeyLoginBean;
import com.platform.usercenter.observer.HandlePollingObserver;
import com.platform.usercenter.observer.VerifyWebObserver;
import com.platform.usercenter.support.dialog.DialogCreator;
import com.platform.usercenter.support.eventbus.UserLoginVerityEvent;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.BaseInjectDialogFragment;
import com.platform.usercenter.viewmodel.OneKeyViewModel;
import com.platform.usercenter.viewmodel.SessionViewModel;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

@VisitPage
public class OneKeyLoginFragment extends BaseInjectDialogFragment {

    private static final String TAG = OneKeyLoginFragment.class.getSimpleName();

    /**
     * Set by OneKeyLoginFragment_MembersInjector; it must be in place before onCreate, which uses
     * it to build both view models.
     */
    @Inject
    ViewModelProvider.Factory mFactory;
    private SessionViewModel mSessionViewModel;
    private OneKeyViewModel mOneKeyViewModel;
    /**
     * Holds the first argument of the latest startOneKeyLogin call; onVerifyEvent ignores every
     * event while it is empty, so verification results only count after a login attempt has
     * started.
     */
    private String mTempToken;
    private HandlePollingObserver mPollingObserver;
    private VerifyWebObserver mVerifyWebObserver;


    /**
     * Passed to VerifyWebObserver so that web verification results reach onVerifyEvent.
     */
    private Callback<UserLoginVerityEvent> mVerifyWeb = event -> onVerifyEvent(OneKeyLoginFragment.this, event);

    /**
     * "needRegister" sets mFullLogin to true; "loginVerify" with a non-empty ticketNo retries
     * login with the stored token, the ticket and the event's processToken; "loginVerify" without
     * a ticket only logs, and any other type does nothing.
     */
    public static void onVerifyEvent(OneKeyLoginFragment oneKeyLoginFragment, UserLoginVerityEvent userLoginVerityEvent) {
        if (!TextUtils.isEmpty(oneKeyLoginFragment.mTempToken)) {
            if (TextUtils.equals("needRegister", userLoginVerityEvent.verifyOperateType)) {
                oneKeyLoginFragment.mOneKeyViewModel.mFullLogin.setValue(true);
            } else if (TextUtils.equals(userLoginVerityEvent.verifyOperateType, "loginVerify")) {
                if (TextUtils.isEmpty(userLoginVerityEvent.ticketNo)) {
                    UCLogUtil.w(TAG, "result is " + userLoginVerityEvent);
                } else {
                    oneKeyLoginFragment.startOneKeyLogin(oneKeyLoginFragment.mTempToken, userLoginVerityEvent.ticketNo, userLoginVerityEvent.processToken);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // see the same session and one-key state.
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SessionViewModel.class);
        mOneKeyViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(OneKeyViewModel.class);
        mPollingObserver = new HandlePollingObserver(this, mOneKeyViewModel);
        mVerifyWebObserver = new VerifyWebObserver(mVerifyWeb);
        // Registered with the fragment lifecycle so both observers follow it; the polling observer
        // must exist before startTask calls start on it.
        getLifecycle().addObserver(mPollingObserver);
        getLifecycle().addObserver(mVerifyWebObserver);
        mPollingObserver.observe(this, resource -> {
            if (Resource.isSuccessed(resource.status) && resource.data != null) {
                UCLogUtil.i(TAG, "success");
                startOneKeyLogin(resource.data.getProcessToken(), "", "");
            } else if (Resource.isError(resource.status)) {
                // Only code 3031 gets the register route; a missing result or missing error data
                // on it falls back to notifyFail with the same code and message.
                if (resource.code == 3031) {
                    OneKeyCheckRandCodeBean.Result result = resource.data;
                    if (result == null) {
                        UCLogUtil.i(TAG, "result data is null");
                        notifyFail(resource.code, resource.message);
                        return;
                    }
                    OneKeyCheckRandCodeBean.OnekeyErrorData data = result.getErrorData();
                    if (data == null) {
                        UCLogUtil.i(TAG, "error data is null");
                        notifyFail(resource.code, resource.message);
                        return;
                    }
                    AutoTrace.Companion.get().upload(LoginRegisterOldTrace.oneKeyLogin());
                    // The mobile is masked before it goes into the navigation arguments, so the
                    // next screen gets the masked form together with the calling code and process
                    // token.
                    String maskTelephone = MaskUtil.maskMobile(data.getMobile());
                    OneKeyLoginFragmentDirections.ActionFragmentOnekeyLoginToFragmentShowLoginGotoRegister navDirections = OneKeyLoginFragmentDirections.actionFragmentOnekeyLoginToFragmentShowLoginGotoRegister(maskTelephone, data.getCountryCallingCode(), data.getProcessToken());
                    findNavController().navigate(navDirections);
                } else {
                    notifyFail(resource.code, resource.message);
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UCLogUtil.i(TAG, "onCreateView");
        //调整dialog的透明度
        Window window = requireActivity().getWindow();
        // Dims the activity window behind the dialog to 0.4; FLAG_DIM_BEHIND is needed for the
        // amount to take effect.
        window.getAttributes().dimAmount = 0.4f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelling the progress dialog counts as a failure with message "cancel", so the user
        // sees a "cancel" toast and the flow closes.
        NearRotatingSpinnerDialog dialog = DialogCreator.createProgessingDialog(requireActivity(), R.string.ac_ui_onekey_login_dialog_ing, dialog1 -> notifyFail(-1, "cancel"));
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, the dialog ends only through the cancel button, the back key
        // or mClose.
        dialog.setCancelable(false);
        dialog.setOnShowListener(dialog12 -> {
            //取消按钮点击
            Button cancelButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (null != cancelButton && cancelButton.getVisibility() == View.VISIBLE) {
                cancelButton.setOnClickListener(v -> {
                    UCLogUtil.i(TAG, "cancel login");
                    notifyFail(-1, "cancel");
                });
            }
            // Polling starts from the show listener, so it begins only once the dialog is on
            // screen, after onCreate has set up the observers.
            startTask();
        });

        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Empty message means back closes the flow without a toast.
                notifyFail(keyCode, "");
            }
            // Returns true for every key, so the dialog consumes all key events, not just back.
            return true;
        });

        return dialog;
    }

    /**
     * 启动任务,开始轮询
     */
    private void startTask() {
        int simIndex = mOneKeyViewModel.selectSimIndex;
        UCLogUtil.i(TAG, "simIndex=" + simIndex);

        SimCardInfoBean selectedSimBean = null;
        boolean isDual = false;
        // One supported SIM is always used, whatever the index; with two, selectSimIndex picks
        // one, e.g. index 1 picks the second entry and sets isDual. Any other count leaves the SIM
        // null and isDual false.
        if (mOneKeyViewModel.mSupportedList.size() == 1) {
            selectedSimBean = mOneKeyViewModel.mSupportedList.get(0);
        } else if (mOneKeyViewModel.mSupportedList.size() == 2) {
            selectedSimBean = mOneKeyViewModel.mSupportedList.get(simIndex);
            isDual = true;
        }
        mPollingObserver.start(selectedSimBean, "LOGIN", isDual);
    }

    private void startOneKeyLogin(final String processToken, String ticketNo, String tempToken) {
        // Saved so a later verification event can retry login with the same token.
        this.mTempToken = processToken;
        // Bound to this dialog's lifecycle, so results stop arriving once it is destroyed.
        mOneKeyViewModel.oneKeyLogin(mSessionViewModel.mUserName, "", processToken, ticketNo, tempToken).observe(this, resource -> {
            if (Resource.isSuccessed(resource.status)) {
                AutoTrace.Companion.get().upload(LoginRegisterOldTrace.oneKeyStartLogin());
                // The login result is kept in the session view model first; setting the completion
                // flag afterwards lets observers read a bean that is already filled in.
                mSessionViewModel.mLoginRegisterBean = new LoginRegisterBean("one_key_login", resource.data);
                mSessionViewModel.mLoginRegisterProcessComplete.setValue(true);
            } else if (Resource.isError(resource.status)) {
                oneKeyLoginError(resource.message, resource);
            }
        });
    }

    private void oneKeyLoginError(String errorMessage, Resource<UserInfo> resource) {
        // Only code 1120400 can lead to web verification; each missing step (data, error data,
        // redirect URL) falls back to notifyFail.
        if (resource.code == 1120400) {
            UserInfo userInfo = resource.data;
            if (userInfo == null) {
                UCLogUtil.i(TAG, "one login result is null");
                notifyFail(resource.code, errorMessage);
                return;
            }
            OneKeyLoginBean.OnekeyLoginErrorData onekeyLoginErrorData = userInfo.mOneKeyLoginErrorData;
            if (onekeyLoginErrorData == null) {
                UCLogUtil.i(TAG, "one login error is null");
                notifyFail(resource.code, errorMessage);
                return;
            }
            String redirectUrl = onekeyLoginErrorData.getRedirectUrl();
            if (TextUtils.isEmpty(redirectUrl)) {
                UCLogUtil.i(TAG, "redirectUrl is null");
                notifyFail(resource.code, errorMessage);
                return;
            }
            AutoTrace.Companion.get().upload(LoginRegisterOldTrace.oneKeyRegister());
            // The verification result comes back through mVerifyWeb into onVerifyEvent.
            mVerifyWebObserver.launch(requireActivity(), redirectUrl);
        } else {
            notifyFail(resource.code, errorMessage);
        }
    }

    private void notifyFail(int code, String msg) {
        UCLogUtil.i(TAG, "notifyFail");
        // Failures with an empty message, such as the back key, close silently.
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.showToast(requireContext(), msg);
        }
        //取消显示登陆框
        mOneKeyViewModel.mClose.setValue(true);
    }
}
