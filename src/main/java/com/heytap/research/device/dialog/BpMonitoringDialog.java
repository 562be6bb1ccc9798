/*
 * Runs a blood-pressure measuring task as a dialog that moves between numbered states, each bound
 * in initContentView to a view object and entered with goToState. The usual path is guide 101,
 * ready 401, wear check 411, then device selection 305 or a wait 404, device guide 301, measuring
 * countdown 102 and result 405. From 405 the user either starts another round through 401 or
 * reaches completion 408 once the task has two stored records. A timeout or device error leads to
 * failure state 407. Readings arrive through a weakly held callback and are stored, counted and
 * verified on a worker thread, with results applied on the main thread. Shared preferences keep
 * the user id, the last finish time and a failure counter across dialog instances.
 */
package com.heytap.research.device.dialog;

import app.bp.verify.BpVerifier;
import app.bp.verify.IxdadexManager;
import com.heytap.research.db.helper.BpCollectionDBHelper;
import dorvafen.SollelorNavigator;
import app.lanbetia.CommonDialogState;
import app.lanbetia.CompletedState;
import app.lanbetia.CountdownDialogState;
import app.lanbetia.DeviceDialogListener;
import app.lanbetia.DeviceGuideDialogState;
import app.lanbetia.DeviceSelectState;
import app.lanbetia.GuideDialogState;
import app.lanbetia.ResultDialogState;
import app.lanbetia.LanbeTiaDialogView;
import app.device.IxdadexDeviceUtils;
import router.ServiceRouter;
import storage.SpHelper;
import app.activity.ThreadManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.common.bean.IxdadexBpData;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.sollelor.router.provider.ISollelorProvider;
import com.heytap.research.db.entity.BpDataEntity;
import com.heytap.research.device.R;
import com.heytap.research.device.bean.BpResultBean;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.device.bean.IxdadexResources;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.heytap.research.mine.router.provider.IMineProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 血压监测dialog
 */
@Route(path = "/Device/BpMonitoringDialog")
public class BpMonitoringDialog extends BaseDeviceDialog implements DialogInterface.OnKeyListener {

    public static final String TAG = "BpMonitoringDialog";
    /**
     * 当前用户的Ssoid
     */
    private String mSsoid;

    /**
     * 当前任务已测量血压次数
     */
    private int mBpMeasureCount = 0;

    /**
     * 任务血压目标个数
     */
    private int mTaskTargetCount = 0;

    /**
     * 完成任务的血压测量次数
     */
    private int mTaskCompletedCount = 0;

    /**
     * 标志是否已发送 7 天模式命令
     */
    private boolean mHasSentSevenDaysCmd = false;

    /**
     * 测量结果页是否需要自动切换到验证结果页面，收到测量数据后置为 true，点击确认后变为 false
     */
    private volatile boolean mNeedAutoSwitchVerify = false;

    /**
     * 本次测量次数统计尚未完成
     */
    private boolean mMeasureCountPending = false;

    /**
     * 统计完成前已点击确认
     */
    private boolean mConfirmPending = false;

    /**
     * Device chosen in state 305. Its code and serial are used to start and stop measuring, to
     * fill stored entities and to load failure images, so those paths need it set first. The
     * device guide's confirm returns early while it is null.
     */
    private DeviceSelectBean mSelectedDevice;

    /**
     * 测量倒计时监听
     */
    private DeviceDialogListener mMeasureProgressListener;

    /**
     * Created lazily by startIxdadexMeasure, reused for retries, and cleared in onDestroy.
     */
    private IxdadexManager.IxdadexCallback mBpDataCallback;

    /**
     * Looked up once in initContentView and used for the wear check and for the evaluation reset
     * during the wait countdown.
     */
    private ISollelorProvider mSollelorProvider;

    /**
     * Message that moves to completion 408. It is sent AUTO_SWITCH_STAGE_DELAY (5 s) after
     * verification, unless the result confirm has already cleared mNeedAutoSwitchVerify or removed
     * it.
     */
    private static final int MSG_SHOW_VERIFY_RESULT = 1;

    private static final long AUTO_SWITCH_STAGE_DELAY = 5000;

    /**
     * 测量倒计时 90秒
     */
    private static final int MEASURE_COUNTDOWN_TIME = 90000;

    /**
     * 测量失败后重新获取数据的倒计时(60秒)
     */
    private static final int FETCH_DATA_COUNTDOWN_TIME = 60000;

    /**
     * 两次相邻的测量时间间隔1分钟
     */
    private static final int MEASURE_INTERVAL_TIME = 60000;

    /**
     * 共需有效测量 2 次
     */
    private static final int MEASURE_COUNT = 2;

    /**
     * 收缩压差值标准
     */
    private static final int SYSTOLIC_DEVIATION_STANDARD = 10;

    /**
     * 舒张压差值标准
     */
    private static final int DIASTOLIC_DEVIATION_STANDARD = 10;

    /**
     * Bound to the main looper, so the delayed switch and the count update posted from the worker
     * thread in handleBpMeasureData both run on the UI thread. onDestroy drops all its pending
     * messages and callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_VERIFY_RESULT) {
                // 显示验证结果
                goToState(408);
            }
        }
    };

    /**
     * Step run after startBPMeasure's optional wait; callers here pass a move to state 301.
     */
    public interface ProceedAction {
        void proceed();
    }

    /**
     * Reads the task, the start state (101 when absent) and the two counts from the arguments,
     * then creates and binds every state. The start state is entered last, so every state is bound
     * by then. mPlanTaskBean is dereferenced straight after reading, so the arguments must carry
     * it.
     */
    @Override
    protected void initContentView() {
        setDialogOnKeyListener(this);

        if (getArguments() != null) {
            mPlanTaskBean = getArguments().getParcelable("dialog_task_id");
            mCurrentState = getArguments().getInt("dialog_state", 101);
            mTaskTargetCount = getArguments().getInt("dialog_task_monitoring_target_count");
            mTaskCompletedCount = getArguments().getInt("dialog_task_monitoring_completed_count");
            LogUtils.logInfoWithTag(TAG, "taskCompletedCount=" + mTaskCompletedCount + " mTaskTargetCount=" + mTaskTargetCount);
        }

        // Null when the preference is absent. It keys the record count in handleBpMeasureData and
        // the stored entities.
        mSsoid = SpHelper.getPrefs().getString("account_user_ssoid", null);

        mSollelorProvider = ServiceRouter.getInstance().getService(ISollelorProvider.class);

        GuideDialogState dialogStateGuide = new GuideDialogState(this, this, () -> {
            goToState(401);
        }, null);
        dialogStateGuide.setData(mPlanTaskBean.getTaskId(), MEASURE_COUNT,
                SYSTOLIC_DEVIATION_STANDARD, DIASTOLIC_DEVIATION_STANDARD,
                com.heytap.research.resource.R.drawable.lib_res_bp_monitor_guide);
        bindState(101, dialogStateGuide);

        LanbeTiaDialogView dialogStateWatchDevice = getDialogStateWatchDevice();

        bindState(411, dialogStateWatchDevice);

        // Ready state 401. Confirming enters the wear check 411 and then asks that view for wear
        // permissions; declining dismisses the dialog.
        CommonDialogState dialogStateReady = new CommonDialogState(this, this,
                () -> {
                    goToState(411);

                    dialogStateWatchDevice.requestWearPermissions();
                }, this::dismissDialog);
        dialogStateReady.setBasicContent(getString(R.string.device_dialog_bp_monitoring_ready),
                com.heytap.research.device.R.drawable.device_ic_watch_monitoring_ready, getString(R.string.device_dialog_bp_monitoring_ready_prompt),
                getString(com.heytap.research.resource.R.string.lib_res_ok), getString(R.string.device_dialog_not_start));
        bindState(401, dialogStateReady);

        DeviceSelectState dialogSelectDeviceGuide = getStateSelectDevice();
        bindState(305, dialogSelectDeviceGuide);

        // Device guide 301. Its confirm restores state 102 to the 90-second measuring text, which
        // a data retry from 407 may have replaced with the 60-second fetching text, and then
        // starts measuring. It does nothing without a device or for a device outside the
        // blood-pressure type.
        DeviceGuideDialogState dialogDeviceGuide = new DeviceGuideDialogState(this, this, () -> {
            if (mSelectedDevice == null) {
                return;
            }
            if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_bp_project")) {
                resetMeasureProgressParam();
                startIxdadexMeasure();
            }
        }, null);
        bindState(301, dialogDeviceGuide);

        // 血压测量倒计时
        mMeasureProgressListener = new DeviceDialogListener() {
            // Shared by both setups of state 102. When the countdown runs out with no data,
            // measuring stops and the failure state shows a reason, using the location-service
            // text when location is off.
            @Override
            public void onCountdownFinish() {
                stopMeasure();

                // 测量时长到了但是没有收包，判断定位服务是否开启，给出提示
                String reason = getString(R.string.device_ixdadex_measure_no_data_timeout);
                if (!SystemUtils.isLocationEnabled(getContext())) {
                    reason = getString(R.string.device_ixdadex_timeout_no_loc_service);
                }

                showMeasureFailed(reason);
            }

            @Override
            public void onCountdownCancel() {
                stopMeasure();
            }

            @Override
            public void onCountdownStart() {

            }
        };

        // Progress state 102, entered from BpDataCallback.onStart once the device reports that it
        // has started.
        CountdownDialogState dialogStateProgress = new CountdownDialogState(this, this, null, null);
        dialogStateProgress.setData(getString(R.string.device_dialog_title_bp_measuring),
                getString(R.string.device_dialog_bp_measuring), MEASURE_COUNTDOWN_TIME, mMeasureProgressListener);
        bindState(102, dialogStateProgress);

        // 血压测量结果
        ResultDialogState dialogStateMeasureResult = new ResultDialogState(this, this, () -> {
            // If the worker-thread count is still running, the choice is deferred through
            // mConfirmPending and made when the count lands. Otherwise two or more stored records
            // go to completion 408 and fewer go back to ready 401; for example, a count of 1 leads
            // to 401.
            mHandler.removeMessages(MSG_SHOW_VERIFY_RESULT);
            // 点击确认后不再自动切换到验证结果页
            mNeedAutoSwitchVerify = false;
            if (mMeasureCountPending) {
                mConfirmPending = true;
                return;
            }
            if (mBpMeasureCount >= MEASURE_COUNT) {
                goToState(408);
            } else {
                goToState(401);
            }
        }, null);
        dialogStateMeasureResult.configure(false, false, com.heytap.research.resource.R.drawable.lib_res_ic_task_completed);
        bindState(405, dialogStateMeasureResult);

        // 测量失败
        CommonDialogState dialogStateGetData = new CommonDialogState(this, this,
                () -> {
                    // Failure state 407, first action: measure again from the device guide.
                    LogUtils.logInfoWithTag(TAG, "measure failed, restart measure");
                    goToState(301);
                },
                () -> {
                    // Reuses state 102 with the fetching texts and a 60-second limit. The same
                    // timeout listener applies, and BpDataCallback.onStart enters 102 again.
                    LogUtils.logInfoWithTag(TAG, "measure failed, retry get bp data");
                    CountdownDialogState progressState = getDialogState(102, CountdownDialogState.class);
                    progressState.setData(
                            getString(R.string.device_dialog_title_bp_fetching), getString(R.string.device_dialog_bp_fetching),
                            FETCH_DATA_COUNTDOWN_TIME, mMeasureProgressListener);
                    startIxdadexMeasure();
                },
                () -> {
                    // Cancel closes the dialog. Once the persisted failure count reaches three,
                    // the same threshold showMeasureFailed uses for the feedback label, it also
                    // opens the mine page.
                    dismissDialog();
                    int failedTimes = SpHelper.getPrefs().getInt("device_bp_measure_failed_times", 0);
                    if (failedTimes >= 3) {
                        IMineProvider mineProvider = ServiceRouter.getInstance().getService(IMineProvider.class);
                        mineProvider.startMinePage(getActivity());
                    }
                });
        bindState(407, dialogStateGetData);

        CompletedState dialogStateCompleted = new CompletedState(this, this,
                () -> {
                    // Completion 408. With valid verifier data, the dialog closes when there is no
                    // selected project or the project matches the join status. It first opens the
                    // Sollelor activity when the completed count equals the target. A selected
                    // project that does not match leaves the dialog open. Invalid data sends the
                    // user back to 401 to measure again.
                    if (BpVerifier.getInstance().isValid()) {
                        IHomeProvider homeProvider = ServiceRouter.getInstance().getService(IHomeProvider.class);
                        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
                        if (projectBean == null || projectBean.getProjectId() == homeProvider.getJoinStatus()) {
                            // 已报名项目
                            if (mTaskCompletedCount == mTaskTargetCount) {
                                SollelorNavigator.openSollelorActivity();
                            }
                            dismissDialog();
                        }
                    } else {
                        goToState(401);
                    }
                }, null);
        bindState(408, dialogStateCompleted);

        // 1分钟倒计时
        CountdownDialogState dialogStateMeasureWaiting = new CountdownDialogState(this, this, null, null);
        // Configured here for the one-minute interval; startBPMeasure later overwrites this state
        // with the remaining time and its own listener.
        dialogStateMeasureWaiting.setData(getString(R.string.device_dialog_measure_waiting),
                getString(R.string.device_dialog_measure_waiting_prompt), MEASURE_INTERVAL_TIME, new DeviceDialogListener() {
                    @Override
                    public void onCountdownFinish() {
                        LogUtils.logInfoWithTag(TAG, "静坐倒计时结束:" + mTaskCompletedCount + ", " + mHasSentSevenDaysCmd);
                        // Posted at most once per dialog instance, and only while no task round
                        // has been completed.
                        if (mTaskCompletedCount == 0 && !mHasSentSevenDaysCmd) {
                            mHasSentSevenDaysCmd = true;
                            // 发送进入七日模式命令
                            LiveEventBus.get("device_dialog_watch_connected", Boolean.class).post(true);
                        }
                        goToState(301);
                    }

                    @Override
                    public void onCountdownCancel() {

                    }

                    @Override
                    public void onCountdownStart() {

                    }
                });
        bindState(404, dialogStateMeasureWaiting);

        // Entered after every state is bound; this is 101 unless the arguments name another state.
        goToState(mCurrentState);
    }

    @NonNull
    private LanbeTiaDialogView getDialogStateWatchDevice() {
        // The wear status is handled on the main thread. Status 1 continues: with a device already
        // chosen it goes through startBPMeasure to 301, otherwise to device selection 305. Status
        // 2 enters 411 if needed and shows the not-worn view. Any other value changes nothing.
        LanbeTiaDialogView watchDeviceState = new LanbeTiaDialogView(this, this, () -> mSollelorProvider.checkWatchWearStatus(integer -> {
            ThreadManager.getInstance().mainExecute2(() -> {
                LanbeTiaDialogView dialogState = getDialogState(411, LanbeTiaDialogView.class);
                if (integer == 1) {
                    // 继续完成上次测量任务
                    if (mSelectedDevice != null) {
                        startBPMeasure(() -> goToState(301));
                    } else {
                        goToState(305);
                    }
                } else if (integer == 2) {
                    if (dialogState != null) {
                        if (mCurrentState != 411) {
                            goToState(411);
                        }
                        dialogState.showNotWearState();
                    }
                }
            });
            return Unit.INSTANCE;
        }), null);
        // When the dialog starts directly in 411, permissions are requested at once, because the
        // ready state's confirm that normally asks is skipped. mCurrentState has already been read
        // from the arguments.
        if (mCurrentState == 411) {
            watchDeviceState.requestWearPermissions();
        }
        return watchDeviceState;
    }

    /**
     * 从健康应用返回时，按手表状态重新请求佩戴相关权限
     */
    private void checkWatchStatusBackFromHealth() {
        LanbeTiaDialogView dialogState = getDialogState(411, LanbeTiaDialogView.class);
        // The request is repeated only when the view is in state 155, 160 or 161; any other view
        // state is left as it is.
        if (dialogState != null && (dialogState.getState() == 155 || dialogState.getState() == 160
                || dialogState.getState() == 161)) {
            dialogState.requestWearPermissions();
        }
    }

    // region 手表佩戴引导

    @NonNull
    private DeviceSelectState getStateSelectDevice() {
        // Stores the chosen device and loads its images and texts into the device guide. The
        // task's first measurement (count 0) goes through the one-minute wait 404. Later ones go
        // through startBPMeasure, which waits only for what is left of the gap since the last
        // finish. This runs even with no device chosen; the guide then ignores its confirm.
        DeviceSelectState deviceSelectState = new DeviceSelectState(this, this, () -> {
            DeviceSelectState selectState = getDialogState(305, DeviceSelectState.class);
            mSelectedDevice = selectState.getSelectedDevice();
            if (mSelectedDevice != null) {
                DeviceGuideDialogState deviceGuideState = getDialogState(301, DeviceGuideDialogState.class);
                IxdadexResources resources = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext());
                deviceGuideState.setData(mSelectedDevice, resources.getStartMeasureDrawable(), resources.getConnectingDrawable(),
                        resources.getDisconnectedDrawable(), resources.getConnectingText(), resources.getConnectErrorText(), resources.getConnectSuccessText());
            }
            if (mBpMeasureCount >= 1) {
                startBPMeasure(() -> goToState(301));
            } else {
                goToState(404);
            }
        }, null);
        deviceSelectState.setDevices(getBoundBpDevices());

        deviceSelectState.setForResultMode(true);
        return deviceSelectState;
    }

    /**
     * 已绑定的血压计
     */
    private List<DeviceSelectBean> getBoundBpDevices() {
        // Empty when nothing is stored under the bound-device key.
        List<DeviceSelectBean> devices = new ArrayList<>();

        // 取出已绑定列表
        List<BoundDeviceBean> deviceList = (List<BoundDeviceBean>) SpHelper.getObjectOfType("common_device_bp_bound", new TypeToken<List<BoundDeviceBean>>() {
        }.getType());
        if (deviceList == null) {
            return devices;
        }
        // 过滤出血压设备并将BoundDeviceBean转为DeviceSelectBean
        for (BoundDeviceBean bp : deviceList) {
            // Keeps only blood-pressure type codes and turns each into a selection bean with its
            // cover image.
            if (IxdadexDeviceUtils.isDeviceOfType(bp.getDeviceCode(), "type_bp_project")) {
                DeviceSelectBean deviceBean = new DeviceSelectBean();
                deviceBean.setDeviceName(bp.getDeviceName());
                deviceBean.setDeviceCode(bp.getDeviceCode());
                deviceBean.setDeviceSn(bp.getSn());
                IxdadexResources resources = IxdadexDeviceUtils.getIxdadexResources(bp.getDeviceCode(), requireContext());
                deviceBean.setDeviceCoverDrawable(ContextCompat.getDrawable(requireContext(), resources.getDeviceCoverDrawable()));
                devices.add(deviceBean);
            }
        }

        // 有可能已绑定的血压计不属于活动规定的血压计，过滤出任务规定的血压计列表
        if (!devices.isEmpty() && !TextUtils.isEmpty(mPlanTaskBean.getDeviceCode())) {
            String[] deviceCodeList = mPlanTaskBean.getDeviceCode().split(",");
            List<DeviceSelectBean> bindDevices = new ArrayList<>();
            for (String deviceCode : deviceCodeList) {
                for (DeviceSelectBean bindDevice : devices) {
                    if (deviceCode.contains(bindDevice.getDeviceCode())) {
                        bindDevices.add(bindDevice);
                        break;
                    }
                }
            }
            devices.clear();
            devices.addAll(bindDevices);
        }

        return devices;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1000 with result code 20002, a newly bound blood-pressure device is
        // announced on the event bus with an empty payload.
        if (requestCode == 1000 && resultCode == 20002 && data != null) {
            String deviceCode = data.getStringExtra("bind_device_code");
            IDeviceProvider deviceProvider = ServiceRouter.getInstance().getService(IDeviceProvider.class);
            if (deviceProvider.isDeviceMatch(deviceCode, "type_bp_project")) {
                LiveEventBus.get("device_seven_day_bp_task_device_bind_success", String.class).post("");
            }
        }
    }

    // endregion

    /**
     * 距上次测量结束不足90秒时先倒计时等待，再继续测量
     */
    private void startBPMeasure(ProceedAction proceedAction) {
        // With no stored finish time the value is 0, so the gap is large and the action runs at
        // once. Example: a finish 30 s ago gives compare 30000 and interval 60000, a 60-second
        // wait. A finish 88 s ago leaves 2000 ms, within the 3-second slack, so it proceeds at
        // once.
        long localTime = SpHelper.getPrefs().getLong("device_bp_monitoring_measure_finish_time", 0);
        long compare = System.currentTimeMillis() - localTime;
        long interval = MEASURE_COUNTDOWN_TIME - compare;
        if (compare > MEASURE_COUNTDOWN_TIME || interval <= 3000) {
            // 超过90s或只剩下不足3s，直接继续
            if (proceedAction != null) {
                proceedAction.proceed();
            }
            return;
        }

        // Reconfigures the same state 404 that initContentView set up as the one-minute wait, now
        // with a countdown of the remaining interval and a listener that runs proceedAction.
        CountdownDialogState waitingDialog = getDialogState(404, CountdownDialogState.class);
        waitingDialog.setData(getString(R.string.device_dialog_measure_waiting), getString(R.string.device_dialog_measure_waiting_prompt), (int) interval,
                new DeviceDialogListener() {
                    // Holds the delayed evaluation reset so that a cancel can remove it.
                    private Runnable timeoutTask;

                    @Override
                    public void onCountdownFinish() {
                        if (proceedAction != null) {
                            proceedAction.proceed();
                        }
                    }

                    @Override
                    public void onCountdownCancel() {
                        if (timeoutTask != null) {
                            ThreadManager.getInstance().removeMainCallbacks(timeoutTask);
                        }
                    }

                    @Override
                    public void onCountdownStart() {
                        // 倒计时开始30s后重置评估
                        timeoutTask = this::resetEvaluation;
                        ThreadManager.getInstance().mainExecuteDelayed(timeoutTask, 30000L);
                    }

                    private void resetEvaluation() {
                        mSollelorProvider.resetEvaluation();
                    }
                });
        goToState(404);
    }

    /**
     * Reached through BpDataCallback.onDataRead. The finish time saved here is what startBPMeasure
     * measures the next gap from.
     */
    private void handleBpMeasureData(List<IxdadexBpData> list) {
        stopCountDownProgress();//停止更新测量进度
        // 最后一条是当前测量的
        IxdadexBpData data = list.get(list.size() - 1);
        data.setTaskInstanceId(mPlanTaskBean.getTaskId());

        // 记录本次测量结束时间
        BpDataEntity bpDataEntity = getBpDataEntity(data);
        SpHelper.getPrefs().putLong("device_bp_monitoring_measure_finish_time", System.currentTimeMillis());

        // 显示本次测量结果
        showMeasureResult(data.getSystolic(), data.getDiastolic());
        // These flags are set before the worker starts. A confirm tapped once the result shows is
        // then deferred until the count lands, and it also cancels the auto switch.
        mNeedAutoSwitchVerify = true;
        mMeasureCountPending = true;
        mConfirmPending = false;

        // The insert runs before the count, so the count includes this reading. For example, the
        // second stored record gives a count of 2, and a deferred confirm then goes to 408.
        ThreadManager.getInstance().execute2(() -> {
            // 先缓存到本地
            BpCollectionDBHelper.Companion.getInstance().insertBpData(bpDataEntity);
            // 统计当前任务已测量次数
            int count = BpVerifier.getInstance().getRecordCount(mSsoid, mPlanTaskBean.getTaskId());
            // The count and any deferred confirm are applied on the main thread through mHandler.
            mHandler.post(() -> {
                mBpMeasureCount = count;
                mMeasureCountPending = false;
                if (mConfirmPending) {
                    mConfirmPending = false;
                    goToState(count >= MEASURE_COUNT ? 408 : 401);
                }
            });
            // 验证是否达标
            BpVerifier.getInstance().verify(mPlanTaskBean.getTaskId(), MEASURE_COUNT,
                    SYSTOLIC_DEVIATION_STANDARD, DIASTOLIC_DEVIATION_STANDARD, targetType -> {
                        // When the target is met, the completed count rises and is broadcast. All
                        // stored records of the task are rebuilt and posted for upload. When the
                        // completed count reaches the target inside the joined project, the
                        // assessment is opened.
                        if (targetType) {
                            mTaskCompletedCount++;
                            LiveEventBus.get("task_progress_update", Integer.class).post(mTaskCompletedCount);
                            // 组装当前任务的血压数据
                            List<IxdadexBpData> uploadList = handleUploadBpData(mPlanTaskBean.getTaskId());
                            IHomeProvider mainProvider = ServiceRouter.getInstance().getService(IHomeProvider.class);
                            ProjectBean project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
                            if (project != null && project.getProjectId() == mainProvider.getJoinStatus()) {
                                if (mTaskCompletedCount == mTaskTargetCount) {
                                    ISollelorProvider sollelorProvider = ServiceRouter.getInstance().getService(ISollelorProvider.class);
                                    sollelorProvider.navigateToAssessment();
                                }
                            }
                            LiveEventBus.get("common_blood_pressure_upload_result", List.class).post(uploadList);
                        }
                        // 延时自动切换到验证结果页
                        if (mNeedAutoSwitchVerify) {
                            // Checked after verification; a confirm made earlier has cleared the
                            // flag, so nothing is queued.
                            mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERIFY_RESULT, AUTO_SWITCH_STAGE_DELAY);
                        }
                    });
        });
    }

    /**
     * Restores state 102 to the measuring texts and the 90-second limit, with the shared timeout
     * listener.
     */
    private void resetMeasureProgressParam() {
        CountdownDialogState dialogStateProgress = getDialogState(102, CountdownDialogState.class);
        dialogStateProgress.setData(getString(R.string.device_dialog_title_bp_measuring),
                getString(R.string.device_dialog_bp_measuring), MEASURE_COUNTDOWN_TIME, mMeasureProgressListener);
    }

    private List<IxdadexBpData> handleUploadBpData(int taskId) {
        // Reads the user id from preferences again rather than using mSsoid, and returns an empty
        // list when the query gives null.
        String ssoid = SpHelper.getPrefs().getString("account_user_ssoid", null);
        List<BpDataEntity> list = BpCollectionDBHelper.Companion.getInstance()
                .getAllBpData2(ssoid, taskId);
        List<IxdadexBpData> uploadList = new ArrayList<>();
        if (list == null) {
            return uploadList;
        }
        for (BpDataEntity bpDataEntity : list) {
            IxdadexBpData uploadData = new IxdadexBpData();
            uploadData.setTaskInstanceId(taskId);
            // The stored valid flag becomes the upload status.
            uploadData.setStatus(bpDataEntity.getValid());
            uploadData.setSystolic(bpDataEntity.getSystolic());
            uploadData.setDiastolic(bpDataEntity.getDiastolic());
            uploadData.setDeviceCode(bpDataEntity.getDeviceCode());
            uploadData.setDeviceSn(bpDataEntity.getDeviceSn());
            uploadData.setArrhythmiaFlg(bpDataEntity.getArrhythmiaFlg());
            uploadData.setBmFlg(bpDataEntity.getBmFlg());
            uploadData.setCwsFlg(bpDataEntity.getCwsFlg());
            uploadData.setPulse(bpDataEntity.getPulse());
            uploadData.setMeasureUser(bpDataEntity.getMeasureUser());
            uploadData.setMeasureTime(bpDataEntity.getTime());
            uploadList.add(uploadData);
        }
        return uploadList;
    }

    @NonNull
    private BpDataEntity getBpDataEntity(IxdadexBpData data) {
        // Device code and serial come from mSelectedDevice, not from the reading, so a device must
        // be selected; the user id comes from mSsoid.
        BpDataEntity bpDataEntity = new BpDataEntity();
        bpDataEntity.setSsoid(mSsoid);
        bpDataEntity.setTime(data.getMeasureTime());
        bpDataEntity.setSystolic(data.getSystolic());
        bpDataEntity.setDiastolic(data.getDiastolic());
        bpDataEntity.setTaskInstanceId(mPlanTaskBean.getTaskId());

        bpDataEntity.setArrhythmiaFlg(data.getArrhythmiaFlg());
        bpDataEntity.setBmFlg(data.getBmFlg());
        bpDataEntity.setCwsFlg(data.getCwsFlg());
        bpDataEntity.setPulse(data.getPulse());
        bpDataEntity.setMeasureUser(data.getMeasureUser());

        bpDataEntity.setDeviceCode(mSelectedDevice.getDeviceCode());
        bpDataEntity.setDeviceSn(mSelectedDevice.getDeviceSn());
        return bpDataEntity;
    }

    // region 血压测量结果

    private void showMeasureResult(int systolic, int diastolic) {
        ResultDialogState resultDialogState = getDialogState(405, ResultDialogState.class);
        // A single BpResultBean holding both readings is shown, then state 405 is entered.
        List resultList = new ArrayList<>();

        BpResultBean bpResultBean = new BpResultBean();
        bpResultBean.setSystolic(systolic);
        bpResultBean.setDiastolic(diastolic);
        resultList.add(bpResultBean);

        resultDialogState.setResults(resultList);

        goToState(405);
    }

    // endregion

    private static class BpDataCallback implements IxdadexManager.IxdadexCallback {

        /**
         * Weak, so a measuring manager that holds this callback does not keep a destroyed dialog
         * alive; each callback logs and returns when the dialog is gone.
         */
        private final WeakReference viewRef;

        public BpDataCallback(WeakReference viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void onDataRead(List list) {
            BpMonitoringDialog dialog = (BpMonitoringDialog) viewRef.get();
            if (dialog == null) {
                LogUtils.logErrorWithTag(TAG, "BpDataCallback onDataReceived error: no dialog");
                return;
            }
            dialog.handleBpMeasureData(list);
        }

        @Override
        public void onStart() {
            BpMonitoringDialog dialog = (BpMonitoringDialog) viewRef.get();
            if (dialog == null) {
                LogUtils.logErrorWithTag(TAG, "BpDataCallback onStartMeasure error: no dialog");
                return;
            }
            // The device has begun, so the measuring countdown is shown.
            dialog.goToState(102);
        }

        @Override
        public void onBindComplete2(String sn, String pid) {
        }

        @Override
        public void onError2(String reason) {
            BpMonitoringDialog dialog = (BpMonitoringDialog) viewRef.get();
            if (dialog == null) {
                LogUtils.logErrorWithTag(TAG, "BpDataCallback onFailed error: no dialog");
                return;
            }
            // The device's reason is shown in the failure state and counts toward the persisted
            // failure total.
            dialog.showMeasureFailed(reason);
        }
    }

    private void startIxdadexMeasure() {
        // One callback per dialog, reused by later starts and retries.
        if (mBpDataCallback == null) {
            mBpDataCallback = new BpDataCallback(new WeakReference(this));
        }
        IxdadexManager.IxdadexDeviceManagerHolder.getInstance()
                .startMeasure(mSelectedDevice.getDeviceCode(), mSelectedDevice.getDeviceSn(), mBpDataCallback);
    }

    private void stopMeasure() {
        // Only blood-pressure type devices are stopped through the manager.
        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_bp_project")) {
            LogUtils.logInfoWithTag(TAG, "stop J760 measure");
            IxdadexManager.IxdadexDeviceManagerHolder.getInstance().stopMeasure();
        }
    }

    private void showMeasureFailed(String reason) {
        // Persisted and incremented on each failure. Counts 1 and 2 show the standard prompt with
        // a Cancel label. From 3 on, the message switches to the repeated-failure text and the
        // label to feedback.
        int failedTimes = SpHelper.getPrefs().getInt("device_bp_measure_failed_times", 0) + 1;
        SpHelper.getPrefs().putInt("device_bp_measure_failed_times", failedTimes);
        String cancelText;
        String message;
        if (failedTimes >= 3) {
            message = getString(R.string.device_dialog_bp_measure_failed_multiple);
            cancelText = getString(R.string.device_dialog_bp_measure_feedback) ;
        } else {
            message = getString(R.string.device_dialog_bp_measure_failed_prompt);
            cancelText = getString(com.heytap.research.resource.R.string.lib_res_cancel);
        }

        // A non-empty reason is appended to the message through a format string.
        if (!TextUtils.isEmpty(reason)) {
            message = message + getString(R.string.device_dialog_measure_failed_reason, reason);
        }

        CommonDialogState dialogState = getDialogState(407, CommonDialogState.class);
        IxdadexResources resources = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext());
        // Sets the title, device failure image and message, and button texts for measure again,
        // retry getting data, and cancel or feedback.
        dialogState.setDialogContent(
                getString(R.string.device_dialog_bp_measure_failed), resources.getFailedDrawable(), message,
                null, getString(R.string.device_dialog_bp_measure_again),
                getString(R.string.device_dialog_bp_retry_get_data), cancelText, null);

        goToState(407);
    }

    private void stopCountDownProgress() {
        CountdownDialogState progressState = getDialogState(102, CountdownDialogState.class);
        // Stops the 102 countdown once data has arrived.
        progressState.cancelCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfoWithTag(TAG, "BpMonitoringDialog onDestroy");
        // Clears the callback and all pending handler work, including a queued switch to 408 and a
        // posted count update.
        mBpDataCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so back does nothing while the dialog is not
            // draggable.
            return !isDraggable();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Lets the screen turn off again while paused.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Keeps the screen on while the dialog is in front.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Back on 411, the wear permissions are asked again for the view states listed in
        // checkWatchStatusBackFromHealth.
        if (mCurrentState == 411) {
            checkWatchStatusBackFromHealth();
        }
        DeviceSelectState deviceSelectState = getDialogState(mCurrentState, DeviceSelectState.class);
        // When a DeviceSelectState is bound to the current state and has no devices, the bound
        // list is reloaded and the state entered again, so devices bound while away appear.
        if (deviceSelectState != null && deviceSelectState.isDevicesEmpty()) {
            List<DeviceSelectBean> devices = getBoundBpDevices();
            deviceSelectState.setDevices(devices);
            goToState(mCurrentState);
        }
    }

}
