/*
 * A dismissible banner that shows a lock warning or a not-enough-data warning and can also raise a
 * matching bottom-sheet dialog. refreshTopTip stores the status, sets the banner text and
 * needsTip, may auto-show the dialog once per process, and then calls updateVisibility. The banner
 * is visible only when a tip is needed, auth data needs no update, and HomeDeviceStatusManager's
 * top tip is not visible. On attach the view registers for that manager's visibility changes,
 * which rerun the same check. setHost should run before any dialog is shown, because showTipDialog
 * reads the stored activity or fragment manager.
 */
package com.heytap.research.sollelor.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.activity.ActivityStack
import app.dialog.DialogManager
import app.health.HealthJumpUtils
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorAnalysisStatusViewBinding
import com.support.panel.R.style
import sollelor.HomeDeviceStatusManager

class AnalysisStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), HomeDeviceStatusManager.VisibilityChangeCallback {

    /**
     * The last status passed to refreshTopTip, kept even for values the when block ignores.
     */
    var deviceStatusCode = 0
        private set

    private val binding: SollelorAnalysisStatusViewBinding
    private var fragmentManager: FragmentManager? = null
    private var fragment: Fragment? = null
    private var activity: Activity? = null
    /**
     * Only one dialog is kept; showTipDialog dismisses the previous one before building a new one.
     */
    private var dialog: BaseNearBottomSheetDialog? = null
    /**
     * Set for status 1 or 2 and cleared for 0; any other status leaves it as it was.
     */
    private var needsTip: Boolean = false
    private var autoShowDialog: Boolean = false


    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ),
            R.layout.sollelor_analysis_status_view,
            this,
            true
        )
        // Hidden until refreshTopTip reports a status that needs a tip.
        visibility = GONE

        // 关闭按钮点击事件
        binding.closeIcon.setOnClickListener {
            // Only hides the banner and leaves needsTip alone, so the next refresh or visibility
            // callback can show it again.
            hideOnClick(it)
        }
    }

    
    /**
     * 检查 HomeDeviceStatus 是否正在显示
     */
    private fun isHomeDeviceStatusShowing(): Boolean {
        val homeDeviceStatusManager = HomeDeviceStatusManager.getInstance()
        val topTipView = homeDeviceStatusManager.getTopTipView()
        // A null top tip view counts as not showing.
        return topTipView?.visibility == VISIBLE
    }
    
    /**
     * 更新 AnalysisStatusView 的可见性
     * 如果 HomeDeviceStatus 正在显示，则暂时隐藏 AnalysisStatusView（但保持 dialog）
     * 如果 HomeDeviceStatus 消失，则显示 AnalysisStatusView
     */
    private fun updateVisibility() {
        // The auth check and the home tip check only run when a tip is needed; if either one
        // applies, the banner is hidden even though needsTip stays true.
        val shouldShow = if (needsTip) {
            // 授权数据需要更新时不显示
            if (ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()) {
                false
            } else {
                // 检查 HomeDeviceStatus 是否正在显示
                val isHomeDeviceShowing = isHomeDeviceStatusShowing()
                if (isHomeDeviceShowing) {
                    // HomeDeviceStatus 正在显示，暂时隐藏 AnalysisStatusView（但保持 dialog）
                    LogUtils.logInfoWithTag(TAG, "HomeDeviceStatus显示中，隐藏AnalysisStatusView但保持弹框")
                    false
                } else {
                    // HomeDeviceStatus 消失，显示 AnalysisStatusView
                    true
                }
            }

        } else {
            false
        }
        visibility = if (shouldShow) VISIBLE else GONE
    }

    /**
     * 当 HomeDeviceStatus 显示或隐藏时回调
     */
    override fun onVisibilityChanged() {
        // Called by HomeDeviceStatusManager; the value is read here only for the log, and
        // updateVisibility reads it again.
        val isHomeDeviceShowing = isHomeDeviceStatusShowing()
        LogUtils.logInfoWithTag(TAG, "onVisibilityChanged: isHomeDeviceStatusShowing = $isHomeDeviceShowing")
        updateVisibility()
    }

    fun requestPermissions() {
        // A requestType of 0 opens the health app. Any other value is passed to
        // TalveTorUtils.showErrorDialog.
        val permissions = arrayOf("oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")
        TalveTorClient.getInstance()
            .checkPermissions(permissions) { requestType, result, grantedList ->
                if (requestType == 0) {
                    HealthJumpUtils.jumpToHealthApp(
                        context, "healthap://app/path=156?extra_launch_type=7"
                    )
                } else {
                    TalveTorUtils.showErrorDialog(context, requestType)
                }

            }
    }

    /**
     * A dialog that is not showing may still be waiting in the home queue, so it is removed from
     * there instead. The reference is cleared in both cases.
     */
    fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                DialogManager.getInstance().homeQueue.remove(it)
            }
        }
        dialog = null
    }

    fun refreshTopTip(status: Int) {
        LogUtils.logInfoWithTag(TAG, "refreshTopTipStatus:$status")
        deviceStatusCode = status
        // Statuses other than 0, 1 and 2 keep the previous text and needsTip and only refresh
        // visibility.
        when (status) {
            0 -> {
                needsTip = false
            }

            1 -> {
                binding?.analysisWarnTips?.setText(R.string.sollelor_analysis_tips_lock)
                needsTip = true
                if (autoShowDialog) {
                    // tipShown lives in the companion, so after any instance auto-shows a tip, no
                    // instance auto-shows again in this process. When auth data needs an update,
                    // the flag is not set, so a later refresh can still try.
                    if (!tipShown && !ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate() ) {
                        tipShown = true
                        showTipDialog(status)
                    }
                }
            }

            2 -> {
                binding?.analysisWarnTips?.setText(R.string.sollelor_analysis_tips_not_enough_data)
                needsTip = true
                if (autoShowDialog) {
                    if (!tipShown && !ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate() ) {
                        tipShown = true
                        showTipDialog(status)
                    }
                }
            }
        }
        
        // 每次刷新后都调用 updateVisibility
        updateVisibility()
    }

    /**
     * Only stores references; nothing is shown here. fragment is stored but not read by
     * showTipDialog.
     */
    fun setHost(
        fragmentManager: FragmentManager?,
        fragment: Fragment? = null,
        activity: Activity? = null,
        autoShowDialog: Boolean = false
    ) {
        this.fragmentManager = fragmentManager
        this.fragment = fragment
        this.activity = activity
        this.autoShowDialog = autoShowDialog
    }


    /**
     * Used by the close icon.
     */
    private fun hideOnClick(view: View) {
        visibility = GONE
    }

    private fun dismissDialogOnClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * status 为 1 时显示锁定提示，为 2 时显示数据不足提示，其他不显示
     */
    fun showTipDialog(status: Int, customTip: String? = null) {
        // The lock icon is the default for status 1; customTip replaces only the lock text and is
        // ignored for status 2.
        var tip = ""
        var iconRes = R.drawable.sollelor_ic_analysis_lock
        var title = ""
        when (status) {
            2 -> {
                title = context.getString(R.string.sollelor_analysis_bottom_tips_not_enough_title)
                tip = context.getString(R.string.sollelor_analysis_tips_not_enough_content)
                iconRes = R.drawable.sollelor_ic_wear_not_enough
            }

            1 -> {
                title = context.getString(R.string.sollelor_analysis_bottom_tips_lock_title)
                tip = customTip ?: context.getString(R.string.sollelor_analysis_tips_lock_content)
            }

            else -> return
        }

        // Runs after the status check, so an unsupported status leaves any existing dialog
        // untouched.
        dismissDialog()
        val bottomView =
            LayoutInflater.from(context).inflate(R.layout.sollelor_dialog_bottom_tips, null, false)

        val imageView = bottomView.findViewById<ImageView>(R.id.main_img)
        val textView = bottomView.findViewById<TextView>(R.id.main_tip_tv)
        val confirm = bottomView.findViewById<TextView>(R.id.btn_sure)
        textView?.text = tip
        imageView?.setImageResource(iconRes)


        dialog = BaseNearBottomSheetDialog(context, style.DefaultBottomSheetDialog)
        dialog?.setTitle(title)
        dialog?.setContentView(bottomView)
        dialog?.setCancelable(true)
        confirm?.setOnClickListener {
            dismissDialogOnClick(it)
        }
        // Without a current activity the method returns after building the dialog, so it is
        // neither shown nor queued.
        val currentActivity = ActivityStack.getInstance().currentActivity()
        if (null == currentActivity) {
            return
        }
        val activityName = currentActivity.localClassName
        // On the home activity the dialog joins the home dialog queue with id 47 instead of being
        // shown at once.
        val isHome = activityName.contains("ProjectHomeActivity")
        // A stored activity takes precedence, and the fragment manager is checked only when none
        // is set. If both are null, or the chosen host is destroyed, nothing is shown.
        if (null != activity) {
            if (activity?.isDestroyed == false) {
                if (isHome) {
                    dialog?.dialogId = 47
                    DialogManager.getInstance().homeQueue.add(dialog)
                } else {
                    dialog?.show()
                }
            }
        } else {
            fragmentManager?.let {
                if (!it.isDestroyed) {
                    if (isHome) {
                        dialog?.dialogId = 47
                        DialogManager.getInstance().homeQueue.add(dialog)
                    } else {
                        dialog?.show()
                    }
                }
            }
        }
    }

    /**
     * 在 View 添加到窗口时注册回调
     */
    override fun onAttachedToWindow() {
        // Registers on every attach, so later top tip changes recompute this banner's visibility.
        super.onAttachedToWindow()
        val homeDeviceStatusManager = HomeDeviceStatusManager.getInstance()
        homeDeviceStatusManager.registerVisibilityChangeCallback(this)
        LogUtils.logInfoWithTag(TAG, "onAttachedToWindow: registered callback")
    }

    /**
     * 取消注册回调（在需要时手动调用）
     */
    fun unregisterCallback() {
        // Must be called by the owner, since detaching from the window does not unregister here.
        val homeDeviceStatusManager = HomeDeviceStatusManager.getInstance()
        homeDeviceStatusManager.unregisterVisibilityChangeCallback(this)
        LogUtils.logInfoWithTag(TAG, "unregisterCallback: unregistered callback")
    }

    companion object {
        private const val TAG = "AnalysisStatusView"
        private var tipShown: Boolean = false //用于控制提示弹窗仅自动显示一次
    }

}
