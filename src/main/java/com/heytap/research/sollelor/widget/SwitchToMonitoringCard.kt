/*
 * Hosts the card shown between project stages and switches among three child areas: the
 * device-receiving view, the reward progress view and the completed-status view. Each update
 * method reads the stage stored in shared preferences under sollelor_project_stage. It acts only
 * when that stage, and where relevant the round status in ProjectStageInfo, matches, so a caller
 * can invoke all three and only the matching one changes the card. bindFragment supplies the
 * Fragment and ProjectBean that the device click and the reward view's project id depend on.
 * setWatchScreenCallback routes tip clicks and the reward view's events to one callback.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.EvaluationStatusBean
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.databinding.SollelorSwitchToMonitorCardBinding
import app.sollelor.dialogs.SollelorNavigator
import storage.SpHelper

/**
 * 过渡阶段卡片视图
 * 包含接收血压设备、领奖任务流程等子视图
 */
class SwitchToMonitoringCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: SollelorSwitchToMonitorCardBinding

    /**
     * Stays null until setWatchScreenCallback is called, so tip clicks before then have no effect.
     */
    private var watchScreenCallback: HomeWatchScreenView.WatchScreenCallback? = null
    /**
     * fragment and projectBean stay null until bindFragment. While fragment is null the device
     * click starts nothing, and a null projectBean yields project id 0.
     */
    private var projectBean: ProjectBean? = null
    private var fragment: Fragment? = null

    init {
        // Inflated first in init because initRewardProcessView and initListener both reach child
        // views through binding.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_switch_to_monitor_card,
            this,
            true
        )

        // Runs while projectBean is still null, so the reward view first receives project id 0.
        // bindFragment runs it again with the real id.
        initRewardProcessView()
        initListener()
    }

    /**
     * Each of the three listeners below is a separate object with its own debounce state. A quick
     * tap on the tip text therefore does not block a tap on the tip icon. Within one view, clicks
     * less than 1000 ms after the last accepted one are logged and ignored.
     */
    private fun initListener() {
        // 接收血压设备
        binding.receiveBpDeviceView.setOnClickListener(object : View.OnClickListener {
            // 防重复点击：记录上次点击的时间和视图
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SwitchToMonitoringCard\$initListener\$1"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                // The navigation is handed as a lambda to the child's handleClick with argument 0,
                // and that view decides whether and when it runs. Inside the lambda, a missing
                // fragment skips navigation and a missing project id falls back to 0.
                binding.receiveBpDeviceView.handleClick(0) {
                    // 启动血压计页面，101 为请求码
                    fragment?.let { frag ->
                        SollelorNavigator.startSphygmomanometerForResult(
                            context,
                            frag,
                            projectBean?.projectId ?: 0,
                            101
                        )
                    }
                }
            }
        })

        binding.tipTextView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SwitchToMonitoringCard\$initListener\$2"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                // The tip text and the tip icon both forward to the same onTipClicked, so tapping
                // either has the same effect.
                watchScreenCallback?.onTipClicked()
            }
        })

        binding.tipIconView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                val last = lastClickTime
                if (last != 0L && now - last < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/SwitchToMonitoringCard\$initListener\$3"
                    )
                    return
                }
                lastClickTime = now
                lastClickView = v
                watchScreenCallback?.onTipClicked()
            }
        })
    }



    /**
     * 初始化领奖任务流程视图
     */
    private fun initRewardProcessView() {
        // 设置7轮周期的任务进度信息
        binding.rewardProcessView.setTaskInfo(
            roundCount = 7,
            projectTitle = context.getString(R.string.sollelor_activity_title),
            projectStatus = context.getString(R.string.sollelor_today_task_not_done),
            projectId = projectBean?.projectId ?: 0
        )
    }



    /**
     * 更新等待接收阶段
     *
     * 条件：projectStage == 0
     *
     * @param evaluationStatusBean 评估状态（判断测量/问卷按钮状态）
     */
     fun updateReceiveStage(evaluationStatusBean: EvaluationStatusBean) {
        // The default is -1 when the key is absent, so none of the three update methods acts until
        // a stage has been stored.
        val projectStage = SpHelper.getPreferences().getInt("sollelor_project_stage", -1)
        if (projectStage == 0) {
            // 等待接收阶段
            binding.receiveBpDeviceView.visibility = View.GONE
            binding.completedStatusView.visibility = View.GONE

            // The device view was hidden just above, and refresh with stage 0 may show it again.
            // The card then copies the child's visibility, so the whole card disappears whenever
            // refresh leaves the child hidden. The reward progress view is not touched here.
            binding.receiveBpDeviceView.refresh(0, evaluationStatusBean)
            this.visibility = if (binding.receiveBpDeviceView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新完成阶段
     *
     * 条件：projectStage == 1 且 currentRoundStatus 为 completed 或 reward_claimed
     */
     fun updateCompletedStage(projectStageInfo: ProjectStageInfo?) {
        val projectStage = SpHelper.getPreferences().getInt("sollelor_project_stage", -1)
        if (projectStage == 1) {
            val roundStatus = projectStageInfo?.currentRoundStatus
            // A null ProjectStageInfo or a null round status is not in the list, so the card is
            // left as it was.
            if (roundStatus in listOf("completed", "reward_claimed")) {
                this.visibility = View.VISIBLE
                // 完成阶段
                binding.receiveBpDeviceView.visibility = View.GONE
                binding.rewardProcessView.visibility = View.GONE
                binding.completedStatusView.visibility = View.VISIBLE

                // 更新剩余天数
                binding.remainingDaysText.text = projectStageInfo?.remainingDays?.toString()

                // 更新奖励信息
                if (projectStageInfo?.nextRoundHasReward == true) {
                    // Reached only when nextRoundHasReward is exactly true, which also lets
                    // rewardDesc be read from a non-null projectStageInfo. False or null hides the
                    // icon and leaves rewardDescText as it was.
                    binding.rewardIcon.visibility = View.VISIBLE
                    binding.rewardDescText.text = projectStageInfo.rewardDesc
                } else {
                    binding.rewardIcon.visibility = View.GONE
                }
            }

        }
    }


    /**
     * 更新进行中阶段（显示RewardProcessView）
     *
     * 条件：projectStage == 1 且 currentRoundStatus 为 in_progress
     *
     * @param monitoringBean 监测数据
     * @param projectStageInfo 项目阶段信息
     */
     fun updateInProgressStage(
        monitoringBean: BpMonitoringBean,
        projectStageInfo: ProjectStageInfo?
    ) {
        val projectStage = SpHelper.getPreferences().getInt("sollelor_project_stage", -1)
        // Requires stage 1 and a round status of exactly in_progress. completed and reward_claimed
        // are handled by updateCompletedStage, and any other status leaves the card unchanged.
        if (projectStage == 1 && projectStageInfo?.currentRoundStatus == "in_progress") {
            this.visibility = View.VISIBLE
            // 进行中阶段
            binding.receiveBpDeviceView.visibility = View.GONE
            binding.rewardProcessView.visibility = View.VISIBLE
            binding.completedStatusView.visibility = View.GONE

            // 更新RewardProcessView
            binding.rewardProcessView.updateProgress(monitoringBean, projectStageInfo)
            binding.rewardProcessView.setEvaluationRecords(false)
        }
    }

    /**
     * 绑定Fragment
     */
    fun bindFragment(fragment: Fragment, projectBean: ProjectBean?) {
        // Call this before the device view can be clicked, because the click reads fragment and
        // projectBean when it happens. initRewardProcessView is rerun so the reward view picks up
        // the bound project id.
        this.fragment = fragment
        this.projectBean = projectBean
        initRewardProcessView()
    }

    /**
     * 设置WatchScreenCallback
     */
    fun setWatchScreenCallback(callback: HomeWatchScreenView.WatchScreenCallback?) {
        // The same callback is passed on to the reward progress view, including null.
        this.watchScreenCallback = callback
        // 同时为子视图设置回调
        binding.rewardProcessView.setWatchScreenCallback(callback)
    }

}
