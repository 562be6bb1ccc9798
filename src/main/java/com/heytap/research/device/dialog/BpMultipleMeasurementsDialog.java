/*
 * Runs a blood-pressure task as a chain of dialog states keyed by integer ids: guide 101, device
 * selection 305, device guide 301, a measuring countdown 102, a result 405, a failure screen 407,
 * a completion screen 408 and a wait between readings 404. initContentView builds and binds every
 * state, then shows the one named in the arguments, and each state's action moves on by calling
 * goToState. Readings come from IxdadexManager through a weakly held listener, are saved on a
 * worker thread and then checked by BpVerifier. The verify callback posts a delayed main-thread
 * message that moves from the result screen to the completion screen. MMKV keys keep the failure
 * count and the time of the last finished reading, so both outlive this dialog.
 */
package com.heytap.research.device.dialog;

import app.activity.ThreadManager;
import app.bp.verify.BpVerifier;
import app.bp.verify.IxdadexManager;
import app.device.IxdadexDeviceUtils;
import app.lanbetia.CommonDialogState;
import app.lanbetia.CompletedState;
import app.lanbetia.CountdownDialogState;
import app.lanbetia.DeviceDialogListener;
import app.lanbetia.DeviceGuideDialogState;
import app.lanbetia.DeviceSelectState;
import app.lanbetia.GuideDialogState;
import app.lanbetia.ResultDialogState;
import storage.SpHelper;
import com.heytap.research.db.helper.BpCollectionDBHelper;
import router.ServiceRouter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.collect.router.provider.ICollectProvider;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.common.bean.IxdadexBpData;
import com.heytap.research.db.entity.BpDataEntity;
import com.heytap.research.device.R;
import com.heytap.research.device.bean.BpResultBean;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.device.bean.IxdadexResources;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.mine.router.provider.IMineProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 血压多次测量
 */
@Route(path = "/Device/BpMultipleMeasurementsDialog")
public class BpMultipleMeasurementsDialog extends BaseDeviceDialog implements DialogInterface.OnKeyListener {

    /**
     * Passed together with the required reading count both to the guide state, which shows them,
     * and to BpVerifier.verify, which checks against them, so changing a value here changes the
     * text and the check at once.
     */
    private static final int SYSTOLIC_DEVIATION_STANDARD = 10;
    private static final int DIASTOLIC_DEVIATION_STANDARD = 10;
    /**
     * 测量倒计时
     */
    private static final int MEASURE_COUNTDOWN_TIME = 90_000;
    /**
     * Minimum gap between two readings, in milliseconds; it is the full wait first bound to state
     * 404 and the base from which startBPMeasure subtracts the time since the last reading.
     */
    private static final int MEASURE_INTERVAL_TIME = 60_000;
    /**
     * What of the delayed switch from result to completion; it is removed when the user acts on
     * the result screen and when the dialog is destroyed.
     */
    private static final int MSG_SHOW_VERIFY_RESULT = 1;

    /**
     * How long the result screen stays before the message posted from the verify callback moves to
     * state 408.
     */
    private static final long AUTO_SWITCH_STAGE_DELAY = 5_000;

    /**
     * Device chosen in state 305 and set before state 301 is shown; stopMeasure,
     * showMeasureFailed, startIxdadexMeasure and handleBpMeasureData all read it and assume it is
     * set.
     */
    private DeviceSelectBean mSelectedDevice;
    /**
     * Created on the first measurement, reused for later ones, and set to null in onDestroy.
     */
    private IxdadexManager.IxdadexCallback mBpDataCallback;
    /**
     * 血压测量次数
     */
    private int mBpMeasureCount = 0;
    /**
     * 血压测量总次数
     */
    private int mMeasureCount = 2;

    /**
     * Account id read from MMKV in initContentView; it is written on each saved reading and used
     * to count this user's records, and it is null when the key is absent.
     */
    private String mSsoid;

    /**
     * Bound to the main looper, so the message posted from the background verify callback is
     * handled on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Switches only while the result screen is still current; once the user has left state
            // 405, a late message does nothing.
            if (msg.what == MSG_SHOW_VERIFY_RESULT && mCurrentState == 405) {
                goToState(408);
            }
        }
    };

    /**
     * 项目id
     */
    private int mProjectId = -1;

    /**
     * Reads the task, starting state, required reading count and project id from the arguments,
     * then creates and binds all eight states before showing the starting one. mPlanTaskBean is
     * used right away at the guide setup, so the arguments must carry it.
     */
    @Override
    protected void initContentView() {
        setDialogOnKeyListener(this);
        if (getArguments() != null) {
            mPlanTaskBean = getArguments().getParcelable("dialog_task_id");
            // With no starting state given, the dialog opens on 101, the guide.
            mCurrentState = getArguments().getInt("dialog_state", 101);
            // Bundle.getInt returns 0 for a missing key, so without this argument the count
            // becomes 0 rather than the field's initial 2.
            mMeasureCount = getArguments().getInt("dialog_device_task_valid_time");
            mProjectId = getArguments().getInt("dialog_project_id");
        }
        mSsoid = SpHelper.getMmkv().getString("account_user_ssoid", null);

        // The guide's action leads to device selection; the guide is given the task id, reading
        // count, both tolerances and its image.
        GuideDialogState state = new GuideDialogState(this, this, () -> goToState(305), null);
        state.setData(mPlanTaskBean.getTaskId(), mMeasureCount, SYSTOLIC_DEVIATION_STANDARD,
                DIASTOLIC_DEVIATION_STANDARD, com.heytap.research.resource.R.drawable.lib_res_bp_monitor_guide);
        bindState(101, state);

        DeviceSelectState deviceSelectState = new DeviceSelectState(this, this,
                () -> {
                    // Reads the choice back from the bound 305 state. For a device of the
                    // supported family, state 301 is filled with that device's start, connecting
                    // and disconnected images and texts; for any other device it only receives the
                    // device.
                    mSelectedDevice =
                            getDialogState(305, DeviceSelectState.class)
                                    .getSelectedDevice();
                    if (mSelectedDevice != null) {
                        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(),
                                "type_all")) {
                            IxdadexResources ixdadexResources =
                                    IxdadexDeviceUtils
                                            .getIxdadexResources(mSelectedDevice.getDeviceCode(),
                                                    requireContext());
                            getDialogState(301, DeviceGuideDialogState.class)
                                    .setData(mSelectedDevice,
                                            ixdadexResources.getStartMeasureDrawable(),
                                            ixdadexResources.getConnectingDrawable(),
                                            ixdadexResources.getDisconnectedDrawable(),
                                            ixdadexResources.getConnectingText(),
                                            ixdadexResources.getConnectErrorText(),
                                            ixdadexResources.getConnectSuccessText());
                        } else {
                            getDialogState(301, DeviceGuideDialogState.class).setSelectedDevice(mSelectedDevice);
                        }
                    }
                    // The move to the device guide happens even when no device was chosen.
                    goToState(301);
                }, null);
        ICollectProvider iCollectProvider = ServiceRouter.getInstance().getService(ICollectProvider.class);
        // Selection runs in result mode only when the project id equals the collect provider's
        // version code.
        if (mProjectId == iCollectProvider.getVersionCode()) {
            deviceSelectState.setForResultMode(true);
        }
        // Filled now; onResume reloads the list when it finds it empty.
        deviceSelectState.setDevices(getBoundBpDevices());
        bindState(305, deviceSelectState);

        DeviceGuideDialogState deviceGuideDialogState =
                new DeviceGuideDialogState(this, this, () -> {
                    if (mSelectedDevice != null) {
                        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_all")) {
                            startIxdadexMeasure();
                        }
                    }
                }, null);

        bindState(301, deviceGuideDialogState);
        CountdownDialogState measuringState = new CountdownDialogState(this, this, null, null);
        //倒计时90s
        measuringState.setData(getString(R.string.device_dialog_title_bp_measuring),
                getString(R.string.device_dialog_bp_measuring), MEASURE_COUNTDOWN_TIME,
                new DeviceDialogListener() {
                    @Override
                    public void onFinish() {
                        // On timeout the device is stopped first, then the failure text is chosen:
                        // the no-data message, or the location-service one when location is off.
                        stopMeasure();
                        String error =
                                getString(R.string.device_ixdadex_measure_no_data_timeout);
                        if (!SystemUtils.isLocationEnabled(getContext())) {
                            error =
                                    getString(
                                            R.string.device_ixdadex_timeout_no_loc_service);
                        }
                        showMeasureFailed(error);
                    }

                    @Override
                    public void onTick() {

                    }

                    @Override
                    public void onCancel() {
                        stopMeasure();
                    }
                });
        bindState(102, measuringState);

        ResultDialogState resultState = new ResultDialogState(this, this,
                () -> {
                    // Cancels the pending automatic switch so it cannot fire after the user has
                    // already moved on.
                    mHandler.removeMessages(MSG_SHOW_VERIFY_RESULT);
                    // mBpMeasureCount is the stored record count set on the worker thread after
                    // saving. Once it reaches the required count the completion screen follows;
                    // otherwise the next reading starts after any remaining gap. With
                    // mMeasureCount 2 and one record saved, the flow waits and then returns to
                    // 301.
                    if (mBpMeasureCount >= mMeasureCount) {
                        goToState(408);
                    } else {
                        startBPMeasure(() -> goToState(301));
                    }
                }, null);
        resultState.configure(false, false, com.heytap.research.resource.R.drawable.lib_res_ic_task_completed);
        bindState(405, resultState);
        CommonDialogState measureFailedState =
                new CommonDialogState(this, this,
                        () -> {
                            // Retrying goes back to the device guide, where the user starts a new
                            // reading.
                            LogUtils.logInfoWithTag(TAG, "measure failed, restart measure");
                            goToState(301);
                        },
                        () -> {
                            // Cancel closes the dialog; from the third failure on, when the button
                            // reads as feedback, it also opens the mine page.
                            dismissDialog();
                            int failedTimes =
                                    SpHelper.getMmkv().getInt("device_bp_measure_failed_times",
                                            0);
                            if (failedTimes >= 3) {
                                ServiceRouter.getInstance().getService(IMineProvider.class).startMinePage(getActivity());
                            }
                        });
        bindState(407, measureFailedState);

        CompletedState completedState =
                new CompletedState(this, this,
                        () -> {
                            // When BpVerifier reports the set valid the dialog closes; otherwise
                            // one more reading is taken after the required gap.
                            if (BpVerifier.getInstance().isValid()) {
                                dismissDialog();
                            } else {
                                startBPMeasure(() -> goToState(301));
                            }
                        }, null);
        bindState(408, completedState);

        // Bound with the full 60 s gap and a fixed return to 301; startBPMeasure replaces this
        // data with the remaining time and its own finish action before showing it.
        CountdownDialogState tryCountdownState = new CountdownDialogState(this, this, null, null);
        tryCountdownState.setData(getString(R.string.device_dialog_measure_waiting),
                getString(R.string.device_dialog_measure_waiting_prompt),
                MEASURE_INTERVAL_TIME, new DeviceDialogListener() {
                    @Override
                    public void onFinish() {
                        // With this first data, finishing the wait returns to the device guide.
                        goToState(301);
                    }

                    @Override
                    public void onTick() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

        bindState(404, tryCountdownState);

        // Shows the state from the arguments, or 101 when none was given.
        goToState(mCurrentState);
    }

    /**
     * Increments the persistent failure counter before building the text, so the first failure
     * stores 1 and from the third on (counter 3 or more) the repeated-failure message and feedback
     * button are used. A non-empty error is added as the reason. Nothing in this class resets the
     * counter.
     */
    private void showMeasureFailed(String error) {
        int failedTimes = SpHelper.getMmkv().getInt("device_bp_measure_failed_times", 0) + 1;
        SpHelper.getMmkv().putInt("device_bp_measure_failed_times", failedTimes);
        String message;
        String cancelText;
        if (failedTimes >= 3) {
            message = getString(R.string.device_dialog_bp_measure_failed_multiple);
            cancelText = getString(R.string.device_dialog_bp_measure_feedback);
        } else {
            message = getString(R.string.device_dialog_bp_measure_failed_prompt);
            cancelText = getString(com.heytap.research.resource.R.string.lib_res_cancel);
        }

        if (!TextUtils.isEmpty(error)) {
            message += getString(R.string.device_dialog_measure_failed_reason, error);
        }
        CommonDialogState state =
                getDialogState(407, CommonDialogState.class);
        // Stays 0 unless the chosen device is of the supported family, in which case that device's
        // failure image is used.
        int failedDrawable = 0;
        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_all")) {
            failedDrawable = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext()).getFailedDrawable();
        }
        state.setBasicContent(getString(R.string.device_dialog_bp_measure_failed),
                failedDrawable,
                message, getString(R.string.device_dialog_bp_measure_again), cancelText);
        goToState(407);
    }

    /**
     * Either shows state 404 with a countdown for the rest of the gap and calls actionCallback
     * when it ends, or calls it at once; a null callback means nothing follows. With no stored
     * finish time the default 0 makes the elapsed time the whole current epoch time, so there is
     * no wait.
     */
    private void startBPMeasure(ActionCallback actionCallback) {
        long lastMeasuredTime =
                System.currentTimeMillis() - SpHelper.getMmkv()
                        .getLong("device_bp_monitoring_measure_finish_time", 0L);
        // The user waits only if the last reading was within 60 s and more than 3 s of the gap
        // remain. For example, finishing 20 s ago leaves 40 s, so the countdown is shown.
        // Finishing 58 s ago leaves 2 s, so the next step runs at once. A negative elapsed time
        // also leads to the wait. The countdown runs for the part of the 60 s that is left.
        if (lastMeasuredTime <= MEASURE_INTERVAL_TIME
                && MEASURE_INTERVAL_TIME - lastMeasuredTime > 3_000) {
            // Replaces the data bound in initContentView, so the finish action becomes the
            // caller's callback instead of the fixed return to 301.
            CountdownDialogState tryCountdownState =
                    getDialogState(404, CountdownDialogState.class);
            tryCountdownState.setData(getString(R.string.device_dialog_measure_waiting),
                    getString(R.string.device_dialog_measure_waiting_prompt),
                    MEASURE_INTERVAL_TIME - lastMeasuredTime, new DeviceDialogListener() {
                        @Override
                        public void onFinish() {
                            if (actionCallback != null) {
                                actionCallback.onProceed();
                            }
                        }

                        @Override
                        public void onTick() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            goToState(404);
        } else {
            if (actionCallback != null) {
                actionCallback.onProceed();
            }
        }
    }

    /**
     * Only request 1000 with result 20002 and returned data is handled; a bound device of the bp
     * project type triggers a bind-success event with an empty string as payload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 20002 && data != null) {
            String deviceCode = data.getStringExtra("bind_device_code");
            IDeviceProvider iDeviceProvider = ServiceRouter.getInstance().getService(IDeviceProvider.class);
            if (iDeviceProvider.isDeviceMatch(deviceCode, "type_bp_project")) {
                LiveEventBus
                        .get("device_seven_day_bp_task_device_bind_success", String.class)
                        .post("");
            }
        }
    }

    private void startIxdadexMeasure() {
        // The listener is created once and reused. It holds the dialog weakly, so a measurement
        // still running in IxdadexManager does not keep the dialog alive.
        if (mBpDataCallback == null) {
            mBpDataCallback = new WeakBpDataListener(new WeakReference<>(this));
        }
        // Results come back on this listener: onStart shows state 102, onDataRead leads to
        // handleBpMeasureData and onError2 to showMeasureFailed.
        IxdadexManager.IxdadexDeviceManagerHolder.getInstance()
                .startMeasure(mSelectedDevice.getDeviceCode(), mSelectedDevice.getDeviceSn(), mBpDataCallback);
    }

    /**
     * Only devices of the supported family are stopped through IxdadexManager; for other devices
     * nothing is called.
     */
    private void stopMeasure() {
        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_all")) {
            LogUtils.logInfoWithTag(TAG, "stop ixdadex measure");
            IxdadexManager.IxdadexDeviceManagerHolder.getInstance().stopMeasure();
        }
    }

    /**
     * Cancels the measuring countdown so its timeout does not also run once data or an error has
     * come in.
     */
    private void stopCountDownProgress() {
        getDialogState(102, CountdownDialogState.class).cancelCountdown();
    }

    /**
     * The list must hold at least one reading, and only its last item is kept. The finish time is
     * stored and the result shown on the calling thread before the database work, which runs on a
     * worker thread.
     */
    private void handleBpMeasureData(List<IxdadexBpData> dataList) {
        stopCountDownProgress();
        int lastPos = dataList.size() - 1;
        IxdadexBpData lastData = dataList.get(lastPos);
        lastData.setTaskInstanceId(mPlanTaskBean.getTaskId());
        //数据保存到数据库
        BpDataEntity bpDataEntity = new BpDataEntity();
        bpDataEntity.setSsoid(mSsoid);
        bpDataEntity.setTime(lastData.getMeasureTime());
        bpDataEntity.setSystolic(lastData.getSystolic());
        bpDataEntity.setDiastolic(lastData.getDiastolic());
        bpDataEntity.setTaskInstanceId(mPlanTaskBean.getTaskId());
        bpDataEntity.setArrhythmiaFlg(lastData.getArrhythmiaFlg());
        bpDataEntity.setBmFlg(lastData.getBmFlg());
        bpDataEntity.setCwsFlg(lastData.getCwsFlg());
        bpDataEntity.setPulse(lastData.getPulse());
        bpDataEntity.setMeasureUser(lastData.getMeasureUser());
        bpDataEntity.setDeviceCode(mSelectedDevice.getDeviceCode());
        bpDataEntity.setDeviceSn(mSelectedDevice.getDeviceSn());

        // Saved before the database insert, so the next startBPMeasure measures its 60 s gap from
        // this moment.
        SpHelper.getMmkv().putLong("device_bp_monitoring_measure_finish_time",
                System.currentTimeMillis());
        showMeasureResult(lastData.getSystolic(), lastData.getDiastolic());

        // Insert first, then count this user's records for the task, so the count includes the new
        // reading, then verify against the required count and tolerances.
        ThreadManager.getInstance().execute2(() -> {
            BpCollectionDBHelper.Companion.getInstance().insertBpData(bpDataEntity);
            mBpMeasureCount =
                    BpVerifier.getInstance().getRecordCount(mSsoid, mPlanTaskBean.getTaskId());
            BpVerifier
                    .getInstance()
                    .verify(mPlanTaskBean.getTaskId(), mMeasureCount, SYSTOLIC_DEVIATION_STANDARD,
                            DIASTOLIC_DEVIATION_STANDARD, success -> {
                                // On success the task's stored readings are converted and posted
                                // for upload; success or not, the switch to 408 is scheduled 5 s
                                // later.
                                if (success) {
                                    List<IxdadexBpData> uploadData = handleUploadBpData(mPlanTaskBean.getTaskId());
                                    LiveEventBus.get("common_blood_pressure_upload_result", List.class).post(uploadData);
                                }
                                mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERIFY_RESULT, AUTO_SWITCH_STAGE_DELAY);
                            });
        });
    }

    /**
     * Loads all stored readings for the task and account and maps each to an IxdadexBpData
     * carrying its stored validity as status; a null result gives an empty list. The account id is
     * read again from MMKV here, not taken from mSsoid.
     */
    private List<IxdadexBpData> handleUploadBpData(int taskId) {
        String ssoid =
                SpHelper.getMmkv().getString("account_user_ssoid", null);
        List<BpDataEntity> bpEntities =
                BpCollectionDBHelper.Companion.getInstance().getAllBpData2(ssoid, taskId);
        List<IxdadexBpData> ixdadexBpDataList = new ArrayList<>();
        if (bpEntities == null) {
            return ixdadexBpDataList;
        }
        for (BpDataEntity entity : bpEntities) {
            IxdadexBpData data = new IxdadexBpData();
            data.setTaskInstanceId(taskId);
            data.setStatus(entity.getValid());
            data.setSystolic(entity.getSystolic());
            data.setDiastolic(entity.getDiastolic());
            data.setDeviceCode(entity.getDeviceCode());
            data.setDeviceSn(entity.getDeviceSn());
            data.setArrhythmiaFlg(entity.getArrhythmiaFlg());
            data.setBmFlg(entity.getBmFlg());
            data.setCwsFlg(entity.getCwsFlg());
            data.setPulse(entity.getPulse());
            data.setMeasureUser(entity.getMeasureUser());
            data.setMeasureTime(entity.getTime());
            ixdadexBpDataList.add(data);
        }
        //只需测量一次时，直接标记为有效
        if (mMeasureCount == 1) {
            // Only the first entry is changed, since with one required reading the list is
            // expected to hold that single entry.
            IxdadexBpData ixdadexBpData = ixdadexBpDataList.get(0);
            ixdadexBpData.setStatus(1);
        }
        return ixdadexBpDataList;
    }

    /**
     * Builds the selection list from the bound devices saved under an MMKV key, keeping only the
     * supported family, each with its cover image. When the task names comma-separated codes, the
     * list is rebuilt in that order, taking for each entry the first device whose code is a
     * substring of it. For example, entries "A,B" with devices B and A give A then B; a device
     * matching no entry is dropped, and one matching two entries appears twice.
     */
    private List<DeviceSelectBean> getBoundBpDevices() {
        List<BoundDeviceBean> boundBpDevices =
                (List<BoundDeviceBean>) SpHelper.getObject("common_device_bp_bound",
                        new TypeToken<List<BoundDeviceBean>>() {
                        }.getType());
        List<DeviceSelectBean> deviceSelectBeans = new ArrayList<>();
        if (boundBpDevices != null) {
            for (BoundDeviceBean boundDevice : boundBpDevices) {
                DeviceSelectBean devicesSelect = new DeviceSelectBean();
                devicesSelect.setDeviceName(boundDevice.getDeviceName());
                devicesSelect.setDeviceCode(boundDevice.getDeviceCode());
                devicesSelect.setDeviceSn(boundDevice.getSn());
                if (IxdadexDeviceUtils.isDeviceOfType(boundDevice.getDeviceCode(), "type_all")) {
                    IxdadexResources resources =
                            IxdadexDeviceUtils
                                    .getIxdadexResources(boundDevice.getDeviceCode(),
                                            requireContext());
                    devicesSelect.setDeviceCoverDrawable(ContextCompat.getDrawable(getContext(),
                            resources
                                    .getDeviceCoverDrawable()));
                    deviceSelectBeans.add(devicesSelect);
                }
            }
            // Filtering is skipped when no device of the family is bound, and also when the task
            // names no codes.
            if (!deviceSelectBeans.isEmpty()) {
                String authorizedDeviceCodes = mPlanTaskBean.getDeviceCode();
                //任务设备为空，不需要过滤
                if (!TextUtils.isEmpty(authorizedDeviceCodes)) {
                    String[] deviceCodes = authorizedDeviceCodes.split(",");
                    List<DeviceSelectBean> filterAuthorizedDevice = new ArrayList<>();
                    for (String code : deviceCodes) {
                        for (DeviceSelectBean entity : deviceSelectBeans) {
                            if (code.contains(entity.getDeviceCode())) {
                                filterAuthorizedDevice.add(entity);
                                break;
                            }
                        }
                    }
                    deviceSelectBeans.clear();
                    deviceSelectBeans.addAll(filterAuthorizedDevice);
                }
            }
        }
        return deviceSelectBeans;
    }

    /**
     * The result screen gets a one-item list with only systolic and diastolic; pulse and the flags
     * are not passed.
     */
    private void showMeasureResult(int systolic, int diastolic) {
        ResultDialogState resultDialogState =
                getDialogState(405, ResultDialogState.class);
        List<BpResultBean> results = new ArrayList<>();
        BpResultBean bpResultBean = new BpResultBean();
        bpResultBean.setSystolic(systolic);
        bpResultBean.setDiastolic(diastolic);
        results.add(bpResultBean);
        resultDialogState.setResults(results);
        goToState(405);
    }

    /**
     * Drops the listener reference and clears every pending message, so the delayed switch to 408
     * does not run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfoWithTag(TAG, "BpMultipleMeasurementsDialog onDestroy");
        mBpDataCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes Back, so Back is blocked unless the dialog is draggable; other
        // keys pass through unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return !isDraggable();
        }
        return false;
    }

    /**
     * The screen stays on only while the dialog is visible: onResume sets the flag and onPause
     * clears it.
     */
    @Override
    public void onPause() {
        super.onPause();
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
        // When the current state is device selection and its list is empty, the bound devices are
        // reloaded and the state shown again; a null state skips this.
        DeviceSelectState state =
                getDialogState(mCurrentState, DeviceSelectState.class);
        if (state != null && state.isDevicesEmpty()) {
            state.setDevices(getBoundBpDevices());
            goToState(mCurrentState);
        }
    }

    /**
     * Action run once the gap between readings has passed or was not needed.
     */
    public interface ActionCallback {
        void onProceed();
    }

    /**
     * Holds the dialog only through a WeakReference; the start, data and error callbacks log and
     * return when the dialog is gone.
     */
    private static class WeakBpDataListener implements IxdadexManager.IxdadexCallback {
        private final WeakReference dialogRef;

        public WeakBpDataListener(WeakReference bpMeasureDialogRef) {
            this.dialogRef = bpMeasureDialogRef;
        }

        @Override
        public void onError2(String error) {
            final BpMultipleMeasurementsDialog weakRef = (BpMultipleMeasurementsDialog) this.dialogRef.get();
            if (null == weakRef) {
                LogUtils.logErrorWithTag(TAG, "BpDataCallback onFailed error: no dialog");
                return;
            } else {
                // The countdown is cancelled before the failure screen so its timeout cannot add a
                // second failure.
                weakRef.stopCountDownProgress();
                weakRef.showMeasureFailed(error);
            }
        }

        @Override
        public void onBindComplete2(String deviceSn, String deviceCode) {

        }

        @Override
        public void onStart() {
            final BpMultipleMeasurementsDialog weakRef = (BpMultipleMeasurementsDialog) this.dialogRef.get();
            if (null == weakRef) {
                LogUtils.logErrorWithTag(TAG, "BpDataCallback onStartMeasure error: no dialog");
                return;
            } else {
                // The device has started, so the measuring countdown begins.
                weakRef.goToState(102);
            }
        }

        @Override
        public void onDataRead(List<IxdadexBpData> bpDataList) {
            final BpMultipleMeasurementsDialog weakRef = (BpMultipleMeasurementsDialog) this.dialogRef.get();
            if (null == weakRef) {
                LogUtils.logErrorWithTag(TAG, "BpDataCallback onDataReceived error: no dialog");
                return;
            } else {
                // Passes the readings on to be saved, shown and verified.
                weakRef.handleBpMeasureData(bpDataList);
            }
        }
    }
}
