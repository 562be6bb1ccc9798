/*
 * Runs the change-login-password form in two modes chosen by the "processToken" argument: with a
 * token, the old-password field and forget link are hidden, and the new password is sent with the
 * token and a random string; without one, the old password is required and sent with the new one.
 * Clicks on save and the forget link go through onClick, which hands a closure to AspectExecutor
 * so that onClickBody does the work. The save button's tag carries the mode for resetSubmitBtn.
 * The forget link either starts the verify SDK, whose result arrives on mHandler, or sets the
 * findPassword business type; mGetUrl results open an inner browser.
 */
package com.platform.usercenter.ui.modifypwd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.ARouter;
import com.oplus.ocs.talvetor.core.Factory;
import com.oplus.ocs.talvetor.core.JoinPoint;
import com.platform.usercenter.ac.utils.JsonUtils;
import com.platform.usercenter.ac.utils.RandomStringUtils;
import com.platform.usercenter.account.userinfo.R;
import com.platform.usercenter.account.userinfo.TechnologyTrace;
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider;
import com.platform.usercenter.adapter.SimpleTextWatch;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.components.provider.IAccountProvider;
import com.platform.usercenter.data.AuthConfigListResult;
import com.platform.usercenter.data.GetUrlResultBean;
import com.platform.usercenter.data.VerifySdkResult;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig;
import com.platform.usercenter.sdk.verifysystembasic.opensdk.AccountVerifyAgent;
import com.platform.usercenter.support.widget.PasswordInputViewV3;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.tools.ui.ScreenUtils;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.BaseUserInfoInjectFragment;
import com.platform.usercenter.utils.AcFoldScreenUtils;
import com.platform.usercenter.utils.Preconditions;
import com.platform.usercenter.viewmodel.AdapterViewModel;
import com.platform.usercenter.viewmodel.SettingGuildViewModel;
import com.platform.usercenter.viewmodel.SettingUserInfoViewModel;

import java.util.List;

public class ModifyPwdFragment extends BaseUserInfoInjectFragment implements View.OnClickListener {

    /**
     * The screen-password reset sends an 18-character alphanumeric random string whose character
     * at index 12 (replace range 12 inclusive to 13 exclusive) is overwritten with RANDOM_SUCCESS;
     * e.g. "abcdefghijklmnopqr" becomes "abcdefghijkl5nopqr".
     */
    private static final String RANDOM_SUCCESS = "5";
    private static final int RANDOM_POS_INCLUSIVE = 12;
    private static final int RANDOM_POS_EXCLUSIVE = 13;
    private static final int RANDOM_LENGTH = 18;

    /**
     * Static descriptor of onClick's execution, filled by ajc$preClinit from the static
     * initializer; onClick combines it with this and the clicked view into each JoinPoint, so it
     * must exist before the first click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static final String TAG = ModifyPwdFragment.class.getSimpleName();

    static {
        ajc$preClinit();
    }

    /**
     * Set from outside by ModifyPwdFragment_MembersInjector; mFactory must be in place before
     * onCreate, which passes it to ViewModelProviders.
     */
    IAccountProvider mAccountProvider;
    ViewModelProvider.Factory mFactory;
    private PasswordInputViewV3 mInputOldPwd;

    private PasswordInputViewV3 mNewPwd;

    private PasswordInputViewV3 mAgainNewPwd;

    private SettingUserInfoViewModel mSettingUserInfoViewModel;

    private AdapterViewModel mAdapterViewModel;

    /**
     * Last RESET-PD entry with validateSystemEnable true from the auth config list; it stays null
     * until that list loads successfully with such an entry, and while it is null the forget link
     * falls back to the findPassword business type.
     */
    private AuthConfigListResult.ValidateSystemConfig mValidateSystemConfig;
    private static final String BUSINESSNAME_RESET_PD = "RESET-PD";

    private SettingGuildViewModel mSettingGuildViewModel;


    /**
     * Receives the verify SDK result on the main looper and finishes the activity only when the
     * message bundle holds result JSON that parses to code VERIFY_RESULT_CODE_SUCCESS; a missing
     * bundle, an empty string, a null parse or any other code leaves the screen open, and the
     * callback returns false either way.
     */
    private final WeakHandler mHandler = new WeakHandler<Handler.Callback>(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message _msg) {
            Bundle data = _msg.getData();
            if (data != null){
                String verifyResultJsonStr = data.getString("KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT");
                if (!TextUtils.isEmpty(verifyResultJsonStr)){
                    VerifySdkResult verifyResult = JsonUtils.stringToClass(verifyResultJsonStr, VerifySdkResult.class);
                    if (verifyResult != null){
                        if (verifyResult.code.equals("VERIFY_RESULT_CODE_SUCCESS")){
                            requireActivity().finish();
                        }
                    }
                }
            }
            return false;
        }
    }) {
        @Override
        protected void handleMessage(Message message, Handler.Callback callback) {
            callback.handleMessage(message);
        }
    };

    private static void ajc$preClinit() {
        Factory factory = new Factory("ModifyPwdFragment.java", ModifyPwdFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.platform.usercenter.ui.modifypwd.ModifyPwdFragment",
                        "android.view.View", "v", "", "void"), 358);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here because onViewCreated, which runs after onCreate, immediately observes its
        // auth config list.
        mSettingGuildViewModel = ViewModelProviders.of(requireActivity(), mFactory)
                .get(SettingGuildViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // SettingUserInfoViewModel is scoped to the activity, while AdapterViewModel is scoped to
        // this fragment and dropped with it.
        mSettingUserInfoViewModel = ViewModelProviders.of(requireActivity(),
                mFactory).get(SettingUserInfoViewModel.class);
        mAdapterViewModel = ViewModelProviders.of(this, mFactory).get(AdapterViewModel.class);
        // On success the returned URL opens in the inner browser route; on error, code 2 shows the
        // need-login toast and any other code shows the code followed directly by the message,
        // e.g. code 5 and message "x" gives "5x"; loading is ignored.
        mAdapterViewModel.mGetUrl.observe(getViewLifecycleOwner(), new Observer<Resource<GetUrlResultBean>>() {
            @Override
            public void onChanged(Resource<GetUrlResultBean> resource) {
                if (Resource.isSuccessed(resource.status)) {
                    Preconditions.checkNotNull(resource.data);
                    ARouter.getInstance()
                            .build("/webloading/innerbrowser")
                            .withString("extra_url", resource.data.getRequestUrl())
                            .withBoolean("FINDPSD_2_LOGOUT", true)
                            .withBoolean("activity_extra_key_flag_clean_data", false)
                            .navigation(requireActivity(), 652);
                } else if (Resource.isError(resource.status)) {
                    if (resource.code == 2) {
                        //未登录提示
                        CustomToast.showToast(requireActivity(), R.string.network_status_tips_need_login_no_op);
                    } else {
                        //显示错误提示
                        CustomToast.showToast(requireActivity(), resource.code + resource.message);
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Back press finishes the whole activity instead of popping a fragment; registering with
        // this as owner ties the callback to the fragment's lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                close();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_pwd, container, false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Screenshots are allowed again when the form leaves the foreground, pairing with
        // onResume, which blocks them while the password fields are showing.
        ScreenUtils.setAllowScreenShot(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenUtils.setDisableScreenShot(requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UCLogUtil.e(TAG, "onDestroy");
        // Drops verify-result messages still queued, so none is handled after the fragment is
        // destroyed.
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.ac_userinfo_activity_set_loginpwd_title);
        toolbar.setNavigationIcon(R.drawable.ac_icon_toolbar_arrow);
        toolbar.setNavigationOnClickListener(v -> {
            close();
            AutoTrackHelper.trackViewOnClick(v);
        });

        mInputOldPwd = view.findViewById(R.id.input_old_pwd);
        mNewPwd = view.findViewById(R.id.input_new_pwd);
        mAgainNewPwd = view.findViewById(R.id.input_repeat_pwd);
        TextView mForgetPwd = view.findViewById(R.id.tv_login_tv_forget_pwd);
        mForgetPwd.setOnClickListener(this);
        updateForgetViewTxt(mForgetPwd);
        NearButton mSaveBtn = view.findViewById(R.id.save_btn);
        mSaveBtn.setOnClickListener(this);

        //输入密码框显示软键盘
        mInputOldPwd.postDelayed(() -> {
            showSoftInput();
        }, 300);
        //抽出padding，编辑类宽度自适应
        AcFoldScreenUtils.customViewWidthPadding(requireContext(),
                view.findViewById(R.id.rl_container),
                R.dimen.ac_edit_width_padding);
        // Stays empty without arguments; getString may also yield null when the key is absent,
        // which TextUtils.isEmpty treats as empty.
        String processToken = "";
        if (getArguments() != null) {
            processToken = requireArguments().getString("processToken");
        }
        boolean hasProcessToken = false;
        if (!TextUtils.isEmpty(processToken) && !TextUtils.isEmpty(processToken)) {
            hasProcessToken = true;
        }
        // The tag holds the mode as a Boolean that resetSubmitBtn unboxes, so it has to be set
        // before any of the text watchers below can fire.
        mSaveBtn.setTag(hasProcessToken);
        // Token mode hides the old-password field and the forget link and adds no watcher to the
        // old field, matching resetSubmitBtn, which ignores the old password when the tag is true.
        if (hasProcessToken) {
            mInputOldPwd.setVisibility(View.GONE);
            mForgetPwd.setVisibility(View.GONE);
        } else {
            mInputOldPwd.setVisibility(View.VISIBLE);
            mInputOldPwd.getInputText().setTopHint(getString(R.string.ac_userinfo_text_hint_old_password));
            mForgetPwd.setVisibility(View.VISIBLE);
            mInputOldPwd.addTextChangedListener(new SimpleTextWatch() {
                @Override
                public void afterTextChanged(Editable editable) {
                    resetSubmitBtn(mSaveBtn);
                }
            });
        }
        mInputOldPwd.getInputText().setDeletableDependOnFocus(true);

        mNewPwd.getInputText().setTopHint(getString(R.string.ac_userinfo_text_hint_new_password));
        mNewPwd.getInputText().setDeletableDependOnFocus(true);
        // Each of the watchers re-runs resetSubmitBtn, so the save button tracks the current
        // contents of all three fields.
        mNewPwd.addTextChangedListener(new SimpleTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                resetSubmitBtn(mSaveBtn);
            }
        });

        mAgainNewPwd.getInputText().setTopHint(getString(R.string.ac_userinfo_quick_register_title_register_hint_repeat));
        mAgainNewPwd.getInputText().setDeletableDependOnFocus(true);
        mAgainNewPwd.addTextChangedListener(new SimpleTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                resetSubmitBtn(mSaveBtn);
            }
        });
    }

    /**
     * Only a successful status with non-null data reaches getAuthenticationConfigListSuccess;
     * loading and error leave the link's layout text and the findPassword fallback in place.
     */
    private void updateForgetViewTxt(TextView textView) {
        mSettingGuildViewModel.getAuthenticationConfigList().observe(getViewLifecycleOwner(), resource -> {
            if (Resource.isSuccessed(resource.status)){
                if (resource.data != null){
                    List<AuthConfigListResult.ValidateSystemConfig> validateSystemConfigList = resource.data.validateSystemConfigList;
                    getAuthenticationConfigListSuccess(textView, validateSystemConfigList);
                }
            }
        });
    }

    private void getAuthenticationConfigListSuccess(TextView textView,
                                                    List<AuthConfigListResult.ValidateSystemConfig> validateSystemConfigList) {
        // The loop does not stop at a match, so the last enabled RESET-PD entry wins: for
        // [RESET-PD enabled A, OTHER, RESET-PD enabled B], B is kept; disabled or differently
        // named entries change nothing.
        if (validateSystemConfigList != null && !validateSystemConfigList.isEmpty()){
            for (int i = 0; i < validateSystemConfigList.size(); i ++){
                AuthConfigListResult.ValidateSystemConfig data = validateSystemConfigList.get(i);
                if (data != null && BUSINESSNAME_RESET_PD.equals(data.businessName)
                        && data.validateSystemEnable){
                    String str = getString(R.string.ac_userinfo_auth_forget);
                    textView.setText(str);
                    mValidateSystemConfig = data;
                }
            }
        }
    }

    /**
     * Builds a JoinPoint from the static part, this and v, wraps the fragment, view and join point
     * in an OnClickClosure, and hands it to AspectExecutor.aroundOnClick, which decides whether
     * onClickBody runs; the click is tracked afterwards. Any Throwable is rethrown unchecked, so
     * the signature needs no throws clause.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectExecutor.aspectOf().aroundOnClick(
                    new ModifyPwdFragment$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Handles both click targets: forgetPwdClick reacts only to the forget link, and the rest runs
     * only for the save button, after hiding the keyboard.
     */
    static final void onClickBody(ModifyPwdFragment fragment, View v, JoinPoint joinPoint) {

        fragment.forgetPwdClick(v.getId());

        if (v.getId() == R.id.save_btn) {
            KeyboardUtils.hideSoftInput(fragment.requireActivity());
            String processToken = "";
            if (fragment.getArguments() != null) {
                processToken = fragment.requireArguments().getString("processToken");
            }
            // Token mode: an empty new or repeat field ends the click silently with no toast; only
            // a mismatch shows one, and otherwise the new password is sent with the token.
            if (!TextUtils.isEmpty(processToken)) {
                if (fragment.isNewPwdLegal() && fragment.isAgainPwdLegal()) {
                    if (!fragment.checkEqual()) {
                        return;
                    }
                    // 通过验屏密码来重置密码
                    fragment.updateNewPwdByScreenPwd(processToken);
                }
            } else {
                // Old-password mode checks in order and stops at the first failure: an empty old
                // password and a mismatch show toasts, while an empty new or repeat field returns
                // silently. E.g. old "a", new "b", repeat "c" passes three checks and stops at
                // checkEqual.
                if (!fragment.checkOldPwd()) {
                    return;
                }
                if (!fragment.isNewPwdLegal()) {
                    return;
                }
                if (!fragment.isAgainPwdLegal()) {
                    return;
                }
                if (!fragment.checkEqual()) {
                    return;
                }
                fragment.updateNewPwdByOldPwd();
            }
        }
    }

    private void forgetPwdClick(int id) {
        if (id == R.id.tv_login_tv_forget_pwd){
            // With an enabled RESET-PD config the account verify SDK runs; otherwise, setting
            // "findPassword" on mBusinessType hands the flow to the view model.
            if (mValidateSystemConfig != null && mValidateSystemConfig.validateSystemEnable){
                startOperateVerify();
            }else{
                mAdapterViewModel.mBusinessType.setValue("findPassword");
            }
        }
    }

    private void startOperateVerify() {
        // Gets the core provider from the router, then the secondary token and device id; with a
        // null token nothing happens. mValidateSystemConfig is non-null here because
        // forgetPwdClick checks it first, and the result comes back through mHandler.
        IAccountCoreProvider accountCoreProvider = (IAccountCoreProvider) ARouter.getInstance()
                .build("/account_core/account_base_main").navigation();
        String token = accountCoreProvider.getSecondaryToken(requireContext());
        String deviceId = accountCoreProvider.getDeviceId();
        if (token != null){
            VerifyBusinessParamConfig.Builder config = new VerifyBusinessParamConfig.Builder()
                    .addUserToken(token)
                    .appId(mValidateSystemConfig.appId)
                    .bizk(mValidateSystemConfig.mspBizK)
                    .bizs(mValidateSystemConfig.mspBizSec)
                    .businessId(mValidateSystemConfig.businessId)
                    .deviceId(deviceId)
                    .requestCode("");
            AccountVerifyAgent.startOperateVerify(requireActivity(), config.create(),
                    mHandler);
        }
    }

    /**
     * Legal only means non-empty; neither this nor isNewPwdLegal applies any length or character
     * rule.
     */
    private boolean isAgainPwdLegal() {
        String repeatPwd = getAgainNewPwd();
        return !TextUtils.isEmpty(repeatPwd);
    }

    private boolean isNewPwdLegal() {
        String newPwd = getInputNewPwd();
        return !TextUtils.isEmpty(newPwd);
    }

    private void updateNewPwdByOldPwd() {
        String oldPwd = getOldPwd();
        String newPwd = getInputNewPwd();
        mSettingUserInfoViewModel.updateUserLoginPasswordByOldPwd(oldPwd, newPwd)
                .observe(this.getViewLifecycleOwner(), resource -> handleResource(resource));
    }

    private void updateNewPwdByScreenPwd(String processToken) {
        String newPwd = getInputNewPwd();
        String randomStr = RandomStringUtils.random(RANDOM_LENGTH, true, true);
        randomStr = new StringBuilder(randomStr)
                .replace(RANDOM_POS_INCLUSIVE, RANDOM_POS_EXCLUSIVE, RANDOM_SUCCESS).toString();

        mSettingUserInfoViewModel.updateUserLoginPassword(newPwd, processToken,
                randomStr).observe(this.getViewLifecycleOwner(), resource -> handleResource(resource));
    }

    /**
     * Loading is skipped; success navigates to the success fragment and uploads a success trace;
     * error uploads a fail trace including resource.code and toasts resource.message. Any other
     * status does nothing.
     */
    private void handleResource(Resource<String> resource) {
        if (Resource.isLoading(resource.status)) {
            return;
        }
        if (Resource.isSuccessed(resource.status)) {
            //显示保存成功界面
            findNavController().navigate(R.id.action_fragment_modify_pwd_to_fragment_modify_pwd_success);
            AutoTrace.Companion.get().upload(TechnologyTrace.handleResource("success", ""));
        } else if (Resource.isError(resource.status)) {
            //提示错误信息
            String errorMsg = "set password fail and error data is null " + resource.code;
            AutoTrace.Companion.get().upload(TechnologyTrace.handleResource("fail", errorMsg));
            CustomToast.showToast(requireActivity(), resource.message);
        }
    }

    private String getAgainNewPwd() {
        return mAgainNewPwd.getInputContent();
    }

    private boolean checkOldPwd() {
        boolean errorOldPwd = TextUtils.isEmpty(getOldPwd());
        if (errorOldPwd) {
            CustomToast.showToast(requireActivity(), R.string.ac_userinfo_activity_local_pwd_old_empty);
        }
        return !errorOldPwd;
    }

    /**
     * TextUtils.equals compares contents and counts two nulls as equal; a mismatch shows the
     * same-error toast.
     */
    private boolean checkEqual() {
        boolean errorPwd = !TextUtils.equals(getInputNewPwd(), getAgainNewPwd());
        if (errorPwd) {
            CustomToast.showToast(requireActivity(), R.string.ac_userinfo_activity_local_pwd_same_error);
            return false;
        }
        return true;
    }

    private String getInputNewPwd() {
        return mNewPwd.getInputContent();
    }

    private String getOldPwd() {
        return mInputOldPwd.getInputContent();
    }

    /**
     * Finishes the hosting activity rather than popping the fragment, so every exit leaves the
     * whole flow.
     */
    private void close() {
        requireActivity().finish();
    }

    /**
     * Enables save when the old password is non-empty or the tag says token mode, and both new
     * fields are non-empty. E.g. token mode with new "a" and repeat "" gives false; old-password
     * mode with an empty old field gives false whatever the others hold.
     */
    private void resetSubmitBtn(Button mSaveBtn) {
        String mOldPwd = getOldPwd();
        String newPwd = getInputNewPwd();
        String againNewPwd = getAgainNewPwd();
        boolean hasProcessToken = (boolean) mSaveBtn.getTag();

        boolean enable = !TextUtils.isEmpty(mOldPwd) || hasProcessToken;
        enable = enable && !TextUtils.isEmpty(newPwd);
        enable = enable && !TextUtils.isEmpty(againNewPwd);

        mSaveBtn.setEnabled(enable);
    }

    private void showSoftInput() {
        // Requests focus before showing the keyboard so the keyboard attaches to this input.
        mInputOldPwd.getInputText().requestFocus();
        KeyboardUtils.showSoftInput(mInputOldPwd.getInputText());
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause; the
        // RuntimeException return type is never reached and only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
