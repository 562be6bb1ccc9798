/*
 * Shows a single-field dialog for editing the user's nickname. onCreate fetches the
 * activity-scoped SettingUserInfoViewModel using the injected mFactory. onCreateDialog picks the
 * message from isExp and the device language, then shows the dialog. It also observes
 * queryUserInfo to fill the field and store the profile as the input view's tag. The save button
 * runs setNickName, which needs that tag. The new name must be non-empty, not purely digits, and
 * different from the old one before updateNickName receives both names.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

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
import com.platform.usercenter.data.NickNameBean;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.ui.BaseUserInfoInjectDialogFragment;
import com.platform.usercenter.utils.Preconditions;
import com.platform.usercenter.viewmodel.SettingUserInfoViewModel;

import java.util.regex.Pattern;

/**
 * 类描述:修改昵称
 **/

public class ModifyNickNameFragment extends BaseUserInfoInjectDialogFragment {
    private static final String TAG = "ModifyNickNameFragment";
    /**
     * This tag and the next are compared case-insensitively with UCDeviceInfoUtil.getLanguageTag()
     * in getMessage.
     */
    private static final String LANGUAGE_TAG_ZH = "zh-CN";
    private static final String LANGUAGE_TAG_TW = "zh-TW";

    private SettingUserInfoViewModel mSettingUserInfoViewModel;
    private NearInputView mInputView;
    private AlertDialog mAlertDialog;

    ViewModelProvider.Factory mFactory;

    /**
     * Injected; getMessage uses it to choose between the short and the full hint.
     */
    boolean isExp;

    /**
     * Text is not trimmed here, so "  " passes. On success the soft keyboard is hidden before the
     * later checks run.
     */
    private boolean checkInput(String userName) {
        if (TextUtils.isEmpty(userName)) {
            CustomToast.showToast(getActivity(), R.string.ac_userinfo_user_profile_modify_error_empty_formatargs_account);
            mInputView.requestFocus();
            return false;
        }
        KeyboardUtils.hideSoftKeyboard(mInputView);
        return true;
    }

    /**
     * Rejects names made of 1 to 12 ASCII digits only. "12345" is refused, while "a123" and a
     * 13-digit string both pass this check.
     */
    private boolean checkUserNameAvail(String userName) {
        // 匹配纯数字
        Pattern pwd = Pattern.compile("^[0-9]{1,12}$");
        if (userName != null && pwd.matcher(userName).find()) {
            mInputView.requestFocus();
            CustomToast.showToast(requireActivity(), R.string.ac_userinfo_activity_register_username_pure_no_error);
            return false;
        }
        return true;
    }

    /**
     * isExp false gives the full hint for every language. With isExp true, zh-CN and zh-TW get the
     * short hint and all other tags get the short1 variant.
     */
    private String getMessage() {
        if (isExp) {
            String languageTag = UCDeviceInfoUtil.getLanguageTag();
            if (LANGUAGE_TAG_TW.equalsIgnoreCase(languageTag) || LANGUAGE_TAG_ZH.equalsIgnoreCase(languageTag)) {
                return getString(R.string.ac_userinfo_user_profile_modify_account_hint_short);
            } else {
                return getString(R.string.ac_userinfo_user_profile_modify_account_hint_short1);
            }
        }
        return getString(R.string.ac_userinfo_user_profile_modify_account_hint);
    }

    /**
     * Returns silently when the profile has not loaded yet, because the tag is only set in the
     * queryUserInfo observer.
     */
    private void setNickName() {
        Object tag = mInputView.getTag();
        if (tag == null) {
            return;
        }
        final UserProfileInfo info = (UserProfileInfo) tag;
        final String oldNickName = info.getUserName();
        final String curNickName = Preconditions.checkNotNull(mInputView.getEditText().getText()).toString();
        // Short-circuit order matters: empty input is reported before the digits check. An
        // unchanged name sends nothing and shows no toast, and TextUtils.equals also copes with a
        // null old name.
        if (checkInput(curNickName) && checkUserNameAvail(curNickName) && !TextUtils.equals(oldNickName, curNickName)) {
            mSettingUserInfoViewModel.updateNickName(new NickNameBean(info, oldNickName, curNickName));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingUserInfoViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SettingUserInfoViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        NearAlertDialogBuilder builder = new NearAlertDialogBuilder(requireActivity(), R.style.Ac_AlertDialog_SingleEdit);
        builder.setTitle(R.string.ac_userinfo_user_setting_nickname_unset2);
        builder.setMessage(getMessage());
        builder.setPositiveButton(R.string.ac_userinfo_save, (dialog, which) -> {
            setNickName();
            AutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setNegativeButton(R.string.ac_userinfo_cancel, null);
        mAlertDialog = builder.show();

        mInputView = mAlertDialog.findViewById(R.id.ac_nx_input);
        // Limits typed input to 18 characters.
        mInputView.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        mSettingUserInfoViewModel.queryUserInfo(false).observe(this, responseState -> {
            if (Resource.isSuccessed(responseState.status) && responseState.data != null) {
                String name = responseState.data.getUserName();
                mInputView.setTag(responseState.data);
                mInputView.getEditText().setText(name);
                mInputView.requestFocus();
                mInputView.getEditText().setDeleteDrawableVisible(true);
                mInputView.getEditText().h(true);

            } else if (Resource.isError(responseState.status)) {
                UCLogUtil.i(TAG, "load mUserExtraInfo error" + responseState.code + responseState.message);
            }
        });
        // getWindow may return null. The flags resize the window for the keyboard and ask for the
        // keyboard to be shown with the dialog.
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        return mAlertDialog;
    }
}
