/*
 * Starts a device bind through the IxdadexManager holder instance. When the bind reports a name
 * and id, it publishes the updated device on the "device_ixdadex" LiveEventBus channel.
 * startIxdadexBind stores the bean and creates one callback that reaches the view model only
 * through a weak reference. Each callback event first checks that the view model still exists,
 * then sets or clears the delayed loading state.
 */
package com.heytap.research.device.mvvm.viewmodel;

import app.bp.verify.IxdadexManager;

import android.app.Application;

import ba.DeviceGuideRepository;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.router.bean.DeviceBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviceGuideViewModel extends BaseViewModel<DeviceGuideRepository> {

    /**
     * Created on the first bind and reused afterwards, so the same callback object is handed to
     * the manager on every bind.
     */
    private IxdadexManager.IxdadexCallback callback;
    /**
     * Set only by startIxdadexBind. sendIxdadexDevice reads it when the bind completes, so it must
     * be set before that event arrives.
     */
    private DeviceBean device;

    public DeviceGuideViewModel(Application application, DeviceGuideRepository repository) {
        super(application, repository);

    }

    /**
     * Only reports the failure case; when the network is connected nothing happens.
     */
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkConnected()) {
            postToast();
        }
    }

    public void startIxdadexBind(DeviceBean deviceBean) {
        LogUtils.logInfoWithTag("DeviceGuideViewModel", "ixdadex startBind");
        // A null model code stops here before device or callback is touched, so any previously
        // stored device stays in place.
        if (deviceBean.getDeviceCode() == null) {
            LogUtils.logErrorWithTag("DeviceGuideViewModel", "设备型号不可为空");
            return;
        }
        this.device = deviceBean;
        if (callback == null) {
            callback = new WeakIxdadexCallback(new WeakReference<>(this));
        }

        IxdadexManager.IxdadexDeviceManagerHolder.getInstance()
                .startBind(deviceBean.getDeviceCode(), callback);
    }

    /**
     * A static nested class carries no implicit reference to a DeviceGuideViewModel; the weak
     * reference is its only link to one.
     */
    private static class WeakIxdadexCallback implements IxdadexManager.IxdadexCallback {
        private final WeakReference viewModelRef;

        public WeakIxdadexCallback(WeakReference viewModelRef) {
            this.viewModelRef = viewModelRef;
        }

        @Override
        public void onStart() {
            final DeviceGuideViewModel viewModel = (DeviceGuideViewModel) viewModelRef.get();
            if(viewModel != null) {
                // onStart turns delayed loading on. Completion, error and data-read events each
                // turn it off again.
                viewModel.setLoadingDelayed(true);
            }
        }

        @Override
        public void onBindComplete2(String deviceName, String deviceId) {
            final DeviceGuideViewModel viewModel = (DeviceGuideViewModel) viewModelRef.get();
            if (viewModel == null) {
                return;
            }
            viewModel.setLoadingDelayed(false);
            postIxdadexDevice(viewModel, deviceName, deviceId);
        }

        @Override
        public void onError2(String msg) {
            final DeviceGuideViewModel viewModel = (DeviceGuideViewModel) viewModelRef.get();
            if (viewModel == null) {
                LogUtils.logErrorWithTag("DeviceGuideViewModel", "onFailure no viewModel");
                return;
            }

            // The manager's message is shown only while the view model is still reachable;
            // otherwise the error is only logged.
            ToastUtils.showLongToast(msg);
            viewModel.setLoadingDelayed(false);
        }

        @Override
        public void onDataRead(List dataList) {
            final DeviceGuideViewModel viewModel = (DeviceGuideViewModel) viewModelRef.get();
            if (viewModel == null) {
                return;
            }
            viewModel.setLoadingDelayed(false);
        }
    }

    /**
     * A static helper that lets the callback call the private sendIxdadexDevice on the instance it
     * resolved from the weak reference.
     */
    private static void postIxdadexDevice(DeviceGuideViewModel vm,
                                        final String deviceName, final String uniqueCode) {
        vm.sendIxdadexDevice(deviceName, uniqueCode);
    }

    /**
     * Relies on startIxdadexBind having set device. The same bean instance is updated with the
     * reported name and id, then posted on "device_ixdadex".
     */
    private void sendIxdadexDevice(final String deviceName, final String uniqueCode) {
        device.setSn(uniqueCode);
        device.setDeviceName(deviceName);

        LiveEventBus.get("device_ixdadex", DeviceBean.class).post(device);
    }
}
