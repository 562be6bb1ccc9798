/*
 * Entry activity for account requests that arrive by intent. onCreate injects the fields, then
 * initData reads an AppInfo JSON extra, stores it as the global requesting app, and validates the
 * request type. An invalid request shows a toast, sends a failure broadcast and finishes. A valid
 * request goes through checkCondition, which either finishes or calls initView. initView loads the
 * container layout, or redirects to the account-disabled page when mIsExp is set and the area is
 * disabled. Game-center callers can also pass saved user names, which are merged into the stored
 * account list on a background thread.
 */
package com.platform.usercenter.ui.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.DiffInject;
import com.platform.usercenter.ac.components.HtClient;
import com.platform.usercenter.ac.constant.CommonConstants;
import com.platform.usercenter.ac.utils.JsonUtils;
import com.platform.usercenter.ac.utils.SendBroadCastHelper;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;
import com.platform.usercenter.common.business.AppInfo;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.diff.com.R;
import com.platform.usercenter.diff.com.TechnologyTrace;
import com.platform.usercenter.support.model.AccountList;
import com.platform.usercenter.support.sp.SPAccountHelper;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.datastructure.Lists;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.ui.BaseAccountActivity;
import com.platform.usercenter.utils.AccountUtil;

import java.util.ArrayList;

/**
 * 具体的activity管理类
 *
 */
@VisitPage(ignore = true)
public class UserCenterContainerActivity extends BaseAccountActivity {
    private static final String TAG = UserCenterContainerActivity.class.getSimpleName();
    /**
     * These four request codes are the only values initData accepts. SWITCH_ACCOUNT passes that
     * check but is then finished in checkCondition.
     */
    public static final int REQUEST_TYPE_TOKEN = 0x0000AAAA;
    public static final int REQUEST_TYPE_SIGN_IN = 0x0000BBBB;
    @Deprecated
    public static final int REQUEST_TYPE_SWITCH_ACCOUNT = 0x0000CCCC;
    public static final int REQUEST_TYPE_CHOOSE_LOGIN = 0x0000DDDD;

    public static final String EXTRA_ACTION_AUTO_LOGIN_KEY = "extra_action_auto_login_key";
    public static final String EXTRA_REQUEST_TYPE_KEY = "extra_request_type_key";
    private static final String GAME_CENTER_NAME_LIST_KEY = "extra_action_gamecenter_name_list_key";
    public static final String ONLY_HALF_LOGIN = "extra_login_type_oneKey_key";

    /**
     * Result code sent in the login-failure broadcast when the request type is rejected.
     */
    public static final int REQ_EXCEPTION = 30001006;

    /**
     * Injected together with mFactory before super.onCreate. initView uses it, together with
     * AccountUtil.isDisableArea, to decide whether to redirect.
     */
    boolean mIsExp;
    ViewModelProvider.Factory mFactory;

    /**
     * 判断从哪个页面进到的该页面
     */
    private void checkCondition(final int requestType, final String reqBusinessPkg) {
        // TOKEN and CHOOSE_LOGIN share one branch, so both log "REQUEST_TYPE_TOKEN".
        switch (requestType) {
            case REQUEST_TYPE_TOKEN:
            case REQUEST_TYPE_CHOOSE_LOGIN:
                UCLogUtil.i(TAG, "request type = REQUEST_TYPE_TOKEN");
                // For example, a package named "com.nearme.gamecenter" ends with
                // ".nearme.gamecenter" and enters this branch. An empty or null package skips it.
                if (!TextUtils.isEmpty(reqBusinessPkg) && reqBusinessPkg.endsWith(".nearme.gamecenter")) {
                    // The account-list merge runs on the disk IO executor. initView below is
                    // called right away and does not wait for the merge to finish.
                    AppExecutors.getInstance().diskIO().execute(() -> {
                        try {
                            ArrayList<String> gameCenterSaveUserNames = getIntent()
                                    .getStringArrayListExtra(GAME_CENTER_NAME_LIST_KEY);
                            if (!Lists.isNullOrEmpty(gameCenterSaveUserNames)) {
                                AccountList accountList = SPAccountHelper.getAccountList(BaseApp.mContext);
                                // The stored list is read, merged with the passed names through
                                // addAll2First, and written back. Any exception in this block is
                                // dropped silently.
                                accountList.addAll2First(gameCenterSaveUserNames);
                                SPAccountHelper.setAccountList(HtClient.get().getContext(), accountList);
                            }
                        } catch (Exception e) {
                        }
                    });
                }
                initView();
                break;
            case REQUEST_TYPE_SIGN_IN:
                UCLogUtil.i(TAG, "request type = REQUEST_TYPE_SIGN_IN");
                initView();
                break;
            case REQUEST_TYPE_SWITCH_ACCOUNT:
            default:
                UCLogUtil.i(TAG, "request type error");
                // The deprecated switch-account code and any unlisted value both end the activity
                // without showing a layout.
                finish();
                break;
        }
    }

    private void initData() {

        // A failure while reading the extra is treated the same as a missing extra, and the
        // activity finishes.
        String appInfoJson = null;
        try {
            appInfoJson = getIntent().getStringExtra("extra_action_appinfo_key");
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(appInfoJson)) {
            finish();
            return;
        }
        // Parsing may yield null, and the activity then finishes. On success the app info is
        // stored globally before the request type is checked, so it stays set even when the
        // request is rejected.
        AppInfo appInfo = AppInfo.fromJson(appInfoJson);
        if (appInfo == null) {
            finish();
            return;
        }

        // 核心步骤：设置跳转包名
        GlobalReqPackageManager.getInstance().setReqAppinfo(appInfo);

        // The value stays 0 if reading throws, and becomes -1 when the extra is absent. The check
        // below accepts only the four REQUEST_TYPE codes. For example, 0xBBBB (48059) passes,
        // while -1 and 0 are both rejected.
        int curReqType = 0;
        try {
            curReqType = getIntent()
                    .getIntExtra(EXTRA_REQUEST_TYPE_KEY, -1);
        } catch (Exception e) {
        }

        // 拦截没有进来合法的类型
        if (curReqType >= 0 && !(curReqType != REQUEST_TYPE_TOKEN
                && curReqType != REQUEST_TYPE_SIGN_IN
                && curReqType != REQUEST_TYPE_SWITCH_ACCOUNT
                && curReqType != REQUEST_TYPE_CHOOSE_LOGIN)) {
            // 合法调用
            String reqBusinessPkg = appInfo.packageName;
            UCLogUtil.i(TAG, "request mReqAppInfo= " + reqBusinessPkg + " , curReqType = " + curReqType);
            // The request type is sent as a decimal string, for example "48059" for SIGN_IN.
            AutoTrace.Companion.get().upload(TechnologyTrace.switchRequest("" + curReqType, "20"));
            checkCondition(curReqType, reqBusinessPkg);
        } else {
            // Rejection path: the user sees a toast, the calling package receives a failure
            // broadcast with REQ_EXCEPTION and the same message, and the activity finishes.
            String exceptionInfo = getString(R.string.open_request_illegal);
            // 拦截登录
            CustomToast.showToast(this, exceptionInfo);
            SendBroadCastHelper.sendLoginFailBroadcast(this,
                    appInfo.packageName, REQ_EXCEPTION, exceptionInfo);
            finish();
        }
    }


    private void initView() {
        // The redirect depends on both the injected flag and the area check. Otherwise the
        // container layout is set.
        if (mIsExp && AccountUtil.isDisableArea()) {
            showAccountDisableDialog();
        } else {
            setContentView(R.layout.fragment_refresh_token_container);
        }
    }

    /**
     * In-app entry point. It passes the user center's own app info and SIGN_IN, so the request
     * always passes initData's validation.
     */
    public static void launch(Activity activity) {
        UCLogUtil.i(TAG, "inner intent");
        Intent intent = new Intent(activity, UserCenterContainerActivity.class);
        intent.putExtra("extra_action_appinfo_key",
                JsonUtils.toJson(CommonConstants.USER_CENTER_APPINFO));
        intent.putExtra(EXTRA_REQUEST_TYPE_KEY, REQUEST_TYPE_SIGN_IN);
        activity.startActivity(intent);
    }

    /**
     * 当前地区账号不可用时，跳转到提示页面并关闭本页
     */
    private void showAccountDisableDialog() {
        // Opens the account-disable route as a panel, then closes this activity.
        Postcard postcard = ARouter.getInstance()
                .build("/apk/account_disable")
                .withBoolean("isPanel", true);
        postcard.navigation();
        // Uses no enter animation for the next screen and a zoom-fade exit for this one.
        overridePendingTransition(0, R.anim.ac_ui_heytap_zoom_fade_exit);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mIsPad, mFactory and mIsExp are already set
        // when the base class and initData use them. init must come before getInstance.
        DiffInject.init();
        DiffInject.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        initData();
    }
}
