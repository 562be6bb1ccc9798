/*
 * Shows a device setup guide as a web page fragment with a bind button, and closes the page or
 * forwards results when device events arrive. setupViews reads the device, project and "from"
 * extras and looks up the button. It must run before afterInit, because the click handler and the
 * event subscriptions read those fields. A tap on the bind button is debounced per view to one
 * second. It then either starts the Ixdadex bind through the view model for "type_all" devices or
 * opens the QR scan page. With "from" set, device events go to the device provider service;
 * without it, each of the three device events closes the page.
 */
package com.heytap.research.device.activity;

import app.bp.verify.IxdadexManager;
import app.device.IxdadexDeviceUtils;
import app.activity.ActivityStack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.NetworkUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.view.x5webview.CommonWebViewFragment;
import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceActivityGuideBinding;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.DeviceGuideViewModel;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import router.ServiceRouter;

/**
 * 设备引导页
 */
@Route(path = "/Device/DeviceGuideActivity")
public class DeviceGuideActivity extends BaseMvvmActivity<DeviceActivityGuideBinding, DeviceGuideViewModel> {

    /**
     * Null when the "device" extra is absent; then the button opens the QR scanner and the web
     * page gets no device id.
     */
    private DeviceBean device;
    /**
     * Chooses which event handlers afterInit registers; null when the extra is absent.
     */
    private String from;
    private TextView bindButton;
    /**
     * The upload handlers call project.getProjectId() with no null check, while loadGuideWebView
     * tolerates a null project.
     */
    public ProjectBean project;

    @Override
    public boolean isStartupEnabled() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class<DeviceGuideViewModel> getViewModelClass() {
        return DeviceGuideViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return DeviceViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        // The "device_name" extra is formatted into the title string; if it is absent, the format
        // argument is null and prints as "null".
        return getString(R.string.device_guide_title, getIntent().getStringExtra("device_name"));
    }

    @Override
    public void afterInit() {
        bindButton.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // 一秒内重复点击同一控件时忽略
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/activity/DeviceGuideActivity$1");
                    return;
                }
                // Only accepted taps update the timestamp, so ignored taps do not extend the
                // window: taps at 5000, 5600 and 6100 ms give gaps of 600 ms (ignored) and 1100 ms
                // (accepted).
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                // For "type_all" devices the bind starts in place and the early return skips the
                // QR scanner.
                if (device != null && IxdadexDeviceUtils.isDeviceOfType(device.getDeviceCode(), "type_all")) {
                    viewModel.startIxdadexBind(device);
                    return;
                }
                Intent intent = new Intent(DeviceGuideActivity.this, QRScanActivity.class);
                // Forwards the BLE type unchanged, or -1 when the extra is missing.
                intent.putExtra("ble_device_type", getIntent().getIntExtra("ble_device_type", -1));
                intent.putExtra("device", device);
                startActivity(intent);
            }
        });

        // Any scan result closes the page; its payload is not read.
        LiveEventBus.get("common_project_scan_result", String.class).observe(this, this::onScanResult);
        // With from set, device events go to the provider instead of closing the page. The page
        // then closes on a third-party bind result, or in uploadIxdadexDevice when needUpload is
        // false.
        if (from != null) {
            // Each from value is compared separately. An unmatched value still registers the
            // third-party bind listener, but no device event listener.
            if (from.equals("message_ecg_device")) {
                LiveEventBus.get("device_ecg_key", DeviceBean.class).observe(this, this::uploadEcgDevice);
            }
            if (from.equals("message_bp_device")) {
                LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).observe(this, this::uploadBloodPressureDevice);
            }
            if (from.equals("from_bp_device")) {
                LiveEventBus.get("device_ixdadex", DeviceBean.class).observe(this, this::uploadIxdadexDevice);
            }
            LiveEventBus.get("device_new_bind_third", String.class).observe(this, this::onBindThirdSuccess);
        } else {
            // Without from, a device event only closes the page and nothing is sent to the
            // provider.
            LiveEventBus.get("device_ecg_key", DeviceBean.class).observe(this, this::onEcgDeviceUpdated);
            LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).observe(this, this::onBloodPressureDeviceUpdated);
            LiveEventBus.get("device_ixdadex", DeviceBean.class).observe(this, this::onIxdadexDeviceUpdated);
        }
    }

    @Override
    public void setupViews() {
        device = getIntent().getParcelableExtra("device");
        project = getIntent().getParcelableExtra("project");
        from = getIntent().getStringExtra("from");
        // bindButton must be set before loadGuideWebView below and before afterInit, which both
        // use it.
        bindButton = (TextView) findViewById(R.id.device_bing);
        if (device != null && IxdadexDeviceUtils.isDeviceOfType(device.getDeviceCode(), "type_all")) {
            binding.deviceBing.setText(R.string.device_device_bind);
        }
        loadGuideWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_guide;
    }

    @Override
    public void onRetry(LoadSirPlatform platform) {
        // Retry returns to the content state and rebuilds the web fragment, which also rechecks
        // the network for the button.
        showSuccess();
        loadGuideWebView();
    }

    @Override
    public void initViews2() {
    }

    @Override
    public void initData() {
        viewModel.checkNetwork();
    }

    @Override
    protected void onDestroy() {
        // The Ixdadex measurement is stopped only for "type_all" devices, and before
        // super.onDestroy runs.
        if (null != device && IxdadexDeviceUtils.isDeviceOfType(device.getDeviceCode(), "type_all")) {
            IxdadexManager.Companion.getInstance().stopMeasure();
        }
        super.onDestroy();
    }

    private void onScanResult(String s) {
        exitPage();
    }

    private void uploadEcgDevice(DeviceBean deviceBean) {
        // Devices with an id of zero or less are ignored, and the page stays open.
        if (deviceBean.getDeviceId() > 0) {
            IDeviceProvider deviceProvider = ServiceRouter.getInstance().navigation(IDeviceProvider.class);
            deviceProvider.removeDevice(project.getProjectId(), deviceBean);
        }
    }

    private void uploadBloodPressureDevice(DeviceBean deviceBean) {
        if (deviceBean.getDeviceId() > 0) {
            IDeviceProvider deviceProvider = ServiceRouter.getInstance().navigation(IDeviceProvider.class);
            deviceProvider.setDeviceBean(project.getProjectId(), deviceBean);
        }
    }

    private void uploadIxdadexDevice(DeviceBean deviceBean) {
        // needUpload defaults to true, so callers must pass false to skip the provider and close
        // at once with RESULT_OK.
        boolean needUpload = getIntent().getBooleanExtra("needUpload", true);
        if (!needUpload) {
            setResult(Activity.RESULT_OK);
            exitPage();
            return;
        }

        if (deviceBean.getDeviceId() > 0) {
            IDeviceProvider deviceProvider = ServiceRouter.getInstance().navigation(IDeviceProvider.class);
            deviceProvider.selectDevice(project.getProjectId(), deviceBean);
        }

    }

    private void onBindThirdSuccess(String s) {
        // RESULT_OK lets the caller tell a completed third-party bind from a back press.
        setResult(Activity.RESULT_OK);
        exitPage();
    }

    private void onEcgDeviceUpdated(DeviceBean deviceBean) {
        exitPage();
    }

    private void onBloodPressureDeviceUpdated(DeviceBean deviceBean) {
        exitPage();
    }

    private void onIxdadexDeviceUpdated(DeviceBean deviceBean) {
        // Closes through the activity stack rather than exitPage.
        ActivityStack.getInstance().finishActivity(this);
    }

    private void loadGuideWebView() {
        // The bind button is hidden while offline; the network is checked only here, on setup and
        // on retry.
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
        bindButton.setVisibility(isNetworkConnected ? View.VISIBLE : View.GONE);

        // Each call builds a new fragment, and replace drops the one already in the container.
        Fragment fragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", "https://research.example/equipment");
        // Project and device ids are left out of the arguments when their beans are null.
        if (project != null) {
            bundle.putInt("web_project_id", project.getProjectId());
        }
        if (device != null) {
            bundle.putInt("web_device_id", device.getDeviceId());
        }
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_device_guid, fragment);
        ft.commit();
    }
}
