/*
 * Serves the getCaptcha call from a web page. It requests captcha HTML for the given process token
 * through an activity-scoped VerifySysBasicViewModel, shows that HTML in a VerifyCaptchaFragment,
 * and turns the fragment's result into a JSON reply. Control runs from handleJsApi to a LiveData
 * observer, then to startCaptcha, then to a fragment result listener that calls
 * handleCaptchaResult. The factory provider is injected in the constructor only when
 * VerifySystemAppInject reports it has been initialised, and handleJsApi checks the same flag
 * before it uses the provider.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.heytap.webpro.jsapi.c_2;
import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.sdk.verifysystembasic.GuarderBindTrace;
import com.platform.usercenter.sdk.verifysystembasic.GuarderVerificationTrace;
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetCaptchaHtml;
import com.platform.usercenter.sdk.verifysystembasic.di.VerifySystemAppInject;
import com.platform.usercenter.sdk.verifysystembasic.di.component.VerifySystemBasicComponent;
import com.platform.usercenter.sdk.verifysystembasic.observer.VerifyCaptchaObserver;
import com.platform.usercenter.sdk.verifysystembasic.trace.rumtime.VerifySysAutoTrace;
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.VerifySysBasicViewModel;
import com.platform.usercenter.tools.log.UCLogUtil;

import jsapi.JsApiMethod;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission2.PermissionRule;

import provider.Provider;

/**
 * @Description 验证码对动触发
 */
@JsApiMethod(product = "verify_sys", method = "getCaptcha")
@PermissionRule(permissionType = 3, score = 20)
public class GetCaptchaExecutor extends BaseJsApiExecutor {

    private static final String TAG = "GetCaptchaExecutor";

    /**
     * A type of "0" selects the verification trace events; every other value, including the empty
     * string from a missing key, selects the bind trace events.
     */
    static final String GUARDER_VERIFICATION = "0";
    static final String GUARDER_BIND = "1";

    /**
     * Filled by GetCaptchaExecutor_MembersInjector; stays null when the init flag was false at
     * construction.
     */
    Provider<ViewModelProvider.Factory> mFactoryProvider;

    VerifySystemBasicComponent mVerifySystemBasicComponent;

    public GetCaptchaExecutor() {
        // verify_sys start
        if (VerifySystemAppInject.Companion.getMHasInit()) {
            UCLogUtil.i(TAG, "mHastInit = false");
            // A new component is created for each executor, and inject fills mFactoryProvider.
            mVerifySystemBasicComponent =
                    VerifySystemAppInject.Companion.getInstance()
                            .provideVerifySystemBasicComponentFactory()
                            .create();
            mVerifySystemBasicComponent.inject(this);
        }
        // verify_sys end
    }

    @Override
    protected void handleJsApi(e_2 serviceMgr, h_2 request, c_2 callback)
            throws IllegalArgumentException {
        // Without initialisation mFactoryProvider may be null, so the call fails before the
        // request is read.
        if (!VerifySystemAppInject.Companion.getMHasInit()) {
            invokeFailed(callback);
            return;
        }
        FragmentActivity activity = serviceMgr.getActivity();
        JSONObject jsonObject = request.a();
        // optString yields an empty string when the key is absent, so processToken and type are
        // never null.
        String processToken = jsonObject.optString("processToken");
        // The view model is scoped to the activity, so repeated calls in one activity reuse the
        // same instance.
        VerifySysBasicViewModel viewModelProvider = ViewModelProviders.of(activity, mFactoryProvider.get()).get(VerifySysBasicViewModel.class);
        String type = jsonObject.optString("type");
        // With the activity as owner, the observer stays registered until the activity is
        // destroyed. Statuses other than success and error are ignored.
        viewModelProvider.getCaptchaHtml(processToken).observe(activity, resultResource -> {
            if (Resource.isSuccessed(resultResource.status)) {
                if (resultResource.data != null) {
                    GetCaptchaHtml.Result data = resultResource.data;
                    startCaptcha(activity, data, callback, type);
                } else {
                    invokeFailed(callback);
                }
            } else if (Resource.isError(resultResource.status)) {
                // Server errors reach the page through invokeSuccess, carrying the code and
                // message, so the page must tell them apart by code; only a JSON failure here
                // becomes invokeFailed.
                try {
                    JSONObject object = new JSONObject();
                    object.put("code", resultResource.code);
                    object.put("message", resultResource.message);
                    invokeSuccess(callback, object);
                } catch (JSONException e) {
                    invokeFailed(callback);
                }
            }
        });
    }

    private void startCaptcha(FragmentActivity activity, GetCaptchaHtml.Result data, c_2 callback, String type) {
        // remove VerifyCaptchaFragment
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // Only one captcha fragment is kept: any earlier one under the same tag is removed in the
        // same transaction that adds the new one.
        Fragment verifyCaptchaFragment = supportFragmentManager.findFragmentByTag(VERIFY_CAPTCHA_FRAGMENT_TAG);
        // add VerifyCaptchaFragment
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (null != verifyCaptchaFragment) {
            fragmentTransaction.remove(verifyCaptchaFragment);
        }
        VerifyCaptchaFragment verifyCaptchaFragmentCurr = VerifyCaptchaFragment.create(data.getCaptchaHtml(), type);
        // Added without a container id, so the fragment is not placed in any view container.
        fragmentTransaction.add(verifyCaptchaFragmentCurr, VERIFY_CAPTCHA_FRAGMENT_TAG);
        // commitAllowingStateLoss lets this run after the activity has saved its state, where
        // commit would throw.
        fragmentTransaction.commitAllowingStateLoss();

        // The listener is tied to the new fragment's lifecycle and fires once a result is set
        // under "verify_captcha_result".
        supportFragmentManager.setFragmentResultListener("verify_captcha_result", verifyCaptchaFragmentCurr, (requestKey, bundle) -> {
            // If the bundle lacks the key, "{}" is used. handleCaptchaResult then finds no
            // "success" field, getBoolean throws, and the page gets invokeFailed.
            String verifyCaptchaResult = bundle.getString("verify_captcha_result", "{}");
            String scene = "";
            String pkg = "";
            if (activity.getIntent() != null) {
                scene = activity.getIntent().getStringExtra("KEY_SCENE_PARAM");
                scene= TextUtils.isEmpty(scene)?"":scene;
                pkg = activity.getIntent().getStringExtra("KEY_PACKAGE_PARAM");
                pkg= TextUtils.isEmpty(pkg)?"":pkg;
            }
            handleCaptchaResult(data, callback, type, verifyCaptchaResult, scene, pkg);
            // The fragment is removed after the reply, so the next getCaptcha call starts without
            // it.
            activity.getSupportFragmentManager().beginTransaction().remove(verifyCaptchaFragmentCurr).commitAllowingStateLoss();
        });
    }

    /**
     * Maps the captcha outcome to a reply: "captcha_fail" gives code -999, the cancel marker gives
     * -998, and anything else must be a JSON object with a boolean "success".
     */
    private void handleCaptchaResult(GetCaptchaHtml.Result data, c_2 callback, String type, String verifyCaptchaResult, String scene, String pkg) {
        try {
            JSONObject jsonObject;
            boolean verifySuccess = false;
            if ("captcha_fail".equals(verifyCaptchaResult)) {
                jsonObject = new JSONObject();
                jsonObject.put("code", -999);
            } else if ("CAPTCHA_VERIFY_FAIL_REASON_CANCLE".equals(verifyCaptchaResult)) {
                jsonObject = new JSONObject();
                jsonObject.put("code", -998);
                //埋点：安全验证弹层点击埋点
                VerifySysAutoTrace.Companion.get().upload(GUARDER_VERIFICATION.equals(type) ? GuarderVerificationTrace.safetyVerifyDialogBtn(scene, pkg) : GuarderBindTrace.safetyVerifyDialogBtn(scene, pkg));
            } else {
                // Invalid JSON throws here and is caught below, which ends in invokeFailed rather
                // than a reply.
                jsonObject = new JSONObject(verifyCaptchaResult);
                jsonObject.put("code", 0);
                jsonObject.put("nextProcessToken", data.getNextProcessToken());
                jsonObject.put("captchaCode", verifyCaptchaResult);
                // getBoolean throws when "success" is missing or not a boolean. For example,
                // {"success":true} sets verifySuccess, and the result trace then reports
                // "success".
                verifySuccess = jsonObject.getBoolean("success");
            }
            //埋点：安全验证结果
            VerifySysAutoTrace.Companion.get().upload(GUARDER_VERIFICATION.equals(type) ? GuarderVerificationTrace.safetyVerifyResult(scene, verifySuccess ? "success" : verifyCaptchaResult, pkg) : GuarderBindTrace.safetyVerifyResult(scene, verifySuccess ? "success" : verifyCaptchaResult, pkg));
            // Reached for all three outcomes, so -999 and -998 replies also go out through
            // invokeSuccess, and their result trace carries the raw marker string.
            invokeSuccess(callback, jsonObject);
        } catch (Exception e) {
            // Catches JSON errors as well as any exception from the trace uploads, and reports
            // invokeFailed.
            invokeFailed(callback);
        }
    }

    private static final String VERIFY_CAPTCHA_FRAGMENT_TAG = "VERIFY_CAPTCHA_FRAGMENT_TAG";

    /**
     * Runs the captcha page with no container of its own. Its HTML and type are kept in the
     * arguments bundle, which the framework restores if the fragment is recreated.
     */
    public static class VerifyCaptchaFragment extends Fragment {
        private static final String CAPTCHA_HTML = "CAPTCHA_HTML";
        private static final String CAPTCHA_TYPE = "CAPTCHA_TYPE";

        public static VerifyCaptchaFragment create(String captchaHtml, String captchaType) {
            Bundle bundle = new Bundle();
            bundle.putString(CAPTCHA_HTML, captchaHtml);
            bundle.putString(CAPTCHA_TYPE, captchaType);
            VerifyCaptchaFragment captchaFragment = new VerifyCaptchaFragment();
            captchaFragment.setArguments(bundle);
            return captchaFragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String captchaHtml = getArguments().getString(CAPTCHA_HTML);
            String type = getArguments().getString(CAPTCHA_TYPE);
            VerifyCaptchaObserver observer = new VerifyCaptchaObserver(this);
            getLifecycle().addObserver(observer);
            observer.startCaptcha(captchaHtml);
            // The render trace is uploaded only when the activity has an intent, with empty extras
            // turned into "" as in startCaptcha.
            if (requireActivity().getIntent() != null) {
                String scene = requireActivity().getIntent().getStringExtra("KEY_SCENE_PARAM");
                scene= TextUtils.isEmpty(scene)?"":scene;
                String pkg = requireActivity().getIntent().getStringExtra("KEY_PACKAGE_PARAM");
                pkg= TextUtils.isEmpty(pkg)?"":pkg;
                //埋点：安全验证弹层渲染
                VerifySysAutoTrace.Companion.get().upload(GUARDER_VERIFICATION.equals(type) ? GuarderVerificationTrace.safetyVerifyDialog(scene, pkg) : GuarderBindTrace.safetyVerifyDialog(scene, pkg));
            }
        }
    }
}
