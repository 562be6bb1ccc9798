/*
 * Wraps TalveTorClient's asynchronous wearable calls (permission check and request, app-installed
 * check, app launch, messaging, bound-device queries) so that each request first gets a callback
 * key from buildTagKey and then forwards the client's answer to a caller-supplied callback. Keys
 * made for a non-null tag are recorded per tag, so releaseTagCache can later remove every callback
 * registered under that tag. Most wrappers return silently when both context and tag are null, and
 * drop the answer when a given context's activity is no longer alive. queryActiveDevice sets the
 * shared useRtosPackage flag, which picks the package that checkWearLockScreen, openWearApp and
 * sendMessageToWear target, so those calls depend on the last device query. The remaining helpers
 * classify BindDeviceInfo by model string and connectionState and show the related dialogs.
 */
package app.wear

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.findActivity
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.resource.R
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import wear.callback.DeviceBindListener
import wear.callback.DeviceStateCallback
import wear.callback.ListCallback
import wear.callback.PermissionCallback
import wear.callback.StateListener
import wear.callback.StatusCallback
import wear.callback.StatusFlagCallback
import wear.callback.StatusIntCallback
import wear.callback.StringCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * 可穿戴引擎工具类
 *
 */
object TalveTorUtils {

    /**
     * One lock object per tag, created on first use and never removed. buildTagKey and
     * releaseTagCache for the same tag therefore run one at a time, while different tags do not
     * block each other.
     */
    private val lockByKey = ConcurrentHashMap<String, Any>()
    /**
     * Keys handed out per tag since the last releaseTagCache for that tag; keys made for a null
     * tag never enter this map.
     */
    private val keyListsByTag = ConcurrentHashMap<String, MutableList<String>>()
    /**
     * Chooses between the two research package names, with false selecting the default one. It is
     * written only in queryActiveDevice's callback and read when checkWearLockScreen, openWearApp
     * or sendMessageToWear build a request.
     */
    private var useRtosPackage = false

    /**
     * Returns the callback key for one request: the tag followed by the client's nextKey() value,
     * so tag "home" with nextKey 7 gives "home7". With a null tag the fixed "talveTorKey" prefix
     * is used and the key is not recorded, so releaseTagCache can never remove callbacks made with
     * it.
     */
    fun buildTagKey(tag: String?): String {
        if (tag == null) {
            return "talveTorKey" + TalveTorClient.getInstance().nextKey()
        }
        // computeIfAbsent creates the lock atomically, so two threads asking for the same new tag
        // share one lock.
        val lock = lockByKey.computeIfAbsent(tag) { Any() }
        synchronized(lock) {
            // A fresh list is created after releaseTagCache has removed the previous one, so keys
            // made after a release are tracked again.
            val keyList = keyListsByTag.computeIfAbsent(tag) { mutableListOf() }
            val key = tag + TalveTorClient.getInstance().nextKey()
            keyList.add(key)
            return key
        }
    }

    /**
     * Drops the tag's key list and asks the client to remove all six callback kinds that may be
     * registered under each key. It holds the same per-tag lock as buildTagKey, so a concurrent
     * key ends up either in the list released here or in a new list created afterwards.
     */
    fun releaseTagCache(tag: String) {
        val lock = lockByKey.computeIfAbsent(tag) { Any() }
        synchronized(lock) {
            // A tag with no recorded keys, or one already released, returns without touching the
            // client.
            val keyList = keyListsByTag.remove(tag) ?: return
            for (key in keyList) {
                TalveTorClient.getInstance().removeAppOpenStatusCallback(key)
                TalveTorClient.getInstance().removeCheckPermissionCallback(key)
                TalveTorClient.getInstance().removeDeviceCallback(key)
                TalveTorClient.getInstance().removeMessageCallback(key)
                TalveTorClient.getInstance().removeRequestPermissionCallback(key)
                TalveTorClient.getInstance().removeAppInstallStatusCallback(key)
            }
        }
    }

    /**
     * 校验权限
     *
     * @param context Context
     * @param tag 标识
     * @param permissions 权限集合
     * @param callback 权限回调
     */
    @JvmStatic
    fun requestPermissionsAndRun(
        context: Context?, tag: String?,
        permissions: Array<String>, callback:
        PermissionCallback?
    ) {
        // With neither a context nor a tag, the call returns and the callback never fires.
        if (context == null && tag == null) {
            return
        }
        val key = buildTagKey(tag)

        // Only checks the permissions and requests nothing. A true value leads to onCancelled;
        // otherwise the third lambda argument is passed on as the denied list.
        TalveTorClient.getInstance().checkPermissionsWithKey(permissions, key) {
                code, value, deniedPermissions ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                // When a context was given and isActivityAlive(findActivity(context)) is false,
                // the answer is dropped and the callback never fires. With a null context the
                // answer is always delivered.
                return@checkPermissionsWithKey
            }
            // A non-zero code goes to showErrorDialog and the callback is not called; with a null
            // context that dialog is skipped as well.
            if (code != 0) {
                showErrorDialog(context, code)
            } else if (value && callback != null) {
                callback.onCancelled()
            } else {
                // Also reached when value is true but callback is null, where the ?. call does
                // nothing.
                callback?.onResult(deniedPermissions)
            }
        }
    }

    /**
     * 校验指定包名的可穿戴设备上应用锁屏显示状态。
     *
     * @param context Context
     * @param tag 标识
     * @param callback 状态回调
     */
    fun checkWearLockScreen(context: Context? = null, tag: String? = null, callback: StatusCallback?) {
        LogUtils.logInfoWithTag("TalveTorUtils", "checkWearLockScreen")
        if (context == null && tag == null) {
            return
        }
        val key = buildTagKey(tag)
        // Picks the package from useRtosPackage, so the result follows the most recent
        // queryActiveDevice answer; before any such answer the default package is checked.
        val packageName = if (useRtosPackage) "com.heytap.rtos.research" else
            "com.heytap.wearable.research"
        // The client's second lambda argument is ignored; the status goes straight to the
        // callback.
        TalveTorClient.getInstance().checkAppInstalled(packageName, key) { status, _ ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@checkAppInstalled
            }
            callback?.onResult(status!!)
        }
    }

    /**
     * 申请权限，先校验权限，再申请仍需要的权限
     *
     * @param context Context
     * @param tag 标识
     * @param permissions 权限集合
     * @param callback 申请权限回调
     */
    @JvmStatic
    fun requestPermissionsForApp(
        context: Context? = null,
        tag: String? = null,
        permissions: Array<String>,
        callback: PermissionCallback?
    ) {
        if (context == null && tag == null) {
            return
        }
        val key = buildTagKey(tag)
        // The first step only checks. Its third lambda argument is the set that still needs a
        // request, and it becomes the input of the second step.
        TalveTorClient.getInstance().checkPermissionsWithKey(permissions, key) {
                code, value, needRequest ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@checkPermissionsWithKey
            }
            if (code != 0) {
                showErrorDialog(context, code)
            } else if (value && callback != null) {
                // Stops here only when value is true and a callback exists; with a null callback
                // the request step below runs anyway.
                callback.onCancelled()
            } else {
                // The request gets its own key from a second buildTagKey call, so one call records
                // two keys under the tag, and releaseTagCache removes both.
                TalveTorClient.getInstance().requestPermissionsWithKey(needRequest, buildTagKey(tag)) {
                        errorCode, isCanceled, deniedPermissions ->
                    if (context != null && !isActivityAlive(findActivity(context))) {
                        return@requestPermissionsWithKey
                    }
                    // A request error shows the dialog, a cancel maps to onCancelled, and
                    // otherwise the denied list is reported. With a null callback, success and
                    // cancel are both silent.
                    if (errorCode != 0) {
                        showErrorDialog(context, errorCode)
                    } else if (callback != null) {
                        if (isCanceled) {
                            callback.onCancelled()
                        } else {
                            callback.onResult(deniedPermissions)
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开Wear应用
     *
     * @param context Context
     * @param tag 标识
     * @param flag  唤醒或跳转Wear应用的标识
     * @param key 键
     * @param value 内容
     * @param callback 状态回调
     */
    fun openWearApp(
        context: Context? = null,
        tag: String? = null,
        flag: Boolean,
        key: String,
        value: String,
        callback: StatusIntCallback?
    ) {
        LogUtils.logInfoWithTag("TalveTorUtils", "openApp")

        if (context == null && tag == null) {
            return
        }
        // The key is named click here, as in the other device wrappers, but it comes from
        // buildTagKey like every other key.
        val click = buildTagKey(tag)
        // Same package choice as checkWearLockScreen, driven by useRtosPackage.
        val packageName = if (useRtosPackage) "com.heytap.rtos.research" else
            "com.heytap.wearable.research"
        // Forwards flag, the fixed action string, the chosen package and the caller's key/value
        // pair. The client's (status, code) pair goes to the callback unchanged.
        TalveTorClient.getInstance().openWearAppIfConnected(flag,
            "com.heytap.wearable.research.AWAKEN", packageName, key, value, click) { status, code ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@openWearAppIfConnected
            }
            callback?.onResult(status, code)
        }
    }

    /**
     * 查找绑定的设备
     *
     * @param context Context
     * @param tag 标识
     * @param listener 绑定回调
     */
    fun queryConnectedDevice(context: Context? = null, tag: String? = null, listener: DeviceBindListener?) {
        if (context == null && tag == null) {
            return
        }
        val click = buildTagKey(tag)
        // Reports the first bound device in the client's list order whose connectionState is 102,
        // 104 or 105, as accepted by isActiveState.
        TalveTorClient.getInstance().queryBoundDevicesWithKey(click) {
                deviceInfos ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@queryBoundDevicesWithKey
            }
            if (deviceInfos == null || deviceInfos.isEmpty()) {
                // A null list and an empty list both answer onDeviceBound(null), the same answer
                // as a list with no accepted device.
                listener?.onDeviceBound(null)
                return@queryBoundDevicesWithKey
            }
            for (deviceInfo in deviceInfos) {
                if (isActiveState(deviceInfo)) {
                    listener?.onDeviceBound(deviceInfo)
                    return@queryBoundDevicesWithKey
                }
            }
            listener?.onDeviceBound(null)
        }
    }

    /**
     * 查找绑定的设备
     *
     * @param context Context
     * @param tag 标识
     * @param listener 绑定回调
     */
    @JvmStatic
    fun queryActiveDevice(context: Context? = null, tag: String? = null, listener: DeviceBindListener?) {
        if (context == null && tag == null) {
            return
        }
        val click = buildTagKey(tag)
        // Works like queryConnectedDevice but accepts only states 102 and 105, plus the
        // isModel262Connected case, and it also updates useRtosPackage.
        TalveTorClient.getInstance().queryBoundDevicesWithKey(click) {
                deviceInfos ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@queryBoundDevicesWithKey
            }
            if (deviceInfos == null || deviceInfos.isEmpty()) {
                listener?.onDeviceBound(null)
                return@queryBoundDevicesWithKey
            }
            for (deviceInfo in deviceInfos) {
                // isModel262Connected requires state 102, which isConnectedOrPaired already
                // accepts, so it never widens the match and only decides the flag below.
                if (isConnectedOrPaired(deviceInfo) || isModel262Connected(deviceInfo)) {
                    // The flag is true only when the accepted device is the isModelOWW262 model in
                    // state 102; that model in state 105 is accepted but sets the flag false. When
                    // no device is accepted, the flag keeps its old value.
                    useRtosPackage = isModel262Connected(deviceInfo)
                    listener?.onDeviceBound(deviceInfo)
                    return@queryBoundDevicesWithKey
                }
            }
            listener?.onDeviceBound(null)
        }
    }

    /**
     * 申请权限
     *
     * @param context Context
     * @param tag 标识
     * @param permissions 权限集合
     * @param callback 申请权限回调
     */
    @JvmStatic
    fun requestPermissionsForWear(
        context: Context?,
        tag: String?,
        permissions: Array<String>,
        callback: PermissionCallback?
    ) {
        if (context == null && tag == null) {
            return
        }
        val key = buildTagKey(tag)
        // Requests the permissions directly, without the check step used by
        // requestPermissionsForApp.
        TalveTorClient.getInstance().requestPermissionsWithKey(permissions, key)
            { code, value, deniedPermissions ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@requestPermissionsWithKey
            }
            if (code != 0) {
                showErrorDialog(context, code)
                // Returns after the error dialog, so the callback is skipped on any non-zero code.
                return@requestPermissionsWithKey
            }
            // A true value is reported as onCancelled; otherwise the denied permissions go to the
            // callback, and a null callback makes both silent.
            if (value) {
                callback?.onCancelled()
            } else {
                callback?.onResult(deniedPermissions)
            }
        }
    }

    /**
     * Maps a non-zero client error code to UI: 3 opens the download dialog, -1 shows a short
     * toast, and any other code shows a titled alert with a single OK button. It does nothing with
     * a null context.
     */
    @JvmStatic
    fun showErrorDialog(context: Context?, code: Int) {
        context ?: return
        when (code) {
            3 -> {
                showDownloadAppDialog(context)
            }
            -1 -> {
                Toast.makeText(context, context.getString(R.string.lib_res_health_app_callback_other_erro), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Only codes 2 and 1 get a message string; any other code leaves message null, so
                // the alert shows only its title and button.
                var message: String? = null
                when (code) {
                    2 -> {
                        message = context.resources.getString(R.string.lib_res_check_health_app_bind)
                    }
                    1 -> {
                        message = context.resources.getString(R.string.lib_res_check_health_app)
                    }
                }
                val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R
                    .style.COUIAlertDialog_Center)
                    .setTitle(R.string.lib_res_check_title)
                    .setMessage(message)
                    .setNegativeButton(R.string.lib_res_ok) { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
                // The button is read after show(), because an AlertDialog creates its buttons only
                // when shown; the ?. covers a button that is absent.
                val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                button?.setTextColor(context.getColor(R.color.lib_res_color_2AD181))
            }
        }
    }

    /**
     * When the SystemUtils device check passes, it opens a store listing through
     * AppUtils.jumpToMarket. Otherwise it opens a fixed web page in whatever app handles
     * ACTION_VIEW.
     */
    fun openScanCodePage(context: Context) {
        if (SystemUtils.isOppoOrOnePlus()) {
            val marketPkg = "id=com.heytap.health"
            AppUtils.jumpToMarket(marketPkg)
        } else {
            var uri = Uri.parse("https://sport.health.example/h4/watch-scancode-connect/index.html")
            var intent =  Intent(Intent.ACTION_VIEW, uri)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the given context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Sends command and optional data to the package chosen by useRtosPackage under a new tag key
     * and forwards the client's (status, flag) pair. As in the other wrappers, the callback is
     * skipped when the context's activity is gone.
     */
    fun sendMessageToWear(
        context: Context?, tag: String?, command: String,
        data: ByteArray?, callback: StatusFlagCallback?
    ) {
        LogUtils.logInfoWithTag("TalveTorUtils", "sendMessageToWear,command = $command" )
        if (context == null && tag == null) {
            return
        }
        val click = buildTagKey(tag)
        val packageName = if (useRtosPackage) "com.heytap.rtos.research" else
            "com.heytap.wearable.research"
        TalveTorClient.getInstance().sendMessageWithCallback(command,
            data, packageName, click) { status, flag ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@sendMessageWithCallback
            }
            callback?.onResult(status, flag)
        }
    }

    /**
     * 查找指定型号的设备
     *
     * @param context Context
     * @param tag 标识
     * @param callback 状态回调
     * @param modelList model集合
     */
    fun queryDevicesByModels(
        context: Context?,
        tag: String?,
        callback: ListCallback?,
        modelList: List<String>,
    ) {
        if (context == null && tag == null) {
            return
        }
        // Collects the bound devices whose model appears in modelList.
        val click = buildTagKey(tag)
        TalveTorClient.getInstance().queryBoundDevicesWithKey(click) {
                bindList ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@queryBoundDevicesWithKey
            }
            val result = ArrayList<BindDeviceInfo>()
            if (bindList == null) {
                // A null list reports null, while an empty list reports an empty result, so
                // callers can tell the two cases apart.
                callback?.onResult(null)
            } else {
                // The nested loop adds a device once for each matching entry, so a model listed
                // twice in modelList adds each of its devices twice. The result keeps the client's
                // device order.
                for (device in bindList) {
                    for (model in modelList) {
                        if (model == device.model) {
                            // The add runs only with a non-null callback, which is also the only
                            // case where the result is used.
                            callback?.run { result.add(device) }
                        }
                    }
                }
                callback?.onResult(result)
            }
        }
    }

    /**
     * 获取指定型号的设备
     *
     * @param context Context
     * @param tag 标识
     * @param listener Listener
     */
    fun checkDeviceConnected(context: Context?, tag: String?, listener: StateListener?) {
        if (context == null && tag == null) {
            return
        }
        val click = buildTagKey(tag)
        TalveTorClient.getInstance().queryBoundDevicesWithKey(click) {
            deviceInfos ->
                if (context != null && !isActivityAlive(findActivity(context))) {
                 return@queryBoundDevicesWithKey
                }
                // Reports true at the first device that isSupportedModel accepts; that check looks
                // only at the model, not at connectionState. Any other outcome, including a null
                // or empty list, reports false.
                if (deviceInfos != null && deviceInfos.isNotEmpty()) {
                    for (deviceInfo in deviceInfos) {
                        if (isSupportedModel(deviceInfo)) {
                            if (listener != null) {
                                listener?.onEnabledChanged(true)
                            }
                            return@queryBoundDevicesWithKey
                        }
                    }
                }
                listener?.onEnabledChanged(false)
        }
    }

    /**
     * 获取指定型号的设备
     *
     * @param context Context
     * @param tag 标识
     * @param listener Listener
     */
    fun checkDeviceStatus(context: Context? = null, tag: String? = null, listener: StateListener?) {
        if (context == null && tag == null) {
            return
        }
        val click = buildTagKey(tag)
        TalveTorClient.getInstance().queryBoundDevicesWithKey(click) {
                deviceInfos ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@queryBoundDevicesWithKey
            }
            // Stops at the first device that is connected or paired in one of three models and
            // reports true on a single listener method: the 221 model goes to onEnabledChanged,
            // 251 to onVisibleChanged and 242 to onActiveChanged. The other two methods are not
            // called. For example, the list [251 model at 105, 221 model at 102] gives only
            // onVisibleChanged(true), because list order, not model, decides.
            if (deviceInfos != null && deviceInfos.isNotEmpty()) {
                for (deviceInfo in deviceInfos) {
                    if (isModel221Connected(deviceInfo)) {
                        if (listener != null) {
                            listener?.onEnabledChanged(true)
                        }
                        return@queryBoundDevicesWithKey
                    }
                    if (isModel251Connected(deviceInfo)) {
                        if (listener != null) {
                            listener?.onVisibleChanged(true)
                        }
                        return@queryBoundDevicesWithKey
                    }
                    if (isModel242Connected(deviceInfo)) {
                        if (listener != null) {
                            listener?.onActiveChanged(true)
                        }
                        return@queryBoundDevicesWithKey
                    }
                }
                // With no match, all three methods report false, the same as the null or empty
                // list branch.
                listener?.onEnabledChanged(false)
                listener?.onVisibleChanged(false)
                listener?.onActiveChanged(false)
            } else {
                listener?.onEnabledChanged(false)
                listener?.onVisibleChanged(false)
                listener?.onActiveChanged(false)
            }
        }
    }

    /**
     * 获取设备状态结果
     *
     * @param context Context
     * @param tag 标识
     * @param modelList model集合
     * @param callback 状态结果
     */
    fun checkBoundModels(context: Context?, tag: String?,
                         modelList: List<String?>?,
                         callback: DeviceStateCallback) {
        if (context == null && tag == null) {
            return
        }
        // A null or empty modelList answers (false, false, null) at once, before any key is built
        // and without the activity check.
        if (modelList.isNullOrEmpty()) {
            callback.onDeviceState(false, false, null)
            return
        }
        var click = buildTagKey(tag)
        TalveTorClient.getInstance().queryBoundDevicesWithKey(click) {
            deviceInfos ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@queryBoundDevicesWithKey
            }
            if (deviceInfos == null) {
                callback.onDeviceState(false, false, null)
                return@queryBoundDevicesWithKey
            }
            // Null entries are dropped and the remaining models are put in a set for the lookup.
            var devices = modelList.filterNotNull().toSet()
            var targets = ArrayList<BindDeviceInfo>()
            for (device in deviceInfos) {
                if (devices.contains(device.model)) targets.add(device)
            }
            var connectedDevice: BindDeviceInfo? = null
            for (device in targets) {
                if (isConnectedOrPaired(device)) {
                    connectedDevice = device
                    break
                }
            }
            // The first argument tells whether any bound device has a listed model; the second and
            // third give the first such device in state 102 or 105, if any. For example, models
            // {"A"} with devices [A at 104, A at 102] give (true, true, second device).
            callback.onDeviceState(targets.isNotEmpty(), connectedDevice != null, connectedDevice)
        }
    }

    /**
     * 获取设备状态结果
     *
     * @param modelList model集合
     */
    fun observeModelStatus(modelList: List<String>): SingleLiveEvent<Int> {
        // Returns the event at once and posts the value later, when the client's query answers. No
        // tag key and no activity check are used here.
        val liveData = SingleLiveEvent<Int>()
        TalveTorClient.getInstance().queryBoundDevices {
                deviceInfos ->
            var state = 0
            if (!deviceInfos.isNullOrEmpty()) {
                for (deviceInfo in deviceInfos) {
                    // An unlisted model in state 102, 104 or 105 sets 3 and the scan continues. A
                    // listed device in 102 or 105 sets 2 and stops, and one in 104 sets 1 and
                    // stops. For example, list ["A"] with devices [B at 102, A at 104]: B sets 3,
                    // then A sets 1 and stops, so 1 is posted. Devices in other states leave the
                    // value unchanged, and a null or empty list posts 0.
                    if (!modelList.contains(deviceInfo.model) && (isConnectedOrPaired(deviceInfo) || isBindingState(deviceInfo))) {
                        state = 3
                    } else if (isConnectedOrPaired(deviceInfo)) {
                        state = 2
                        break
                    } else if (isBindingState(deviceInfo)) {
                        state = 1
                        break
                    }
                }
            }
            liveData.postValue(state)
        }
        return liveData
    }

    /**
     * 根据机型查询设备唯一id
     *
     * @param deviceModel 设备机型
     */
    @JvmStatic
    fun getDeviceUniqueIdByModel(context: Context? = null, tag: String? = null, isConnected : Boolean, deviceModel: String, callback: StringCallback?) {
        if (context == null && tag == null) {
            return
        }
        val click = buildTagKey(tag)
        TalveTorClient.getInstance().queryBoundDevicesWithKey(click) {
                bindList ->
            if (context != null && !isActivityAlive(findActivity(context))) {
                return@queryBoundDevicesWithKey
            }
            // A null or empty list answers with an empty string, the same answer as finding no
            // match.
            if (bindList == null || bindList.isEmpty()) {
                callback?.onResult("")
            } else{
                var info : BindDeviceInfo?= null
                for (deviceInfo in bindList) {
                    // The first device of that model wins. When isConnected is true, devices of
                    // that model not in state 102 or 105 are skipped. The id is reported as
                    // deviceUniqueId holds it, while "" is reported only when nothing matched.
                    if (deviceModel == deviceInfo.model) {
                        if (isConnected && !isConnectedOrPaired(deviceInfo)) continue
                        info = deviceInfo
                        val maskId = StringUtils.maskHalf(info.deviceUniqueId ?: "")
                        callback?.onResult(info.deviceUniqueId)
                        return@queryBoundDevicesWithKey
                    }
                }
                callback?.onResult("")

            }

        }
    }

    /**
     * 判断是否是在支持的型号
     *
     * @param deviceInfo 设备信息
     *
     * @return boolean 是或否
     */
    fun isSupportedModel(deviceInfo: BindDeviceInfo): Boolean {
        // Accepts exactly the model that isModelOWW221 checks and ignores connectionState.
        return isModelOWW221(deviceInfo)
    }

    /**
     * 校验是否为已连接或配对状态
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为已连接或配对状态
     */
    @JvmStatic
    fun isConnectedOrPaired(deviceInfo: BindDeviceInfo): Boolean {
        // Accepts connectionState 102 or 105. isActiveState additionally accepts 104, while
        // isConnectedState accepts only 102.
        return (deviceInfo.connectionState == 102) ||
                (deviceInfo.connectionState == 105)
    }

    /**
     * 校验是否为绑定状态
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为绑定状态
     */
    @JvmStatic
    fun isBindingState(deviceInfo: BindDeviceInfo): Boolean {
        // Only state 104, which observeModelStatus scores separately from 102 and 105.
        return (deviceInfo.connectionState == 104)
    }

    /**
     * 校验是否为OWW221
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW221
     */
    fun isModelOWW221(deviceInfo: BindDeviceInfo): Boolean {
        return "OWW221" == deviceInfo.model
    }

    /**
     * 校验指定检测条件已在连接或配对状态的OWW221设备
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW221
     */
    fun isModel221Connected(deviceInfo: BindDeviceInfo): Boolean {
        return isModelOWW221(deviceInfo) && isConnectedOrPaired(deviceInfo)
    }

    /**
     * 校验是否为OWW264
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW264
     */
    fun isModelOWW264(deviceInfo: BindDeviceInfo): Boolean {
        return "OWW264" == deviceInfo.model
    }

    /**
     * 校验是否为OWW263
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW263
     */
    fun isModelOWW263(deviceInfo: BindDeviceInfo): Boolean {
        return "OWW263" == deviceInfo.model
    }

    /**
     * 校验是否为OWW262
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW262
     */
    fun isModelOWW262(deviceInfo: BindDeviceInfo): Boolean {
        return "OWW262" == deviceInfo.model
    }

    /**
     * 校验是否为OWW261
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW261
     */
    fun isModelOWW261(deviceInfo: BindDeviceInfo): Boolean {
        return "OWW261" == deviceInfo.model
    }

    /**
     * 校验是否为OWW242
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW242
     */
    fun isModelOWW242(deviceInfo: BindDeviceInfo): Boolean {
        return "OWW242" == deviceInfo.model
    }

    /**
     * 校验指定检测条件已在连接或配对状态的OWW242设备
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW242
     */
    fun isModel242Connected(deviceInfo: BindDeviceInfo): Boolean {
        return isModelOWW242(deviceInfo) && isConnectedOrPaired(deviceInfo)
    }

    /**
     * 校验是否为OWW251
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW251
     */
    fun isModelOWW251(deviceInfo: BindDeviceInfo): Boolean {
        return "OWW251" == deviceInfo.model
    }

    /**
     * 校验指定检测条件已在连接或配对状态的OWW251设备
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW251
     */
    fun isModel251Connected(deviceInfo: BindDeviceInfo): Boolean {
        return isModelOWW251(deviceInfo) && isConnectedOrPaired(deviceInfo)
    }

    /**
     * 校验是否为已连接状态
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为已连接状态
     */
    fun isConnectedState(deviceInfo: BindDeviceInfo): Boolean {
        return (deviceInfo.connectionState == 102)
    }

    /**
     * 校验指定检测条件已在连接状态的OWW262设备
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为OWW262
     */
    @JvmStatic
    fun isModel262Connected(deviceInfo: BindDeviceInfo): Boolean {
        // Requires state 102 alone, which is stricter than isModel221Connected and
        // isModel242Connected, since both of those also accept 105.
        return isModelOWW262(deviceInfo) && isConnectedState(deviceInfo)
    }

    /**
     * 校验是否为非支持的设备
     *
     * @param deviceInfo 设备信息（[BindDeviceInfo]）
     * @return 返回是否为非支持的设备
     */
    @JvmStatic
    fun isUnsupportedModel(deviceInfo: BindDeviceInfo): Boolean {
        // Returns true for any model outside this fixed list of four.
        return !listOf("OWW221", "OWW212", "OWW213",
            "OWW211").contains(deviceInfo.model)
    }

    /**
     * Reads the client's connectedDevice directly, with no query, key or callback.
     */
    fun getActiveDevice(): BindDeviceInfo? {
        return TalveTorClient.getInstance().connectedDevice
    }

    /**
     * 校验是否为正在配对状态
     *
     * @param info 设备信息（[BindDeviceInfo]）
     * @return 返回是否为正在配对状态
     */
    @JvmStatic
    fun isPairingState(info: BindDeviceInfo): Boolean {
        return info.connectionState == 101
    }

    /**
     * 校验是否为未连接状态
     *
     * @param info 设备信息（[BindDeviceInfo]）
     * @return 返回是否为未连接状态
     */
    fun isDisconnectedState(info: BindDeviceInfo): Boolean {
        // States 100 and 103; these overlap with none of 101, 102, 104 or 105 tested elsewhere in
        // this object.
        return info.connectionState == 100 || info.connectionState == 103
    }

    /**
     * 校验是否为活跃状态
     *
     * @param info 设备信息（[BindDeviceInfo]）
     * @return 返回是否为活跃状态
     */
    @JvmStatic
    fun isActiveState(info: BindDeviceInfo): Boolean {
        // Same as isConnectedOrPaired plus state 104; queryConnectedDevice uses it to pick a
        // device.
        return 102 == info.connectionState ||
                104 == info.connectionState ||
                105 == info.connectionState
    }

    /**
     * 显示BLE提示弹窗
     *
     * @param context 上下文
     */
    @JvmStatic
    fun showBleDialog(context: Context) {
        // Uses the same single-button layout as the fallback branch of showErrorDialog, but with a
        // fixed message.
        val dialog = COUIAlertDialogBuilder(context, com.support.appcompat
            .R.style.COUIAlertDialog_Center)
            .setTitle(R.string.lib_res_check_title)
            .setMessage(R.string.lib_res_dialog_wear_ble)
            .setNegativeButton(R.string.lib_res_ok) { dialog, which ->
                dialog.dismiss()
            }
            .show()

        // The button is recolored after show(), once the dialog has created its buttons.
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton?.setTextColor(context.getColor(R.color.lib_res_color_2AD181))
    }

    /**
     * Within this object, showErrorDialog opens this dialog for code 3. The positive button calls
     * openScanCodePage before dismissing; the negative button only dismisses.
     */
    @JvmStatic
    fun showDownloadAppDialog(context: Context) {
        val dialog = COUIAlertDialogBuilder(context, com.support.appcompat
            .R.style.COUIAlertDialog_Center)
            .setTitle(R.string.lib_res_check_title)
            .setMessage(R.string.lib_res_download_health_app)
            .setPositiveButton(R.string.lib_res_download_apk_yes) {dialog, which ->
                openScanCodePage(context)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.lib_res_download_apk_no) { dialog, which ->
                dialog.dismiss()
            }
            .show()

        // Both buttons are recolored after show(), and each gets a different color resource.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton?.setTextColor(context.getColor(R.color.lib_res_color_2AD181))
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton?.setTextColor(context.getColor(R.color.lib_res_color_4D000000))
    }

}
