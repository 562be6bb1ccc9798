/* Stand-in for the FastBle library (com.clj.fastble, not served by the registry) over a BLE radio that cannot be had
 * here: the devices (ECG patch) are not rebuilt, so no device is ever in range; called members only. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRule;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime;
    private int operateTimeout;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Ignores the flag, where FastBle uses it to turn its logging on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    /** Scans: no device is in range here, so the scan finishes with an empty list. */
    public void scan(BleScanCallback callback) {
        // FastBle scans the radio and passes each device to onScanning, but here the scan just
        // finishes on the main looper's next turn with an empty list.
        callback.onScanStarted(true);
        main.post(() -> callback.onScanFinished(new ArrayList<>()));
    }

    public void cancelScan() {
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        // Always fails after onStartConnect without trying a connection, so the reconnect and
        // timeout settings do nothing here.
        main.post(() -> callback.onConnectFail(device, new BleException("device not in range")));
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException("device not connected"));
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data,
            BleWriteCallback callback) {
        callback.onWriteFailure(new BleException("device not connected"));
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
        return false;
    }

    public void removeWriteCallback(BleDevice device, String characteristicUuid) {
    }

    public void removeNotifyCallback(BleDevice device, String characteristicUuid) {
    }

    public void clearCharacterCallback(BleDevice device) {
    }

    public void disconnect(BleDevice device) {
    }
}
