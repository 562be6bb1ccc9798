/*
 * Runs a blood pressure measurement flow on the base dialog's state machine, binding a device
 * picker (305), a connection guide (301), a countdown (102), a result screen (405) and a failure
 * screen (407). Picking a bound device leads to the guide. For type_all devices, the guide's start
 * action begins a measurement through IxdadexManager, whose callbacks move the dialog to the
 * countdown, result or failure screen. For ray_come_m2 the guide posts a task-start event and
 * closes. When the dialog is created with state 102 and that device type in its arguments, the
 * countdown polls the device provider every 5 seconds until a reading newer than the poll start
 * arrives. Failures are counted in preferences, and from the third one the failure text changes.
 */
package com.heytap.research.device.dialog;

import app.bp.verify.IxdadexManager;
import app.device.IxdadexDeviceUtils;
import app.lanbetia.CommonDialogState;
import app.lanbetia.CountdownDialogState;
import app.lanbetia.DeviceDialogListener;
import app.lanbetia.DeviceGuideDialogState;
import app.lanbetia.DeviceSelectState;
import app.lanbetia.ResultDialogState;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.common.bean.IxdadexBpData;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.RaycomeBpData;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.device.R;
import com.heytap.research.device.bean.BpResultBean;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.device.bean.IxdadexResources;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.mine.router.provider.IMineProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import storage.SpHelper;
import router.ServiceRouter;

/**
 * Registered under this ARouter path. The task, starting state and preselected device type come
 * from the argument keys dialog_task_id, dialog_state and dialog_device_selected.
 */
@Route(path = "/Device/DeviceMeasureDialog")
public class BpMeasureDialog extends BaseDeviceDialog {

    /**
     * The device being measured. It stays null until the picker's next action or the raycome
     * restore in initContentView sets it. stopMeasure and showMeasureFailed read it to choose the
     * device branch.
     */
    private DeviceSelectBean mSelectedDevice;

    private IDeviceProvider mDeviceProvider;
    /**
     * Subscription of the raycome polling loop, stored from onSubscribe so stopMeasure can dispose
     * it and clear it.
     */
    private Disposable mDisposable;
    /**
     * Created on the first ixdadex start and reused for every retry; it holds the dialog only
     * through a weak reference.
     */
    private IxdadexManager.IxdadexCallback mBpDataCallback;

    /**
     * Builds the picker list from bound devices stored under common_device_bp_bound. It keeps only
     * type_all devices and ray_come_m2, each with its cover drawable, then narrows the list to the
     * task's device codes. Nothing stored gives an empty list.
     */
    private List<DeviceSelectBean> getBoundBpDevices() {
        List<DeviceSelectBean> boundBpDevices = new ArrayList<>();
        List<BoundDeviceBean> boundDeviceList = SpHelper.getValueByType(
                "common_device_bp_bound",
                new TypeToken<List<BoundDeviceBean>>() {
                }.getType());
        if (boundDeviceList != null) {
            for (BoundDeviceBean boundDeviceBean : boundDeviceList) {
                DeviceSelectBean deviceSelectBean = new DeviceSelectBean();
                deviceSelectBean.setDeviceName(boundDeviceBean.getDeviceName());
                deviceSelectBean.setDeviceCode(boundDeviceBean.getDeviceCode());
                deviceSelectBean.setDeviceSn(boundDeviceBean.getSn());
                // type_all devices take their cover from their own resource set, and ray_come_m2
                // takes a fixed drawable. Any other bound code is left out of the picker.
                if (IxdadexDeviceUtils.isDeviceOfType(boundDeviceBean.getDeviceCode(), "type_all")) {
                    IxdadexResources ixdadexResources = IxdadexDeviceUtils.getIxdadexResources(boundDeviceBean.getDeviceCode(), requireContext());
                    deviceSelectBean.setDeviceCoverDrawable(ContextCompat.getDrawable(getContext(), ixdadexResources.getDeviceCoverDrawable()));
                    boundBpDevices.add(deviceSelectBean);
                } else if ("ray_come_m2".equals(boundDeviceBean.getDeviceCode())) {
                    deviceSelectBean.setDeviceCoverDrawable(ContextCompat.getDrawable(getContext(),
                            com.heytap.research.resource.R.drawable.lib_res_ic_device_raycome));
                    boundBpDevices.add(deviceSelectBean);
                }
            }

            // When the task names devices, the list is rebuilt in the order of the task's
            // comma-separated codes. For each code it takes the first bound device whose code that
            // task code contains. For example, task codes "B,A" with A and B bound give [B, A],
            // while a task naming only C gives an empty list.
            if (!boundBpDevices.isEmpty() && !TextUtils.isEmpty(mPlanTaskBean.getDeviceCode())) {
                String[] deviceCodes = mPlanTaskBean.getDeviceCode().split(",");
                List<DeviceSelectBean> deviceSelectBeans = new ArrayList<>();
                for (String deviceCode : deviceCodes) {
                    for (DeviceSelectBean deviceSelectBean : boundBpDevices) {
                        if (deviceCode.contains(deviceSelectBean.getDeviceCode())) {
                            deviceSelectBeans.add(deviceSelectBean);
                            break;
                        }
                    }
                }
                boundBpDevices.clear();
                boundBpDevices.addAll(deviceSelectBeans);
            }
        }
        return boundBpDevices;
    }

    /**
     * 停止倒计时
     */
    private void stopCountDownProgress() {
        // Relies on state 102 being bound to a CountdownDialogState, which initContentView does.
        getDialogState(102, CountdownDialogState.class).cancelCountdown();
    }

    /**
     * Ends the measurement by the route the selected device uses: the ixdadex manager for type_all
     * codes, or disposing the polling subscription for ray_come_m2. A second raycome call does
     * nothing once the subscription is cleared.
     */
    private void stopMeasure() {
        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_all")) {
            LogUtils.logInfoWithTag(TAG, "stop ixdadex measure");
            IxdadexManager.IxdadexDeviceManagerHolder.getInstance().stopMeasure();
        } else if ("ray_come_m2".equals(mSelectedDevice.getDeviceCode())) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                LogUtils.logInfoWithTag(TAG, "stop raycome measure");
                mDisposable.dispose();
                mDisposable = null;
            }
        }
    }

    /**
     * Loads the countdown with a 90 000 ms limit and its listeners, then starts the device. The
     * switch to state 102 happens later, when the manager calls the callback's onStart.
     */
    private void startIxdadexMeasure() {
        CountdownDialogState countdownDialogState = getDialogState(102, CountdownDialogState.class);
        countdownDialogState.setData(getString(R.string.device_dialog_title_bp_measuring), getString(R.string.device_dialog_bp_measuring),
                90 * 1000, new DeviceDialogListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onTimeout() {
                        stopMeasure();
                        String msg = getString(R.string.device_ixdadex_measure_no_data_timeout);
                        // On HarmonyOS or vivo phones, a timeout with location services off is
                        // reported with the location message instead of the no-data one.
                        if (SystemUtils.isHarmonyOs() || SystemUtils.isVivo()) {
                            if (!SystemUtils.isLocationEnabled(getContext())) {
                                msg = getString(R.string.device_ixdadex_timeout_no_loc_service);
                            }
                        }
                        showMeasureFailed(msg);
                    }

                    @Override
                    public void onCancel() {
                        stopMeasure();
                    }
                });

        if (mBpDataCallback == null) {
            mBpDataCallback = new IxdadexDataCallback(new WeakReference<>(this));
        }
        IxdadexManager.IxdadexDeviceManagerHolder.getInstance().startMeasure(
                mSelectedDevice.getDeviceCode(),
                mSelectedDevice.getDeviceSn(), mBpDataCallback);
    }

    /**
     * 启动 Raycome 测量，使用 Rx 每 5 秒轮询拉取测量结果。
     */
    private void startRaycomeMeasure() {
        // With no selected project stored, no request can be built, so polling is not started.
        ProjectBean projectBean = SpHelper.getValue("common_selectedProject", ProjectBean.class);
        if (projectBean == null) {
            return;
        }

        // The start time is captured before the first poll; onRaycomeDataReceived uses it to
        // reject readings that existed before this run.
        RaycomeResultCallback callback = new RaycomeResultCallback(new WeakReference<>(this), System.currentTimeMillis());
        // Emits at once and then every 5 seconds, so requests go out at 0 s, 5 s, 10 s and so on
        // until the subscription is disposed.
        Observable<Long> observable = Observable.interval(0, 5, TimeUnit.SECONDS);
        // The timer runs on the io scheduler, but onNext is delivered on the main thread, so each
        // provider request is issued from there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mDeviceProvider.requestBpData(projectBean.getProjectId(), mPlanTaskBean.getTaskId(), callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the error serialized as JSON, then ends polling through
                        // stopMeasure.
                        LogUtils.logErrorWithTag(TAG, GsonUtils.toJson(e));
                        stopMeasure();
                    }

                    @Override
                    public void onComplete() {
                        stopMeasure();
                    }
                });
    }

    @Override
    protected void initContentView() {
        // 测量中（102）拦截返回键
        setDialogOnKeyListener((dialog, keyCode, event) -> {
            // Only the key-up of back is consumed, and only in state 102, so back cannot close the
            // sheet during a measurement. Every other key and state falls through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (mCurrentState == 102) {
                    return true;
                }
            }
            return false;
        });

        String selectedDeviceType = "";
        if (getArguments() != null) {
            mPlanTaskBean = getArguments().getParcelable("dialog_task_id");
            // Without a dialog_state argument the dialog opens on the picker (305).
            mCurrentState = getArguments().getInt("dialog_state", 305);
            selectedDeviceType = getArguments().getString("dialog_device_selected");
        }

        // 选择设备
        DeviceSelectState deviceSelectState = new DeviceSelectState(this, this,
                () -> {
                    // 下一步操作
                    mSelectedDevice = getDialogState(305, DeviceSelectState.class).getSelectedDevice();
                    // The picker's next action copies its selection here first. type_all devices
                    // give the guide their own drawables and texts, and other devices give only
                    // the device. The move to 301 happens even when nothing is selected.
                    String deviceName = mSelectedDevice != null ? mSelectedDevice.getDeviceName() : "";
                    if (mSelectedDevice != null) {
                        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_all")) {
                            IxdadexResources ixdadexResources
                                    = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext());
                            getDialogState(301, DeviceGuideDialogState.class)
                                    .setData(mSelectedDevice,
                                            ixdadexResources.getStartMeasureDrawable(),
                                            ixdadexResources.getConnectingDrawable(),
                                            ixdadexResources.getDisconnectedDrawable(),
                                            ixdadexResources.getConnectingText(),
                                            ixdadexResources.getConnectErrorText(),
                                            ixdadexResources.getConnectSuccessText());
                        } else {
                            getDialogState(301, DeviceGuideDialogState.class)
                                    .setSelectedDevice(mSelectedDevice);
                        }
                    }
                    goToState(301);
                },
                null);
        // The picker starts with the task-filtered bound devices; onResume refills it if it is
        // still empty.
        deviceSelectState.setDevices(getBoundBpDevices());
        if (mPlanTaskBean != null && !TextUtils.isEmpty(mPlanTaskBean.getDeviceCode())) {
            String[] planDeviceCodeList = mPlanTaskBean.getDeviceCode().split(",");
            for (String code : planDeviceCodeList) {
                // If any task code is type_all, picker index 5 is preselected; the loop stops at
                // the first such code.
                if (IxdadexDeviceUtils.isDeviceOfType(code, "type_all")) {
                    deviceSelectState.setSelectedIndex(5);
                    break;
                }
            }
        }
        bindState(305, deviceSelectState);

        // 设备连接引导
        bindState(301, new DeviceGuideDialogState(this, this,
                () -> {
                    // The guide's start action: type_all devices start measuring inside this
                    // dialog, while ray_come_m2 posts the task on common_task_start and closes the
                    // dialog.
                    if (mSelectedDevice != null) {
                        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_all")) {
                            startIxdadexMeasure();
                        } else if ("ray_come_m2".equals(mSelectedDevice.getDeviceCode())) {
                            // 点击了开始测量，发起测量请求
                            LiveEventBus.get("common_task_start", PlanTaskBean.class).post(mPlanTaskBean);
                            // 当前弹窗结束
                            dismissDialog();
                        }
                    }
                },
                null));

        // 测量中
        CountdownDialogState countdownDialogState = new CountdownDialogState(this, this,
                null, null);
        // Bound without listeners. startIxdadexMeasure or the raycome block below supply its
        // title, text, 90 second limit and listener.
        bindState(102, countdownDialogState);

        // 测量成功
        ResultDialogState resultDialogState = new ResultDialogState(this, this,
                this::dismissDialog,
                null);
        resultDialogState.configure(false, true, com.heytap.research.resource.R.drawable.lib_res_ic_task_completed);
        // The result screen's action only closes the dialog.
        bindState(405, resultDialogState);

        // 测量失败
        CommonDialogState dialogState = new CommonDialogState(this, this,
                () -> {
                    // Retry returns to the guide (301), where the user starts the measurement
                    // again.
                    LogUtils.logInfoWithTag(TAG, "measure failed, restart measure");
                    goToState(301);
                },
                () -> {
                    dismissDialog();
                    // Cancel closes the dialog. Once the failure count stored by showMeasureFailed
                    // reaches 3, it also opens the mine page through IMineProvider. For example,
                    // after the third failure the stored count is 3, so cancel opens the page,
                    // while after the first or second it only closes.
                    int failedTimes = SpHelper.getPreferences().getInt("device_bp_measure_failed_times", 0);
                    if (failedTimes >= 3) {
                        // 测量失败达到 3 次
                        ServiceRouter.getInstance()
                                .getService(IMineProvider.class)
                                .startMinePage(getActivity());
                    }
                });
        bindState(407, dialogState);

        // Restores a raycome measurement when the dialog is created directly in state 102 with
        // ray_come_m2 selected. The selected device is rebuilt from its code alone, and the
        // countdown is configured so its onStart begins polling and its timeout shows a failure.
        if (mCurrentState == 102
                && "ray_come_m2".equals(selectedDeviceType)) {
            LogUtils.logInfoWithTag(TAG, "raycome measuring");
            mSelectedDevice = new DeviceSelectBean();
            mSelectedDevice.setDeviceCode(selectedDeviceType);
            // The guide's drawables and texts here come from the U36T resource set.
            IxdadexResources ixdadexResources = IxdadexDeviceUtils.getIxdadexResources("U36T", requireContext());
            getDialogState(301, DeviceGuideDialogState.class)
                    .setData(mSelectedDevice,
                            ixdadexResources.getStartMeasureDrawable(),
                            ixdadexResources.getConnectingDrawable(),
                            ixdadexResources.getDisconnectedDrawable(),
                            ixdadexResources.getConnectingText(),
                            ixdadexResources.getConnectErrorText(),
                            ixdadexResources.getConnectSuccessText());
            countdownDialogState.setData(getString(R.string.device_dialog_title_bp_measuring), getString(R.string.device_dialog_bp_raycome_measuring),
                    90 * 1000, new DeviceDialogListener() {
                        @Override
                        public void onStart() {
                            startRaycomeMeasure();
                        }

                        @Override
                        public void onTimeout() {
                            stopMeasure();
                            showMeasureFailed(getString(R.string.device_ixdadex_measure_no_data_timeout));
                        }

                        @Override
                        public void onCancel() {
                            stopMeasure();
                        }
                    });
        }

        // Fetched before the first goToState, so it is already set if showing state 102 starts
        // polling at once.
        mDeviceProvider = ServiceRouter.getInstance().getService(IDeviceProvider.class);

        // mCurrentState already holds the starting key, so goToState pauses and then shows that
        // same state.
        goToState(mCurrentState);
    }

    private void onRaycomeDataReceived(RaycomeBpData bpData, long startTime) {
        // A reading counts only if its createTime, parsed as yyyy-MM-dd HH:mm:ss, is later than
        // the poll start. For example, a record created two minutes before the start is skipped
        // and polling continues, while one created a minute after ends the measurement.
        if (!TextUtils.isEmpty(bpData.getCreateTime())
                && DateUtil.parseTimeMillis(bpData.getCreateTime(), "yyyy-MM-dd HH:mm:ss") > startTime) {
            stopCountDownProgress();
            // 测量结果 Data 有了，停止测量
            stopMeasure();
            // 标记当前任务测量完成
            LiveEventBus.get("common_bp_measure_task_success", Boolean.class).post(true);
            // Both events are posted before the result screen appears, marking the BP measurement
            // successful and the task completed for their listeners.
            LiveEventBus.get("common_task_completed", PlanTaskBean.class).post(mPlanTaskBean);
            showMeasureResult(bpData.getSystolic(), bpData.getDiastolic());
        }
    }

    private void showMeasureFailed(String failedMsg) {
        LogUtils.logInfoWithTag(TAG, "showMeasureFailed: " + failedMsg);
        // Each failure adds one to the stored count, written back through SpHelper's editor. For
        // example, a stored 2 becomes 3, which selects the repeated-failure text and the feedback
        // label for the cancel button.
        int failedTimes = SpHelper.getPreferences().getInt("device_bp_measure_failed_times", 0);
        failedTimes++;
        SpHelper.getEditor().putInt("device_bp_measure_failed_times", failedTimes);
        String failedText;
        String cancelText;
        if (failedTimes >= 3) {
            failedText = getString(R.string.device_dialog_bp_measure_failed_multiple);
            cancelText = getString(R.string.device_dialog_bp_measure_feedback);
        } else {
            failedText = getString(R.string.device_dialog_bp_measure_failed_prompt);
            cancelText = getString(com.heytap.research.resource.R.string.lib_res_cancel);
        }
        if (!TextUtils.isEmpty(failedMsg)) {
            // A non-empty reason is appended through the formatted reason string; with null or
            // empty, only the prompt is shown.
            failedText += getString(R.string.device_dialog_measure_failed_reason, failedMsg);
        }
        CommonDialogState dialogState = getDialogState(407, CommonDialogState.class);
        // The raycome failure image is the default; type_all devices use the failure drawable from
        // their resource set.
        int imageRes = R.drawable.device_ic_raycome_measure_failed;
        if (IxdadexDeviceUtils.isDeviceOfType(mSelectedDevice.getDeviceCode(), "type_all")) {
            IxdadexResources ixdadexResources
                    = IxdadexDeviceUtils.getIxdadexResources(mSelectedDevice.getDeviceCode(), requireContext());
            imageRes = ixdadexResources.getFailedDrawable();
        }
        dialogState.setBasicContent(getString(R.string.device_dialog_bp_measure_failed),
                imageRes,
                failedText,
                getString(R.string.device_dialog_bp_measure_again),
                cancelText);
        goToState(407);
    }

    /**
     * Wraps the two values in a one-item list, the form ResultDialogState takes, then shows state
     * 405.
     */
    private void showMeasureResult(int systolic, int diastolic) {
        ResultDialogState resultDialogState = getDialogState(405, ResultDialogState.class);
        List<BpResultBean> resultBeanList = new ArrayList<>();
        BpResultBean bpResultBean = new BpResultBean();
        bpResultBean.setSystolic(systolic);
        bpResultBean.setDiastolic(diastolic);
        resultBeanList.add(bpResultBean);
        resultDialogState.setResults(resultBeanList);
        goToState(405);
    }

    @Override
    public void onPause() {
        super.onPause();

        // 取消屏幕常亮
        if (getActivity() != null) {
            // Keep-screen-on is tied to the resumed period: it is added in onResume and cleared
            // here, so the flag never outlives the visible dialog.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 屏幕常亮
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // getDialogState gives null unless the current state is the picker. The list is therefore
        // re-read only when the picker is current and empty, and goToState redraws it with the
        // refreshed devices.
        DeviceSelectState dialogState = getDialogState(mCurrentState, DeviceSelectState.class);
        if (dialogState != null && dialogState.isDevicesEmpty()) {
            LogUtils.logInfoWithTag(TAG, "onResume 刷新待选设备列表");
            dialogState.setDevices(getBoundBpDevices());
            goToState(mCurrentState);
        }
    }

    /**
     * Receives ixdadex events through a weak reference, so a running measurement does not keep a
     * closed dialog in memory. Once the dialog has been collected, each event is only logged.
     */
    private static class IxdadexDataCallback implements IxdadexManager.IxdadexCallback {

        private final WeakReference dialogRef;

        public IxdadexDataCallback(WeakReference dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void onBindComplete2(String deviceCode, String sn) {

        }

        @Override
        public void onDataRead(List dataList) {
            BpMeasureDialog dialog = (BpMeasureDialog) dialogRef.get();
            if (dialog == null) {
                LogUtils.logErrorWithTag(TAG, "onDataReceived error, dialog is null");
                return;
            }
            dialog.stopCountDownProgress();
            // The last entry is the reading that is shown. It is stamped in place with the task id
            // and status 1, so the list posted for upload carries those values.
            IxdadexBpData result = (IxdadexBpData) dataList.get(dataList.size() - 1);
            result.setTaskInstanceId(dialog.mPlanTaskBean.getTaskId());
            result.setStatus(1);
            LiveEventBus.get("common_blood_pressure_upload_result", List.class).post(dataList);
            dialog.showMeasureResult(result.getSystolic(), result.getDiastolic());
        }

        @Override
        public void onStart() {
            BpMeasureDialog dialog = (BpMeasureDialog) dialogRef.get();
            if (dialog == null) {
                LogUtils.logErrorWithTag(TAG, "onStartMeasure error, dialog is null");
                return;
            }
            // The manager reports that measuring has begun, so the dialog switches to the
            // countdown that startIxdadexMeasure configured.
            dialog.goToState(102);
        }

        @Override
        public void onError2(String msg) {
            BpMeasureDialog dialog = (BpMeasureDialog) dialogRef.get();
            if (dialog == null) {
                LogUtils.logErrorWithTag(TAG, "onFailed error, dialog is null");
                return;
            }
            // Device errors go straight to the failure screen, with the device's message as the
            // reason.
            dialog.showMeasureFailed(msg);
        }
    }

    /**
     * Carries one polling run's start time and a weak dialog reference. Each response goes to
     * onRaycomeDataReceived, which decides whether it is new enough.
     */
    private static class RaycomeResultCallback implements IDeviceProvider.BpDataCallback {

        private final WeakReference dialogRef;
        private final long startTime;

        public RaycomeResultCallback(WeakReference dialogRef, long startTime) {
            this.dialogRef = dialogRef;
            this.startTime = startTime;
        }

        @Override
        public void onBpDataReceived(RaycomeBpData bpData) {
            BpMeasureDialog dialog = (BpMeasureDialog) dialogRef.get();
            if (dialog == null) {
                LogUtils.logErrorWithTag(TAG, "raycome onStartMeasure error, dialog is null");
                return;
            }
            dialog.onRaycomeDataReceived(bpData, startTime);
        }
    }
}
