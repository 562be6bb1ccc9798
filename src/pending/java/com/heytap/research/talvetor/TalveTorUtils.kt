/*
 * Wraps the shared TalveTorClient singleton with top-level helpers that query bound wear devices,
 * check or request device permissions and send messages, then turn the raw results into simple
 * callbacks or dialogs. Most requests first obtain a key from generateCallbackKey. When the caller
 * passes a callbackKey, the generated key is stored in callbackMap under it, so clearCallbacks can
 * later unregister every pending callback of that page in one call. An async result is dropped
 * when a context was given and its activity is no longer alive. Device state is read from
 * connectionState codes through small predicates, and queryBoundDevice sets isRtos, which
 * sendMessageToWear reads to pick the target package.
 */
@file:JvmName("TalveTorUtils")

package com.heytap.research.talvetor

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import android.widget.Toast
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.ActivityUtils
import com.heytap.research.base.utils.DeviceUtils
import com.heytap.research.base.utils.JumpUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.resource.R
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import callbacks.BindDeviceCallback
import callbacks.BindDeviceListCallback
import callbacks.BooleanCallback
import callbacks.ConnectionStateCallback
import callbacks.DeviceUniqueIdCallback
import callbacks.MessageCallback
import callbacks.PermissionCallback

/**
 * Maps each caller-supplied callbackKey to the full keys generated under it. The lists are
 * synchronized, and every compound update also locks the map itself, so generateCallbackKey and
 * clearCallbacks do not interleave.
 */
private val callbackMap = ConcurrentHashMap<String, MutableList<String>>()

/**
 * Set only by queryBoundDevice from the device it reports, and read by sendMessageToWear to choose
 * the receiving package. It is a plain var with no locking, so it holds whatever the most recent
 * query found.
 */
private var isRtos = false

/**
 * 获取指定型号的设备列表
 *
 * @param context context，注解的生命周期不监听，有Activity可以直接传
 * @param callbackKey callbackKey 注解的生命周期监听，建议随着页面的不同保持唯一
 *
 */
fun getBoundDevicesByModels(
    context: Context?,
    callbackKey: String?,
    callback: BindDeviceListCallback?,
    vararg model: String
) {
    // At least one of context or callbackKey is required; with neither, the call returns without
    // ever invoking the callback.
    if (context == null && callbackKey == null) {
        return
    }
    // The generated key is the one that clearCallbacks later hands to the client's remove methods.
    TalveTorClient.getInstance().requestBindDevices(
        generateCallbackKey(callbackKey)
    ) { deviceList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            // When a context was given and its activity is gone, the result is discarded and the
            // callback is never called.
            return@requestBindDevices
        }

        val newList = ArrayList<BindDeviceInfo>()

        if (deviceList != null) {
            // Each device is compared against every requested model; a device whose model is not
            // listed is left out, and with no models given the list stays empty.
            deviceList.forEach { deviceInfo ->
                for (item in model) {
                    if (item == deviceInfo.model && callback != null) {
                        newList.add(deviceInfo)
                    }
                }
            }
            // A non-null device list always yields a list, possibly empty; only a null list from
            // the client becomes a null result.
            callback?.onResult(newList)
        } else {
            callback?.onResult(null)
        }
    }
}

/**
 * 查询手表的连接状态
 *
 * @param context context，注解的生命周期不监听，有Activity可以直接传
 * @param callbackKey callbackKey 注解的生命周期监听，建议随着页面的不同保持唯一
 *
 */
fun queryConnectionStates(
    context: Context? = null,
    callbackKey: String? = null,
    callback: ConnectionStateCallback?
) {
    if (context == null && callbackKey == null) {
        return
    }
    TalveTorClient.getInstance().requestBindDevices(
        generateCallbackKey(callbackKey)
    ) { deviceList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@requestBindDevices
        }
        // With no devices at all, all three callbacks report false.
        if (deviceList.isNullOrEmpty()) {
            callback?.onOww221Connected(false)
            callback?.onOww251Connected(false)
            callback?.onOww242Connected(false)
            return@requestBindDevices
        }

        // The loop stops at the first device that is a connected OWW221, OWW251 or OWW242, so only
        // that one callback fires, with true, and the other two are not called for this query.
        deviceList.forEach { deviceInfo ->
            if (isOww221Connected(deviceInfo)) {
                callback?.onOww221Connected(true)
                return@requestBindDevices
            }

            if (isOww251Connected(deviceInfo)) {
                callback?.onOww251Connected(true)
                return@requestBindDevices
            }

            if (isOww242Connected(deviceInfo)) {
                callback?.onOww242Connected(true)
                return@requestBindDevices
            }

        }

        // Reached only when no device matched, so every model is reported as not connected.
        callback?.onOww221Connected(false)
        callback?.onOww251Connected(false)
        callback?.onOww242Connected(false)

    }
}
/**
 * 查询可用设备：
 *
 *  1、serialNumberList为null或者size=0直接返回false
 *
 *  2、匹配型号或者sn，查询到设备匹配且处于可用状态：
 *
 *      connected为true时还需处于连接状态
 *
 *      返回true或者false
 *
 *  3、不匹配，直接返回false
 *
 * @param context context，注解的生命周期不监听，有Activity可以直接传
 * @param callbackKey callbackKey 注解的生命周期监听，建议随着页面的不同保持唯一
 * @param matchType 匹配类型：1、型号匹配；2、sn匹配
 * @param connected 是否需要连接中或者连接状态：true、连接中/连接状态；false、全部状态
 */
fun checkDeviceAvailability(
    context: Context? = null,
    callbackKey: String? = null,
    serialNumberList: List<String>?,
    matchType: Int,
    connected: Boolean = false,
    callback: BooleanCallback
) {

    if (context == null && callbackKey == null) {
        return
    }
    // Checked before any client request, so a null or empty list answers false directly on the
    // calling thread.
    if (serialNumberList.isNullOrEmpty()) {
        callback.onResult(false)
        return
    }
    TalveTorClient.getInstance().requestBindDevices(
        generateCallbackKey(callbackKey)
    ) { deviceList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@requestBindDevices
        }

        if (deviceList == null) {
            callback.onResult(false)
            return@requestBindDevices
        }

        if (deviceList.isEmpty()) {
            callback.onResult(false)
            return@requestBindDevices
        }

        // matchType 1 compares the list against device models and 2 against serial numbers; any
        // other value answers false.
        when (matchType) {
            1 -> {
                for (deviceInfo in deviceList) {
                    if (serialNumberList.contains(deviceInfo.model)
                        && isActiveState(deviceInfo)
                    ) {
                        // The first matching device in an active state decides the answer: true if
                        // connected is false, otherwise whether its state is connected (102 or
                        // 105). For example, a matching device in state 104 yields true when
                        // connected is false and false when connected is true.
                        callback.onResult(
                            if (!connected) true
                            else connected && isConnected(deviceInfo)
                        )
                        return@requestBindDevices
                    }
                }
                callback.onResult(false)
            }

            2 -> {
                for (deviceInfo in deviceList) {
                    if (serialNumberList.contains(deviceInfo.deviceSn) && isActiveState(deviceInfo)
                    ) {
                        callback.onResult(
                            if (!connected) true
                            else connected && isConnected(deviceInfo)
                        )
                        return@requestBindDevices
                    }
                }
                callback.onResult(false)
            }

            else -> {
                callback.onResult(false)
                return@requestBindDevices
            }
        }
    }
}

/**
 * 检查权限
 *
 * @param context context，注解的生命周期不监听，有Activity可以直接传
 * @param callbackKey callbackKey 注解的生命周期监听，建议随着页面的不同保持唯一
 *
 */
fun requestPermissions(
    context: Context?,
    callbackKey: String?,
    permissions: Array<String>,
    callback: PermissionCallback?
) {
    if (context == null && callbackKey == null) {
        return
    }
    // checkDevicePermission is only a check here; unlike requestPermissionsOrRetry, this function
    // never goes on to request the missing permissions.
    TalveTorClient.getInstance().checkDevicePermission(
        permissions, generateCallbackKey(callbackKey)
    ) { resultCode, defaultPermission, needRequestPermissionList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@checkDevicePermission
        }
        when {
            // A non-zero resultCode shows an error dialog instead of calling the callback, so the
            // caller receives nothing in that case.
            resultCode != 0 -> showErrorDialog(
                context,
                resultCode
            )

            // When defaultPermission is false, the client's list of permissions still to request
            // is passed on as is.
            defaultPermission -> callback?.onGranted()
            else -> callback?.onNeedRequest(needRequestPermissionList)
        }

    }
}

/**
 *
 * 生成callback的key，有传key则记录到callbackKey对应的列表中，便于清除
 *
 */
fun generateCallbackKey(callbackKey: String?): String {
    // Without a callbackKey, the key gets a fixed prefix and is not recorded, so clearCallbacks
    // never removes it.
    return if (callbackKey == null) {
        "talveTorKey" + TalveTorClient.getInstance().generateCallbackKey()
    } else {
        // The lock makes lookup, list creation and add one step relative to clearCallbacks, which
        // takes the same lock. For example, callbackKey "page" and a client key 7 give "page7",
        // which is appended to the list under "page".
        synchronized(callbackMap) {
            val list = callbackMap.computeIfAbsent(callbackKey) {
                Collections.synchronizedList(ArrayList<String>())
            }
            val key = callbackKey + TalveTorClient.getInstance().generateCallbackKey()
            list.add(key)
            key
        }
    }
}

/**
 * 检测手表状态：2、指定型号已连接；1、指定型号绑定中；3、其他型号已连接或绑定中；0、无
 *
 */
fun observeDeviceStatus(
    model1: String,
    model2: String,
    model3: String
): SingleLiveEvent<Int> {
    // One value is posted per query; postValue allows the client to deliver its result from any
    // thread.
    val checkStatus = SingleLiveEvent<Int>()
    TalveTorClient.getInstance().queryBindDevices { deviceList ->
        var status = 0
        if (!deviceList.isNullOrEmpty()) {
            for (deviceInfo in deviceList) {
                when {
                    // A listed-model device that is neither connected nor binding sets nothing,
                    // and the loop goes on. For example, [other model binding, model1 connected]
                    // posts 2, while [model1 in state 101, other model connected] posts 3.
                    listOf(model1, model2, model3)
                        .contains(deviceInfo.model) -> {
                        if (isConnected(deviceInfo)) {
                            checkStatus.postValue(2)
                            return@queryBindDevices
                        }
                        if (isBinding(deviceInfo)) {
                            checkStatus.postValue(1)
                            return@queryBindDevices
                        }
                    }
                    isConnected(deviceInfo) || isBinding(deviceInfo) -> {
                        status = 3
                    }
                }
            }
        }
        // Reached only when no listed model was connected or binding.
        checkStatus.postValue(status)
    }
    return checkStatus
}

/**
 * Returns the deviceUniqueId of the first device whose model equals deviceModel, requiring a
 * connected state (102 or 105) when connected is true. An empty string means that no device
 * qualified or that no devices were returned.
 */
fun getDeviceUniqueId(
    context: Context? = null,
    callbackKey: String? = null,
    connected: Boolean,
    deviceModel: String,
    callback: DeviceUniqueIdCallback?
) {
    if (context == null && callbackKey == null) {
        return
    }

    TalveTorClient.getInstance().requestBindDevices(generateCallbackKey(callbackKey)) {
            deviceList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@requestBindDevices
        }
        if (deviceList.isNullOrEmpty()) {
            callback?.onResult("")
            return@requestBindDevices
        }

        for (deviceInfo in deviceList) {
            if (deviceModel == deviceInfo.model) {
                // With connected true, a matching but unconnected device is skipped, and later
                // devices of the same model are still tried.
                if (connected) {
                    if (isConnected(deviceInfo)) {
                        callback?.onResult(deviceInfo.deviceUniqueId)
                        return@requestBindDevices
                    }
                } else {
                    callback?.onResult(deviceInfo.deviceUniqueId)
                    return@requestBindDevices
                }
            }
        }
        callback?.onResult("")
    }
}

fun isOww221(deviceInfo: BindDeviceInfo): Boolean {
    return isModelOww221(deviceInfo)
}

/**
 * Treats connectionState codes 102 and 105 as connected; isActiveState adds 104, which isBinding
 * reports on its own.
 */
fun isConnected(deviceInfo: BindDeviceInfo): Boolean {
    return deviceInfo.connectionState == 102 ||
            deviceInfo.connectionState == 105
}

fun isBinding(deviceInfo: BindDeviceInfo): Boolean {
    return deviceInfo.connectionState == 104
}

fun isModelOww221(deviceInfo: BindDeviceInfo) = "OWW221" == deviceInfo.model

fun isOww221Connected(deviceInfo: BindDeviceInfo): Boolean {
    return isModelOww221(deviceInfo) && isConnected(deviceInfo)
}

fun isModelOww262(deviceInfo: BindDeviceInfo) = "OWW262" == deviceInfo.model

fun isModelOww242(deviceInfo: BindDeviceInfo) = "OWW242" == deviceInfo.model

fun isOww242Connected(deviceInfo: BindDeviceInfo): Boolean {
    return isModelOww242(deviceInfo) && isConnected(deviceInfo)
}

fun isModelOww251(deviceInfo: BindDeviceInfo) = "OWW251" == deviceInfo.model

fun isOww251Connected(deviceInfo: BindDeviceInfo): Boolean {
    return isModelOww251(deviceInfo) && isConnected(deviceInfo)
}

/**
 * Narrower than isConnected: only code 102 counts, so a device in state 105 does not match here.
 */
fun isConnectedState102(deviceInfo: BindDeviceInfo) = deviceInfo.connectionState == 102

fun isOww262Connected(deviceInfo: BindDeviceInfo): Boolean {
    return isModelOww262(deviceInfo) && isConnectedState102(deviceInfo)
}

/**
 * True for any model outside the four listed.
 */
fun isUnsupportedModel(deviceInfo: BindDeviceInfo): Boolean {
    return !listOf("OWW221", "OWW212", "OWW213", "OWW211").contains(deviceInfo.model)
}

/**
 * Active means connected (102 or 105) or binding (104); checkDeviceAvailability requires this
 * before it looks at connected.
 */
fun isActiveState(info: BindDeviceInfo): Boolean {
    return info.connectionState == 102
            || info.connectionState == 104 || info.connectionState == 105
}

fun isPairingState(info: BindDeviceInfo): Boolean {
    return info.connectionState == 101
}

/**
 * Codes 100 and 103 both count as disconnecting.
 */
fun isDisconnectingState(info: BindDeviceInfo): Boolean {
    return info.connectionState == 100 ||
            info.connectionState == 103
}

/**
 * 打开健康app的应用市场页面或手表连接页面
 *
 */
fun openWearApp(context: Context) {
    // When an app market is available, the market entry for the health app is opened; otherwise a
    // web page is opened through a VIEW intent.
    if (DeviceUtils.isAppMarketSupported()){
        JumpUtils.jumpToAppMarket("id=com.heytap.health")
    }else{
        val uri =
            Uri.parse("https://sport.health.example/h4/watch-scancode-connect/index.html")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NEW_TASK is needed because context may not be an activity, and Android requires this
            // flag to start an activity from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

/**
 * 清除callbackKey对应的所有callback
 *
 */
fun clearCallbacks(callbackKey: String) {
    // Holds the same lock as generateCallbackKey, so no key can be added between the removals and
    // the clear.
    synchronized(callbackMap) {
    callbackMap[callbackKey]?.forEach {
        // Each stored key is passed to all six client remove methods, because the stored key does
        // not record which kind of request used it.
        TalveTorClient.getInstance().apply {
            removeAppOpenStatusCallback(it)
            removeCheckPermissionCallback(it)
            removeDeviceCallback(it)
            removeMessageCallback(it)
            removeRequestPermissionCallback(it)
            removeAppInstallStatusCallback(it)
        }
    }
    // The list is emptied but kept in the map, so later keys under the same callbackKey reuse it.
    callbackMap[callbackKey]?.clear()
    }
}

fun requestPermissionsQuietly(
    context: Context?,
    callbackKey: String?,
    permissions: Array<String>,
    callback: PermissionCallback?
) {
    if (context == null && callbackKey == null) {
        return
    }
    // Unlike requestPermissions, this calls requestDevicePermission directly without checking
    // first. On a non-zero result it shows the error dialog and skips the callback.
    TalveTorClient.getInstance().requestDevicePermission(
        permissions,
        generateCallbackKey(callbackKey)
    ) { resultCode, defaultPermission, needRequestPermissionList ->

        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@requestDevicePermission
        }

        if (resultCode != 0) {
            showErrorDialog(context, resultCode)
            return@requestDevicePermission
        }
        if (callback != null) {
            if (defaultPermission) {
                callback.onGranted()
            } else {
                callback.onNeedRequest(needRequestPermissionList)
            }
        }
    }
}

fun sendMessageToWear(context: Context?, callbackKey: String?, command: String, data: ByteArray?, callback: MessageCallback?) {
    LogUtils.log("TalveTorUtils", "sendMessageToWear,command = $command")
    if (context == null && callbackKey == null) {
        return
    }

    // The target package depends on isRtos, so it follows the latest queryBoundDevice result;
    // before any such query, isRtos is false.
    val pkgName = if (isRtos) "com.heytap.rtos.research" else "com.heytap.wearable.research"

    TalveTorClient.getInstance().sendMessageWithCallback(command, data, pkgName, generateCallbackKey(callbackKey)) { status, defaultPermission ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@sendMessageWithCallback
        }
        if (callback != null) {
            // status and defaultPermission are forwarded unchanged, and no error dialog is shown
            // on this path.
            callback.onResult(
                status,
                defaultPermission

            )
        }
    }

}

fun showErrorDialog(context: Context?, resultCode: Int) {
    if (context == null) return
    // Code -1 shows a toast and 3 offers the download dialog. Codes 1 and 2 get a message dialog,
    // and any other non-zero code shows a dialog with a title only, because message is null.
    if (resultCode == -1) {
        Toast.makeText(context, context.getString(
            R.string.lib_res_health_app_callback_other_erro), Toast.LENGTH_SHORT).show()
        return
    }
    if (resultCode == 3) {
        showDownloadDialog(context)
        return
    }
    val clickListener =
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    val message: String? = when (resultCode) {
        1 -> {
            context.resources.getString(R.string.lib_res_check_health_app)
        }

        2 -> {
            context.resources.getString(R.string.lib_res_check_health_app_bind)
        }

        else -> null
    }

    // Buttons exist only after show(), so the tint is applied once the dialog is displayed; the
    // nullable cast allows for a missing button.
    val button = COUIAlertDialogBuilder(
        context,
        com.support.appcompat.R.style.COUIAlertDialog_Center
    )
        .setTitle(R.string.lib_res_check_title)
        .setMessage(message)
        .setNegativeButton(
            R.string.lib_res_ok,
            clickListener
        )
        .show().getButton(DialogInterface.BUTTON_NEGATIVE) as TextView?
    button?.setTextColor(context.getColor(R.color.lib_res_color_2AD181))
}

fun showDownloadDialog(context: Context) {
    val dialog = COUIAlertDialogBuilder(
        context,
        com.support.appcompat.R.style.COUIAlertDialog_Center
    )
        .setTitle(R.string.lib_res_check_title)
        .setMessage(R.string.lib_res_download_health_app)
        .setPositiveButton(
            R.string.lib_res_download_apk_yes
        ) { dialog, _ ->
            openWearApp(context)
            // openWearApp uses the context captured by this function, not the dialog, and runs
            // before the dialog is dismissed.
            dialog.dismiss()
        }
        .setNegativeButton(
            R.string.lib_res_download_apk_no
        ) { dialog, _ ->
            dialog.dismiss()
        }
        .show()

    // Both buttons are tinted after show() for the same reason as in showErrorDialog, with
    // different colours for accept and decline.
    val positiveButton: TextView? = dialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView?
    positiveButton?.setTextColor(context.getColor(R.color.lib_res_color_2AD181))

    val negativeButton: TextView? =
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE) as TextView?
    negativeButton?.setTextColor(context.getColor(R.color.lib_res_color_4D000000))
}

/**
 * 检查权限，未全部授权时申请所需权限
 *
 * @param context context，注解的生命周期不监听，有Activity可以直接传
 * @param callbackKey callbackKey 注解的生命周期监听，建议随着页面的不同保持唯一
 *
 */
fun requestPermissionsOrRetry(
    context: Context? = null,
    callbackKey: String? = null,
    permissions: Array<String>,
    callback: PermissionCallback?
) {
    if (context == null && callbackKey == null) {
        return
    }
    // Checks first and, when not all permissions are granted, requests only the missing list, then
    // reports the result of that second call.
    TalveTorClient.getInstance().checkDevicePermission(
        permissions, generateCallbackKey(callbackKey)
    ) { resultCode, defaultPermission, needRequestPermissionList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@checkDevicePermission
        }
        when {
            resultCode != 0 -> showErrorDialog(
                context,
                resultCode
            )

            // If permissions are granted but callback is null, control still falls to the else
            // branch and requests needRequestPermissionList. The second request takes a new key
            // under the same callbackKey, so clearCallbacks covers both stages.
            defaultPermission && callback != null -> callback.onGranted()
            else -> TalveTorClient.getInstance().requestDevicePermission(
                needRequestPermissionList, generateCallbackKey(callbackKey)
            ) { code, granted, need ->
                if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
                    return@requestDevicePermission
                }
                // Errors from the second stage take the same dialog path as errors from the first.
                if (code != 0) {
                    showErrorDialog(context, code)
                } else {
                    if (granted) {
                        callback?.onGranted()
                    } else {
                        callback?.onNeedRequest(need)
                    }
                }
            }
        }
    }
}

/**
 * Shows a fixed dialog with one tinted dismiss button and makes no client call.
 */
fun showBleDialog(context: Context) {
    val clickListener =
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

    val button = COUIAlertDialogBuilder(
        context,
        com.support.appcompat.R.style.COUIAlertDialog_Center
    )
        .setTitle(R.string.lib_res_check_title)
        .setMessage(R.string.lib_res_dialog_wear_ble)
        .setNegativeButton(
            R.string.lib_res_ok,
            clickListener
        )
        .show().getButton(DialogInterface.BUTTON_NEGATIVE) as TextView?
    button?.setTextColor(context.getColor(R.color.lib_res_color_2AD181))
}


/**
 * 查询是否绑定了OWW221手表
 *
 * @param context context，注解的生命周期不监听，有Activity可以直接传
 * @param callbackKey callbackKey 注解的生命周期监听，建议随着页面的不同保持唯一
 *
 */
fun queryOww221Connected(
    context: Context?,
    callbackKey: String?,
    callback: ConnectionStateCallback?
) {
    if (context == null && callbackKey == null) {
        return
    }
    TalveTorClient.getInstance().requestBindDevices(
        generateCallbackKey(callbackKey)
    ) { deviceList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@requestBindDevices
        }
        if (deviceList.isNullOrEmpty()) {
            callback?.onOww221Connected(false)
            return@requestBindDevices
        }

        // isOww221 checks the model only, not the connection state, so a bound but disconnected
        // OWW221 still reports true.
        for (deviceInfo in deviceList) {
            if (isOww221(deviceInfo)) {
                callback?.onOww221Connected(true)
                return@requestBindDevices
            }
        }
        callback?.onOww221Connected(false)
    }
}

/**
 * Reports the first device in a connected state (102 or 105) and records in isRtos whether it is
 * an OWW262; the result is null when none qualifies or the list is empty.
 */
fun queryBoundDevice(
    context: Context? = null,
    callbackKey: String? = null,
    callback: BindDeviceCallback?
) {
    if (context == null && callbackKey == null) {
        return
    }
    TalveTorClient.getInstance().requestBindDevices(
        generateCallbackKey(callbackKey)
    ) { deviceList ->
        if (context != null && !ActivityUtils.isActivityAlive(ActivityUtils.getActivity(context))) {
            return@requestBindDevices
        }
        if (deviceList.isNullOrEmpty()) {
            callback?.onBindDevice(null)
            return@requestBindDevices
        }

        for (deviceInfo in deviceList) {
            // An OWW262 in state 102 already passes isConnected, so the first connected device of
            // any model is chosen. isRtos becomes true only when that device is an OWW262 in state
            // 102.
            if (isConnected(deviceInfo) || isOww262Connected(deviceInfo)) {
                isRtos = isOww262Connected(deviceInfo)
                callback?.onBindDevice(deviceInfo)
                return@requestBindDevices
            }
        }
        callback?.onBindDevice(null)

    }

}
