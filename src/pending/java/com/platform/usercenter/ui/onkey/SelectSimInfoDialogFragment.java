/*
 * Presents a full-screen list of up to two SIM cards for one-key login or registration, and routes
 * the user's choice through navigation and activity-scoped view models. The injected
 * mSubscriptionInfo list supplies each SIM's carrier and number, and the shared OneKeyViewModel's
 * mSupportedList decides how many entries are shown. Tapping a card stores that SIM's number and
 * country code in SessionViewModel, pops or navigates to the main page of the current flow, and
 * posts the next destination to mDispatch. mTypeBusiness ("LOGIN" or "REGISTER") decides the
 * title, whether back is shown and where each action leads.
 */
package com.platform.usercenter.ui.onkey;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.LoginFullTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.data.SimCardInfoBean;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.NoDoubleClickListener;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.BaseInjectDialogFragment;
import com.platform.usercenter.viewmodel.OneKeyViewModel;
import com.platform.usercenter.viewmodel.SessionViewModel;

import java.util.List;

@VisitPage
public class SelectSimInfoDialogFragment extends BaseInjectDialogFragment {
    /**
     * Fallback country code, used only when reading the selected entry's code throws.
     */
    private static final String CHINA_COUNTRY_CALLING_CODE = "+86";
    private static final String TAG = SelectSimInfoDialogFragment.class.getSimpleName();
    /**
     * Set by the members injector before onCreate, which needs it to build both view models.
     */
    ViewModelProvider.Factory mFactory;
    boolean mIsExp;
    private OneKeyViewModel mOneKeyViewModel;
    private SessionViewModel mSessionViewModel;
    /**
     * Injected list of subscriptions, read by position in step with
     * mOneKeyViewModel.mSupportedList, so it needs at least as many entries as that list.
     */
    List<SubscriptionInfo> mSubscriptionInfo;
    /**
     * Flow type from the navigation arguments, compared case-insensitively against "LOGIN" and
     * "REGISTER"; any other value makes back, close and selection do no navigation at all.
     */
    private String mTypeBusiness;

    /**
     * Back handling: for login, returns to the multi-login main page and asks it to go to login
     * choice. For register, pops everything up to and including the register main page.
     */
    private void backAction() {
        if ("LOGIN".equalsIgnoreCase(this.mTypeBusiness)) {
            // popBackStack returns false when the destination is not on the back stack, in which
            // case the code navigates to it fresh.
            if (!findNavController().popBackStack(R.id.fragment_mul_login_main, false)) {
                findNavController().navigate(R.id.fragment_mul_login_main);
            }
            this.mOneKeyViewModel.mDispatch.setValue(R.id.action_fragment_choose_login);
        } else if ("REGISTER".equalsIgnoreCase(this.mTypeBusiness) && !findNavController().popBackStack(R.id.fragment_onekey_register_main, true)) {
            findNavController().navigate(R.id.fragment_onekey_register_main);
        }
    }

    /**
     * Close handling: for login, signals the activity-scoped mClose. For register, falls back to
     * the new-user registration page.
     */
    private void closeAction() {
        if ("LOGIN".equalsIgnoreCase(this.mTypeBusiness)) {
            this.mOneKeyViewModel.mClose.setValue(Boolean.TRUE);
        } else if ("REGISTER".equalsIgnoreCase(this.mTypeBusiness) && !findNavController().popBackStack(R.id.register_new_user, false)) {
            findNavController().navigate(R.id.register_new_user);
        }
    }

    /**
     * Records the selected list index and copies that SIM's country calling code into the session.
     * For example, i = 1 with a one-entry mSupportedList throws in get(1), and the code logs the
     * message and uses "+86".
     */
    private void handleSelectResult(int i) {
        OneKeyViewModel oneKeyViewModel = this.mOneKeyViewModel;
        oneKeyViewModel.selectSimIndex = i;
        // When mSupportedList is null, mCountryCode keeps its earlier value and is only logged.
        if (oneKeyViewModel.mSupportedList != null) {
            try {
                this.mSessionViewModel.mCountryCode = this.mOneKeyViewModel.mSupportedList.get(i).mCountryCallingCode;
            } catch (Exception e) {
                UCLogUtil.e(TAG, e.getLocalizedMessage());
                this.mSessionViewModel.mCountryCode = CHINA_COUNTRY_CALLING_CODE;
            }
        }
        UCLogUtil.i(TAG, "mCountryCallingCode=" + this.mSessionViewModel.mCountryCode);
        // Both flows first bring their main page to the top, then post an action or destination id
        // for that page to act on.
        if ("LOGIN".equalsIgnoreCase(this.mTypeBusiness)) {
            if (!findNavController().popBackStack(R.id.fragment_mul_login_main, false)) {
                findNavController().navigate(R.id.fragment_mul_login_main);
            }
            this.mOneKeyViewModel.mDispatch.setValue(R.id.action_fragment_mul_login_main_to_fragment_onekey_login);
        } else if ("REGISTER".equalsIgnoreCase(this.mTypeBusiness)) {
            if (!findNavController().popBackStack(R.id.fragment_onekey_register_main, false)) {
                findNavController().navigate(R.id.fragment_onekey_register_main);
            }
            this.mOneKeyViewModel.mDispatch.setValue(R.id.fragment_mul_onekey_register_tip);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, used together with a full-screen theme.
        setStyle(1, R.style.DialogFullScreen);
        this.mTypeBusiness = SelectSimInfoDialogFragmentArgs.fromBundle(requireArguments()).getTypeBusiness();
        // Both view models are scoped to the activity, so state written here is seen by the other
        // fragments of the login and register flows.
        this.mOneKeyViewModel = ViewModelProviders.of(requireActivity(), this.mFactory).get(OneKeyViewModel.class);
        this.mSessionViewModel = ViewModelProviders.of(requireActivity(), this.mFactory).get(SessionViewModel.class);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_phone_sim_list, viewGroup, false);
    }

    @Override // com.platform.usercenter.ui.BaseInjectDialogFragment, androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The select-phone trace is uploaded only in the registration flow, on every resume.
        if ("REGISTER".equalsIgnoreCase(this.mTypeBusiness)) {
            AutoTrace.Companion.get().upload(LoginFullTrace.selfRegisterSelectPhone());
        }
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        // getDialog can be null, for example when the fragment is shown as an embedded view and
        // not as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Dismissing the dialog by any means runs the same close handling as the close icon.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override // android.content.DialogInterface.OnDismissListener
                public final void onDismiss(DialogInterface dialogInterface) {
                    SelectSimInfoDialogFragment.this.onDialogDismiss(dialogInterface);
                }
            });
        }
    }

    @Override // androidx.fragment.app.Fragment
    @RequiresApi(api = 22)
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivClose);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_back);
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.v_constraint_containt0);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.v_constraint_containt1);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_phone_msg);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_phone_title0);
        TextView textView4 = (TextView) view.findViewById(R.id.tv_phone_title1);
        TextView textView5 = (TextView) view.findViewById(R.id.tv_phone0);
        TextView textView6 = (TextView) view.findViewById(R.id.tv_phone1);
        // Registration hides the back icon (8 is View.GONE), while login shows it (0 is
        // View.VISIBLE).
        if ("REGISTER".equalsIgnoreCase(this.mTypeBusiness)) {
            imageView2.setVisibility(8);
            textView.setText(R.string.ac_ui_tel_one_click_registration);
        } else {
            imageView2.setVisibility(0);
            textView.setText(R.string.ac_ui_onekey_login_location_telphone);
        }
        // i walks mSubscriptionInfo in step with mSupportedList. Each entry fills the row for its
        // physical slot (0 or 1), and any other slot index is skipped.
        int i = 0;
        // This loop requires mSupportedList to be non-null.
        for (SimCardInfoBean simCardInfoBean : this.mOneKeyViewModel.mSupportedList) {
            SubscriptionInfo subscriptionInfo = this.mSubscriptionInfo.get(i);
            int simSlotIndex = subscriptionInfo.getSimSlotIndex();
            if (simSlotIndex == 0) {
                textView3.setText(subscriptionInfo.getCarrierName());
                textView5.setText(subscriptionInfo.getNumber());
            } else if (simSlotIndex == 1) {
                textView4.setText(subscriptionInfo.getCarrierName());
                textView6.setText(subscriptionInfo.getNumber());
            }
            i++;
        }
        Views.setViewClickListener(new NoDoubleClickListener() {
            @Override // com.platform.usercenter.tools.ui.NoDoubleClickListener
            public void onNoDoubleClick(View view2) {
                // The first container maps to list index 0 and any other view to 1. This is a
                // position in mSubscriptionInfo, not a slot index.
                int i2 = view2.getId() != R.id.v_constraint_containt0 ? 1 : 0;
                // The phone number is stored before handleSelectResult so that the next page can
                // read it from the session.
                SelectSimInfoDialogFragment.this.mSessionViewModel.mUserName = SelectSimInfoDialogFragment.this.mSubscriptionInfo.get(i2).getNumber();
                SelectSimInfoDialogFragment.this.handleSelectResult(i2);
            }
        }, constraintLayout, constraintLayout2);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                SelectSimInfoDialogFragment.this.onCloseClick(view2);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                SelectSimInfoDialogFragment.this.onBackClick(view2);
            }
        });
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        closeAction();
    }

    @Instrumented
    private void onCloseClick(View view) {
        closeAction();
        AutoTrackHelper.trackViewOnClick(view);
    }

    @Instrumented
    private void onBackClick(View view) {
        backAction();
        AutoTrackHelper.trackViewOnClick(view);
    }
}
