/*
 * Hosts a NearRotatingSpinnerDialog inside a DialogFragment. newInstance stores the title resource
 * and cancelable flag in the arguments Bundle, which the fragment keeps across recreation, and
 * onCreateDialog reads them back. Each lifecycle override calls super first and then reports the
 * event to FragmentTrackHelper.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.heytap.nearx.uikit.widget.dialog.NearRotatingSpinnerDialog;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.FragmentTrackHelper;

public class RotatingFragment extends DialogFragment {

    public static final String TAG = RotatingFragment.class.getSimpleName();
    private static final String IS_CANCEL = "isCancel";
    private static final String TITLE = "title";


    /**
     * Create this fragment through newInstance or give it arguments, because onCreateDialog calls
     * requireArguments, which throws when none are set.
     */
    public static RotatingFragment newInstance(@StringRes int title, boolean isCancelable) {
        final Bundle bundle = new Bundle();
        final RotatingFragment rotatingFragment = new RotatingFragment();
        bundle.putInt(TITLE, title);
        bundle.putBoolean(IS_CANCEL, isCancelable);
        rotatingFragment.setArguments(bundle);
        return rotatingFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = requireArguments();
        // Defaults to false when the flag is missing.
        boolean isCancel = bundle.getBoolean(IS_CANCEL, false);
        // Whenever the dialog invokes this callback, dismiss() removes the fragment as well.
        NearRotatingSpinnerDialog rotatingSpinnerDialog = new NearRotatingSpinnerDialog(requireContext(), isCancel, dialog -> {
            dismiss();
        });
        // requireArguments has already succeeded above, so this branch is always taken. A missing
        // TITLE key yields 0 from getInt.
        if (getArguments() != null) {
            rotatingSpinnerDialog.setTitle(requireArguments().getInt(TITLE));
        }
        return rotatingSpinnerDialog;
    }

    @Override
    @Instrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracking override calls super before reporting, so the fragment's own state is
        // updated first.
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
