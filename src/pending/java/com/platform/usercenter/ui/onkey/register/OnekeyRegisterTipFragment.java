/*
 * Shows a dialog that cannot be dismissed by tapping outside, asking the user to confirm one-click
 * registration with a phone number. Confirming sends a trace event and, when a local SIM can be
 * read, writes its normalized number into the activity-scoped SessionViewModel so later screens
 * can read it. Cancel and the back key both send the cancel trace and pop the navigation stack
 * back to the register_new_user destination. mFactory must be injected before onCreate, because
 * onCreate uses it to obtain the shared view model.
 */
package com.platform.usercenter.ui.onkey.register;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.LoginFullTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.data.LocalSimCardBean;
import com.platform.usercenter.support.dialog.CustomAlertDialog;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.BaseInjectDialogFragment;
import com.platform.usercenter.utils.PhoneNumberUtil;
import com.platform.usercenter.viewmodel.SessionViewModel;

public class OnekeyRegisterTipFragment extends BaseInjectDialogFragment {

    private static final String TAG = OnekeyRegisterTipFragment.class.getSimpleName();
    boolean mIsExp;
    /**
     * Set by OnekeyRegisterTipFragment_MembersInjector. It must be non-null by onCreate, which
     * passes it to ViewModelProviders.
     */
    ViewModelProvider.Factory mFactory;

    private SessionViewModel mSessionViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity rather than to this fragment, so the mUserName written below
        // is seen by the other fragments that fetch SessionViewModel from the same activity.
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SessionViewModel.class);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without an arguments bundle. The
        // country code read here is only logged.
        OnekeyRegisterTipFragmentArgs args = OnekeyRegisterTipFragmentArgs.fromBundle(requireArguments());
        String mCountryCode = args.getCountryCode();
        UCLogUtil.i(TAG, "mCountryCode=" + mCountryCode);
        final CustomAlertDialog.CustomBuilder mDialogBuilder = new CustomAlertDialog.CustomBuilder(requireActivity());
        // With cancelable false, the dialog does not close itself on back or outside touch. Back
        // is handled by the key listener below.
        mDialogBuilder.setCancelable(false);
        mDialogBuilder.setIsHasTitle(true);
        mDialogBuilder.setTitle(R.string.ac_ui_tel_one_click_registration);
        mDialogBuilder.setMessage(R.string.ac_ui_will_send_one_message);
        mDialogBuilder.setPositiveButton(R.string.ac_ui_uc_confirm, (dialogInterface, i) -> {
            AutoTrace.Companion.get().upload(LoginFullTrace.selfRegisterAgreeBtn());

            // When no SIM info is available, mUserName keeps whatever value it already held and
            // the confirm click only records traces.
            LocalSimCardBean simInfo = PhoneNumberUtil.getOneSimInfo(requireContext());
            if (simInfo != null) {
                mSessionViewModel.mUserName = PhoneNumberUtil.toPurePhoneNum(
                        simInfo.mCountryCode, simInfo.mPhone);
            }
            AutoTrackHelper.trackDialog(dialogInterface, i);
        });
        mDialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            AutoTrace.Companion.get().upload(LoginFullTrace.selfRegisterCancelBtn());

            // Passing inclusive = false removes everything above register_new_user and leaves that
            // destination on top.
            findNavController().popBackStack(R.id.register_new_user, false);
            AutoTrackHelper.trackDialog(dialogInterface, i);
        });
        Dialog alertDialog = mDialogBuilder.create();
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the key-up half of a press is handled, so the trace and the pop run once per
            // back press rather than once for down and again for up.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AutoTrace.Companion.get().upload(LoginFullTrace.selfRegisterCancelBtn());

                findNavController().popBackStack(R.id.register_new_user, false);
                // Returning true consumes the back press so it is not handled a second time.
                return true;
            }
            return false;
        });
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including when the dialog becomes visible again after the app
        // returns from the background.
        AutoTrace.Companion.get().upload(LoginFullTrace.selfRegister());
    }
}
