/*
 * Shows a dialog telling the user that the phone number is not registered and offering to start
 * registration. The title combines the country calling code and the masked number taken from the
 * navigation arguments. Cancel dismisses the fragment and sets OneKeyViewModel.mClose to true for
 * its observers. Confirm copies the process token, country code and number into the
 * activity-scoped SessionViewModel, then navigates to the global set-password action. onCreateView
 * dims the activity window behind the dialog.
 */
package com.platform.usercenter.ui.onkey.register;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.LoginRegisterOldTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.BaseInjectDialogFragment;
import com.platform.usercenter.viewmodel.OneKeyViewModel;
import com.platform.usercenter.viewmodel.SessionViewModel;

@VisitPage
public class ShowGotoRegisterFragment extends BaseInjectDialogFragment {

    private static final String TAG = ShowGotoRegisterFragment.class.getSimpleName();
    boolean mIsExp;
    ViewModelProvider.Factory mFactory;

    private SessionViewModel mSessionViewModel;
    /**
     * Both view models come from the activity scope, so values written here are shared with the
     * other screens of the same activity.
     */
    private OneKeyViewModel mOneKeyViewModel;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SessionViewModel.class);
        mOneKeyViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(OneKeyViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ShowGotoRegisterFragmentArgs args = ShowGotoRegisterFragmentArgs.fromBundle(requireArguments());
        String mCountryCode = args.getCountryCallingCode();
        String mTelephone = args.getMaskTelephone();
        // The string resource takes two format arguments, filled in order by the country code and
        // then the masked telephone.
        String msg = getString(R.string.ac_ui_telphone_not_regs_and_goto_regs, mCountryCode, mTelephone);
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(msg)
                .setNegativeButton(R.string.cancel, (d, which) -> {
                    // dismiss() is the fragment's own, which removes the dialog fragment. Setting
                    // mClose to true then signals observers of the shared OneKeyViewModel.
                    dismiss();
                    mOneKeyViewModel.mClose.setValue(true);
                    AutoTrackHelper.trackDialog(d, which);
                })
                .setPositiveButton(R.string.ac_ui_onekey_goto_regs, (d, which) -> {
                    d.dismiss();
                    AutoTrace.Companion.get().upload(LoginRegisterOldTrace.goToRegister());

                    // args is captured from onCreateDialog, so the token comes from the arguments
                    // the fragment was created with.
                    mSessionViewModel.mProcessToken = args.getProcessToken();
                    mSessionViewModel.mCountryCode = mCountryCode;
                    // mUserName receives the number exactly as passed in the arguments, the same
                    // masked form that is shown in the title.
                    mSessionViewModel.mUserName = mTelephone;
                    UCLogUtil.i(TAG + " goto onekey register to set user info");
                    findNavController().navigate(R.id.action_global_set_pass);
                    AutoTrackHelper.trackDialog(d, which);
                })
                .create();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UCLogUtil.i(TAG, "onCreateView");
        // dimAmount is changed in place on the window attributes before addFlags runs. addFlags
        // then applies the attributes, so the 0.4 dim takes effect together with FLAG_DIM_BEHIND.
        requireActivity().getWindow().getAttributes().dimAmount = 0.4f;
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
