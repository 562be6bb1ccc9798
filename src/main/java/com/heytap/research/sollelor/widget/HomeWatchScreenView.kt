/*
 * Builds the home block for passive watch monitoring. It inflates one layout with an evaluation
 * card, a data-collection card, a blood-pressure line card, a know-risk card, a lifestyle view and
 * a switch-to-monitoring card, and decides which of the first four show. Wear-status and
 * server-status updates lead to updateWatchMonitor, which queries bound devices and then, through
 * showBpDataCard, sends the cached device's evaluate state to the card-selection rules that match
 * the device's functions. The three cards share one callback object that relays their events to
 * the host's WatchScreenCallback and records a waiting flag and a source tag. bindFragment should
 * run before setupViews, because setupViews hands the stored fragment and project to the lifestyle
 * view.
 */
package com.heytap.research.sollelor.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.activity.ActivityStack
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.BpAnalysisBean
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.EvaluationStatusBean
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.databinding.SollelorProjectFilteringStageBinding
import com.heytap.research.mainhome.router.provider.IHomeProvider
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import router.ServiceRouter
import storage.SpHelper

/**
 * 无感监测
 */
class HomeWatchScreenView @JvmOverloads constructor(context: Context, atr: AttributeSet? = null) :
    LinearLayout(context, atr) {
    /**
     * Set once by the init block and null only if inflation returns nothing, so every view access
     * below goes through a safe call.
     */
    private var binding: SollelorProjectFilteringStageBinding? = null
    private var projectBean: ProjectBean? = null
    /**
     * Null until setCallback runs, so card events raised earlier reach no host.
     */
    private var callback: WatchScreenCallback? = null
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    /**
     * Last source reported by a card through onTrackEvent; refreshCards reads it to choose which
     * card to reset.
     */
    private var sourceTag: String? = null
    /**
     * Set through the cards' setWaiting event; restartEvaluationCard cancels the evaluation only
     * while it is true.
     */
    private var clickStartWhenWearInSevenDay: Boolean = false

    /**
     * Shared by the evaluation, data-collection and line cards once setupViews runs, so any of
     * them can drive these handlers.
     */
    private val evaluationCardCallback = object : EvaluationCard.CallBack2 {

        // Returns null when no host callback is set, so cards must treat null as a separate answer
        // from false.
        override fun isWatch4Pending(): Boolean? {
            return callback?.isEvaluationAllowed()
        }

        // Starting and stopping both end in refreshEvaluateState, so the host reloads the evaluate
        // state in either case.
        override fun onStartRequested() {
            LogUtils.logInfoWithTag(TAG, "onStartEvaluate")
            callback?.refreshEvaluateState()
        }

        override fun setWaiting(value: Boolean) {
            this@HomeWatchScreenView.clickStartWhenWearInSevenDay = value
        }

        override fun setStopping(value: Boolean) {
            LogUtils.logInfoWithTag(TAG, "onStopEvaluate isRisk = $value")
            callback?.refreshEvaluateState()
        }

        // Relays the card's animating flag to the host as the risk state.
        override fun setAnimating(value: Boolean) {
            callback?.onRiskStateChanged(value)
        }

        override fun onTrackEvent(from: String) {
            sourceTag = from
        }
    }

    init {
        // Attaching to this view makes the inflated layout its child, and the vertical orientation
        // then stacks the cards.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_project_filtering_stage, this@HomeWatchScreenView, true
        )
        orientation = VERTICAL
    }

    /**
     * A null status and a null riskTime both hide the lifestyle view and skip onDataReady, so the
     * host hears about ready data only when a risk time exists.
     */
    private fun updateRiskTimeVisibility(status: EvaluationStatusBean?) {
        if (status?.riskTime == null) {
            binding?.bpLifestyleView?.visibility = View.GONE
            return
        }
        binding?.bpLifestyleView?.visibility = View.VISIBLE
        callback?.onDataReady()
    }

    /**
     * Card rules for devices without the blood-pressure function. The know-risk card is always
     * hidden here. Example: state 0, hasResult null, lightIntelligence false shows the
     * data-collection calendar board. State 0 with hasResult 1, or any nonzero state, shows the
     * evaluation card instead.
     */
    private fun updateHuiXinCard(state: Int, hasResult: Int?, lightIntelligence: Boolean) {
        LogUtils.logInfoWithTag(
            TAG,
            "setHuiXinCard state: $state ,hasResult : $hasResult , lightIntelligence : $lightIntelligence"
        )
        binding?.knowRiskCard?.visibility = View.GONE
        if (state == 0 && (hasResult == null || hasResult != 1) && !lightIntelligence) {
            binding?.cardContainer?.visibility = View.VISIBLE
            binding?.evaluationCard?.visibility = View.GONE
            binding?.bpLineCard?.visibility = View.GONE
            binding?.dataCollectionCard?.visibility = View.VISIBLE
            // Binding is posted so it runs after the visibility change, on the view's message
            // queue.
            this.post {
                binding?.dataCollectionCard?.bindData("type_calender_board")
            }
        } else {
            binding?.cardContainer?.visibility = View.VISIBLE
            binding?.dataCollectionCard?.visibility = View.GONE
            binding?.bpLineCard?.visibility = View.GONE
            binding?.evaluationCard?.visibility = View.VISIBLE
            this.post {
                binding?.evaluationCard?.updateEvaluationCard(state)
            }
        }
    }

    /**
     * 开始评估
     */
    fun startEvaluation(
        evaluateState: SollelorEvaluateState,
        startTime: Long,
        endTime: Long,
        devicesModel: String? = null
    ) {
        binding?.evaluationCard?.updateRiskExplain(evaluateState, startTime, endTime)
    }

    /**
     * With knowRisk, the know-risk card stays hidden once the user has closed it, which is stored
     * under the key the close button writes, and the blood-pressure card rules apply. Without
     * knowRisk, the know-risk card is hidden and the evaluate-card rules apply.
     */
    private fun updateXinHeCard(state: Int, evaluateState: Int?, knowRisk: Boolean, lightIntelligence: Boolean) {
        LogUtils.logInfoWithTag(
            TAG,
            "setXinHeCard state: $state ,evaluateState : $evaluateState , knowRisk : $knowRisk, lightIntelligence : $lightIntelligence"
        )
        if (knowRisk) {
            val closeBpTips =
                SpHelper.getInstance().getBoolean("sollelor_know_risk_close_bp_tips", false)
            setKnowRiskCardVisibility(closeBpTips)
            updateBpCard(state, evaluateState, lightIntelligence)
        } else {
            setKnowRiskCardVisibility(true)
            updateEvaluateCard(state, evaluateState, lightIntelligence)
        }
    }

    /**
     * The deviceState argument is only logged; the cards are chosen from the cached device's own
     * state. Nothing happens past the host notification when no device or no evaluate state is
     * cached.
     */
    private fun showBpDataCard(deviceState: Int, lightIntelligence: Boolean) {
        LogUtils.logInfoWithTag(TAG, "showBpDataCard deviceState=$deviceState")
        binding?.ivDataGuide?.visibility = View.GONE
        callback?.onStartEvaluate()
        val sollelorEvaluateState =
            SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState
        sollelorEvaluateState?.also {
            LogUtils.logInfoWithTag(TAG, "showBpDataCard  sollelorEvaluateState : $it")
            val knowRisk = PersonalUtils.isKnowRisk()
            // Resets the evaluating views before new visibilities are applied.
            refreshCards()
            // The cast fails if the router returns no IHomeProvider. A false or null answer both
            // lead to updateHuiXinCard.
            val functionBp = (ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider)
                .isFunctionEnabledForDevice(
                    "function_bp",
                    it.deviceModel
                )
            if (functionBp == true) {
                updateXinHeCard(it.state, it.evaluateState, knowRisk, lightIntelligence)
            } else {
                updateHuiXinCard(
                    it.state,
                    it.hasResult,
                    lightIntelligence,
                )
            }
            // Queued after the posts made by the card routines, so the footer check runs after any
            // bindData call they posted.
            this.post {
                if (binding?.cardContainer?.visibility == View.VISIBLE &&
                    binding?.dataCollectionCard?.visibility == View.VISIBLE &&
                    binding?.dataCollectionCard?.showType == "type_calender_board"
                ) {
                    binding?.calendarBoardFooter?.visibility = View.VISIBLE
                } else {
                    binding?.calendarBoardFooter?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Card rules for blood-pressure devices when the risk is unknown. A null evaluateState never
     * matches 0 or 2. Example: state 4 with evaluateState 0 shows the evaluation card. State 2
     * with evaluateState 1 and no light flag shows the data-collection board. State 3 shows the
     * line card and the evaluation card together.
     */
    private fun updateEvaluateCard(state: Int, evaluateState: Int?, lightIntelligence: Boolean) {
        if ((evaluateState in listOf(0, 2) || lightIntelligence) &&
            state in listOf(2, 4)
        ) {
            //显示评估卡片
            binding?.cardContainer?.visibility = View.VISIBLE
            binding?.dataCollectionCard?.visibility = View.GONE
            binding?.bpLineCard?.visibility = View.GONE
            binding?.evaluationCard?.visibility = View.VISIBLE
            this.post {
                binding?.evaluationCard?.updateEvaluationCard(state)
            }
        } else if (state == 2 &&
            evaluateState != null && evaluateState == 1 || state == 4
        ) {
            binding?.cardContainer?.visibility = View.VISIBLE
            binding?.bpLineCard?.visibility = View.GONE
            binding?.dataCollectionCard?.visibility = View.VISIBLE
            binding?.evaluationCard?.visibility = View.GONE
            this.post {
                binding?.dataCollectionCard?.bindData("type_calender_board")
            }
        } else {
            binding?.cardContainer?.visibility = View.VISIBLE
            binding?.dataCollectionCard?.visibility = View.GONE
            binding?.bpLineCard?.visibility = View.VISIBLE
            binding?.evaluationCard?.visibility = View.VISIBLE
            this.post {
                binding?.evaluationCard?.updateEvaluationCard(state)
            }
            this.post  {
                binding?.bpLineCard?.loadData()
            }
        }
    }

    private fun getActivity(): Activity? {
        return if (fragment != null) fragment?.activity else this.activity ?: ActivityStack.getInstance().currentActivity()
    }

    /**
     * true hides the card; false shows it and fills the status text from the cached blood status.
     */
    private fun setKnowRiskCardVisibility(closeBpTips: Boolean) {
        binding?.knowRiskCard?.visibility = if (closeBpTips) View.GONE else View.VISIBLE
        if (closeBpTips) return
        binding?.tvBpStatus?.text = context.getString(
            R.string.sollelor_your_bp_status,
            PersonalUtils.getCacheBloodStatus(context)
        )
    }

    /**
     * 已知晓风险
     */
    private fun updateBpCard(state: Int, evaluateState: Int?, lightIntelligence: Boolean) {
        if (evaluateState !in listOf(0, 2) && !lightIntelligence) {
            binding?.evaluationCard?.visibility = View.GONE
            if (state in listOf(2, 4)) {
                binding?.cardContainer?.visibility = View.VISIBLE
                binding?.dataCollectionCard?.visibility = View.VISIBLE
                binding?.bpLineCard?.visibility = View.GONE
                this.post {
                    binding?.dataCollectionCard?.bindData("type_calender_board")
                }
            } else {
                binding?.cardContainer?.visibility = View.GONE
                binding?.dataCollectionCard?.visibility = View.GONE
                binding?.bpLineCard?.visibility = View.VISIBLE
                this.post {
                    binding?.bpLineCard?.loadData()
                }
            }
        } else {
            //显示评估卡片
            binding?.cardContainer?.visibility = View.VISIBLE
            binding?.dataCollectionCard?.visibility = View.GONE
            binding?.bpLineCard?.visibility = View.GONE
            binding?.evaluationCard?.visibility = View.VISIBLE
            this.post {
                binding?.evaluationCard?.updateEvaluationCard(state)
            }
        }
    }

    /**
     * Closing the know-risk tip persists the flag that updateXinHeCard reads, so the tip stays
     * hidden on later refreshes.
     */
    private fun initListener() {
        binding?.ivCloseKnowRisk?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastView: View? = null

            override fun onClick(v: View?) {
                val clickTime = System.currentTimeMillis()
                // Ignores a second tap on the same view within 1000 ms. Example: taps at 0 ms and
                // 600 ms, where the second is dropped, while a tap at 1200 ms is handled.
                if (lastClickTime != 0L && clickTime - lastClickTime < 1000 && lastView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/HomeWatchScreenView\$initListener\$1"
                    )
                    return
                }
                lastClickTime = clickTime
                lastView = v
                binding?.knowRiskCard?.visibility = View.GONE
                SpHelper.getInstance()
                    .putBoolean("sollelor_know_risk_close_bp_tips", true)
            }
        })
    }

    /**
     * The switch-to-monitoring card gets the same host callback, so both layers report to one
     * listener.
     */
    fun setCallback(watchScreenCallback: WatchScreenCallback) {
        this.callback = watchScreenCallback
        binding?.switchToMonitoringCard?.setWatchScreenCallback(watchScreenCallback)
    }

    /**
     * 设置手表连接状态
     */
    fun setEvaluationCardTips(deviceStatusCode: Int) {
        binding?.evaluationCard?.setTip(deviceStatusCode)
        binding?.dataCollectionCard?.handlePendingAction(deviceStatusCode)
        binding?.bpLineCard?.onWearStatus(deviceStatusCode)
        if (deviceStatusCode == 1) {
            LogUtils.logInfoWithTag(TAG, "setEvaluationCardTips")
            val devicesStateBean = SollelorCacheManager.getInstance().getUsingDevice()
            val lastState = devicesStateBean?.sollelorEvaluateState?.state ?: 3
            updateWatchMonitor(lastState)
        }
    }

    /**
     * 设置评估记录
     */
    fun setIsExitAssessmentRecord(isExitRecord: Boolean) {
        binding?.dataCollectionCard?.setEvaluationRecords(isExitRecord)
        binding?.bpLineCard?.setEvaluationRecords(isExitRecord)
        binding?.evaluationCard?.setEvaluationRecords(isExitRecord)
    }

    /**
     * Releases the cards' resources and listeners; setupViews wires the callbacks again.
     */
    fun resetCards() {
        binding?.evaluationCard?.release()
        binding?.dataCollectionCard?.release()
        binding?.bpLineCard?.unregisterListener()
    }

    /**
     * 随机显示提示文案
     */
    fun showRandomTip() {
        val tips = listOf(
            Pair(R.string.sollelor_blood_pressure_assessment_title, R.string.sollelor_blood_pressure_assessment_content),
            Pair(R.string.sollelor_multi_day_data_title, R.string.sollelor_multi_day_data_content),
            Pair(R.string.sollelor_wear_requirements_title, R.string.sollelor_wear_requirements_content)
        )
        val randomTip = tips.random()
        val title = context.getString(randomTip.first)
        binding?.tvTipTitle?.text = title
        binding?.tipLayout?.setOnClickListener {
            showExplanationDialog(randomTip)
        }
    }

    /**
     * 显示说明弹窗
     */
    fun showExplanationDialog(showContent: Pair<Int, Int>) {
        val dialog = COUIBottomSheetDialog(
            context,
            com.support.panel.R.style.DefaultBottomSheetDialog
        )
        dialog.setCanceledOnTouchOutside(true)
        val view = LayoutInflater.from(context).inflate(R.layout.sollelor_explanation_dialog, null)
        dialog.setContentView(view)
        dialog.hideDragView()
        val tvOk = view.findViewById<COUIButton>(R.id.tv_ok)
        val tvTitle = view.findViewById<TextView>(R.id.tv_dialog_title)
        tvTitle.text = context.getString(showContent.first)
        val tvContent = view.findViewById<TextView>(R.id.tv_explanation_1)
        tvContent.text = context.getString(showContent.second)

        tvOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 显示最新数据锚点
     */
    fun showDataGuideIcon() {
        if (binding?.cardContainer?.visibility == View.VISIBLE) return
        binding?.ivDataGuide?.visibility = View.VISIBLE
    }

    fun resetEvaluationCard() {
        binding?.evaluationCard?.startEvaluation()
    }

    /**
     * 若当前为点击开始评估的状态，则恢复初始状态
     */
    fun restartEvaluationCard() {
        if (clickStartWhenWearInSevenDay) {
            binding?.evaluationCard?.cancelEvaluation()
        }
    }

    /**
     * A null or any other tag takes the second branch, which resets the data-collection and line
     * cards.
     */
    fun refreshCards() {
        if (sourceTag == "evaluate_animations_card") {
            binding?.evaluationCard?.showIdleState()
        } else {
            binding?.dataCollectionCard?.hideEvaluatingView()  // 隐藏评估中
            binding?.bpLineCard?.resetEvaluating()
        }
    }

    /**
     * Shows the evaluation card and updates its title without hiding the other cards, unlike the
     * card-selection routines.
     */
    fun showEvaluatingState() {
        //显示评估卡片
        binding?.ivDataGuide?.visibility = View.GONE
        callback?.onStartEvaluate()
        binding?.cardContainer?.visibility = View.VISIBLE
        binding?.evaluationCard?.visibility = View.VISIBLE
        binding?.evaluationCard?.updateTitle()
    }

    /**
     * 更新血压生活模式结果
     */
    fun updateBpAnalysis(bpAnalysisBean: BpAnalysisBean?) {
        binding?.bpLifestyleView?.setBpLifestyleDataFromServer(bpAnalysisBean)
    }

    /**
     * 更新评估期监测阶段数据
     */
    fun updateMonitoring(monitoringBean: BpMonitoringBean, projectStageInfo: ProjectStageInfo?) {
        binding?.switchToMonitoringCard?.updateInProgressStage(monitoringBean, projectStageInfo)
    }

    /**
     * 更新生活模式结果
     */
    fun updateBpLifestyleData(assessmentResult: String?) {
        binding?.bpLifestyleView?.setBpLifestyleData(assessmentResult)
    }

    /**
     * 更新状态流转
     */
    fun updateStatusFromServer(evaluationStatusBean: EvaluationStatusBean) {
        updateRiskTimeVisibility(evaluationStatusBean)
        binding?.switchToMonitoringCard?.updateReceiveStage(evaluationStatusBean)
        val devicesStateBean = SollelorCacheManager.getInstance().getUsingDevice()
        val sollelorEvaluateState = devicesStateBean?.sollelorEvaluateState
        if (sollelorEvaluateState == null || sollelorEvaluateState.state != 1) {
            LogUtils.logInfoWithTag(TAG, "updateStatusFromServer state=${sollelorEvaluateState?.state}")
            updateWatchMonitor(sollelorEvaluateState?.state ?: 3)
        }
    }

    /**
     * 更新评估完成数据
     */
    fun updateStageInfo(projectStageInfo: ProjectStageInfo?) {
        binding?.switchToMonitoringCard?.updateCompletedStage(projectStageInfo)
    }

    /**
     * Bound devices are queried asynchronously, so the cards update in the query callback. The
     * flag is true only when the list is non-empty and at least one device is in binding state,
     * and it is passed on as lightIntelligence.
     */
    fun updateWatchMonitor(state: Int) {
        LogUtils.logInfoWithTag(TAG, "updateWatchMonitorUI")
        TalveTorClient.getInstance().queryBoundDevices {
            val tempDevice = it
            val hasWatchBound =
                (!tempDevice.isNullOrEmpty() && tempDevice.any { device ->
                    TalveTorUtils.isBindingState(
                        device
                    )
                })
            showBpDataCard(state, hasWatchBound)
        }
    }

    /**
     * Stores the fragment and project for setupViews and passes them to the evaluation and
     * switch-to-monitoring cards right away.
     */
    fun bindFragment(fragment: Fragment, projectBean: ProjectBean?) {
        this.fragment = fragment
        this.projectBean = projectBean
        binding?.evaluationCard?.setFragment(fragment)
        binding?.switchToMonitoringCard?.bindFragment(fragment, projectBean)
    }

    fun getIsClickStartWhenWearInSevenDay(): Boolean {
        return clickStartWhenWearInSevenDay
    }

    /**
     * The lifestyle view receives whatever fragment and project are stored at this point, which
     * are null unless bindFragment ran first. The close listener and the random tip are also set
     * up here.
     */
    fun setupViews() {
        binding?.evaluationCard?.setCallBack(evaluationCardCallback)
        binding?.dataCollectionCard?.setCallBack(evaluationCardCallback)
        binding?.bpLineCard?.setCallBack(evaluationCardCallback)
        binding?.bpLifestyleView?.bindFragment(fragment, projectBean)
        initListener()
        SollelorManager.getInstance().checkWatchBind(context)
        showRandomTip()
    }

    /**
     * Implemented by the host. The cards reach it through evaluationCardCallback, and the
     * switch-to-monitoring card reaches it directly.
     */
    interface WatchScreenCallback {
        /**
         * Returned unchanged to the cards as isWatch4Pending.
         */
        fun isEvaluationAllowed(): Boolean?

        fun onStartEvaluate()

        fun onCancel()

        fun onRiskStateChanged(isRisk: Boolean)

        fun refreshEvaluateState()

        /**
         * Called only when a status with a non-null risk time arrives.
         */
        fun onDataReady()

        /** The tip of the switch-to-monitoring card was tapped. */
        fun onTipClicked() {}
    }

    companion object {
        /**
         * Tag for every log line written by this view.
         */
        private const val TAG = "HomeWatchScreenView"
    }
}
