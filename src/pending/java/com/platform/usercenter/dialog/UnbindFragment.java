/*
 * Asks the user to confirm unbinding an email or a mobile number, depending on the type string in
 * the navigation arguments. On confirm it posts an UnBindBean carrying that type and a tracking
 * tag to mUnBind of the SettingGuildViewModel shared at activity scope, so observers in the
 * hosting activity receive it. Cancel only dismisses.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.userinfo.R;
import com.platform.usercenter.data.UnBindBean;
import com.platform.usercenter.ui.BaseUserInfoInjectDialogFragment;
import com.platform.usercenter.viewmodel.SettingGuildViewModel;

/**
 * 功能描述:解绑dialog
 */
public class UnbindFragment extends BaseUserInfoInjectDialogFragment {

    /**
     * Package-private so UnbindFragment_MembersInjector can assign it; it must be set before
     * onCreateDialog runs, since the view model lookup uses it.
     */
    ViewModelProvider.Factory mFactory;
    private SettingGuildViewModel mViewModel;
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundleIn) {
        mViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SettingGuildViewModel.class);
        int messageId = R.string.ac_userinfo_string_unbind_mobile_tips;
        final String type = UnbindFragmentArgs.fromBundle(requireArguments()).getType();
        final String autoTag;
        // Only the exact string "EMAIL" selects the email text and tag. Any other value, including
        // null, falls through to the mobile case; for example, "MOBILE" gives mobilePassiveUnbind
        // with the mobile tips text.
        if (TextUtils.equals(type, "EMAIL")) {
            messageId = R.string.ac_userinfo_string_unbind_email_tips;
            autoTag = "emailPassiveUnbind";
        } else {
            autoTag = "mobilePassiveUnbind";
        }
        return new AlertDialog.a_2(requireContext())
                .setTitle(R.string.ac_userinfo_string_safe_tips)
                .setMessage(messageId)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dismiss();
                    AutoTrackHelper.trackDialog(dialog, which);
                })
                .setPositiveButton(R.string.ac_userinfo_string_to_bind, (dialog, which) -> {
                    final UnBindBean bean = new UnBindBean(type, autoTag);
                    mViewModel.mUnBind.setValue(bean);
                    dismiss();
                    AutoTrackHelper.trackDialog(dialog, which);
                })
                .create();
    }
}
