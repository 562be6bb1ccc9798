/*
 * Routes device-module requests from other modules to view models and device managers through the
 * IDeviceProvider interface. Most methods ask DeviceViewModelFactory for a BindDeviceViewModel or
 * AddDeviceViewModel on each call, start the work, and return that view model's list or event for
 * the caller to observe. Only measureViewModel is kept between calls. Connection state, scanning
 * and the current device come from the EcgDeviceManager and IxdadexManager singletons, and the
 * bind status query reports through a new SingleLiveEvent.
 */
package com.heytap.research.device.provider;

import app.bp.verify.EcgDeviceManager;
import app.bp.verify.IxdadexManager;

import app.device.IxdadexDeviceUtils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.permission.PermissionsUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.AddDeviceViewModel;
import com.heytap.research.device.mvvm.viewmodel.BindDeviceViewModel;
import com.heytap.research.device.mvvm.viewmodel.DeviceMeasureViewModel;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.resource.R;

/**
 * Device Provider
 **/
@Route(path = "/Device/Provider", name = "设备")
public class DeviceProvider implements IDeviceProvider {

  /**
   * Created on the first requestBpData and reused, so repeated polls go through one
   * DeviceMeasureViewModel.
   */
  private DeviceMeasureViewModel measureViewModel;

  @Override
  public boolean isDeviceMatch(String deviceCode, String deviceType) {
    return IxdadexDeviceUtils.isDeviceOfType(deviceCode, deviceType);
  }

  @Override
  public void setDeviceBean(int type, DeviceBean deviceBean) {
    // A view model is requested from the factory on every call rather than kept. Mode 1 is set
    // before binding with the bean's sn, device id and code.
    BindDeviceViewModel bindDeviceViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(BindDeviceViewModel.class);
    bindDeviceViewModel.setMode(1);
    bindDeviceViewModel.bindBpDevice(type, deviceBean.getSn(), deviceBean.getDeviceId(), deviceBean.getDeviceCode());
  }

  @Override
  public void selectDevice(int type, DeviceBean deviceBean) {
    BindDeviceViewModel bindDeviceViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(BindDeviceViewModel.class);
    bindDeviceViewModel.setMode(1);
    bindDeviceViewModel.bindAndFetchDevice(type, deviceBean);
  }

  @Override
  public ObservableArrayList getDeviceList() {
    BindDeviceViewModel bindDeviceViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
        .create(BindDeviceViewModel.class);
    // The load is started and that same view model's list object is returned, so the caller holds
    // the list the view model fills.
    bindDeviceViewModel.loadAllNeedBindDevices();
    return bindDeviceViewModel.getDevices();
  }

  @Override
  public void init(Context context) {

  }

  @Override
  public SingleLiveEvent getConnectStatusEvent() {
    AddDeviceViewModel addDeviceViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(AddDeviceViewModel.class);
    // Permissions are requested first; the returned event carries that view model's result.
    addDeviceViewModel.requestPermissions();
    return addDeviceViewModel.getResultEvent();
  }

  @Override
  public SingleLiveEvent getBindEvent(String mac, String sn) {
    // Each call gets its own event. postValue lets the status callback deliver from any thread.
    SingleLiveEvent<Boolean> bindEvent = new SingleLiveEvent<>();
    IxdadexManager.IxdadexDeviceManagerHolder.getInstance().queryDeviceStatus(mac, sn, new IxdadexManager.BpStatusCallback() {
      @Override
      public void onResult(boolean result) {
        bindEvent.postValue(result);
      }
    });
    return bindEvent;
  }

  @Override
  public void setScanEnabled(boolean isBpDevice, boolean isEcgDevice) {
    IxdadexDeviceUtils.setBpSwitches(isBpDevice, isEcgDevice);
  }

  @Override
  public String getDeviceName() {
    return IxdadexDeviceUtils.getBpTypeCodes();
  }

  @Override
  public SingleLiveEvent getProjectAllDeviceBean(int type) {
    BindDeviceViewModel bindDeviceViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(BindDeviceViewModel.class);
    bindDeviceViewModel.loadProjectAllDevice(type);
    return bindDeviceViewModel.getProjectDevicesEvent();
  }

  @Override
  public SingleLiveEvent getDataEvent(int type) {
    BindDeviceViewModel bindDeviceViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(BindDeviceViewModel.class);
    return bindDeviceViewModel.loadDevicesLiveData(type);
  }

  @Override
  public boolean isConnected() {
    // Connected only when the status value is present and equals exactly 3; a null status counts
    // as not connected.
    return null != EcgDeviceManager.getInstance().connectStatus.getValue()
            && EcgDeviceManager.getInstance().connectStatus.getValue().intValue() == 3;
  }

    @Override
    public void removeDeviceBySn(String name) {
        // A null or empty name logs and returns before any permission check or scan.
        if (TextUtils.isEmpty(name)) {
            LogUtils.logError("DeviceProvider connectEcg name is invalid!");
            return;
        }
        //判断是否有权限
        int messageId;
        String[] permissions;
        // From Android 12 (S), Bluetooth scanning and connecting need BLUETOOTH_CONNECT and
        // BLUETOOTH_SCAN. Earlier versions need location permission instead, and the toast text
        // matches whichever set is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            messageId = R.string.lib_res_device_toast_no_bluetooth_permission;
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
            };
        } else {
            messageId = R.string.lib_res_device_toast_no_location;
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
        // If the permission check fails, a toast is shown and no scan starts.
        if (!PermissionsUtil.hasPermissions(BaseApplication.getInstance(), permissions)) {
            ToastUtils.showLongToast(messageId);
            return;
        }

    // Scans for and connects to the ECG device whose name was passed in.
    EcgDeviceManager.getInstance().startScanAndConnect(name);
  }

  @Override
  public void removeDevice(int pairType, DeviceBean deviceBean) {

    BindDeviceViewModel bindDeviceViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
            .create(BindDeviceViewModel.class);
    bindDeviceViewModel.setMode(1);
    // Binds an ECG device the same way setDeviceBean binds a blood-pressure one: mode 1, then sn,
    // id and code from the bean, with pairType as the type.
    bindDeviceViewModel.bindEcgDevice(pairType, deviceBean.getSn(),deviceBean.getDeviceId(), deviceBean.getDeviceCode());
  }

  @Override
  public void requestBpData(int type, int timeOut, IDeviceProvider.BpDataCallback callback) {
    if (measureViewModel == null) {
      measureViewModel = DeviceViewModelFactory.getInstance(BaseApplication.getInstance())
              .create(DeviceMeasureViewModel.class);
    }
    measureViewModel.pollBpResult(type, timeOut, callback);
  }

  @Override
  public String getCurrentDeviceSn() {
    // Returns null when no ECG device is held; otherwise it returns the device's name as the
    // serial.
    return null == EcgDeviceManager.getInstance().getDevice()
            ? null
            : EcgDeviceManager.getInstance().getDevice().getName();
  }

}
