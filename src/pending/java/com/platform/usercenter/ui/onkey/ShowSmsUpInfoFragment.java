/*
 * Shows a modal alert telling the user that today's SMS limit has been reached, with a verify
 * button and a cancel button. showSmsUpInfo packs a title and a URL into the arguments and shows
 * the dialog. Verify posts those same arguments back to the parent fragment manager under
 * VERIFY_CONFIRM_LISTENER_KEY, while cancel posts an empty bundle under CANCEL_LISTENER_KEY.
 * Outside taps do not dismiss the dialog, and releasing the back key finishes the whole activity.
 * The lifecycle overrides forward events to page and click tracking.
 */
package com.platform.usercenter.ui.onkey;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.nearx.track.autoevent.autotrack.aop.FragmentTrackHelper;
import com.platform.usercenter.account.R;
import com.platform.usercenter.account.VerifyToplimitDialogTrace;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.trace.rumtime.AutoTrace;

@VisitPage(pid = "ShowSmsUpInfoFragment")
public class ShowSmsUpInfoFragment extends DialogFragment {
    /**
     * Fragment result key posted when the user cancels.
     */
    public static final String CANCEL_LISTENER_KEY = "CANCEL_LISTENER_KEY";
    public static final String TAG = ShowSmsUpInfoFragment.class.getSimpleName();
    /**
     * Argument key for the title. The dialog's own title always comes from a string resource, so
     * this value only travels back in the verify result.
     */
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String URL_KEY = "URL_KEY";
    /**
     * Fragment result key posted on verify, carrying this fragment's arguments.
     */
    public static final String VERIFY_CONFIRM_LISTENER_KEY = "VERIFY_CONFIRM_LISTENER_KEY";

    /**
     * The parent must register result listeners on the same fragment manager under the two
     * listener keys to receive the outcome.
     */
    public static void showSmsUpInfo(FragmentManager fragmentManager, String url, String title) {
        ShowSmsUpInfoFragment showSmsUpInfoFragment = new ShowSmsUpInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, url);
        showSmsUpInfoFragment.setArguments(bundle);
        showSmsUpInfoFragment.show(fragmentManager, TAG);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        String string = getString(R.string.ac_ui_safe_sms_over_limit_today);
        // The builder marks the dialog non-cancelable, so a back press does not dismiss it on its
        // own.
        AlertDialog create = new AlertDialog.a_2(requireActivity()).setTitle(string).setCancelable(false).setPositiveButton(R.string.ac_safe_verification_validate, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                ShowSmsUpInfoFragment.this.onVerifyClick(dialogInterface, i);
            }
        }).setNegativeButton(R.string.ac_ui_cancel, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                ShowSmsUpInfoFragment.this.onCancelClick(dialogInterface, i);
            }
        }).create();
        create.setCanceledOnTouchOutside(false);
        // Installs custom key handling, because the non-cancelable dialog would otherwise ignore
        // the back key.
        create.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return ShowSmsUpInfoFragment.this.onDialogKey(dialogInterface, i, keyEvent);
            }
        });
        // The page trace is uploaded every time the dialog is built, including when it is
        // recreated after a configuration change.
        AutoTrace.Companion.get().upload(VerifyToplimitDialogTrace.page());
        return create;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        UCLogUtil.i(TAG, "onCreateView");
        // Changes the host activity's window, not the dialog's: it sets the dim to 0.4 and adds
        // flag 2, which is WindowManager.LayoutParams.FLAG_DIM_BEHIND.
        WindowManager.LayoutParams attributes = requireActivity().getWindow().getAttributes();
        attributes.dimAmount = 0.4f;
        requireActivity().getWindow().addFlags(2);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Instrumented
    private void onVerifyClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AutoTrace.Companion.get().upload(VerifyToplimitDialogTrace.verifyBtn());
        // Passes the original arguments through unchanged, so the listener receives the same
        // TITLE_KEY and URL_KEY values given to showSmsUpInfo.
        getParentFragmentManager().setFragmentResult(VERIFY_CONFIRM_LISTENER_KEY, getArguments());
        AutoTrackHelper.trackDialog(dialogInterface, i);
    }

    @Instrumented
    private void onCancelClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AutoTrace.Companion.get().upload(VerifyToplimitDialogTrace.cancelBtn());
        // Bundle.EMPTY is shared and immutable, so listeners can read nothing from it and must not
        // write to it.
        getParentFragmentManager().setFragmentResult(CANCEL_LISTENER_KEY, Bundle.EMPTY);
        AutoTrackHelper.trackDialog(dialogInterface, i);
    }

    // Closes the whole activity when the back key is released.
    private boolean onDialogKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP and key code 4 is KEYCODE_BACK. The back key-down and all
        // other keys return false and get the dialog's default handling.
        if (keyEvent.getAction() != 1 || i != 4) {
            return false;
        }
        // Returning true after finish consumes the key-up, so the dialog takes no further action
        // on it.
        requireActivity().finish();
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    @Instrumented
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the dialog resumes, so a keyboard left open by the
        // page below does not cover the alert.
        KeyboardUtils.hideSoftInput(requireActivity());
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override // androidx.fragment.app.Fragment
    @Instrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override // androidx.fragment.app.Fragment
    @Instrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override // androidx.fragment.app.Fragment
    @Instrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @Instrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
