/*
 * Decides where the app goes at launch and then hands off to MainActivity. canLaunchSplash may
 * close a redundant splash, and initData records whether a deep link opened this screen before
 * calling dispatchAgreementFlow. dispatchAgreementFlow chooses by stored consent. Full consent
 * waits on the login LiveData. User-statement-only consent enters tourist mode. No consent shows
 * UserAgreementDialog, whose callbacks save consent, run a module init stage and rejoin those same
 * paths. Each accepting path ends in gotoMainActivity, which may forward the deep-link URI or
 * route straight to a page, and then finishes the splash.
 */
package com.heytap.research.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import moduleinit.ModuleInitManager;

import app.activity.ActivityStack;
import app.activity.ThreadManager;
import app.bradedor.AccountProvider;
import app.track2.NearxTrackHelper;

import density.DensityUtils;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.utils.UriRouteUtils;
import com.heytap.research.main.mvvm.factory.MainViewModelFactory;
import com.heytap.research.main.mvvm.viewmodel.SplashViewModel;
import com.heytap.research.main.view.UserAgreementDialog;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import storage.SpHelper;

import router.ServiceRouter;

public class SplashActivity extends BaseMvvmActivity<ViewDataBinding, SplashViewModel> {
    /**
     * Set to true only in initData when the "deeplink_route_time" extra is less than 1000 ms old.
     * gotoMainActivity looks at the intent's URI only when this is true.
     */
    private boolean isRouteByDeepLink = false;
    /**
     * 用户是否同意使用前声明弹窗
     */
    private UserAgreementDialog agreementDialog;

    @Override
    protected boolean isStartupEnabled() {
        // canLaunchSplash can call finish() as a side effect, so a false result means the activity
        // is already closing.
        return canLaunchSplash();
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public Class getViewModelClass() {
        return SplashViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return MainViewModelFactory.getInstance(getApplication());
    }

    public void dispatchAgreementFlow() {
        // The stored upload status is migrated on every dispatch, before the consent checks run.
        clearLegacyAgreeStatus();
        // Full consent is checked first, so a user who agreed to everything never falls into the
        // tourist-only branch.
        if (AppUtils.isAllStatementAgreed()) {
            handleAgreeAllStatement();
        } else if (AppUtils.isUserStatementAgreed()) {
            handleTouristStart();
        } else {
            showUserAgreementDialog();
        }
    }

    @Override
    public void setupViews() {
        getWindow().setBackgroundDrawable(new ColorDrawable(getColor(com.heytap.research.resource.R.color.lib_res_color_FAFAFA)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, which makes the delay equal to the current epoch
        // milliseconds, far above 1000, so the flag stays false. A stamp 300 ms old gives a delay
        // of 300 and sets the flag. A future stamp gives a negative delay and also sets it.
        long deepLinkRouteTime = getIntent().getLongExtra("deeplink_route_time", 0);
        long delayTime = System.currentTimeMillis() - deepLinkRouteTime;
        if (delayTime < 1000) {
            isRouteByDeepLink = true;
        }
        dispatchAgreementFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen density info is reapplied before super.onCreate, so it is in place before the
        // base class's onCreate runs.
        if (!DensityUtils.isScreenInfoSame(BaseApplication.getInstance())) {
            LogUtils.logInfoWithTag("SplashActivity", "ScreenAutoAdapter screen info not same");
            DensityUtils.applyScreenInfo(BaseApplication.getInstance());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the consent dialog is still up when the activity is destroyed, it is dismissed here
        // so it does not outlive its window.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss(false);
        }
    }

    private boolean canLaunchSplash() {
        // In tourist mode the splash always runs. Otherwise it closes itself in two cases: the
        // intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, or this is not the task root and
        // ActivityStack already holds a MainActivity.
        if (TouristManager.isInTouristMode()) {
            return true;
        } else {
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return false;
            } else if (!isTaskRoot() && ActivityStack.getInstance().containsActivity(MainActivity.class)) {
                finish();
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void initViews2() {
        // The observer is tied to this activity's lifecycle. showAgreementDialog ignores any value
        // other than true.
        LiveEventBus.get("main_show_agreement", Boolean.class)
                .observe(this, this::showAgreementDialog);
    }

    /**
     * 游客模式
     */
    private void handleTouristStart() {
        TouristManager.setTouristMode(true);
        gotoMainActivity();
    }

    private void handleAgreeAllStatement() {
        LiveData<Boolean> loginData = AccountProvider.getAccount().getLoginLiveData();
        // If no login LiveData is available, the user falls back to tourist mode instead of
        // waiting for a login state.
        if (loginData != null) {
            loginData.observe(this, this::handleLoginStatus);
        } else {
            LogUtils.logError("SplashActivity", "handleAgreeAllStatement no login LiveData");
            TouristManager.setTouristMode(true);
            gotoMainActivity();
        }
    }

    private void handleLoginStatus(Boolean isLogin) {
        // A logged-in user leaves tourist mode, and anyone else is put in it. Both cases then go
        // to the main screen.
        if (isLogin) {
            TouristManager.exitTouristOnLogin();
        } else {
            TouristManager.setTouristMode(true);
        }
        gotoMainActivity();
    }

    private void showAgreementDialog(Boolean show) {
        // Returns early when the event is not true, when no dialog has been created yet (only
        // showUserAgreementDialog creates one), or when it is already showing. This prevents a
        // second show() on the same dialog.
        if (!Boolean.TRUE.equals(show) || agreementDialog == null || agreementDialog.isShowing()) {
            return;
        }
        agreementDialog.show();
    }

    // 将旧键下的协议上传状态迁移到新键
    private void clearLegacyAgreeStatus() {
        // The default 3 marks the old key as absent. Any other value is copied to the new key. The
        // old key is removed in both cases, so a later call reads 3 and copies nothing. For
        // example, an old value of 1 becomes the new value 1 on the first run and is skipped on
        // the next.
        int status = SpHelper.getInstance().getInt("main_is_app_agree_uploaded_status", 3);
        if (status != 3) {
            SpHelper.getInstance().putInt("common_main_is_app_agree_uploaded_status", status);
        }
        SpHelper.getInstance().remove("main_is_app_agree_uploaded_status");
    }

    private void showUserAgreementDialog() {
        // User-statement consent is checked again here, so no dialog is created once that consent
        // has been saved.
        if (!AppUtils.isUserStatementAgreed()) {
            agreementDialog = new UserAgreementDialog(this, false,
                    new UserAgreementDialog.ActionListener() {
                        @Override
                        public void onPrivacyAccepted() {
                            // Both accepting callbacks swap in the main_start_bg background and
                            // then pass their work to ThreadManager.mainExecute.
                            getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(SplashActivity.this, R.drawable.main_start_bg));
                            ThreadManager.getInstance().mainExecute(this::agreeAllStatement);
                        }

                        @Override
                        public void onBasicFunction() {
                            getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(SplashActivity.this, R.drawable.main_start_bg));
                            ThreadManager.getInstance().mainExecute(this::startAsTourist);
                        }

                        @Override
                        public void onReject() {
                            // Rejecting the agreement closes the splash without starting
                            // MainActivity.
                            finish();
                        }

                        private void agreeAllStatement() {
                            // Saves full consent, runs the second init stage, and then follows the
                            // same login-driven path as a returning user who has agreed to
                            // everything.
                            AppUtils.saveAllStatementAgreed();
                            ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
                            handleAgreeAllStatement();
                        }

                        private void startAsTourist() {
                            // Saves only user-statement consent and runs the lazy init stage. On
                            // the next launch dispatchAgreementFlow sends this user straight to
                            // handleTouristStart.
                            AppUtils.saveUserStatementAgreed();
                            ModuleInitManager.getInstance().initLazyStage(BaseApplication.getInstance());
                            handleTouristStart();
                        }
                    });
            agreementDialog.show();
        }
    }

    private void gotoMainActivity() {
        String token = SpHelper.getInstance().getString("common_token", "");
        // Only the output of StringUtils.maskPrefix(7, token) is written to the log, not the raw
        // token.
        LogUtils.logInfoWithTag("SplashActivity", "gotoMainActivity USER_TOKEN:" + StringUtils.maskPrefix(7, token));
        final Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // The deep link counts as valid only when the intent has data with a non-empty path.
        boolean isDeepLinkValid = getIntent() != null && getIntent().getData() != null
                && !TextUtils.isEmpty(getIntent().getData().getPath());

        LogUtils.logInfoWithTag("SplashActivity", "mIsRouteByDeepLink: " + isRouteByDeepLink + ", isDeepLinkValid: " + isDeepLinkValid);
        if (isRouteByDeepLink && isDeepLinkValid) {
            Uri uri = getIntent().getData();
            // The event is reported when the URI has from=healthApp or any token query parameter.
            if ((uri.getQueryParameter("from") != null && uri.getQueryParameter("from").equals("healthApp")) ||
                    uri.getQueryParameter("token") != null) {
                NearxTrackHelper.reportEvent10012();
            }
            // A path starting with "/path=" is sent to UriRouteUtils unless homePage parses as
            // true. parseBoolean(null) is false, so a missing homePage also routes. MainActivity
            // is started first, then the page, and the return skips the projectId extras below.
            if (uri.getPath().startsWith("/path=") && !Boolean.parseBoolean(uri.getQueryParameter("homePage"))) {
                startActivity(intent);
                UriRouteUtils.routeToPage(uri);
                finish();
                return;
            }
            // In the other deep-link cases, the home provider derives a projectId from the URI,
            // and both the projectId and the URI are passed to MainActivity.
            String projectId = ServiceRouter.getInstance().getService(IHomeProvider.class).getRouteFromUri(uri);
            intent.putExtra("projectId", projectId);
            intent.setData(uri);
        }
        startActivity(intent);
        // The splash is finished after every launch so it does not stay in the back stack.
        finish();
    }
}
