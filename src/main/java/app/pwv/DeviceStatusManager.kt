/*
 * Tracks whether a wearable is permitted, bound and connected for pulse-wave measurement, and
 * shows the result in a tip banner, a bottom-sheet dialog and a shared state set. A page calls
 * bindView first, then startMonitoring, and release when it is destroyed. startMonitoring runs a
 * chain of asynchronous TalveTorClient calls: a permission check, then a bound-device query. Each
 * call ends in refreshTopTipStatus and, for problem states, in checkShowDeviceWarningDialog. Every
 * callback carries the request id it started with and is dropped if the counter has moved on or
 * the UI references were cleared.
 */
package app.pwv

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.dialog.DialogManager
import app.health.HealthJumpUtils
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.resource.R
import com.heytap.research.vascular.R as VascularR
import com.heytap.research.vascular.databinding.VascularHomePwvStatusViewBinding
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.support.panel.R as PanelR
import registry.PermissionRegistry
import router.ServiceRouter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

/**
 * 脉搏波设备状态管理器 - 单例模式
 * 负责监测穿戴设备连接状态、权限状态，并通过监听器通知状态变化
 */
class DeviceStatusManager private constructor() {

    /**
     * 设备状态监听器接口
     */
    interface StatusListener {
        /**
         * 设备状态发生变化时回调
         * @param status 状态码
         */
        fun onStatusChanged(status: Int)
    }


    companion object {
        /**
         * Synchronized lazy initialization, so concurrent first calls to getInstance still produce
         * one shared manager for the process.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceStatusManager()
        }

        fun getInstance(): DeviceStatusManager = instanceLazy.value
    }

    /**
     * Invoked only from refreshTopTipStatus, and only for the all-clear state 0; null after
     * release.
     */
    private var listener: StatusListener? = null
    private var binding: VascularHomePwvStatusViewBinding? = null
    private var context: Context? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Permissions still to be requested, as last reported by the checkPermissions callback;
     * requestWearPermissions sends exactly this array.
     */
    private var permissions: Array<String> = emptyArray()
    /**
     * The dialog that is queued or showing, kept so dismissDialog can either dismiss it or pull it
     * from the home queue.
     */
    private var bottomDialog: BaseNearBottomSheetDialog? = null
    /**
     * Last state passed to refreshTopTipStatus.
     */
    private var status: Int = 0

    /**
     * Gate for checkShowDeviceWarningDialog; startMonitoring sets it to true, so no warning dialog
     * appears before monitoring starts.
     */
    private var showBottomDialog = false
    /**
     * Generation counter for async callbacks. Example: startMonitoring makes it 1 and the
     * callbacks capture 1; a later release makes it 2, so isRequestValid rejects those callbacks.
     */
    private val requestCounter = AtomicInteger(0)

    /**
     * Stores the UI references that later callbacks use. It must run before startMonitoring;
     * otherwise isRequestValid sees a null context or fragment manager and discards every
     * callback.
     */
    fun bindView(
        fragmentManager: FragmentManager,
        binding: VascularHomePwvStatusViewBinding,
        context: Context?
    ) {
        this.binding = binding
        this.context = context
        this.fragmentManager = fragmentManager
    }

    fun startMonitoring(listener: StatusListener) {
        showBottomDialog = true
        this.listener = listener
        // A new id also invalidates callbacks still in flight from an earlier startMonitoring, so
        // only the latest chain updates the UI.
        val requestId = requestCounter.incrementAndGet()
        checkDevicePermission(requestId)
    }

    /**
     * 释放资源
     * 调用页面销毁时应调用此方法
     */
    fun release() {
        // Bumping the counter here turns every pending TalveTor callback stale, so none of them
        // touch the cleared binding or listener.
        requestCounter.incrementAndGet()
        // Runs before the fields are nulled, so a queued dialog is removed while its reference
        // still exists.
        dismissDialog()
        binding = null
        context = null
        listener = null
        fragmentManager = null
    }


    /**
     * A non-Activity context counts as usable as long as the fragment manager is not destroyed.
     */
    private fun isUiAvailable(context: Context?, fragmentManager: FragmentManager?): Boolean {
        if (context == null || fragmentManager == null || fragmentManager.isDestroyed) {
            return false
        }
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        return true
    }

    /**
     * 校验异步回调是否仍然有效（防止页面退出后回调更新UI）
     * @param requestId 当前请求ID
     * @return 回调有效返回 true，否则 false
     */
    private fun isRequestValid(requestId: Int): Boolean {
        // Besides matching the current generation, this requires the references from bindView to
        // still be set; release clears them.
        return requestId == requestCounter.get() && context != null && fragmentManager != null
    }

    /**
     * 检查设备权限（数据交换、设备信息）
     * @param requestId 请求ID，用于防止页面退出后回调生效
     */
    private fun checkDevicePermission(requestId: Int) {
        val permissions = arrayOf(
            "oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE",
            "oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"
        )

        // The callback flag picks the branch: true goes on to the bound-device query, false shows
        // state 5 (the data-permission tip) and its dialog. The returned array is stored first, so
        // a later tap on the tip can request it.
        TalveTorClient.getInstance().checkPermissions(permissions) { resultExplainCode, needRequestPermission, needRequestArray ->
            if (!isRequestValid(requestId)) {
                LogUtils.logWarn("checkDevicePermission: ignore stale callback, requestId=$requestId")
                return@checkPermissions
            }

            this.permissions = needRequestArray
            if (needRequestPermission) {
                checkWearDevice(requestId)
            } else {
                refreshTopTipStatus(5)
                checkShowDeviceWarningDialog(5)
            }
        }
    }

    /**
     * 检查可穿戴设备绑定状态
     * @param requestId 请求ID，用于防止页面退出后回调生效
     */
    private fun checkWearDevice(requestId: Int) {
        TalveTorClient.getInstance().queryBoundDevices { bindDeviceInfos ->
            if (!isRequestValid(requestId)) {
                LogUtils.logWarn("checkWearDevice: ignore stale callback, requestId=$requestId")
                return@queryBoundDevices
            }
            // Maps the device result to a tip state: 2 becomes 0 (all clear, dialog closed), 1
            // becomes 2, 0 becomes 4, and 3 stays 3. The last three also offer a warning dialog.
            val wearDeviceStatus = findWearDeviceStatus(bindDeviceInfos)

            when (wearDeviceStatus) {
                2 -> {
                    refreshTopTipStatus(0)
                    dismissDialog()
                }
                1 -> {
                    refreshTopTipStatus(2)
                    checkShowDeviceWarningDialog(2)
                }
                0 -> {
                    refreshTopTipStatus(4)
                    checkShowDeviceWarningDialog(4)
                }
                3 -> {
                    refreshTopTipStatus(3)
                    checkShowDeviceWarningDialog(3)
                }
            }
        }
    }

    /**
     * Returns 2 for the first usable device that is connected or paired, and 1 for the first
     * usable device in binding state. It returns 3 if only devices lacking function_pwv were
     * connected or binding, and 0 for a null, empty or otherwise idle list. Example: for
     * [unsupported connected, supported binding], the first item sets 3 and the second returns 1.
     */
    private fun findWearDeviceStatus(boundDeviceList: List<BindDeviceInfo>?): Int {
        var status = 0
        if (!boundDeviceList.isNullOrEmpty()) {
            val iterator: Iterator<BindDeviceInfo> =
                boundDeviceList.iterator()

            while (iterator.hasNext()) {
                val bindDeviceInfo = iterator.next()
                val isAvailable = ServiceRouter.getInstance()
                    .getService(IHomeProvider::class.java)
                    .isFunctionAvailable("function_pwv", bindDeviceInfo?.model)
                // A device counts as unsupported unless the provider answers exactly true. This
                // branch only records 3 and keeps scanning, so a later supported device still
                // wins.
                if (isAvailable != true && (TalveTorUtils.isConnectedOrPaired(
                        bindDeviceInfo
                    ) || TalveTorUtils.isBindingState(bindDeviceInfo))
                ) {
                    status = 3
                } else {
                    // Also reached for unsupported devices that are neither connected nor binding;
                    // both checks fail and the loop moves on.
                    if (TalveTorUtils.isConnectedOrPaired(bindDeviceInfo)) {
                        return 2
                    }

                    if (TalveTorUtils.isBindingState(bindDeviceInfo)) {
                        return 1
                    }
                }
            }
        }
        return status
    }

    /**
     * 刷新顶部提示状态
     */
    private fun refreshTopTipStatus(status: Int) {
        // Resets the banner texts, replaces this state's entry in PermissionRegistry.states,
        // installs a click action for the state and sets the banner's visibility.
        LogUtils.logInfoWithTag("refreshTopTipStatus", "$status")
        this.status = status
        // 重置顶部提示文本状态
        binding?.warnTipsText?.isVisible = true
        binding?.eventTipsText?.isVisible = false
        binding?.eventSyncFailedText?.isVisible = false
        binding?.eventSyncTimeoutText?.isVisible = false
        
        clearTopTipStatuses()
        val set = PermissionRegistry.states
        // 0 is always added, and clearTopTipStatuses first removes 2, 3, 4 and 5, so at most one
        // of those remains. Example: state 4 leaves {0, 4} plus whatever else the set held.
        set.add(0)
        when (status) {
            0 -> {
                listener?.onStatusChanged(status)
            }
            
            2 -> {
                binding?.warnTipsText?.setText(R.string.lib_res_measure_warn_wear_ble_connect)
                binding?.warnTipsText?.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L
                    private var lastView: View? = null
                    override fun onClick(v: View) {
                        val currentClickTime = System.currentTimeMillis()
                        // Each listener keeps its own last click time and view. A second tap on
                        // the same view within 1000 ms is ignored and does not update the time.
                        // Example: taps at 5000, 5600 and 6200 ms run, skip, run.
                        if (lastClickTime != 0L && currentClickTime - lastClickTime < 1000 && lastView === v) {
                            Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/vascular/manager/DeviceStatusManager\$refreshTopTipStatus$1")
                            return
                        }
                        lastClickTime = currentClickTime
                        lastView = v
                        context?.let { TalveTorUtils.showBleDialog(it) }
                    }

                })
                set.add(2)
            }
            
            3 -> {
                binding?.warnTipsText?.setText(R.string.lib_res_warn_wear_not_support)

                binding?.warnTipsText?.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L
                    private var lastView: View? = null
                    override fun onClick(v: View) {
                        val currentClickTime = System.currentTimeMillis()
                        if (lastClickTime != 0L && currentClickTime - lastClickTime < 1000 && lastView === v) {
                            Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/vascular/manager/DeviceStatusManager\$refreshTopTipStatus\$4")
                            return
                        }
                        lastClickTime = currentClickTime
                        lastView = v
                        // States 3 and 4 both check the device-info permission before opening the
                        // health app link.
                        requestBlePermissionsThenOpen("healthap://app/path=100?tab=3&extra_launch_type=7")
                    }

                })
                set.add(3)
            }

            4 -> {
                binding?.warnTipsText?.setText(R.string.lib_res_measure_warn_wear_connect)

                binding?.warnTipsText?.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L
                    private var lastView: View? = null
                    override fun onClick(v: View) {
                        val currentClickTime = System.currentTimeMillis()
                        if (lastClickTime != 0L && currentClickTime - lastClickTime < 1000 && lastView === v) {
                            Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/vascular/manager/DeviceStatusManager\$refreshTopTipStatus$2")
                            return
                        }
                        lastClickTime = currentClickTime
                        lastView = v
                        requestBlePermissionsThenOpen("healthap://app/path=100?tab=3&extra_launch_type=7")
                    }
                })
                set.add(4)
            }

            5 -> {
                binding?.warnTipsText?.setText(R.string.lib_res_measure_warn_wear_data_permission)

                binding?.warnTipsText?.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L
                    private var lastView: View? = null
                    override fun onClick(v: View) {
                        val currentClickTime = System.currentTimeMillis()
                        if (lastClickTime != 0L && currentClickTime - lastClickTime < 1000 && lastView === v) {
                            Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/vascular/manager/DeviceStatusManager\$refreshTopTipStatus$3")
                            return
                        }
                        lastClickTime = currentClickTime
                        lastView = v
                        // Requests the array stored by checkDevicePermission.
                        requestWearPermissions()
                    }
                })
                set.add(5)
            }
        }
        // The banner is shown only for problem states, and even then it stays hidden while project
        // authorization data needs updating.
        if (status != 0) {
            if (ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()) {
                binding?.rootLayout?.visibility = View.GONE
            } else {
                binding?.rootLayout?.visibility = View.VISIBLE
            }
        } else {
            binding?.rootLayout?.visibility = View.GONE
        }
    }

    /**
     * 清除顶部提示状态
     */
    private fun clearTopTipStatuses() {
        // Removes only the problem-state entries; 0 stays in the set.
        val registry = PermissionRegistry.states
        registry.remove(2)
        registry.remove(4)
        registry.remove(5)
        registry.remove(3)
    }

    /**
     * 请求可穿戴设备权限
     */
    private fun requestWearPermissions() {
        TalveTorClient.getInstance().requestPermissions(
            this.permissions
        ) { resultExplainCode, needRequestPermission, needRequestArray ->
            if (resultExplainCode != 0) {
                TalveTorUtils.showErrorDialog(context, resultExplainCode)
                dismissDialog()
            }
        }
    }

    /**
     * 显示设备警告弹框（权限不足或设备未连接时）
     * @param type 弹框类型: 2=蓝牙连接, 3=设备不支持, 4=未连接, 5=无数据权限
     */
    private fun checkShowDeviceWarningDialog(type: Int) {
        // Returns before any work if monitoring has not started, or if the page references are
        // gone or the page is finishing.
        if (!showBottomDialog) {
            return
        }
        val ctx = context ?: return
        val fm = fragmentManager ?: return
        if (!isUiAvailable(ctx, fm)) {
            LogUtils.logWarn("checkShowDeviceWarningDialog: ui unavailable, status=$type")
            return
        }

        val title: String
        val tip: String
        val confirmText: String
        val imgResId: Int
        // Decides whether the "not remind" link is hidden. Only type 3 leaves it false, so only
        // the unsupported-device dialog shows that link.
        var isOk = false

        when (type) {
            5 -> {
                title = ctx.getString(R.string.lib_res_watch_no_auth_title)
                tip = ctx.getString(R.string.lib_res_watch_go_auth_tip)
                confirmText = ctx.getString(R.string.lib_res_watch_go_auth)
                imgResId = R.drawable.lib_res_wear_watch_no_auth
                isOk = true
            }
            2 -> {
                title = ctx.getString(R.string.lib_res_watch_ble_connect)
                tip = ctx.getString(R.string.lib_res_watch_tip_ble_pwv)
                confirmText = ctx.getString(R.string.lib_res_ok)
                imgResId = R.drawable.lib_res_wear_watch_ble
                isOk = true
            }
            3 -> {
                title = ctx.getString(R.string.lib_res_watch_not_support_dialog_title)
                tip = ctx.getString(R.string.lib_res_watch_not_support_dialog_context)
                confirmText = ctx.getString(R.string.lib_res_watch_connect)
                imgResId = R.drawable.lib_res_wear_watch_no_connect
            }
            4 -> {
                title = ctx.getString(R.string.lib_res_watch_not_connect_title)
                tip = ctx.getString(R.string.lib_res_watch_not_connect_tip)
                confirmText = ctx.getString(R.string.lib_res_watch_reconnect_confirm)
                imgResId = R.drawable.lib_res_wear_watch_no_connect
                isOk = true
            }
            else -> return
        }

        // Drops any earlier dialog, dismissing it if showing or removing it from the queue, before
        // bottomDialog is overwritten.
        dismissDialog()

        val view = LayoutInflater.from(ctx).inflate(VascularR.layout.vascular_device_dialog_wear, null, false).apply contentView@{
            val imgView = findViewById<ImageView>(VascularR.id.device_wear_dialog_img)
            val tipView = findViewById<TextView>(VascularR.id.device_wear_dialog_tip)
            val sureBtn = findViewById<Button>(VascularR.id.device_wear_dialog_button)
            val notRemind = findViewById<TextView>(VascularR.id.device_wear_dialog_not_start)

            if (isOk) {
                notRemind.isVisible = false
            } else {
                notRemind.isVisible = true
                notRemind.text = ctx.getString(R.string.lib_res_not_remind)
            }

            tipView?.text = tip
            sureBtn?.text = confirmText
            imgView?.setImageResource(imgResId)

            val dialog = BaseNearBottomSheetDialog(ctx, PanelR.style.DefaultBottomSheetDialog).apply {
                setTitle(title)
                setContentView(this@contentView)
                setCancelable(true)
                setDialogId(47)
            }
            // Stored inside the inflate block, so the enqueue below and the click handlers reach
            // the same instance.
            bottomDialog = dialog

            sureBtn?.setOnClickListener {
                // The action is chosen by comparing the button text with freshly resolved strings.
                // Connect or reconnect opens the health app, OK closes the dialog, and go-auth
                // requests permissions.
                when (confirmText) {
                    ctx.getString(R.string.lib_res_watch_connect),
                    ctx.getString(R.string.lib_res_watch_reconnect_confirm) ->
                        HealthJumpUtils.jumpToHealthApp(ctx, "healthap://app/path=100?tab=3&extra_launch_type=7")
                    ctx.getString(R.string.lib_res_ok) -> dismissDialog()
                    ctx.getString(R.string.lib_res_watch_go_auth) -> requestWearPermissions()
                }
            }
            // Dismisses the dialog directly without clearing bottomDialog.
            notRemind?.setOnClickListener { bottomDialog?.dismiss() }
        }

        // The dialog is handed to the home queue rather than shown, so DialogManager decides when
        // it appears.
        if (!fm.isDestroyed) {
            DialogManager.getInstance().homeQueue.enqueue(bottomDialog)
        }
    }

    /**
     * 权限校验通过后跳转页面
     * @param deepLinkUrl 深度链接URL
     */
    private fun requestBlePermissionsThenOpen(deepLinkUrl: String) {
        // Checks only P2P_DEVICE_INFO. A result code of 0 opens the link; any other code shows the
        // TalveTorUtils error dialog.
        TalveTorClient.getInstance().checkPermissions(
            arrayOf("oplus.ocs.wearengine.permission.P2P_DEVICE_INFO")
        ) { resultExplainCode, needRequestPermission, needRequestArray ->
            if (resultExplainCode == 0) {
                HealthJumpUtils.jumpToHealthApp(context, deepLinkUrl)
            } else {
                TalveTorUtils.showErrorDialog(context, resultExplainCode)
            }
        }
    }

    /**
     * 关闭弹窗
     */
    fun dismissDialog() {
        // A dialog that was queued but never shown is removed from the queue instead of dismissed,
        // so it will not appear later.
        bottomDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                DialogManager.getInstance().homeQueue.remove(it)
            }
        }
        bottomDialog = null
    }
}
