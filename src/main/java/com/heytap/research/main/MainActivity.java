/*
 * Hosts the main screen: a pager with a home fragment and a mine fragment, resolved by route path
 * and driven by a two-item bottom tab bar. Around it, the activity handles account events, the
 * user-agreement dialog, deep links and stay-time reporting. setupViews registers the account
 * listener and builds the pages when the config flag allows. initData starts the config fetch,
 * push registration, account refresh, update check and foreground callbacks. A deep link is routed
 * only once a stored ssoid and personal info exist, and onDestroy removes the registrations made
 * here.
 */
package com.heytap.research.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.coui.responsiveui.config.UIConfig;
import com.heytap.research.account.base.IAccountListener;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.ForegroundUtil;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.adapter.FragmentPageAdapter;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.utils.UriRouteUtils;
import com.heytap.research.db.helper.AvatarFetchRecordDBHelper;
import com.heytap.research.main.databinding.ActivityMainBinding;
import com.heytap.research.main.mvvm.factory.MainViewModelFactory;
import com.heytap.research.main.mvvm.viewmodel.MainViewModel;
import com.heytap.research.main.view.UserAgreementDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

import app.bradedor.AccountProvider;
import app.bradedor.BradeDorUtils;
import app.config.ConfigManager;
import app.dialog.DialogManager;
import app.logging.LoggerHelper;
import app.push2.PushManager;
import storage.SpHelper;
import app.activity.ThreadManager;
import app.track2.NearxTrackHelper;
import app.upgrade.UpgradeManager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

@Route(path = "/Main/MainActivity")
public class MainActivity extends BaseMvvmActivity<ActivityMainBinding, MainViewModel> implements IAccountListener {

    private static final String TAG = "MainActivity";

    /**
     * Holds the launch intent until onNewIntent replaces it. initData reads its data URI.
     */
    private Intent intent;

    PageNavigationView.MaterialBuilder tabBuilder;

    /**
     * Filled by initFragments with up to two fragments. getFragment reads it by pager position.
     */
    private List fragments;
    /**
     * Set when the agreement dialog is shown and cleared when the user accepts either option.
     * While it is true, onResume and onLoginSuccess skip querying agreements again.
     */
    private boolean appAgreementNeedUpdate = false;
    /**
     * Starts at 0, so the first back press always shows the exit toast.
     */
    private long lastBackPressTime;
    private Uri schemeUri;
    /**
     * Time at which the current stay interval began. It is 0 until the first activity start, which
     * suppresses the very first MainActivity report.
     */
    private Long foregroundStartTime = 0L;
    private boolean mainActivityVisible = false;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        // Each start closes the previous interval and opens a new one. For example, MainActivity
        // starts at 1000 and another activity at 6000: MainActivity was visible, so only the
        // project change is reported. Returning to MainActivity at 9000 then reports 3000 ms,
        // unless isGoBackFore is true.
        @Override
        public void onActivityStarted(Activity activity) {
            // Read from SharedPreferences on each start. A null project means nothing is reported.
            ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
            // The match is by substring of the local class name, so any activity whose name
            // contains "MainActivity" counts as the main one.
            if (activity.getLocalClassName().contains("MainActivity")) {
                mainActivityVisible = true;
                if (projectBean != null && foregroundStartTime != 0 && !ForegroundUtil.getInstance().isGoBackFore()) {
                    NearxTrackHelper.reportProjectsStayTime(projectBean.getProjectId(), System.currentTimeMillis() - foregroundStartTime);
                }
            } else {
                if (projectBean != null) {
                    NearxTrackHelper.reportProjectIdChange(projectBean.getProjectId());
                    if (!mainActivityVisible && !ForegroundUtil.getInstance().isGoBackFore()) {
                        NearxTrackHelper.reportProjectsStayTime(projectBean.getProjectId(), System.currentTimeMillis() - foregroundStartTime);
                    }
                }
                mainActivityVisible = false;
            }
            foregroundStartTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        // Reports the time since the last start once ForegroundUtil no longer reports the app in
        // the foreground. foregroundStartTime is not reset here; the next start resets it.
        @Override
        public void onActivityStopped(Activity activity) {
            ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
            // App退到后台
            if (!ForegroundUtil.getInstance().isForeground() && projectBean != null) {
                NearxTrackHelper.reportProjectsStayTime(projectBean.getProjectId(), System.currentTimeMillis() - foregroundStartTime);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
    /**
     * Kept as a single instance so onDestroy removes the same Runnable that onReject posted.
     */
    private final Runnable pendingTask = this::refreshData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews2() {
        // Observed with this activity as lifecycle owner. Each emission goes to
        // onAgreementNeedUpdate.
        viewModel.agreementEvent.observe(this, this::onAgreementNeedUpdate);
    }


    @Override
    public void setupViews() {
        AccountProvider.getInstance().registerListener(this);

        intent = getIntent();
        // When the flag is off, no fragments, tabs or pager adapter are created.
        if (ConfigManager.getInstance().isOpenAllExceptUpdateEnabled()) {
            initFragments(intent);
        }
    }

    @Override
    public void afterInit() {

    }

    @Override
    public void initData() {
        ConfigManager.getInstance().fetchAppConfig();
        PushManager.Companion.getInstance().uploadRegisterId();
        AccountProvider.getInstance().refreshAccountInfo();
        ForegroundUtil.getInstance().addCallback(lifecycleCallbacks);
        //游客模式不存储用户信息
        if (!TouristManager.isInTouristMode()) {
            // In tourist mode no observer is added, so account info is not persisted. Otherwise
            // every emission is saved.
            AccountProvider.getInstance().getAccountInfo().observe(this, MainActivity::saveAccountInfo);
        }
        // 检测升级信息
        ThreadManager.getInstance().execute2(MainActivity::checkUpdateAndSync);
        // Passes the launch intent's data URI, which may be null.
        viewModel.checkHealthAppDownload(intent.getData());
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onAccountError(String reason) {
        LogUtils.logInfoWithTag(TAG, "onTokenChanged: " + StringUtils.maskPrefix(7, reason));
    }

    @Override
    public void onVerifyRequired() {
        LogUtils.logInfoWithTag(TAG, "onNoAccount");
        onLoginError();
    }

    /**
     * After login, the config is fetched and the push id is uploaded again. Agreements are queried
     * only when no update dialog is pending.
     */
    @Override
    public void onLoginSuccess() {
        onLoginError();
        ConfigManager.getInstance().fetchAppConfig();
        PushManager.Companion.getInstance().uploadRegisterId();
        //查询用户协议状态
        if (!appAgreementNeedUpdate) {
            viewModel.queryAgreements();
        }
    }

    @Override
    public void onLoginRejected() {
        LogUtils.logInfoWithTag(TAG, "onLoginException");
        onLoginError();
    }

    @Override
    public void onLoginCancelled() {
        LogUtils.logInfoWithTag(TAG, "onLoginCancel");
        onLoginError();
    }

    @Override
    public void onLoginFailed(String reason) {
        LogUtils.logInfoWithTag(TAG, "onLoginFailed: " + reason);
        onLoginError();
    }

    @Override
    public void onTokenExpired() {
        LogUtils.logInfoWithTag(TAG, "onUserCenterNotExist");
        onLoginError();
    }

    @Override
    public void onLogout() {
        LogUtils.logInfoWithTag(TAG, "onLogout");
    }

    private void onLoginError() {
    }


    /**
     * Has three outcomes. A projectId extra of "12" posts the intent on "main_jump_project", while
     * "0" returns silently. A non-numeric id such as "abc" throws NumberFormatException, which is
     * caught and logged. With no projectId, a medicineTime query parameter is required before
     * routing.
     */
    private void handleSchemeUri(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        // Stored before the checks, because handleSchemeUriIfLoggedIn reads the field.
        schemeUri = intent.getData();
        String medicineTime;
        try {
            String projectId = intent.getStringExtra("projectId");
            if (!TextUtils.isEmpty(projectId)) {
                int targetProjectId = Integer.parseInt(projectId);
                if (targetProjectId <= 0) {
                    return;
                }
                LiveEventBus.get("main_jump_project", Intent.class).post(intent);
                return;
            }
            // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs. The catch
            // below handles that too.
            medicineTime = schemeUri.getQueryParameter("medicineTime");
        } catch (Exception e) {
            LogUtils.logErrorWithTag(TAG, e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(medicineTime)) {
            return;
        }
        handleSchemeUriIfLoggedIn();
    }

    /**
     * Routes only when both a stored ssoid and a stored PersonalBean exist. URIs that
     * UriRouteUtils does not treat as research URIs are dropped without a log.
     */
    private void handleSchemeUriIfLoggedIn() {
        if (schemeUri == null) {
            return;
        }
        if (SpHelper.getDefault().getString("account_user_ssoid", null) != null
                && SpHelper.getObject("personal_bean", PersonalBean.class) != null) {
            if (UriRouteUtils.isResearchUri(schemeUri)) {
                UriRouteUtils.routeToPage(schemeUri);
            }
            return;
        }
        LogUtils.logInfoWithTag(TAG, "handleSchemeUri no user info return");
    }

    private void initFragments(Intent intent) {
        // The launch URI goes to the home fragment as "operate_param".
        schemeUri = intent.getData();
        fragments = new ArrayList<>();
        Fragment mainHomeFragemnt = (Fragment) ARouter.getInstance().build("/MainHome/MainHomeFragment")
            .navigation();
        Bundle bundle = new Bundle();
        bundle.putParcelable("operate_param", schemeUri);
        String projectId = intent.getStringExtra("projectId");
        // A projectId made only of digits is passed to the home fragment as an int. With no
        // projectId, the deep link is routed here if user info is stored.
        if (!TextUtils.isEmpty(projectId)) {
            if (StringUtils.isDigitsOnly(projectId)) {
                bundle.putInt("projectId", Integer.parseInt(projectId));
            }
        } else {
            handleSchemeUriIfLoggedIn();
        }
        // ARouter may return null for either path, and missing fragments are skipped. The pager
        // can therefore hold fewer than two pages.
        if (mainHomeFragemnt != null) mainHomeFragemnt.setArguments(bundle);
        Fragment mineFragment = (Fragment) ARouter.getInstance().build("/Mine/Minefragment")
            .navigation();
        if (mainHomeFragemnt != null) fragments.add(mainHomeFragemnt);
        if (mineFragment != null) fragments.add(mineFragment);

        // Tabs must be built first, because initViewPager builds its controller from tabBuilder.
        initBottomTabs();
        initViewPager();
    }

    private void initBottomTabs() {
        tabBuilder = binding.bottomView.material()
            .dontTintIcon()
            .addItem(com.heytap.research.resource.R.drawable.lib_res_app_home_unselected,
                com.heytap.research.resource.R.drawable.lib_res_app_home, getString(R.string.main_title_home),
                ContextCompat.getColor(getActivityContext(), com.heytap.research.resource.R.color.lib_res_color_main))
            .addItem(com.heytap.research.resource.R.drawable.lib_res_unselected_mine,
                com.heytap.research.resource.R.drawable.lib_res_mine, getString(R.string.main_title_my),
                ContextCompat.getColor(getActivityContext(), com.heytap.research.resource.R.color.lib_res_color_main));
    }

    /**
     * Persists the user name, avatar and ssoid, records the avatar fetch, then posts true on
     * "account_info". In BradeDor mode with an empty ssoid, a fixed ssoid string is stored instead
     * of the empty one.
     */
    private static void saveAccountInfo(AcAccountInfo accountInfo) {
        if (accountInfo != null) {
            SpHelper.getDefault().putString("account_user_name", accountInfo.getUserName());
            SpHelper.getDefault().putString("account_user_avatar", accountInfo.getAvatarUrl());
            AvatarFetchRecordDBHelper.getInstance().recordFetch(accountInfo.getSsoid());
            if (BradeDorUtils.getInstance().isBradeDor() && TextUtils.isEmpty(accountInfo.getSsoid())) {
                SpHelper.getDefault().putString("account_user_ssoid", "654445311");
            } else {
                SpHelper.getDefault().putString("account_user_ssoid", accountInfo.getSsoid());
            }
            LiveEventBus.get("account_info", Boolean.class).post(true);
        }
    }

    /**
     * The upgrade check depends on the config flag. The log upload check runs every time.
     */
    private static void checkUpdateAndSync() {
        if (ConfigManager.getInstance().isUpdateEnabled()) {
            UpgradeManager.getInstance().checkUpgradeWithType("automatic_update");
        }
        LoggerHelper.checkUpload(null);
    }

    private void onAgreementNeedUpdate(Boolean needUpdate) {
        LogUtils.logInfoWithTag(TAG, "mAppAgreementNeedUpdate: " + needUpdate);
        // Only true acts. False leaves appAgreementNeedUpdate as it was.
        if (needUpdate) {
            appAgreementNeedUpdate = true;
            showUserAgreementDialog();
        }
    }

    /**
     * Runs one second after the agreement is rejected. It clears the view model cache, then calls
     * AppUtils.initFramework.
     */
    private void refreshData() {
        viewModel.clearCache();
        AppUtils.initFramework();
    }

    /**
     * Moving to the previous page and back, without animation, redraws the current page. Page 0 is
     * skipped because it has no previous page; from page 1, the pager sets 0 and then 1.
     */
    private void resetCurrentPage() {
        int currentIndex = binding.contentView.getCurrentItem();
        if (currentIndex > 0) {
            binding.contentView.setCurrentItem(currentIndex - 1, false);
            binding.contentView.setCurrentItem(currentIndex, false);
        }
    }

    @Override
    protected void onScreenStatusChanged(UIConfig.Status status) {
        super.onScreenStatusChanged(status);
        // Switch away from the current page and back to refresh it
        binding.contentView.postDelayed(this::resetCurrentPage, 100);
    }

    private Fragment getFragment(Integer position) {
        // The position comes from the pager adapter and must be below fragments.size().
        return (Fragment) fragments.get(position);
    }

    private void initViewPager() {
        me.majiajie.pagerbottomtabstrip.NavigationController builder = tabBuilder
            .setDefaultColor(ContextCompat.getColor(getActivityContext(), com.heytap.research.resource.R.color.lib_res_color_D9000000))
            .enableAnimateLayoutChanges()
            .build();
        // The page count is fixed at the list size when the adapter is created.
        binding.contentView.setAdapter(
            new FragmentPageAdapter(getSupportFragmentManager(), getLifecycle(), this::getFragment)
                .setPageCount(fragments.size()));
        // A limit of 2 keeps both pages alive off screen.
        binding.contentView.setOffscreenPageLimit(2);
        //禁止ViewPager滑动
        binding.contentView.setUserInputEnabled(false);
        // Links the tab bar to the pager only after the adapter is set, so the tab selection
        // drives the page.
        builder.setupWithViewPager(binding.contentView);
    }

    @Override
    public Class getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return MainViewModelFactory.getInstance(getApplication());
    }

    /**
     * The dialog is enqueued on the main dialog queue with id 99, not shown directly. Full
     * acceptance saves all statements with record false. Basic function saves the user statement
     * with record true. Reject saves a disagreement and schedules pendingTask after 1000 ms,
     * leaving the flag true.
     */
    public void showUserAgreementDialog() {
        UserAgreementDialog userAgreementDialog = new UserAgreementDialog(this, true, new UserAgreementDialog.ActionListener() {
            @Override
            public void onPrivacyAccepted() {
                AppUtils.saveAllStatementAgreed();
                viewModel.saveAgreementRecord(false);
                appAgreementNeedUpdate = false;
            }

            @Override
            public void onBasicFunction() {
                AppUtils.saveUserStatementAgreed();
                viewModel.saveAgreementRecord(true);
                appAgreementNeedUpdate = false;
            }

            @Override
            public void onReject() {
                viewModel.saveAgreementDisagree();
                ThreadManager.getInstance().mainExecuteDelayed(pendingTask, 1000);
            }
        });
        userAgreementDialog.setDialogId(99);
        DialogManager.getInstance().getMainQueue().enqueue(userAgreementDialog);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the toast calls AppUtils.initFramework instead of the
        // default back handling. For example, presses at t and t+1500 trigger it, while a press at
        // t+2500 shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShortToast(R.string.main_real_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppUtils.initFramework();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed and the main queue is left before super.onDestroy(). After it,
        // the account provider is released, the pending refresh is removed so it cannot run on a
        // destroyed activity, and the listeners are unregistered.
        UpgradeManager.getInstance().dismissDialog();
        DialogManager.getInstance().exitMainQueue();
        super.onDestroy();
        AccountProvider.getInstance().release();
        ThreadManager.getInstance().removeMainCallbacks(pendingTask);
        AccountProvider.getInstance().unregisterListener(this);
        ForegroundUtil.getInstance().removeCallback(lifecycleCallbacks);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        // New intents only go through deep-link handling; the fragments are not rebuilt.
        handleSchemeUri(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saves an agreement record on every resume, then re-queries agreements unless the update
        // dialog is pending.
        viewModel.saveAgreementRecord(false);
        if (!appAgreementNeedUpdate) {
            viewModel.queryAgreements();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Flushes buffered logs each time the activity stops.
        LoggerHelper.flush(false);
    }
}
