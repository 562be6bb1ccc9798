/*
 * A LinearLayout that inflates the home blood-pressure monitoring layout and is driven from
 * outside. The host calls bindProject and setCallback, then initView, which wires the buttons and,
 * if the project's config enables the task card, puts one task fragment in a pager that cannot be
 * swiped. Each updateBpMonitoring call switches between the assessment result card and the
 * task/reward views. It also posts a progress string to the task fragment through the child
 * fragment manager, and may start the device-pairing subscription, the seven-day measure message
 * and a once-per-round dialog. Pairing results and measure clicks reach the host through
 * BpMonitorCallback, while evaluateState, completeDays and sevenDaysMsgSent together gate the
 * seven-day message.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.bean.BoundDeviceBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.activity.SollelorHistoryActivity
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.databinding.SollelorProjectHomeMonitoringStageBinding
import com.heytap.research.device.router.provider.IDeviceProvider
import app.config.ConfigManager
import app.sollelor.dialogs.SollelorDialogUtils
import sollelor.SollelorManager
import router.ServiceRouter
import storage.SpHelper

/**
 * 首页血压监测环节视图组件
 * 内部持有 SollelorProjectHomeMonitoringStageBinding，负责：
 * 1. 绑定界面上的所有控件（按钮、卡片等）
 * 2. 处理按钮点击事件（带防抖）
 * 3. 更新 UI 并通过回调通知 Fragment 状态变化
 */
class HomeBpMonitorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object

    /**
     * 回调接口，用于将组件事件通知给宿主 Fragment
     */
    interface BpMonitorCallback {
        /**
         * 血压设备绑定状态变化
         * @param isIxdadexBound    欧姆龙设备是否已完成绑定
         * @param isLoading       未找到血压设备时为 true
         */
        fun onStateChanged(isIxdadexBound: Boolean, isLoading: Boolean)

        /** 测量按钮点击回调 */
        fun onMeasureClick()
    }

    /**
     * Every use goes through ?., so if the binding is null, UI updates and listener setup do
     * nothing.
     */
    private var binding: SollelorProjectHomeMonitoringStageBinding?
    private var callback: BpMonitorCallback? = null

    // 由外部传入，用于配对结果订阅时的 lifecycleOwner
    private var parentFragment: Fragment? = null

    // 项目信息，初始化和更新时使用
    private var projectBean: ProjectBean? = null

    // 避免重复发送七天测量消息
    private var sevenDaysMsgSent = false

    // 本地缓存评估状态
    private var evaluateState: SollelorEvaluateState? = null
    /**
     * Completed task count from the latest BpMonitoringBean, copied only while completionFlag is
     * true; trySendSevenDaysMeasure needs it above zero.
     */
    private var completeDays: Int = 0
    /**
     * Nothing in this class sets it back to false, so the pairing subscription is requested at
     * most once per view instance.
     */
    private var observingPaired: Boolean = false

    // 上一次设备列表下发时注册的绑定状态观察者的移除操作
    private val bindObserverRemovers = mutableListOf<() -> Unit>()

    init {
        // attachToRoot is true, so the inflated layout is added to this view directly and needs no
        // separate addView.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_project_home_monitoring_stage,
            this,
            true
        )
        orientation = VERTICAL
    }

    /**
     * 绑定项目信息并关联宿主 Fragment
     * @param fragment 宿主 Fragment，用于生命周期和子 Fragment 管理
     * @param projectBean 当前项目信息
     */
    fun bindProject(fragment: Fragment, projectBean: ProjectBean?) {
        // Call this before initView and updateBpMonitoring: without a fragment, the pager setup,
        // the pairing subscription and the reward dialog all return early, and without a project
        // the id falls back to 0.
        this.parentFragment = fragment
        this.projectBean = projectBean
    }

    /**
     * 设置回调
     */
    fun setCallback(bpMonitorCallback: BpMonitorCallback) {
        this.callback = bpMonitorCallback
    }

    /**
     * 初始化 UI，绑定点击监听，配置任务 Pager
     */
    fun initView() {
        setupClickListeners()

        // 初始化奖励进度视图，设置标题和提示文案
        binding?.rewardProcessView?.let {
            val title = context.getString(R.string.sollelor_process_title)
            val desc = context.getString(R.string.sollelor_today_task_not_done)
            val projectId = projectBean?.projectId ?: 0
            it.setTaskInfo(7, title, desc, projectId)
        }
        // Runs after the listeners are set, so a disabled task card or missing fragment skips only
        // the pager, not the buttons.
        setupTaskPager()
    }

    /**
     * 初始化 ViewPager2，加载任务 Fragment
     */
    private fun setupTaskPager() {
        val fragment = parentFragment ?: return
        val fragmentManager = fragment.childFragmentManager
        val lifecycle = fragment.lifecycle
        val projectId = projectBean?.projectId ?: 0

        // 判断是否显示任务卡片
        val isTaskCardEnabled = ConfigManager.getInstance().isTaskCardEnabled(projectId)
        // Returns before the router lookup, so no task fragment is created when the card is
        // disabled.
        if (!isTaskCardEnabled) {
            return
        }
        // The cast throws if navigation returns null or something that is not a Fragment.
        val taskFragment = ServiceRouter.instance()
            .build("/Task/TaskFragment")
            .navigation() as Fragment

        // 传入 Fragment 参数（View 类型、进度类型、来源）
        taskFragment.arguments = Bundle().apply {
            putInt("task_view_type", 1)
            putInt("task_progress_type", 1)
            putInt("task_view_from", 3)
        }

        // The adapter fetches pages by index from this one-element list, so the page count is 1.
        val fragments = arrayListOf<Fragment>(taskFragment)
        val adapter = FragmentPageAdapter(
            fragmentManager,
            lifecycle,
            fragments::get
        ).setPageCount(fragments.size)

        binding?.taskViewPager?.let { viewPager ->
            viewPager.adapter = adapter
            // 禁用用户左右滑动
            viewPager.isUserInputEnabled = false
        }
    }

    /**
     * 更新血压监测数据（包含轮次信息）
     * @param monitoringBean 血压监测数据
     * @param projectStageInfo 项目阶段信息（用于弹窗显示等）
     */
    fun updateBpMonitoring(
        monitoringBean: BpMonitoringBean, projectStageInfo: ProjectStageInfo?
    ) {
        // The flag is set before subscribing so later updates never register a second device
        // observer. If observeIxdadexPaired returns early, it is not retried.
        if (SollelorManager.instance().completionFlag == true && !observingPaired) {
            observingPaired = true
            observeIxdadexPaired()
        }

        // isAssessment is a nullable Boolean. True shows only the assessment result card, false
        // shows the task pager and reward progress, and null leaves all visibility as it was.
        val assessmentNode = SollelorManager.instance().isAssessment
        when (assessmentNode) {
            true -> {
                binding?.taskViewPager?.visibility = GONE
                binding?.rewardProcessView?.visibility = GONE
                binding?.measureTipLayout?.visibility = GONE
                binding?.sevenTaskResultCard?.updateMonitoringData(
                    monitoringBean, projectStageInfo
                )
            }

            false -> {
                binding?.taskViewPager?.visibility = VISIBLE
                binding?.rewardProcessView?.visibility = VISIBLE
                // This return leaves the whole method, so without a parent fragment the completion
                // check and reward dialog below are skipped too.
                val fragmentManager = parentFragment?.childFragmentManager ?: return
                // Completed tasks over twice the target days; for example, 5 completed tasks with
                // targetCompleteDays 7 gives "5/14".
                val progressValue = "${monitoringBean.completeTasks}/${monitoringBean.targetCompleteDays * 2}"
                // Posted to the pager's message queue, so the result is set after the current
                // update rather than during it.
                binding?.taskViewPager?.post {
                    fragmentManager.setFragmentResult(
                        "task_fragment_request_key",
                        bundleOf("task_progress_update" to progressValue)
                    )
                }
                binding?.rewardProcessView?.updateProgress(monitoringBean, projectStageInfo)

                // 显示测量提示
                monitoringBean.measureTip?.let { tip ->
                    binding?.measureTipLayout?.visibility = VISIBLE
                    // Only a non-null tip shows the tip layout; a later update without a tip
                    // leaves its visibility as it was.
                    binding?.measureTipText?.setOriginalText(tip)
                }
            }

            else -> {}
        }
        // completeDays is refreshed, and the seven-day message attempted, only while the manager
        // reports completion.
        val completionNode = SollelorManager.instance().completionFlag
        if (completionNode == true) {
            this.completeDays = monitoringBean.completeTasks
            trySendSevenDaysMeasure()
        }

        // Runs on every update in both modes; the round stored in preferences keeps the dialog
        // from reopening within one round.
        showRewardDialogIfNeeded(projectStageInfo)
    }

    // ==================== 私有辅助方法 ====================

    private fun setupClickListeners() {
        // 配对按钮：仅做点击防抖，1 秒内重复点击同一视图时拦截
        binding?.pairButton?.setOnClickListener(object : View.OnClickListener {
            // This state lives in the anonymous listener, so each button keeps its own last click
            // time and view.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val last = lastClickTime
                // A click is dropped only if an earlier click was accepted, less than 1000 ms ago,
                // on the same view. For example, with clicks at 0, 600 and 1200 ms, the second is
                // dropped and the third goes through.
                if (last != 0L && currentTimeMillis - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/HomeBpMonitorView\$initListener\$1"
                    )
                    return
                }
                // Only accepted clicks update these, so the window is measured from the last click
                // that got through.
                lastClickTime = currentTimeMillis
                lastClickView = v
            }
        })

        // 测量按钮点击回调，1 秒内重复点击同一视图时拦截
        binding?.measureButton?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && currentTimeMillis - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/widget/HomeBpMonitorView\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // The host hears about the click only after it passes the same debounce check.
                callback?.onMeasureClick()
            }
        })

        // Task history: the study's blood pressure over the last 7 and 30 days
        binding?.btOpenTaskHistoryPage?.setOnClickListener {
            context.startActivity(Intent(context, SollelorHistoryActivity::class.java))
        }
    }

    /**
     * 订阅欧姆龙血压设备配对状态变化，并通过回调通知外部
     */
    private fun observeIxdadexPaired() {
        val projectId = projectBean?.projectId ?: return
        val deviceProvider =
            ServiceRouter.instance().getService(IDeviceProvider::class.java)
        val fragment = parentFragment ?: return

        // Each new device list first runs and clears the removers saved for the previous list,
        // detaching its bind observers before new ones are registered.
        deviceProvider.getDataEvent(projectId).observe(
            fragment,
            Observer { boundDevices: List<BoundDeviceBean>? ->
                bindObserverRemovers.forEach { it() }
                bindObserverRemovers.clear()
                // 过滤出血压设备
                val bpDevices = boundDevices?.filter {
                    deviceProvider.isDeviceMatch(it.deviceCode, "type_bp_project")
                }

                // A null list, or one with no device matching the blood-pressure type, reports
                // (false, true) to the host.
                if (bpDevices.isNullOrEmpty()) {
                    callback?.onStateChanged(false, true)
                    return@Observer
                }

                // 对每个血压设备检查绑定状态
                val bindStatusMap = mutableMapOf<String, Boolean>()
                // One map, keyed by deviceCode_sn, is shared by all observers of this list. With
                // two devices where A reports false and then B reports true, the host hears
                // nothing after A and (true, false) after B.
                bpDevices.forEach { device ->
                    // 缓存血压设备列表
                    val boundList = SpHelper.getObject<MutableList<BoundDeviceBean?>>(
                        "common_device_bp_bound", object : TypeToken<List<BoundDeviceBean>>() {}.type
                    ) ?: mutableListOf()

                    // The stored list is read and written back once per device, and a device is
                    // added only if no entry has its deviceCode, so repeated lists add no
                    // duplicates.
                    if (!boundList.any { it?.deviceCode == device.deviceCode }) {
                        boundList.add(device)
                    }
                    SpHelper.putObject("common_device_bp_bound", boundList)

                    val bindEvent = deviceProvider.getBindEvent(device.deviceCode, device.sn)
                    val bindObserver = Observer { isBound: Boolean ->
                        bindStatusMap["${device.deviceCode}_${device.sn}"] = isBound

                        // 一旦发现任一设备已绑定，立即通知已绑定
                        if (bindStatusMap.values.any { it }) {
                            callback?.onStateChanged(true, false)
                        } else if (bindStatusMap.size == bpDevices.size) {
                            // 所有设备检查完毕且均未绑定
                            callback?.onStateChanged(false, false)
                        }
                    }
                    bindEvent.observe(fragment, bindObserver)
                    // Saved so the next device list can detach this observer.
                    bindObserverRemovers.add { bindEvent.removeObserver(bindObserver) }
                }
            })
    }

    /**
     * 根据血压评估状态决定是否发送七日测量消息
     */
    private fun trySendSevenDaysMeasure() {
        val evaluateState = this.evaluateState?.evaluateState
        LogUtils.logInfoWithTag(
            "HomeBpMonitorView",
            "trySendStartSevenDaysBpMeasureMsg evaluateState:$evaluateState, $sevenDaysMsgSent, $completeDays"
        )
        // Both inputs are needed: a state from updateEvaluateState and a positive completeDays
        // from updateBpMonitoring, so whichever call arrives second sends the message.
        if (this.evaluateState == null) return
        if (sevenDaysMsgSent || completeDays <= 0) return

        // 评估状态为 2 时不发送
        if (evaluateState != 2) {
            // Setting the flag first limits the message to once per view instance; a null inner
            // state is also not 2, so it sends too.
            sevenDaysMsgSent = true
            SollelorManager.instance().sendStartSevenDaysBpMeasure()
        }
    }


    /**
     * 显示血压事件触发弹窗（若满足条件）
     * 根据轮次信息判断是否需要展示事件介绍弹窗
     */
    private fun showRewardDialogIfNeeded(projectStageInfo: ProjectStageInfo?) {
        val projectStageInfo = projectStageInfo ?: return
        val currentRound = projectStageInfo.currentRound ?: 0
        // The last round the dialog was shown for is kept in SpHelper. For example, with 2 stored
        // and currentRound 3 with a reward, the dialog shows and 3 is stored, so the next update
        // for round 3 skips it. A round of 0 or null never shows it.
        val lastShownRound = SpHelper.getDefault().getInt("sollelor_events_dialog_shown_round", 0)
        if (currentRound != 0 && currentRound != lastShownRound
            && projectStageInfo.currentRoundHasReward == true
        ) {
            // Returning before the round is saved lets the dialog show on a later update once an
            // activity exists.
            val activity = parentFragment?.activity ?: return
            SpHelper.getDefault().putInt(
                "sollelor_events_dialog_shown_round", currentRound
            )
            SollelorDialogUtils.showEventsIntroduceDialog(activity, projectBean?.projectId ?: 0)
        }
    }

    /**
     * 设置是否已有评估记录
     * @param isExitRecord 是否已有评估记录
     */
    fun setIsExitAssessmentRecord(isExitRecord: Boolean) {
        binding?.rewardProcessView?.setEvaluationRecords(isExitRecord)
    }

    /**
     * 更新评估状态并尝试发送七日测量消息
     * @param sollelorEvaluateState 评估状态
     */
    fun updateEvaluateState(sollelorEvaluateState: SollelorEvaluateState) {
        LogUtils.logInfoWithTag(
            "HomeBpMonitorView",
            "sendSevenDayMsg evaluateState:${sollelorEvaluateState.evaluateState}"
        )
        // Cached before the attempt, so if completeDays is still 0 now, a later updateBpMonitoring
        // can send the message.
        this.evaluateState = sollelorEvaluateState
        trySendSevenDaysMeasure()
    }

    /**
     * 更新任务轮次状态（当前无处理）
     * @param taskRoundStatus 任务轮次状态
     */
    fun updateTaskRoundStatus(taskRoundStatus: String?, projectStageInfo: ProjectStageInfo?) {
    }
}
