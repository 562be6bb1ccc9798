/*
 * Tracks the paired watch's state for the home screen in one shared instance. It drives the top
 * tip bar and a queued bottom-sheet guide from that state and reports results to the registered
 * WearStatusCallback. A check starts in bindStatusCallback or showForced, which take a fresh
 * request id and call requestDevicePermissions; on success checkWearDevice queries bound devices,
 * resolveDeviceStatus picks one status code, and that code flows into refreshTopTipStatus and
 * checkShowDeviceWarningDialog. The callbacks of requestDevicePermissions and checkWearDevice
 * carry their request id and are dropped once a newer request or reset has bumped the counter, or
 * once the screen references are gone. attachView must supply the binding, context and fragment
 * manager before results can be drawn, reset releases them, and visibility listeners are told
 * after each tip update that reaches the drawing step.
 */
package sollelor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorHomeStatusViewBinding
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.resource.R as ResR
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import app.dialog.DialogManager
import app.health.HealthJumpUtils
import router.ServiceRouter
import app.activity.ThreadManager
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * 统一管理无袖带首页穿戴设备状态及顶部提示、引导弹窗等逻辑
 */
class HomeDeviceStatusManager {
    /**
     * Status codes shared by the tip bar, the guide dialog and WearStatusCallback.onStatusChanged;
     * STATUS_NONE means no tip is shown.
     */
    companion object {
        private const val TAG = "HomeDeviceStatusManager"
        const val STATUS_NONE = 0
        const val STATUS_WEAR_DEVICE_BLE_CONNECT = 1 // 穿戴手表蓝牙未连接
        const val STATUS_WEAR_DEVICE_NOT_CONNECT = 2  // 穿戴手表未连接
        const val STATUS_WEAR_NOT_PERMISSION = 3 //穿戴权限未授权
        const val STATUS_WEAR_DEVICE_NOT_SUPPORT = 5 // 穿戴设备不支持
        const val STATUS_WEAR_SYNC_DATA = 6 // 穿戴设备同步数据
        const val STATUS_WEAR_SYNC_DATA_TIME_OUT = 7 // 穿戴设备同步数据超时

        // 单例使用 SYNCHRONIZED 模式，确保多线程环境下的线程安全
        private val instanceHolder: HomeDeviceStatusManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeDeviceStatusManager()
        }

        /**
         * Every caller gets the same manager, so its fields, request counter and callback list are
         * shared by all screens that use it.
         */
        fun getInstance(): HomeDeviceStatusManager {
            return instanceHolder
        }
    }

    /**
     * Null until attachView and again after reset; every UI update goes through safe calls, so
     * with no binding the status still changes but nothing is drawn.
     */
    private var binding: SollelorHomeStatusViewBinding? = null // 顶部view
    private var context: Context? = null
    /**
     * Replaced rather than added to by bindStatusCallback and showForced, so only the latest
     * caller hears results.
     */
    private var statusCallback: WearStatusCallback? = null // 外部回调，反馈状态
    /**
     * Set from bindStatusCallback or showForced; when false, warning statuses are masked to
     * STATUS_NONE in refreshTopTipStatus and no guide dialog opens.
     */
    private var showBottomDialog: Boolean = false
    /**
     * Holds the last built sheet whether it is on screen or still waiting in the home dialog
     * queue; dismissBottomDialog handles both cases.
     */
    private var bottomSheetDialog: BaseNearBottomSheetDialog? = null // 底部弹窗
    private var fragmentManager: FragmentManager? = null

    // 同步计数器，用于跟踪正在进行的同步操作
    private val syncCounter = AtomicInteger(0)

    // 当前状态
    private var status = STATUS_NONE
    //是否已经自动显示过弹窗
    private var hasAutoShown = false

    /**
     * Set only by showForced and cleared when a dialog is built or on reset; it lets one dialog
     * open even after hasAutoShown is set.
     */
    private var forceShow = false

    // 需要申请的穿戴权限
    private var permissions = arrayOf<String>()

    // 可见性变化回调列表
    private val visibilityCallbacks = ArrayList<VisibilityChangeCallback>()

    // 请求ID计数器，用于防止并发和过期回调
    private val requestIdCounter = AtomicInteger(0)

    /**
     * 检查请求是否有效（未过期且组件可用）
     */
    private fun isCurrentRequest(requestId: Int): Boolean {
        // A callback is current only if no bindStatusCallback, showForced, successful
        // data-permission grant or reset has incremented the counter since it was issued, and
        // attachView's references are still set; for example a check issued with id 3 is ignored
        // once reset moves the counter to 4.
        return requestId == requestIdCounter.get() && context != null && fragmentManager != null
    }

    /**
     * 检查组件是否可以安全显示对话框
     */
    private fun canShowDialog(context: Context?, fragmentManager: FragmentManager?): Boolean {
        // The fragment manager must not be destroyed, and when the context is an Activity it must
        // be neither finishing nor destroyed; a non-Activity context passes on the null check
        // alone.
        return context != null &&
               fragmentManager != null &&
               !fragmentManager.isDestroyed &&
               (context !is Activity || (!context.isFinishing && !context.isDestroyed))
    }

    /**
     * Used from the top tip: checks the device-info permission first, opens the given health app
     * page when the check result is 0, and otherwise shows the error dialog for that result code.
     * The context is read when the callback runs, not when the check starts.
     */
    private fun requestPermissionAndOpen(url:String ){
        TalveTorClient.getInstance().checkPermissions(arrayOf(
            "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"
        )) { i, _, _ ->
            // 0 表示已授权
            if (i == 0) {
                HealthJumpUtils.jumpToHealthApp(context, url)
            } else {
                TalveTorUtils.showErrorDialog(context, i)
            }
        }
    }

    /**
     * 通知所有回调可见性发生变化
     */
    private fun notifyVisibilityChanged() {
        // Callbacks are called in registration order; an exception in one is logged and does not
        // stop the rest.
        if (visibilityCallbacks.isNotEmpty()) {
            LogUtils.logInfoWithTag(TAG, "notifyVisibilityChanged: notifying ${visibilityCallbacks.size} callbacks")
            visibilityCallbacks.forEach { callback ->
                try {
                    callback.onVisibilityChanged()
                } catch (e: Exception) {
                    LogUtils.logErrorWithException(TAG, "notifyVisibilityChanged: error notifying callback", e)
                }
            }
        } else {
            LogUtils.logWarnWithTag(TAG, "notifyVisibilityChanged: no callbacks registered")
        }
    }

    /**
     * 请求穿戴设备数据权限
     */
    private fun requestDataPermissions() {
        // Requests whatever the last requestDevicePermissions check reported as still needed, so
        // it relies on that check having run. A non-zero result shows the error and closes the
        // sheet; a granted request starts a new check under a fresh id, which also makes older
        // pending callbacks stale. A zero result that is not a success leaves the state untouched.
        TalveTorClient.getInstance().requestPermissions(permissions) { result, isSuccess, _ ->
            when {
                result != 0 -> {
                    TalveTorUtils.showErrorDialog(context, result)
                    dismissBottomDialog()
                }
                isSuccess -> {
                    // 授权成功后重新检查穿戴设备
                    val requestId = requestIdCounter.incrementAndGet()
                    checkWearDevice(requestId)
                    dismissBottomDialog()
                }
            }
        }
    }

    /**
     * 检查设备权限（数据交换和设备信息权限）
     */
    private fun requestDevicePermissions(requestId: Int) {
        // First step of every check: only when both permissions are granted does the flow continue
        // to checkWearDevice with the same id; otherwise the tip shows the missing-permission
        // state, the caller hears a lost connection, and the authorisation guide may open.
        TalveTorClient.getInstance().checkPermissions(
            arrayOf(
                "oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE",
                "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"
            )
        ) { result, isSuccess, needRequest ->
            if (!isCurrentRequest(requestId)) {
                LogUtils.logWarnWithTag(TAG, "checkDevicePermission: ignore stale callback, requestId=$requestId")
                return@checkPermissions
            }
            // Stored even on success so that the tip tap or the dialog button can later request
            // exactly the permissions that are still missing.
            permissions = needRequest
            if (isSuccess) {
                checkWearDevice(requestId)
            } else {
                refreshTopTipStatus(STATUS_WEAR_NOT_PERMISSION)
                statusCallback?.onConnectionChanged(false)
                // 显示穿戴设备未认证弹窗
                checkShowDeviceWarningDialog(STATUS_WEAR_NOT_PERMISSION)
            }
        }
    }

    /**
     * 根据穿戴设备状态展示引导弹窗
     */
    private fun checkShowDeviceWarningDialog(status: Int) {
        // 如果不需要显示弹窗，则直接返回
        if (!showBottomDialog) return
        
        // context 和 fragmentManager 为 null，直接返回
        val currentContext = context ?: return
        val fragmentManager = this.fragmentManager ?: return
        // Returns silently when the screen is going away, before hasAutoShown is touched, so a
        // later check can still show the dialog.
        if (!canShowDialog(currentContext, fragmentManager)) {
            LogUtils.logWarnWithTag(TAG, "checkShowDeviceWarningDialog: ui unavailable, status=$status")
            return
        }

        // 检查是否已经自动显示过弹窗
        if (!forceShow && hasAutoShown) return

        // 标记弹窗已自动显示
        hasAutoShown = true
        // Without showForced only the first qualifying status in the manager's lifetime opens a
        // dialog, since reset does not clear hasAutoShown; forceShow is spent here so the next
        // automatic check falls back to that rule.
        forceShow = false

        val title: String
        val description: String
        val confirmButton: String
        val iconRes: Int
        val isCancelable: Boolean

        // Each handled status picks its own title, text, button label and icon; any other status,
        // such as the sync states or STATUS_NONE, returns without showing anything.
        when (status) {
            STATUS_WEAR_DEVICE_BLE_CONNECT -> {
                title = currentContext.getString(ResR.string.lib_res_watch_ble_connect)
                description = currentContext.getString(ResR.string.lib_res_watch_tip_ble_bp)
                confirmButton = currentContext.getString(ResR.string.lib_res_ok)
                iconRes = ResR.drawable.lib_res_wear_watch_ble
                isCancelable = true
            }
            STATUS_WEAR_DEVICE_NOT_SUPPORT -> {
                title = currentContext.getString(ResR.string.lib_res_watch_not_support_dialog_title)
                description = currentContext.getString(ResR.string.lib_res_watch_not_support_dialog_context)
                confirmButton = currentContext.getString(ResR.string.lib_res_watch_connect)
                iconRes = ResR.drawable.lib_res_wear_watch_no_connect
                isCancelable = false
            }
            STATUS_WEAR_DEVICE_NOT_CONNECT -> {
                title = currentContext.getString(ResR.string.lib_res_watch_not_connect_title)
                description = currentContext.getString(ResR.string.lib_res_watch_not_connect_tip)
                confirmButton = currentContext.getString(ResR.string.lib_res_watch_reconnect_confirm)
                iconRes = ResR.drawable.lib_res_wear_watch_no_connect
                isCancelable = true
            }
            STATUS_WEAR_NOT_PERMISSION -> {
                title = currentContext.getString(ResR.string.lib_res_watch_no_auth_title)
                description = currentContext.getString(ResR.string.lib_res_watch_go_auth_tip)
                confirmButton = currentContext.getString(ResR.string.lib_res_watch_go_auth)
                iconRes = ResR.drawable.lib_res_wear_watch_no_auth
                isCancelable = true
            }
            else -> {
                return
            }
        }
        // Only one sheet exists at a time: any earlier sheet is dismissed or pulled from the queue
        // before the new one is built.
        dismissBottomDialog()
        val contentView = LayoutInflater.from(currentContext)
            .inflate(R.layout.sollelor_device_dialog_wear, null, false)
        val imageView = contentView.findViewById<ImageView>(R.id.device_wear_dialog_img)
        val descriptionView = contentView.findViewById<TextView>(R.id.device_wear_dialog_tip)
        val buttonView = contentView.findViewById<Button>(R.id.device_wear_dialog_button)
        val notRemindView = contentView.findViewById<TextView>(R.id.device_wear_dialog_not_start)
        
        // isCancelable only decides whether the not-remind link is shown; it is shown just for the
        // unsupported-device case, and the sheet itself is always cancelable below.
        if (isCancelable) {
            notRemindView.visibility = View.GONE
        } else {
            notRemindView.visibility = View.VISIBLE
            notRemindView.text = currentContext.getString(ResR.string.lib_res_not_remind)
        }

        if (descriptionView != null) {
            descriptionView.text = description
        }
        if (buttonView != null) {
            buttonView.text = confirmButton
        }
        if (imageView != null) {
            imageView.setImageResource(iconRes)
        }

        bottomSheetDialog = BaseNearBottomSheetDialog(
            currentContext,
            com.support.panel.R.style.DefaultBottomSheetDialog
        ).apply {
            setTitle(title)
            setContentView(contentView)
            setCancelable(true)
            setDialogId(47)
        }

        // The action is picked by comparing the button's label text, so it follows from which
        // status built the dialog: the connect and reconnect labels (unsupported and not
        // connected) open the health app page, OK (Bluetooth) just closes the sheet, and the
        // authorise label requests the missing permissions.
        buttonView?.setOnClickListener {
            when (confirmButton) {
                currentContext.getString(ResR.string.lib_res_watch_connect),
                currentContext.getString(ResR.string.lib_res_watch_reconnect_confirm) -> {
                    HealthJumpUtils.jumpToHealthApp(
                        currentContext,
                        "healthap://app/path=100?tab=3&extra_launch_type=7"
                    )
                }
                currentContext.getString(ResR.string.lib_res_ok) -> {
                    dismissBottomDialog()
                }
                currentContext.getString(ResR.string.lib_res_watch_go_auth) -> {
                    requestDataPermissions()
                }
            }
        }

        // The not-remind link only closes this sheet and sets no flag of its own.
        notRemindView?.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }

        // The sheet is handed to the home dialog queue rather than shown directly, so it appears
        // in turn with other home dialogs; if the fragment manager is already destroyed, it is
        // built but never queued.
        if (!fragmentManager.isDestroyed) {
            DialogManager.getInstance().getHomeQueue().addDialog(bottomSheetDialog)
        }
    }

    /**
     * 重要接口：判断穿戴设备是否有效、是否已连接、是否已绑定
     */
    private fun checkWearDevice(requestId: Int) {
        // Second step of a check, reached only after permissions pass. Every non-stale result ends
        // in exactly one of four branches, each of which updates the tip and reports validity and
        // connection to the caller.
        TalveTorClient.getInstance().queryBoundDevices { devices ->
            if (!isCurrentRequest(requestId)) {
                LogUtils.logWarnWithTag(TAG, "checkWearDevice: ignore stale callback, requestId=$requestId")
                return@queryBoundDevices
            }
            // 获取设备uniqueID
            var deviceUniqueID: String? = null
            // The reported id is always the first bound device's, even when a later device decided
            // the status; it stays null for an empty or null list and is not passed on in the
            // connected case.
            if (devices != null && devices.isNotEmpty()){
                deviceUniqueID = devices[0].deviceUniqueId
            }
            
            // 按设备顺序判断多设备状态：
            // 1) 不支持BP的设备处于已连接或绑定中，记为“不支持”，并继续检查后续设备
            // 2) 遇到已连接的设备则判定“已连接”
            // 3) 遇到绑定中的设备则判定“蓝牙未连接”
            // 4) 其余情况判定“未连接”
            val chosenStatus = resolveDeviceStatus(devices)
            when (chosenStatus) {
                STATUS_WEAR_DEVICE_NOT_SUPPORT -> {
                    refreshTopTipStatus(STATUS_WEAR_DEVICE_NOT_SUPPORT)
                    statusCallback?.onWearDeviceValid(false, deviceUniqueID)
                    statusCallback?.onConnectionChanged(false)
                    checkShowDeviceWarningDialog(STATUS_WEAR_DEVICE_NOT_SUPPORT)
                }

                STATUS_WEAR_DEVICE_BLE_CONNECT -> {
                    refreshTopTipStatus(STATUS_WEAR_DEVICE_BLE_CONNECT)
                    checkShowDeviceWarningDialog(STATUS_WEAR_DEVICE_BLE_CONNECT)
                    statusCallback?.onWearDeviceValid(false, deviceUniqueID)
                    statusCallback?.onConnectionChanged(false)
                }

                STATUS_WEAR_DEVICE_NOT_CONNECT -> {
                    refreshTopTipStatus(STATUS_WEAR_DEVICE_NOT_CONNECT)
                    checkShowDeviceWarningDialog(STATUS_WEAR_DEVICE_NOT_CONNECT)
                    statusCallback?.onWearDeviceValid(false, deviceUniqueID)
                    statusCallback?.onConnectionChanged(false)
                }

                // A usable connected device clears the tip and closes any pending guide sheet.
                STATUS_NONE -> {
                    refreshTopTipStatus(STATUS_NONE)
                    dismissBottomDialog()
                    statusCallback?.onWearDeviceValid(true, null)
                    statusCallback?.onConnectionChanged(true)
                }
            }
        }
    }

    /**
     * Walks devices in list order. A device for which function_bp is reported as anything other
     * than true, and which is connected, paired or binding, marks the result as unsupported and
     * the loop moves on; the first other device that is connected returns STATUS_NONE, and one
     * that is binding returns the Bluetooth status. Otherwise the recorded value wins: unsupported
     * if such a device was seen, else not connected, which is also the result for a null or empty
     * list. Example: [unsupported connected, supported binding] gives
     * STATUS_WEAR_DEVICE_BLE_CONNECT.
     */
    private fun resolveDeviceStatus(devices: List<BindDeviceInfo>?): Int {
        var resolved = STATUS_WEAR_DEVICE_NOT_CONNECT
        devices?.forEach { deviceInfo ->
            val isConnected = TalveTorUtils.isConnectedOrPaired(deviceInfo)
            val isBinding = TalveTorUtils.isBindingState(deviceInfo)
            val mHomeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider
            if (mHomeProvider.isFunctionAvailable("function_bp", deviceInfo.model) != true && (isConnected || isBinding)) {
                resolved = STATUS_WEAR_DEVICE_NOT_SUPPORT
                return@forEach
            }
            when {
                isConnected -> return STATUS_NONE
                isBinding -> return STATUS_WEAR_DEVICE_BLE_CONNECT
            }
        }
        return resolved
    }

    /**
     * 绑定顶部提示点击事件
     */
    private fun bindTopTipClick() {
        // The action is chosen from status at the time of the tap, so the listener needs no
        // re-binding when the status changes; sync states and STATUS_NONE do nothing.
        binding?.rootLayout?.setOnClickListener {
            when (status) {
                STATUS_WEAR_DEVICE_BLE_CONNECT -> {
                    // 蓝牙未开启弹窗
                    context?.let {
                        TalveTorUtils.showBleDialog(it)
                    }
                }
                STATUS_WEAR_DEVICE_NOT_CONNECT -> {
                    // Not connected and unsupported both lead to the same health app page after a
                    // device-info permission check.
                    requestPermissionAndOpen("healthap://app/path=100?tab=3&extra_launch_type=7")
                }
                STATUS_WEAR_NOT_PERMISSION -> {
                    requestDataPermissions()
                }
                STATUS_WEAR_DEVICE_NOT_SUPPORT ->{
                    requestPermissionAndOpen("healthap://app/path=100?tab=3&extra_launch_type=7")
                }
                else -> {}
            }
        }
    }
    /**
     * 刷新顶部提示栏状态
     */
    fun refreshTopTipStatus(status: Int) {
        // 只有当需要显示弹窗（showBottomDialog=true）时，才允许显示以下状态：
        // - STATUS_WEAR_DEVICE_BLE_CONNECT (蓝牙未连接/未开启)
        // - STATUS_WEAR_DEVICE_NOT_CONNECT (设备未连接)
        // - STATUS_WEAR_DEVICE_NOT_SUPPORT (设备不支持)
        // - STATUS_WEAR_NOT_PERMISSION (权限未授权)
        var finalStatus = status
        // With guidance turned off, every warning status is treated as STATUS_NONE, so for example
        // a not-connected result hides the tip instead of warning; the sync statuses pass through
        // unchanged.
        if (!showBottomDialog && (status == STATUS_WEAR_DEVICE_BLE_CONNECT || 
                                  status == STATUS_WEAR_DEVICE_NOT_CONNECT || 
                                  status == STATUS_WEAR_DEVICE_NOT_SUPPORT || 
                                  status == STATUS_WEAR_NOT_PERMISSION)) {
            finalStatus = STATUS_NONE
        }

        // 简单计数器：遇到同步状态就+1，同步结束就-1
        if (finalStatus == STATUS_WEAR_SYNC_DATA) {
            // 开始同步，计数器+1
            syncCounter.incrementAndGet()
        } else if (finalStatus == STATUS_NONE && this.status == STATUS_WEAR_SYNC_DATA) {
            // 同步结束，计数器-1
            val currentCount = syncCounter.decrementAndGet()

            // 如果计数器大于0，说明还有其他同步在进行，不隐藏状态
            if (currentCount > 0) {
                // Returning here keeps status at STATUS_WEAR_SYNC_DATA and leaves the UI
                // untouched, so each later STATUS_NONE decrements again. Example: two sync starts
                // give 2; the first end drops it to 1 and keeps the sync tip; the second drops it
                // to 0 and hides it.
                return
            }

            // 计数器小于0时重置为0
            if (currentCount < 0) {
                // A STATUS_NONE that follows the sync state with the counter already at 0 would
                // leave it at -1; it is clamped back so the next sync start counts from 1.
                syncCounter.set(0)
            }
        } else if (finalStatus == STATUS_WEAR_SYNC_DATA_TIME_OUT){
            // A timeout cancels every outstanding sync count at once.
            syncCounter.set(0)
        }

        // Stored before drawing; the delayed timeout task and the tip tap both read this value. A
        // warning that arrives during sync replaces the sync state here without touching the
        // counter, since only STATUS_NONE decrements it.
        this.status = finalStatus
        // Defaults for the warning statuses: the warning text is shown and the sync views hidden;
        // the two sync branches below override these.
        binding?.deviceWarnTips?.visibility = View.VISIBLE
        binding?.deviceSyncTips?.visibility = View.GONE
        binding?.deviceSyncTimeout?.visibility = View.GONE
        when (finalStatus) {
            STATUS_WEAR_DEVICE_NOT_SUPPORT -> {
                binding?.deviceWarnTips?.setText(ResR.string.lib_res_warn_wear_not_support)
                statusCallback?.onStatusChanged(STATUS_WEAR_DEVICE_NOT_SUPPORT)
            }
            STATUS_WEAR_DEVICE_BLE_CONNECT -> {
                binding?.deviceWarnTips?.setText(ResR.string.lib_res_measure_warn_wear_ble_connect)
                statusCallback?.onStatusChanged(STATUS_WEAR_DEVICE_BLE_CONNECT)
            }
            STATUS_WEAR_DEVICE_NOT_CONNECT -> {
                binding?.deviceWarnTips?.setText(ResR.string.lib_res_measure_warn_wear_connect)
                statusCallback?.onStatusChanged(STATUS_WEAR_DEVICE_NOT_CONNECT)
            }
            STATUS_WEAR_NOT_PERMISSION -> {
                binding?.deviceWarnTips?.setText(ResR.string.lib_res_measure_warn_wear_data_permission)
                statusCallback?.onStatusChanged(STATUS_WEAR_NOT_PERMISSION)
            }
            // onStatusChanged is sent for the warning statuses and STATUS_NONE, but not for the
            // two sync states.
            STATUS_NONE -> {
                binding?.rootLayout?.visibility = View.GONE
                statusCallback?.onStatusChanged(finalStatus)
            }
            STATUS_WEAR_SYNC_DATA -> {
                binding?.deviceSyncTips?.visibility = View.VISIBLE
                binding?.deviceWarnTips?.visibility = View.GONE
                binding?.deviceSyncTimeout?.visibility = View.GONE
                // 同步计数器已经在上面处理
            }
            STATUS_WEAR_SYNC_DATA_TIME_OUT ->{
                binding?.deviceWarnTips?.visibility = View.GONE
                binding?.deviceSyncTips?.visibility = View.GONE
                binding?.deviceSyncTimeout?.visibility = View.VISIBLE
                // After 3000 ms the tip returns to STATUS_NONE if the status is still TIME_OUT,
                // not SYNC_DATA, so this call does not decrement the counter.
                ThreadManager.getInstance().mainExecuteDelayed({
                    if (this.status == STATUS_WEAR_SYNC_DATA_TIME_OUT) {
                        refreshTopTipStatus(STATUS_NONE)
                    }
                },3000)
            }
            else -> {
                // 其他状态不变
            }
        }
        // The tip bar shows only for a non-NONE status while no project authorisation update is
        // pending; updateViewVisibility applies the same rule.
        if (finalStatus != STATUS_NONE && !ProjectAuthUpdateManager.getInstance()
                .isAuthDataNeedUpdate()) {
            binding?.rootLayout?.visibility = View.VISIBLE
        } else {
            binding?.rootLayout?.visibility = View.GONE
        }
        
        // 通知可见性变化
        notifyVisibilityChanged()
        
        LogUtils.logInfoWithTag(TAG, "refreshTopTipStatus: originalStatus=$status, finalStatus=$finalStatus, syncCounter: ${syncCounter.get()}")
    }

    /**
     * Null is ignored and a callback equal to one already in the list is not added twice;
     * registered callbacks stay until unregistered or reset.
     */
    fun registerVisibilityChangeCallback(callback: VisibilityChangeCallback?) {
        callback?.let { newCallback ->
            // 避免重复添加
            if (!visibilityCallbacks.contains(newCallback)) {
                visibilityCallbacks.add(newCallback)
                LogUtils.logInfoWithTag(TAG, "registerVisibilityChangeCallback: registered ${newCallback::class.java.simpleName}, total callbacks: ${visibilityCallbacks.size}")
            }
        }
    }

    /**
     * Must run before results can be drawn or dialogs shown: it stores the view and screen
     * references and wires the tip tap. The tip starts hidden and keeps the stored status, but is
     * not redrawn until refreshTopTipStatus or updateViewVisibility runs.
     */
    fun attachView(fragmentManager: FragmentManager,binding: SollelorHomeStatusViewBinding?, context: Context?) {
        this.binding = binding
        binding?.rootLayout?.visibility = View.GONE
        this.context = context
        this.fragmentManager = fragmentManager
        bindTopTipClick()
    }

    /**
     * Changes only the bar's visibility, not status, so updateViewVisibility or the next refresh
     * can undo it; hiding also closes or dequeues the guide sheet.
     */
    fun setTopTipVisibility(visible: Int) {
        if (visible == View.VISIBLE) {
            binding?.rootLayout?.visibility = View.VISIBLE
        }else{
            binding?.rootLayout?.visibility = View.GONE
            dismissBottomDialog()
        }
    }

    /**
     * 取消注册可见性变化回调
     */
    fun unregisterVisibilityChangeCallback(callback: VisibilityChangeCallback?) {
        // Uses the same equality as registration; removing an unknown or null callback does
        // nothing.
        callback?.let { oldCallback ->
            if (visibilityCallbacks.remove(oldCallback)) {
                LogUtils.logInfoWithTag(TAG, "unregisterVisibilityChangeCallback: unregistered ${oldCallback::class.java.simpleName}, remaining callbacks: ${visibilityCallbacks.size}")
            }
        }
    }

    /**
     * 手动更新view可见性状态
     */
    fun updateViewVisibility() {
        // 根据当前状态更新view可见性
        if (status != STATUS_NONE && !ProjectAuthUpdateManager.getInstance()
                .isAuthDataNeedUpdate()
        ) {
            // Reapplies the visibility rule for the stored status without touching the counter or
            // the texts, then notifies listeners.
            binding?.rootLayout?.visibility = View.VISIBLE
        } else {
            binding?.rootLayout?.visibility = View.GONE
        }
        
        // 通知可见性变化
        notifyVisibilityChanged()
        
        LogUtils.logInfoWithTag(TAG, "updateViewVisibility: status=$status, syncCounter=${syncCounter.get()}")
    }

    /**
     * A shown sheet is dismissed; one still waiting in the home queue is removed from it. The
     * field is cleared in both cases, so a second call does nothing.
     */
    fun dismissBottomDialog() {
        bottomSheetDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            } else {
                // 如果 dialog 未显示，则从弹窗队列中移除
                DialogManager.getInstance().getHomeQueue().remove(dialog)
            }
        }
        bottomSheetDialog = null
    }


    /**
     * 重置管理器状态
     */
    fun reset() {
        // 取消所有待处理的请求
        requestIdCounter.incrementAndGet()

        // 隐藏顶部提示并清理引用
        setTopTipVisibility(View.GONE)
        // The tip is hidden and the sheet closed before the binding is released, because
        // setTopTipVisibility needs the binding. status, showBottomDialog, hasAutoShown and
        // permissions are kept, so the next attachView starts with the old status.
        binding = null
        context = null
        statusCallback = null
        fragmentManager = null
        // 清空可见性回调
        visibilityCallbacks.clear()
        // The sync count restarts at zero, so a sync end that arrives after reset is clamped back
        // rather than left negative.
        syncCounter.set(0)
        forceShow = false
    }

    /**
     * 绑定外部回调，并开始权限和设备状态检测
     */
    fun bindStatusCallback(showMsg:Boolean,reset:Boolean, statusCallback: WearStatusCallback) {
        // Each call replaces the previous callback and dialog setting; the reset flag only closes
        // the current sheet and does not clear hasAutoShown or status.
        showBottomDialog = showMsg
        this.statusCallback = statusCallback
        // 重置状态
        if (reset){
            dismissBottomDialog()
        }
        // 为新请求生成唯一ID
        val requestId = requestIdCounter.incrementAndGet()
        // The new id makes callbacks of any earlier check stale before this one starts.
        requestDevicePermissions(requestId)
    }

    /**
     * All methods have empty defaults, so a caller overrides only what it needs. onWearDeviceValid
     * carries the first bound device's id when invalid and null when valid.
     */
    interface WearStatusCallback {
        fun onWearDeviceValid(valid: Boolean = false, deviceId: String? = null) {}
        fun onConnectionChanged(valid: Boolean) {}
        fun onStatusChanged(status: Int) {}
    }

    /**
     * Fired after each refreshTopTipStatus that reaches the drawing step and after each
     * updateViewVisibility, whether or not the visibility actually changed.
     */
    interface VisibilityChangeCallback {
        fun onVisibilityChanged()
    }

    /**
     * 获取顶部提示 View 的引用
     * 用于外部添加到转场动画
     */
    fun getTopTipView(): View? {
        // Null before attachView and after reset.
        return binding?.rootLayout
    }

    /**
     * 强制显示引导弹窗（用于外部手动触发，如使用说明点击）
     */
    fun showForced(callback: WearStatusCallback?) {
        // Turns guidance on for this and later checks and lets the next dialog bypass the one-time
        // limit, then starts a full check under a new id; the dialog still opens only if the check
        // ends in a warning status and the screen can show it.
        showBottomDialog = true
        statusCallback = callback
        forceShow = true
        val requestId = requestIdCounter.incrementAndGet()
        requestDevicePermissions(requestId)
    }
}
