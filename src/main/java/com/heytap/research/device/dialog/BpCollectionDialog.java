/*
 * Drives a multi-step blood pressure task dialog made of numbered states, which initContentView
 * binds once and goToState switches between. A wear collection starts first and is tracked through
 * two LiveEventBus channels. Its finish time is stored per task in SpHelper. A reading from a
 * bound measuring device is then accepted only if its measure time falls within four minutes after
 * the latest stored collect time. Accepted readings are written to the database on a worker
 * thread, counted, shown and passed to BpVerifier, while a main-looper Handler drives the
 * timeouts. mBpCollectInfo, mLatestBpData and mSelectedDevice carry data between states, so a
 * collection must finish before measuring is accepted.
 */
package com.heytap.research.device.dialog;

import app.bp.verify.BpVerifier;
import app.bp.verify.IxdadexManager;
import app.bp.verify.TalveTorCollector;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.activity.ThreadManager;
import app.device.IxdadexDeviceUtils;
import app.health.HealthJumpUtils;
import app.wear.TalveTorUtils;
import app.lanbetia.CommonDialogState;
import app.lanbetia.CompletedState;
import app.lanbetia.CountdownDialogState;
import app.lanbetia.DeviceDialogListener;
import app.lanbetia.DeviceGuideDialogState;
import app.lanbetia.DeviceSelectState;
import app.lanbetia.GuideDialogState;
import app.lanbetia.MeasureProgressDialogState;
import app.lanbetia.ResultDialogState;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.common.bean.BpCollectInfoBean;
import com.heytap.research.common.bean.IxdadexBpData;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.db.entity.BpDataEntity;
import com.heytap.research.device.bean.BpResultBean;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.heytap.research.mine.router.provider.IMineProvider;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;

import router.ServiceRouter;

import storage.SpHelper;

import com.heytap.research.db.helper.BpCollectionDBHelper;

import wear.callback.DeviceBindListener;
import wear.callback.PermissionCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 血压数据收集弹窗
 *
 */
@Route(path = "/Device/DeviceBpCollectionDialog")
public class BpCollectionDialog extends BaseDeviceDialog implements DialogInterface.OnKeyListener {

    /*血压测量默认收缩压标准差*/
    private static final int SYSTOLIC_DEVIATION_STANDARD = 12;
    /*血压测量默认舒张压标准差*/
    private static final int DIASTOLIC_DEVIATION_STANDARD = 8;
    /*血压测量默认校验要求数据量*/
    private static final int REQUIRED_DATA_COUNT = 3;
    /*血压数据采集间隔*/
    private static final long COLLECTION_INTERVAL_TIME = 60 * 1000L;
    /*血压测量相邻间隔*/
    private static final long MIN_INTERVAL = 3 * 1000L;

    /*血压测量次数*/
    private static final int MEASURE_COUNT = 3;

    /*数据采集失败*/
    private static final int MSG_COLLECT_FAILED = 1;

    /*显示校验结果*/
    private static final int MSG_SHOW_VERIFY_RESULT = 2;

    /**
     * Collect-time record for the current task. startCacheCollectInfo loads or creates it, and
     * saveCollectInfo and updateCollectInfo replace it with the stored copy.
     * verifyMeasureTimeInterval reads its last collect time, so it must be non-null before any
     * state acts.
     */
    private BpCollectInfoBean mBpCollectInfo;

    /*欧姆龙数据回调*/
    private IxdadexManager.IxdadexCallback mBpDataCallback;

    /*是否点了连接手表*/
    private boolean mClickConnect;

    /**
     * Number of stored readings for this task, as returned by BpVerifier.getRecordCount after each
     * insert. The result state compares it with MEASURE_COUNT to choose between the progress state
     * 406 and the completed state 408.
     */
    private int mBpMeasureCount = 0;
    /**
     * Builds the device list from the list stored under common_device_bp_bound. It keeps only
     * entries whose device code IxdadexDeviceUtils reports as type_collect_app, each with its
     * cover drawable. It returns an empty list when nothing is stored, which sends the collected
     * state to device selection.
     */
    private List<DeviceSelectBean> getBoundBpDevices() {
        List<DeviceSelectBean> devices = new ArrayList<>();
        Type type = new TypeToken<List<BoundDeviceBean>>() {
        }.getType();
        var savedDevices = (List<BoundDeviceBean>) SpHelper.getObject("common_device_bp_bound", type);
        if (null != savedDevices) {
            for (BoundDeviceBean boundDevice: savedDevices) {
                if (IxdadexDeviceUtils.isDeviceOfType(boundDevice.getDeviceCode(), "type_collect_app")) {
                    var device = new DeviceSelectBean();
                    device.setDeviceName(boundDevice.getDeviceName());
                    device.setDeviceCode(boundDevice.getDeviceCode());
                    device.setDeviceSn(boundDevice.getSn());
                    var resources = IxdadexDeviceUtils.getIxdadexResources(boundDevice.getDeviceCode(), requireContext());
                    device.setDeviceCoverDrawable(ContextCompat.getDrawable(getContext(), resources.getDeviceCoverDrawable()));
                    devices.add(device);
                }
            }
        }

        return devices;
    }

    /**
     * Kept in a field so onDestroy can remove it, because observeForever registrations are not
     * tied to a lifecycle.
     */
    private Observer<Integer> mTalveTorStatusChangedObserver;

    /**
     * Bound to the main looper, so its messages run on the UI thread where state changes happen;
     * onDestroy clears every pending message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COLLECT_FAILED:
                    // Arrives 5 s after the collecting countdown ends. It fails the collection
                    // only if no finish event has moved the dialog off 409 in the meantime.
                    if (mCurrentState == 409) {
                        goToFailedState(R.string.lib_res_collect_no_finish_msg);
                    }
                    break;
                case MSG_SHOW_VERIFY_RESULT:
                    // Acts only while the result state is still shown.
                    if (mCurrentState == 405) {
                        goToState(408);
                    }
                    break;
                default:
            }
        }
    };

    @Override
    protected void initContentView() {
        // Maps wear engine status codes posted on the bus to state changes. 8 starts collecting
        // only after the user chose to connect in the not-connected state. 1, 3 and 5 lead to the
        // collection failed state with different messages. 2 shows the collecting countdown, and
        // 6, posted by the auth state, starts collecting.
        mTalveTorStatusChangedObserver = status -> {
            if (status == 8) {
                if (mClickConnect) {
                    mClickConnect = false;
                    enableDraggable(false);
                    // Dragging is turned off while collecting, which also makes onKey swallow the
                    // back key.
                    TalveTorCollector.getInstance().startCollect(mPlanTaskBean.getTaskId(), this::onStartFailed);
                }
            } else if (status == 1) {
                goToFailedState(R.string.lib_res_collect_app_no_permission);
            } else if (status == 3) {
                goToFailedState(R.string.lib_res_collecting);
            } else if (status == 2) {
                goToState(409);
            } else if (status == 5) {
                // Status 5 counts only while 409 is shown; the pending 5 s timeout is dropped
                // before failing.
                if (mCurrentState == 409) {
                    mHandler.removeMessages(MSG_COLLECT_FAILED);
                    goToFailedState(R.string.lib_res_collect_file_size_small);
                }
            } else if (status == 6) {
                getDialogState(151,
                        CommonDialogState.class).startLoading(null);
                enableDraggable(false);
                TalveTorCollector.getInstance().startCollect(mPlanTaskBean.getTaskId(), this::onStartFailed);
            }
        };
        // Receives the collect time string when collection finishes. While 409 is shown, it
        // cancels the timeout, appends the time to the stored record, shows the collected state
        // and stops the collector.
        mFinishObserver = collectTime -> {
            if (mCurrentState == 409) {
                mHandler.removeMessages(MSG_COLLECT_FAILED);
                // Must run before any measuring, since verifyMeasureTimeInterval compares readings
                // against the last collect time appended here.
                saveCollectInfo(collectTime);
                goToState(402);
                TalveTorCollector.getInstance().stopCollect();
            }
        };
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                .observeForever(mTalveTorStatusChangedObserver);
        LiveEventBus.get("device_wear_engine_collection_finished", String.class)
                .observeForever(mFinishObserver);
        // Routes key events to onKey, which blocks back while dragging is off.
        setDialogOnKeyListener(this);
        if (getArguments() != null) {
            // mCurrentState defaults to 101, the guide state, and goToState shows it at the end of
            // this method.
            mPlanTaskBean = getArguments().getParcelable("dialog_task_id");
            mCurrentState = getArguments().getInt("dialog_state", 101);
        }
        // Needs mPlanTaskBean from the arguments to match the stored record by task id.
        startCacheCollectInfo();
        // Account id written into each stored reading and used when counting records.
        mSsoid = SpHelper.getDefault().getString("account_user_ssoid", null);
        // The guide state's confirm runs startCollection. That either waits out the rest of the
        // one-minute interval in 404 or goes to 401 at once.
        var startState =
                new GuideDialogState(this, this, () -> startCollection(
                        () -> goToState(401)),
                        null);
        // Passes the task id, the planned count of 3 and the deviation limits 12 and 8 to the
        // guide.
        startState.setData(mPlanTaskBean.getTaskId(), MEASURE_COUNT, SYSTOLIC_DEVIATION_STANDARD,
                DIASTOLIC_DEVIATION_STANDARD, R.drawable.lib_res_bp_collection_guide);
        bindState(101, startState);
        // Not-connected state (155). Its confirm asks for the two wear engine permissions;
        // granting goes to the auth state 151. Cancelling opens the health app and sets
        // mClickConnect, so a later status 8 starts collecting.
        var notConnectState = new CommonDialogState(this, this, () -> {
            TalveTorUtils.requestPermissionsAndRun(getContext(), null,
                    new String[]{"oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE",
                            "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"},
                    new PermissionCallback() {
                @Override
                public void onResult(String[] permissions) {
                    mPermissions = permissions;
                    goToState(151);
                }

                @Override
                public void onCancelled() {
                    HealthJumpUtils.jumpToHealthApp(getContext(), "healthap://app/path=100?tab=3&extra_launch_type=7");
                    mClickConnect = true;
                }
            });
        }, null);
        notConnectState.setBasicContent(getString(R.string.lib_res_watch_not_connect_title),
                R.drawable.lib_res_wear_watch_no_connect, getString(R.string.lib_res_watch_not_connect_tip),
                getString(R.string.lib_res_watch_reconnect_confirm), null);
        // Provider used to check whether the active watch model is supported.
        var provider = ServiceRouter.getInstance().navigation(IHomeProvider.class);
        // Auth state (151). It requests the stored permissions again. On cancel it queries the
        // active device and either goes to 155 or posts status 6, which the status observer turns
        // into a collection start.
        var authState = new CommonDialogState(this, this, () -> {
            TalveTorUtils.requestPermissionsForWear(getContext(), null, mPermissions, new PermissionCallback() {
                @Override
                public void onResult(String[] permissions) {
                    mPermissions = permissions;
                }

                @Override
                public void onCancelled() {
                    TalveTorUtils.queryActiveDevice(getContext(), null, new DeviceBindListener() {
                        @Override
                        public void onDeviceBound(BindDeviceInfo deviceInfo) {
                            if (null == deviceInfo || !provider.isDeviceSupported(deviceInfo.getModel())) {
                                goToState(155);
                            } else {
                                LiveEventBus.get("talvetor_wear_engine_status_changed",
                                        Integer.class).post(6);
                            }
                        }
                    });
                }
            });
        }, null);
        authState.setBasicContent(getString(R.string.lib_res_watch_no_auth_title), R.drawable.lib_res_wear_watch_no_auth,
                getString(R.string.lib_res_watch_go_auth_tip), getString(R.string.lib_res_watch_go_auth), null);
        bindState(155, notConnectState);
        bindState(151, authState);
        // Ready state (401). It makes the same permission request as 155. On cancel, a supported
        // device starts collecting directly with a loading view on 401, while an unsupported or
        // missing device goes to 155.
        var readyState = new CommonDialogState(this, this, () -> {
            TalveTorUtils.requestPermissionsAndRun(getContext(), null,
                    new String[]{"oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE", "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"},
                    new PermissionCallback() {
                @Override
                public void onResult(String[] permissions) {
                    mPermissions = permissions;
                    goToState(151);
                }

                @Override
                public void onCancelled() {
                    TalveTorUtils.queryActiveDevice(getContext(), null, new DeviceBindListener() {
                        @Override
                        public void onDeviceBound(BindDeviceInfo deviceInfo) {
                            if (null == deviceInfo || !provider.isDeviceSupported(deviceInfo.getModel())) {
                                goToState(155);
                            } else {
                                getDialogState(401,
                                        CommonDialogState.class).startLoading(null);
                                enableDraggable(false);
                                // 开启采集尝试
                                TalveTorCollector.getInstance().startCollect(mPlanTaskBean.getTaskId(),
                                        this::onStartFailed);
                            }
                        }

                        private void onStartFailed() {
                            goToFailedState(R.string.lib_res_collect_no_start_msg);
                        }
                    });
                }
            });
        }, null);
        readyState.setBasicContent(getString(com.heytap.research.device.R.string.device_dialog_bp_measure_ready),
                com.heytap.research.device.R.drawable.device_ic_watch_measure_ready,
                getString(com.heytap.research.device.R.string.device_dialog_watch_measure_ready),
                getString(R.string.lib_res_ok), null);
        bindState(401, readyState);
        // Collecting state (409), a 60 s countdown. When it ends, the status text changes and a 5
        // s failure timeout is queued, so collection fails if no finish event arrives within about
        // 65 s of the countdown's start.
        var collectingState = new CountdownDialogState(this, this, null, null);
        collectingState.setData(getString(com.heytap.research.device.R.string.device_dialog_title_collecting),
                getString(com.heytap.research.device.R.string.device_dialog_collecting_prompt), COLLECTION_INTERVAL_TIME,
                new DeviceDialogListener() {
                    @Override
                    public void onFinish() {
                        collectingState.updateStatusText(getString(com.heytap.research.device.R.string.device_dialog_wait_collect_data));
                        mHandler.sendEmptyMessageDelayed(MSG_COLLECT_FAILED, 5000L);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onPause() {

                    }
                });
        bindState(409, collectingState);
        // Collection failed state (410). goToFailedState fills in its message, and its button
        // returns to 401 to try again.
        var collectionFailedState = new CommonDialogState(this, this, () -> {
            goToState(401);
        }, null);
        collectionFailedState.setBasicContent(getString(com.heytap.research.device.R.string.device_dialog_title_collect_failed),
                R.drawable.lib_res_task_failed, null,
                getString(com.heytap.research.device.R.string.device_dialog_title_recollect), null);
        bindState(410, collectionFailedState);
        // Collected state (402). With no bound devices it opens device selection 305. Otherwise it
        // picks the first bound device, fills the guide state 301 with that device's images and
        // texts, and goes to 301.
        var collectedState = new CommonDialogState(this, this, () -> {
            var boundDevices = getBoundBpDevices();
            if (boundDevices.isEmpty()) {
                goToState(305);
            } else {
                mSelectedDevice = boundDevices.get(0);
                var deviceGuideDialogState = getDialogState(
                        301, DeviceGuideDialogState.class);
                var resources = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext());
                deviceGuideDialogState.setData(mSelectedDevice, resources.getStartMeasureDrawable(),
                        resources.getConnectingDrawable(), resources.getDisconnectedDrawable(),
                        resources.getConnectingText(), resources.getConnectErrorText(),
                        resources.getConnectSuccessText());
                goToState(301);
            }
        }, null);
        collectedState.setBasicContent(getString(com.heytap.research.device.R.string.device_dialog_bp_measure_success),
                R.drawable.lib_res_ic_task_completed,
                getString(com.heytap.research.device.R.string.device_dialog_watch_measure_complete),
                getString(R.string.lib_res_ok), null);
        bindState(402, collectedState);
        // Device selection (305). A selected device fills the guide state the same way 402 does.
        // 301 is entered in both cases, and with no selection its confirm has no effect because
        // mSelectedDevice is null.
        bindState(305, new DeviceSelectState(this,
                this, () -> {
            mSelectedDevice = getDialogState(305,
                    DeviceSelectState.class).getSelectedDevice();
            if (null != mSelectedDevice) {
                var deviceGuideDialogState = getDialogState(
                        301, DeviceGuideDialogState.class);
                var resources = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext());
                deviceGuideDialogState.setData(mSelectedDevice, resources.getStartMeasureDrawable(),
                        resources.getConnectingDrawable(), resources.getDisconnectedDrawable(),
                        resources.getConnectingText(), resources.getConnectErrorText(),
                        resources.getConnectSuccessText());
            }
            goToState(301);
        }, null));
        // Device guide (301). Measuring starts only for a type_collect_app device and only if now
        // is within four minutes after the last collect time. Otherwise a toast is shown and the
        // flow returns to 401 to collect again.
        bindState(301, new DeviceGuideDialogState(this,
                this, () -> {
            if ((null != mSelectedDevice) && IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(),
                    "type_collect_app")) {
                if (verifyMeasureTimeInterval(System.currentTimeMillis())) {
                    startIxdadexMeasure();
                } else {
                    ToastUtils.showLongToast(com.heytap.research.device.R.string.device_dialog_verify_time_interval_failed);
                    goToState(401);
                }
            }
        }, null));
        // Measuring countdown (102). startIxdadexMeasure configures it, and it is shown when the
        // device callback reports onStart.
        bindState(102, new CountdownDialogState(this,
                this, null, null));
        // Result state (405). Tapping cancels the automatic move to 408, then rechecks the
        // reading's time window; a missing or out-of-window reading sends the user back to 401.
        var resultState = new ResultDialogState(this, this, () -> {
            mHandler.removeMessages(MSG_SHOW_VERIFY_RESULT);
            if (mLatestBpData == null || !verifyMeasureTimeInterval(mLatestBpData.getMeasureTime())) {
                goToState(401);
            } else {
                // mBpMeasureCount was set on the UI thread together with showing this state, so it
                // already includes the displayed reading.
                if (mBpMeasureCount >= MEASURE_COUNT) {
                    // 直接显示测量完成状态
                    goToState(408);
                } else {
                    // 弹出测量间隔
                    var measureProgressDialog = getDialogState(
                            406,
                            MeasureProgressDialogState.class);
                    measureProgressDialog.setData(getString(com.heytap.research.device.R.string.device_dialog_current_measure_end),
                            mBpMeasureCount, Math.max((MEASURE_COUNT - mBpMeasureCount), 1));
                    goToState(406);
                }
            }
        }, null);
        resultState.configure(false, false, R.drawable.lib_res_ic_task_completed);
        bindState(405, resultState);
        // Measure failed state (407), whose content showMeasureFailed sets. Retry returns to 301.
        // The second button dismisses and, once three or more failures are recorded, also opens
        // the mine page, matching the feedback label showMeasureFailed uses from the third
        // failure.
        bindState(407, new CommonDialogState(this,
                this, () -> {
            LogUtils.logInfoWithTag(TAG, "measure failed, restart measure");
            goToState(301);
        }, () -> {
            dismissDialog();
            var failedTimes = SpHelper.getDefault().getInt("device_bp_measure_failed_times", 0);
            if (failedTimes >= 3) {
                ServiceRouter.getInstance().navigation(IMineProvider.class).startMinePage(getActivity());
            }
        }));
        // Progress state (406). Retrying waits out the rest of the one-minute interval since the
        // last finished measurement before showing 401.
        bindState(406, new MeasureProgressDialogState(this, this, () -> {
            LogUtils.logInfoWithTag(TAG, "1小时内测量次数 < 3, 点击重新测量 ");
            startCollection(() -> goToState(401));
        }, null));
        // Completed state (408). It dismisses once BpVerifier reports the data valid; otherwise it
        // starts another collection round.
        bindState(408, new CompletedState(this, this, () -> {
            if (BpVerifier.getInstance().isValid()) {
                dismissDialog();
            } else {
                startCollection(() -> goToState(401));
            }
        },null));
        // Waiting state (404). This default 60 s setup is replaced by startCollection, which sets
        // the remaining time and its own finish action.
        CountdownDialogState waitingState = new CountdownDialogState(this, this, null, null);
        waitingState.setData(getString(com.heytap.research.device.R.string.device_dialog_measure_waiting),
                getString(com.heytap.research.device.R.string.device_dialog_measure_waiting_prompt),
            COLLECTION_INTERVAL_TIME, new DeviceDialogListener() {
                @Override
                public void onFinish() {
                    goToState(401);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onPause() {

                }
            });
        bindState(404, waitingState);
        // States 109, 108 and 104 only show task status and dismiss. 104 can also open the mine
        // page and shows the task's progress in its prompt.
        var taskCheckingState = new CommonDialogState(this, this, this::dismissDialog, null);
        taskCheckingState.setBasicContent(getString(R.string.lib_res_check_title),
                com.heytap.research.device.R.drawable.device_ic_upload_watch_data,
                getString(com.heytap.research.device.R.string.device_dialog_task_checking_prompt), getString(R.string.lib_res_ok), null);
        bindState(109, taskCheckingState);
        var taskSuccess = new CommonDialogState(this, this, this::dismissDialog, null);
        taskSuccess.setBasicContent(getString(com.heytap.research.device.R.string.device_dialog_task_success), R.drawable.lib_res_ic_task_completed,
                getString(com.heytap.research.device.R.string.device_dialog_task_success_prompt), getString(R.string.lib_res_ok), null);
        bindState(108, taskSuccess);
        var taskFailed = new CommonDialogState(this, this, this::dismissDialog, () -> {
            dismissDialog();
            ServiceRouter.getInstance().navigation(IMineProvider.class).startMinePage(getActivity());
        });
        taskFailed.setBasicContent(getString(com.heytap.research.device.R.string.device_dialog_task_failed), R.drawable.lib_res_task_failed,
                getString(com.heytap.research.device.R.string.device_dialog_task_failed_prompt, mPlanTaskBean.getTaskProcess()),
                getString(R.string.lib_res_ok), getString(com.heytap.research.device.R.string.device_dialog_bp_measure_feedback));
        bindState(104, taskFailed);
        // Shows the starting state taken from the arguments, after every state above is bound.
        goToState(mCurrentState);
    }

    /**
     * Forwards device manager callbacks to the dialog through a weak reference, so the manager
     * holding this callback does not keep the dialog reachable. Each callback logs and does
     * nothing once the dialog is gone.
     */
    private static class BpDataCallback implements IxdadexManager.IxdadexCallback {
        private final WeakReference dialogRef;

        public BpDataCallback(WeakReference dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void onStart() {
            var dialog = (BpCollectionDialog) dialogRef.get();
            if (null == dialog) {
                LogUtils.logErrorWithTag(TAG, "onStartMeasure error, dialog is null");
            } else {
                dialog.goToState(102);
            }
        }

        @Override
        public void onDataRead(List list) {
            var dialog = (BpCollectionDialog) dialogRef.get();
            if (null == dialog) {
                LogUtils.logErrorWithTag(TAG, "onReceiveData error, dialog is null");
            } else {
                // Passes the raw list on; handleBpData treats it as IxdadexBpData and uses only
                // its last element.
                dialog.handleBpData(list);
            }
        }

        @Override
        public void onBindComplete2(String arg0, String arg1) {

        }

        @Override
        public void onError2(String arg0) {
            var dialog = (BpCollectionDialog) dialogRef.get();
            if (null == dialog) {
                LogUtils.logErrorWithTag(TAG, "onFailed error, dialog is null");
            } else {
                // The error string becomes the failure reason appended to the failed state's
                // title.
                dialog.showMeasureFailed(arg0);
            }
        }
    }

    /**
     * 处理上报数据
     * @param bpDataList 血压数据列表
     */
    private void handleBpData(List<IxdadexBpData> bpDataList) {
        // Stops the 90 s measuring countdown first, so its onFinish cannot report a timeout after
        // data has arrived.
        stopCountDownProgress();
        // Takes the newest reading as the last list element; the list must be non-empty, or get
        // throws IndexOutOfBoundsException.
        mLatestBpData = bpDataList.get(bpDataList.size() - 1);
        mLatestBpData.setTaskInstanceId(mPlanTaskBean.getTaskId());
        // A reading outside the window after the last collect time is not stored. It goes to the
        // failed state and increases the stored failure count.
        if (!verifyMeasureTimeInterval(mLatestBpData.getMeasureTime())) {
            showMeasureFailed(StringUtils.getStringResource(com.heytap.research.device.R.string.device_dialog_verify_time_interval_failed));
            LogUtils.logInfoWithTag(TAG, "血压测量时间与表端采集时间间隔超过4分钟");
            return;
        }
        var bpDataEntity = new BpDataEntity();
        bpDataEntity.setSsoid(mSsoid);
        bpDataEntity.setTime(mLatestBpData.getMeasureTime());
        bpDataEntity.setSystolic(mLatestBpData.getSystolic());
        bpDataEntity.setDiastolic(mLatestBpData.getDiastolic());
        bpDataEntity.setTaskInstanceId(mPlanTaskBean.getTaskId());
        bpDataEntity.setArrhythmiaFlg(mLatestBpData.getArrhythmiaFlg());
        bpDataEntity.setBmFlg(mLatestBpData.getBmFlg());
        bpDataEntity.setCwsFlg(mLatestBpData.getCwsFlg());
        bpDataEntity.setPulse(mLatestBpData.getPulse());
        bpDataEntity.setMeasureUser(mLatestBpData.getMeasureUser());
        // Device code and serial come from mSelectedDevice, so this path needs a device chosen in
        // 402 or 305.
        bpDataEntity.setDeviceCode(mSelectedDevice.getDeviceCode());
        bpDataEntity.setDeviceSn(mSelectedDevice.getDeviceSn());
        /*测量数据默认为无效*/
        bpDataEntity.setValid(0);
        // Links this reading's measure time to the last collect entry before the finish time is
        // stamped.
        updateCollectInfo();
        // This timestamp is what startCollection measures its one-minute wait from.
        SpHelper.getDefault().putLong("device_bp_collection_finish_time", System.currentTimeMillis());
        // The insert runs before the record count and the verify call, so both include this
        // reading. mBpMeasureCount is set on the UI thread together with showing the result state,
        // so a tap on that state always reads the new count.
        ThreadManager.getInstance().execute(() -> {
            BpCollectionDBHelper.Companion.getInstance().insertBpData(bpDataEntity);
            // Counted on the worker thread after the insert, then handed to the main thread
            // together with the result display.
            int recordCount = BpVerifier.getInstance().getRecordCount(mSsoid, mPlanTaskBean.getTaskId());
            mHandler.post(() -> {
                mBpMeasureCount = recordCount;
                showMeasureResult(mLatestBpData.getSystolic(), mLatestBpData.getDiastolic());
            });
            // Verifies against 3 required readings and deviation limits 12 and 8. A passing result
            // posts the task id on common_bp_collection_success; a failing one only schedules the
            // move to 408.
            BpVerifier.getInstance().verify(mPlanTaskBean.getTaskId(), REQUIRED_DATA_COUNT, SYSTOLIC_DEVIATION_STANDARD, DIASTOLIC_DEVIATION_STANDARD, result -> {
                LogUtils.logInfoWithTag(TAG, "校验不通过");
                if (result) {
                    LiveEventBus.get("common_bp_collection_success", Integer.class).post(mPlanTaskBean.getTaskId());
                }
                // Moves to 408 after 5 s if the result state is still shown, whether or not
                // verification passed. Tapping the result state first removes this pending message.
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERIFY_RESULT, 5000L);
            });
        });
    }

    /**
     * 保存收集数据时间
     * @param collectTime 数据收集时间
     */
    private void saveCollectInfo(String collectTime) {
        // Appends a collect time to this task's stored record. If the stored list has an entry
        // with the same task id, that entry gets the time and becomes mBpCollectInfo. Otherwise
        // the time goes onto mBpCollectInfo, which is added to the list (created if absent) and
        // stored.
        var collectTimeInfo = new BpCollectInfoBean.CollectTimeInfo();
        collectTimeInfo.setCollectTime(collectTime);
        Type type = new TypeToken<List<BpCollectInfoBean>>() {
        }.getType();
        var bpCollectInfoList = (List<BpCollectInfoBean>) SpHelper.getObject("common_bp_collect_info", type);
        if (null != bpCollectInfoList && !bpCollectInfoList.isEmpty()) {
            for (var bloodPressureCollectInfo : bpCollectInfoList) {
                // Task ids are compared with ==, so they are treated as numeric values here.
                if (bloodPressureCollectInfo.getTaskInstanceId() == mBpCollectInfo.getTaskInstanceId()) {
                    if (null == bloodPressureCollectInfo.getCollectTimeList()) {
                        bloodPressureCollectInfo.setCollectTimeList(new ArrayList<>());
                    }
                    bloodPressureCollectInfo.getCollectTimeList().add(collectTimeInfo);
                    mBpCollectInfo = bloodPressureCollectInfo;
                    SpHelper.putObject("common_bp_collect_info", bpCollectInfoList);
                    return;
                }
            }
        }
        if (null == mBpCollectInfo.getCollectTimeList()) {
            var collectTimeList = new ArrayList<BpCollectInfoBean.CollectTimeInfo>();
            mBpCollectInfo.setCollectTimeList(collectTimeList);
        }
        mBpCollectInfo.getCollectTimeList().add(collectTimeInfo);

        if (null == bpCollectInfoList) {
            bpCollectInfoList = new ArrayList<>();
        }
        bpCollectInfoList.add(mBpCollectInfo);
        SpHelper.putObject("common_bp_collect_info", bpCollectInfoList);
    }

    /**
     * 更新收集与测量时间相关联的数据
     */
    private void updateCollectInfo() {
        // Writes the latest reading's measure time into the last collect entry of this task's
        // stored record, but only when that entry has a non-empty collect time. Nothing changes
        // when no list is stored or the record has no entries.
        Type type = new TypeToken<List<BpCollectInfoBean>>() {
        }.getType();
        var bpCollectInfoList = (List<BpCollectInfoBean>) SpHelper.getObject("common_bp_collect_info", type);
        if (null == bpCollectInfoList) {
            return;
        }
        for (var bloodPressureCollectInfo : bpCollectInfoList) {
            if (bloodPressureCollectInfo.getTaskInstanceId() != mBpCollectInfo.getTaskInstanceId()) {
                continue;
            }
            if (null != bloodPressureCollectInfo.getCollectTimeList() && !bloodPressureCollectInfo.getCollectTimeList().isEmpty()) {
                var lastCollectTime = bloodPressureCollectInfo.getCollectTimeList().get(bloodPressureCollectInfo.getCollectTimeList().size() - 1);
                if (lastCollectTime != null && !TextUtils.isEmpty(lastCollectTime.getCollectTime())) {
                    lastCollectTime.setBpMeasureTime(String.valueOf(mLatestBpData.getMeasureTime()));
                }
                // Refreshes mBpCollectInfo from storage, so later interval checks use the
                // persisted list.
                mBpCollectInfo = bloodPressureCollectInfo;
                SpHelper.putObject("common_bp_collect_info", bpCollectInfoList);
                break;
            }
        }
    }

    /**
     * 校验时间是否在最近一次数据收集之后的4分钟内
     * @param time 待校验时间
     */
    private boolean verifyMeasureTimeInterval(long time) {
        // Returns true only when a collect time is stored and time lies strictly between it and
        // 240000 ms after it. Example: collect at 1000000 and measure at 1180000 gives 180000,
        // which is valid. Measure at 1250000 gives 250000, which is invalid, and equal times give
        // 0, also invalid.
        List<BpCollectInfoBean.CollectTimeInfo> collectTimeList = mBpCollectInfo.getCollectTimeList();
        boolean isValid = false;
        if (collectTimeList != null && !mBpCollectInfo.getCollectTimeList().isEmpty()) {
            // Collect times are stored as strings and parsed with Long.parseLong, which throws
            // NumberFormatException on non-numeric text.
            long interval = time - Long.parseLong(mBpCollectInfo.getCollectTimeList()
                    .get(mBpCollectInfo.getCollectTimeList().size() - 1).getCollectTime());
            if (interval > 0L && interval < 240000L) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 开始测量
     */
    private void startIxdadexMeasure() {
        // Sets up the 90 s measuring countdown on 102 before starting the device, so onStart can
        // switch to it. A timeout stops the device and reports no data; it uses a location-service
        // message when either system check matches and location is off.
        getDialogState(102, CountdownDialogState.class)
                .setData(getString(com.heytap.research.device.R.string.device_dialog_title_bp_measuring),
                        getString(com.heytap.research.device.R.string.device_dialog_bp_measuring),
                90 * 1000L, new DeviceDialogListener() {
                    @Override
                    public void onFinish() {
                        stopMeasure();
                        var message = getString(com.heytap.research.device.R.string.device_ixdadex_measure_no_data_timeout);
                        if ((SystemUtils.isHarmonyOs() || SystemUtils.isVivo())
                                && !SystemUtils.isLocationEnabled(getContext())) {
                            message = getString(com.heytap.research.device.R.string.device_ixdadex_timeout_no_loc_service);
                        }
                        showMeasureFailed(message);
                    }

                    @Override
                    public void onCancel() {
                        stopMeasure();
                    }

                    @Override
                    public void onPause() {

                    }
                });
        // One callback is created and reused for later measurements.
        if (null == mBpDataCallback) {
            mBpDataCallback = new BpDataCallback(new WeakReference(BpCollectionDialog.this));
        }
        IxdadexManager.IxdadexDeviceManagerHolder.getInstance().startMeasure(mSelectedDevice.getDeviceCode(),
                mSelectedDevice.getDeviceSn(), mBpDataCallback);
    }

    /* 停止倒计时进度 */
    private void stopCountDownProgress() {
        getDialogState(102, CountdownDialogState.class).cancelCountdown();
    }

    /*停止血压测量*/
    private void stopMeasure() {
        // Only type_collect_app devices are stopped through the manager.
        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_collect_app")) {
            LogUtils.logInfoWithTag(TAG, "stop u36t measure");
            IxdadexManager.IxdadexDeviceManagerHolder.getInstance().stopMeasure();
        }
    }

    /**
     * 显示测量失败界面
     * @param message 失败原因
     */
    private void showMeasureFailed(String message) {
        // Increments the stored failure counter on each call. From the third failure on, the title
        // and left button switch to the feedback wording; for example, counts 1 and 2 show cancel
        // and 3 shows feedback.
        var failedTimes = SpHelper.getDefault().getInt("device_bp_measure_failed_times", 0);
        failedTimes++;
        SpHelper.getDefault().putInt("device_bp_measure_failed_times", failedTimes);
        var title = getString(com.heytap.research.device.R.string.device_dialog_bp_measure_failed_prompt);
        var left = getString(R.string.lib_res_cancel);
        if (failedTimes >= 3) {
            title = getString(com.heytap.research.device.R.string.device_dialog_bp_measure_failed_multiple);
            left = getString(com.heytap.research.device.R.string.device_dialog_bp_measure_feedback);
        }
        // A non-empty reason is appended to the title through a formatted string.
        if (!TextUtils.isEmpty(message)) {
            title += getString(com.heytap.research.device.R.string.device_dialog_measure_failed_reason, message);
        }
        var failedState = getDialogState(407, CommonDialogState.class);
        // The failure image comes from the selected device's resources, so mSelectedDevice must be
        // set.
        var resources = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext());
        failedState.setBasicContent(getString(com.heytap.research.device.R.string.device_dialog_bp_measure_failed),
                resources.getFailedDrawable(), title,
                getString(com.heytap.research.device.R.string.device_dialog_bp_measure_again), left);
        goToState(407);
    }

    /**
     * 显示测量结果
     */
    private void showMeasureResult(int systolic, int diastolic) {
        // Shows a single systolic and diastolic pair in the result state.
        var state = getDialogState(405, ResultDialogState.class);
        var dataList = new ArrayList<BpResultBean>();
        var dataBean = new BpResultBean();
        dataBean.setSystolic(systolic);
        dataBean.setDiastolic(diastolic);
        dataList.add(dataBean);
        state.setResults(dataList);
        goToState(405);
    }

    /**
     * 开始检查缓存数据收集信息
     */
    private void startCacheCollectInfo() {
        // Loads this task's record from the stored list by task id, or creates an empty one for
        // it; must run before any state reads mBpCollectInfo.
        Type type = new TypeToken<List<BpCollectInfoBean>>() {
        }.getType();
        var bpCollectInfoList = (List<BpCollectInfoBean>) SpHelper.getObject("common_bp_collect_info", type);
        if (null != bpCollectInfoList) {
            for (var bpCollectInfo: bpCollectInfoList) {
                if (bpCollectInfo.getTaskInstanceId() == mPlanTaskBean.getTaskId()) {
                    mBpCollectInfo = bpCollectInfo;
                    break;
                }
            }
        }
        if (null == mBpCollectInfo) {
            mBpCollectInfo = new BpCollectInfoBean();
            mBpCollectInfo.setTaskInstanceId(mPlanTaskBean.getTaskId());
        }
        LogUtils.logInfoWithTag(TAG, "start bp collect info: " + GsonUtils.toJson(mBpCollectInfo));
    }

    /**
     * 开始收集数据
     *
     * @param action 要执行的动作
     */
    private void startCollection(@NonNull CollectionAction action) {
        // 当前时间距离上次数据请求时间超过1分钟
        long remaining = COLLECTION_INTERVAL_TIME - (System.currentTimeMillis() - SpHelper.getDefault().getLong("device_bp_collection_finish_time", 0L));
        if (remaining <= MIN_INTERVAL) {
            // The remaining wait is 60000 ms minus the time since the last finished measurement.
            // When that is at most 3000 ms, the flow goes straight to 401 and the action is not
            // run. Example: finishing 58 s ago leaves 2000, so the flow moves on at once.
            // Finishing 10 s ago leaves 50000, so a 50 s countdown runs. With no stored finish
            // time the default of 0 makes the wait negative.
            goToState(401);
        } else {
            // The countdown length is the remaining wait, and its finish runs the caller's action,
            // which at every call site here goes to 401.
            getDialogState(404, CountdownDialogState.class)
                    .setData(getString(com.heytap.research.device.R.string.device_dialog_measure_waiting),
                            getString(com.heytap.research.device.R.string.device_dialog_measure_waiting_prompt),
                            remaining, new DeviceDialogListener() {
                                @Override
                                public void onFinish() {
                                    action.perform();
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onPause() {

                                }
                            });
            goToState(404);
        }
    }

    /**
     * 开启采集应用
     */
    private void openCollectApk() {
        // Opens the collection app through a view intent built on the collect scheme. If the
        // activity starts, collection begins as in the ready state; any exception shows a toast
        // instead.
        var uri = new Uri.Builder().scheme("collect")
                .authority("app_collect")
                .appendQueryParameter("projectName", "ring")
                .build();
        var intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
            getDialogState(401, CommonDialogState.class).startLoading(null);
            enableDraggable(false);
            // 开启采集尝试
            TalveTorCollector.getInstance().startCollect(mPlanTaskBean.getTaskId(), this::onStartFailed);
        } catch (Exception e) {
            // 打开失败进行提示
            ToastUtils.showShortToast(getString(com.heytap.research.device.R.string.device_collection_app_installed));
        }
    }

    /**
     * 启动开启采集失败
     */
    private void onStartFailed() {
        // Passed to startCollect as a method reference and run when the collector cannot start.
        goToFailedState(R.string.lib_res_collect_no_start_msg);
    }

    /**
     * 跳转至采集失败界面
     *
     * @param message 失败信息
     */
    private void goToFailedState(@StringRes int message) {
        // Stops the collector before showing 410, so a failed round does not keep collecting.
        TalveTorCollector.getInstance().stopCollect();
        getDialogState(410, CommonDialogState.class)
                .setBasicContent(getString(com.heytap.research.device.R.string.device_dialog_title_collect_failed),
                        R.drawable.lib_res_task_failed, getString(message),
                        getString(com.heytap.research.device.R.string.device_dialog_title_recollect), null);
        goToState(410);
    }

    @Override
    public void onDestroy() {
        // Removes both forever observers, stops collection and its timeout, and drops pending
        // handler messages, so no callback acts on a destroyed dialog.
        super.onDestroy();
        LogUtils.logInfoWithTag(TAG, "BpCollectionDialog onDestroy");
        if (mTalveTorStatusChangedObserver != null) {
            LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                    .removeObserver(mTalveTorStatusChangedObserver);
        }
        if (mFinishObserver != null) {
            LiveEventBus.get("device_wear_engine_collection_finished", String.class).removeObserver(mFinishObserver);
        }
        TalveTorCollector.getInstance().stopCollect();
        TalveTorCollector.getInstance().cancelTimeout();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back is blocked while dragging is off during
        // collection; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return !isDraggable();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is kept on only while the dialog is resumed.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // If the current state is a device selection with no devices, reloads the bound devices
        // and re-enters that state.
        var state = getDialogState(mCurrentState, DeviceSelectState.class);
        if ((state != null) && state.isDevicesEmpty()) {
            LogUtils.logInfoWithTag(TAG, "onResume 刷新待选设备列表");
            state.setDevices(getBoundBpDevices());
            goToState(mCurrentState);
        }
    }

    // 用于执行的动作
    public interface CollectionAction {
        /**
         * Continuation run when startCollection's waiting countdown finishes.
         */
        void perform();
    }

    private String mSsoid;

    /**
     * Permissions returned by the last grant, reused by the auth state's request.
     */
    private String[] mPermissions;

    /**
     * Latest reading from handleBpData, checked again by the result state's time test.
     */
    private IxdadexBpData mLatestBpData;

    /**
     * Device used for measuring; its code, serial and resources are read in several states.
     */
    private DeviceSelectBean mSelectedDevice;

    /**
     * Kept in a field so onDestroy can remove it from the bus.
     */
    private Observer<String> mFinishObserver;
}
