/*
 * The home page loads its stage first and lets the stage decide everything else. loadProject asks
 * the view model for the stage. onStageInfo then records it with SpHelper and SollelorManager,
 * rebuilds the stage card through showStage when the stage changed, and fires that stage's
 * queries. LiveData results from the view model are fanned out to whichever of the three cards
 * exists, because showStage leaves only the current one non-null. Watch events arrive through
 * managerCallback, which initView registers with SollelorManager and onDestroyView removes
 * together with exitMonitor. The cards report back through watchScreenCallback, bpMonitorCallback
 * and deviceStatusCallback.
 */
package com.heytap.research.sollelor.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.sollelor.dialogs.SollelorNavigator
import app.wear.TalveTorUtils
import binding.BR
import com.brinerex.lib.DaisyRefreshLayout
import com.coui.appcompat.panel.COUIPanelFragment
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.PlanTaskBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment
import com.heytap.research.device.router.provider.IDeviceProvider
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.databinding.SollelorFragmentHomeBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel
import com.heytap.research.sollelor.widget.DeviceStatusView
import com.heytap.research.sollelor.widget.HomeBpMonitorView
import com.heytap.research.sollelor.widget.HomeCompleteView
import com.heytap.research.sollelor.widget.HomeWatchScreenView
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.p2pclient.MessageEvent
import router.ServiceRouter
import sollelor.HomeDeviceStatusManager
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import storage.SpHelper

/**
 * Page 0 of the study's tabs, "risk assessment": the card of the user's stage in the study, queried
 * from the server (0 the risk assessment on the watch, 1 the home blood pressure monitoring, 2 the
 * completion), above the health data, the doctor card and the device card. It joins the bound watch
 * to the study and follows the watch's assessment through SollelorManager.
 */
class SollelorHomeFragment : BaseMvvmRefreshFragment<SollelorFragmentHomeBinding, SollelorHomeViewModel>() {

    /**
     * Read from SpHelper in initView. While it is null, projectId() falls back to PROJECT_ID.
     */
    var project: ProjectBean? = null

    /** The stage shown, null until the server has answered. */
    var projectStage: Int? = null

    /** Set when the seven-day measurement was started; the next start of the assessment consumes it. */
    var isSevenDayStarted = false

    /** The stage 0 card (the watch's risk assessment). */
    var watchScreen: HomeWatchScreenView? = null
        /**
         * Only showStage assigns it, so outside code can read the watch card but not replace it.
         */
        private set

    /**
     * Non-null only while stage 1 is shown.
     */
    private var bpMonitorView: HomeBpMonitorView? = null

    /**
     * Non-null only for stages other than 0 and 1. showStage releases its cards before dropping
     * it.
     */
    private var completeView: HomeCompleteView? = null

    /**
     * Registered with SollelorManager in initView and removed in onDestroyView. Every handler
     * reaches the cards through nullable fields, so an event aimed at a card that is not shown
     * does nothing.
     */
    private val managerCallback = object : SollelorManager.ManagerCallback {
        override fun onDeviceChanged(bindDeviceInfo: BindDeviceInfo?) {
            // If the device info is null, a null model and id are passed.
            viewModel.queryLatestData(projectId(), bindDeviceInfo?.model, bindDeviceInfo?.deviceUniqueId)
        }

        override fun onDeviceBound(bindDeviceInfo: BindDeviceInfo?, lastConnectionTime: Long?) {
            // Without device info, nothing is sent.
            val info = bindDeviceInfo ?: return
            // The watch has not been told of the study yet: the join goes to the watch and is reported.
            SollelorManager.getInstance().handleWatch4CommonModel(false)
            // A missing model or id is sent as an empty string and an unknown stage as 0; the
            // current time stamps the join.
            viewModel.querySendJoinToDeviceMessage(
                projectId(), info.model ?: "", info.deviceUniqueId ?: "", System.currentTimeMillis(), projectStage ?: 0
            )
        }

        override fun onMeasureCanceled() {
            // Only stage 0 has a watch card to reset.
            watchScreen?.resetEvaluationCard()
        }

        override fun onMessageUpdated(messageEvent: MessageEvent?, variant: String) {
            // "126": the watch started (1) or stopped (0) the assessment; the watch's id comes first.
            val started = messageEvent?.data?.firstOrNull()?.toInt()
            // DeviceStatusCallback receives started together with the id looked up for variant.
            TalveTorUtils.getDeviceUniqueIdByModel(context, TAG, false, variant,
                DeviceStatusCallback(this@SollelorHomeFragment, started))
        }

        override fun onWatchReady(bindDeviceInfo: BindDeviceInfo?) {
            // The study join goes to the watch before the watch's unique id is looked up. When the
            // model is missing, the fixed model string is used for the lookup.
            SollelorManager.getInstance().joinProjectToWear()
            TalveTorUtils.getDeviceUniqueIdByModel(context, TAG, true, bindDeviceInfo?.model ?: "OWW221",
                UniqueIdCallback(this@SollelorHomeFragment))
        }

        override fun onStageChanged(stage: Int) {
            // The stage number travels the same path as an assessment state.
            onEvaluationStateChanged(stage)
        }

        override fun onReceiveFailed() {
            watchScreen?.resetEvaluationCard()
        }

        override fun onEvaluateLoaded() {
            // Queries the latest data again without a device model or id.
            viewModel.queryLatestData(projectId())
        }
    }

    /**
     * Gives code that holds the fragment access to its view model.
     */
    fun getHomeViewModel(): SollelorHomeViewModel = viewModel

    /** The watch's assessment state changed (see the watch card's states). */
    fun onEvaluationStateChanged(state: Int) {
        // Only the shown stage's card is non-null, so at most one of these two calls has an
        // effect.
        watchScreen?.updateWatchMonitor(state)
        completeView?.updateWatchMonitorUI(state)
    }

    override fun getLayoutId(): Int = R.layout.sollelor_fragment_home

    override fun getVariableId(): Int = BR.viewModel

    override fun getViewModelClass(): Class<SollelorHomeViewModel> = SollelorHomeViewModel::class.java

    /**
     * A shared factory built from the application, not from the activity.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory =
        SollelorViewModelFactory.getInstance(requireActivity().application)

    override fun getRefreshLayout(): DaisyRefreshLayout = binding.refreshLayout

    override fun hasToolbar(): Boolean = false

    /**
     * project is read first because every later query goes through projectId(). The prepareMonitor
     * and setCallback calls are undone in onDestroyView by exitMonitor and removeCallback.
     */
    override fun initView(view: View) {
        project = SpHelper.getObject(COMMON_SP_SELECTED_PROJECT, ProjectBean::class.java)
        viewModel.bindLifecycleOwner(this)
        SollelorManager.getInstance().setCallback(managerCallback)
        SollelorManager.getInstance().prepareMonitor()
        // Asks for the device status with a new listener; refreshEvaluateState later asks again
        // the same way.
        HomeDeviceStatusManager.getInstance().bindStatusCallback(true, false, HomeViewListener(this))
        // Gives the device status view this fragment's child fragment manager and the fragment
        // itself. onDestroyView dismisses its dialog and unregisters its callback.
        binding.deviceStatusView.bindHost(childFragmentManager, this)
        binding.deviceStatusView.setOnDeviceStatusCallback(deviceStatusCallback)
    }

    override fun initBindings() {
        // Stage answers go to onStageInfo, which decides which card exists and which queries
        // follow.
        viewModel.projectStageInfoEvent.observe(this, HomeLiveDataObserver(::onStageInfo))
        // stageInfo is the last value onStageInfo stored, and it is null before the first answer
        // arrives.
        viewModel.bpMonitoring.observe(this) { bean ->
            bpMonitorView?.updateBpMonitoring(bean, stageInfo)
            watchScreen?.updateMonitoring(bean, stageInfo)
            completeView?.setMonitoringProgressData(bean)
        }
        // A null status is ignored.
        viewModel.evaluationStatusEvent.observe(this) { status ->
            status?.let { watchScreen?.updateStatusFromServer(it) }
        }
        // Results from the server and from the manager's risk event both end up in
        // onAssessmentResult.
        viewModel.assessmentResult.observe(this, HomeLiveDataObserver(::onAssessmentResult))
        viewModel.analysisResultEvent.observe(this) { watchScreen?.updateBpAnalysis(it) }
        viewModel.questionnaireResultEvent.observe(this) { watchScreen?.updateBpLifestyleData(it) }
        viewModel.questionnaireEvent.observe(this) { completeView?.setQuestionnaireData(it) }
        viewModel.hospitalAddress.observe(this) { completeView?.setHospitalList(it) }
        // Only an explicit false stops the indicator; null and true leave it running.
        viewModel.refreshing.observe(this) { refreshing -> if (refreshing == false) stopRefreshing() }
        // The watch's result is uploaded first and then shown on the cards.
        SollelorManager.getInstance().getRiskResultEvent().observe(this) { (state, _) ->
            viewModel.uploadRiskState(state.state, state.calcResultCount, state.time, state.deviceId)
            onAssessmentResult(state)
        }
        // The event's value is not read. The stage is passed as 0 while it is unknown, and the
        // flag is always true here, whereas refreshEvaluateState sets it only for one device
        // model.
        SollelorManager.getInstance().getDeviceStatusEvent().observe(this) {
            // The watch joined the study: its assessment result is asked for.
            viewModel.processDeviceData(projectId(), projectStage ?: 0, true)
        }
        // A cuff bound by the seven-day task: the cuff-not-synced tip gives way.
        LiveEventBus.get("device_seven_day_bp_task_device_bind_success", String::class.java)
            .observe(this) { binding.deviceStatusView.resetIxdadexTipStatus() }
    }

    override fun initData() {
        // The same load runs again in onPlatformShown, after showSuccess.
        loadProject()
    }

    override fun onPlatformShown(platform: LoadSirPlatform) {
        showSuccess()
        loadProject()
    }

    private var stageInfo: ProjectStageInfo? = null

    /**
     * Falls back to PROJECT_ID when project is null.
     */
    private fun projectId(): Int = project?.projectId ?: PROJECT_ID

    /** The stage first; the stage's card asks for the rest. */
    private fun loadProject() {
        // The four requests go out together, and their answers return through the observers in
        // initBindings in no fixed order.
        val projectId = projectId()
        viewModel.queryProjectStage(projectId)
        viewModel.queryAppBizFlagList(projectId)
        viewModel.fetchAssessmentStatus(projectId)
        viewModel.loadAssessmentRecords(projectId, false)
    }

    private fun onStageInfo(info: ProjectStageInfo?) {
        // Stored even when null, so the monitoring observer then sees null as well.
        stageInfo = info
        // Without a stage nothing more happens, and the shown card stays as it was.
        val stage = info?.stageSort ?: return
        SpHelper.getInstance().putInt("sollelor_project_stage", stage)
        SollelorManager.getInstance().setProjectStage(stage)
        // The flag is set when the round is either completed or has had its reward claimed; any
        // other status clears it.
        SollelorManager.getInstance().completionFlag = info.currentRoundStatus == ProjectStageInfo.ROUND_STATUS_COMPLETED ||
            info.currentRoundStatus == ProjectStageInfo.ROUND_STATUS_REWARD_CLAIMED
        // For example, stage 1 with currentRound null or 0 sets isAssessment to true, while stage
        // 1 in round 2, or stage 0, sets it to false.
        SollelorManager.getInstance().isAssessment = stage == 1 && (info.currentRound ?: 0) == 0
        binding.deviceStatusView.refreshStatusFromSettings()
        // The card is rebuilt only when the stage changes. The first answer always rebuilds it,
        // because projectStage starts as null. A repeat of the same stage keeps the card and only
        // runs the queries below again.
        if (stage != projectStage) {
            projectStage = stage
            showStage(stage)
        }
        val projectId = projectId()
        // Every stage queries the monitoring detail. Stage 0 also loads the watch card's data and
        // status, stage 1 the latest data, and any other stage the questionnaire.
        when (stage) {
            0 -> {
                viewModel.queryBloodPressureCard(projectId)
                viewModel.queryLatestData(projectId)
                viewModel.queryAnalysisResults(projectId)
                viewModel.queryQuestionnaireResults(projectId)
                viewModel.queryBpMonitoringDetail(projectId, true)
                SollelorManager.getInstance().queryProjectStatus(true)
            }
            1 -> {
                viewModel.queryBpMonitoringDetail(projectId, true)
                viewModel.queryLatestData(projectId)
                // Runs after showStage, so a monitor card that was just created also receives the
                // round status.
                bpMonitorView?.updateTaskRoundStatus(info.currentRoundStatus, info)
            }
            else -> {
                viewModel.queryBpMonitoringDetail(projectId, true)
                viewModel.queryQuestionnaire(projectId)
            }
        }
    }

    /** Puts the stage's card into the page. */
    private fun showStage(stage: Int) {
        // Empties the container and clears all card references before building the new card.
        // completeView's cards are released first, because after this only the new card can be
        // reached.
        val container = binding.projectContentContainer
        container.removeAllViews()
        watchScreen = null
        bpMonitorView = null
        completeView?.releaseCards()
        completeView = null
        // Stage 0 builds the watch card, stage 1 the monitor card, and every other value the
        // completion card. Each card is bound to the project before its views are set up, with the
        // completion card getting the activity rather than the fragment. Its reference is kept for
        // the observers.
        val card: View = when (stage) {
            0 -> HomeWatchScreenView(requireContext()).also {
                it.bindFragment(this, project)
                it.setCallback(watchScreenCallback)
                it.setupViews()
                watchScreen = it
            }
            1 -> HomeBpMonitorView(requireContext()).also {
                it.bindProject(this, project)
                it.setCallback(bpMonitorCallback)
                it.initView()
                bpMonitorView = it
            }
            else -> HomeCompleteView(requireContext()).also {
                it.bindProject(requireActivity(), project)
                it.initCards()
                completeView = it
            }
        }
        // Full width, with the height of its content.
        container.addView(card, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun onAssessmentResult(state: SollelorEvaluateState?) {
        // A null state is ignored.
        state ?: return
        // The state number goes to the watch and completion cards, while the monitor card receives
        // the whole state.
        onEvaluationStateChanged(state.state)
        bpMonitorView?.updateEvaluateState(state)
    }

    private val watchScreenCallback = object : HomeWatchScreenView.WatchScreenCallback {
        // The stage may still be null here, before the first answer has arrived.
        override fun isEvaluationAllowed(): Boolean? = SollelorManager.getInstance().isStageAllowed(projectStage)

        override fun onStartEvaluate() {
            SollelorManager.getInstance().setAssessmentType("assessment")
        }

        override fun onCancel() {
            SollelorManager.getInstance().cancelTimeoutDialog()
        }

        override fun onRiskStateChanged(isRisk: Boolean) {
            // The risk flag itself is not used; any change triggers a new query of the latest
            // data.
            viewModel.queryLatestData(projectId())
        }

        override fun refreshEvaluateState() {
            val device = SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState
            // The flag is true only when the device in use reports the model string compared here,
            // and false when there is no device in use.
            viewModel.processDeviceData(projectId(), projectStage ?: 0, device?.deviceModel == "OWW221")
            // The watch's state is checked again: its answer (setEvaluationCardTips) confirms the start or stop asked for.
            HomeDeviceStatusManager.getInstance().bindStatusCallback(true, false, HomeViewListener(this@SollelorHomeFragment))
        }

        override fun onDataReady() {
            viewModel.queryAnalysisResults(projectId())
        }
    }

    private val bpMonitorCallback = object : HomeBpMonitorView.BpMonitorCallback {
        override fun onStateChanged(isIxdadexBound: Boolean, isLoading: Boolean) {
            binding.deviceStatusView.showIxdadexTipStatus(isIxdadexBound, isLoading)
        }

        /** The measuring sheet for the device provider's cuffs, as the BP detail page's Measure opens it. */
        override fun onMeasureClick() {
            // The router's result is cast to COUIPanelFragment, and the task carries only the
            // device provider's deviceName.
            val content = ServiceRouter.getInstance().build("/Device/DeviceMeasureDialog").navigation() as COUIPanelFragment
            val task = PlanTaskBean().apply { deviceCode = ServiceRouter.getInstance().navigation(IDeviceProvider::class.java).deviceName }
            content.arguments = bundleOf("dialog_task_id" to task)
            // The content is shown in a bottom sheet on the child fragment manager under the tag
            // BpMeasure.
            BaseNearBottomSheetDialogFragment().apply { setPanelFragment(content) }.show(childFragmentManager, "BpMeasure")
        }
    }

    private val deviceStatusCallback = object : DeviceStatusView.OnDeviceStatusCallback {
        override fun onAssessmentClick() {
            SollelorNavigator.openHypertensionRiskAssess(activity)
        }

        override fun onSevenDayTaskClick() {
            // The boolean extra marks the task page as opened for this study.
            ServiceRouter.getInstance().build("/Task/TodayTaskActivity").withBoolean("is_sollelor_project", true).navigation()
        }
    }

    override fun onDestroyView() {
        // Runs after the base class: the device status view's dialog is dismissed and its callback
        // unregistered, then the manager's callback is removed and its monitor stopped, undoing
        // initView.
        super.onDestroyView()
        binding.deviceStatusView.dismissDialog()
        binding.deviceStatusView.unregisterCallback()
        completeView?.releaseCards()
        SollelorManager.getInstance().removeCallback()
        SollelorManager.getInstance().exitMonitor()
    }

    companion object {
        /**
         * Tag used for the device id lookups.
         */
        private const val TAG = "SollelorHomeFragment"
        /**
         * SpHelper key from which initView reads the project.
         */
        private const val COMMON_SP_SELECTED_PROJECT = "common_selectedProject"

        /** The study's project id (ISollelorProvider.getProjectId). */
        private const val PROJECT_ID = 149
    }
}
