/*
 * Collects a birthday, a country or region and a password to finish registering the account held
 * in the activity-wide session view model, and submits them through the register view model. The
 * session's user name decides whether the hint shows one masked value or a country code plus a
 * masked number. The session's mFrom value picks which of four register calls is made. View models
 * and the country observer are made in onAttach, views are bound in initView, and only then does
 * onViewCreated ask for the default country and build the hint. Every register call feeds one
 * shared observer that either marks the login-register process complete or reports the error.
 */
package com.platform.usercenter.ui.register;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.internal.widget.InnerCheckBox;
import com.heytap.nearx.uikit.internal.widget.dialog.ColorGradientLinearLayout;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.ac.utils.MaskUtil;
import com.platform.usercenter.ac.utils.PatternUtils;
import com.platform.usercenter.ac.utils.SendBroadCastHelper;
import com.platform.usercenter.ac.utils.StringUtil;
import com.platform.usercenter.account.LoginRegisterTrace;
import com.platform.usercenter.account.R;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.callback.Callback;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.data.Country;
import com.platform.usercenter.data.LoginRegisterBean;
import com.platform.usercenter.data.UserInfo;
import com.platform.usercenter.observer.SelectCountryObserver;
import com.platform.usercenter.support.TranslucentBarUtil;
import com.platform.usercenter.support.ui.ModeMenuContainerActivity;
import com.platform.usercenter.support.widget.TextWatcherAdapter;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.tools.ui.NoDoubleClickListener;
import com.platform.usercenter.tools.ui.ScreenUtils;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.AccountLoginActivity;
import com.platform.usercenter.ui.BaseInjectFragment;
import com.platform.usercenter.utils.AccountUtil;
import com.platform.usercenter.viewmodel.RegisterViewModel;
import com.platform.usercenter.viewmodel.SessionViewModel;
import com.platform.usercenter.widget.AccountLoginHeadView;
import com.platform.usercenter.widget.DateChangeView;
import com.platform.usercenter.widget.LinkTouchMovementMethod;
import com.platform.usercenter.widget.PasswordInputViewAllInOne;
import com.platform.usercenter.widget.TouchableSpan;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

@VisitPage(pid = "AccountSetBirthdayAreaPassFragment")
public class AccountSetBirthdayAreaPassFragment extends BaseInjectFragment {

    public static final String TAG = AccountSetBirthdayAreaPassFragment.class.getSimpleName();

    /**
     * Error code that is shown as a dialog with the server message as its title; every other error
     * code gets a toast instead.
     */
    private static final int ERROR_CODE = 1112002;

    private AccountLoginHeadView mAccountLoginHeadView;
    private TextView mTvCountryResult;
    private TextView mTvBirthdayResult;


    /**
     * Package-private so the generated injector can set it; it must be set before onAttach, which
     * uses it to build both view models.
     */
    ViewModelProvider.Factory mFactory;

    /**
     * Injected flag; when false, tapping the country row does nothing. It is also passed to the
     * initial country selection in onViewCreated.
     */
    boolean mIsExp;

    private TextView mTvTips;
    private PasswordInputViewAllInOne mEtPwd;
    private NearButton mBtnNext;
    private TextView mTvRegsProtocol;
    private NearCheckBox mCbProtocol;
    private DateChangeView mBirthdayPicker;
    private AlertDialog mBirthdayChangeDialog;
    private RegisterViewModel mRegisterViewModel;
    private SelectCountryObserver mCountryObserver;
    private SessionViewModel mSessionViewModel;

    /**
     * Set from the selected country's language field; stays null until the country callback fires
     * with a non-null country, and is sent as-is in every register call.
     */
    private String mCountryArea;
    /**
     * Birthday sent with the request; starts as the picker's current date and changes only when
     * the dialog's save button is pressed.
     */
    private String curDate;
    /**
     * Either "email" or "sms", chosen from the user name in onViewCreated and mapped to "email" or
     * "phone" for trace uploads.
     */
    private String mType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the activity so the user name, country code, token and mFrom set by earlier
        // screens are visible here; the register view model below is scoped to this fragment only.
        mSessionViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(SessionViewModel.class);
        // mCallback is a field initializer, so it already exists here even though it is declared
        // further down.
        mCountryObserver = new SelectCountryObserver(this, true, mCallback);
        mRegisterViewModel = ViewModelProviders.of(this, mFactory).get(RegisterViewModel.class);
        getLifecycle().addObserver(mCountryObserver);
        // Enabled from the start and tied to this fragment's lifecycle, so the system back key
        // goes through close() while this fragment is active.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        close();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Inside the login activity the tint bar and keyboard mode are left alone; any other host
        // gets a white tint bar and a window that resizes with the keyboard shown. Both are
        // applied before super.onCreate.
        if (!(requireActivity() instanceof AccountLoginActivity)) {
            TranslucentBarUtil.generateTintBar(requireActivity(), R.color.white);
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_write_age_area_pass, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These reads rely on onAttach having created the session view model.
        String mUserName = mSessionViewModel.mUserName;
        String mCountryCode = mSessionViewModel.mCountryCode;
        if (PatternUtils.matchEmailSimple(mUserName)) {
            mType = "email";
        } else {
            mType = "sms";
        }
        // initView must come first: the country callback triggered by selectCountry writes
        // mTvCountryResult, and handleTextHint writes mTvTips.
        initView(view);
        mCountryObserver.selectCountry(mIsExp, AccountUtil.getCurRegion());
        handleTextHint(mUserName, mCountryCode);
    }

    @Override
    public void onDestroyView() {
        // Dropping the spannable releases the click spans, which as anonymous inner classes hold a
        // reference to this fragment.
        mTvRegsProtocol.setText("");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        ScreenUtils.setAllowScreenShot(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screenshots are blocked only while the fragment is resumed, so the password screen stays
        // out of captures; onPause lifts the block again.
        ScreenUtils.setDisableScreenShot(requireActivity());
    }

    private void close() {
        // Pops back to the login destination, keeping it; false means it is not in the back stack,
        // so the whole flow is ended instead.
        boolean popBackStack = findNavController().popBackStack(R.id.fragment_login, false);
        UCLogUtil.i(TAG + ": isPop=" + popBackStack);
        if (!popBackStack) {
            // Tells the requesting package the login was cancelled, then clears that package and
            // finishes the host activity.
            SendBroadCastHelper.sendLoginFailBroadcast(requireContext(), GlobalReqPackageManager.getInstance().getPackageName(), 30001004, "cancel");
            GlobalReqPackageManager.getInstance().clearReqPackage();
            requireActivity().finish();
        }
    }

    private void handleTextHint(String mUserName, String mCountryCode) {
        // The user name is passed to the mobile masker whatever its kind; an email always takes
        // the first branch below.
        String maskMobile = MaskUtil.maskMobile(mUserName);
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;
        // Single-value hint: the first format argument is blank and only the masked value is
        // coloured and bolded. Example: an 11-character masked value whose last match starts at
        // index 20 gets both spans over 20 to 31.
        if (PatternUtils.matchEmailSimple(mUserName) || TextUtils.isEmpty(mCountryCode)) {
            if (isRtl && !TextUtils.isEmpty(maskMobile)) {
                // Bidi-wrapping keeps the value's own character order inside right-to-left text;
                // the wrapping marks become part of the string searched below.
                maskMobile = BidiFormatter.getInstance().unicodeWrap(maskMobile);
            }
            String hintStr = getString(R.string.ac_ui_register_set_password_tips_content_new, "", maskMobile);
            // The position is found by searching the formatted text rather than derived from the
            // template, so it follows wherever a translation places the argument.
            int indexOfTipsStr = hintStr.lastIndexOf(maskMobile);
            int tipsStrLength = maskMobile.length();
            SpannableString spannableStr = new SpannableString(hintStr);
            ForegroundColorSpan phoneSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black_d9));
            spannableStr.setSpan(phoneSpan, indexOfTipsStr, indexOfTipsStr + tipsStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableStr.setSpan(boldSpan, indexOfTipsStr, indexOfTipsStr + tipsStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTips.setText(spannableStr);
        } else {
            // In RTL layouts both parts are bidi-wrapped and their places swapped
            if (isRtl && !TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(maskMobile)) {
                String wrappedMobile = BidiFormatter.getInstance().unicodeWrap(maskMobile);
                maskMobile = BidiFormatter.getInstance().unicodeWrap(mCountryCode);
                mCountryCode = wrappedMobile;
            }
            // After an RTL swap the first argument holds the wrapped masked number and the second
            // the wrapped country code; otherwise they go in their plain order.
            String hintStr = String.format(getString(R.string.ac_ui_register_set_password_tips_content_new), mCountryCode, maskMobile);
            // Each inserted part is located separately by its last occurrence, so both get their
            // own colour and bold range.
            int firstIndexOfTipsStr = hintStr.lastIndexOf(mCountryCode);
            int firstTipsStrLength = mCountryCode.length();
            int secondIndexOfTipsStr = hintStr.lastIndexOf(maskMobile);
            int secondTipsStrLength = maskMobile.length();
            SpannableString spannableStr = new SpannableString(hintStr);
            ForegroundColorSpan phoneSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black_d9));
            // Separate span objects are needed because setting one span instance again on a
            // Spannable moves it rather than adding a second range.
            ForegroundColorSpan phoneSpanNew = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black_d9));
            spannableStr.setSpan(phoneSpan, firstIndexOfTipsStr, firstIndexOfTipsStr + firstTipsStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(phoneSpanNew, secondIndexOfTipsStr, secondIndexOfTipsStr + secondTipsStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableStr.setSpan(boldSpan, firstIndexOfTipsStr, firstIndexOfTipsStr + firstTipsStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpanNew = new StyleSpan(Typeface.BOLD);
            spannableStr.setSpan(boldSpanNew, secondIndexOfTipsStr, secondIndexOfTipsStr + secondTipsStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTips.setText(spannableStr);
        }
    }

    private void initView(View view) {
        mTvCountryResult = Views.findViewById(view, R.id.tv_country_result);
        mTvBirthdayResult = Views.findViewById(view, R.id.tv_birthday_result);
        mAccountLoginHeadView = Views.findViewById(view, R.id.account_login_head_view);
        mAccountLoginHeadView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {

                close();
                AutoTrackHelper.trackViewOnClick(v);
            }
        });


        // The country row opens the country picker only when mIsExp is set.
        Views.findViewById(view, R.id.v_parent_country).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mIsExp) {
                    mCountryObserver.selectCountry(requireContext());
                }
            }
        });
        Views.findViewById(view, R.id.v_parent_birthday).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBirthdayChangeDialog();
            }
        });

        // The picker view is built once here and later moved into the birthday dialog; an empty
        // old date leaves it at its default, which becomes the initial curDate, shown with each
        // hyphen turned into a slash.
        mBirthdayPicker = new DateChangeView(requireActivity());
        mBirthdayPicker.setOldDate("");
        curDate = mBirthdayPicker.getCurDate();
        mTvBirthdayResult.setText(curDate.replace("-", "/"));

        mTvTips = (TextView) view.findViewById(R.id.set_info_tips_tv);
        mEtPwd = (PasswordInputViewAllInOne) view.findViewById(R.id.input_password_layout_1);
        mBtnNext = (NearButton) view.findViewById(R.id.fu_btn_bind);
        mCbProtocol = (NearCheckBox) view.findViewById(R.id.cb_check);
        mTvRegsProtocol = (TextView) view.findViewById(R.id.tv_regs_text);
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestSetPassword();
            }
        });

        // The next button is re-evaluated on each password edit, each checkbox change, each
        // country selection and each saved birthday, plus once at the end of this method.
        mEtPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                resetSubmitBtn(mBtnNext);
            }
        });

        mCbProtocol.setOnStateChangeListener((InnerCheckBox innerCheckBox, int state) -> resetSubmitBtn(mBtnNext));

        // The agreement sentence embeds the privacy-term and user-term titles; protocolFormat
        // turns each of them into a tappable link.
        String term = getString(R.string.ac_ui_uc_privacy_term);
        String user = getString(R.string.ac_ui_activity_registration_title);
        String sourceStr = String.format(getString(R.string.ac_ui_third_set_pwd_head_read_agree), term, user);
        protocolFormat(term, user, sourceStr);
        resetSubmitBtn(mBtnNext);
    }

    /**
     * Handed to the country observer in onAttach; each selected country is routed to
     * onCountrySelected.
     */
    private final Callback<Country> mCallback = this::onCountrySelected;

    private void onCountrySelected(Country country) {
        // A null country leaves the previous area and label in place.
        if (country == null) {
            return;
        }
        mCountryArea = country.language;
        mTvCountryResult.setText(country.name);
        resetSubmitBtn(mBtnNext);
    }

    private void protocolFormat(String term, String user, String sourceStr) {
        // lastIndexOf finds each title inside the formatted sentence, so the link lands on the
        // inserted title even when a translation reorders the arguments.
        int term_index = sourceStr.lastIndexOf(term);
        int user_index = sourceStr.lastIndexOf(user);
        int term_length = term.length();
        int user_length = user.length();
        SpannableString formatStr = new SpannableString(sourceStr);
        int themeColor = ContextCompat.getColor(requireActivity(), R.color.account_color_privacy_help);
        final int pressColor = ContextCompat.getColor(requireActivity(), R.color.color_preference_jump_status_color);
        TouchableSpan term_cs = new TouchableSpan(themeColor, pressColor) {

            @Override
            @Instrumented
            public void onClick(@NotNull View widget) {
                // Each link opens its page with the application context rather than the host
                // activity.
                ModeMenuContainerActivity.startPrivacyTermPage(BaseApp.mContext);
                AutoTrackHelper.trackViewOnClick(widget);
            }

        };
        TouchableSpan user_cs = new TouchableSpan(themeColor, pressColor) {
            @Override
            @Instrumented
            public void onClick(@NotNull View widget) {
                ModeMenuContainerActivity.startUserTermPage(BaseApp.mContext);
                AutoTrackHelper.trackViewOnClick(widget);
            }

        };
        formatStr.setSpan(term_cs, term_index, term_index + term_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatStr.setSpan(user_cs, user_index, user_index + user_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the selection flash on tap, and the touch movement method
        // routes taps on the text to the spans.
        mTvRegsProtocol.setHighlightColor(ContextCompat.getColor(requireContext(), R.color.transparent));
        mTvRegsProtocol.setText(formatStr);
        mTvRegsProtocol.setMovementMethod(new LinkTouchMovementMethod());
    }

    /**
     * Shared by all four register calls. Loading states and success without data fall through with
     * no effect.
     */
    private final Observer<Resource<UserInfo>> mUserInfoObserver = new Observer<Resource<UserInfo>>() {
        @Override
        public void onChanged(Resource<UserInfo> resource) {
            if (Resource.isSuccessed(resource.status) && resource.data != null) {
                String result = "success";
                String type = TextUtils.equals(mType, "sms") ? "phone" : "email";
                AutoTrace.Companion.get().upload(LoginRegisterTrace.autoRegSuccess(result, type));
                // The result is stored with the auto-register tag whichever flow produced it;
                // setting the activity-scoped completion flag hands control to whoever observes
                // it.
                mSessionViewModel.mLoginRegisterBean = new LoginRegisterBean("verify_code_auto_register", resource.data);
                mSessionViewModel.mLoginRegisterProcessComplete.setValue(true);
                return;
            } else if (Resource.isError(resource.status)) {
                // Failures go through the same trace call, with "code, message" in place of
                // "success".
                AutoTrace.Companion.get().upload(LoginRegisterTrace.autoRegSuccess(resource.code + ", " + resource.message, TextUtils.equals(mType, "sms") ? "phone" : "email"));
                if (resource.code == ERROR_CODE) {
                    AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                            .setTitle(resource.message)
                            .setPositiveButton(R.string.ac_ui_i_have_know, (dialog, which) -> {
                                dialog.dismiss();
                                AutoTrackHelper.trackDialog(dialog, which);
                            })
                            .create();
                    alertDialog.show();
                }else {
                    CustomToast.showToast(requireActivity(), resource.message);
                }
                return;
            }
        }
    };

    private void requestSetPassword() {

        String content = mEtPwd.getInputContentNoTrim();
        boolean showToast = false;
        int reasonId = 0;
        // Validation codes 1, 2 and 3 each map to one toast message and stop here; any other code
        // lets the request go on.
        switch (StringUtil.checkPswIsLegal(content)) {
            case 1:
                reasonId = R.string.ac_ui_quick_register_set_psw_empty;
                showToast = true;
                break;
            case 2:
                reasonId = R.string.ac_ui_quick_register_set_psw_length_error;
                showToast = true;
                break;
            case 3:
                reasonId = R.string.ac_ui_quick_register_set_psw_error;
                showToast = true;
                break;
            default:
        }
        if (showToast) {
            CustomToast.showToast(requireActivity(), reasonId);
            return;
        }
        // Hides the keyboard, then dispatches on how this screen was reached: each mFrom value
        // calls a different register method with its own argument order, and an unmatched value
        // sends nothing.
        KeyboardUtils.hideSoftKeyboard(mEtPwd);
        String from = mSessionViewModel.mFrom;
        UCLogUtil.e(TAG, "from is " + from);
        if (TextUtils.equals(from, "verify_code_register")) {
            UCLogUtil.i(TAG, "from_new_user_register");
            mRegisterViewModel.registerSetPasswordAndLogin(
                    mSessionViewModel.mUserName,
                    mSessionViewModel.mCountryCode,
                    mCountryArea, curDate,
                    mSessionViewModel.mProcessToken,
                    content)
                    .observe(AccountSetBirthdayAreaPassFragment.this, mUserInfoObserver);
        } else if (TextUtils.equals(from, "verify_code_auto_register")) {
            // Only this flow reads the navigation argument; requireArguments throws if the
            // fragment was started without arguments.
            boolean isNewRegister = AccountSetBirthdayAreaPassFragmentArgs.fromBundle(requireArguments()).getIsNewRegister();
            mRegisterViewModel.registerSaveAndCreateUser(
                    mSessionViewModel.mProcessToken,
                    mSessionViewModel.mUserName, mCountryArea,
                    mSessionViewModel.mCountryCode,
                    curDate,
                    content,
                    isNewRegister)
                    .observe(getViewLifecycleOwner(), mUserInfoObserver);
        } else if (TextUtils.equals(from, "REGISTER")) {
            mRegisterViewModel.oneKeyRegisterSaveAndCreateUser(
                    mSessionViewModel.mUserName,
                    content,
                    mCountryArea, curDate, mSessionViewModel.mProcessToken)
                    .observe(getViewLifecycleOwner(), mUserInfoObserver);
        } else if (TextUtils.equals(from, "half_register")) {
            mRegisterViewModel.registerAndLogin(mSessionViewModel.mUserName, mSessionViewModel.mCountryCode, content, mCountryArea, curDate, mSessionViewModel.mProcessToken)
                    .observe(getViewLifecycleOwner(), mUserInfoObserver);
        }
    }

    private void resetSubmitBtn(NearButton btnBind) {
        // Enabled only when the password box is non-empty and the agreement box is ticked;
        // birthday and country do not affect it.
        String newPsw = mEtPwd.getInputContent();
        boolean isChecked = mCbProtocol.isChecked();
        btnBind.setEnabled(!TextUtils.isEmpty(newPsw) && isChecked);
    }

    private void showBirthdayChangeDialog() {
        // Built on first tap and reused afterwards, so the same picker view and its scrolled date
        // carry over between openings.
        if (mBirthdayChangeDialog == null) {
            View pickers = mBirthdayPicker.findViewById(R.id.pickers);
            // Applied only when the picker container has that layout type.
            if (pickers instanceof ColorGradientLinearLayout) {
                ColorGradientLinearLayout colorGradientLinearLayout = ((ColorGradientLinearLayout) pickers);
                colorGradientLinearLayout.b(new int[]{0, 0}, new float[]{0, 1});
            }
            NearAlertDialogBuilder builder = new NearAlertDialogBuilder(requireActivity(), R.style.Ac_AlertDialog_DatePicker);
            builder.setTitle(R.string.ac_userinfo_user_profile_modify_birthday_title);
            // Only save copies the picker's date into curDate and the label; cancel dismisses
            // without changing either.
            builder.setPositiveButton(R.string.ac_userinfo_save, (dialog, which) -> {
                dialog.dismiss();
                curDate = mBirthdayPicker.getCurDate();
                mTvBirthdayResult.setText(curDate.replace("-", "/"));
                resetSubmitBtn(mBtnNext);
                AutoTrackHelper.trackDialog(dialog, which);
            });
            builder.setNegativeButton(R.string.ac_userinfo_cancel, null);
            // The picker is added after show because the dialog's content views exist only from
            // then on; the dialog has its own window, so the secure flag is set on it directly.
            mBirthdayChangeDialog = builder.show();
            ViewGroup viewGroup = (ViewGroup) mBirthdayChangeDialog.findViewById(R.id.userinfo_select_birthday_layout);
            viewGroup.addView(mBirthdayPicker);
            mBirthdayChangeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // On later taps the same dialog is shown again unless it is already open.
        if (!mBirthdayChangeDialog.isShowing()) {
            mBirthdayChangeDialog.show();
        }
    }
}
