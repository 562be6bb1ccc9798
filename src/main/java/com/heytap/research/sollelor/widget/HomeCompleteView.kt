/*
 * Drives the home-screen block shown after a blood pressure monitoring stage ends, switching
 * between a completion summary and three cards: evaluation, data collection and BP line. Callers
 * bind a project and activity, call initCards to attach card callbacks and click handlers, then
 * push data through setMonitoringProgressData, setQuestionnaireData and setContinueEvaluateStatus.
 * A persisted continue-evaluate preference and the in-memory cardShowing flag decide which layer
 * is visible. When evaluation is not continued and no summary is open, updateWatchMonitorUI
 * queries bound devices asynchronously, and showBpCard picks cards from the cached device state.
 * In the card-choosing methods, visibility is set at once while card content is filled through
 * post.
 */
package com.heytap.research.sollelor.widget

import app.activity.ActivityStack
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.sollelor.dialogs.SollelorNavigator
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.CityHospitalBean
import com.heytap.research.sollelor.bean.QuestionnaireBean
import com.heytap.research.sollelor.databinding.SollelorProjectCompleteStageBinding
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import kotlin.math.roundToInt
import router.ServiceRouter
import storage.SpHelper

/**
 * Inflates its layout into itself as a vertical LinearLayout; the JvmOverloads constructor lets it
 * be created from code or from XML.
 */
class HomeCompleteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var binding: SollelorProjectCompleteStageBinding? = null
    /**
     * When set, fragment takes precedence over activity, both for finding the host activity and
     * for launching the questionnaire; activity is set by bindProject.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null
    /**
     * Supplies the project id for rewards and the questionnaire; a null project falls back to id
     * 0.
     */
    private var projectBean: ProjectBean? = null
    /**
     * Last monitoring result, read by showBpWarning and by the join-project entry for its
     * recommended project id.
     */
    private var bpMonitoringBean: BpMonitoringBean? = null
    private var questionnaireBean: QuestionnaireBean? = null
    /**
     * hasRecruit is copied from each monitoring result; if either flag is set, the completion
     * entry reveals the hospital chooser.
     */
    private var hasRecruit = false
    private var recruiting = false

    /**
     * 待完结项目是否正在展示
     */
    private var cardShowing = false

    /**
     * Last source reported through onTrackEvent; refreshCards compares it to decide which cards to
     * reset.
     */
    private var evaluateFrom: String? = null

    init {
        // Attaching to this view makes the stage layout this view's content.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_project_complete_stage,
            this,
            true
        )
        orientation = VERTICAL
    }

    /**
     * Wires every click handler. It is called from initCards, and a repeated call replaces the
     * listeners with fresh debounce state.
     */
    private fun initListener() {
        binding?.hospitalChooseView?.setOnOkSelectHospitalListener(object :
            GreenChannelHospitalChooseView.OnOkSelectHospitalListener {
        })
        binding?.detectFinishView?.findViewById<TextView>(R.id.bt_get_reward)
            ?.setOnClickListener { onRewardClick() }
        binding?.detectFinishView?.findViewById<ImageView>(R.id.im_get_reward)
            ?.setOnClickListener { onRewardImageClick() }
        binding?.detectFinishView?.findViewById<COUIButton>(R.id.bt_continue_measuring)
            ?.setOnClickListener { onContinueMeasuringClick() }

        // Each entry gets its own debouncer: a tap on the same view within 1000 ms of the last
        // accepted tap is logged and dropped. Rejected taps do not move lastClickTime, so taps at
        // 0, 600 and 1200 ms send two events.
        binding?.joinProjectEntry?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/HomeCompleteView\$initListener\$5")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Posts the recommended project id to the home_go_join_project channel, or 0 when
                // no monitoring result exists.
                val projectId = bpMonitoringBean?.recommendProjectId ?: 0
                LiveEventBus.get("home_go_join_project", Int::class.javaObjectType)
                    .post(projectId)
            }
        })

        binding?.questionnaireEntry?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/HomeCompleteView\$initListener\$6")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Without questionnaire data the tap does nothing; a fragment host is preferred
                // over the activity, and the project id falls back to 0.
                val questionnaire = questionnaireBean ?: return
                if (fragment != null) {
                    SollelorNavigator.startQuestionnaireTaskFromFragment(fragment!!,
                        projectBean?.projectId ?: 0, questionnaire)
                } else if (activity != null) {
                    SollelorNavigator.startQuestionnaireTask(activity,
                        projectBean?.projectId ?: 0, questionnaire)
                }
            }
        })

        binding?.continueEvaluateEntry?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/HomeCompleteView\$initListener\$7")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // Sends the plain home update and clears cardShowing so updateWatchMonitorUI is no
                // longer blocked. It then rebuilds the cards only if the stored preference says
                // evaluation was not continued.
                SollelorNavigator.updateHomeProvider(true)
                cardShowing = false
                if (isEvaluateNotContinued()) {
                    afterContinueEvaluate()
                } else {
                    clearCallback()
                }
            }
        })

        binding?.completeEntry?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d("ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/widget/HomeCompleteView\$initListener\$8")
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                // measuringStarted must be set before showBpWarning, so that an abnormal average
                // raises the home warning even when evaluation is not continued.
                measuringStarted = true
                showBpWarning()
                cardShowing = true
                binding?.completeLayout?.visibility = VISIBLE
                binding?.detectFinishView?.visibility = VISIBLE
                // The hospital chooser appears only in recruiting cases. The three cards stay
                // hidden while the summary is open, and the entry itself stays hidden until
                // afterContinueEvaluate shows it again.
                if (hasRecruit || recruiting) {
                    binding?.hospitalChooseView?.visibility = VISIBLE
                }

                binding?.evaluationCard?.visibility = GONE
                binding?.dataCollectionCard?.visibility = GONE
                binding?.bpLineCard?.visibility = GONE
                clearCallback()
                binding?.completeEntry?.visibility = GONE

                clearCallback()
            }
        })
    }

    /** The green channel's hospitals, offered once the finished monitoring found a high blood pressure. */
    fun setHospitalList(cities: List<CityHospitalBean>?) {
        binding?.hospitalChooseView?.setHospitals(cities)
    }

    fun setCallback(completeStageCallback: CompleteStageCallback) {

    }

    /**
     * Both reward controls open the same rewards page, using the host from getActivity and the
     * project id, or 0 when no project is bound.
     */
    private fun onRewardClick() {
        SollelorNavigator.openEventRewards(getActivity(), projectBean?.projectId ?: 0)
    }

    private fun onRewardImageClick() {
        SollelorNavigator.openEventRewards(getActivity(), projectBean?.projectId ?: 0)
    }

    private fun onContinueMeasuringClick() {
        showJoinProjectDialog()
    }

    /**
     * Resolves the host: a set fragment's activity, which may be null if detached; otherwise the
     * bound activity; otherwise the current activity on the activity stack.
     */
    private fun getActivity(): Activity? {
        return if (fragment != null) {
            fragment?.activity
        } else {
            activity ?: ActivityStack.getInstance().currentActivity()
        }
    }

    /**
     * Rounds each average before the inclusive comparison: a systolic of 134.5 rounds to 135 and
     * counts as abnormal, while 134.4 rounds to 134 and does not.
     */
    private fun isAbnormalBp(data: BpMonitoringBean): Boolean =
        data.avgSystolic.roundToInt() >= ABNORMAL_SYSTOLIC ||
                data.avgDiastolic.roundToInt() >= ABNORMAL_DIASTOLIC

    /**
     * Mirrors the last value given to setContinueEvaluateStatus, defaulting to true, and gates the
     * detect-finish view in setMonitoringProgressData.
     */
    private var continueEvaluate = true
    fun setContinueEvaluateStatus(isContinue: Boolean) {
        LogUtils.logInfoWithTag(
            TAG, "evaluate card refresh setContinueEvaluateStatus isContinue=$isContinue")
        continueEvaluate = isContinue
        // When evaluation stops and no summary is open, the cards are rebuilt;
        // afterContinueEvaluate already stores false before querying, so the later write repeats
        // it. Otherwise the cards are hidden behind the completion layout.
        if (!isContinue && !cardShowing) {
            afterContinueEvaluate(false)
        } else {
            binding?.evaluationCard?.visibility = GONE
            binding?.dataCollectionCard?.visibility = GONE
            binding?.bpLineCard?.visibility = GONE
            binding?.completeLayout?.visibility = VISIBLE
        }
        // Persisted so that isEvaluateNotContinued, which treats a missing key as continued,
        // reflects this choice.
        SpHelper.getInstance().putBoolean(SP_KEY_CONTINUE_EVALUATE, isContinue)
    }

    /**
     * Must run after construction and before the cards are used: it registers the shared
     * evaluationCallback on all three cards, wires the clicks and starts a watch bind check.
     */
    fun initCards() {
        binding?.evaluationCard?.setCallBack(evaluationCallback)
        binding?.dataCollectionCard?.setCallBack(evaluationCallback)
        binding?.bpLineCard?.setCallBack(evaluationCallback)
        initListener()
        SollelorManager.getInstance().checkWatchBind(context)
    }

    /**
     * Counterpart of initCards for the cards' own registrations; the click listeners stay
     * attached.
     */
    fun releaseCards() {
        binding?.evaluationCard?.release()
        binding?.dataCollectionCard?.release()
        binding?.bpLineCard?.unregisterListener()
    }

    /**
     * Used when the user knows their risk. Any evaluateState other than 0, null included, with no
     * device in binding state, shows data collection for device status 2 or 4 and the BP line
     * otherwise. Every other case shows only the evaluation card.
     */
    private fun showRiskCards(
        deviceStatusCode: Int,
        evaluateState: Int?,
        lightIntelligence: Boolean
    ) {
        if (evaluateState != 0 && !lightIntelligence) {
            binding?.evaluationCard?.visibility = GONE
            if (listOf(2, 4).contains(deviceStatusCode)) {
                binding?.dataCollectionCard?.visibility = VISIBLE
                binding?.bpLineCard?.visibility = GONE
                // Content is filled through post, so it runs on the view's message queue after the
                // visibility changes above.
                post { showCalendarBoard() }
            } else {
                binding?.dataCollectionCard?.visibility = GONE
                binding?.bpLineCard?.visibility = VISIBLE
                post { refreshBpLine() }
            }
        } else {
            binding?.dataCollectionCard?.visibility = GONE
            binding?.bpLineCard?.visibility = GONE
            binding?.evaluationCard?.visibility = VISIBLE
            post { postEvaluationState(deviceStatusCode) }
        }
    }

    private fun postEvaluationState(deviceStatusCode: Int) {
        binding?.evaluationCard?.updateEvaluationCard(deviceStatusCode)
    }

    private fun showCalendarBoard() {
        binding?.dataCollectionCard?.bindData("type_calender_board")
    }

    private fun refreshBpLine() {
        binding?.bpLineCard?.loadData()
    }

    /**
     * Shown only when the current project is not joined yet. Both buttons just dismiss, and both
     * are recoloured after show, once getButton can return them.
     */
    private fun showJoinProjectDialog() {
        val homeProvider: IHomeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        val currentProjectId: Int = homeProvider.getCurrentProjectId()
        val hasJoinProject: Boolean = homeProvider.isProjectJoined(currentProjectId)
        if (!hasJoinProject) {
            val dialog = COUIAlertDialogBuilder(context, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(R.string.sollelor_join_measurement_project)
                .setNegativeButton(
                    com.heytap.research.common.R.string.lib_common_dialog_cancel) { di, _ ->
                    di.dismiss()
                }
                .setPositiveButton(
                    com.heytap.research.resource.R.string.lib_res_confirm) { di, _ ->
                    di.dismiss()
                }
                .show()
            if (dialog != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                    it.setTextColor(it.context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
                }
            }
        }
    }

    private var measuringStarted = false
    /**
     * Stores the result before showBpWarning reads it. The displayed values use toInt, which
     * truncates, so an average of 134.6 shows as 134 while isAbnormalBp rounds it to 135.
     */
    fun setMonitoringProgressData(bpMonitoringBean: BpMonitoringBean) {
        LogUtils.logInfoWithTag(TAG, "setMonitoringProgressData")
        this.bpMonitoringBean = bpMonitoringBean
        hasRecruit = bpMonitoringBean.hasRecruit
        val sbp = bpMonitoringBean.avgSystolic.toInt()
        val dbp = bpMonitoringBean.avgDiastolic.toInt()
        showBpWarning()
        val isHighBp = isAbnormalBp(bpMonitoringBean)
        // The detect-finish view is revealed only when evaluation continues, but its data is
        // refreshed every time.
        if (continueEvaluate) {
            binding?.detectFinishView?.visibility = VISIBLE
        }
        binding?.detectFinishView?.setBpData(sbp, dbp, bpMonitoringBean.analysisContent)
        binding?.tvAnalysisContent?.text = bpMonitoringBean.analysisContent
        //是否参加项目
        val homeProvider: IHomeProvider =
            ServiceRouter.getInstance().getService(IHomeProvider::class.java)
        val hasJoinProject: Boolean = homeProvider.isProjectJoined(bpMonitoringBean.recommendProjectId)
        // The join entry shows only when the recommended project is not joined, the rounded
        // average is abnormal and the result is recruiting.
        if (hasJoinProject || !isHighBp || !bpMonitoringBean.hasRecruit) {
            binding?.joinProjectEntry?.visibility = GONE
        } else {
            binding?.joinProjectEntry?.visibility = VISIBLE
        }
    }

    /**
     * Chooses between the risk-aware layout and the evaluate-state layout, based on the knowRisk
     * value that showBpCard reads from PersonalUtils.
     */
    private fun dispatchCardByRisk(
        deviceStatusCode: Int,
        evaluateState: Int?,
        knowRisk: Boolean,
        lightIntelligence: Boolean
    ) {
        if (knowRisk) {
            showRiskCards(deviceStatusCode, evaluateState, lightIntelligence)
        } else {
            showCardByEvaluateState(deviceStatusCode, evaluateState, lightIntelligence)
        }
    }

    /**
     * Used when the BP function is off for the device. Status 0 with hasResult other than 1 (null
     * included), and no device in binding state, shows the calendar board; every other case shows
     * the evaluation card.
     */
    private fun updateCardByState(
        deviceStatusCode: Int,
        hasResult: Int?,
        lightIntelligence: Boolean
    ) {
        if (deviceStatusCode == 0 && hasResult != 1 && !lightIntelligence) {
            binding?.evaluationCard?.visibility = GONE
            binding?.bpLineCard?.visibility = GONE
            binding?.dataCollectionCard?.visibility = VISIBLE
            post { binding?.dataCollectionCard?.bindData("type_calender_board") }
        } else {
            binding?.dataCollectionCard?.visibility = GONE
            binding?.bpLineCard?.visibility = GONE
            binding?.evaluationCard?.visibility = VISIBLE
            post { postEvaluationStateRetry(deviceStatusCode) }
        }
    }

    private fun postEvaluationStateRetry(deviceStatusCode: Int) {
        binding?.evaluationCard?.updateEvaluationCard(deviceStatusCode)
    }

    /**
     * With status 2 or 4, an evaluateState of 0 or a device in binding state shows only the
     * evaluation card. Example: status 2 with evaluateState 3 shows the BP line plus the
     * evaluation card. Status 1 with evaluateState 0 shows the same pair, because 1 is outside 2
     * and 4.
     */
    private fun showCardByEvaluateState(
        deviceStatusCode: Int,
        evaluateState: Int?,
        lightIntelligence: Boolean
    ) {
        if ((evaluateState != 0 && !lightIntelligence) || !listOf(2, 4).contains(deviceStatusCode)) {
            // && binds tighter than ||, so this reads as (status 2 and evaluateState 1) or status
            // 4, both of which show data collection alone.
            if (deviceStatusCode == 2 && evaluateState == 1 || deviceStatusCode == 4) {
                binding?.bpLineCard?.visibility = GONE
                binding?.dataCollectionCard?.visibility = VISIBLE
                binding?.evaluationCard?.visibility = GONE
                post { postCalendarBoard() }
            } else {
                binding?.dataCollectionCard?.visibility = GONE
                binding?.bpLineCard?.visibility = VISIBLE
                binding?.evaluationCard?.visibility = VISIBLE
                post { postEvaluationStateTip(deviceStatusCode) }
                post { postBpLineRefresh() }
            }
        } else {
            binding?.dataCollectionCard?.visibility = GONE
            binding?.bpLineCard?.visibility = GONE
            binding?.evaluationCard?.visibility = VISIBLE
            post { postEvaluationStateCard(deviceStatusCode) }
        }
    }

    private fun postEvaluationStateTip(deviceStatusCode: Int) {
        binding?.evaluationCard?.updateEvaluationCard(deviceStatusCode)
    }

    private fun postCalendarBoard() {
        binding?.dataCollectionCard?.bindData("type_calender_board")
    }

    private fun postEvaluationStateCard(deviceStatusCode: Int) {
        binding?.evaluationCard?.updateEvaluationCard(deviceStatusCode)
    }

    private fun postBpLineRefresh() {
        binding?.bpLineCard?.loadData()
    }

    /**
     * Sends the home warning flag only when a rounded average reaches 135 or 85 and evaluation is
     * continued or the summary was opened; without a result it sends the plain update.
     */
    fun showBpWarning() {
        val sbp = bpMonitoringBean?.avgSystolic?.roundToInt()
        val dbp = bpMonitoringBean?.avgDiastolic?.roundToInt()
        if (sbp != null && dbp != null &&
            (sbp >= ABNORMAL_SYSTOLIC || dbp >= ABNORMAL_DIASTOLIC) &&
            (!isEvaluateNotContinued() || measuringStarted)
        ) {
            SollelorNavigator.updateHomeProvider(true, true)
        } else {
            SollelorNavigator.updateHomeProvider(true)
        }
    }
    /**
     * Shared by all three cards: stop, animation and start events only reach the empty
     * clearCallback, setWaiting feeds getIsClickStart, and onTrackEvent records the source for
     * refreshCards.
     */
    private val evaluationCallback: EvaluationCard.CallBack2 =
        object : EvaluationCard.CallBack2 {
            override fun setStopping(isStopping: Boolean) {
                LogUtils.logInfoWithTag(TAG, "onStopEvaluate isRisk = $isStopping")
                clearCallback()
            }

            override fun setAnimating(isAnimation: Boolean) {
                clearCallback()
            }

            override fun onStartRequested() {
                LogUtils.logInfoWithTag(TAG, "onStartEvaluate")
                clearCallback()
            }

            override fun setWaiting(isWaiting: Boolean) {
                isClickStart = isWaiting
            }

            override fun onTrackEvent(from: String) {
                evaluateFrom = from
            }
        }

    private var isClickStart = false

    /**
     * Stores false first, because isEvaluateNotContinued and so updateWatchMonitorUI depend on it.
     * It then hides the summary views and rebuilds cards from the cached device, or requests a
     * watch bind check when nothing is cached. The completion entry is shown again so the summary
     * can be reopened.
     */
    fun afterContinueEvaluate(scrollPageTop: Boolean = true) {
        LogUtils.logInfoWithTag(TAG, "evaluate card refresh afterContinueEvaluate")
        SpHelper.getInstance().putBoolean(SP_KEY_CONTINUE_EVALUATE, false)
        binding?.completeLayout?.visibility = GONE
        binding?.detectFinishView?.visibility = GONE
        binding?.hospitalChooseView?.visibility = GONE
        val cache = SollelorCacheManager.getInstance().getUsingDevice()
        if (cache != null) {
            LogUtils.logInfoWithTag(TAG, "afterContinueEvaluate 使用缓存更新卡片")
            updateWatchMonitorUI(cache.sollelorEvaluateState.state)
        } else {
            SollelorManager.getInstance().checkWatchBind(context)
        }
        binding?.completeEntry?.visibility = VISIBLE
    }

    /**
     * No stage callback is ever stored, so there is nothing to notify here.
     */
    private fun clearCallback() {
    }

    fun setBpStatics(bpStatics: List<*>) {
        binding?.detectFinishView?.setBpStatics(bpStatics)
    }

    fun bindProject(activity: Activity, projectBean: ProjectBean?) {
        this.activity = activity
        this.projectBean = projectBean
        binding?.evaluationCard?.setActivity(activity)
    }

    /**
     * The questionnaire entry appears only for a non-empty url. While the evaluation card is gone,
     * the data collection card's margin for a gone top anchor becomes 10dp without the entry and
     * 16dp with it; reassigning layoutParams applies the change.
     */
    fun setQuestionnaireData(questionnaireBean: QuestionnaireBean?) {
        this.questionnaireBean = questionnaireBean
        if (questionnaireBean?.url?.isNotEmpty() == true) {
            binding?.questionnaireEntry?.visibility = VISIBLE
        } else {
            binding?.questionnaireEntry?.visibility = GONE
        }
        if (binding?.evaluationCard?.visibility == GONE) {
            val layoutParams =
                binding?.dataCollectionCard?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.goneTopMargin = DisplayUtils.dp2px(if (binding?.questionnaireEntry?.visibility == GONE) 10f else 16f)
            binding?.dataCollectionCard?.layoutParams = layoutParams
            val topMarginVisible = layoutParams.topMargin
            val goneTopMargin = (binding?.dataCollectionCard?.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin
            val marginInfo = "$topMarginVisible $goneTopMargin"
        }

    }

    /**
     * Acts only when evaluation is not continued and no summary is open; the bound device list
     * arrives later in a callback.
     */
    fun updateWatchMonitorUI(state: Int) {
        LogUtils.logInfoWithTag(TAG, "evaluate card refresh updateWatchMonitorUI state=$state")
        if (isEvaluateNotContinued() && !cardShowing) {
            TalveTorClient.getInstance().queryBoundDevices { deviceList ->
                onBindDeviceListLoaded(state, deviceList)
            }
        }
    }

    private fun onBindDeviceListLoaded(
        state: Int,
        deviceList: List<BindDeviceInfo>?
    ) {
        // Rechecked because the preference may have changed while the device query was running.
        if (!isEvaluateNotContinued()) {
            return
        }
        // True when any bound device is in binding state; a null list counts as none.
        val lightIntelligence =
            deviceList?.any { TalveTorUtils.isBindingState(it) } == true
        LogUtils.logInfoWithTag(TAG, "lightIntelligence == $lightIntelligence")
        showBpCard(state, lightIntelligence)
    }

    /**
     * The state argument is only logged. Cards are chosen from the cached device's evaluate state,
     * and nothing happens when there is no cached device or evaluate state.
     */
    private fun showBpCard(state: Int, lightIntelligence: Boolean) {
        LogUtils.logInfoWithTag(TAG,
            "showBpCard deviceState=$state, lightIntelligence=$lightIntelligence")
        val cache = SollelorCacheManager.getInstance().getUsingDevice()
        if (cache == null) {
            return
        }
        val sollelorEvaluateState = cache.sollelorEvaluateState
        if (sollelorEvaluateState == null) {
            return
        }
        val knowRisk = PersonalUtils.isKnowRisk()
        // Resets the evaluating visuals before the cards are switched.
        refreshCards()
        val toggle = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
            .isFunctionEnabledForDevice("function_bp", sollelorEvaluateState.deviceModel)
        // Any value other than true takes the updateCardByState path.
        if (toggle == true) {
            dispatchCardByRisk(
                sollelorEvaluateState.state,
                sollelorEvaluateState.evaluateState,
                knowRisk,
                lightIntelligence)
        } else {
            updateCardByState(
                sollelorEvaluateState.state,
                sollelorEvaluateState.hasResult,
                lightIntelligence)
        }
    }

    /**
     * If the last tracked source was the animations card, that card returns to idle; otherwise the
     * other two cards drop their evaluating views.
     */
    fun refreshCards() {
        if (evaluateFrom == "evaluate_animations_card") {
            binding?.evaluationCard?.showIdleState()
        } else {
            binding?.dataCollectionCard?.hideEvaluatingView()
            binding?.bpLineCard?.resetEvaluating()
        }
    }

    /**
     * A missing key counts as continued, so this stays false until false has been stored.
     */
    private fun isEvaluateNotContinued(): Boolean =
        !SpHelper.getInstance().getBoolean(SP_KEY_CONTINUE_EVALUATE, true)

    /**
     * Forwards the device status to all three cards. Status 1 also triggers a card rebuild with
     * the cached state, or 3 when no device is cached.
     */
    fun setEvaluationCardTips(deviceStatusCode: Int) {
        binding?.evaluationCard?.setTip(deviceStatusCode)
        binding?.dataCollectionCard?.handlePendingAction(deviceStatusCode)
        binding?.bpLineCard?.onWearStatus(deviceStatusCode)
        if (deviceStatusCode == 1) {
            LogUtils.logInfoWithTag(TAG, "setEvaluationCardTips")
            val deviceStatusBean = SollelorCacheManager.getInstance().getUsingDevice()
            val state = deviceStatusBean?.sollelorEvaluateState?.state
            updateWatchMonitorUI(state ?: 3)
        }
    }

    /**
     * Forwards whether an assessment record exists to all three cards.
     */
    fun setIsExitAssessmentRecord(isExitRecord: Boolean) {
        binding?.dataCollectionCard?.setEvaluationRecords(isExitRecord)
        binding?.bpLineCard?.setEvaluationRecords(isExitRecord)
        binding?.evaluationCard?.setEvaluationRecords(isExitRecord)
    }

    interface CompleteStageCallback {

    }

    /**
     * Returns the last waiting flag reported through an evaluation card's setWaiting.
     */
    fun getIsClickStart() = isClickStart

    companion object {

        private const val TAG = "HomeCompleteView"
        private const val SP_KEY_CONTINUE_EVALUATE = "sollelor_continue_evaluate"
        /**
         * Compared with >= against rounded averages, so both thresholds are inclusive.
         */
        private const val ABNORMAL_SYSTOLIC = 135f
        private const val ABNORMAL_DIASTOLIC = 85f
    }
}
