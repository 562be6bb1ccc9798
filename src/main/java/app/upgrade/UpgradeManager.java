/*
 * Drives the app's self-upgrade through UpgradeSDK: init configures the SDK, checkUpgrade asks for
 * new-version info, startUpgrade downloads or installs it, and installPackage hands the package to
 * the SDK and routes its confirmation intent to ConfirmActivity. One singleton holds the shared
 * state: an integer status, the last UpgradeInfo, the update type and the dialogs it has shown.
 * Each state change is written to status, published on statusEvent through postStatus, and passed
 * to the listener. The listener installed by registerStatusListener moves to the main thread to
 * show or close the update, retry and progress dialogs. init must run first; before it,
 * checkUpgrade returns at once and startUpgrade only reports status 0.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearAlertDialog;
import com.heytap.research.common.view.dialog.BaseNearProgressSpinnerDialog;
import com.heytap.research.update.ConfirmActivity;
import com.heytap.research.update.R;
import com.heytap.upgrade.UpgradeSDK;
import com.heytap.upgrade.d_2;
import com.heytap.upgrade.e_2;
import com.heytap.upgrade.enums.ServerType;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.activity.ActivityStack;
import app.activity.ThreadManager;
import device.DeviceIdProvider;
import app.dialog.DialogManager;
import storage.SpHelper;
import upgrade.listener.UpgradeInfoListener;
import upgrade.listener.UpgradeStartListener;

import java.io.File;

public class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    /**
     * 升级的状态
     */
    private int status;

    /**
     * 包名
     */
    private String packageName;

    /**
     * 升级信息
     */
    private UpgradeInfo upgradeInfo;

    /**
     * The dialog that dismissDialog closes; showUpdateDialog stores the update dialog here once it
     * is queued.
     */
    private Dialog dialog;

    /**
     * Update dialog built by showUpdateDialog; handleStatusChange and handleUpgradeInfo close it
     * when it is still showing.
     */
    private BaseNearAlertDialog alertDialog;

    /**
     * Progress dialog from showProgressDialog, kept so progress callbacks can update it and status
     * changes can close it.
     */
    private BaseNearProgressSpinnerDialog progressDialog;

    /**
     * Download callback created once by getDownloadCallback and reused by each later download.
     */
    private d_2 downloadCallback;

    /**
     * Local class name of the activity that was current when the update dialog was last queued;
     * handleUpgradeInfo compares against it to avoid replacing a dialog on the same screen.
     */
    private static String activityName = "";

    /**
     * Publishes each status value written through postStatus to observers obtained from
     * getStatusEvent.
     */
    private SingleLiveEvent statusEvent = new SingleLiveEvent<>();

    /**
     * Receives status, progress and check results; checkUpgradeWithType replaces it with the
     * dialog-driving listener from registerStatusListener.
     */
    private UpgradeStatusListener listener;

    /**
     * Either this default or the value passed to checkUpgradeWithType; only "manual_update"
     * changes behaviour, skipping the update prompt and posting the check result on LiveEventBus.
     */
    private String updateType = "automatic_update";

    /**
     * Set by init; while it is false checkUpgrade returns at once and startUpgrade reports status
     * 0.
     */
    private boolean initialized = false;

    /**
     * Private so the single instance comes only from SingletonHolder.
     */
    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        // The JVM initializes SingletonHolder once, on the first call here, so the instance is
        // created lazily and shared by every caller.
        return SingletonHolder.INSTANCE;
    }

    private static abstract class SingletonHolder {
        public static UpgradeManager INSTANCE = new UpgradeManager();
    }

    /**
     * Builds a new request builder for each check, carrying the device id from DeviceIdProvider;
     * checkUpgrade passes it to the SDK together with the package name.
     */
    private com.heytap.upgrade.a_2.a_3 createRequestBuilder() {
        return new com.heytap.upgrade.a_2.a_3()
                .d(DeviceIdProvider.getDeviceId())
                ;
    }

    /**
     * 初始化升级SDK
     */
    public void init(Context context) {

        // The config is built from debug and flavor checks and from getUpgradeDir, which tries to
        // create the upgrade directory when it is missing before the SDK receives it.
        e_2 config = e_2.a()
                .f(AppUtils.isLogEnabled() && AppUtils.isAppDebuggable())                           // SDK日志控制
                .i(AppUtils.isProductFlavor() ? ServerType.SERVER_NORMAL : ServerType.SERVER_TEST)    // 服务器环境
                .g(getUpgradeDir())                                                           //根路径
                .h(null);

        UpgradeSDK.instance.init(context, config);

        // Package name and the initialized flag are set only after the SDK init call returns, so
        // an exception there leaves the manager uninitialized.
        packageName = BaseApplication.getInstance().getPackageName();
        initialized = true;
    }


    /**
     * 获取安装新版本
     * @param downloadPackageName 下载的package name 对应于app的package name
     */
    public void installPackage(String downloadPackageName) {
        LogUtils.logInfoWithTag(TAG, "installNewPackage packageName：" + downloadPackageName + ", mUpgradeInfo:" + upgradeInfo);
        // Nothing to install without upgrade info from an earlier check; this return happens
        // without any status change.
        if (upgradeInfo == null) {
            return;
        }

        // Only onIntent does work: it turns the intent the SDK hands over into a ConfirmActivity
        // launch.
        UpgradeStartListener upgradeStartListener = new UpgradeStartListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onIntent(Intent intent) {
                try {
                    // The nested confirmation intent, the session id (-1 when absent) and the two
                    // string extras are read out and passed to ConfirmActivity, started from
                    // whichever activity ActivityStack reports as current.
                    Intent confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    int sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
                    String commitAction = intent.getStringExtra("commit_action");
                    String md5 = intent.getStringExtra("install_key");
                    ConfirmActivity.startConfirmActivity(ActivityStack.getInstance().currentActivity(), sessionId, confirmIntent, commitAction, md5, ConfirmActivity.class);
                } catch (Exception e) {
                    // Any failure while reading extras or starting the activity is only logged,
                    // and no status is posted.
                    LogUtils.logError("onPendingUserAction Exception e:" + e.getMessage());
                }
            }

            @Override
            public void onError(UpgradeException e) {
                LogUtils.logError("Bundle install failed, reason:" + e.toString());
            }
        };

        // The toast is shown before the install request is handed to the SDK.
        ToastUtils.showLongToast(R.string.update_install_wait);

        UpgradeSDK.instance.install(com.heytap.upgrade.f_2.a(downloadPackageName, upgradeInfo, upgradeStartListener));
        // For a forced update every activity is finished one second after the install request,
        // through releaseTracker on the main executor.
        if (UpgradeManager.getInstance().isForceUpdate()) {
            ThreadManager.getInstance().mainExecuteDelayed(UpgradeManager::releaseTracker, 1000);
        }
    }

    private static void releaseTracker() {
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 是否强制升级
     */
    public boolean isForceUpdate() {
        // False whenever no upgrade info has been stored; otherwise true only for upgrade flag 2,
        // the same value the update dialog's cancel handlers test.
        return upgradeInfo != null && upgradeInfo.getUpgradeFlag() == 2;
    }

    public void setDialog(Dialog dialog) {
        // Replaces the tracked dialog without closing the previous one.
        this.dialog = dialog;
    }

    public void postStatus(int status) {
        LogUtils.logInfoWithTag(TAG, "setObserverStatus status:" + status);
        // Off the main looper's thread the value goes through postValue and on it through
        // setValue, so setValue is only called from the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            statusEvent.postValue(status);
        } else {
            statusEvent.setValue(status);
        }
    }

    public void setListener(UpgradeStatusListener listener) {
        // Replaces any previous listener; one listener is held at a time.
        this.listener = listener;
    }

    /**
     * 版本检查-检查版本，包含升级类型
     *
     * @param updateType
     */
    public void checkUpgradeWithType(String updateType) {
        // Status 5 is set by the download callback's c() override, so a call while it holds is
        // ignored without even storing updateType.
        if (getStatus() == 5) {
            return;
        }
        this.updateType = updateType;
        // Registered before any branch runs, so the statuses and check results those branches
        // produce drive the dialogs.
        registerStatusListener();
        // Status 9, set by cancelDownload, resumes through startUpgrade with the stored info;
        // status 7, set by b(File), installs the stored package again; any other value starts a
        // fresh check.
        if (getStatus() == 9) {
            startUpgrade(getPackageName(), getUpgradeInfo());
        } else if (getStatus() == 7) {
            installPackage(getPackageName());
        } else {
            checkUpgrade();
        }
    }

    /**
     * 开始升级应用版本
     *
     * @param packageName packageName即对应app的包名
     * @param upgradeInfo upgradeInfo
     */
    public void startUpgrade(String packageName, UpgradeInfo upgradeInfo){
        // Before init, and below with an empty package name or null info, status 0 is written,
        // posted and sent to the listener; with the registered listener this only closes open
        // dialogs, since 0 opens none.
        if (!initialized){
            LogUtils.logInfoWithTag(TAG, "startUpgrade UpgradeSDK is not init");
            status = 0;
            postStatus(status);
            if (listener != null) {
                listener.onStatusChanged(status);
            }
            return;
        }
        if (TextUtils.isEmpty(packageName) || upgradeInfo == null) {
            LogUtils.logInfoWithTag(TAG, "packageName or  upgradeInfo is null");
            status = 0;
            postStatus(status);
            if (listener != null) {
                listener.onStatusChanged(status);
            }
            return;
        }

        UpgradeSDK updateSDK = UpgradeSDK.instance;
        // A download already running for this package is left alone and no status is posted.
        if (updateSDK.isDownloading(packageName)) {
            LogUtils.logInfoWithTag(TAG, "startUpgrade packageName = " + packageName + " is  downloading ");
            return;
        }
        // A package already downloaded into the upgrade directory is installed directly; otherwise
        // a download starts with the shared callback, whose overrides advance the status and
        // trigger the install.
        if (updateSDK.hasDownloadComplete(packageName, getUpgradeDir(), upgradeInfo)) {
            installPackage(packageName);
        } else {
            updateSDK.startDownload(com.heytap.upgrade.b_2.a(packageName, upgradeInfo, getDownloadCallback(packageName)));
        }
    }

    /**
     * 取消升级下载
     *
     */
    public void cancelDownload() {
        // Nothing happens unless init has set a package name and the SDK reports an active
        // download for it.
        if (!TextUtils.isEmpty(packageName)) {
            UpgradeSDK updateSDK = UpgradeSDK.instance;
            if (updateSDK.isDownloading(packageName)) {
                // Status 9 is set before the cancel call, so a later checkUpgradeWithType resumes
                // through startUpgrade instead of rechecking; only statusEvent is told, not the
                // listener.
                status = 9;
                postStatus(9);
                updateSDK.cancelDownload(packageName);
            }
        }
    }

    /**
     * 检查版本
     */
    public void checkUpgrade() {
        // Before init the check is skipped and no status is posted.
        if (!initialized){
            return;
        }
        // Status is reset to 0 and posted first, so observers see a fresh check begin before any
        // result arrives.
        status = 0;
        postStatus(0);
        com.heytap.upgrade.a_2.a_3 requestBuilder = createRequestBuilder();
        UpgradeSDK.instance.checkUpgrade(com.heytap.upgrade.a_2.a(packageName, requestBuilder, new UpgradeInfoListener() {
            @Override
            public void onUpgradeFound(UpgradeInfo upgradeInfo) {
                // Null info counts as no upgrade, yet it is still stored, replacing any earlier
                // info.
                boolean upgradeAvailable = upgradeInfo != null && upgradeInfo.isUpgradeAvailable();
                setUpgradeInfoOf(UpgradeManager.this, upgradeInfo);
                new StringBuilder().append("packageName---------->").append(getPackageNameOf(UpgradeManager.this));
                new StringBuilder().append("upgradeAvailable---------->").append(upgradeAvailable);
                LogUtils.logInfoWithTag(TAG, "upgradeInfo---------->" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));

                // Manual checks also publish the availability flag on the "upgrade_status"
                // LiveEventBus channel.
                if (getUpdateType(UpgradeManager.this).equals("manual_update")) {
                    LiveEventBus.get("upgrade_status").post(upgradeAvailable);
                }

                // Status 4 when an upgrade is available, 3 otherwise; the registered listener
                // reacts only to 4, by handling the info on the main thread.
                if (upgradeAvailable) {
                    setStatusOf(UpgradeManager.this, 4);
                } else {
                    setStatusOf(UpgradeManager.this, 3);
                }
                postStatus(getStatusOf(UpgradeManager.this));
                if (getListenerOf(UpgradeManager.this) != null) {
                    getListenerOf(UpgradeManager.this).onCheckResult(getStatusOf(UpgradeManager.this), getPackageNameOf(UpgradeManager.this), upgradeInfo);
                }
            }

            @Override
            public void onNoUpdate() {
                new StringBuilder().append("onStartCheck----------> packageName").append(getPackageNameOf(UpgradeManager.this));
                // A no-update result sets status 1 and passes null info, so the registered
                // listener opens nothing.
                setStatusOf(UpgradeManager.this, 1);
                postStatus(getStatusOf(UpgradeManager.this));
                if (getListenerOf(UpgradeManager.this) != null) {
                    getListenerOf(UpgradeManager.this).onCheckResult(getStatusOf(UpgradeManager.this), getPackageNameOf(UpgradeManager.this), null);
                }
            }

            @Override
            public void onError(UpgradeException e) {
                // An error sets status 2 and passes null info; upgrade info stored by an earlier
                // check is kept.
                setStatusOf(UpgradeManager.this, 2);
                postStatus(getStatusOf(UpgradeManager.this));
                if (getListenerOf(UpgradeManager.this) != null) {
                    getListenerOf(UpgradeManager.this).onCheckResult(getStatusOf(UpgradeManager.this), getPackageNameOf(UpgradeManager.this), null);
                }
                new StringBuilder().append("onCheckError----------> packageName = ").append(getPackageNameOf(UpgradeManager.this)).append("").append(e.toString());
            }
        }));
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        // Confirm on the retry dialog restarts with the package name set by init and the info from
        // the last check.
        startUpgrade(getPackageName(), getUpgradeInfo());
    }

    private void onUpdateCancelled(DialogInterface dialog, int which) {
        // Cancel has an effect only on a forced update, where it calls AppUtils.initFramework.
        if (isForceUpdate()) {
            AppUtils.initFramework();
        }
    }

    private void registerStatusListener() {
        // Each callback defers its dialog work to the main thread through mainExecute2, so dialogs
        // are touched only there whatever thread the callback arrives on.
        UpgradeStatusListener statusListener = new UpgradeStatusListener() {
            @Override
            public void onStatusChanged(int eventCode) {
                ThreadManager.getInstance().mainExecute2(() -> handleStatusChange(eventCode));
            }

            @Override
            public void onProgress(int progress) {
                ThreadManager.getInstance().mainExecute2(() -> updateProgress(progress));
            }

            @Override
            public void onCheckResult(int status, String packageName, UpgradeInfo upgradeInfo) {
                if (status == 4) {
                    ThreadManager.getInstance().mainExecute2(() -> handleUpgradeFound(upgradeInfo));
                }
            }

            private void updateProgress(int progress) {
                // Progress is applied only while the progress dialog is showing; values arriving
                // before it opens or after it closes are dropped.
                if (getProgressDialog(UpgradeManager.this) != null && getProgressDialog(UpgradeManager.this).isShowing()) {
                    getProgressDialog(UpgradeManager.this).setProgress(progress);
                }
            }

            private void handleStatusChange(int eventCode) {
                try {
                    // Open dialogs are closed first, so each status change leaves at most the one
                    // dialog it opens: status 5 opens the progress dialog, status 8 the retry
                    // dialog, any other value none.
                    if (getAlertDialog(UpgradeManager.this) != null && getAlertDialog(UpgradeManager.this).isShowing()) {
                        getAlertDialog(UpgradeManager.this).dismiss();
                        dismissDialog();
                        DialogManager.getInstance().clearStatus();
                    }
                    if (getProgressDialog(UpgradeManager.this) != null && getProgressDialog(UpgradeManager.this).isShowing()) {
                        getProgressDialog(UpgradeManager.this).dismiss();
                    }
                    if (eventCode == 5) {
                        triggerProgressDialog(UpgradeManager.this);
                    } else if (eventCode == 8) {
                        triggerAlertDialog(UpgradeManager.this);
                    }
                } catch (Exception e) {
                    // Failures while closing or opening dialogs are logged as JSON and not passed
                    // to the caller.
                    LogUtils.logError("dismiss Exception" + GsonUtils.toJson(e));
                }
            }

            private void handleUpgradeFound(UpgradeInfo upgradeInfo) {
                triggerHandleUpgradeInfo(UpgradeManager.this, upgradeInfo);
            }
        };
        setListener(statusListener);
    }

    private void showAlertDialog() {
        // With no current activity there is nothing to attach the dialog to, so the retry prompt
        // is skipped.
        Activity currentActivity = ActivityStack.getInstance().currentActivity();
        if (currentActivity == null) {
            return;
        }
        // Inside an activity whose class name contains "MainActivity" the dialog is queued on
        // DialogManager's main queue; elsewhere it is shown at once. The retry dialog is stored in
        // neither alertDialog nor dialog.
        boolean isInMain = currentActivity.getLocalClassName().contains("MainActivity");
        BaseNearAlertDialog updateDialog = UpgradeDialogFactory.createRetryDialog(currentActivity, isInMain,
                (dialog, which) -> onUpdateConfirmed(dialog, which),
                (dialog, which) -> onUpdateCancelled(dialog, which));
        if (isInMain) {
            DialogManager.getInstance().getMainQueue().enqueue(updateDialog);
        } else {
            updateDialog.show();
        }
    }

    private void showProgressDialog() {
        Activity currentActivity = ActivityStack.getInstance().currentActivity();
        if (currentActivity == null) {
            return;
        }
        // Confirm does nothing; cancel on the progress dialog cancels the download, which sets
        // status 9 for a later resume.
        UpgradeDialogCallback upgradeDialogCallbackl = new UpgradeDialogCallback() {
            @Override
            public void onConfirm(UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onCancel() {
                cancelDownload();
            }
        };
        boolean isInMain = currentActivity.getLocalClassName().contains("MainActivity");
        // Stored before it is shown so updateProgress can find it; it starts at progress 0.
        progressDialog = UpgradeDialogFactory.createProgressDialog(currentActivity, 0, isInMain, upgradeDialogCallbackl);
        if (isInMain) {
            DialogManager.getInstance().getMainQueue().enqueue(progressDialog);
        } else {
            progressDialog.show();
        }
    }

    private void startUpgradeForApp(UpgradeInfo upgradeInfo) {
        // Uses the application's own package name rather than the stored one.
        startUpgrade(BaseApplication.getInstance().getPackageName(), upgradeInfo);
    }

    private void showUpdateDialog(Activity activity, UpgradeInfo upgradeInfo, int versionCode) {
        // Manual checks skip the prompt and go straight to download or install.
        if (updateType.equals("manual_update")) {
            startUpgradeForApp(upgradeInfo);
            return;
        }
        alertDialog = UpgradeDialogFactory.createUpdateDialog(activity, upgradeInfo, new UpgradeDialogCallback() {
            @Override
            public void onConfirm(UpgradeInfo upgradeInfo) {
                triggerStartUpgrade(UpgradeManager.this, upgradeInfo);
            }

            @Override
            public void onCancel() {
                if (upgradeInfo.getUpgradeFlag() == 2) {
                    AppUtils.initFramework();
                }
            }
        });
        // The preference holds "<millis>_<versionCode>" from the last time the prompt was queued;
        // with no entry, time and frequency stay 0.
        String history = SpHelper.get("update_frequency", String.class);
        long time = 0;
        int frequency = 0;
        if (history != null) {
            String[] strings = history.split("_");
            time = Long.parseLong(strings[0]);
            frequency = Integer.parseInt(strings[1]);
        }

        // The stored time counts only when the stored version is the same or newer. Example:
        // stored T_120 with versionCode 121 gives 120 < 121, so time becomes 0 and the prompt
        // shows; with versionCode 120 time stays T, and a second call that day shows nothing
        // unless the flag is 2.
        time = frequency >= versionCode ? time : 0;

        LogUtils.logInfoWithTag(TAG, history + " " + time + " " + frequency + " " + versionCode);

        // 同一版本每天最多提示一次，强制升级除外
        if (!DateUtil.isSameDay(time, System.currentTimeMillis()) || upgradeInfo.getUpgradeFlag() == 2) {
            // Each queued prompt saves the current time and version, restarting the once-a-day
            // window; the activity name and tracked dialog are recorded so later calls can
            // recognise this prompt.
            SpHelper.put("update_frequency", System.currentTimeMillis() + "_" + versionCode);
            activityName = activity.getLocalClassName();
            DialogManager.getInstance().getMainQueue().enqueue(alertDialog);
            setDialog(alertDialog);
        }
    }

    private synchronized void handleUpgradeInfo(UpgradeInfo upgradeInfo) {

        // The info is saved to preferences before any check, so it stays stored even when the
        // prompt is skipped below.
        SpHelper.put("version_info", upgradeInfo);
        Activity currentActivity = ActivityStack.getInstance().currentActivity();

        // An update dialog still showing on the same activity is kept and nothing more is done;
        // one left over from another activity is closed and the dialog state cleared before a new
        // prompt is considered.
        if (alertDialog != null && alertDialog.isShowing()){
            if (currentActivity != null && currentActivity.getLocalClassName().equals(activityName)) {
                return;
            } else {
                alertDialog.dismiss();
                dismissDialog();
                DialogManager.getInstance().clearStatus();
            }
        }

        // No prompt without a current activity or info, or when the offered version name equals
        // the installed one.
        if (currentActivity == null || upgradeInfo == null || upgradeInfo.getVersionName().equals(SystemUtils.getVersionName2(currentActivity))) {
            return;
        }

        showUpdateDialog(currentActivity, upgradeInfo, upgradeInfo.getVersionCode());
    }

    /**
     * 清除当前弹框
     */
    public void dismissDialog() {
        // Clearing the field after dismissal makes repeated calls do nothing until setDialog
        // stores another dialog.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
            DialogManager.getInstance().clearStatus();
        }
    }

    public SingleLiveEvent getStatusEvent() {
        return statusEvent;
    }

    /**
     * Package-private static accessors and triggers through which the anonymous listeners and
     * callbacks read and write the manager's fields and call its private methods.
     */
    static String getPackageNameOf(UpgradeManager manager) {
        return manager.packageName;
    }

    static UpgradeStatusListener getListenerOf(UpgradeManager manager) {
        return manager.listener;
    }

    static int getStatusOf(UpgradeManager manager) {
        return manager.status;
    }

    static void setStatusOf(UpgradeManager manager, int status) {
        manager.status = status;
    }

    static String getUpdateType(UpgradeManager upgradeManager) {
        return upgradeManager.updateType;
    }

    static BaseNearAlertDialog getAlertDialog(UpgradeManager manager) {
        return manager.alertDialog;
    }

    static BaseNearProgressSpinnerDialog getProgressDialog(UpgradeManager manager) {
        return manager.progressDialog;
    }

    static void setUpgradeInfoOf(UpgradeManager manager, UpgradeInfo upgradeInfo) {
        manager.upgradeInfo = upgradeInfo;
    }

    static void triggerAlertDialog(UpgradeManager manager) {
        manager.showAlertDialog();
    }

    static void triggerProgressDialog(UpgradeManager manager) {
        manager.showProgressDialog();
    }

    static void triggerStartUpgrade(UpgradeManager manager, UpgradeInfo upgradeInfo) {
        manager.startUpgradeForApp(upgradeInfo);
    }

    static void triggerHandleUpgradeInfo(UpgradeManager manager, UpgradeInfo upgradeInfo) {
        manager.handleUpgradeInfo(upgradeInfo);
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    private File getUpgradeDir() {
        // 升级包目录
        File file = new File(BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/upgrade");
        // The directory sits under the app's files dir and is created when missing; init and the
        // completed-download check in startUpgrade both build the same path.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
        return file;
    }

    private d_2 getDownloadCallback(String packageName) {
        // Built on the first call and returned unchanged afterwards, so its overrides always refer
        // to the package name passed on that first call.
        if (downloadCallback == null) {
            downloadCallback = new d_2() {

                @Override
                public void c() {
                    new StringBuilder().append("onStartDownload ").append(packageName);
                    // c() sets status 5, which makes the registered listener open the progress
                    // dialog and makes checkUpgradeWithType ignore further calls.
                    setStatusOf(UpgradeManager.this, 5);
                    postStatus(getStatusOf(UpgradeManager.this));
                    if (getListenerOf(UpgradeManager.this) != null) {
                        getListenerOf(UpgradeManager.this).onStatusChanged(getStatusOf(UpgradeManager.this));
                    }
                }

                @Override
                public void b(File file) {
                    // b(File) sets status 7 and notifies the listener, which closes any open
                    // dialog, then installs the package.
                    setStatusOf(UpgradeManager.this, 7);
                    postStatus(getStatusOf(UpgradeManager.this));
                    if (getListenerOf(UpgradeManager.this) != null) {
                        getListenerOf(UpgradeManager.this).onStatusChanged(getStatusOf(UpgradeManager.this));
                    }
                    UpgradeManager.this.installPackage(packageName);
                }

                @Override
                public void e(int errorCode) {
                    new StringBuilder().append("onDownloadFail:").append(errorCode);
                    // e(int) sets status 8, which makes the registered listener open the retry
                    // dialog; the error code is not stored.
                    setStatusOf(UpgradeManager.this, 8);
                    postStatus(getStatusOf(UpgradeManager.this));
                    if (getListenerOf(UpgradeManager.this) != null) {
                        getListenerOf(UpgradeManager.this).onStatusChanged(getStatusOf(UpgradeManager.this));
                    }
                }

                @Override
                public void a(int progress, long totalSize) {
                    // a(int, long) forwards only the progress value to the listener and leaves the
                    // status unchanged.
                    if (getListenerOf(UpgradeManager.this) != null) {
                        getListenerOf(UpgradeManager.this).onProgress(progress);
                    }
                }

                @Override
                public void d() {
                    // d() sets status 6 and notifies the listener, then calls cancelDownload,
                    // which moves status on to 9 only if the SDK still reports the package as
                    // downloading.
                    setStatusOf(UpgradeManager.this, 6);
                    postStatus(getStatusOf(UpgradeManager.this));
                    if (getListenerOf(UpgradeManager.this) != null) {
                        getListenerOf(UpgradeManager.this).onStatusChanged(getStatusOf(UpgradeManager.this));
                    }
                    new StringBuilder().append("onPauseDownload ").append(packageName);
                    UpgradeManager.this.cancelDownload();
                }

                @Override
                public void f(UpgradeInfo upgradeInfo) {

                }
            };
        }
        return downloadCallback;
    }
}
