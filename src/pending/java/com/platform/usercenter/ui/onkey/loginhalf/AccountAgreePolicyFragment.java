/*
 * Builds the agreement statement for a half-screen login: a text view whose user-terms, privacy
 * and optional carrier phrases are tappable links, plus a privacy checkbox. The factory methods
 * store the protocol type and the carrier name and URL in the arguments. onViewCreated reads them
 * and calls trafficProtocol for an empty type or PROTOCOL_HALF_LOGIN_TRAFFIC, and handleTextHint
 * for anything else. Each builder formats the text, finds each link phrase with lastIndexOf, lays
 * a TouchableSpan over it and sets LinkTouchMovementMethod. The checkbox default comes from the
 * country config, with mIsExp, written by the member injector, picking the fallback; the lifecycle
 * overrides report to FragmentTrackHelper.
 */
package com.platform.usercenter.ui.onkey.loginhalf;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.nearx.track.autoevent.autotrack.aop.FragmentTrackHelper;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.account.R;
import com.platform.usercenter.support.ui.ModeMenuContainerActivity;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.storage.SPreferenceCommonHelper;
import com.platform.usercenter.utils.AccountConfigManagerUtil;
import com.platform.usercenter.widget.LinkTouchMovementMethod;
import com.platform.usercenter.widget.TouchableSpan;

import org.jetbrains.annotations.NotNull;

/**
 * @description 半屏--协议页
 */
public class AccountAgreePolicyFragment extends Fragment {

    private static final String TAG = "AccountAgreePolicyFragment";

    /**
     * Argument key for the protocol type; the two values below are the types the fragment checks
     * for.
     */
    public static final String PROTOCOL_KEY = "PROTOCOL_KEY";
    public static final String PROTOCOL_HALF_LOGIN_TRAFFIC = "PROTOCOL_HALF_LOGIN_TRAFFIC";
    public static final String PROTOCOL_SET_P = "PROTOCOL_SET_P";

    /**
     * Stays PROTOCOL_SET_P only when the fragment has no arguments; otherwise onViewCreated
     * replaces it with the stored type, or an empty string when the key is missing.
     */
    private String mProtocolType = PROTOCOL_SET_P;

    /**
     * Sets only the type, so TRAFFIC_KEY and TRAFFIC_URL are absent; getString then yields null
     * for the name, which trafficProtocol treats as no carrier.
     */
    public static AccountAgreePolicyFragment newInstance(String protocolType) {
        AccountAgreePolicyFragment fragment = new AccountAgreePolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROTOCOL_KEY, protocolType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 运营商协议名称与链接参数
     */
    public static final String TRAFFIC_KEY = "traffic";
    public static final String TRAFFIC_URL = "trafficUrl";

    /**
     * Used for the carrier variant: traffic becomes the linked phrase, and trafficUrl is read back
     * from the arguments only when that link is tapped.
     */
    public static AccountAgreePolicyFragment newInstance(String protocolType, String traffic, String trafficUrl) {
        AccountAgreePolicyFragment fragment = new AccountAgreePolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROTOCOL_KEY, protocolType);
        bundle.putString(TRAFFIC_KEY, traffic);
        bundle.putString(TRAFFIC_URL, trafficUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 询问方式展示运营商流量费用下的文案提示
     *
     * @param trafficNameView 文案textView
     * @param trafficName     运营商名称
     */
    private void trafficProtocol(TextView trafficNameView, String trafficName) {
        // Both phrases are formatted into the template and then searched for again to place the
        // spans, so each must appear verbatim in the result; otherwise lastIndexOf gives -1 and
        // setSpan rejects the range.
        String registration = getString(R.string.ac_ui_activity_registration_title);
        String register = getString(R.string.ac_ui_privacy_tip);
        String confirm_info = String.format(getString(R.string.ac_ui_read_privacy), registration, register);
        // A null or empty name appends nothing, leaving only the two default links.
        if (!TextUtils.isEmpty(trafficName)) {
            //有运营商信息且不为空
            confirm_info = confirm_info + " & " + trafficName;
        }
        SpannableString ss = new SpannableString(confirm_info);
        // Normal and pressed link colours shared by every span built here; requireActivity throws
        // if the fragment is detached.
        int color = ContextCompat.getColor(requireActivity(), R.color.account_color_privacy_help);
        int pressColor = ContextCompat.getColor(requireActivity(), R.color.color_preference_jump_status_color);
        //用户协议
        TouchableSpan userSpan = new TouchableSpan(color, pressColor) {
            @Override
            @Instrumented
            public void onClick(@NotNull View widget) {
                // Opens the page through the application context held in BaseApp, not the
                // fragment's activity.
                ModeMenuContainerActivity.startUserTermPage(BaseApp.mContext);
                AutoTrackHelper.trackViewOnClick(widget);
            }
        };
        //隐私策略
        TouchableSpan privacySpan = new TouchableSpan(color, pressColor) {
            @Override
            @Instrumented
            public void onClick(@NotNull View widget) {
                ModeMenuContainerActivity.startPrivacyTermPage(BaseApp.mContext);
                AutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a link from growing when text is inserted at its edges.
        int userLength = registration.length();
        int userStart = confirm_info.lastIndexOf(registration);
        ss.setSpan(userSpan, userStart, userStart + userLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyLength = register.length();
        int privacyStart = confirm_info.lastIndexOf(register);
        ss.setSpan(privacySpan, privacyStart, privacyStart + privacyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(trafficName)) {
            TouchableSpan protocolSpan = new TouchableSpan(color, pressColor) {
                @Override
                @Instrumented
                public void onClick(@NotNull View widget) {
                    // The URL is read at tap time with an empty default, and startActivity throws
                    // ActivityNotFoundException if nothing handles this action.
                    if (getArguments() != null) {
                        String url = getArguments().getString(TRAFFIC_URL, "");
                        Intent intent = new Intent("com.platform.usercenter.intent.action.acount_web_loading");
                        intent.putExtra("extra_key_param", url);
                        startActivity(intent);
                    }
                    AutoTrackHelper.trackViewOnClick(widget);
                }
            };
            // The carrier name is appended last, so lastIndexOf finds that copy even if the name
            // also occurs earlier: with a 20-character base text, " & " adds 3, so a 5-character
            // name spans 23 to 28.
            int protocolStart = confirm_info.lastIndexOf(trafficName);
            ss.setSpan(protocolSpan, protocolStart, protocolStart + trafficName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the colour TextView would paint over a tapped link.
        trafficNameView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        trafficNameView.setText(ss);
        // The text view needs a movement method for its spans to receive taps.
        trafficNameView.setMovementMethod(new LinkTouchMovementMethod());
    }

    /**
     * 询问方式展示运营商流量费用下的文案提示
     *
     * @param trafficNameView 文案textView
     * @param trafficName     运营商名称
     */
    private void trafficProtocolOnOpenSdk(TextView trafficNameView, String trafficName) {
        String confirm_info = getString(R.string.account_conflict_btn) + " " + trafficName;
        if (TextUtils.isEmpty(trafficName)) {
            //无运营商名称时清空文案
            trafficNameView.setText("");
        } else {
            SpannableString ss = new SpannableString(confirm_info);
            int color = ContextCompat.getColor(requireActivity(), R.color.nx_color_primary_color);

            //运营商协议
            TouchableSpan protocolSpan = new TouchableSpan(color, color) {
                @Override
                @Instrumented
                public void onClick(@NotNull View widget) {
                    if (getArguments() != null) {
                        String url = getArguments().getString(TRAFFIC_URL, "");
                        Intent intent = new Intent("com.platform.usercenter.intent.action.acount_web_loading");
                        intent.putExtra("extra_key_param", url);
                        startActivity(intent);
                    }
                    AutoTrackHelper.trackViewOnClick(widget);
                }
            };
            int protocolStart = confirm_info.lastIndexOf(trafficName);
            ss.setSpan(protocolSpan, protocolStart, protocolStart + trafficName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trafficNameView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
            trafficNameView.setText(ss);
            trafficNameView.setMovementMethod(new LinkTouchMovementMethod());
        }
    }

    /**
     * Fills statementView with the non-traffic statement. By default it uses half_screen_whth with
     * each phrase linked to its page; PROTOCOL_SET_P switches the template, the phrases and the
     * text size.
     */
    public void handleTextHint(TextView statementView) {
        String registration = getString(R.string.ac_ui_activity_registration_title);
        String uc_privacy_term = getString(R.string.ac_ui_uc_privacy_term);
        String text_half_with = getString(R.string.half_screen_whth, registration, uc_privacy_term);
        // One colour serves as both the normal and the pressed state.
        int color = ContextCompat.getColor(requireActivity(), R.color.ac_color_007BFF);
        //用户协议
        TouchableSpan userSpan = new TouchableSpan(color, color) {
            @Override
            @Instrumented
            public void onClick(@NotNull View widget) {
                ModeMenuContainerActivity.startUserTermPage(BaseApp.mContext);
                AutoTrackHelper.trackViewOnClick(widget);
            }
        };
        //隐私策略
        TouchableSpan privacySpan = new TouchableSpan(color, color) {
            @Override
            @Instrumented
            public void onClick(@NotNull View widget) {
                ModeMenuContainerActivity.startPrivacyTermPage(BaseApp.mContext);
                AutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // equalsIgnoreCase matches any letter case, and mProtocolType is read at call time, so
        // before onViewCreated this branch sees the PROTOCOL_SET_P default.
        if (PROTOCOL_SET_P.equalsIgnoreCase(mProtocolType)) {
            registration = getString(R.string.facebook_private_term);
            uc_privacy_term = getString(R.string.account_use_protocal);
            text_half_with = String.format(getString(R.string.ac_ui_third_set_pwd_head_read_agree), registration, uc_privacy_term);
            // getDimensionPixelOffset already returns pixels, so COMPLEX_UNIT_PX keeps the size
            // from being scaled twice.
            statementView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.uc_12_sp));
            /*协议顺序互换，点击事件随之交换*/
            TouchableSpan tempSpan = userSpan;
            // After the swap, the phrase from facebook_private_term opens the privacy page and the
            // one from account_use_protocal opens the user-terms page.
            userSpan = privacySpan;
            privacySpan = tempSpan;
        }

        // Offsets come from the final template and phrases, so this step must stay after the
        // PROTOCOL_SET_P branch.
        int userStart = text_half_with.lastIndexOf(registration);
        int privacyStart = text_half_with.lastIndexOf(uc_privacy_term);
        int userLength = registration.length();
        int privacyLength = uc_privacy_term.length();
        SpannableString ss = new SpannableString(text_half_with);
        ss.setSpan(userSpan, userStart, userStart + userLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacySpan, privacyStart, privacyStart + privacyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        statementView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        statementView.setText(ss);
        statementView.setMovementMethod(new LinkTouchMovementMethod());
    }

    // 由注入器赋值
    boolean mIsExp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_login_privacy_help, container, false);
    }

    @Override
    @Instrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView statementView = view.findViewById(R.id.tv_account_privacy_statement);
        NearCheckBox accountPrivacyCheckbox = view.findViewById(R.id.cb_account_privacy);
        //处理协议内容
        String trafficName = "";
        if (getArguments() != null) {
            // A missing type becomes an empty string, which selects the plain trafficProtocol
            // text; TRAFFIC_KEY is null unless the three-argument factory was used.
            mProtocolType = getArguments().getString(PROTOCOL_KEY, "");
            trafficName = getArguments().getString(TRAFFIC_KEY);
        }
        // An empty type gets the default links only, the traffic type adds the carrier link, and
        // any other value, PROTOCOL_SET_P included, goes to handleTextHint.
        if (TextUtils.isEmpty(mProtocolType)) {
            trafficProtocol(statementView, "");
        } else if (PROTOCOL_HALF_LOGIN_TRAFFIC.equals(mProtocolType)) {
            trafficProtocol(statementView, trafficName);
        } else {
            handleTextHint(statementView);
        }
        //根据云控配置影响隐私协议是否默认勾选
        final String showPrivacyDefault = AccountConfigManagerUtil.getCountryValue("showPrivacy", mIsExp ? "true" : "false");
        // Only the exact lowercase string false leaves the box unchecked; "true", "FALSE" or any
        // other value checks it.
        accountPrivacyCheckbox.setChecked(!showPrivacyDefault.equals("false"));
        // This stores the config value under "privacy", not the checkbox's later state.
        SPreferenceCommonHelper.setString(BaseApp.mContext, "privacy", showPrivacyDefault);
        UCLogUtil.i(TAG, "showPrivacy:" + showPrivacyDefault);
        // View creation is reported only after the text and checkbox are set up.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Each lifecycle override calls super first and then forwards the event to
     * FragmentTrackHelper.
     */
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
