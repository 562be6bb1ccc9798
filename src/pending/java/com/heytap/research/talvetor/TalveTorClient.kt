/*
 * Singleton bridge between the app and a paired watch, built on the wear engine's permission,
 * node, capability and P2P clients. Each asynchronous request stores its caller's callback in a
 * map for that kind of request, under a string key. Later the task's success or failure listener
 * looks that key up under the map's lock, calls the callback once and removes it, so a key dropped
 * early by a removeXxx call silences late results. Node and file-transfer listeners registered at
 * construction keep connectedNodeId and currentTaskId current, and these gate openWearApp,
 * sendMessage and cancelFileTransfer. Connection and transfer events are also posted on
 * LiveEventBus channels.
 */
package com.heytap.research.talvetor

import android.text.TextUtils
import android.util.ArrayMap
import android.widget.Toast
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.db.entity.CollectWearDeviceInfoEntity
import com.heytap.research.db.helper.CollectInfoDBHelper
import com.heytap.research.resource.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.WearableUnit
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.capabilityclient.CapabilityClient
import com.oplus.ocs.wearengine.common.CommonStatusCodes
import com.oplus.ocs.wearengine.nodeclient.Node
import com.oplus.ocs.wearengine.nodeclient.NodeClient
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import com.oplus.ocs.wearengine.permissionclient.PermissionClient
import com.oplus.ocs.wearengine.permissionclient.PermissionInfo
import callback.AppOpenStatusCallback
import callback.BindDeviceListCallback
import callback.FileTransferCallback
import callback.MessageCallback
import callback.PermissionCallback2
import java.util.concurrent.atomic.AtomicInteger

class TalveTorClient private constructor() {
    private val permissionClient: PermissionClient = WearableUnit.getPermissionClient()
    private val nodeClient: NodeClient = WearableUnit.getNodeClient()
    private val capabilityClient: CapabilityClient = WearableUnit.getCapabilityClient()
    private val p2pClient: P2pClient = WearableUnit.getP2pClient()
    /**
     * Pending callbacks for each request kind, keyed by the strings from the matching
     * generateXxxKey method or by keys the caller supplies. Every check-then-act on a map
     * synchronizes on that map itself, since ArrayMap does no locking of its own.
     */
    private val checkPermissionCallbacks: MutableMap<String, PermissionCallback2> = ArrayMap<String, PermissionCallback2>()
    private val requestPermissionCallbacks: MutableMap<String, PermissionCallback2> = ArrayMap<String, PermissionCallback2>()
    private val messageCallbacks: MutableMap<String, MessageCallback> = ArrayMap<String, MessageCallback>()
    private val appOpenStatusCallbacks: MutableMap<String, AppOpenStatusCallback> = ArrayMap<String, AppOpenStatusCallback>()
    private val deviceCallbacks: MutableMap<String, BindDeviceListCallback> = ArrayMap<String, BindDeviceListCallback>()
    /**
     * Internal so AppInstallStatusHandler can look up, hand on and remove entries under this map's
     * lock; its values are typed Any.
     */
    internal val appInstallStatusCallbacks: MutableMap<String, Any> = ArrayMap<String, Any>()
    /**
     * Each counter starts at 1000 and feeds a key generator through getAndIncrement, so the first
     * key of a kind ends in 1000 and the next in 1001.
     */
    private val checkPermissionCounter: AtomicInteger = AtomicInteger(1000)
    private val requestPermissionCounter: AtomicInteger = AtomicInteger(1000)
    private val messageCounter: AtomicInteger = AtomicInteger(1000)
    private val appOpenStatusCounter: AtomicInteger = AtomicInteger(1000)
    private val deviceCounter: AtomicInteger = AtomicInteger(1000)
    private val appInstallCounter: AtomicInteger = AtomicInteger(1000)
    private val callbackCounter: AtomicInteger = AtomicInteger(1000)
    /**
     * Empty until onPeerConnected stores a node id; TextUtils.isEmpty treats both null and empty
     * as not connected.
     */
    private var connectedNodeId: String? = ""
    /**
     * Id of the transfer last seen as requested. It is set to null on completion and to empty on
     * cancel, and both read as no transfer in progress.
     */
    private var currentTaskId: String? = ""
    /**
     * Single slot for transfer events. setFileTransferCallback replaces any previous callback, and
     * events that arrive while the slot is null are dropped.
     */
    private var fileTransferCallback: FileTransferCallback? = null
    /**
     * Written by BatteryInfoHandler with the battery level or -1.
     */
    internal val statusLiveData = SingleLiveEvent<Int>()

    private val nodeListener = object : NodeClient.OnNodeChangedListener {
        override fun onPeerConnected(node: Node) {
            LogUtils.log("TalveTorClient", "onPeerConnected node:$node")
            // Stores the node id so that isDeviceConnected, openWearApp and sendMessage see the
            // watch as reachable, then posts 8 on the status channel.
            connectedNodeId = node.getNodeId()
            LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(8)
        }

        override fun onPeerDisconnected(node: Node) {
            LogUtils.log("TalveTorClient", "onPeerDisconnected node:null")
            // Clearing the id makes openWearApp return early and sendMessage report failure until
            // the next connect; 7 is posted on the same channel.
            connectedNodeId = ""
            LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(7)
        }
    }
    private val fileTransferListener = object : P2pClient.OnFileTransferListener {
        override fun onProgressChanged(taskId: String, progress: Int) {
            LogUtils.log("TalveTorClient", "file onProgressChanged taskId:$taskId, progress:$progress")
            fileTransferCallback?.onProgress(taskId, progress)
        }

        override fun onTransferCompleted(taskId: String, filePath: String?, code: Int) {
            LogUtils.log("TalveTorClient", "onTransferCompleted  taskId:$taskId, code:" + CommonStatusCodes.getStatusCodeString(code))
            // Cleared before notifying, so the callback already sees no transfer in progress. Code
            // 0 counts as success; any other code is passed to onTransferFailed unchanged.
            currentTaskId = null
            if (code != 0) {
                fileTransferCallback?.onTransferFailed(taskId, filePath, code)
            } else {
                fileTransferCallback?.onTransferSuccess(taskId, 0, filePath)
            }
        }

        override fun onTransferRequested(taskId: String, fileSize: Long, fileName: String, packageName: String?) {
            fileTransferCallback?.onTransferRequested(taskId, fileSize, fileName, packageName)
            // Stored after the callback is told of the request; cancelFileTransfer uses this id to
            // cancel the task.
            currentTaskId = taskId
        }
    }

    /**
     * Listeners are added when the singleton is first built, and nothing in this class removes
     * them.
     */
    init {
        nodeClient.addListener(nodeListener)
        p2pClient.addFileTransferListener(fileTransferListener)
    }

    companion object {
        /**
         * SYNCHRONIZED lazy mode means concurrent first callers still get one instance, so the
         * listeners are registered once.
         */
        @JvmStatic
        val instance: TalveTorClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TalveTorClient() }
    }

    /**
     * 取消正在进行的文件传输
     */
    open fun cancelFileTransfer() {
        // Cancels through the P2P client only while a task id is held. The id is still reset, and
        // 3 still posted on the data-sync channel, when nothing was running.
        if (isFileTransferInProgress()) {
            p2pClient.cancelFile(currentTaskId!!)
        }
        currentTaskId = ""
        LiveEventBus.get("talvetor_wear_engine_data_sync", Int::class.java).post(3)
    }

    /**
     * 执行第1层校验，是否安装，并且是否支持
     */
    open fun checkAppInstalled(isActivity: Boolean, action: String, wearPackageName: String, callbackKey: String, statusCallback: AppOpenStatusCallback?) {
        // Runs in three stages: store the callback, ask checkInstalled whether wearPackageName is
        // on the watch, and only when that succeeds start it with tryAwaken. The callback receives
        // 2 when the install check does not succeed, 3 when awakening succeeds, and 4 when
        // awakening returns a non-success status or fails.
        addAppOpenStatusCallback(callbackKey, statusCallback)
        val checkInstalledResultTask = capabilityClient.checkInstalled(true, wearPackageName)
        checkInstalledResultTask.addOnSuccessListener { status ->
            LogUtils.log("TalveTorClient", "checkWearAppInstalled status:${GsonUtils.toJson(status)}")
            if (status.isSuccess()) {
                // isActivity true sends 0 and false sends 1; the other fixed arguments are passed
                // through as they stand.
                val task = capabilityClient.tryAwaken(action, if (!isActivity) 1 else 0, "pwv_start", "research", true,
                    wearPackageName)
                task.addOnSuccessListener { status ->
                    synchronized(appOpenStatusCallbacks) {
                        if (!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)) {
                            appOpenStatusCallbacks[callbackKey]?.onStatus(if (status.isSuccess()) 3 else 4)
                            appOpenStatusCallbacks.remove(callbackKey)
                            LogUtils.log("TalveTorClient", "remove AppOpenStatusCallbackKey:$callbackKey")
                        }
                    }
                    LogUtils.log("TalveTorClient", "openWearApp status:${GsonUtils.toJson(status)}")
                }.addOnFailureListener { e ->
                    LogUtils.log("TalveTorClient", "openWearApp failed:${GsonUtils.toJson(e)}")
                    synchronized(appOpenStatusCallbacks) {
                        if (!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)) {
                            appOpenStatusCallbacks[callbackKey]?.onStatus(4)
                            appOpenStatusCallbacks.remove(callbackKey)
                            LogUtils.log("TalveTorClient", "remove AppOpenStatusCallbackKey:$callbackKey")
                        }
                    }
                }
            } else {
                synchronized(appOpenStatusCallbacks) {
                    if (!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)) {
                        // The entry is non-null here: addAppOpenStatusCallback stores only
                        // non-null callbacks, and containsKey was checked under the same lock.
                        appOpenStatusCallbacks[callbackKey]!!.onStatus(2)
                        appOpenStatusCallbacks.remove(callbackKey)
                        LogUtils.log("TalveTorClient", "remove AppOpenStatusCallbackKey:$callbackKey")
                    }
                }
                // The toast is shown even when no callback was registered for the key.
                Toast.makeText(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.lib_res_wear_no_support_app), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Stores the callback, then asks the wear engine which of the permissions are granted. The
     * callback gets one of three shapes: a nonzero mapped code with false and the full input
     * array; code 0 with the denied subset; or -1 with the full array when the task fails.
     */
    open fun checkDevicePermission(permissions: Array<String>, callbackKey: String, permissionCallback: PermissionCallback2?) {
        addCheckPermissionCallback(callbackKey, permissionCallback)
        val task = permissionClient.checkPermission(permissions)
        task.addOnSuccessListener { permissionResult ->
            LogUtils.log("TalveTorClient", "check permissionResult${GsonUtils.toJson(permissionResult)}")
            // Example: a raw status 2001 maps to 2 and goes straight to the callback, while a raw
            // 0 maps to 0 and moves on to the per-permission check.
            val code: Int = permissionResult.getStatus().getStatusCode().mapStatusCode()
            if (code != 0) {
                synchronized(checkPermissionCallbacks) {
                    if (!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)) {
                        checkPermissionCallbacks.get(callbackKey)?.onResult(code, false, permissions)
                        checkPermissionCallbacks.remove(callbackKey)
                        LogUtils.log("TalveTorClient", "remove checkPermissionCallbackKey:$callbackKey")
                    }
                }
            } else {
                // Collects the denied names. For [A, B] with A granted and B denied, the callback
                // gets (0, false, [B]); if all are granted it gets (0, true, []).
                val permissionList: MutableList<String> = ArrayList<String>()
                if (!permissionResult.getPermissionInfo().isEmpty()) {
                    for (permissionInfoItem: PermissionInfo in permissionResult.getPermissionInfo()) {
                        val permission = permissionInfoItem.component1()
                        val isAccess = permissionInfoItem.component2()
                        if (!isAccess) {
                            permissionList.add(permission)
                        }
                    }
                } else {
                    // An empty info list is read as nothing granted, so every requested permission
                    // is reported denied and allAccept is false.
                    permissionList.addAll(permissions.toList())
                }
                synchronized(checkPermissionCallbacks) {
                    if (!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)) {
                        checkPermissionCallbacks.get(callbackKey)
                            ?.onResult(0, permissionList.isEmpty(), permissionList.toTypedArray())
                        checkPermissionCallbacks.remove(callbackKey)
                        LogUtils.log("TalveTorClient", "remove checkPermissionCallbackKey:$callbackKey")
                    }
                }
            }
        }
        task.addOnFailureListener { e ->
            LogUtils.log("TalveTorClient", "check permission failed:${GsonUtils.toJson(e)}")
            synchronized(checkPermissionCallbacks) {
                if (!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)) {
                    checkPermissionCallbacks.get(callbackKey)?.onResult(-1, false, permissions)
                    checkPermissionCallbacks.remove(callbackKey)
                    LogUtils.log("TalveTorClient", "remove checkPermissionCallbackKey:$callbackKey")
                }
            }
        }
    }

    /**
     * Calls checkDevicePermission with a fresh key such as -checkPermission1000, so each call has
     * its own entry.
     */
    open fun checkPermission(permissions: Array<String>, permissionCallback: PermissionCallback2?) {
        val callbackKey = generateCheckPermissionKey()
        checkDevicePermission(permissions, callbackKey, permissionCallback)
    }

    /**
     * Keys are a dash, a kind word and the counter value, e.g. -appOpenStatus1000 and then
     * -appOpenStatus1001; atomic counters keep concurrent calls from sharing a key.
     */
    open fun generateAppOpenStatusKey(): String = "-appOpenStatus${appOpenStatusCounter.getAndIncrement()}"

    /**
     * Has no kind word, e.g. -1000, yet still differs from every prefixed key.
     */
    open fun generateCallbackKey(): String = "-${callbackCounter.getAndIncrement()}"

    open fun generateCheckPermissionKey(): String = "-checkPermission${checkPermissionCounter.getAndIncrement()}"

    open fun generateDeviceKey(): String = "-devices${deviceCounter.getAndIncrement()}"

    open fun generateMessageKey(): String = "-message${messageCounter.getAndIncrement()}"

    open fun generateRequestPermissionKey(): String = "-requestPermission${requestPermissionCounter.getAndIncrement()}"

    open fun getCapabilityClient(): CapabilityClient = capabilityClient

    /**
     * Stores deviceCallback, checks the P2P_DEVICE_INFO permission under its own check key, and
     * asks for the bound device list only when every permission is granted. The callback receives
     * the list on success, an empty list when the query fails, and null when the permission is
     * denied or the check fails, so null and empty mean different things.
     */
    open fun getDeviceInfo(callbackKey: String, deviceCallback: BindDeviceListCallback?) {
        addDeviceCallback(callbackKey, deviceCallback)
        // The trailing lambda becomes the PermissionCallback2. allAccept is false for any nonzero
        // code, so check errors take the no-permission branch.
        checkPermission(arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")) { code, allAccept, deniedPermission ->
            if (allAccept) {
                val task = capabilityClient.getBindDeviceList()
                task.addOnSuccessListener { bindDeviceList ->
                    LogUtils.log("TalveTorClient", "bindDeviceList size:${bindDeviceList?.getDeviceList()?.size}")
                    synchronized(deviceCallbacks) {
                        // With a null list the entry stays pending. Saving happens only inside
                        // this branch, so a call with no deviceCallback, or one made after
                        // removeDeviceCallback, fetches the list but stores nothing.
                        if (null != bindDeviceList && !TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)) {
                            deviceCallbacks.get(callbackKey)?.onResult(bindDeviceList.getDeviceList())
                            deviceCallbacks.remove(callbackKey)
                            LogUtils.log("TalveTorClient", "remove DeviceCallbackKey:$callbackKey")
                            //保存
                            persistBindDevices(bindDeviceList.getDeviceList())
                        }
                    }
                }
                task.addOnFailureListener { _ ->
                    synchronized(deviceCallbacks) {
                        if (!TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)) {
                            deviceCallbacks.get(callbackKey)?.onResult(ArrayList<BindDeviceInfo>())
                            deviceCallbacks.remove(callbackKey)
                            LogUtils.log("TalveTorClient", "remove DeviceCallbackKey:$callbackKey")
                        }
                    }
                }
            } else {
                synchronized(deviceCallbacks) {
                    if (!TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)) {
                        deviceCallbacks.get(callbackKey)?.onResult(null)
                        deviceCallbacks.remove(callbackKey)
                        LogUtils.log("TalveTorClient", "remove DeviceCallbackKey:$callbackKey")
                    }
                }
                LogUtils.log("没有权限获取设备信息")
            }
        }
    }

    /**
     * Uses a fresh -devicesNNNN key that the caller never sees, so only this call's own listeners
     * remove the entry.
     */
    open fun getDeviceInfo(deviceCallback: BindDeviceListCallback?) {
        val callbackKey = generateDeviceKey()
        getDeviceInfo(callbackKey, deviceCallback)
    }

    open fun getFileTransferCallback(): FileTransferCallback? = fileTransferCallback

    open fun getP2pClient(): P2pClient = p2pClient

    /**
     * True only between onPeerConnected and the next onPeerDisconnected.
     */
    open fun isDeviceConnected(): Boolean = if (!TextUtils.isEmpty(connectedNodeId)) true else false

    /**
     * True from onTransferRequested until completion or cancelFileTransfer; null and empty both
     * count as idle.
     */
    open fun isFileTransferInProgress(): Boolean = if (!TextUtils.isEmpty(currentTaskId)) true else false

    /**
     * With no connected node it returns without storing or calling statusCallback, so the caller
     * gets no result; otherwise it runs the install-then-awaken flow.
     */
    open fun openWearApp(isActivity: Boolean, action: String, wearPackageName: String, callbackKey: String, statusCallback: AppOpenStatusCallback?) {
        if (TextUtils.isEmpty(connectedNodeId)) {
            LogUtils.log("TalveTorClient", "设备未连接")
            return
        }
        checkAppInstalled(isActivity, action, wearPackageName, callbackKey, statusCallback)
    }

    /**
     * Each removeXxx drops a pending callback without calling it, so a later task result for that
     * key finds nothing and is ignored; empty or unknown keys change nothing.
     */
    open fun removeAppInstallStatusCallback(callbackKey: String) {
        synchronized(appInstallStatusCallbacks) {
            if (!TextUtils.isEmpty(callbackKey) && appInstallStatusCallbacks.containsKey(callbackKey)) {
                appInstallStatusCallbacks.remove(callbackKey)
                LogUtils.log("TalveTorClient", "removeAppInstallStatusCallbackMapKey:$callbackKey")
            }
        }
    }

    open fun removeAppOpenStatusCallback(callbackKey: String) {
        synchronized(appOpenStatusCallbacks) {
            if (!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)) {
                appOpenStatusCallbacks.remove(callbackKey)
                LogUtils.log("TalveTorClient", "removeAppOpenStatusCallbackMapKey:$callbackKey")
            }
        }
    }

    open fun removeCheckPermissionCallback(callbackKey: String) {
        synchronized(checkPermissionCallbacks) {
            if (!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)) {
                checkPermissionCallbacks.remove(callbackKey)
                LogUtils.log("TalveTorClient", "removeCheckPermissionCallbackMapKey:$callbackKey")
            }
        }
    }

    open fun removeDeviceCallback(callbackKey: String) {
        synchronized(deviceCallbacks) {
            if (!TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)) {
                deviceCallbacks.remove(callbackKey)
                LogUtils.log("TalveTorClient", "removeDeviceCallbackMapKey:$callbackKey")
            }
        }
    }

    /**
     * Transfer events are dropped until setFileTransferCallback installs a new callback.
     */
    open fun clearFileTransferCallback() {
        this.fileTransferCallback = null
    }

    open fun removeMessageCallback(callbackKey: String) {
        synchronized(messageCallbacks) {
            if (!TextUtils.isEmpty(callbackKey) && messageCallbacks.containsKey(callbackKey)) {
                messageCallbacks.remove(callbackKey)
                LogUtils.log("TalveTorClient", "removeMessageCallbackMapKey:$callbackKey")
            }
        }
    }

    open fun removeRequestPermissionCallback(callbackKey: String) {
        synchronized(requestPermissionCallbacks) {
            if (!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)) {
                requestPermissionCallbacks.remove(callbackKey)
                LogUtils.log("TalveTorClient", "removeRequestPermissionCallbackMapKey:$callbackKey")
            }
        }
    }

    /**
     * Mirrors checkDevicePermission but goes through requestPermission; the result shapes and the
     * denied-list rule are the same.
     */
    open fun requestDevicePermission(permissions: Array<String>, callbackKey: String, permissionCallback: PermissionCallback2?) {
        addRequestPermissionCallback(callbackKey, permissionCallback)
        val task = permissionClient.requestPermission("", permissions)
        task.addOnSuccessListener { permissionResult ->
            LogUtils.log("TalveTorClient", "request permissionResult${GsonUtils.toJson(permissionResult)}")
            val code: Int = permissionResult.getStatus().getStatusCode().mapStatusCode()
            if (code != 0) {
                synchronized(requestPermissionCallbacks) {
                    if (!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)) {
                        requestPermissionCallbacks.get(callbackKey)?.onResult(code, false, permissions)
                        requestPermissionCallbacks.remove(callbackKey)
                        LogUtils.log("TalveTorClient", "remove requestPermissionCallbackKey:$callbackKey")
                        // The return sits inside the key check. With no stored callback, a nonzero
                        // code falls through to the list-building block, whose lookup also misses,
                        // so nothing is reported.
                        return@addOnSuccessListener
                    }
                }
            }
            // Reached with code 0, or with no stored callback. An empty info list reports every
            // requested permission as denied, e.g. (0, false, [A, B]) for [A, B].
            val permissionList: MutableList<String> = ArrayList<String>()
            if (!permissionResult.getPermissionInfo().isEmpty()) {
                for (permissionInfoItem: PermissionInfo in permissionResult.getPermissionInfo()) {
                    val permission = permissionInfoItem.component1()
                    val isAccess = permissionInfoItem.component2()
                    if (!isAccess) {
                        permissionList.add(permission)
                    }
                }
            } else {
                permissionList.addAll(permissions.toList())
            }
            synchronized(requestPermissionCallbacks) {
                if (!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)) {
                    requestPermissionCallbacks.get(callbackKey)
                        ?.onResult(0, permissionList.isEmpty(), permissionList.toTypedArray())
                    requestPermissionCallbacks.remove(callbackKey)
                    LogUtils.log("TalveTorClient", "remove requestPermissionCallbackKey:$callbackKey")
                }
            }
        }
        task.addOnFailureListener { e ->
            LogUtils.log("TalveTorClient", "request permission failed:${GsonUtils.toJson(e)}")
            synchronized(requestPermissionCallbacks) {
                if (!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)) {
                    requestPermissionCallbacks.get(callbackKey)?.onResult(-1, false, permissions)
                    requestPermissionCallbacks.remove(callbackKey)
                    LogUtils.log("TalveTorClient", "remove requestPermissionCallbackKey:$callbackKey")
                }
            }
        }
    }

    /**
     * Calls requestDevicePermission with a fresh -requestPermissionNNNN key.
     */
    open fun requestPermission(permissions: Array<String>, permissionCallback: PermissionCallback2?) {
        val callbackKey: String = generateRequestPermissionKey()
        requestDevicePermission(permissions, callbackKey, permissionCallback)
    }

    /**
     * JvmOverloads lets Java callers pass three, four or five arguments. With the default empty
     * callbackKey, addMessageCallback stores nothing, so a passed messageCallback hears only the
     * not-connected case and send results are just logged.
     */
    @JvmOverloads
    open fun sendMessage(command: String, data: ByteArray?, packageName: String, callbackKey: String? = "", messageCallback: MessageCallback? = null) {
        if (TextUtils.isEmpty(connectedNodeId)) {
            LogUtils.log("TalveTorClient", "设备未连接")
            // Called directly rather than through the map, so it reaches the callback whatever the
            // key.
            messageCallback?.onResult(null, false)
            return
        }
        addMessageCallback(callbackKey, messageCallback)
        LogUtils.log("TalveTorClient", "sendMessage:$command, $packageName")
        val sendMessageResultTask = p2pClient.sendMessage(command, data, true, packageName)
        sendMessageResultTask.addOnSuccessListener { sendMessageResult ->
            LogUtils.log("TalveTorClient", "command:$command,sendMessage success:${GsonUtils.toJson(sendMessageResult)}")
            synchronized(messageCallbacks) {
                if (!TextUtils.isEmpty(callbackKey) && messageCallbacks.containsKey(callbackKey)) {
                    // Passes the returned Status and its own success flag, so a task that
                    // completes can still report false.
                    messageCallbacks[callbackKey]?.onResult(sendMessageResult.getStatus(), sendMessageResult.getStatus().isSuccess())
                    messageCallbacks.remove(callbackKey)
                    LogUtils.log("TalveTorClient", "remove MessageCallbackKey:$callbackKey")
                }
            }
        }.addOnFailureListener { e ->
            LogUtils.log("TalveTorClient", "command:$command,sendMessage fail:${GsonUtils.toJson(e)}")
            synchronized(messageCallbacks) {
                if (!TextUtils.isEmpty(callbackKey) && messageCallbacks.containsKey(callbackKey)) {
                    // A failed task reports a null status and false, the same shape as the
                    // not-connected case.
                    messageCallbacks.get(callbackKey)?.onResult(null, false)
                    messageCallbacks.remove(callbackKey)
                    LogUtils.log("TalveTorClient", "remove MessageCallbackKey:$callbackKey")
                }
            }
        }
    }

    open fun setFileTransferCallback(callback: FileTransferCallback?) {
        this.fileTransferCallback = callback
    }

    // 将穿戴引擎的状态码转换为本客户端的结果码，未知状态码返回 -1
    private fun Int.mapStatusCode(): Int {
        // Examples: 5000 becomes 1, 4 becomes 3, and 1 becomes -1. The permission failure
        // listeners also pass -1, so an unmapped status and a failed task look the same by code.
        return when (this) {
            0 -> 0
            4 -> 3
            2001 -> 2
            5000 -> 1
            else -> -1
        }
    }

    /**
     * Saves the bound devices as collect-info rows; null or empty input writes nothing.
     */
    private fun persistBindDevices(devices: MutableList<BindDeviceInfo>?) {
        if (devices.isNullOrEmpty()) {
            return
        }

        val now = System.currentTimeMillis()
        // Devices without a MAC are skipped, e.g. three devices with one null MAC give two rows,
        // and every row shares the single timestamp now.
        val bindDevices = devices.mapNotNull { device ->
            val mac = device.getMac() ?: return@mapNotNull null

            CollectWearDeviceInfoEntity().apply {
                this.name = device.getDeviceName()
                this.model = device.getModel()
                this.osVersion = device.getFirmwareVersion()
                this.mac = mac
                this.sn = device.getDeviceSn()
                collectTime = now
            }
        }

        // Inserts the whole batch in one call, which still runs when every device was skipped and
        // the list is empty.
        CollectInfoDBHelper.INSTANCE.insertDatas(bindDevices)
    }

    /**
     * Each addXxx stores only when the key is non-empty and the callback non-null. put replaces
     * any callback already under that key, so reusing a key drops the earlier callback without
     * calling it.
     */
    private fun addMessageCallback(callbackKey: String?, messageCallback: MessageCallback?) {
        if (!callbackKey.isNullOrEmpty() && null != messageCallback) {
            LogUtils.log("TalveTorClient", "addMessageCallbackToMap:$callbackKey")
            synchronized(messageCallbacks) {
                messageCallbacks.put(callbackKey, messageCallback)
            }
        }
    }

    private fun addRequestPermissionCallback(callbackKey: String, permissionCallback: PermissionCallback2?) {
        if (!TextUtils.isEmpty(callbackKey) && permissionCallback != null) {
            LogUtils.log("TalveTorClient", "addRequestPermissionCallbackToMap:$callbackKey")
            synchronized(requestPermissionCallbacks) {
                requestPermissionCallbacks.put(callbackKey, permissionCallback)
            }
        }
    }

    private fun addAppOpenStatusCallback(callbackKey: String, statusCallback: AppOpenStatusCallback?) {
        if (!TextUtils.isEmpty(callbackKey) && null != statusCallback) {
            LogUtils.log("TalveTorClient", "addAppOpenStatusCallbackToMap:$callbackKey")
            synchronized(appOpenStatusCallbacks) {
                appOpenStatusCallbacks.put(callbackKey, statusCallback)
            }
        }
    }

    private fun addCheckPermissionCallback(callbackKey: String, permissionCallback: PermissionCallback2?) {
        if (!TextUtils.isEmpty(callbackKey) && permissionCallback != null) {
            LogUtils.log("TalveTorClient", "addCheckPermissionCallbackToMap:$callbackKey")
            synchronized(checkPermissionCallbacks) {
                checkPermissionCallbacks.put(callbackKey, permissionCallback)
            }
        }
    }

    private fun addDeviceCallback(callbackKey: String, deviceCallback: BindDeviceListCallback?) {
        if (!TextUtils.isEmpty(callbackKey) && deviceCallback != null) {
            LogUtils.log("TalveTorClient", "addDeviceCallbackToMap:$callbackKey")
            synchronized(deviceCallbacks) {
                deviceCallbacks.put(callbackKey, deviceCallback)
            }
        }
    }
}
