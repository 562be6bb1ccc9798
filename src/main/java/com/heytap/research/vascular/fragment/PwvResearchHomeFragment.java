/*
 * Drives the PWV research home screen: two tabs (recent and history) in a pager, plus a status
 * banner above them that reflects the watch connection, permissions and data sync. Wear-engine,
 * account and sync events arrive over LiveEventBus and the connectivity receiver, and each handler
 * adds or removes integer codes in the shared static `states` collection and then calls
 * updateSyncStateView, which shows the banner for `states.last()`. An optional deep-link Uri from
 * the arguments can send the user to a measurement result page, either straight away or after
 * asking the watch to sync that record. The fragment also checks the health profile for a lock
 * screen, project joining and project quitting. initData installs the wear transfer listener and
 * initView resets `states` to {0}; onDestroyView undoes the registrations.
 */
package com.heytap.research.vascular.fragment;

import com.heytap.research.vascular.R;
import pwvdata.WearPwvDataCallback;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.pwv.DeviceStatusManager;
import app.pwv.PwvManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmFragment;
import com.heytap.research.base.receiver.NetWorkChangeReceiver;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.adapter.FragmentPageAdapter;
import com.heytap.research.common.bean.HealthProfileBean;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.UriRouteUtils;
import com.heytap.research.common.utils.WearDialogHelper;
import com.heytap.research.common.view.dialog.BaseNearAlertDialog;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.sollelor.router.provider.ISollelorProvider;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.heytap.research.vascular.databinding.VascularHomePwvResearchLayoutBinding;
import com.heytap.research.vascular.mvvm.factory.VascularViewModelFactory;
import com.heytap.research.vascular.mvvm.viewmodel.PwvHomeViewModel;
import com.heytap.research.vascular.widget.PwvDataSyncDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.common.Status;

import app.wear.TalveTorUtils;
import app.wear.TalveTorClient;

import app.health.HealthJumpUtils;

import app.permission.PermissionRequest2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import app.messages.NamedValue;

import app.bradedor.BradeDorUtils;

import com.heytap.research.db.helper.PwvHistoryDBHelper;

import app.dialog.DialogManager;

import app.activity.ThreadManager;

import app.callback.StateListener;

import storage.SpHelper;

import device.DeviceTypeUtils;

import router.ServiceRouter;

import static registry.PermissionRegistry.states;

/**
 * The ARouter path lets other modules create this fragment by path instead of by class.
 */
@Route(path = "/Vascular/PwvResearchHomeFragment")
public class PwvResearchHomeFragment extends BaseMvvmFragment<VascularHomePwvResearchLayoutBinding, PwvHomeViewModel> implements NetWorkChangeReceiver.NetChangeListener {
    private static final String TAG = "PwvResearchHomeFragment";
    /**
     * Deep link read from the "operate_param" argument, or null. When its path is
     * "/Measurement/PwvMeasureResultActivity", the sync events also drive the sync dialog and the
     * jump to that page.
     */
    private Uri jumpUri;
    private NetWorkChangeReceiver mNetReceiver;
    /**
     * Time in milliseconds when updateSyncStateView last sent command "13". It starts at 0, so the
     * first idle refresh sends the command, and it is reset to 0 when the command fails so the
     * next refresh retries.
     */
    private long lastSyncTime;
    /**
     * Receives files pushed from the watch and passes them to viewModel.saveWearPwvData. It is
     * released while a measurement runs and when the watch app leaves state 0 during a transfer.
     */
    private WearPwvDataCallback wearDataCallback;
    private PwvDataSyncDialog dataSyncDialog;
    /**
     * Permission names returned by the last wear permission check, requested again when the user
     * taps the data-permission banner (code 5).
     */
    private String[] permissions = new String[0];
    /**
     * Non-null while a storage permission request is pending, so a second tap does not start a
     * duplicate request. Both callbacks clear it.
     */
    private PermissionRequest2 permissionRequest;
    private BaseNearBottomSheetDialog lockScreenDialog;
    /**
     * True from sending "13" for a sync-then-jump until app status 0 triggers the file send. It is
     * cleared early if the command fails.
     */
    private boolean isStartJumpPwvSync = false;
    /**
     * Set when the home provider reports that the quit flow finished, so the quit dialog is not
     * shown again.
     */
    private boolean isProjectQuitHandled = false;
    /**
     * Kept so onAppStatusChanged can cancel the 15-second sync timeout once the watch answers.
     */
    private Runnable syncTimeoutTask;
    /**
     * Both keys combine the class name with a fresh message key from the client. They are only
     * used here to remove callbacks in onDestroyView.
     */
    private String syncObserverKey = PwvResearchHomeFragment.class.getSimpleName() + TalveTorClient.getInstance().nextMessageKey();
    private String appStatusObserverKey = PwvResearchHomeFragment.class.getSimpleName() + TalveTorClient.getInstance().nextMessageKey();

    @Override
    public int getLayoutId() {
        return R.layout.vascular_home_pwv_research_layout;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void initListener() {
        // Swiping is turned off in initView, so tab selection is the only way to change pages.
        binding.tabLayout.setOnTabSelectListener(position -> {
            binding.viewPager.setCurrentItem(position);
        });
        // Asks the home provider to refresh, then listens for project-state changes.
        IHomeProvider provider = ServiceRouter.getInstance().getService(IHomeProvider.class);
        provider.refreshHomeData();
        provider.registerProManagerListener(new StateListener() {
            @Override
            public void onStateChanged(int numStore) {
                // Exits the project when the provider's device count equals the number passed in
                // the callback.
                if (provider.getDeviceCount() == numStore) {
                    PwvManager.getInstance().exitProject();
                }
            }

            @Override
            public void onFinished() {
                // Blocks onProjectHistoryResult from showing the quit dialog a second time.
                isProjectQuitHandled = true;
            }
        });
    }

    @Override
    public void onPlatformShown(LoadSirPlatform loadSirPlatform) {

    }

    /**
     * Returns early while a request is still pending. The request asks for both external storage
     * permissions with request code 0.
     */
    public void requestStoragePermission() {
        if (permissionRequest != null) {
            return;
        }
        permissionRequest = new PermissionRequest2.Builder(requireActivity(), 0)
                .withPerms(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .withCallback(new PermissionRequest2.Callback2() {
                    @Override
                    public void onGranted() {
                        LogUtils.logInfo("hasPermissions storage permission");
                        permissionRequest = null;
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.logInfo("cancel request storage permission");
                        permissionRequest = null;
                    }
                }).build();
    }

    @Override
    public void initData() {
        // Without arguments, jumpUri stays null and every deep-link branch is skipped.
        if (getArguments() != null) {
            jumpUri = getArguments().getParcelable("operate_param");
        }
        // Measurement is prepared before the transfer listener is installed. onDestroyView calls
        // exitMeasure as its counterpart.
        PwvManager.getInstance().prepareMeasure();
        wearDataCallback = new WearPwvDataCallback((bean, jobId, dataDir) -> viewModel.saveWearPwvData(bean, jobId, dataDir));
        // The sync-jump and app-status handlers act only while a transfer listener is set, which
        // happens here.
        TalveTorClient.getInstance().setTransferListener(wearDataCallback);
    }

    @Override
    public void initView(View view) {
        // `states` is static and shared, so each new view clears it and starts from idle code 0.
        states.clear();
        states.add(0);
        String[] tabTitles = new String[]{
                getString(R.string.measure_pwv_recent),
                getString(R.string.measure_pwv_history)
        };
        // 设置viewPager
        binding.viewPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), getLifecycle(),
                PwvResearchHomeFragment::createPageFragment).setPageCount(tabTitles.length));
        // Paired with the tab listener in initListener, which moves the pager.
        binding.viewPager.setUserInputEnabled(false);
        binding.tabLayout.setTabData(tabTitles);
        // The fragment listens for connectivity changes through onNetChange. onDestroyView
        // unregisters the receiver.
        mNetReceiver = new NetWorkChangeReceiver();
        mNetReceiver.setListener(this);
        int sdkInt = Build.VERSION.SDK_INT;
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The three-argument registerReceiver with an export flag exists from API 33 (TIRAMISU),
        // so older devices use the two-argument form.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mNetReceiver, intentfilter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(mNetReceiver, intentfilter);
        }
        DeviceTypeUtils.setWearSupported(true);
        // Binds the shared device-status manager to the status view. onDestroyView releases it.
        DeviceStatusManager.Companion.getInstance().bindView(getChildFragmentManager(), binding.statusView, getContext());
    }

    @Override
    public void initBindings() {
        // Bind-state codes from the view model are mapped to banner codes in onPwvStateChanged.
        viewModel.getBindStatusEvent().observe(this, this::onPwvStateChanged);
        // Profile results from PwvManager.requestProfile arrive here.
        PwvManager.getInstance().getProfileEvent().observe(this, this::onProfileLoaded);
        LiveEventBus.get("pwv_data_loading", Boolean.class)
                .observe(this, this::onDataLoading);
        LiveEventBus.get("vascular_wear_engine_app_status", Integer.class)
                .observe(this, this::onAppStatusChanged);
        LiveEventBus.get("vascular_wear_engine_pwv_active_status", NamedValue.class)
                .observe(this, this::onPwvActiveStatus);
        LiveEventBus.get("mine_user_info_change", PersonalBean.class).observe(this, PwvResearchHomeFragment::onPersonalInfoChanged);
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                .observe(this, this::onWearStatusChanged);
        LiveEventBus.get("talvetor_wear_engine_data_sync", Integer.class)
                .observe(this, this::onDataSyncEvent);
        LiveEventBus.get("vascular_wear_engine_data_need_refresh", Integer.class)
                .observe(this, this::onDataNeedRefresh);
        // observeSticky also delivers a value posted before subscription. onAccountJumpEvent posts
        // null afterwards so the jump is handled only once.
        LiveEventBus.get("vascular_pwv_start_jump_page_by_account", Boolean.class)
                .observeSticky(this, this::onAccountJumpEvent);
        LiveEventBus.get("vascular_pwv_start_jump_page_by_sync", Boolean.class)
                .observe(this, this::onSyncJumpEvent);
        LiveEventBus.get("vascular_pwv_main_fragment_show_loading_view", Boolean.class)
                .observe(this, this::setLoading);
        LiveEventBus.get("vascular_pwv_update_data_by_user", String.class)
                .observe(this, this::onUpdateDataByUser);
    }

    /**
     * The user changed a record. It is uploaded unless BradeDor mode is on, and the banner
     * refreshes with force=true so the idle case sends "13" again whatever the time since the last
     * sync.
     */
    private void onUpdateDataByUser(String pwvId) {
        if (!BradeDorUtils.getInstance().isBradeDor()) {
            viewModel.requestUploadPwvData();
        }
        updateSyncStateView(true);
    }

    /**
     * true: posts sync type 3 (ends syncing), closes the dialog and routes to jumpUri. false: asks
     * the watch to sync with "13", posts type 0 and arms a timeout. When no transfer listener is
     * set, false does nothing.
     */
    private void onSyncJumpEvent(Boolean start) {
        if (start) {
            LiveEventBus.get("talvetor_wear_engine_data_sync", Integer.class).post(3);
            // 关闭弹窗
            dismissDataSyncDialog();
            // 跳转到测量结果页
            UriRouteUtils.routeToPage(jumpUri);
        } else if (TalveTorClient.getInstance().getTransferListener() != null) {
            LogUtils.logInfoWithTag(TAG, "pwv start jump page by sync");
            isStartJumpPwvSync = true;
            // isStartJumpPwvSync is set before the command, so a status 0 that arrives early still
            // sends the files.
            PwvManager.getInstance().sendCommandWithCallback("13", null, this::onSyncJumpCallback);
            // 通知正在同步数据中
            LiveEventBus.get("talvetor_wear_engine_data_sync", Integer.class).post(0);
            // 15秒内未收到应用状态通知，则同步失败
            syncTimeoutTask = PwvResearchHomeFragment::onSyncJumpTimeout;
            // 15 * 1000L = 15000 ms. If onAppStatusChanged does not remove the task before then,
            // sync type 4 is posted.
            ThreadManager.getInstance().mainExecuteDelayed(syncTimeoutTask, 15 * 1000L);
        }
    }

    /**
     * After a failed command, a later app status 0 will not send files.
     */
    private void onSyncJumpCallback(Status status, boolean success) {
        if (!success) {
            isStartJumpPwvSync = false;
        }
    }

    /**
     * Type 4 makes onDataSyncEvent show dialog state 3 and banner code 8.
     */
    private static void onSyncJumpTimeout() {
        LogUtils.logErrorWithTag(TAG, "pwv start jump page by sync timeout");
        LiveEventBus.get("talvetor_wear_engine_data_sync", Integer.class).post(4);
    }

    /**
     * null means the sticky value was already handled.
     */
    private void onAccountJumpEvent(Boolean valid) {
        if (valid == null) {
            return;
        }
        if (valid && jumpUri != null) {
            String pwvId = jumpUri.getQueryParameter("pwvId");
            // The ssoId is an empty string when no account is stored, which sends the flow to the
            // remote query.
            String ssoId = SpHelper.getPrefs().getString("account_user_ssoid", "");
            LogUtils.logInfoWithTag(TAG, "get pwv history data mUri" + jumpUri);
            // Routes straight away only when both ids exist and the local history database has
            // that record. Otherwise the record is queried after 500 ms.
            if (!TextUtils.isEmpty(pwvId) && !TextUtils.isEmpty(ssoId)
                    && PwvHistoryDBHelper.getInstance().getDataByPwvId3(pwvId, ssoId) != null) {
                // 本地已经存在
                UriRouteUtils.routeToPage(jumpUri);
            } else {
                // 本地不存在，则主动请求一次
                ThreadManager.getInstance().mainExecuteDelayed(() -> loadPwvHistory(pwvId), 500L);
            }
        }
        // 不可重复获取
        LiveEventBus.get("vascular_pwv_start_jump_page_by_account", Boolean.class).post(null);
    }

    /**
     * Reads the time window from jumpUri when it runs. Uri.getQueryParameter returns null for a
     * missing key, and those nulls are passed to the query unchanged.
     */
    private void loadPwvHistory(String pwvId) {
        String startTime = jumpUri.getQueryParameter("startTime");
        String endTime = jumpUri.getQueryParameter("endTime");
        viewModel.queryHistoryData(pwvId, startTime, endTime);
    }

    /**
     * The progress value is ignored. Once data is refreshed, a pending result-page link closes the
     * dialog and opens that page.
     */
    private void onDataNeedRefresh(Integer progress) {
        if (jumpUri != null && "/Measurement/PwvMeasureResultActivity".equals(jumpUri.getPath())) {
            dismissDataSyncDialog();
            UriRouteUtils.routeToPage(jumpUri);
        }
    }

    private void dismissDataSyncDialog() {
        if (dataSyncDialog != null) {
            dataSyncDialog.dismiss();
        }
    }

    /**
     * For a result-page link, sync types 0, 2 and 4 show dialog states 1, 2 and 3, and type 1
     * closes the dialog. Type 3 leaves the dialog as it is, because onSyncJumpEvent closes it
     * itself.
     */
    private void onDataSyncEvent(Integer type) {
        if (jumpUri != null && "/Measurement/PwvMeasureResultActivity".equals(jumpUri.getPath())) {
            if (type == 0) {
                showDataSyncDialog(1);
            } else if (type == 2) {
                showDataSyncDialog(2);
            } else if (type == 4) {
                showDataSyncDialog(3);
            } else if (type == 1) {
                dismissDataSyncDialog();
            }
        }
        // Banner codes: type 0 adds 1 (syncing). Types 1 and 3 remove 1. Type 2 removes 1 and adds
        // 7 (device sync tip). Type 4 removes 1 and adds 8 (data upload tip).
        switch (type) {
            case 0:
                // 正在同步中
                states.add(1);
                break;
            case 1:
                states.remove(1);
                break;
            case 2:
                states.remove(1);
                states.add(7);
                break;
            case 3:
                states.remove(1);
                break;
            case 4:
                states.remove(1);
                states.add(8);
            default:
                // 不处理
        }
        updateSyncStateView(false);
    }

    /**
     * One dialog is created on first use and reused. The state is set before show() so the dialog
     * opens with the right content, and show() runs only if it is hidden.
     */
    private void showDataSyncDialog(int state) {
        if (dataSyncDialog == null) {
            dataSyncDialog = new PwvDataSyncDialog(requireActivity(), com.support.panel.R.style.DefaultBottomSheetDialog);
        }
        dataSyncDialog.showSyncState(state);
        if (!dataSyncDialog.isShowing()) {
            dataSyncDialog.show();
        }
    }

    /**
     * Wear-engine states 8 and 7 make the view model observe bound devices again.
     */
    private void onWearStatusChanged(Integer state) {
        if (state == 8 || state == 7) {
            viewModel.observeBindDevices();
        }
    }

    /**
     * Sends the profile to the watch only when the prefs flag says the user has joined the PWV
     * project.
     */
    private static void onPersonalInfoChanged(PersonalBean user) {
        if (SpHelper.getPrefs().getBoolean("pwv_project_join", false)) {
            PwvManager.getInstance().sendPersonInfo(PwvResearchHomeFragment::onUserJoinSyncResult);
        }
    }

    /**
     * Success clears the PwvEnabled flag and failure sets it. updateSyncStateView resends person
     * info only while that flag is set, so a failure is retried on the next refresh.
     */
    private static void onUserJoinSyncResult(Status status, boolean success) {
        if (success) {
            PwvManager.getInstance().setPwvEnabled(false);
        } else {
            PwvManager.getInstance().setPwvEnabled(true);
        }
    }

    /**
     * While measuring, the transfer callback is released and the status is ignored. Status 0
     * either sends the deep-linked record (result-page link with a pending sync) or sends command
     * "15" (no result-page link). Any other status releases the callback if a file transfer is
     * running.
     */
    private void onAppStatusChanged(Integer status) {
        if (PwvManager.getInstance().isMeasuring()) {
            wearDataCallback.release();
            return;
        }
        LogUtils.logInfoWithTag(TAG, "observe APP_STATUS:" + status + " isStartJumpPwvSync:" + isStartJumpPwvSync + " mUri:" + jumpUri);
        if (status == 0) {
            if (jumpUri != null && "/Measurement/PwvMeasureResultActivity".equals(jumpUri.getPath())) {
                if (isStartJumpPwvSync) {
                    String pwvId = jumpUri.getQueryParameter("pwvId");
                    // This return leaves the timeout armed, so sync type 4 still arrives after 15
                    // seconds.
                    if (TextUtils.isEmpty(pwvId) || TalveTorClient.getInstance().getTransferListener() == null) {
                        return;
                    }
                    // 清理同步超时回调
                    ThreadManager.getInstance().removeMainCallbacks(syncTimeoutTask);
                    // 发送对应的pwv数据
                    List<String> ids = new ArrayList<>();
                    ids.add(pwvId);
                    // Sends a one-element id list, so only the deep-linked record is transferred.
                    TalveTorClient.getInstance().getTransferListener().sendFiles(ids, true);
                    isStartJumpPwvSync = false;
                }
            } else {
                PwvManager.getInstance().sendCommand("15", null);
            }
        } else {
            if (TalveTorClient.getInstance().isFileTransferring()) {
                wearDataCallback.release();
            }
        }
    }

    private void onPwvActiveStatus(NamedValue namedValue) {
        viewModel.postActiveStatusUpdate(namedValue);
    }

    private void onDataLoading(Boolean loading) {
        viewModel.setLoadingDelayed(loading);
    }

    /**
     * The timeout is cancelled before anything else, so a null profile also stops it.
     */
    private void onProfileLoaded(HealthProfileBean bean) {
        // 取消超时
        PwvManager.getInstance().cancelTimeout();
        if (bean == null) {
            LogUtils.logErrorWithTag(TAG, "getProjectProfileXinHe: healthProfileBean is null");
        } else {
            LogUtils.logInfoWithTag(TAG, "getProjectProfileXinHe: version=" + bean.getVersion() +
                    ", withProject=" + bean.getWithProject() + ", projectCode=" + bean.getProjectCode() + ", projectCurrentState=" + bean.getProjectCurrentState() + ", lockScreen=" + bean.getLockScreen());
        }
        // A locked profile shows the lock dialog and skips all project handling. The old dialog
        // instance is passed in and the returned one is kept for reuse.
        if (bean != null && bean.getLockScreen() != null && bean.getLockScreen()) {
            if (getContext() != null) {
                //展示封禁弹窗
                lockScreenDialog = WearDialogHelper.showWearDialog(getContext(), lockScreenDialog);
            }
            return;
        }
        // Without a selected project there is nothing to upload or join.
        ProjectBean project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (project == null) {
            return;
        }
        IHomeProvider provider = ServiceRouter.getInstance().getService(IHomeProvider.class);
        provider.uploadPersonalInfo(project.getProjectId(), bean, true);
        if (bean != null && "pwv".equals(bean.getProjectCode())) {
            joinProjectIfNeeded(project, provider, bean);
        }
    }

    /**
     * Counts as active only when projectCurrentState is exactly 0. A null state counts as
     * inactive.
     */
    private void joinProjectIfNeeded(ProjectBean project, IHomeProvider provider, HealthProfileBean healthProfile) {
        boolean isActive = healthProfile.getProjectCurrentState() != null && healthProfile.getProjectCurrentState() == 0;
        provider.uploadPersonalInfo(project.getProjectId(), healthProfile, true);
        // With a non-empty project history, the profile is saved through the sollelor provider and
        // the resulting pair decides what happens next. Otherwise an active project updates the
        // wear device status using the join time.
        if (healthProfile.getProjectHistoryState() != null && !healthProfile.getProjectHistoryState().isEmpty()) {
            LogUtils.logInfoWithTag(TAG, "healthProfileBean.projectHistoryState====" + healthProfile.getProjectHistoryState());
            ISollelorProvider service = ServiceRouter.getInstance().getService(ISollelorProvider.class);
            service.saveHealthProfile(healthProfile, "pwv").observe(this, pair -> onProjectHistoryResult(provider, project, isActive, (Pair<Integer, Long>) pair));
        } else if (isActive) {
            provider.updateWearDeviceProjectStatus(1,
                    project.getJoinProjectTime() != null ? DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss") : project.getJoinProjectTimestamp(),
                    "pwv", 11000L, false);
        }
    }

    private void onProjectHistoryResult(IHomeProvider provider, ProjectBean project, boolean isActive, Pair<Integer, Long> pair) {
        // A first value of 0 leads to the quit dialog, unless the quit was already handled. Any
        // other value, when the project is active, updates the device status using the second
        // value as the time.
        if (pair.getFirst() == 0) {
            if (!isProjectQuitHandled) {
                provider.clearSubscriptions();
                showQuitProjectDialog(project);
            }
        } else {
            if (isActive) {
                provider.updateWearDeviceProjectStatus(1,
                        pair.getSecond(),
                        "pwv", 11000L, false);
            }
        }
    }

    /**
     * The dialog cannot be cancelled and carries id 96. It is added to the home dialog queue
     * instead of being shown directly.
     */
    private void showQuitProjectDialog(ProjectBean project) {
        BaseNearAlertDialog quitDialog = new BaseNearAlertDialog(getContext());
        quitDialog.setTitle(com.heytap.research.resource.R.string.lib_res_check_title);
        quitDialog.setMessage(getString(R.string.pwv_quit_project_halfway_prompt));
        quitDialog.setPositiveButton(R.string.pwv_known, (dialog, which) -> onQuitProjectConfirm(project, dialog, which));
        quitDialog.setCancelable(false);
        quitDialog.setDialogId(96);
        DialogManager.getInstance().getHomeQueue().add(quitDialog);
    }

    /**
     * Bind states: 0 adds code 4 (not connected) and removes 1, 2 and 3. 1 adds 2 (BLE connect
     * tip) and removes 4 and 3. 2 removes 4, 2 and 3. 3 adds 3 (not supported) and removes 4 and
     * 2.
     */
    private void onPwvStateChanged(Integer state) {
        switch (state) {
            case 0:
                states.add(4);
                states.remove(2);
                states.remove(1);
                states.remove(3);
                break;
            case 1:
                states.remove(4);
                states.remove(3);
                states.add(2);
                break;
            case 2:
                states.remove(4);
                states.remove(2);
                states.remove(3);
                break;
            case 3:
                states.remove(4);
                states.remove(2);
                states.add(3);
                break;
            default:
                // 不处理
        }
        updateSyncStateView(false);
        // When a watch is bound, the profile is requested, and the result comes back through
        // onProfileLoaded.
        if (viewModel.isWatchBound()) {
            PwvManager.getInstance().requestProfile(this);
        }
    }

    private void onRequestDataPermission(View view) {
        // Requests the array stored by the last check in onWearPermissionResult.
        TalveTorClient.getInstance().requestPermissions(permissions, this::onDataPermissionResult);
    }

    private void onDataPermissionResult(int errCode, boolean success, String[] s) {
        // Only a non-zero error code shows a dialog. A refusal with code 0 is silent.
        if (errCode != 0) {
            TalveTorUtils.showErrorDialog(activity, errCode);
        }
    }

    private void onConnectClick(View view) {
        HealthJumpUtils.jumpToHealthApp(getActivity(), "healthap://app/path=100?tab=3&extra_launch_type=7");
    }

    private void onConnectBleClick(View view) {
        TalveTorUtils.showBleDialog(activity);
    }

    private void onWearNotSupportClick(View view) {
        HealthJumpUtils.jumpToHealthApp(getActivity(), "healthap://app/path=100?tab=3&extra_launch_type=7");
    }

    private void onRequestStoragePermission(View view) {
        requestStoragePermission();
    }

    /**
     * The tip view is hidden and code 7 is removed, so the next refresh does not show the tip
     * again.
     */
    private void hideDeviceSyncTip() {
        if (binding != null) {
            binding.statusView.syncTipView.setVisibility(View.GONE);
        }
        states.remove(7);
    }

    /**
     * Same as the sync tip, but for the upload tip and code 8.
     */
    private void hideDataUploadTip() {
        if (binding != null) {
            binding.statusView.dataUploadTipView.setVisibility(View.GONE);
        }
        states.remove(8);
    }

    /**
     * Positions 0 and 1 match the page count of 2 set in initView. Any other position throws.
     */
    private static Fragment createPageFragment(Integer position) {
        switch (position) {
            case 0:
                return (Fragment) ServiceRouter.getInstance().build("/Vascular/PwvRecentFragment").navigation();
            case 1:
                return (Fragment) ServiceRouter.getInstance().build("/Vascular/PwvHistoryFragment").navigation();
            default:
                throw new IllegalStateException("Unexpected position: " + position);
        }
    }

    /**
     * Synchronized because delayed tasks and event callbacks all call it. An empty `states` hides
     * the banner.
     */
    private synchronized void updateSyncStateView(boolean force) {
        if (states.isEmpty()) {
            binding.statusView.statusView.setVisibility(View.GONE);
            return;
        }
        // When the code is 0 or 1 and the PwvEnabled flag is set, a joined user with a saved
        // personal bean is sent to the watch again.
        if (states.last() <= 1 && PwvManager.getInstance().isPwvEnabled()) {
            // 先判断是否加入项目
            if (SpHelper.getPrefs().getBoolean("pwv_project_join", false) &&
                    SpHelper.getObject("personal_bean", PersonalBean.class) != null) {              // 如果加入了项目，那么通知一下腕表，状态已变更
                PwvManager.getInstance().sendPersonInfo(PwvResearchHomeFragment::onSyncStatusResult);
            }
        }
        // The old click target is cleared so a code without a click action does not keep the
        // previous one.
        binding.statusView.tipStatusView.setOnClickListener(null);
        // 未在上传中时触发上传
        if (!viewModel.isUploading() && NetworkUtils.isWifiConnected()
                && !BradeDorUtils.getInstance().isBradeDor()) {
            viewModel.requestUploadPwvData();
        }
        switch (states.last()) {
            case 0:
                // 超过10分钟或强制刷新时重新查询一次
                if (System.currentTimeMillis() - lastSyncTime > 600000L || force) {
                    lastSyncTime = System.currentTimeMillis();
                    PwvManager.getInstance().sendCommandWithCallback("13", null, this::resetLastSyncTime);
                }
                binding.statusView.statusView.setVisibility(View.GONE);
                break;
            case 1:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.VISIBLE);
                binding.statusView.tipStatusView.setVisibility(View.GONE);
                break;
            case 2:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.GONE);
                binding.statusView.tipStatusView.setVisibility(View.VISIBLE);
                binding.statusView.tipStatusView.setText(R.string.measure_pwv_warn_wear_ble_connect);
                binding.statusView.tipStatusView.setOnClickListener(this::onConnectBleClick);
                break;
            case 3:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.GONE);
                binding.statusView.tipStatusView.setVisibility(View.VISIBLE);
                binding.statusView.tipStatusView.setText(R.string.measure_pwv_warn_wear_not_support);
                binding.statusView.tipStatusView.setOnClickListener(this::onWearNotSupportClick);
                break;
            case 4:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.GONE);
                binding.statusView.tipStatusView.setVisibility(View.VISIBLE);
                // 未连接
                binding.statusView.tipStatusView.setText(R.string.measure_pwv_warn_wear_connect);
                binding.statusView.tipStatusView.setOnClickListener(this::onConnectClick);
                break;
            case 5:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.GONE);
                binding.statusView.tipStatusView.setVisibility(View.VISIBLE);
                binding.statusView.tipStatusView.setText(R.string.measure_pwv_warn_wear_data_permission);
                binding.statusView.tipStatusView.setOnClickListener(this::onRequestDataPermission);
                break;
            case 6:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.GONE);
                binding.statusView.tipStatusView.setVisibility(View.VISIBLE);
                binding.statusView.tipStatusView.setText(R.string.measure_pwv_warn_read_write_permission);
                binding.statusView.tipStatusView.setOnClickListener(this::onRequestStoragePermission);
                break;
            case 7:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.GONE);
                binding.statusView.tipStatusView.setVisibility(View.GONE);
                binding.statusView.dataUploadTipView.setVisibility(View.GONE);
                binding.statusView.syncTipView.setVisibility(View.VISIBLE);
                // The sync tip is shown for 3000 ms, then hideDeviceSyncTip hides it and removes
                // code 7.
                ThreadManager.getInstance().mainExecuteDelayed(this::hideDeviceSyncTip, 3 * 1000L);
                break;
            case 8:
                binding.statusView.statusView.setVisibility(View.VISIBLE);
                binding.statusView.tipProgressView.setVisibility(View.GONE);
                binding.statusView.tipStatusView.setVisibility(View.GONE);
                binding.statusView.syncTipView.setVisibility(View.GONE);
                binding.statusView.dataUploadTipView.setVisibility(View.VISIBLE);
                // The upload tip works the same way, with code 8.
                ThreadManager.getInstance().mainExecuteDelayed(this::hideDataUploadTip, 3 * 1000L);
                break;
            default:
                // 不处理
                break;
        }
    }

    private void resetLastSyncTime(Status status, boolean success) {
        // Only a failure resets the time to 0, so the next idle refresh sends "13" again.
        if (!success) {
            lastSyncTime = 0;
        }
    }

    private static void onQuitProjectConfirm(ProjectBean project, DialogInterface dialog, int position) {
        dialog.dismiss();
        // Passes the project id to whoever handles "main_exit_project".
        LiveEventBus.get("main_exit_project", Integer.class).post(project.getProjectId());
    }

    /**
     * Same flag handling as onUserJoinSyncResult: a failure leaves the resend enabled.
     */
    private static void onSyncStatusResult(Status status, boolean success) {
        if (success) {
            PwvManager.getInstance().setPwvEnabled(false);
        } else {
            PwvManager.getInstance().setPwvEnabled(true);
        }
    }

    @Override
    public void onNetChange(int status) {
        LogUtils.logInfo("onNetChangeListener status :" + status);
        // Status 1 while idle (code 0), with no upload running and BradeDor mode off, starts an
        // upload. Any status other than 1, or any code other than 0, cancels the upload. Status 1
        // while idle but already uploading, or in BradeDor mode, changes nothing.
        if (status == 1 && states.last() == 0 && !viewModel.isUploading() && !BradeDorUtils.getInstance().isBradeDor()) {
            viewModel.requestUploadPwvData();
        } else if (status != 1 || states.last() != 0) {
            viewModel.cancelUpload();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown order: stop the upload, release and detach the transfer listener, exit
        // measurement, remove the message callbacks, unregister the receiver and profile event,
        // then release the status manager.
        super.onDestroyView();
        viewModel.cancelUpload();
        wearDataCallback.release();
        TalveTorClient.getInstance().clearTransferListener();
        wearDataCallback = null;
        // 推出测量
        PwvManager.getInstance().exitMeasure();
        TalveTorClient.getInstance().removeMessageCallback(syncObserverKey);
        TalveTorClient.getInstance().removeMessageCallback(appStatusObserverKey);
        activity.unregisterReceiver(mNetReceiver);
        ServiceRouter.getInstance().getService(IHomeProvider.class).unregisterLiveEvent(PwvManager.getInstance().getProfileEvent());
        DeviceStatusManager.Companion.getInstance().release();
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The two wear permissions are checked on every resume, so a permission granted elsewhere
        // clears code 5.
        TalveTorClient.getInstance().checkPermissions(new String[]{
                "oplus.ocs.talvetor.permission.P2P_DATA_EXCHANGE",
                "oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"
        }, this::onWearPermissionResult);
        updateSyncStateView(false);
    }

    /**
     * Keeps the returned names for onRequestDataPermission. Success starts observing devices and
     * removes code 5, and failure adds code 5.
     */
    private void onWearPermissionResult(int errCode, boolean success, String[] permissions) {
        this.permissions = permissions;
        if (success) {
            viewModel.observeBindDevices();
            states.remove(5);
        } else {
            states.add(5);
        }
        updateSyncStateView(false);
    }

    @Override
    public Class getViewModelClass() {
        return PwvHomeViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory is created from the application of the host activity.
        return VascularViewModelFactory.getInstance(activity.getApplication());
    }
}
