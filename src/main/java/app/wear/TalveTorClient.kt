/*
 * Wraps the wear engine's permission, node, capability and peer-to-peer clients behind one lazily
 * created, process-wide instance that registers its node and file-transfer listeners once, at
 * construction. Each asynchronous request first stores the caller's callback in a per-operation
 * map under a string key. The result listener then looks the key up under that map's lock, invokes
 * the callback once and removes it, so removing a key early silences the result. The node listener
 * maintains connectedNodeId, which gates message sending and the if-connected app launch, and
 * refreshes the bound-device list; the file listener maintains fileTaskId for transfer state.
 * Connection and sync changes are broadcast as integers on LiveEventBus channels.
 */
package app.wear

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
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceList
import com.oplus.ocs.wearengine.capabilityclient.CapabilityClient
import com.oplus.ocs.wearengine.common.CommonStatusCodes
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.nodeclient.Node
import com.oplus.ocs.wearengine.nodeclient.NodeClient
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import com.oplus.ocs.wearengine.p2pclient.SendMessageResult
import com.oplus.ocs.wearengine.permissionclient.PermissionClient
import com.oplus.ocs.wearengine.permissionclient.PermissionResult
import wear.callback.ListCallback
import wear.callback.MultiResultCallback
import wear.callback.StatusBooleanCallback
import wear.callback.StatusFlagCallback
import wear.callback.StatusIntCallback
import wear.callback.TransferCallback
import result.AsyncResult
import java.util.concurrent.atomic.AtomicInteger

/**
 * The constructor is private; obtain the single instance through instance or getInstance().
 */
class TalveTorClient private constructor() {

    /**
     * Node id of the connected peer. It is set by onPeerConnected and cleared by
     * onPeerDisconnected, and an empty value means no peer is connected.
     */
    private var connectedNodeId: String = ""
    /**
     * Id of the incoming file task. It is set when a transfer is requested, set to null on
     * completion and set to empty on cancel; both null and empty read as not transferring.
     */
    private var fileTaskId: String? = ""
    private val permissionClient: PermissionClient
    private val nodeClient: NodeClient
    val capabilityClient: CapabilityClient
    val p2pClient: P2pClient

    /**
     * Pending callbacks per operation, keyed by caller-chosen or generated strings. ArrayMap is
     * not thread-safe, so every access below locks on the map itself, and results from the engine
     * are delivered to callers while that lock is held.
     */
    private val checkPermissionCallbacks = ArrayMap<String, MultiResultCallback>()
    private val requestPermissionCallbacks = ArrayMap<String, MultiResultCallback>()
    private val messageCallbacks = ArrayMap<String, StatusFlagCallback>()
    private val appOpenStatusCallbacks = ArrayMap<String, StatusIntCallback>()
    private val deviceCallbacks = ArrayMap<String, ListCallback>()
    private val appInstallStatusCallbacks = ArrayMap<String, StatusBooleanCallback>()

    /**
     * Counters behind the nextXxxKey generators. Each starts at 1000, and getAndIncrement keeps
     * keys from one generator distinct across threads within the process.
     */
    private val checkPermissionSeq = AtomicInteger(1000)
    private val requestPermissionSeq = AtomicInteger(1000)
    private val messageSeq = AtomicInteger(1000)
    private val appOpenStatusSeq = AtomicInteger(1000)
    private val deviceSeq = AtomicInteger(1000)
    private val pendingSeq = AtomicInteger(1000)

    private val keySeq = AtomicInteger(1000)
    private val pendingEvent = SingleLiveEvent<Any>()

    /**
     * Receives file request, progress, completion and error events from fileTransferListener;
     * clearTransferListener sets it back to null.
     */
    var transferListener: TransferCallback? = null

    /**
     * First bound device found in one of the matched connection states by the last successful
     * device query; it is cleared on peer disconnect.
     */
    var connectedDevice: BindDeviceInfo? = null

    /**
     * True from a peer connect until the following disconnect.
     */
    val isNodeConnected: Boolean get() = !TextUtils.isEmpty(connectedNodeId)
    /**
     * Treats both null and empty fileTaskId as idle.
     */
    val isFileTransferring: Boolean get() = !fileTaskId.isNullOrEmpty()

    companion object {
        // SYNCHRONIZED lazy creates the instance at most once, even under concurrent first access,
        // so the listeners added in init are registered a single time.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        // The Kotlin getter for instance would compile to getInstance(), clashing with the
        // @JvmStatic function below, so the getter is renamed on the JVM.
        @get:JvmName("instanceValue")
        val instance: TalveTorClient
            get() = instanceLazy.value

        // Static accessor for Java callers; it returns the same object as instance.
        @JvmStatic
        fun getInstance(): TalveTorClient = instanceLazy.value

        private fun createInstance() = TalveTorClient()
    }

    /**
     * Forwards engine file-transfer events to transferListener and keeps fileTaskId in step with
     * the current task.
     */
    private val fileTransferListener = object :P2pClient.OnFileTransferListener{
        override fun onProgressChanged(taskId: String, progress: Int) {
            LogUtils.logInfoWithTag("TalveTorClient","file onProgressChanged taskId:$taskId, progress:$progress")
            transferListener?.onProgress(taskId,progress)
        }

        override fun onTransferCompleted(taskId: String, fileName: String?, errCode: Int) {
            LogUtils.logInfoWithTag("TalveTorClient","onTransferCompleted  taskId:${taskId}, code:${CommonStatusCodes.getStatusCodeString(errCode)}")
            // Clearing the task id before notifying lets isFileTransferring already report false
            // inside the listener.
            fileTaskId = null
            // errCode 0 is reported through onTransferStarted with progress 0; any other code goes
            // to onError with the same task id and file name.
            if(errCode == 0){
                transferListener?.onTransferStarted(taskId,0,fileName)
            }else{
                transferListener?.onError(taskId,fileName,errCode)
            }
        }

        override fun onTransferRequested(
            taskId: String,
            totalBytes: Long,
            fileName: String,
            params: String?
        ) {
           // fileTaskId is recorded after the listener returns, so during onTransferRequested
           // isFileTransferring still reflects the previous state.
           transferListener?.onTransferRequested(taskId,totalBytes,fileName,params)

            fileTaskId = taskId
        }

    }

    /**
     * Tracks the peer connection and posts each change on the status channel.
     */
    private val nodeChangedListener = object :NodeClient.OnNodeChangedListener{
        override fun onPeerConnected(node: Node) {
            LogUtils.logInfoWithTag("TalveTorClient","onPeerConnected node:$node")
            // No callback is passed here, so no key is stored. The query only updates
            // connectedDevice and does not save the list to the database.
            queryBoundDevices()

            // A non-empty id enables sendMessageWithCallback and openWearAppIfConnected.
            connectedNodeId = node.getNodeId()
            // Subscribers on this channel receive 8 on connect and 7 on disconnect.
            LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(8)
        }

        override fun onPeerDisconnected(node: Node) {
            LogUtils.logInfoWithTag("TalveTorClient","onPeerDisconnected node:null")
            // Resetting both fields makes isNodeConnected false and drops the cached device until
            // the next successful query.
            connectedNodeId = ""
            connectedDevice = null
            LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(7)
        }


    }

    /**
     * The clients come from WearableUnit. The listeners are added once here, and nothing in this
     * class removes them.
     */
    init {
        permissionClient = WearableUnit.getPermissionClient()
        nodeClient = WearableUnit.getNodeClient()
        capabilityClient = WearableUnit.getCapabilityClient()
        p2pClient = WearableUnit.getP2pClient()

        nodeClient.addListener(nodeChangedListener)
        p2pClient.addFileTransferListener(fileTransferListener)
    }

    //region add callback
    private fun addRequestPermissionCallbackToMap(key:String, callback: MultiResultCallback?){

        // An empty key or a null callback is ignored without error; the request still runs, but
        // its result reaches no one. The other add methods follow the same rule, and a repeated
        // key replaces the earlier callback.
        if(TextUtils.isEmpty(key) || callback == null){
            return
        }
        LogUtils.logInfoWithTag("TalveTorClient","addRequestPermissionCallbackToMap:$key")
        synchronized(requestPermissionCallbacks){
            requestPermissionCallbacks[key] = callback
        }
    }

    private fun addAppInstallStatusCallbackToMap(key: String, callback: StatusBooleanCallback?){
        if(TextUtils.isEmpty(key)|| callback == null){
            return
        }
        LogUtils.logInfoWithTag("TalveTorClient","addAppInstallStatusCallbackToMap:$key")
        synchronized(appInstallStatusCallbacks){
            appInstallStatusCallbacks[key] = callback
        }
    }

    private fun addAppOpenStatusCallbackToMap(key: String, callback: StatusIntCallback?){
        if(TextUtils.isEmpty(key) || callback == null){
            return
        }
        LogUtils.logInfoWithTag("TalveTorClient","addAppOpenStatusCallbackToMap:$key")
        synchronized(appOpenStatusCallbacks){
            appOpenStatusCallbacks[key] = callback
        }
    }

    private fun addCheckPermissionCallbackToMap(key: String, callback: MultiResultCallback?){
        if(TextUtils.isEmpty(key) || callback == null){
            return
        }
        LogUtils.logInfoWithTag("TalveTorClient","addCheckPermissionCallbackToMap:$key")
        synchronized(checkPermissionCallbacks){
            checkPermissionCallbacks[key] = callback
        }
    }

    private fun addDeviceCallbackToMap(key: String, callback: ListCallback?){
        if(TextUtils.isEmpty(key) || callback == null){
            return
        }
        LogUtils.logInfoWithTag("TalveTorClient","addDeviceCallbackToMap:$key")
        synchronized(deviceCallbacks){
            deviceCallbacks[key] = callback
        }
    }

    /**
     * Accepts a nullable key because sendMessageWithCallback defaults it to empty; a null or empty
     * key skips registration.
     */
    private fun addMessageCallbackToMap(key: String?, callback: StatusFlagCallback?) {
        if(key.isNullOrEmpty() || callback == null){
            return
        }
        LogUtils.logInfoWithTag("TalveTorClient","addMessageCallbackToMap:$key")
        synchronized(messageCallbacks){
            messageCallbacks[key] = callback
        }

    }

    //endregion

    fun cancelFileTransfer(){
        // cancelFile is called only when a task id is present. The state is reset and 3 is posted
        // on the sync channel either way.
        if(isFileTransferring){
            p2pClient.cancelFile(fileTaskId!!)
        }
        fileTaskId = ""
        LiveEventBus.get("talvetor_wear_engine_data_sync", Int::class.java).post(3)
    }

    /**
     * 监测手表端应用状态
     */
    fun checkAppInstalled(wearPackageName: String, callbackKey: String, callback: StatusBooleanCallback?){
        // The callback is registered before the check starts, so even a quick result finds it.
        // Both checkInstalled calls in this class pass true as the first argument.
        addAppInstallStatusCallbackToMap(callbackKey,callback)
        val result: AsyncResult<Status> = capabilityClient.checkInstalled(true, wearPackageName)

        // Only a success listener is attached, so on failure the callback stays in the map until
        // removeAppInstallStatusCallback is called.
        result.addOnSuccessListener {
            LogUtils.logInfoWithTag("TalveTorClient","checkWearAppInstalled status:${GsonUtils.toJson(it)}")

            synchronized(appInstallStatusCallbacks){
                if(!TextUtils.isEmpty(callbackKey) && appInstallStatusCallbacks.containsKey(callbackKey)){
                    // The callback receives the engine Status and its isSuccess flag; the key is
                    // then removed so the callback fires once.
                    appInstallStatusCallbacks[callbackKey]?.onResult(it,it.isSuccess)
                    appInstallStatusCallbacks.remove(callbackKey)
                    LogUtils.logInfoWithTag("TalveTorClient","remove AppInstallStatusCallbackMap:$callbackKey")
                }
            }

        }
    }

    /**
     * 拉起手表应用
     */
    fun openWearApp(onlyCheckAppInstalled:Boolean, action:String, wearPackageName:String, key:String, value:String, callbackKey: String, callback: StatusIntCallback?){
        // The flow checks installation and, if that succeeds, tries to awaken the app. The
        // callback receives the install Status and an outcome: 2 when the check is unsuccessful, 3
        // when awakening succeeds, and 4 when awakening reports failure or errors.
        addAppOpenStatusCallbackToMap(callbackKey,callback)
        val result: AsyncResult<Status> = capabilityClient.checkInstalled(true, wearPackageName)

        result.addOnSuccessListener { status ->
            LogUtils.logInfoWithTag("TalveTorClient","checkWearAppInstalled status:${GsonUtils.toJson(status)}")

            if(status.isSuccess){
                // The mode argument is 0 when onlyCheckAppInstalled is true and 1 otherwise; for
                // example, onlyCheckAppInstalled = false passes 1.
                capabilityClient.tryAwaken(action, if(onlyCheckAppInstalled)0 else 1, key,value,true,wearPackageName).addOnSuccessListener {
                    synchronized(appOpenStatusCallbacks){
                        if(!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)){
                            // The Status passed is the earlier install-check result, not the
                            // awaken result; the awaken result's success only chooses between 3
                            // and 4.
                            appOpenStatusCallbacks[callbackKey]?.onResult(status,if(it.isSuccess) 3 else 4)
                            appOpenStatusCallbacks.remove(callbackKey)
                            LogUtils.logInfoWithTag("TalveTorClient","remove AppOpenStatusCallbackKey:$callbackKey")
                        }
                    }
                    LogUtils.logInfoWithTag("TalveTorClient","openWearApp status:${GsonUtils.toJson(it)}")
                }.addOnFailureListener {
                    LogUtils.logInfoWithTag("TalveTorClient","openWearApp failed:${GsonUtils.toJson(it)}")
                    synchronized(appOpenStatusCallbacks){
                        if(!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)){
                            appOpenStatusCallbacks[callbackKey]?.onResult(status,4)
                            appOpenStatusCallbacks.remove(callbackKey)
                            LogUtils.logInfoWithTag("TalveTorClient","remove AppOpenStatusCallbackKey:$callbackKey")
                        }
                    }
                }
            }else{
                // The check was unsuccessful, so the outcome is 2.
                synchronized(appOpenStatusCallbacks){
                    if(!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)){
                        appOpenStatusCallbacks[callbackKey]!!.onResult(status,2)
                        appOpenStatusCallbacks.remove(callbackKey)
                        LogUtils.logInfoWithTag("TalveTorClient","remove AppOpenStatusCallbackKey:$callbackKey")
                    }
                }
                // A toast about the missing watch app is shown for every unsuccessful status code
                // except 34, whether or not a callback was registered.
                if(status.statusCode != 34){
                    Toast.makeText(BaseApplication.getApplication(), BaseApplication.getApplication().getString(R.string.lib_res_wear_no_support_app), Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * 检测权限
     */
    fun checkPermissions(permissions:Array<String>, callback: MultiResultCallback?){
        // Generates a fresh key such as "-checkPermission1000". Callers that want to cancel later
        // need checkPermissionsWithKey with a key of their own.
        checkPermissionsWithKey(permissions, nextCheckPermissionKey(),callback)
    }

    /**
     * 检测权限
     */
    fun checkPermissionsWithKey(permissions:Array<String>, callbackKey: String, callback: MultiResultCallback?){
        // Callback contract: a status from mapPermissionStatus, or -1 on failure; a flag that is
        // true only when no permission is missing; and the array of missing permissions.
        addCheckPermissionCallbackToMap(callbackKey,callback)
        val result: AsyncResult<PermissionResult> = permissionClient.checkPermission(permissions)

        result.addOnSuccessListener {
            LogUtils.logInfoWithTag("TalveTorClient","check permissionResult${GsonUtils.toJson(it)}")
            // Any engine code that does not map to 0 ends here, and all requested permissions are
            // reported as not granted.
            val status = mapPermissionStatus(it.getStatus().statusCode)
            if(status != 0){
                synchronized(checkPermissionCallbacks){
                    if(!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)){
                        checkPermissionCallbacks[callbackKey]?.onResult(status,false, permissions)
                        checkPermissionCallbacks.remove(callbackKey)
                        LogUtils.logInfoWithTag("TalveTorClient","remove checkPermissionCallbackKey:$callbackKey")
                    }
                }
                return@addOnSuccessListener
            }

            val array = ArrayList<String>()
            // Each permissionInfo entry destructures into a name and a granted flag. For example,
            // entries (A, true) and (B, false) give array [B] and onResult(0, false, [B]).
            if(!it.permissionInfo.isEmpty()){
                for(pi in it.permissionInfo){
                    val (p, isAuth) = pi
                    if(!isAuth){
                        array.add(p)
                    }
                }
            }else{
                // An empty permissionInfo is read as nothing granted, so every requested
                // permission is reported missing and the flag is false.
                array.addAll(permissions.toList())
            }

            synchronized(checkPermissionCallbacks){
                if(!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)){
                    checkPermissionCallbacks[callbackKey]?.onResult(0,array.isEmpty(),array.toTypedArray())
                    checkPermissionCallbacks.remove(callbackKey)
                    LogUtils.logInfoWithTag("TalveTorClient","remove checkPermissionCallbackKey:$callbackKey")
                }
            }

        }.addOnFailureListener {
            // On failure the status is -1 and the full request array is returned.
            LogUtils.logInfoWithTag("TalveTorClient","check permission failed:${GsonUtils.toJson(it)}")
            synchronized(checkPermissionCallbacks){
                if(!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)){
                    checkPermissionCallbacks[callbackKey]?.onResult(-1,false, permissions)
                    checkPermissionCallbacks.remove(callbackKey)
                    LogUtils.logInfoWithTag("TalveTorClient","remove checkPermissionCallbackKey:$callbackKey")
                }
            }
        }
    }

    /**
     * Keys look like "-appOpenStatus1000", then "-appOpenStatus1001", and so on.
     */
    fun nextOpenAppKey(): String {
        return "-appOpenStatus${appOpenStatusSeq.getAndIncrement()}"
    }

    /**
     * Plain numeric key, for example "-1000", drawn from its own counter.
     */
    fun nextKey():String{
        return "-${keySeq.getAndIncrement()}"
    }

    fun nextCheckPermissionKey(): String {
        return "-checkPermission${checkPermissionSeq.getAndIncrement()}"
    }

    fun nextDeviceKey(): String {
        return "-devices${deviceSeq.getAndIncrement()}"
    }

    fun nextMessageKey(): String {
        return "-message${messageSeq.getAndIncrement()}"
    }

    fun nextRequestPermissionKey(): String {
        return "-requestPermission${requestPermissionSeq.getAndIncrement()}"
    }

    /**
     * 查询绑定的设备
     */
    fun queryBoundDevices(callback: ListCallback? = null){
        // The default null callback is not stored, so a call without a callback only refreshes
        // connectedDevice.
        queryBoundDevicesWithKey(nextDeviceKey(),callback)
    }

    /**
     * 查询绑定的设备
     */
    fun queryBoundDevicesWithKey(callbackKey: String, callback: ListCallback?){
        // The device list is read only after the device-info permission check reports all granted.
        // Only that flag is used; the permission status is not examined.
        addDeviceCallbackToMap(callbackKey,callback)

        // This nested check uses its own generated key in checkPermissionCallbacks, separate from
        // callbackKey in deviceCallbacks.
        checkPermissions(arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")){ status, isAllGranted, _ ->
            if(isAllGranted){
                val result: AsyncResult<BindDeviceList> = capabilityClient.bindDeviceList
                result.addOnSuccessListener {
                    LogUtils.logInfoWithTag("TalveTorClient","bindDeviceList size:${it?.deviceList?.size}")
                    synchronized(deviceCallbacks){
                        // This local shadows the field. The first device with connectionState 102,
                        // 104 or 105 wins, and null is kept when none matches, so each successful
                        // query overwrites the field.
                        var connectedDevice:BindDeviceInfo? = null
                        if(it != null && it.deviceList != null){
                            for(device in it.deviceList){

                                if(device.connectionState == 102
                                    || device.connectionState == 104
                                    || device.connectionState == 105){
                                    connectedDevice = device
                                    break
                                }
                            }
                        }
                        // The field is updated even when no caller callback is registered.
                        this@TalveTorClient.connectedDevice = connectedDevice
                        // A null list result leaves the callback registered. The database write
                        // happens only when a registered callback was found.
                        if(it != null && !TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)){
                            deviceCallbacks[callbackKey]?.onResult(it.deviceList)
                            deviceCallbacks.remove(callbackKey)
                            LogUtils.logInfoWithTag("TalveTorClient","remove DeviceCallbackKey:$callbackKey")

                            // The list is saved after the callback is notified, still inside the
                            // deviceCallbacks lock.
                            saveBindDevices(it.deviceList)
                        }
                    }
                }.addOnFailureListener {
                    synchronized(deviceCallbacks){
                        if(!TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)){
                            // An engine failure yields an empty list, while a missing permission
                            // below yields null, which lets callers tell the two cases apart.
                            deviceCallbacks[callbackKey]?.onResult(arrayListOf<BindDeviceInfo>())
                            deviceCallbacks.remove(callbackKey)
                            LogUtils.logInfoWithTag("TalveTorClient","remove DeviceCallbackKey:$callbackKey")
                        }
                    }
                }
            }else{
                synchronized(deviceCallbacks){
                    if(!TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)){
                        // Null signals that the device-info permission was not fully granted.
                        deviceCallbacks[callbackKey]?.onResult(null)
                        deviceCallbacks.remove(callbackKey)
                        LogUtils.logInfoWithTag("TalveTorClient","remove DeviceCallbackKey:$callbackKey")
                    }
                }
                LogUtils.logInfo("没有权限获取设备信息")
            }
        }


    }

    /**
     * Returns without invoking or registering the callback when no peer is connected.
     */
    fun openWearAppIfConnected(onlyCheckAppInstalled:Boolean, action:String, wearPackageName:String, key:String, value:String, callbackKey: String, callback: StatusIntCallback?){
        if(TextUtils.isEmpty(connectedNodeId)){
            LogUtils.logInfoWithTag("TalveTorClient","设备未连接")
            return
        }

        openWearApp(onlyCheckAppInstalled,  action,  wearPackageName, key, value, callbackKey, callback);
    }

    /**
     * Removing a key before its result arrives drops that result. Removing an absent or empty key
     * does nothing; the other remove methods behave the same way.
     */
    fun removeAppInstallStatusCallback(callbackKey: String){
        synchronized(appInstallStatusCallbacks){
            if(!TextUtils.isEmpty(callbackKey) && appInstallStatusCallbacks.containsKey(callbackKey)){
                appInstallStatusCallbacks.remove(callbackKey)
                LogUtils.logInfoWithTag("TalveTorClient","removeAppInstallStatusCallbackMapKey:$callbackKey")
            }
        }
    }

    fun removeAppOpenStatusCallback(callbackKey: String){
        synchronized(appOpenStatusCallbacks){
            if(!TextUtils.isEmpty(callbackKey) && appOpenStatusCallbacks.containsKey(callbackKey)){
                appOpenStatusCallbacks.remove(callbackKey)
                LogUtils.logInfoWithTag("TalveTorClient","removeAppOpenStatusCallbackMapKey:$callbackKey")
            }
        }
    }

    fun removeCheckPermissionCallback(callbackKey: String){
        synchronized(checkPermissionCallbacks){
            if(!TextUtils.isEmpty(callbackKey) && checkPermissionCallbacks.containsKey(callbackKey)){
                checkPermissionCallbacks.remove(callbackKey)
                LogUtils.logInfoWithTag("TalveTorClient","removeCheckPermissionCallbackMapKey:$callbackKey")
            }
        }
    }

    fun removeDeviceCallback(callbackKey: String){
        synchronized(deviceCallbacks){
            if(!TextUtils.isEmpty(callbackKey) && deviceCallbacks.containsKey(callbackKey)){
                deviceCallbacks.remove(callbackKey)
                LogUtils.logInfoWithTag("TalveTorClient","removeDeviceCallbackMapKey:$callbackKey")
            }
        }
    }

    /**
     * Stops forwarding file events; fileTaskId tracking continues regardless.
     */
    fun clearTransferListener(){
        transferListener = null
    }

    fun removeMessageCallback(callbackKey: String){
        synchronized(messageCallbacks){
            if(!TextUtils.isEmpty(callbackKey) && messageCallbacks.containsKey(callbackKey)){
                messageCallbacks.remove(callbackKey)
                LogUtils.logInfoWithTag("TalveTorClient","removeMessageCallbackMapKey:$callbackKey")
            }
        }
    }

    fun removeRequestPermissionCallback(callbackKey: String){
        synchronized(requestPermissionCallbacks){
            if(!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)){
                requestPermissionCallbacks.remove(callbackKey)
                LogUtils.logInfoWithTag("TalveTorClient","removeRequestPermissionCallbackMapKey:$callbackKey")
            }
        }
    }

    /**
     * 申请权限
     */
    fun requestPermissions(permissions:Array<String>, callback: MultiResultCallback?){
        // A key such as "-requestPermission1000" is generated for each call.
        requestPermissionsWithKey(permissions,nextRequestPermissionKey(),callback)
    }

    /**
     * 申请权限
     */
    fun requestPermissionsWithKey(permissions:Array<String>, callbackKey: String, callback: MultiResultCallback?){

        // Mirrors checkPermissionsWithKey but asks the engine to request the permissions; results
        // follow the same status, flag and missing-array contract.
        addRequestPermissionCallbackToMap(callbackKey,callback)
        val result: AsyncResult<PermissionResult> = this.permissionClient.requestPermission("", permissions)

        result.addOnSuccessListener {
            LogUtils.logInfoWithTag("TalveTorClient","request permissionResult${GsonUtils.toJson(it)}")
            val status = mapPermissionStatus(it.getStatus().statusCode)
            if(status != 0){
                synchronized(requestPermissionCallbacks){
                    if(!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)){
                        requestPermissionCallbacks[callbackKey]?.onResult(status,false, permissions)
                        requestPermissionCallbacks.remove(callbackKey)
                        LogUtils.logInfoWithTag("TalveTorClient","remove requestPermissionCallbackKey:$callbackKey")
                        return@addOnSuccessListener
                    }
                }
            }

            // Same missing-permission rule as the check: ungranted entries are kept, and an empty
            // info list reports all requested permissions.
            val array = ArrayList<String>()
            if(!it.permissionInfo.isEmpty()){
                for(pi in it.permissionInfo){
                    val (p, isAuth) = pi
                    if(!isAuth){
                        array.add(p)
                    }
                }
            }else{
                array.addAll(permissions.toList())
            }

            synchronized(requestPermissionCallbacks){
                if(!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)){
                    requestPermissionCallbacks[callbackKey]?.onResult(0,array.isEmpty(),array.toTypedArray())
                    requestPermissionCallbacks.remove(callbackKey)
                    LogUtils.logInfoWithTag("TalveTorClient","remove requestPermissionCallbackKey:$callbackKey")
                }
            }
        }.addOnFailureListener {
            LogUtils.logInfoWithTag("TalveTorClient","request permission failed:${GsonUtils.toJson(it)}")
            synchronized(requestPermissionCallbacks){
                if(!TextUtils.isEmpty(callbackKey) && requestPermissionCallbacks.containsKey(callbackKey)){
                    requestPermissionCallbacks[callbackKey]?.onResult(-1,false, permissions)
                    requestPermissionCallbacks.remove(callbackKey)
                    LogUtils.logInfoWithTag("TalveTorClient","remove requestPermissionCallbackKey:$callbackKey")
                }
            }
        }
    }

    /**
     * Sends without a key or callback, so the result is only logged.
     */
    fun sendMessage(command:String,data:ByteArray?,packageName: String){
        sendMessageWithCallback(command, data, packageName)
    }

    /**
     * When no peer is connected, the callback is invoked directly with (null, false), even with an
     * empty key. Otherwise it is delivered only if a non-empty key was given.
     */
    fun sendMessageWithCallback(command:String,data:ByteArray?,packageName: String,key: String? = "", callback: StatusFlagCallback? = null){

        if(TextUtils.isEmpty(connectedNodeId)){
            LogUtils.logInfoWithTag("TalveTorClient","设备未连接")
            callback?.onResult(null,false)
           return
        }

        addMessageCallbackToMap(key,callback)
        LogUtils.logInfoWithTag("TalveTorClient","sendMessage:$command, $packageName")
        // Every send passes true as the third argument.
        val result:AsyncResult<SendMessageResult> = p2pClient.sendMessage(command, data, true, packageName)
        result.addOnSuccessListener {
            LogUtils.logInfoWithTag("TalveTorClient","command:$command,sendMessage success:${GsonUtils.toJson(it)}")
            synchronized(messageCallbacks){
                if(!TextUtils.isEmpty(key) && messageCallbacks.containsKey(key)){
                    // Success passes the send Status and its isSuccess flag; a failed call
                    // delivers (null, false) below.
                    messageCallbacks[key]?.onResult(it.getStatus(),it.getStatus().isSuccess)
                    messageCallbacks.remove(key)
                    LogUtils.logInfoWithTag("TalveTorClient","remove MessageCallbackKey:$key")
                }
            }
        }.addOnFailureListener {
            LogUtils.logInfoWithTag("TalveTorClient","command:$command,sendMessage fail:${GsonUtils.toJson(it)}")
            synchronized(messageCallbacks){
                if(!TextUtils.isEmpty(key) && messageCallbacks.containsKey(key)){
                    messageCallbacks[key]?.onResult(null,false)
                    messageCallbacks.remove(key)
                    LogUtils.logInfoWithTag("TalveTorClient","remove MessageCallbackKey:$key")
                }
            }
        }
    }

    /**
     * Converts bound devices into database rows. Entries with a null MAC are skipped, and a null
     * or empty list writes nothing.
     */
    private fun saveBindDevices(list :List<BindDeviceInfo>?){
        if(list.isNullOrEmpty()){
            return
        }
        val devices:MutableList<CollectWearDeviceInfoEntity> = ArrayList()
        // One timestamp is taken for the whole batch, so all rows from a query share the same
        // collectTime.
        val now = System.currentTimeMillis()
        list.forEach {
            val mac = it.mac
            if(mac != null){
                val info = CollectWearDeviceInfoEntity()

                info.name = it.deviceName
                info.model = it.model
                info.osVersion = it.firmwareVersion
                info.mac = mac
                info.sn = it.deviceSn
                info.collectTime = now

                devices.add(info)
            }
        }
        // Called even when every entry was skipped; an empty list is then passed.
        CollectInfoDBHelper.getInstance().insertWearDeviceInfoList(devices)
    }

    /**
     * Maps engine permission codes to the callback status: 0 to 0, 4 to 3, 2001 to 2, 5000 to 1,
     * and anything else to -1. For example, 2001 yields 2, which the check methods report with the
     * full request array.
     */
    private fun mapPermissionStatus(statusCode:Int):Int{
        return when(statusCode){
            0 -> {
                0
            }
            4 -> {
                3
            }
            2001 -> {
                2
            }
            5000 -> {
                1
            }
            else -> -1
        }
    }

}
