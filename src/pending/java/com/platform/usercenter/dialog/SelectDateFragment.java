/*
 * Shows a birthday picker dialog. onCreateDialog fetches the activity-scoped
 * SettingUserInfoViewModel and shows the dialog. It then reads the current birthday from the
 * navigation arguments, builds a DateChangeView from it, and adds that view to a container in the
 * dialog's layout. Pressing save passes the picker's current date to updateBirthday.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.internal.widget.dialog.ColorGradientLinearLayout;
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.userinfo.R;
import com.platform.usercenter.ui.BaseUserInfoInjectDialogFragment;
import com.platform.usercenter.viewmodel.SettingUserInfoViewModel;
import com.platform.usercenter.widget.DateChangeView;

/**
 * 类描述:选择年月日
 **/
public class SelectDateFragment extends BaseUserInfoInjectDialogFragment {

    public static final String TAG = SelectDateFragment.class.getSimpleName();

    private NearAlertDialogBuilder mBottomAlertDialogBuilder;
    private AlertDialog mBottomAlertDialog;
    /**
     * Package-private so the injector can set it; read in onCreateDialog.
     */
    ViewModelProvider.Factory mFactory;
    private SettingUserInfoViewModel mSettingUserInfoViewModel;

    /**
     * Assigned after show(), but the save callback only runs on a click after onCreateDialog has
     * returned, so it is set by then.
     */
    private DateChangeView mDateChangeView;

    private DateChangeView dateChangeView(String initDate) {
        DateChangeView dateChangeView = new DateChangeView(requireActivity());
        View gradientLinearLayout = dateChangeView.findViewById(R.id.pickers);
        // instanceof is false for a null or other view, so the call is skipped when the pickers
        // child is missing or of another type. Otherwise it is passed two transparent colours with
        // stops at 0.0 and 1.0.
        if (gradientLinearLayout instanceof ColorGradientLinearLayout) {
            ((ColorGradientLinearLayout) gradientLinearLayout).b(new int[]{Color.TRANSPARENT, Color.TRANSPARENT},
                    new float[]{0.0f, 1.0f});
        }
        // The maximum is the current time in milliseconds, taken when the picker is built.
        dateChangeView.setMaxDate(System.currentTimeMillis());
        dateChangeView.setOldDate(initDate);
        return dateChangeView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Fetched here rather than in onCreate. It is scoped to the activity, so other screens of
        // that activity share it.
        mSettingUserInfoViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SettingUserInfoViewModel.class);
        mBottomAlertDialogBuilder = new NearAlertDialogBuilder(requireActivity(), R.style.Ac_AlertDialog_DatePicker);
        mBottomAlertDialogBuilder.setTitle(R.string.ac_userinfo_user_profile_modify_birthday_title);
        mBottomAlertDialogBuilder.setPositiveButton(R.string.ac_userinfo_save, (dialog, which) -> {
            mSettingUserInfoViewModel.updateBirthday(mDateChangeView.getCurDate());
            AutoTrackHelper.trackDialog(dialog, which);
        });
        mBottomAlertDialogBuilder.setNegativeButton(R.string.ac_userinfo_cancel, null);
        mBottomAlertDialog = mBottomAlertDialogBuilder.show();

        // requireArguments throws when the fragment has no arguments; SelectDateFragmentArgs reads
        // the birthday from them.
        String date = SelectDateFragmentArgs.fromBundle(requireArguments()).getBirthday();
        mDateChangeView = dateChangeView(date);
        // Looked up after show(), since the container belongs to the dialog's created content.
        ViewGroup dateChangeViewGroup = mBottomAlertDialog.findViewById(R.id.userinfo_select_birthday_layout);
        dateChangeViewGroup.addView(mDateChangeView);
        return mBottomAlertDialog;
    }
}
