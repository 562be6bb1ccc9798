/*
 * Shows a non-cancellable alert whose title and message string resources are chosen by the caller,
 * with a cancel button and a confirm button that opens the system settings through
 * SettingsJumpCompat. newInstance stores both resource ids in the arguments bundle and
 * onCreateDialog reads them back, so the pair must be supplied through newInstance. Each button
 * handler dismisses first and then reports the click to AutoTrackHelper. Each lifecycle override
 * calls super and then forwards the event to FragmentTrackHelper.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.nearx.track.autoevent.autotrack.aop.FragmentTrackHelper;
import com.platform.usercenter.ac.newcommon.permissions.SettingsJumpCompat;
import com.platform.usercenter.account.userinfo.R;

/**
 * 跳转设置弹窗
 */
public class SettingsJumpFragment extends DialogFragment {

    public static final String TAG = SettingsJumpFragment.class.getSimpleName();
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    /**
     * The ids go through the arguments bundle rather than fields because the framework restores
     * arguments when it recreates the fragment.
     */
    public static SettingsJumpFragment newInstance(@StringRes int titleRes, @StringRes int messageRes) {
        SettingsJumpFragment fragment = new SettingsJumpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TITLE, titleRes);
        bundle.putInt(MESSAGE, messageRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if no bundle was set, and a missing key
        // reads as 0.
        int titleRes = requireArguments().getInt(TITLE);
        int messageRes = requireArguments().getInt(MESSAGE);

        // Unlike the title, which the builder takes as a resource id, the message is resolved to a
        // string here; a 0 id would make getString throw Resources.NotFoundException.
        final String mMessage = getString(messageRes);

        AlertDialog.a_2 builder = new AlertDialog.a_2(requireContext());
        builder.setTitle(titleRes)
                .setMessage(mMessage)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    AutoTrackHelper.trackDialog(dialog, which);
                })
                .setPositiveButton(R.string.ac_color_runtime_warning_dialog_ok, (dialog, which) -> {
                    dialog.dismiss();
                    // requireActivity throws if the fragment is no longer attached when the button
                    // is clicked.
                    SettingsJumpCompat.jumpToSettings(requireActivity(), -1);
                    AutoTrackHelper.trackDialog(dialog, which);
                });
        //按返回键加锁，不取消弹框
        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    @Instrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @Instrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @Instrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @Instrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @Instrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
