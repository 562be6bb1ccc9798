/*
 * Shows a clickable top-tip banner for one of three states (blood pressure not synced, open the
 * assessment, open the seven-day task), or hides it, based on an integer status code. Codes enter
 * through refreshTopTipStatus, showIxdadexTipStatus or refreshStatusFromSettings; each path ends
 * in refreshTopTipStatus, which sets the shown status, fills the labels and sets topTipVisible
 * before updateVisibility decides the final visibility. The banner also stays hidden while the
 * home device status view is visible, and it recomputes this on callbacks from
 * HomeDeviceStatusManager. Those callbacks are registered when the view attaches and removed only
 * by unregisterCallback. The code shown while unsynced is cached in savedStatus so it can be shown
 * again afterwards.
 */
package com.heytap.research.sollelor.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorStatusViewBinding
import app.dialog.DialogManager
import app.sollelor.dialogs.SollelorNavigator
import sollelor.SollelorManager
import sollelor.HomeDeviceStatusManager
import navigation.BindingNavigator
import storage.SpHelper

/**
 * Implements the visibility callback so the banner can step aside whenever the home device status
 * view appears or disappears.
 */
class DeviceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs),
    HomeDeviceStatusManager.VisibilityChangeCallback {

    private var fragmentManager: FragmentManager? = null

    /**
     * Raw code from the last refreshTopTipStatus call; it can differ from currentStatus, for
     * example when 4 is passed but savedStatus is shown instead.
     */
    var deviceStatusCode = 0
        private set

    /**
     * 当前 TopTip 展示状态（仅用于 UI 渲染与点击处理）
     */
    private var currentStatus = 0

    private var deviceStatusCallback: OnDeviceStatusCallback? = null

    private var dialog: BaseNearBottomSheetDialog? = null

    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * Chooses the click target of the unsynced tip; set only by showIxdadexTipStatus.
     */
    private var needUpload = false
    /**
     * Status to return to after the unsynced tip, e.g. 9 is saved when showIxdadexTipStatus(false,
     * …) arrives while the code is 9, and resetIxdadexTipStatus then shows the assessment tip
     * again.
     */
    private var savedStatus = 0

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout; all uses go through safe calls because the type is nullable.
     */
    private val binding: SollelorStatusViewBinding? = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.sollelor_status_view,
        this, true)

    init {
        // 默认隐藏，点击时按当前提示状态处理
        visibility = GONE
        // Clicks act on currentStatus, the displayed status, not on deviceStatusCode.
        setOnClickListener { handleClick(it) }
    }

    /**
     * 为 DeviceStatusView 绑定宿主信息（activity/fragment/fragmentManager）
     */
    fun bindHost(fragmentManager: FragmentManager, fragment: Fragment? = null, activity: Activity? = null) {
        this.fragmentManager = fragmentManager
        this.fragment = fragment
        this.activity = activity
    }

    /**
     * HomeDeviceStatusView 显示状态变化回调
     * 当 HomeDeviceStatusView 显示或隐藏时触发
     */
    override fun onVisibilityChanged() {
        LogUtils.logInfoWithTag(TAG, "onVisibilityChanged: isHomeDeviceStatusShowing = ${isHomeDeviceStatusShowing()}")
        updateVisibility()
    }

    /**
     * 临时隐藏/显示提示
     * - topTipVisible: true 表示当前存在提示内容但可能被临时隐藏
     */
    private var topTipVisible = false

    /**
     * 根据是否有提示内容和上传状态控制DeviceStatusView的显示隐藏
     * - 当有提示内容、无需上传且HomeDeviceStatusView未显示时，显示DeviceStatusView
     * - 否则隐藏DeviceStatusView
     */
    private fun updateVisibility() {
        var newVisibility = GONE

        // 只有在有提示内容且无需上传时才考虑显示
        if (topTipVisible && !ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()) {
            // HomeDeviceStatusView显示时，不显示DeviceStatusView，避免重复显示
            if (isHomeDeviceStatusShowing()) {
                LogUtils.logInfoWithTag(TAG, "HomeDeviceStatus显示中，隐藏DeviceStatusView")
            } else {
                newVisibility = VISIBLE
            }
        }

        // Called on every refresh, even when the visibility is unchanged.
        setVisibility(newVisibility)
    }

    /**
     * 判断首页设备状态提示是否正在显示
     *
     * @return true 如果HomeDeviceStatusView正在显示，false 如果未显示或不存在
     */
    private fun isHomeDeviceStatusShowing(): Boolean {
        // 检查HomeDeviceStatusView的状态
        val homeDeviceStatusView = HomeDeviceStatusManager.getInstance().getTopTipView()
        // A missing home view counts as not showing, so it never blocks the banner.
        return homeDeviceStatusView != null &&
                homeDeviceStatusView.visibility == VISIBLE
    }

    fun dismissDialog() {
        // A dialog that is not yet showing is taken out of the home queue of DialogManager instead
        // of being dismissed; in both cases the reference is cleared afterwards.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                DialogManager.getInstance().getHomeQueue().remove(it)
            }
        }
        dialog = null
    }

    /**
     * 记录业务状态码并刷新 TopTip 内容
     * 状态为 4 时，仅在"已完成"且评估类型不是 seven_day 时保持显示，否则展示 savedStatus
     */
    fun refreshTopTipStatus(status: Int) {
        LogUtils.logInfoWithTag(TAG, "refreshTopTipStatus:$status")
        deviceStatusCode = status

        // Worked case: status 4 with completionFlag true and assessment type "assessment" keeps 4;
        // with completionFlag false, null, or type "seven_day", savedStatus is shown instead, e.g.
        // 8 gives the seven-day tip. The `== true` comparison makes a null flag count as not
        // complete.
        val effectiveStatus = if (status == 4) {
            val sollelorManager = SollelorManager.getInstance()
            val keepBpNoSyncTip = sollelorManager.completionFlag == true &&
                    sollelorManager.getAssessmentTypeValue() != "seven_day"
            if (keepBpNoSyncTip) {
                status
            } else {
                savedStatus
            }
        } else {
            status
        }

        // Set before the when, so a code that matches no branch still becomes the click state, and
        // clicks then do nothing.
        currentStatus = effectiveStatus

        // Codes other than 0, 4, 8 and 9 match no branch: topTipVisible and the labels keep their
        // previous values.
        when (effectiveStatus) {
            STATUS_DONE -> {
                // 空闲：隐藏 TopTip
                topTipVisible = false
                // Only the idle state notifies the callback; the other states only redraw.
                deviceStatusCallback?.onStatusChanged(STATUS_DONE)
            }
            STATUS_BP_NO_SYNC -> {
                // The unsynced tip uses the single title layout; the other two tips use the text
                // plus action layout.
                bindingTitleLabelHandle(com.heytap.research.resource.R.string.lib_res_measure_warn_wear_bind_bp)
                topTipVisible = true
            }
            STATUS_ASSESSMENT -> {
                bindingLabelHandle(
                    context.getString(R.string.sollelor_top_tips_open_assessment_page),
                    context.getString(R.string.sollelor_top_tips_go_assessment)
                )
                topTipVisible = true
            }
            STATUS_SEVEN_DAY -> {
                bindingLabelHandle(
                    context.getString(R.string.sollelor_top_tips_open_seven_task_page),
                    context.getString(R.string.sollelor_top_tips_go_task)
                )
                topTipVisible = true
            }
        }
        updateVisibility()
    }

    /**
     * 恢复显示首页状态提示
     */
    fun resetIxdadexTipStatus() {
        LogUtils.logInfoWithTag(TAG, "resetIxdadexTipStatus:$savedStatus")
        refreshTopTipStatus(savedStatus)
    }

    /**
     * 显示欧姆龙配对状态提示
     */
    fun showIxdadexTipStatus(isPaired: Boolean, needUpload: Boolean) {
        LogUtils.logInfoWithTag(TAG, "showIxdadexTipStatus:$isPaired, $needUpload")
        this.needUpload = needUpload
        // 若未配对，强制显示"血压未同步"文案；若已配对，清空提示
        if (!isPaired) {
            // 记录当前业务状态以便恢复
            if (deviceStatusCode != STATUS_BP_NO_SYNC) {
                savedStatus = deviceStatusCode
            }
            refreshTopTipStatus(STATUS_BP_NO_SYNC)
        } else {
            // 已配对则隐藏 TopTip
            refreshTopTipStatus(STATUS_DONE)
        }
    }

    /**
     * 解绑回调，用于清理资源
     */
    fun unregisterCallback() {
        // The registration made in onAttachedToWindow is removed only here; detaching from the
        // window does not remove it.
        HomeDeviceStatusManager.getInstance().unregisterVisibilityChangeCallback(this)
        LogUtils.logInfoWithTag(TAG, "unregisterCallback: unregistered callback")
        deviceStatusCallback = null
    }

    /**
     * 根据完成状态与评估类型刷新 TopTip 文案（不弹窗）
     */
    fun refreshStatusFromSettings() {
        val sollelorManager = SollelorManager.getInstance()
        // Mapping: complete plus "seven_day" gives 8, complete plus any other type gives 0,
        // incomplete plus "assessment" gives 9, incomplete plus any other type gives 0, and a null
        // flag gives 0.
        val effectiveStatus = when (sollelorManager.completionFlag) {
            true -> {
                if (sollelorManager.getAssessmentTypeValue() == "seven_day") {
                    STATUS_SEVEN_DAY
                } else {
                    STATUS_DONE
                }
            }

            false -> {
                if (sollelorManager.getAssessmentTypeValue() == "assessment") {
                    STATUS_ASSESSMENT
                } else {
                    STATUS_DONE
                }
            }

            else -> STATUS_DONE
        }
        applyStatus(effectiveStatus)
    }

    /**
     * 仅更新展示状态，不改变业务真实码（当处于"血压未同步"时缓存到 savedStatus）
     */
    private fun applyStatus(status: Int) {
        // While the raw code is 4, a new settings status is only cached in savedStatus and the
        // unsynced tip is redrawn. The cached status shows after resetIxdadexTipStatus.
        if (deviceStatusCode == STATUS_BP_NO_SYNC) {
            savedStatus = status
            refreshTopTipStatus(deviceStatusCode)
        } else {
            refreshTopTipStatus(status)
        }
    }

    /**
     * 绑定视图View
     */
    private fun bindingLabelHandle(tips: String, click: String) {
        // The two layouts are mutually exclusive; each binder hides the other one.
        binding?.statusTitleText?.visibility = View.GONE
        binding?.statusContainer?.visibility = View.VISIBLE
        binding?.tipsText?.setText(tips)
        binding?.tipsActionText?.setText(click)
    }

    private fun bindingTitleLabelHandle(title: Int) {
        binding?.statusTitleText?.visibility = View.VISIBLE
        binding?.statusContainer?.visibility = View.GONE
        binding?.statusTitleText?.setText(title)
    }

    fun setOnDeviceStatusCallback(onDeviceStatusCallback: OnDeviceStatusCallback) {
        this.deviceStatusCallback = onDeviceStatusCallback
    }

    /**
     * View attached to window: 注册回调
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach registers again, so a view that unregistered and is attached again receives
        // callbacks once more.
        HomeDeviceStatusManager.getInstance().registerVisibilityChangeCallback(this)
        LogUtils.logInfoWithTag(TAG, "onAttachedToWindow: registered callback")
    }

    private fun handleClick(widget: View) {
        when (currentStatus) {
            STATUS_BP_NO_SYNC -> {
                // The project is read from stored preferences under "common_selectedProject".
                val project = SpHelper.getObject(
                    "common_selectedProject",
                    ProjectBean::class.java
                )
                if (needUpload) {
                    // needUpload holds the value from the last showIxdadexTipStatus call.
                    SollelorNavigator.startProjectTask(fragment, activity, project!!)
                } else {
                    BindingNavigator.navigateToBinding(project, 5)
                }
            }

            STATUS_ASSESSMENT -> {
                deviceStatusCallback?.onAssessmentClick()
            }

            STATUS_SEVEN_DAY -> {
                deviceStatusCallback?.onSevenDayTaskClick()
            }
        }
    }

    /**
     * onStatusChanged has an empty default body, so implementers need only supply the two click
     * handlers.
     */
    interface OnDeviceStatusCallback {
        fun onStatusChanged(deviceStatusCode: Int) {}

        // 点击去开启评估报告页
        fun onAssessmentClick()
        // 点击去开启七天任务页
        fun onSevenDayTaskClick()
    }

    companion object {
        /** 设备未同步状态码 */
        private const val STATUS_BP_NO_SYNC = 4
        private const val STATUS_ASSESSMENT = 9
        private const val STATUS_SEVEN_DAY = 8
        private const val STATUS_DONE = 0
        private const val TAG = "DeviceStatusView"
    }
}
