/*
 * Shows a privacy checkbox and agreement text, and reports user actions to the parent
 * FragmentManager as fragment results. onViewCreated sets the checkbox's first state from a stored
 * "privacy" preference, which is used once, or else from the country "showPrivacy" value. It then
 * shows either a single tappable term line, when mIsExp and mHasWesternEurope are both true, or
 * text with two tappable spans built by setAgreementText. Checkbox taps post
 * "privacyCheckBoxStatus", and span taps open a term page and post PROTOCOL_CLICK or
 * PRIVACY_CLICK. onDestroyView strips the spans and drops the view references.
 */
package com.platform.usercenter.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.e_2;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.account.R;
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider;
import com.platform.usercenter.support.ui.ModeMenuContainerActivity;
import com.platform.usercenter.tools.algorithm.XORUtils;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.storage.SPreferenceCommonHelper;
import com.platform.usercenter.tools.ui.NoDoubleClickListener;
import com.platform.usercenter.ui.BaseInjectFragment;
import com.platform.usercenter.utils.AccountConfigManagerUtil;
import com.platform.usercenter.widget.LinkTouchMovementMethod;
import com.platform.usercenter.widget.TouchableSpan;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class AccountPrivacyHelpFragment extends BaseInjectFragment {
    private static final String TAG = "AccountPrivacyHelpFragment";

    /**
     * Key handed to XORUtils.encrypt together with DEFAULT_PRIVACY_POLICY_TERM_URL when
     * showPrivacyTermPage builds the page address.
     */
    private static final int XOR_KEY = 8;
    private static final String DEFAULT_PRIVACY_POLICY_TERM_URL = "";
    private TextView mTvTerm;
    /**
     * Fragment result keys posted to the parent FragmentManager with Bundle.EMPTY when the privacy
     * or user-term span is tapped. The bundle carries no data, so only the event is reported.
     */
    public static final String PRIVACY_CLICK = "PRIVACY_CLICK";
    public static final String PROTOCOL_CLICK = "PROTOCOL_CLICK";

    /**
     * Written directly by AccountPrivacyHelpFragment_MembersInjector, hence package-private.
     * onViewCreated reads them, so they must be set before the view is created; left unset, both
     * are false and the setAgreementText path is taken.
     */
    boolean mIsExp;
    boolean mHasWesternEurope;
    boolean mIsOpen;
    
    // 协议和用户条款勾选框
    public NearCheckBox mPrivacyCheckBox;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_login_privacy_help, container, false);
    }

    private LinearLayout mLlHelp;

    @Override
    public void onDestroyView() {
        // Removes every ClickableSpan from the displayed text before the view references are
        // dropped. The spans built in setAgreementText are anonymous inner classes, and each one
        // holds this fragment.
        if (mTvTerm.getText() instanceof SpannableString) {
            SpannableString text = (SpannableString) mTvTerm.getText();
            final ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
            for (ClickableSpan span : spans) {
                text.removeSpan(span);
            }
            mTvTerm.setText(text);
        }
        super.onDestroyView();
        mTvTerm = null;
        if (mPrivacyCheckBox != null) {
            mPrivacyCheckBox = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String protoStr = getString(R.string.ac_ui_activity_registration_title);
        String priStr = getString(R.string.ac_ui_privacy_tip);
        String term4f = getString(R.string.ac_ui_read_privacy, protoStr, priStr);
        mTvTerm = view.findViewById(R.id.tv_account_privacy_statement);
        mPrivacyCheckBox = view.findViewById(R.id.cb_account_privacy);
        // Each tap posts the checkbox state to the parent FragmentManager under
        // "privacyCheckBoxStatus", stored in the bundle under the key "isChecked".
        mPrivacyCheckBox.setOnClickListener((view1) -> {
            //点击勾选框时把勾选状态传给父级 FragmentManager
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChecked", mPrivacyCheckBox.isChecked());
            getParentFragmentManager().setFragmentResult("privacyCheckBoxStatus", bundle);
            AutoTrackHelper.trackViewOnClick(view1);
        });
        // The default passed to getCountryValue follows mIsExp: "true" when it is set, "false"
        // otherwise. Below, the fetched value is only compared with "false".
        String showPrivacy = AccountConfigManagerUtil.getCountryValue("showPrivacy", mIsExp ? "true" : "false");
        UCLogUtil.i(TAG, "showPrivacy:" + showPrivacy);
        
        
        // 获取原有状态值
        String oldStatus = SPreferenceCommonHelper.getString(BaseApp.mContext, "privacy");
        // A stored value overrides the config once. For example, stored "true" checks the box and
        // stored "false" unchecks it, and either way the preference is then cleared, so the next
        // view creation falls back to showPrivacy. With nothing stored, any showPrivacy other than
        // exactly "false" checks the box.
        if (oldStatus.isEmpty()) {
            mPrivacyCheckBox.setChecked(!showPrivacy.equals("false"));
        } else {
            mPrivacyCheckBox.setChecked(oldStatus.equals("true"));
            // 使用后重置
            SPreferenceCommonHelper.setString(BaseApp.mContext, "privacy", "");
        }
        
        // Only when both flags are true is the text a single term line whose tap opens the privacy
        // term page. Right after the page starts, the activity transition is overridden.
        if (mIsExp && mHasWesternEurope) {
            mTvTerm.setText(R.string.ac_ui_uc_privacy_term1);
            mTvTerm.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    ModeMenuContainerActivity.startPrivacyTermPage(requireActivity());
                    requireActivity().overridePendingTransition(R.anim.nx_push_up_enter_activitydialog, R.anim.nx_zoom_fade_exit);
                }
            });
        } else {
            setAgreementText(getActivity(), mTvTerm, term4f, protoStr, priStr);
        }

        // mLlHelp has to be assigned before resetHelp, which uses it together with mTvTerm's line
        // count.
        mLlHelp = view.findViewById(R.id.ll_help);
        resetHelp();
        showComponent();

    }

    private void showComponent() {

    }

    /**
     * When the term text spans more than one line, replaces ll_help's layout params with
     * wrap-content params aligned to the start edge. With one line or fewer, the params from the
     * layout file stay.
     */
    private void resetHelp() {
        if (mTvTerm.getLineCount() > 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START;
            mLlHelp.setLayoutParams(layoutParams);
        }
    }

    /**
     * Links the first occurrence of agreements[0] to the user term page and of agreements[1] to
     * the privacy page, so at least two agreements are required. For example, with sourceStr
     * "Agree to Terms and Privacy" and agreements "Terms" and "Privacy", the spans cover 9 to 14
     * and 19 to 26. An agreement not found gives indexOf -1, and setSpan rejects the negative
     * start with an exception.
     */
    private void setAgreementText(Context context, TextView textView, String sourceStr, String... agreements) {
        SpannableString spannedStr = new SpannableString(sourceStr);

        int userTerm = sourceStr.indexOf(agreements[0]);
        int userTermEnd = userTerm + agreements[0].length();

        int privacy = sourceStr.indexOf(agreements[1]);
        int privacyEnd = privacy + agreements[1].length();

        // Normal and pressed link colors shared by both spans. These come from requireActivity(),
        // while the context argument is only used for the highlight color.
        int cssStr = ContextCompat.getColor(requireActivity(), R.color.account_color_privacy_help);
        int cssPress = ContextCompat.getColor(requireActivity(), R.color.color_preference_jump_status_color);
        TouchableSpan userTermSpan = new TouchableSpan(cssStr, cssPress) {
            @Override
            public void onClick(@NotNull View widget) {
                showUserTermPage();
                getParentFragmentManager().setFragmentResult(PROTOCOL_CLICK, Bundle.EMPTY);
                AutoTrackHelper.trackViewOnClick(widget);
            }
        };
        TouchableSpan privacySpan = new TouchableSpan(cssStr, cssPress) {
            @Override
            public void onClick(@NotNull View widget) {
                showPrivacyTermPage();
                getParentFragmentManager().setFragmentResult(PRIVACY_CLICK, Bundle.EMPTY);
                AutoTrackHelper.trackViewOnClick(widget);
            }
        };

        spannedStr.setSpan(userTermSpan, userTerm, userTermEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedStr.setSpan(privacySpan, privacy, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight color means tapping a span leaves no colored selection behind.
        textView.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
        textView.setText(spannedStr);
        textView.setMovementMethod(new LinkTouchMovementMethod());
    }

    private void showUserTermPage() {
        ModeMenuContainerActivity.startUserTermPage(requireActivity());
    }

    /**
     * mIsExp chooses the route. Otherwise the result of navigation() for
     * "/account_core/account_base_main" is cast to IAccountCoreProvider and asked to open a web
     * page. A null provider opens nothing, and any exception from the lookup, the cast or the
     * start is caught and dropped.
     */
    private void showPrivacyTermPage() {
        if (mIsExp) {
            ModeMenuContainerActivity.startPrivacyTermPage(requireActivity());
        } else {
            try {
                IAccountCoreProvider provider = (IAccountCoreProvider) e_2.c().a("/account_core/account_base_main").navigation();
                if (null != provider) {
                    // String.format runs with Locale.US on the XORUtils.encrypt result, with the
                    // device language tag as the only argument.
                    provider.startWebExtActivity(requireContext(), String.format(Locale.US, XORUtils.encrypt(DEFAULT_PRIVACY_POLICY_TERM_URL, XOR_KEY), UCDeviceInfoUtil.getLanguageTag()));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns nothing and only sets visibility: the view is shown when checkBox is true and either
     * hot or showSecuritySms is false. For example, (true, true, true) gives GONE, (true, false,
     * any) gives VISIBLE, and checkBox false always gives GONE.
     */
    public static void showHelpComponent(View view, boolean checkBox, boolean hot, boolean showSecuritySms) {
        if (checkBox) {
            if (hot) {
                if (showSecuritySms) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
