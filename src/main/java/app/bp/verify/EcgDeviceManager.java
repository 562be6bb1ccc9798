/*
 * Keeps a single manager for one BLE ECG device: initBle must succeed before startScanAndConnect
 * or disconnectByUser do anything. A scan is filtered by the requested name, and scanCallback
 * connects to the first device whose name equals its MAC without colons. On connection,
 * connectCallback starts the StarData parser and turns on notifications; notifyCallback then feeds
 * each received packet to StarData and registers dataReceiver for its parsed results. Those
 * results are published through the public live events and LiveEventBus channels, and some trigger
 * more commands via sendCommand. The callbacks share connectedDevice, retryCount and
 * manualDisconnect, which decide whether a disconnect releases the device and whether it
 * reconnects.
 */
package app.bp.verify;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fentatec.stardata.StarData;
import com.fentatec.stardata.common.DataReceiver;
import com.fentatec.stardata.common.DataReceiverSample;
import com.fentatec.stardata.data.AlertSwitch;
import com.fentatec.stardata.data.CommandResponse;
import com.fentatec.stardata.data.DeviceException;
import com.fentatec.stardata.data.DeviceSettings;
import com.fentatec.stardata.data.DeviceStatus;
import com.fentatec.stardata.data.HostInfo;
import com.fentatec.stardata.data.PersonInformation;
import com.fentatec.stardata.utils.CommandUtil;

import app.activity.ThreadManager;

import java.util.Arrays;
import java.util.List;

/**
 * <p>描述：心电设备管理</p>
 * <ul>
 * <li>设备扫描和连接管理</li>
 * <li>设备命令发送和接收</li>
 * </ul>
 */
public class EcgDeviceManager {

    /**
     * Every log line in this class uses this tag.
     */
    private static final String logTag = "q";
    /**
     * This class posts 0 when Bluetooth is off, 5 when a scan or connection fails, and 4 from
     * releaseDevice. It also posts 3 or 4 from each device status report. It never posts 1, but
     * disconnectByUser compares against it, and startScanAndConnect treats null, 0, 4 and 5 as
     * idle.
     */
    public final SingleLiveEvent<Integer> connectStatus = new SingleLiveEvent<>();
    public final SingleLiveEvent<DeviceException> deviceException = new SingleLiveEvent<>();
    public final SingleLiveEvent<AlertSwitch> alertSwitch = new SingleLiveEvent<>();
    /**
     * Raw list that onDataPoints replaces in full each time, so observers only ever see the latest
     * batch.
     */
    public final ObservableArrayList dataPoints = new ObservableArrayList();
    /**
     * Receives scan results; it must stop the scan and connect itself, because startScanAndConnect
     * only starts scanning.
     */
    private final BleScanCallback scanCallback = new BleScanCallback() {
        // 扫描到设备，名称为去掉冒号的MAC时停止扫描并连接
        @Override
        public void onScanning(BleDevice bleDevice) {
            // 日志内容只拼接，不输出
            new StringBuilder().append("onScanning, bleDevice:").append(bleDevice.getMac());
            // The device is accepted only when it has a name and that name is its MAC with colons
            // removed. For example, MAC AA:BB:CC:DD:EE:FF matches only the name AABBCCDDEEFF.
            if (!TextUtils.isEmpty(bleDevice.getName()) && bleDevice.getMac().replace(":",
                "")
                .equals(bleDevice.getName())) {
                // The scan is cancelled before connecting, so no second matching device starts
                // another connect.
                BleManager.getInstance().cancelScan();
                BleManager.getInstance().connect(bleDevice, connectCallback);
            }
        }

        // 扫描开始
        @Override
        public void onScanStarted(boolean success) {
            LogUtils.logInfoWithTag(logTag, "onScanStarted,success:" + success);
        }

        @Override
        public void onLeScan(BleDevice bleDevice) {

        }

        // 扫描结束
        @Override
        public void onScanFinished(List scanResultList) {
            LogUtils.logInfoWithTag(logTag, "onScanFinished");
            // Only an empty or null result counts as failure; a non-empty list with no matching
            // name posts nothing here.
            if (scanResultList == null || scanResultList.isEmpty()) {
                ToastUtils.showLongToast(R.string.device_connection_ecg_failed);
                connectStatus.postValue(5);
                DeviceTipManager.INSTANCE.setEcgDisconnectTip(false);
                LiveEventBus.get("common_ecg_connect_status", Integer.class)
                    .post(5);
            }
        }
    };
    /**
     * Handles connection outcomes for both first connects and the retries made in onDisConnected.
     */
    private final BleGattCallback connectCallback = new BleGattCallback() {
        // 开始连接
        @Override
        public void onStartConnect() {
            LogUtils.logInfoWithTag(logTag, "onStartConnect");
        }

        // 连接失败
        @Override
        public void onConnectFail(BleDevice bleDevice, BleException e) {
            LogUtils.logInfoWithTag(logTag, "onStartConnect:" + GsonUtils
                .toJson(e));
            // A failed connect reports 5 but does not retry or change retryCount; only
            // onDisConnected retries.
            connectStatus.postValue(5);
            DeviceTipManager.INSTANCE.setEcgDisconnectTip(false);
            LiveEventBus.get("common_ecg_connect_status", Integer.class)
                .post(5);
            ToastUtils.showLongToast(R.string.device_connection_ecg_failed);
        }

        // 连接成功
        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            LogUtils.logInfoWithTag(logTag, "onConnectSuccess, bleDevice:"
                + bleDevice);
            // 日志内容只拼接，不输出
            new StringBuilder().append("onConnectSuccess:").append(bleDevice.getMac());
            // StarData is initialised before notifications start, since onCharacteristicChanged
            // passes every packet straight to it.
            StarData.init();

            // A successful connect gives the next unexpected disconnect a fresh set of retries.
            retryCount = 0;
            connectedDevice = bleDevice;

            //连接成功 将标志置为true
            DeviceTipManager.INSTANCE.setEcgDisconnectTip(true);

            // Data arrives on characteristic ...0003 of service ...0001, while sendCommand writes
            // to characteristic ...0002 of the same service.
            BleManager.getInstance()
                .notify(bleDevice, "00000001-0000-1000-8000-00805f9b34fb",
                    "00000003-0000-1000-8000-00805f9b34fb",
                    notifyCallback);
            ToastUtils.showLongToast(R.string.device_connection_ecg_successful);
        }

        // 断开连接
        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice,
            BluetoothGatt gatt, int status) {
            LogUtils.logInfoWithTag(logTag, "onDisConnected, device:"
                + bleDevice + ", isActiveDisConnected:" + isActiveDisConnected);
            // 日志内容只拼接，不输出
            new StringBuilder().append("onDisConnected:").append(bleDevice.getMac());
            ToastUtils.showLongToast(R.string.device_connection_disconnected);

            // The MAC check keeps a disconnect from some other device from releasing the one that
            // is tracked.
            if (connectedDevice != null && connectedDevice.getMac()
                .equals(bleDevice.getMac())) {
                releaseDevice();
                connectedDevice = null;
            }

            LiveEventBus.get("common_ecg_connect_status", Integer.class)
                .post(4);

            // The check runs before the increment, so retries happen while the count is 0, 1, 2
            // and 3. That allows four reconnect attempts until a success resets it. A user
            // disconnect skips the retry once, and then the flag is cleared.
            if (!manualDisconnect && EcgDeviceManager.this.retryCount <= 3) {
                BleManager.getInstance().connect(bleDevice, connectCallback);
                EcgDeviceManager.this.retryCount++;
            }
            if (manualDisconnect) {
                manualDisconnect = false;
            }
        }
    };
    /**
     * StarData calls these methods with parsed results once onNotifySuccess has registered this
     * receiver.
     */
    private final DataReceiver dataReceiver = new DataReceiverSample() {
        @Override
        public void onDeviceStatus(DeviceStatus deviceStatus) {
            LogUtils.logInfoWithTag(logTag, "onDeviceStatus memoryStatus:"
                + deviceStatus.getMemoryStatus() + ", totalStorageTime:"
                + deviceStatus.getTotalStorageTime() + ", remainingStorageTime:"
                + deviceStatus.getRemainingStorageTime() + ", bleConnectStatus:"
                + deviceStatus.getBleConnectStatus() + ", power:" + deviceStatus.getPower()
                + ", host:" + deviceStatus.getHost() + ", lead:" + deviceStatus.getLead()
                + ", status:" + deviceStatus.getStatus());
            // Each status report asks for the settings and sets the device clock, so
            // onDeviceSettings follows every report.
            sendCommand(CommandUtil.getDeviceSettings());
            sendCommand(CommandUtil.setDeviceTime());

            DeviceTipManager.INSTANCE.setEcgDisconnectTip(true);
            DeviceTipManager.INSTANCE.setEcgLeadTip(deviceStatus.getLead() == 1);

            // Without a tracked device, the report is shown as 4 and both tips are cleared,
            // whatever the device itself says.
            if (connectedDevice != null) {
                connectStatus.postValue(deviceStatus.getBleConnectStatus() == 1 ? 3 : 4);
                LiveEventBus.get("common_ecg_connect_status", Integer.class)
                    .post(deviceStatus.getBleConnectStatus() == 1 ? 3 : 4);
                LiveEventBus.get("common_ecg_lead_status", Integer.class)
                    .post(deviceStatus.getLead());
            } else {
                connectStatus.postValue(4);
                LiveEventBus.get("common_ecg_connect_status", Integer.class)
                    .post(4);

                DeviceTipManager.INSTANCE.setEcgDisconnectTip(false);
                DeviceTipManager.INSTANCE.setEcgLeadTip(false);
            }

            // Power and host are reported whether or not a device is tracked; a power value of 0
            // turns on the low-power tip.
            DeviceTipManager.INSTANCE.setInsufficientPowerTip(deviceStatus.getPower() == 0);
            LiveEventBus.get("common_ecg_power_status", Integer.class)
                    .post(deviceStatus.getPower());

            // Any non-zero host posts 108, and zero posts 109, on the network status channel.
            if (deviceStatus.getHost() != 0) {
                LiveEventBus.get("common_ecg_network_status", Integer.class)
                        .post(108);
            } else {
                LiveEventBus.get("common_ecg_network_status", Integer.class)
                        .post(109);
            }
        }

        @Override
        public void onHostInfo(HostInfo hostInfo) {
            // 日志内容只拼接，不输出
            new StringBuilder().append("star onHostInfo sn:").append(hostInfo.getSn());
            LogUtils.logInfoWithTag(logTag, "star onHostInfo error code:"
                + hostInfo.getErrorCode() + ", errorMsg:" + hostInfo.getErrorMsg()
                + ", networkStatus:" + hostInfo.getNetworkStatus() + ", power:" + hostInfo
                .getPower() + ", version:" + hostInfo.getVersion());
            // Maps the device network status to codes on the network status channel; several
            // statuses can share one code, for example -1, 2, 3, 30 and 31 all post 107. Statuses
            // not listed post nothing.
            switch (hostInfo.getNetworkStatus()) {
                case -1:
                case 2:
                case 3:
                case 30:
                case 31:
                    LiveEventBus.get("common_ecg_network_status", Integer.class)
                            .post(107);
                    break;
                case 20:
                    LiveEventBus.get("common_ecg_network_status", Integer.class)
                            .post(105);
                    break;
                case 23:
                    LiveEventBus.get("common_ecg_network_status", Integer.class)
                            .post(102);
                    break;
                case 25:
                    LiveEventBus.get("common_ecg_network_status", Integer.class)
                            .post(104);
                    break;
                case 4:
                case 60:
                    LiveEventBus.get("common_ecg_network_status", Integer.class)
                            .post(103);
                    break;
                case 28:
                    LiveEventBus.get("common_ecg_network_status", Integer.class)
                            .post(101);
                    break;
                case 29:
                    LiveEventBus.get("common_ecg_network_status", Integer.class)
                            .post(106);
                    break;
                default:
            }
        }

        @Override
        public void onUserInfo(PersonInformation personInformation) {
            // 日志内容只拼接，不输出
            new StringBuilder().append("onUserInfo :").append(GsonUtils
                .toJson(personInformation));
        }

        @Override
        public void onECGData(byte[] ecgData) {
        }

        @Override
        public void onAlertSwitch(AlertSwitch alertSwitch) {
            LogUtils.logInfoWithTag(logTag, "onAlertSwitch lowPower:"
                + alertSwitch.getLowPower() + ", flash:" + alertSwitch.getFlash()
                + ", leadOff:" + alertSwitch.getLeadOff() + ", bleStatus:"
                + alertSwitch.getBleStatus());
            // The outer field must be named this way because the parameter shadows it.
            EcgDeviceManager.this.alertSwitch.postValue(alertSwitch);
        }

        @Override
        public void onDeviceSettings(DeviceSettings deviceSettings) {
            LogUtils.logInfoWithTag(logTag, "onDeviceSettings channels:"
                + deviceSettings.getChannels() + ", pacemark:" + deviceSettings.getPacemark()
                + ", breath:" + deviceSettings.getBreath() + ", cycleStorage:" + deviceSettings
                .getCycleStorage() + ", powerFrequencyNotch:" + deviceSettings
                .getPowerFrequencyNotch() + ", hdDisplay:" + deviceSettings.getHdDisplay()
                + ", transmissionMode:" + deviceSettings.getTransmissionMode()
                + ", lowerFilter:" + deviceSettings.getLowerFilter() + ", zoom:"
                + deviceSettings.getZoom());
            // Cycle storage is forced to 1, and the settings are written back only when they
            // differ, so a device already set to 1 gets no extra command.
            if (deviceSettings.getCycleStorage() != 1) {
                deviceSettings.setCycleStorage(1);
                sendCommand(CommandUtil.setDeviceSettings(deviceSettings));
            }
        }

        @Override
        public void onCommandResponse(CommandResponse commandResponse) {
            super.onCommandResponse(commandResponse);
            LogUtils.logInfoWithTag(logTag, "onCommandResponse command:" + (int) commandResponse
                .getCommand() + ", status:" + commandResponse.getStatus() + ", isSuccess:"
                + commandResponse.isSuccess());
        }

        @Override
        public void onDataPoints(List list) {
            // Clearing before adding means observers get a removal event followed by an insertion
            // event.
            dataPoints.clear();
            dataPoints.addAll(list);
        }

        @Override
        public void onQtc(List list) {
        }

        @Override
        public void onProgress(int progress) {
            LogUtils.logInfoWithTag(logTag, "star data upload onProgress :" + progress);
            // Upload progress is posted unchanged on the same channel as the network status codes.
            LiveEventBus.get("common_ecg_network_status", Integer.class)
                    .post(progress);
        }

        @Override
        public void onDeviceException(DeviceException deviceException) {
            LogUtils.logInfoWithTag(logTag, "onDeviceException gesensor:"
                + deviceException.getGesensor() + ", flash:" + deviceException.getFlash()
                + ", rtc:" + deviceException.getRtc());
            // Qualified for the same reason as alertSwitch: the parameter shadows the field.
            EcgDeviceManager.this.deviceException.postValue(deviceException);
        }
    };
    /**
     * Controls the data path: StarData receives data only while this notification is active.
     */
    private final BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        // 通知开启成功
        @Override
        public void onNotifySuccess() {
            LogUtils.logInfoWithTag(logTag, "open star device data notify success");
            // The receiver is attached only after notification succeeds, so no parsed results are
            // delivered before that.
            StarData.setDataReceiver(dataReceiver);
        }

        // 通知开启失败
        @Override
        public void onNotifyFailure(BleException e) {
            LogUtils.logInfoWithTag(logTag, "open star device data notify failed, e:"
                + e.getDescription());
            // releaseDevice disconnects and resets status but leaves connectedDevice set.
            releaseDevice();
        }

        // 收到设备数据
        @Override
        public void onCharacteristicChanged(byte[] data) {
            // StarData parses these raw bytes and reports the results through dataReceiver.
            StarData.putData(data);
        }
    };
    /**
     * Set only in onConnectSuccess. It is cleared by onDisConnected, disconnectByUser and
     * startScanAndConnect, and sendCommand refuses to write while it is null.
     */
    private BleDevice connectedDevice;
    /**
     * Counts automatic reconnects since the last successful connect or new scan.
     */
    private int retryCount = 0;
    /**
     * Set only by disconnectByUser so that the resulting onDisConnected does not reconnect.
     */
    private boolean manualDisconnect;
    /**
     * Becomes true only when initBle finds BLE support.
     */
    private boolean initialized;

    private EcgDeviceManager() {
    }

    /**
     * The holder class creates the single instance on first use through the class loader.
     */
    public static EcgDeviceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static void showBleNotSupported() {
        ToastUtils.showLongToast(R.string.device_bluetooth_not_support_ble);
    }

    /**
     * Does nothing before initBle succeeds, or before any status has been posted.
     */
    public void disconnectByUser() {
        if (!initialized) {
            LogUtils.logInfoWithTag(logTag, "please init ble manager first");
            return;
        }
        if (connectStatus.getValue() == null) {
            LogUtils.logInfoWithTag(logTag, "disconnectByUser, The device is in init status");
            return;
        }
        // Status 1 calls BleManager.getInstance().cancelScan() and status 3 releases the device. Any other value does
        // nothing.
        if (connectStatus.getValue() == 1) {
            BleManager.getInstance().cancelScan();
        } else if (connectStatus.getValue() == 3) {
            // The flag must be set before releasing, so that the following disconnect callback
            // skips the retry.
            manualDisconnect = true;
            releaseDevice();
            connectedDevice = null;
        }
    }

    public BleDevice getDevice() {
        return connectedDevice;
    }

    /**
     * A device without BLE leaves initialized false, so a later call checks support again.
     */
    public void initBle(Application application) {
        // initialized is set only after isSupportBle() returns true, so a failed check runs again on the next
        // call.
        if (initialized) {
            return;
        }
        BleManager.getInstance().init(application);
        if (!BleManager.getInstance().isSupportBle()) {
            // The toast is shown through ThreadManager's main-thread executor.
            ThreadManager.getInstance().mainExecute2(EcgDeviceManager::showBleNotSupported);
            return;
        }
        initialized = true;
        // FastBle's own reconnect is set to one attempt after 5000 ms, a connect timeout of 20000
        // ms, and a 5000 ms timeout for each operation.
        BleManager.getInstance().enableLog(true).setReConnectCount(1, 5000L)
            .setConnectOverTime(20000L).setOperateTimeout(5000);
    }

    /**
     * Silently drops the command when no device is tracked or the array is null or empty.
     */
    public void sendCommand(final byte[] command) {
        if (null == connectedDevice) {
            LogUtils.logInfoWithTag(logTag, "sendCommend, There is no valid device connected !");
            return;
        }
        if (null == command || command.length <= 0) {
            LogUtils.logInfoWithTag(logTag, "sendCommend,  invalid commend !");
            return;
        }
        BleManager.getInstance().write(connectedDevice, "00000001-0000-1000-8000-00805f9b34fb",
                "00000002-0000-1000-8000-00805f9b34fb", command,
            new BleWriteCallback() {
                // 写入成功，日志内容只拼接，不输出
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    new StringBuilder().append("sendCommend, onWriteSuccess  current :").append(current)
                        .append(", total:").append(total).append(", justWrite:")
                        .append(Arrays.toString(justWrite));
                }

                // 写入失败，日志内容只拼接，不输出
                @Override
                public void onWriteFailure(BleException exception) {
                    new StringBuilder().append("sendCommend exception:").append(exception.getDescription())
                        .append(" , onWriteFailure  commend :").append(Arrays.toString(command));
                }
            });
    }

    /**
     * Sent through sendCommand, so the ID is dropped when no device is connected.
     */
    public void setUserId(final String userId) {
        LogUtils.logInfoWithTag(logTag, "setUserID,  star_scl id:" + userId);
        sendCommand(CommandUtil.setUserId(userId));
    }

    /**
     * The mac string is used as the scan name filter, and scanCallback compares the name with the
     * colon-free MAC, so the caller must pass the colon-free form.
     */
    public void startScanAndConnect(final String mac) {
        if (!initialized) {
            LogUtils.logInfoWithTag(logTag, "please init ble manager first");
            return;
        }
        // When isBlueEnable() is false, status 0 is posted and no scan starts.
        if (!BleManager.getInstance().isBlueEnable()) {
            ToastUtils.showLongToast(R.string.device_bluetooth_not_open);

            connectStatus.postValue(0);
            DeviceTipManager.INSTANCE.setEcgDisconnectTip(false);
            LiveEventBus.get("common_ecg_connect_status", Integer.class)
                .post(0);

            return;
        }
        LogUtils.logInfoWithTag(logTag, "starDeviceScanAndConnect mDeviceConnectStatus:"
            + connectStatus.getValue());

        // Any other posted value means a scan or connection is already active; for example, with
        // status 3 the call returns here.
        if (connectStatus.getValue() != null &&
            connectStatus.getValue() != 0 &&
            connectStatus.getValue() != 4 &&
            connectStatus.getValue() != 5) {
            LogUtils.logInfoWithTag(logTag, "it is scanning and connecting device");
            return;
        }
        // A device left over from an earlier connection is released before scanning for a new one.
        if (connectedDevice != null) {
            releaseDevice();
            connectedDevice = null;
        }
        retryCount = 0;
        // The true argument turns on FastBle's fuzzy name matching, and scanCallback then applies
        // the exact name check.
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder().setDeviceName(true, mac)
            .build());
        BleManager.getInstance().scan(scanCallback);
    }

    /**
     * Resets tips, posts status 4 and clears the alert switch even when no device is tracked.
     * connectedDevice is left set, so each caller clears it if needed.
     */
    private void releaseDevice() {
        DeviceTipManager.INSTANCE.setEcgDisconnectTip(false);

        connectStatus.postValue(4);
        alertSwitch.setValue(null);
        // StarData is released before BLE teardown; onConnectSuccess initialises it again on the
        // next connection.
        StarData.release();
        if (connectedDevice != null) {
            // Notification is stopped and the callbacks removed before disconnecting, so no
            // further data or write results reach this object.
            BleManager.getInstance()
                .stopNotify(connectedDevice, "00000001-0000-1000-8000-00805f9b34fb",
                    "00000003-0000-1000-8000-00805f9b34fb");
            BleManager.getInstance()
                .removeWriteCallback(connectedDevice, "00000002-0000-1000-8000-00805f9b34fb");
            BleManager.getInstance()
                .removeNotifyCallback(connectedDevice, "00000003-0000-1000-8000-00805f9b34fb");
            BleManager.getInstance().clearCharacterCallback(connectedDevice);
            BleManager.getInstance().disconnect(connectedDevice);
        }
    }

    /**
     * Holds the single instance; it is built only when getInstance first touches this class.
     */
    private abstract static class InstanceHolder {

        public static final EcgDeviceManager INSTANCE = new EcgDeviceManager();
    }
}
