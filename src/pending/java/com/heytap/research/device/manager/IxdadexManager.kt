/*
 * Drives a blood pressure monitor over Bluetooth through IXDADEXLib in two modes, binding a device
 * or reading its measurements, and also checks which devices the system has bonded. startMeasure
 * and startBind ask for permissions, check that Bluetooth is on, store the caller's
 * IxdadexCallback and start a HandlerThread. SDK init, binding and data reads then run as messages
 * on that thread, and initSdk's success sends the message that matches mode. Results from
 * BpBleCallback reach the caller through BackgroundExecutor, and the callback is cleared once it
 * gets a bound, data or error event. The flags initialized, bindCompleted and connectStopped are
 * shared by these paths and gate retries, and the worker thread quits after five idle minutes.
 */
package com.heytap.research.device.manager

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import b1.BluetoothHelper
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.DeviceUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.PrivacyUtils
import com.heytap.research.common.bean.DeviceBean
import com.heytap.research.common.bean.IxdadexBpData
import com.heytap.research.common.utils.DeviceStatusUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.R
import com.ixdadex.lib.IdentifierCallback
import com.ixdadex.lib.IXDADEXLib
import com.ixdadex.lib.common.OMRONBLEErrMsg
import com.ixdadex.lib.device.DeviceInfo
import com.ixdadex.lib.device.bp.IxdadexBpBleCallBack
import com.ixdadex.lib.model.BPData
import com.ixdadex.lib.ohc.OHQDeviceManager
import v7.PermissionRequest
import y6.AppContext
import y6.BackgroundExecutor
import z6.CacheManager
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class IxdadexManager private constructor() {

    companion object {
        private const val TAG = "IxdadexManager"

        /**
         * Message codes handled by IxdadexHandler: a data read, a bind, and quitting the worker
         * thread.
         */
        private const val MSG_GET_BP_DATA = 1
        private const val MSG_BIND_BP_DEVICE = 2
        private const val MSG_REST_THREAD = 255

        /**
         * Built once on first access; the synchronized lazy keeps concurrent first calls from
         * building two managers, so all state below is shared by every caller.
         */
        val instance: IxdadexManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IxdadexManager()
        }
    }

    /**
     * Set only by the identifier callback in initSdk; while false, every path that needs the SDK
     * calls initSdk instead and waits for onSuccess to resend the work.
     */
    private var initialized = false
    /**
     * True after onBindComplete; stopMeasure then skips stopBpConnect, and handleBleError no
     * longer reports bind errors.
     */
    private var bindCompleted = false
    /**
     * Set only when stopBpConnect returns normally; the data and error paths check it to stop
     * queuing reads and to drop errors once the caller has stopped.
     */
    private var connectStopped = false

    /**
     * Either "measure" or "bind", set by the last start call and read by initSdk's success and by
     * handleBleError to pick the next step.
     */
    private var mode = "measure"
    private var deviceCode = ""
    /**
     * Expected in the address form that isDeviceBonded compares against; getBpDeviceData strips
     * its colons to build the device name.
     */
    private var deviceSn = ""
    /**
     * Wall clock time at startMeasure; onDataReadComplete treats readings older than one minute
     * before it as stale.
     */
    private var startMeasureTime = 0L

    /**
     * Only used to number worker thread names; each new HandlerThread takes the next value.
     */
    private val threadIndex = AtomicInteger(1)
    private var ixdadexThread: HandlerThread? = null
    private var handler: Handler? = null

    private var ixdadexCallback: IxdadexCallback? = null

    /**
     * One listener shared by every SDK call, so its events always act on the current mode,
     * deviceCode and callback.
     */
    private val bpBleCallback = BpBleCallback()

    fun startMeasure(deviceCode: String, deviceSn: String, ixdadexCallback: IxdadexCallback) {
        // Flags are reset before the permission prompt, so a stop or bind from an earlier session
        // does not block this session's retries.
        bindCompleted = false
        connectStopped = false
        mode = "measure"
        this.deviceCode = deviceCode
        this.deviceSn = deviceSn
        startMeasureTime = System.currentTimeMillis()
        requestBluetoothPermission(object : PermissionCallback {
            override fun onGranted() {
                if (!ensureBluetoothEnabled(deviceCode)) {
                    return
                }
                // The callback is stored only after the permission and Bluetooth checks pass; if
                // either fails, the caller gets neither onStart nor an error.
                this@IxdadexManager.ixdadexCallback = ixdadexCallback
                this@IxdadexManager.ixdadexCallback?.onStart()
                startThread()
                // With the SDK ready the read is queued on the worker thread; otherwise initSdk
                // runs here, and its onSuccess queues MSG_GET_BP_DATA because mode is "measure".
                if (initialized) {
                    handler?.sendEmptyMessage(MSG_GET_BP_DATA)
                } else {
                    initSdk()
                }
            }

            override fun onDenied() {
                // Permission denied, nothing to do
            }
        })
    }

    /**
     * Returns false and shows a toast when the adapter is off; for U36T and J760 it also records
     * the device as not bonded in DeviceStatusUtils, and other codes leave that state untouched.
     */
    private fun ensureBluetoothEnabled(deviceCode: String): Boolean {
        if (!BluetoothHelper.getInstance().isEnabled) {
            LogUtils.info(TAG, "bluetooth is disable")
            BackgroundExecutor.getInstance().execute { showBluetoothNotOpen() }
            when (deviceCode) {
                "U36T" -> DeviceStatusUtils.setU36TBonded(false)
                "J760" -> DeviceStatusUtils.setJ760Bonded(false)
            }
            return false
        }
        return true
    }

    /**
     * Stops the SDK connection only while no bind has completed. An IllegalStateException from
     * stopBpConnect is logged and leaves connectStopped false, so retry paths can still queue
     * reads. Queued reads and the callback are dropped in every case.
     */
    fun stopMeasure() {
        if (!bindCompleted) {
            try {
                IXDADEXLib.getInstance().stopBpConnect()
                connectStopped = true
            } catch (e: IllegalStateException) {
                LogUtils.info(TAG, "stopBpConnect: ${GsonUtils.toJson(e)}")
            }
        }
        handler?.removeMessages(MSG_GET_BP_DATA)
        ixdadexCallback = null
    }

    /**
     * Returns at once if an earlier stop succeeded; unlike stopMeasure it catches any Exception
     * and ignores bindCompleted.
     */
    fun stopBind() {
        if (connectStopped) {
            return
        }
        try {
            IXDADEXLib.getInstance().stopBpConnect()
            connectStopped = true
        } catch (e: Exception) {
            LogUtils.error(TAG, "stop connect error: ${GsonUtils.toJson(e)}")
        }
        handler?.removeMessages(MSG_GET_BP_DATA)
        ixdadexCallback = null
    }

    /**
     * Leaves deviceSn and startMeasureTime as they were, since only the measure path reads them.
     */
    fun startBind(deviceCode: String, ixdadexCallback: IxdadexCallback) {
        bindCompleted = false
        connectStopped = false
        mode = "bind"
        this.deviceCode = deviceCode
        requestBluetoothPermission(object : PermissionCallback {
            override fun onGranted() {
                if (!ensureBluetoothEnabled(deviceCode)) {
                    return
                }
                this@IxdadexManager.ixdadexCallback = ixdadexCallback
                this@IxdadexManager.ixdadexCallback?.onStart()
                startThread()
                // Binding runs on the worker thread; if the SDK is not ready, bindDevice starts
                // init, and onSuccess then sends MSG_BIND_BP_DEVICE because mode is "bind".
                handler?.post { bindDevice(deviceCode) }
            }

            override fun onDenied() {
                // Permission denied, nothing to do
            }
        })
    }

    private fun bindDevice(deviceCode: String) {
        if (initialized) {
            IXDADEXLib.getInstance().bindBpDevice(deviceCode, bpBleCallback, "")
        } else {
            initSdk()
        }
    }

    /**
     * Sets deviceStatus on bonded BP devices. On API level S and above this waits for the
     * permission grant and a Bluetooth-on check; below S it runs at once. With no live activity
     * nothing is changed.
     */
    fun syncBoundDevices(
        bpDeviceList: MutableList<DeviceBean>,
        allDeviceList: MutableList<DeviceBean>
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val activity = AppContext.getInstance().currentActivity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            // The current activity must be a FragmentActivity, or this cast throws.
            PermissionRequest.Builder(activity as FragmentActivity, 0)
                .permissions(
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.BLUETOOTH_SCAN
                )
                .listener(
                    SyncPermissionCallback(
                        com.heytap.research.resource.R.string.lib_res_device_toast_no_bluetooth_permission,
                        bpDeviceList,
                        allDeviceList
                    )
                )
                .request()
        } else {
            markBoundDevices(bpDeviceList, allDeviceList)
        }
    }

    /**
     * Reports through deviceStatusCallback whether the device is bonded. On API level S and above,
     * denial or Bluetooth off reports false, and with no live activity the callback is never
     * called. Below S it checks bonds directly without testing whether Bluetooth is on.
     */
    fun checkDeviceStatus(
        deviceCode: String,
        deviceSN: String,
        deviceStatusCallback: DeviceStatusCallback
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val activity = AppContext.getInstance().currentActivity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            PermissionRequest.Builder(activity as FragmentActivity, 0)
                .permissions(
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.BLUETOOTH_SCAN
                )
                .listener(
                    BindPermissionCallback(
                        com.heytap.research.resource.R.string.lib_res_device_toast_no_bluetooth_permission,
                        deviceStatusCallback,
                        deviceCode,
                        deviceSN
                    )
                )
                .request()
        } else {
            deviceStatusCallback.onResult(isDeviceBonded(deviceCode, deviceSN))
        }
    }

    /**
     * A device counts as bonded when a system-bonded device's address equals deviceSn exactly, so
     * "AA:BB:CC:DD:EE:FF" matches only that exact string, case included. The result is also stored
     * in DeviceStatusUtils for U36T and J760.
     */
    fun isDeviceBonded(deviceCode: String?, deviceSn: String?): Boolean {
        if (deviceCode.isNullOrEmpty() || deviceSn.isNullOrEmpty()) {
            return false
        }
        val isBonded = BluetoothHelper.getInstance().adapter.bondedDevices
            .any { device -> device.address == deviceSn }
        when (deviceCode) {
            "U36T" -> DeviceStatusUtils.setU36TBonded(isBonded)
            "J760" -> DeviceStatusUtils.setJ760Bonded(isBonded)
        }
        return isBonded
    }

    /**
     * Each entry of bpDeviceList must also be in allDeviceList by equals; otherwise indexOf gives
     * -1 and the set call throws. Bonded entries get deviceStatus 159 and are written back at
     * their index in allDeviceList.
     */
    private fun markBoundDevices(
        bpDeviceList: MutableList<DeviceBean>,
        allDeviceList: MutableList<DeviceBean>
    ) {
        for (deviceBean in bpDeviceList) {
            if (isDeviceBonded(deviceBean.deviceCode, deviceBean.sn)) {
                val index = allDeviceList.indexOf(deviceBean)
                deviceBean.deviceStatus = 159
                allDeviceList[index] = deviceBean
            }
        }
    }

    /**
     * Can be called on every start: start on a running thread throws IllegalThreadStateException,
     * which is logged and ignored, and the existing handler is kept.
     */
    private fun startThread() {
        if (ixdadexThread == null) {
            ixdadexThread = HandlerThread("ixdadex-worker-thread-${threadIndex.getAndIncrement()}")
        }
        try {
            ixdadexThread?.start()
        } catch (e: IllegalThreadStateException) {
            LogUtils.error(TAG, "Ixdadex thread已启动")
        }
        if (handler == null) {
            // HandlerThread.looper waits until the thread has prepared its Looper, so the handler
            // is bound to the worker thread.
            handler = IxdadexHandler(ixdadexThread!!.looper)
        }
        // Quit the worker thread after five idle minutes
        handler?.removeMessages(MSG_REST_THREAD)
        handler?.sendEmptyMessageDelayed(MSG_REST_THREAD, 5 * 60 * 1000L)
    }

    /**
     * Runs on the worker thread's looper, so init retries, reads and binds are handled one at a
     * time in the order they were sent.
     */
    private inner class IxdadexHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // quitSafely still runs messages that are already due; both references are cleared
                // so the next startThread builds a new thread and handler.
                MSG_REST_THREAD -> {
                    ixdadexThread?.quitSafely()
                    ixdadexThread = null
                    handler = null
                    LogUtils.info(TAG, "退出OmronThread")
                }

                // Re-sent by onDataReadComplete and handleBleError while connectStopped is false.
                // This forms a read retry loop that ends when data arrives or when stopMeasure or
                // stopBind runs.
                MSG_GET_BP_DATA -> {
                    LogUtils.info(TAG, "MSG_GET_BP_DATA")
                    if (initialized) {
                        getBpDeviceData()
                    } else {
                        initSdk()
                    }
                }

                MSG_BIND_BP_DEVICE -> {
                    IXDADEXLib.getInstance().bindBpDevice(deviceCode, bpBleCallback, "")
                }
            }
        }

        /**
         * Builds the device name from the prefix mapped to deviceCode plus the address without
         * colons; for example, prefix "X" with "AA:BB:CC:DD:EE:FF" gives "XAABBCCDDEEFF". A code
         * missing from the map puts the text "null" in front through the string template.
         */
        private fun getBpDeviceData() {
            val type = DeviceBean.IXDADEX_BLE_NAME_LIST[deviceCode]
            val sn = deviceSn.replace(":", "")
            val deviceName = "$type$sn"
            IXDADEXLib.getInstance().getBpDeviceData(deviceCode, deviceName, deviceSn, bpBleCallback)
        }
    }

    /**
     * Returns early once initialized. Otherwise it initializes IXDADEXLib and OHQDeviceManager,
     * treating an IllegalStateException as already done, and requests the identifier on every call
     * until one succeeds.
     */
    private fun initSdk() {
        if (initialized) {
            return
        }
        try {
            IXDADEXLib.init(BaseApplication.getInstance())
            OHQDeviceManager.init(BaseApplication.getInstance())
        } catch (e: IllegalStateException) {
            LogUtils.error(TAG, "IXDADEXLib已初始化")
        }
        IXDADEXLib.getInstance().requestIdentifier(
            "YOUR_IXDADEX_APP_ID",
            "YOUR_IXDADEX_APP_KEY",
            BaseApplication.getInstance(),
            object : IdentifierCallback {
                // Failure leaves initialized false and shows the SDK's message; no IxdadexCallback
                // method is called, so the caller has only seen onStart.
                override fun onFail(errMsg: OMRONBLEErrMsg) {
                    initialized = false
                    LogUtils.error(TAG, "ixdadex init error: ${GsonUtils.toJson(errMsg)}")
                    BackgroundExecutor.getInstance().execute { showErrorToast(errMsg) }
                }

                // Resumes the operation that the current mode asks for; if the worker thread has
                // already quit, handler is null and nothing is sent.
                override fun onSuccess() {
                    initialized = true
                    LogUtils.info(TAG, "ixdadex init success")
                    if (mode == "measure") {
                        handler?.sendEmptyMessage(MSG_GET_BP_DATA)
                    } else if (mode == "bind") {
                        handler?.sendEmptyMessage(MSG_BIND_BP_DEVICE)
                    }
                }

                private fun showErrorToast(errMsg: OMRONBLEErrMsg) {
                    ToastUtils.showToast(errMsg.errMsg)
                }
            }
        )
    }

    /**
     * For the two not-supported error codes it clears the SDK registration, swallows any exception
     * from that, and returns true; other codes return false with no side effect.
     */
    private fun handleSdkExpire(msg: OMRONBLEErrMsg): Boolean {
        if (msg.errCode == OMRONBLEErrMsg.IXDADEX_BLE_ERROR_DEVICE_TYPE_NOT_SUPPORT.errCode ||
            msg.errCode == OMRONBLEErrMsg.IXDADEX_BLE_ERROR_DEVICE_CATEGORY_NOT_SUPPORT.errCode
        ) {
            LogUtils.info(TAG, "handleSdkExpire: SDK过期，清除注册信息")
            try {
                IXDADEXLib.getInstance().cleanRegistration()
            } catch (e: Exception) {
                LogUtils.error(TAG, "onFailure exception: ${GsonUtils.toJson(e)}")
            }
            return true
        }
        return false
    }

    /**
     * Both dispatchers deliver one error text and then drop the callback, so later events no
     * longer reach this caller.
     */
    private fun dispatchExpireError(msg: OMRONBLEErrMsg) {
        ixdadexCallback?.onError(getErrorMessage(msg))
        ixdadexCallback = null
    }

    private fun dispatchBindError(msg: OMRONBLEErrMsg) {
        ixdadexCallback?.onError(getErrorMessage(msg))
        ixdadexCallback = null
    }

    /**
     * Picks, in this order: the SDK-expire text (handleSdkExpire also clears registration here),
     * the SDK message plus a location hint when no device was found and location services are off,
     * or the SDK's own message.
     */
    private fun getErrorMessage(msg: OMRONBLEErrMsg): String {
        return if (handleSdkExpire(msg)) {
            PrivacyUtils.getString(R.string.device_ixdadex_sdk_expire_error)
        } else if (msg.errCode == OMRONBLEErrMsg.IXDADEX_SDK_NoDevice.errCode &&
            !DeviceUtils.isLocationEnabled(BaseApplication.getInstance())) {
            "${msg.errMsg}，${PrivacyUtils.getString(R.string.device_check_location_service)}"
        } else {
            msg.errMsg
        }
    }

    private fun showBluetoothNotOpen() {
        ToastUtils.showToast(R.string.device_bluetooth_not_open)
    }

    /**
     * With no live activity it returns without calling permissionCallback, so the start call has
     * only reset fields. API level S and above ask for Bluetooth connect and scan; lower levels
     * ask for location permissions, each with its own denial toast.
     */
    private fun requestBluetoothPermission(permissionCallback: PermissionCallback) {
        val activity = AppContext.getInstance().currentActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val permissions: Array<String>
        val tip: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = arrayOf(
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN
            )
            tip = com.heytap.research.resource.R.string.lib_res_device_toast_no_bluetooth_permission
        } else {
            permissions = arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            tip = com.heytap.research.resource.R.string.lib_res_device_toast_no_location
        }
        PermissionRequest.Builder(activity as FragmentActivity, 0)
            .permissions(*permissions)
            .listener(MeasurePermissionCallback(tip, permissionCallback))
            .request()
    }

    /**
     * Copies each reading field by field and stamps every entry with the given device code and
     * address, including readings merged from the cache.
     */
    private fun convertBpData(list: List<BPData>, deviceCode: String, deviceSn: String): List<IxdadexBpData> {
        val ixdadexBpDataList = ArrayList<IxdadexBpData>()
        val size = list.size
        for (index in 0 until size) {
            val bpData = list[index]
            val ixdadexBpData = IxdadexBpData()
            ixdadexBpData.arrhythmiaFlg = bpData.arrhythmiaFlg
            ixdadexBpData.bmFlg = bpData.bmFlg
            ixdadexBpData.cwsFlg = bpData.cwsFlg
            ixdadexBpData.deviceCode = deviceCode
            ixdadexBpData.deviceSn = deviceSn
            ixdadexBpData.diastolic = bpData.diastolic
            ixdadexBpData.measureTime = bpData.measureTime
            ixdadexBpData.measureUser = bpData.measureUser
            ixdadexBpData.pulse = bpData.pulse
            ixdadexBpData.systolic = bpData.systolic
            ixdadexBpDataList.add(ixdadexBpData)
        }
        return ixdadexBpDataList
    }

    /**
     * Keeps the full List<BPData> type at runtime so that CacheManager.get can rebuild the cached
     * list.
     */
    private class BpDataListTypeToken : TypeToken<List<BPData>>()

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    /**
     * Shows the denial toast before forwarding, so onDenied handlers need not show one.
     */
    private class MeasurePermissionCallback(
        private val toastRes: Int,
        private val permissionCallback: PermissionCallback
    ) : PermissionRequest.Listener {
        override fun onGranted() {
            permissionCallback.onGranted()
        }

        override fun onDenied() {
            ToastUtils.showToast(toastRes)
            permissionCallback.onDenied()
        }
    }

    /**
     * Reports false both on denial and when Bluetooth is off, so a false result cannot be told
     * apart from an unbonded device.
     */
    private inner class BindPermissionCallback(
        private val toastRes: Int,
        private val deviceStatusCallback: DeviceStatusCallback,
        private val deviceCode: String,
        private val deviceSn: String
    ) : PermissionRequest.Listener {
        override fun onGranted() {
            if (!BluetoothHelper.getInstance().isEnabled) {
                LogUtils.info(TAG, "bluetooth is disable")
                ToastUtils.showToast(R.string.device_bluetooth_not_open)
                deviceStatusCallback.onResult(false)
                return
            }
            val isBonded = isDeviceBonded(deviceCode, deviceSn)
            deviceStatusCallback.onResult(isBonded)
        }

        override fun onDenied() {
            ToastUtils.showToast(toastRes)
            deviceStatusCallback.onResult(false)
        }
    }

    /**
     * On denial or when Bluetooth is off, the lists are left unchanged.
     */
    private inner class SyncPermissionCallback(
        private val toastRes: Int,
        private val bpDeviceList: MutableList<DeviceBean>,
        private val allDeviceList: MutableList<DeviceBean>
    ) : PermissionRequest.Listener {
        override fun onGranted() {
            if (!BluetoothHelper.getInstance().isEnabled) {
                LogUtils.info(TAG, "bluetooth is disable")
                ToastUtils.showToast(R.string.device_bluetooth_not_open)
                return
            }
            markBoundDevices(bpDeviceList, allDeviceList)
        }

        override fun onDenied() {
            ToastUtils.showToast(toastRes)
        }
    }

    /**
     * Notifications for the caller are moved onto BackgroundExecutor, while retry messages go
     * straight to the worker handler.
     */
    private inner class BpBleCallback : IxdadexBpBleCallBack() {

        override fun onBindComplete(
            deviceType: String,
            deviceName: String,
            address: String,
            deviceInfo: DeviceInfo,
            bpDataList: MutableList<BPData>
        ) {
            LogUtils.info(TAG, "onBindComplete deviceName: $deviceName, address: ${PrivacyUtils.maskAddress(address)}")
            // Set before the notification is queued, so a later failure in bind mode is no longer
            // reported as a bind error.
            bindCompleted = true
            BackgroundExecutor.getInstance().execute { notifyBindComplete(deviceName, address) }
        }

        private fun notifyBindComplete(deviceName: String?, address: String?) {
            ixdadexCallback?.onBound(deviceName, address)
            ixdadexCallback = null
        }

        /**
         * Only the last element decides freshness. With startMeasureTime 1,000,000 the cutoff is
         * 940,000: a latest reading at 950,000 delivers the whole list, while one at 900,000 sends
         * the whole list to the cache and asks again.
         */
        override fun onDataReadComplete(list: MutableList<BPData>?) {
            if (!list.isNullOrEmpty()) {
                val latestBpData = list[list.size - 1]
                var noUploadList = CacheManager.get<MutableList<BPData>>("device_bp_measure_no_uploaded", BpDataListTypeToken().type)
                LogUtils.info(TAG, "onDataReadComplete size: ${list.size}, latestBpData: ${GsonUtils.toJson(latestBpData)}")
                // Data measured before this session started is cached and read again
                if (latestBpData.getMeasureTime() > startMeasureTime - 60 * 1000L) {
                    if (!noUploadList.isNullOrEmpty()) {
                        // Cached readings go in front of the new ones, and the cache entry is
                        // removed once they are merged.
                        list.addAll(0, noUploadList)
                        CacheManager.getEditor().remove("device_bp_measure_no_uploaded")
                    }
                    for (bpData in list) {
                        // Negative measure times are raised to 0 before conversion.
                        bpData.setMeasureTime(max(0L, bpData.getMeasureTime()))
                    }
                    val ixdadexBpDataList = convertBpData(list, deviceCode, deviceSn)
                    BackgroundExecutor.getInstance().execute { notifyDataList(ixdadexBpDataList) }
                } else {
                    // Appends to any batch already cached, so repeated stale reads keep building
                    // up the stored list.
                    if (noUploadList == null) {
                        noUploadList = ArrayList()
                    }
                    noUploadList.addAll(list)
                    LogUtils.info(TAG, "onDataReadComplete data before measure, list size: ${noUploadList.size}, startMeasureTime:$startMeasureTime")
                    CacheManager.put("device_bp_measure_no_uploaded", noUploadList)
                    if (!connectStopped) {
                        handler?.sendEmptyMessage(MSG_GET_BP_DATA)
                    }
                }
            } else {
                // A null or empty list is retried the same way while the connection has not been
                // stopped.
                LogUtils.info(TAG, "onDataReadComplete: 空数据，再次获取")
                if (!connectStopped) {
                    handler?.sendEmptyMessage(MSG_GET_BP_DATA)
                }
            }
        }

        /**
         * Delivers the list and drops the callback, so later events no longer reach this caller.
         */
        private fun notifyDataList(ixdadexBpDataList: List<IxdadexBpData>) {
            ixdadexCallback?.onDataReceived(ixdadexBpDataList)
            ixdadexCallback = null
        }

        override fun onFailure(errMsg: OMRONBLEErrMsg) {
            LogUtils.error(TAG, "IXDADEXBpBle onFailure: ${GsonUtils.toJson(errMsg)}")
            handleBleError(errMsg)
        }

        /**
         * Expire errors are reported in either mode. In measure mode other errors just queue
         * another read, and in bind mode they are reported only before the bind completes. Once
         * connectStopped is set, all three branches do nothing.
         */
        private fun handleBleError(msg: OMRONBLEErrMsg) {
            if (handleSdkExpire(msg)) {
                if (!connectStopped) {
                    BackgroundExecutor.getInstance().execute { dispatchExpireError(msg) }
                }
            } else if (mode == "measure") {
                if (!connectStopped) {
                    handler?.sendEmptyMessage(MSG_GET_BP_DATA)
                }
            } else if (mode == "bind" && !bindCompleted) {
                if (!connectStopped) {
                    BackgroundExecutor.getInstance().execute { dispatchBindError(msg) }
                }
            }
        }
    }

    /**
     * onStart comes first; each of the other three ends a session, and the manager drops the
     * callback after it is delivered.
     */
    interface IxdadexCallback {
        fun onStart()
        fun onBound(deviceName: String?, address: String?)
        fun onDataReceived(list: List<IxdadexBpData>)
        fun onError(errorMessage: String)
    }

    interface DeviceStatusCallback {
        fun onResult(result: Boolean)
    }
}
