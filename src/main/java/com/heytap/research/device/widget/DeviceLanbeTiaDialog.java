/*
 * Runs a bottom-sheet panel that takes the user through starting, pausing or completing a plan
 * task done on a bound wearable. One state code, mDialogState, drives both switchDialogState,
 * which sets the title, image, tip and buttons, and onConfirmClick, which picks the action for the
 * confirm button. Device queries, permission checks and connection checks all answer through
 * callbacks, and those callbacks can move the panel to states 151, 155, 157 or 305. The chosen
 * device serial is saved in SpHelper under the task id, and results leave the panel as
 * LiveEventBus posts and by dismissing the parent sheet.
 */
package com.heytap.research.device.widget;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.adapter.LinearRecyclerViewDivider;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.adapter.DeviceSelectAdapter;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.device.databinding.DeviceDialogLanbeTiaBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;

import app.activity.ThreadManager;
import app.health.HealthJumpUtils;
import navigation.BindingNavigator;
import storage.SpHelper;
import app.wear.TalveTorClient;
import app.wear.TalveTorUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Device/DeviceLanbeTiaDialog")
public class DeviceLanbeTiaDialog extends COUIPanelFragment {

    /**
     * Set in initView. Every UI method writes through it, so none of them may run before initView.
     */
    private DeviceDialogLanbeTiaBinding mBinding;

    /**
     * Read from the arguments. Later steps dereference it for the status, id, device code and URL,
     * so callers must supply it under "dialog_task_id".
     */
    private PlanTaskBean mPlanTaskBean;

    /**
     * The same default of 101 is used when the arguments carry no "dialog_state".
     */
    private int mDialogState = 101;

    /**
     * Holds only the bound devices whose model equals the task's device code. Item positions in
     * the device list are indexes into this list.
     */
    private final List<BindDeviceInfo> mDeviceList = new ArrayList<>();

    /**
     * Restored from SpHelper when the task status is 2, or set when a list item is clicked.
     */
    private String mSelectDeviceSn;
    /**
     * Set only by an item click in the device list; handleSelectDevice reads it.
     */
    private transient BindDeviceInfo mSelectedDevice;
    /**
     * Set after jumping to the health app. onResume rechecks the connection only while this is
     * true and the state is 155.
     */
    private boolean isGoToOtherApp = false;

    @Override
    public void initView(View ancherView) {
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setIsTitleCenterStyle(true);
        }

        // The view is inflated without a parent, then added to the panel's content view before the
        // binding is created from it.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.device_dialog_wear_watch, null, false);
        if (getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).addView(content);
        }
        mBinding = DataBindingUtil.bind(content);
        // Must run after the bind, because switchDialogState writes through mBinding.
        initData();
    }

    private void initData() {
        if (getArguments() != null) {
            mPlanTaskBean = getArguments().getParcelable("dialog_task_id");
            mDialogState = getArguments().getInt("dialog_state", 101);
        }

        if (mPlanTaskBean.getTaskStatus() == 2) {
            // For status 2, the serial that handleSelectDevice saved under the task id is
            // restored, so handleTaskStart can check that device directly instead of showing the
            // list.
            mSelectDeviceSn = (String) SpHelper.get(String.valueOf(mPlanTaskBean.getTaskId()), String.class);
        }

        // The query runs asynchronously. Passing false keeps the current state, so the list is
        // only shown once the panel is later switched to 305.
        loadWatchDeviceList(false);
        setWearDeviceStatusObservable();

        switchDialogState(mDialogState);
        mBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            // Debounce fields live in the listener itself. With clicks at 0 ms and 600 ms on the
            // same view, the second is dropped; a click at 1200 ms is accepted.
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Ignore repeated clicks on the same view within one second
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/widget/DeviceLanbeTiaDialog$1");
                    return;
                }
                lastClickTime = now;
                lastClickView = v;
                onConfirmClick();
            }
        });
        mBinding.cancelText.setOnClickListener(view -> dismissDialog());
    }

    /**
     * States: 101 need start, 103 need pause, 106 task complete, 151 auth fail,
     * 155 device disconnected, 157 device connected, 305 device selection.
     */
    private void switchDialogState(int state) {
        mDialogState = state;
        String title = "";
        String tip = "";
        switch (mDialogState) {
            case 101: {
                title = getString(R.string.device_dialog_title_start);
                tip = getString(R.string.device_dialog_watch_start_task_tip);
                mBinding.mainImg.setImageResource(R.drawable.device_wear_watch_task_start);
                mBinding.confirmButton.setText(getString(R.string.device_dialog_confirm));
                mBinding.cancelText.setText(getString(R.string.device_dialog_not_start));
                break;
            }
            case 103: {
                title = getString(R.string.device_dialog_title_pause);
                tip = getString(R.string.device_dialog_watch_pause_task_tip);
                mBinding.mainImg.setImageResource(R.drawable.device_task_pause);
                mBinding.confirmButton.setText(getString(R.string.device_dialog_confirm));
                mBinding.confirmButton.setVisibility(View.VISIBLE);
                mBinding.cancelText.setVisibility(View.GONE);
                break;
            }
            case 106: {
                title = getString(R.string.device_dialog_title_complete);
                tip = getString(R.string.device_dialog_watch_complete_task_tip);
                mBinding.mainImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_ic_task_completed);
                mBinding.confirmButton.setText(getString(R.string.device_dialog_confirm));
                mBinding.confirmButton.setVisibility(View.VISIBLE);
                mBinding.cancelText.setVisibility(View.GONE);
                break;
            }
            case 151: {
                title = getString(com.heytap.research.resource.R.string.lib_res_watch_no_auth_title);
                tip = getString(com.heytap.research.resource.R.string.lib_res_watch_go_auth_tip);
                mBinding.mainImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_wear_watch_no_auth);
                mBinding.confirmButton.setText(getString(com.heytap.research.resource.R.string.lib_res_watch_go_auth));
                mBinding.cancelText.setVisibility(View.GONE);
                break;
            }
            case 155: {
                title = getString(com.heytap.research.resource.R.string.lib_res_watch_not_connect_title);
                tip = getString(com.heytap.research.resource.R.string.lib_res_watch_not_connect_tip);
                mBinding.mainImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_wear_watch_no_connect);
                mBinding.confirmButton.setText(getString(com.heytap.research.resource.R.string.lib_res_watch_reconnect_confirm));
                mBinding.confirmButton.setVisibility(View.VISIBLE);
                mBinding.cancelText.setVisibility(View.GONE);
                break;
            }
            // State 305 sets no tip or image; refreshDeviceListUI sets up the buttons and the list
            // instead.
            case 305: {
                title = getString(R.string.device_dialog_bp_select_measure_device);
                refreshDeviceListUI();
                break;
            }
            case 157:
                title = getString(com.heytap.research.resource.R.string.lib_res_watch_connected_title);
                tip = getString(com.heytap.research.resource.R.string.lib_res_watch_connected_tip);
                mBinding.mainImg.setImageResource(com.heytap.research.resource.R.drawable.lib_res_wear_watch_connected);
                mBinding.confirmButton.setVisibility(View.GONE);
                mBinding.cancelText.setVisibility(View.GONE);
                // The connected state shows no buttons and starts the task on its own one second
                // later.
                startDelayTask();
                break;
            default:
                break;
        }

        if (mDialogState == 305) {
            mBinding.deviceSelectLayout.setVisibility(View.VISIBLE);
            mBinding.deviceMainLayout.setVisibility(View.GONE);
        } else {
            mBinding.deviceSelectLayout.setVisibility(View.GONE);
            mBinding.deviceMainLayout.setVisibility(View.VISIBLE);
            mBinding.mainTipTv.setText(tip);
        }

        COUIToolbar toolbar = getToolbar();
        // An empty title, as in the default branch, leaves the previous toolbar title in place.
        if (toolbar != null && !TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    private void refreshDeviceListUI() {
        mBinding.confirmButton.setVisibility(View.VISIBLE);
        mBinding.confirmButton.setText(com.heytap.research.resource.R.string.lib_res_confirm);
        // Confirm stays disabled until a list item is clicked, so handleSelectDevice always has a
        // selected device to work with.
        mBinding.confirmButton.setEnabled(false);
        mBinding.cancelText.setVisibility(View.GONE);
        if (isHaveBindWatchDevices()) {
            mBinding.deviceListRv.setVisibility(View.VISIBLE);
            mBinding.noDeviceLayout.setVisibility(View.GONE);

            ObservableArrayList<DeviceSelectBean> list = new ObservableArrayList<>();
            for (BindDeviceInfo wearDevice : mDeviceList) {
                DeviceSelectBean bean = new DeviceSelectBean();
                bean.setDeviceName(wearDevice.getDeviceName());
                bean.setDeviceCode(wearDevice.getModel());
                bean.setDeviceSn(wearDevice.getDeviceSn());

                boolean isConnected = TalveTorUtils.isActiveState(wearDevice);

                bean.setDeviceConnected(isConnected);
                bean.setDeviceStatusText(getString(isConnected ? R.string.device_state_connect : R.string.device_connection_disconnected));

                // Every item gets the same cover: the task's URL when one is set, otherwise the
                // default watch drawable.
                if (TextUtils.isEmpty(mPlanTaskBean.getUrl())) {
                    bean.setDeviceCoverDrawable(ContextCompat.getDrawable(getContext(), com.heytap.research.resource.R.drawable.lib_res_watch));
                } else {
                    bean.setDeviceCoverUrl(mPlanTaskBean.getUrl());
                }

                list.add(bean);
            }
            DeviceSelectAdapter adapter = new DeviceSelectAdapter(getContext(), list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The RecyclerView is reused on each refresh, so the divider is added only once;
            // otherwise each call would stack another divider.
            if (mBinding.deviceListRv.getItemDecorationCount() == 0) {
                mBinding.deviceListRv.addItemDecoration(new LinearRecyclerViewDivider(getContext(), 0, DisplayUtils.dp2px(0.5f), getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_EEEEEE)));
            }
            mBinding.deviceListRv.setLayoutManager(layoutManager);
            mBinding.deviceListRv.setAdapter(adapter);

            adapter.setItemClickListener((deviceSelectBean, pos) -> {
                // pos indexes mDeviceList directly, because the bean list was built from it in the
                // same order.
                mSelectedDevice = mDeviceList.get(pos);
                mSelectDeviceSn = mSelectedDevice.getDeviceSn();
                mBinding.confirmButton.setEnabled(true);
            });
        } else {
            mBinding.deviceListRv.setVisibility(View.GONE);
            mBinding.noDeviceLayout.setVisibility(View.VISIBLE);
            // With no matching device, confirm becomes the bind-device button and is enabled at
            // once; handleSelectDevice then navigates to binding.
            mBinding.confirmButton.setText(getString(R.string.device_binding_device));
            mBinding.confirmButton.setEnabled(true);
        }
    }

    private void onConfirmClick() {
        // States 157 and any unknown state do nothing on confirm.
        switch (mDialogState) {
            case 103: {
                LiveEventBus.get("common_wear_task_pause", PlanTaskBean.class).post(mPlanTaskBean);
                dismissDialog();
                break;
            }
            case 151:
                requestDeviceAuth();
                break;
            case 305:
                handleSelectDevice();
                break;
            case 155:
                gotoHealthApp();
                break;
            case 101:
                handleTaskStart();
                break;
            case 106:
                LiveEventBus.get("common_task_completed", PlanTaskBean.class).post(mPlanTaskBean);
                // Clears the saved serial, so a later start no longer reuses the device.
                SpHelper.put(String.valueOf(mPlanTaskBean.getTaskId()), null);
                dismissDialog();
                break;
            default:
                break;
        }
    }

    private void showLanbeTiaDevices() {
        // On failure, checkDeviceAuthState has already switched to 151, so this callback only
        // handles success.
        checkDeviceAuthState(authResult -> {
            if(authResult) {
                switchDialogState(305);
            }
        });
    }

    private void loadWatchDeviceList(boolean isNeedJumpDeviceListDialog) {
        // Cleared before the query, so until the callback runs the list reads as empty.
        if (!mDeviceList.isEmpty()) {
            mDeviceList.clear();
        }

        TalveTorClient.getInstance().queryBoundDevices(list -> {
            if(list != null && !list.isEmpty()) {
                for (BindDeviceInfo wearDevice : list) {
                    if (!TextUtils.isEmpty(wearDevice.getModel())) {
                        if (wearDevice.getModel().equals(mPlanTaskBean.getDeviceCode())) {
                            mDeviceList.add(wearDevice);
                        }
                    }
                }
            }

            // True is passed from the engine-status observer and after a permission grant; both
            // should reopen the device list.
            if (isNeedJumpDeviceListDialog) {
                switchDialogState(305);
            }
        });
    }

    private void setWearDeviceStatusObservable() {
        // Observing with this fragment as owner stops updates once the panel's lifecycle ends.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class).observe(this, status -> {
            if (mDialogState == 305) {
                // Reacts only while the list is shown, reloading devices and rebuilding the list
                // for status 8 or 7.
                if (status == 8 || status == 7) {
                    loadWatchDeviceList(true);
                }
            }
        });
    }

    private void dismissDialog() {
        // Does nothing unless the panel sits inside a COUIBottomSheetDialogFragment.
        if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) getParentFragment()).dismiss();
        }
    }

    private void handleSelectDevice() {
        if (!isHaveBindWatchDevices()) {
            // With no matching device, the flow navigates to binding for the project stored in
            // SpHelper, passing -1.
            ProjectBean projectBean = (ProjectBean) SpHelper.get("common_selectedProject", ProjectBean.class);
            BindingNavigator.navigateToProject(projectBean, -1);
        } else {
            if (TalveTorUtils.isActiveState(mSelectedDevice)) {
                // Tasks on OWW211 are not started through the event bus
                if ("OWW211".equals(mPlanTaskBean.getDeviceCode())) {
                    dismissDialog();
                } else {
                    startTask();
                }
            } else {
                // A disconnected selection moves to the reconnect state rather than starting the
                // task.
                switchDialogState(155);
            }

            // The serial is saved in both branches, so the next start for this task checks this
            // device.
            SpHelper.put(String.valueOf(mPlanTaskBean.getTaskId()), mSelectedDevice.getDeviceSn());
        }
    }

    private void handleTaskStart() {
        // Only status 2 with a saved serial skips the list. Every other case goes through the auth
        // check and then the device list.
        if(mPlanTaskBean.getTaskStatus() == 2) {
            if(!TextUtils.isEmpty(mSelectDeviceSn)) {
                checkDeviceConnectState(mSelectDeviceSn, connectResult -> {
                    if (connectResult) {
                        startTask();
                    } else {
                        switchDialogState(155);
                    }
                });
            } else {
                showLanbeTiaDevices();
            }
        } else {
            showLanbeTiaDevices();
        }
    }

    private void startTask() {
        // Tasks on OWW211 are not started through the event bus
        if (!"OWW211".equals(mPlanTaskBean.getDeviceCode())) {
            LiveEventBus.get("common_task_start", PlanTaskBean.class).post(mPlanTaskBean);
        }
        dismissDialog();
    }

    private boolean isHaveBindWatchDevices() {
        return !mDeviceList.isEmpty();
    }

    private void startDelayTask() {
        // Runs startTask on the main thread after 1000 ms, which dismisses the panel.
        ThreadManager.getInstance().mainExecuteDelayed(() -> startTask(), 1000L);
    }

    private void gotoHealthApp() {
        // Permission is checked before leaving the app; when it is denied, the panel shows 151
        // instead.
        checkDeviceAuthState(authResult -> {
            if(authResult) {
                HealthJumpUtils.jumpToHealthApp(getActivity(), "healthap://app/path=100?tab=3&extra_launch_type=7");
                isGoToOtherApp = true;
            }
        });
    }

    private void checkDeviceAuthState(AuthStateCallback authBack) {
        // The callback receives the result in both cases, after a denial has already switched the
        // panel to 151.
        TalveTorClient.getInstance().checkPermissions(new String[]{"oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"}, (resultCode, result, permissions) -> {
            if (!result) {
                switchDialogState(151);
            }

            if(authBack != null) {
                authBack.onAuthResult(result);
            }
        });
    }

    private void requestDeviceAuth() {
        TalveTorClient.getInstance().requestPermissions(new String[]{"oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"}, (resultCode, result, permissions) -> {
            // A non-zero result code shows an error dialog and stops; the state stays unchanged.
            if (resultCode != 0) {
                TalveTorUtils.showErrorDialog(getContext(), resultCode);
                return;
            }

            if (result) {
                // After a grant, waits 500 ms, then reloads the devices and shows the list. A
                // denial leaves the panel in 151.
                ThreadManager.getInstance().mainExecuteDelayed(() -> loadWatchDeviceList(true), 500L);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the connection on return from the health app, but only if the panel is still
        // asking to reconnect.
        if(isGoToOtherApp && mDialogState == 155) {
            checkDeviceConnectState();
        }
    }

    private void checkDeviceConnectState() {
        // On failure, the panel stays in 155 with the flag still set, so the next resume checks
        // again.
        checkDeviceConnectState(mSelectDeviceSn, connectResult -> {
            if (connectResult) {
                switchDialogState(157);
                isGoToOtherApp = false;
            }
        });
    }

    /**
     * Calls connectBack once: with the active state of the first device whose serial matches, or
     * with false when the list is empty, the serial is empty or no device matches.
     */
    private void checkDeviceConnectState(String deviceSn, ConnectStateCallback connectBack) {
        TalveTorClient.getInstance().queryBoundDevices(list -> {
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(deviceSn)) {
                for (BindDeviceInfo wearDevice : list) {
                    if (deviceSn.equals(wearDevice.getDeviceSn())) {
                        if (connectBack != null) {
                            connectBack.onConnectResult(TalveTorUtils.isActiveState(wearDevice));
                        }

                        return;
                    }
                }
            }
            if (connectBack != null) {
                connectBack.onConnectResult(false);
            }
        });
    }

    private interface AuthStateCallback {
        void onAuthResult(boolean authResult);
    }

    private interface ConnectStateCallback {
        void onConnectResult(boolean connectResult);
    }
}
