/*
 * Shows a dialog for editing the user's real name. onCreate fetches a SettingUserInfoViewModel
 * scoped to the activity, built with the injected mFactory. onCreateDialog shows the dialog, binds
 * both input views, and observes queryUserInfo. On data, initData fills the fields, picks a
 * one-field or two-field layout by country, and stores the profile as the first-name view's tag.
 * The save button runs setFullName, which needs that tag, checks for empty input, then sends the
 * update and dismisses the dialog when the request succeeds or fails.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;
import com.heytap.nearx.uikit.widget.edittext.NearInputView;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.ac.storage.table.UserProfileInfo;
import com.platform.usercenter.account.userinfo.R;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.ui.BaseUserInfoInjectDialogFragment;
import com.platform.usercenter.utils.Preconditions;
import com.platform.usercenter.viewmodel.SettingUserInfoViewModel;

/**
 * 类描述:修改姓名
 **/
public class ModifyFullNameFragment extends BaseUserInfoInjectDialogFragment {
    /**
     * Compared case-insensitively with the profile's country, so "cn" also selects the
     * single-field layout.
     */
    private static final String CHINA = "CN";

    private static final String TAG = "ModifyFullNameFragment";

    /**
     * Activity-scoped, so this dialog and other fragments of the same activity get the same
     * instance.
     */
    private SettingUserInfoViewModel mSettingUserInfoViewModel;
    private AlertDialog mAlertDialog;
    /**
     * Both input views are looked up only after builder.show() has created the dialog's content.
     */
    private NearInputView mFirstName;
    private NearInputView mLastName;

    /**
     * Package-private so the injector in this package can assign it; onCreate reads it.
     */
    ViewModelProvider.Factory mFactory;

    /**
     * Written in initData in the same call that sets the first-name tag, and setFullName returns
     * before reading it when that tag is null.
     */
    private boolean isChinese;

    /**
     * Returns early once the fragment is detached, because getString needs an attached context.
     * This runs from an observer, which may fire when the fragment is no longer added.
     */
    private void initData(@NonNull UserProfileInfo userProfile) {
        if (!isAdded()) {
            return;
        }
        String firstName = userProfile.getFirstName();
        String hit;
        // Assigns and tests in one step; a null country gives false because equalsIgnoreCase(null)
        // returns false. Example: country "CN" hides the last-name field and labels the first
        // field as the real name.
        if (isChinese = CHINA.equalsIgnoreCase(userProfile.getCountry())) {
            mLastName.setVisibility(View.GONE);
            hit = getString(R.string.ac_userinfo_activity_show_user_profile_usertab_real_name);
        } else {
            mLastName.setVisibility(View.VISIBLE);
            String lastName = userProfile.getLastName();
            // The last name allows up to 50 characters, while the first name is held to 18 in
            // onCreateDialog.
            mLastName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            hit = getString(R.string.ac_userinfo_user_modify_fullname_hint_first_name);
            mLastName.getEditText().setText(lastName);
            mLastName.getEditText().setDeleteDrawableVisible(true);
            mLastName.getEditText().h(true);
        }
        mFirstName.getEditText().setText(firstName);
        mFirstName.getEditText().setTopHint(hit);
        mFirstName.getEditText().requestFocus();
        mFirstName.getEditText().setDeleteDrawableVisible(true);
        mFirstName.getEditText().h(true);
        // The tag is both the "profile loaded" marker and the source of the account name for the
        // update.
        mFirstName.setTag(userProfile);
    }

    private void setFullName() {
        // The tag stays null until queryUserInfo delivers data, so pressing save earlier only
        // logs.
        final UserProfileInfo info = (UserProfileInfo) mFirstName.getTag();
        if (info == null) {
            UCLogUtil.i(TAG, "user profile not loaded");
            return;
        }
        // Trimming makes a spaces-only entry count as empty. checkNotNull guards against getText
        // returning null.
        final String firstName = Preconditions.checkNotNull(mFirstName.getEditText().getText()).toString().trim();
        // Read even when the field is hidden. In the CN case initData never fills it, and whatever
        // it holds is still passed on.
        final String lastName = Preconditions.checkNotNull(mLastName.getEditText().getText()).toString().trim();
        // Example: a non-CN profile with first "Ann" and last "" shows the toast and sends
        // nothing; a CN profile needs only a non-empty first name.
        if (!isChinese) {
            if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
                CustomToast.showToast(requireActivity(),
                        R.string.ac_userinfo_user_profile_modify_error_empty_formatargs_realname);
                return;
            }
        } else {
            if (TextUtils.isEmpty(firstName)) {
                CustomToast.showToast(requireActivity(),
                        R.string.ac_userinfo_user_profile_modify_error_empty_formatargs_realname);
                return;
            }
        }
        updateUserFullNameFromServer(info, firstName, lastName);
    }

    private void updateUserFullNameFromServer(UserProfileInfo info, String firstName, String lastName) {
        String accountName = info.getAccountName();
        // Observed with the activity as lifecycle owner, so the callback can run after this
        // fragment is detached; the isAdded checks keep requireContext from throwing. Loading
        // states match neither branch and are ignored.
        mSettingUserInfoViewModel.updateUserFullNameFromServer(info, accountName, firstName, lastName).observe(requireActivity(), responseState -> {
            if (Resource.isSuccessed(responseState.status)) {
                if (isAdded()) {
                    CustomToast.showToast(requireContext(), R.string.ac_userinfo_tips_user_modify_profile_success);
                }
                dismiss();
            } else if (Resource.isError(responseState.status)) {
                if (isAdded()) {
                    CustomToast.showToast(requireContext(), responseState.message);
                }
                UCLogUtil.i(TAG, "load mUserExtraInfo error" + responseState.code + responseState.message);
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingUserInfoViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SettingUserInfoViewModel.class);
    }

    @NonNull

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        NearAlertDialogBuilder builder = new NearAlertDialogBuilder(requireActivity(), R.style.Ac_AlertDialog_MultiEdit);
        builder.setTitle(R.string.ac_userinfo_activity_show_user_profile_usertab_real_name);
        builder.setMessage(getString(R.string.ac_userinfo_user_modify_fullname_tips));
        builder.setPositiveButton(R.string.ac_userinfo_save, (dialog, which) -> {
            setFullName();
            AutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setNegativeButton(R.string.ac_userinfo_cancel, null);
        mAlertDialog = builder.show();

        mFirstName = mAlertDialog.findViewById(R.id.input_first);
        mLastName = mAlertDialog.findViewById(R.id.input_last);

        mFirstName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        // Uses the fragment as owner. initData still checks isAdded because delivery can come
        // while the fragment is detached.
        mSettingUserInfoViewModel.queryUserInfo(false).observe(this, responseState -> {
            if (Resource.isSuccessed(responseState.status) && responseState.data != null) {
                initData(responseState.data);
            } else if (Resource.isError(responseState.status)) {
                UCLogUtil.i(TAG, "load mUserExtraInfo error" + responseState.code + responseState.message);
            }
        });
        return mAlertDialog;
    }
}
