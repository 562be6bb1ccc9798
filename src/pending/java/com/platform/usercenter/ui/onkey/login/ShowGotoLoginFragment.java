/*
 * Builds an alert dialog that asks whether to go to sign-in, showing the country calling code and
 * masked phone number taken from the navigation arguments. Cancel pops the back stack through the
 * one-key register screen, removing that screen as well, and then dismisses. The positive button
 * returns to the login screen or opens it.
 */
package com.platform.usercenter.ui.onkey.login;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.platform.usercenter.account.R;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.ui.BaseInjectDialogFragment;

/**
 * @describe 询问是否前往登录界面的弹窗
 */
@VisitPage
public class ShowGotoLoginFragment extends BaseInjectDialogFragment {
    private static final String TAG = ShowGotoLoginFragment.class.getSimpleName();
    private boolean mIsGotoLogin = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ShowGotoLoginFragmentArgs navArgs = ShowGotoLoginFragmentArgs.fromBundle(requireArguments());

        String countryCode = navArgs.getCountryCallingCode();
        String phone = navArgs.getMaskTelephone();
        UCLogUtil.i(TAG, "countryCode=" + countryCode);

        // The string resource takes the country code as its first argument and the masked phone as
        // its second.
        String message = getString(R.string.ac_ui_quick_goto_signin, countryCode, phone);

        Dialog alertDialog = new AlertDialog.Builder(requireActivity())
                .setTitle(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    //退出当前流程
                    findNavController().popBackStack(R.id.fragment_onekey_register_main, true);
                    // Closes the dialog after the register flow has been popped from the back
                    // stack.
                    dismiss();
                })
                .setPositiveButton(R.string.ac_ui_goto_signin_soon, (dialog, which) -> {
                    // Pops back to an existing login screen if one is on the back stack; only if
                    // the pop fails is a new login screen pushed.
                    if (!findNavController().popBackStack(R.id.fragment_login, false)) {
                        findNavController().navigate(R.id.fragment_login);
                    }
                    dialog.dismiss();
                }).create();
        return alertDialog;
    }
}
