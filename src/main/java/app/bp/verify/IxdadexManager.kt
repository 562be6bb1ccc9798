/*
 * A singleton that binds a blood-pressure meter and reads its measurements through IXDADEXLib.
 * startMeasure and startBind record the device, the operation type and the start time, ask for
 * permission, check Bluetooth and store the caller's IxdadexCallback. They then start a
 * HandlerThread whose WorkHandler makes the SDK calls. If the SDK is not registered yet,
 * initIxdadexSdk's success sends the right message instead. SDK events arrive in
 * ixdadexBpBleCallBack, which retries reads, caches readings dated before the session in SpHelper,
 * and reports data or errors once on the main thread. The flags stopped, bindComplete and opType
 * are shared by all these paths and decide whether to retry or report.
 */
package app.bp.verify

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityStack
import app.activity.ThreadManager
import app.device.IxdadexDeviceUtils
import app.permission.PermissionRequest2
import app.util.map.DeviceModels
import bluetooth.BluetoothHelper
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.bean.IxdadexBpData
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.R
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.resource.R as ResourceR
import com.ixdadex.lib.IdentifierCallback
import com.ixdadex.lib.IXDADEXLib
import com.ixdadex.lib.common.OMRONBLEErrMsg
import com.ixdadex.lib.device.DeviceInfo
import com.ixdadex.lib.device.bp.IxdadexBpBleCallBack
import com.ixdadex.lib.model.BPData
import com.ixdadex.lib.ohc.OHQDeviceManager
import storage.SpHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * 欧姆龙血压计设备连接管理器
 */
class IxdadexManager private constructor() {

    /**
     * Set to true only after stopBpConnect returns without throwing. While it is true, retries of
     * MSG_GET_BP_DATA are not queued and handleError posts nothing. startMeasure and startBind
     * reset it to false.
     */
    private var stopped = false

    /**
     * The callback for the current operation. It is assigned only after the permission and
     * Bluetooth checks pass. Each result path calls it on the main thread and then sets it to
     * null, so later SDK events from the same run reach no one.
     */
    private var ixdadexCallback: IxdadexCallback? = null

    /**
     * startWorkThread creates these lazily, and MSG_QUIT_THREAD sets both back to null after
     * IDLE_TIMEOUT passes without a new start.
     */
    private var workThread: HandlerThread? = null
    private var workHandler: WorkHandler? = null

    /**
     * The target of the current operation, which WorkHandler reads when it builds a read request.
     * startBind sets only deviceCode, so deviceSN keeps the value from the last startMeasure.
     */
    private var deviceCode: String = ""
    private var deviceSN: String = ""

    /**
     * Set by onBindComplete. Once it is true, stopMeasure leaves the SDK connection running and
     * handleError stops reporting bind errors.
     */
    private var bindComplete = false
    /**
     * True only after requestIdentifier succeeds. A failed registration sets it back to false, so
     * the next read or start calls initIxdadexSdk again.
     */
    private var sdkInited = false
    /**
     * Chooses what init success and handleError do. For measure they queue another read; for bind,
     * init success sends MSG_BIND_DEVICE and handleError reports the error.
     */
    private var opType = OP_TYPE_MEASURE
    /**
     * Wall-clock milliseconds taken in startMeasure. A batch whose last reading is older than this
     * minus MAX_VALID_MEASURE_GAP is treated as not from this session.
     */
    private var startMeasureTime = 0L

    /**
     * 蓝牙权限回调接口
     */
    interface PermissionCallback {
        /**
         * BluetoothPermissionCallback calls these. onGranted follows a grant, and onDenied follows
         * the cancel toast.
         */
        fun onGranted()
        fun onDenied()
    }

    /**
     * 欧姆龙 SDK 操作回调接口
     */
    interface IxdadexCallback {

        /**
         * 读取测量数据回调
         * @param dataList 读取到的血压数据列表
         */
        fun onDataRead(dataList: List<IxdadexBpData>)

        /**
         * 设备绑定完成回调
         * @param deviceName 设备名称
         * @param address 设备地址
         */
        fun onBindComplete2(deviceName: String, address: String)

        /**
         * 连接前开始回调
         */
        fun onStart()

        /**
         * 错误回调
         */
        fun onError2(errMsg: String)
    }

    /**
     * 欧姆龙血压数据读取回调
     */
    private val ixdadexBpBleCallBack = object : IxdadexBpBleCallBack() {
        /**
         * 设备绑定完成回调
         */
        override fun onBindComplete(
            deviceType: String,
            deviceName: String,
            address: String,
            deviceInfo: DeviceInfo,
            bpDataList: MutableList<BPData>
        ) {
            // bindComplete is set before the main-thread post, so a stop or an error that arrives
            // in between already sees the bind as done. The address is masked in the log.
            LogUtils.logInfoWithTag(TAG, "onBindComplete deviceName: $deviceName, address: ${StringUtils.maskHalf(address)}")
            bindComplete = true
            ThreadManager.getInstance().mainExecute2 {
                ixdadexCallback?.onBindComplete2(deviceName, address)
                ixdadexCallback = null
            }
        }

        /**
         * 数据读取完成回调
         */
        override fun onDataReadComplete(
            bleType: String?,
            deviceName: String?,
            address: String?,
            bpDataList: MutableList<BPData>?
        ) {
            // 校验获取的数据
            if (bpDataList.isNullOrEmpty()) {
                // A null or empty list is not treated as a result. Another read is queued unless
                // stopped, and the caller hears nothing yet.
                LogUtils.logInfoWithTag(TAG, "onDataReadComplete: 空数据，再次获取")
                // 空数据，再次获取
                if (!stopped) workHandler?.sendEmptyMessage(MSG_GET_BP_DATA)
                return
            }
            LogUtils.logInfoWithTag(TAG, "onDataReadComplete list:${bpDataList.map { it.measureTime }}")
            // The merge below works on this copy, not on the list the SDK passed in.
            val realList = bpDataList.toMutableList()
            val endData = realList.last()
            // Readings from earlier batches that were dated before their session start. The same
            // key is used by the put and removeObject calls below.
            val cacheBpDataList = SpHelper.get("device_bp_measure_no_uploaded", IxdadexBpDataListType().type) ?: mutableListOf<BPData>()

            // The last element of the list is taken as the newest reading and decides which branch
            // runs.
            LogUtils.logInfoWithTag(TAG, "onDataReadComplete size: ${realList.size}, latestBpData: measureTime=${endData.measureTime}, systolic=${endData.systolic}, diastolic=${endData.diastolic}, pulse=${endData.pulse}")
            // 最新一条数据不早于开始测量前 60 秒，视为本次测量数据
            if (endData.measureTime > startMeasureTime - MAX_VALID_MEASURE_GAP) {
                // 合并此前缓存的测量前数据
                if (cacheBpDataList.isNotEmpty()) {
                    // This runs when the last reading is newer than startMeasureTime minus 60000.
                    // For example, with a start of 1,000,000, a reading at 950,000 lands here and
                    // one at 940,000 goes to the else branch. Cached readings are placed ahead of
                    // the new ones, and the cache is cleared.
                    realList.addAll(0, cacheBpDataList)
                    SpHelper.removeObject("device_bp_measure_no_uploaded")
                }
                // measureTime 为负数时置为 0
                realList.forEach {
                    // Negative times become 0, so -5 turns into 0. This happens after the window
                    // check, so it does not change which branch is taken.
                    it.measureTime = (0L).coerceAtLeast(it.measureTime)
                }

                // 最新数据在当前测量开始后，返回列表
                val dataList = realList.convertToIxdadexBpData(deviceCode, deviceSN)
                ThreadManager.getInstance().mainExecute2 {
                    ixdadexCallback?.onDataRead(dataList)
                    ixdadexCallback = null
                }
            } else {
                // 最新数据在当前测量开始前，本次测量数据获取中……
                // 尝试重连，获取本次数据
                // 已读取的数据缓存起来，以便后续合并
                cacheBpDataList.addAll(realList)
                // The whole batch is added to the cache and saved before the next read is queued.
                // Repeated early batches keep adding to the cache until a batch inside the window
                // arrives or a stop sets stopped.
                LogUtils.logInfoWithTag(TAG, "onDataReadComplete data before measure, list size: ${cacheBpDataList.size}, startMeasureTime:$startMeasureTime")
                SpHelper.put("device_bp_measure_no_uploaded", cacheBpDataList)
                if (!stopped) workHandler?.sendEmptyMessage(MSG_GET_BP_DATA)
            }
        }

        /**
         * 连接失败回调
         */
        override fun onFailure(errMsg: OMRONBLEErrMsg) {
            // Every SDK failure, from a bind or a read, goes through handleError, which picks a
            // retry or a report based on opType.
            LogUtils.logErrorWithTag(TAG, "IXDADEXBpBle onFailure: ${GsonUtils.toJson(errMsg)}")
            handleError(errMsg)
        }
    }

    /**
     * 检查蓝牙是否开启，未开启时提示用户并返回 false
     */
    private fun checkBluetoothEnabled(deviceCode: String): Boolean {
        // Callers run this only after permission is granted. When it returns false, they return
        // before storing their callback, so the user sees only the toast. For type_all devices,
        // the secondary switch is also turned off.
        if (!BluetoothHelper.getInstance().isEnabled) {
            LogUtils.logInfoWithTag(TAG, "bluetooth is disable")
            ThreadManager.getInstance().mainExecute2 { showBluetoothNotOpenToast() }
            if (IxdadexDeviceUtils.isDeviceOfType(deviceCode, "type_all")) {
                IxdadexDeviceUtils.setDeviceSecondarySwitch(deviceCode, false)
            }
            return false
        }
        return true
    }

    /**
     * 显示蓝牙未开启提示
     */
    private fun showBluetoothNotOpenToast() {
        ToastUtils.showLongToast(R.string.device_bluetooth_not_open)
    }

    /**
     * 将 SDK 血压数据转换为上报用的血压数据
     */
    private fun List<BPData>.convertToIxdadexBpData(deviceCode: String, deviceSn: String): List<IxdadexBpData> {
        // Copies each record field by field, keeping the input order, and stamps the caller's
        // device code and SN on every record.
        val result = ArrayList<IxdadexBpData>()
        for (i in 0 until size) {
            val bpData = get(i)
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
            result.add(ixdadexBpData)
        }
        return result
    }

    /**
     * State is reset and startMeasureTime is taken before the permission prompt, so the time
     * window counts from this call, not from the grant. If the request cannot be shown or is
     * denied, no IxdadexCallback method is ever called.
     */
    fun startMeasure(deviceCode: String, deviceSn: String, ixdadexCallback: IxdadexCallback) {
        bindComplete = false
        stopped = false       // 重置停止标志
        opType = OP_TYPE_MEASURE
        this.deviceCode = deviceCode
        this.deviceSN = deviceSn
        this.startMeasureTime = System.currentTimeMillis()
        requestBluetoothPermission(object : PermissionCallback {
            override fun onGranted() {
                if (!checkBluetoothEnabled(deviceCode)) return
                // The callback is stored only now, after both checks have passed, and onStart
                // fires before any thread or SDK work.
                this@IxdadexManager.ixdadexCallback = ixdadexCallback
                this@IxdadexManager.ixdadexCallback?.onStart()
                // 启动工作线程
                startWorkThread()
                // 如果 SDK 已初始化，直接发送读取消息
                if (sdkInited) {
                    // With the SDK registered, the read is queued directly. Otherwise
                    // initIxdadexSdk's success queues it, provided stopped is still false.
                    workHandler?.sendEmptyMessage(MSG_GET_BP_DATA)
                } else {
                    initIxdadexSdk()
                }
            }

            override fun onDenied() {
                // 权限被拒绝时回调空，不启动测量
            }
        })
    }

    /**
     * 发起设备绑定（连接设备）
     * Thread 分发到 ixdadex-worker-thread, 调用 bindBpDevice
     * @param deviceCode 设备代码
     * @param ixdadexCallback 操作回调
     */
    fun startBind(deviceCode: String, ixdadexCallback: IxdadexCallback) {
        // Unlike startMeasure, this leaves deviceSN and startMeasureTime unchanged, and the SDK
        // call runs as a post on the work thread.
        bindComplete = false
        stopped = false       // 重置停止标志
        opType = OP_TYPE_BIND
        this.deviceCode = deviceCode
        // 请求蓝牙权限，权限被拒绝时回调空
        requestBluetoothPermission(object : PermissionCallback {
            override fun onGranted() {
                if (!checkBluetoothEnabled(deviceCode)) return
                this@IxdadexManager.ixdadexCallback = ixdadexCallback
                this@IxdadexManager.ixdadexCallback?.onStart()
                // 启动工作线程
                startWorkThread()
                // 在工作线程中绑定设备，SDK 未初始化时先初始化
                workHandler?.post {
                    if (sdkInited) {
                        // With the SDK registered, the bind call is made here. Otherwise init
                        // success sends MSG_BIND_DEVICE, which makes the same call.
                        IXDADEXLib.getInstance().bindBpDevice(deviceCode, ixdadexBpBleCallBack, "")
                    } else {
                        initIxdadexSdk()
                    }
                }
            }

            override fun onDenied() {
                // 权限被拒绝时回调空，不启动绑定
            }
        })
    }

    /**
     * 查询设备是否已在系统蓝牙中配对
     */
    fun queryDeviceStatus(deviceCode: String, deviceSN: String, deviceStatusCallback: BpStatusCallback) {
        // On Android 12 and later, the answer comes later through DeviceStatusPermissionCallback,
        // and if no usable activity is found the callback is never called. Older versions answer
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Passing false means an unusable bind page is skipped and the search goes on to the
            // activities below it.
            val availableActivity = findForegroundActivity(false)
            availableActivity ?: return
            val perms = arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            PermissionRequest2.Builder(availableActivity, 0)
                .withPerms(perms)
                .withCallback(DeviceStatusPermissionCallback(BPM_BLUETOOTH_PERMISSION, deviceStatusCallback, this, deviceCode, deviceSN))
                .build()
        } else {
            // 低版本 Android 无需蓝牙权限，直接查询
            val isConnected = isDeviceBonded(deviceCode, deviceSN)
            deviceStatusCallback.onResult(isConnected)
        }
    }

    /**
     * 同步血压计已绑定设备状态，更新 allDeviceList 中已配对设备的 deviceStatus
     *
     * 实际读取逻辑在 markBondedDevices()
     *
     * @param bpDeviceList 已绑定的血压计设备, 会被修改 deviceStatus
     * @param allDeviceList 所有设备列表，包含需要更新绑定状态的设备
     */
    fun syncBondedDevices(bpDeviceList: MutableList<DeviceBean>, allDeviceList: MutableList<DeviceBean>) {
        // Below Android 12, the bonded list is read at once. Otherwise marking waits for the
        // grant, and passing true ends the search at an unusable BindDeviceActivity without making
        // a request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            markBondedDevices(bpDeviceList, allDeviceList)
            return
        }
        val availableActivity = findForegroundActivity(true)
        LogUtils.logInfoWithTag(TAG, "availableActivity=$availableActivity")
        // 无可用 Activity 时无法申请权限，直接返回
        availableActivity ?: return

        val perms = arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
        PermissionRequest2.Builder(availableActivity, 0)
            .withPerms(perms)
            .withCallback(
                BpSyncPermissionCallback(
                    BPM_BLUETOOTH_PERMISSION,
                    this,
                    bpDeviceList,
                    allDeviceList
                )
            )
            .build()
    }

    /**
     * 标记已绑定血压计设备
     *
     * @param db            已绑定血压计
     * @param allDeviceList 所有设备列表，更新其绑定状态
     */
    internal fun markBondedDevices(db: List<DeviceBean>, allDeviceList: MutableList<DeviceBean>) {
        // Only devices found bonded are changed. Their deviceStatus becomes 159, and the same
        // object is written back at the position indexOf finds in allDeviceList, which depends on
        // DeviceBean equality. Unbonded devices keep their status.
        db.forEach { bp ->
            val isConnected = isDeviceBonded(bp.deviceCode, bp.sn)
            if (isConnected) {
                val index = allDeviceList.indexOf(bp)
                bp.deviceStatus = 159
                allDeviceList[index] = bp
            }
        }
    }

    /**
     * 检查已绑定蓝牙设备中是否包含指定设备
     */
    fun isDeviceBonded(deviceCode: String?, deviceSN: String?): Boolean {
        // Null or empty input returns false before the bonded list is read, so the secondary
        // switch is left untouched.
        if (deviceCode.isNullOrEmpty() || deviceSN.isNullOrEmpty()) {
            return false
        }
        // The SN is compared with each bonded device's address, so deviceSN must be in the same
        // address format.
        val devices = BluetoothHelper.getInstance().adapter.bondedDevices
        val ret = devices.any { it.address == deviceSN }
        // For type_all devices, the secondary switch is set to match the result, whether true or
        // false.
        if (IxdadexDeviceUtils.isDeviceOfType(deviceCode, "type_all")) {
            IxdadexDeviceUtils.setDeviceSecondarySwitch(deviceCode, ret)
        }
        return ret
    }

    /**
     * 停止测量：绑定未完成时通知 SDK 中断连接并标记 stopped，随后清除回调
     */
    fun stopMeasure() {
        // Once bound, the connection is left alone and stopped stays false.
        if (!bindComplete) {
            // stopped is set only after stopBpConnect returns. If it throws IllegalStateException,
            // the exception is logged and the flag keeps its old value. Pending reads and the
            // callback are cleared either way.
            try {
                IXDADEXLib.getInstance().stopBpConnect()
                stopped = true
            } catch (e: IllegalStateException) {
                LogUtils.logInfoWithTag(TAG, "stopBpConnect: ${GsonUtils.toJson(e)}")
            }
        }
        // 移除读取数据消息，避免错误操作触发
        workHandler?.removeMessages(MSG_GET_BP_DATA)
        // 移除本次回调，避免残留回调再次触发
        ixdadexCallback = null
    }

    /**
     * 停止 SDK 连接，成功后标记 stopped，使 handleError 不再重试或回调
     */
    fun stopConnect() {
        // 已停止则无需再操作
        if (stopped) return
        // Unlike stopMeasure, this stops the SDK connection even after a bind has completed, and
        // it catches any Exception. When stopped is already true, it returns before removing
        // messages or clearing the callback.
        try {
            IXDADEXLib.getInstance().stopBpConnect()
            // 标记已停止
            stopped = true
        } catch (e: Exception) {
            LogUtils.logErrorWithTag(TAG, "stop connect error: ${GsonUtils.toJson(e)}")
        }
        // 移除读取数据消息，避免错误操作触发
        workHandler?.removeMessages(MSG_GET_BP_DATA)
        // 移除本次回调，避免残留回调再次触发
        ixdadexCallback = null
    }

    /**
     * 动态申请 BLUETOOTH_CONNECT / BLUETOOTH_SCAN 权限（Android 12+）
     * @param callback 权限回调
     */
    private fun requestBluetoothPermission(callback: PermissionCallback) {
        // Only the top activity is used. If it is missing, finishing or destroyed, the request is
        // dropped and no PermissionCallback method runs, so the start call ends silently. The
        // activity is cast below without a check, so it must be a FragmentActivity.
        val activity = ActivityStack.getInstance().currentActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Android 12+ 需要 BLUETOOTH_CONNECT / BLUETOOTH_SCAN，低版本回退到定位权限
        val perms: Array<String>
        val toastResId: Int
        // Android 12 and later ask for the Bluetooth permissions; older versions ask for the two
        // location permissions. Each set has its own denial toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms = arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
            toastResId = ResourceR.string.lib_res_device_toast_no_bluetooth_permission
        } else {
            perms = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            toastResId = ResourceR.string.lib_res_device_toast_no_location
        }

        PermissionRequest2.Builder(activity as FragmentActivity, 0)
            .withPerms(perms)
            .withCallback(BluetoothPermissionCallback(toastResId, callback))
            .build()
    }

    /**
     * 从栈顶向下查找可用的 FragmentActivity，用于权限申请
     * @param skipDestroyChecked true 时遇到不可用的 BindDeviceActivity 即停止查找并返回 null
     *                       false 时跳过不可用的 Activity 继续找上一个
     */
    private fun findForegroundActivity(skipDestroyChecked: Boolean): FragmentActivity? {
        // The search walks from index size - 1 down to 0 and skips null entries. For example, with
        // the stack [Main, BindDeviceActivity (finishing)], index 1 is unusable. With true the
        // search returns null; with false it moves on and returns Main.
        val stack = ActivityStack.getInstance()
        val size = stack.size()
        if (size == 0) return null
        for (i in size - 1 downTo 0) {
            val activity = stack.getActivity(i) ?: continue
            // The bind page is matched by a substring of localClassName, so any class whose name
            // contains that text counts.
            val isBindPage = activity.localClassName.contains("BindDeviceActivity")
            if (!activity.isDestroyed && !activity.isFinishing && activity is FragmentActivity) {
                return activity
            }
            if (isBindPage && skipDestroyChecked) {
                return null
            }
        }
        return null
    }

    /**
     * 构建错误提示，包含设备错误信息和定位服务提示（扫描失败时）
     */
    private fun buildErrorMessage(errMsg: OMRONBLEErrMsg): String {
        // SDK 过期时使用过期提示
        return if (handleSdkExpire(errMsg)) {
            // Expiry codes map to a fixed resource string. A no-device error while location
            // services are off gets the SDK text and the location hint, joined by a full-width
            // comma.
            StringUtils.getStringResource(R.string.device_ixdadex_sdk_expire_error)
        } else {
            // 未找到设备且定位服务未开启时，追加定位服务提示
            if (errMsg.errCode == OMRONBLEErrMsg.IXDADEX_SDK_NoDevice.errCode
                && !SystemUtils.isLocationEnabled(BaseApplication.getInstance())) {
                String.format("%s，%s", errMsg.errMsg, StringUtils.getStringResource(R.string.device_check_location_service))
            } else {
                errMsg.errMsg
            }
        }
    }

    /**
     * 处理 SDK 初始化或连接错误
     * @param errMsg 欧姆龙返回的错误信息
     */
    private fun handleError(errMsg: OMRONBLEErrMsg) {
        // Expiry is checked first for both operation types and is reported even after bindComplete
        // is set. Only stopped silences it. A bind error is posted only while bindComplete and
        // stopped are both false.
        if (handleSdkExpire(errMsg)) {
            // 已停止则不再回调
            if (!stopped) {
                ThreadManager.getInstance().mainExecute2 {
                    notifyExpireError(errMsg)
                }
            }
            return
        }
        // 读取数据分支
        when (opType) {
            // Measure errors never reach the caller. Each one queues another read, so a
            // measurement ends only with data, an expiry error or a stop.
            OP_TYPE_MEASURE -> {
                // 未停止才重试获取数据
                if (!stopped) {
                    workHandler?.sendEmptyMessage(MSG_GET_BP_DATA)
                }
            }
            // 绑定分支
            OP_TYPE_BIND -> {
                // 绑定已完成或已停止时不再回调
                if (!bindComplete && !stopped) {
                    // 在主线程回调错误信息
                    ThreadManager.getInstance().mainExecute2 { notifyBindError(errMsg) }
                }
            }
        }
    }

    /**
     * 通知 SDK 过期错误回调
     */
    private fun notifyExpireError(errMsg: OMRONBLEErrMsg) {
        // Both notify methods run on the main thread through mainExecute2 and clear the callback
        // after one use, like the data and bind paths.
        ixdadexCallback?.onError2(buildErrorMessage(errMsg))
        ixdadexCallback = null
    }

    /**
     * 通知绑定失败回调
     */
    private fun notifyBindError(errMsg: OMRONBLEErrMsg) {
        ixdadexCallback?.onError2(buildErrorMessage(errMsg))
        ixdadexCallback = null
    }

    /**
     * 判断欧姆龙 SDK 是否过期，过期时清除注册并返回
     */
    private fun handleSdkExpire(errMsg: OMRONBLEErrMsg): Boolean {
        // 设备类型或设备类别不支持时视为 SDK 过期
        if (errMsg.errCode == OMRONBLEErrMsg.IXDADEX_BLE_ERROR_DEVICE_TYPE_NOT_SUPPORT.errCode
            || errMsg.errCode == OMRONBLEErrMsg.IXDADEX_BLE_ERROR_DEVICE_CATEGORY_NOT_SUPPORT.errCode
        ) {
            // The two not-supported codes count as expiry. If cleanRegistration throws, the
            // exception is logged and the method still returns true.
            LogUtils.logInfoWithTag(TAG, "handleSdkExpire: SDK过期，清除注册信息")
            try {
                IXDADEXLib.getInstance().cleanRegistration()
            } catch (e: Exception) {
                LogUtils.logErrorWithTag(TAG, "onFailure exception: ${GsonUtils.toJson(e)}")
            }
            return true
        }
        return false
    }

    /**
     * 初始化欧姆龙 SDK 并注册应用标识，成功后标记 sdkInited 为 true
     * 失败时标记 sdkInited 为 false，记录日志并提示用户
     */
    private fun initIxdadexSdk() {
        // An IllegalStateException from init is logged and registration still goes ahead, so a
        // later call after a failed registration reaches requestIdentifier again.
        if (sdkInited) return
        // 初始化欧姆龙 SDK，已初始化则跳过
        try {
            IXDADEXLib.init(BaseApplication.getInstance())
            OHQDeviceManager.init(BaseApplication.getInstance())
        } catch (e: IllegalStateException) {
            LogUtils.logErrorWithTag(TAG, "IXDADEXLib已初始化")
        }
        // 向 SDK 注册应用标识
        IXDADEXLib.getInstance().requestIdentifier(
            "YOUR_IXDADEX_APP_ID",
            "YOUR_IXDADEX_APP_SECRET",
            BaseApplication.getInstance().packageName,
            "",
            "",
            object : IdentifierCallback() {
                /**
                 * 注册失败，展示提示并标记 sdkInited 为 false
                 */
                override fun onFail(errMsg: OMRONBLEErrMsg) {
                    LogUtils.logErrorWithTag(TAG, "ixdadex init error: ${GsonUtils.toJson(errMsg)}")
                    // Failure shows only a toast and notifies no IxdadexCallback. The next start
                    // tries init again.
                    sdkInited = false
                    ThreadManager.getInstance().mainExecute2 {
                        ToastUtils.showLongToast(errMsg.errMsg)
                    }
                }

                /**
                 * 注册成功，根据操作类型发送对应消息
                 */
                override fun onSuccess() {
                    LogUtils.logInfoWithTag(TAG, "ixdadex init success")
                    // sdkInited is set before the dispatch, so the queued message reads data
                    // instead of initializing again. The bind branch sends its message without
                    // checking stopped.
                    sdkInited = true
                    when (opType) {
                        OP_TYPE_MEASURE -> {
                            if (!stopped) workHandler?.sendEmptyMessage(MSG_GET_BP_DATA)
                        }
                        OP_TYPE_BIND -> {
                            workHandler?.sendEmptyMessage(MSG_BIND_DEVICE)
                        }
                    }
                }
            }
        )
    }

    /**
     * 启动或重启工作线程，线程名称使用当前线程索引。
     * 每次调用时重新发送延时退出线程消息，确保活跃时线程不会被回收。
     */
    private fun startWorkThread() {
        // The thread is reused while it lives. Calling start on a running thread throws
        // IllegalThreadStateException, which is caught, so repeated calls only restart the idle
        // timer.
        if (workThread == null) {
            workThread = HandlerThread("${THREAD_NAME_PREFIX}${threadIndexCounter.getAndIncrement()}")
        }
        try {
            workThread?.start()
        } catch (e: IllegalThreadStateException) {
            LogUtils.logErrorWithTag(TAG, "Ixdadex thread已启动")
        }
        // 使用 thread 的 Looper 初始化 Handler
        if (workHandler == null) {
            // workThread cannot be null here, because it was either just created or kept from an
            // earlier call.
            workHandler = WorkHandler(workThread!!.looper)
        }
        // 移除旧的退出消息，重新计时退出
        workHandler?.removeMessages(MSG_QUIT_THREAD)
        // Each start pushes the quit back by IDLE_TIMEOUT, 5 × 60 × 1000 = 300,000 ms. If no start
        // comes within that time, MSG_QUIT_THREAD ends the thread, and the next start builds a new
        // one with the next counter index.
        workHandler?.sendEmptyMessageDelayed(MSG_QUIT_THREAD, IDLE_TIMEOUT)
    }

    /**
     * 工作线程 Handler，处理绑定设备和读取数据消息
     *   MSG_BIND_DEVICE    - 连接设备（绑定），调用 bindBpDevice 完成绑定
     *   MSG_GET_BP_DATA    - 读取血压数据，通过 getBpDeviceData 从设备读取数据
     *   MSG_QUIT_THREAD         - 退出工作线程（延时发送，重启线程时自动刷新）
     */
    private inner class WorkHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_GET_BP_DATA -> {
                    LogUtils.logInfoWithTag(TAG, "MSG_GET_BP_DATA")
                    // SDK 初始化成功后调用 getBpDeviceData 读取数据
                    if (sdkInited) {
                        // 拼接设备 deviceSn = prefix + address.replace(":", "")，prefix = SUPPORTED_DEVICES[deviceCode]
                        val prefix = DeviceModels.SUPPORTED_DEVICES[deviceCode]
                        // The SDK receives the model prefix joined to the address with its colons
                        // removed, plus the raw address. For example, prefix P and
                        // AA:BB:CC:DD:EE:FF give PAABBCCDDEEFF.
                        val sn = deviceSN.replace(":", "")
                        IXDADEXLib.getInstance().getBpDeviceData(deviceCode, "${prefix}${sn}", deviceSN, ixdadexBpBleCallBack)
                    } else {
                        // Without a registered SDK, the read is deferred, and init success resends
                        // MSG_GET_BP_DATA.
                        initIxdadexSdk()
                    }
                }
                // Only init success sends this message, for a bind. Binds with a registered SDK
                // use the post in startBind instead.
                MSG_BIND_DEVICE -> {
                    // 工作线程中调用绑定设备，用于连接（绑定）
                    IXDADEXLib.getInstance().bindBpDevice(deviceCode, ixdadexBpBleCallBack, "")
                }
                // quitSafely lets messages that are already due finish. Setting the fields to null
                // makes the next startWorkThread create a new thread and handler.
                MSG_QUIT_THREAD -> {
                    // 退出工作线程，清理引用
                    workThread?.quitSafely()
                    workThread = null
                    workHandler = null
                    LogUtils.logInfoWithTag(TAG, "退出OmronThread")
                }
            }
        }
    }

    /**
     * Reports true only when the SN matches a bonded device's address. False also covers a
     * cancelled request and Bluetooth being off.
     */
    interface BpStatusCallback {
        fun onResult(bonded: Boolean)
    }

    /** The name Java callers reach the single instance by. */
    object IxdadexDeviceManagerHolder {
        /**
         * Delegates to the companion's getInstance, so both names return the same object.
         */
        @JvmStatic
        fun getInstance(): IxdadexManager = IxdadexManager.getInstance()
    }

    companion object {
        // 蓝牙权限申请文字提示
        private val BPM_BLUETOOTH_PERMISSION = ResourceR.string.lib_res_device_toast_no_bluetooth_permission

        // 工作线程名称前缀
        private const val THREAD_NAME_PREFIX = "ixdadex-worker-thread-"

        // 工作线程空闲超时时间（毫秒），自动退出线程
        private const val IDLE_TIMEOUT = 5 * 60 * 1000L

        // MSG_BIND_DEVICE: 连接设备（绑定）
        // MSG_GET_BP_DATA: 读取血压数据
        // MSG_QUIT_THREAD: 退出工作线程
        private const val MSG_BIND_DEVICE = 2
        /**
         * These are the what codes for WorkHandler. Both stop methods remove pending
         * MSG_GET_BP_DATA, but not MSG_BIND_DEVICE.
         */
        private const val MSG_GET_BP_DATA = 1
        private const val MSG_QUIT_THREAD = 255

        // 最新数据允许早于开始测量时间的最大差值（毫秒）
        private const val MAX_VALID_MEASURE_GAP = 60_000L

        // 线程索引计数器，每个新线程名称递增
        private val threadIndexCounter = AtomicInteger(1)

        // 操作类型：绑定
        private const val OP_TYPE_BIND = "bind"
        // 操作类型：测量
        private const val OP_TYPE_MEASURE = "measure"

        /**
         * The permission callback classes use the same tag text, so their logs group with this
         * class.
         */
        private const val TAG = "IxdadexManager"

        /**
         * 双重检查锁定单例模式
         */
        @Volatile
        private var INSTANCE: IxdadexManager? = null

        /**
         * The volatile read skips the lock once INSTANCE is set. The second check inside the lock
         * keeps two threads from each creating an instance.
         */
        fun getInstance(): IxdadexManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: IxdadexManager().also { INSTANCE = it }
            }
        }
    }
}
