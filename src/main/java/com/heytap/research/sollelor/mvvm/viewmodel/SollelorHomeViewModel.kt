/*
 * Drives the home screen of a blood-pressure assessment project by loading project stage,
 * monitoring progress, evaluation state, questionnaire and analysis results, hospital choice and
 * device status from SollelorRepository, and publishing each result on its own SingleLiveEvent for
 * the UI to observe. Every request follows the same RxJava shape: doOnSubscribe(this) ties it to
 * the view model, the work runs on the io scheduler, and a CallBack handles the result on the main
 * thread. onRefresh reads the selected project and stage from SpHelper and starts several of these
 * requests at once. Several methods observe provider events through lifecycleOwner!!, so
 * bindLifecycleOwner must run before them. Evaluation state is chosen by comparing the times of
 * cached, server and algorithm data. Business flags are kept as one string list in SpHelper and
 * merged with the server's list.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.nullIfEmptyString
import com.heytap.research.common.bean.HealthCardBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.sollelor.bean.CityHospitalBean
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.compro.router.provider.ICommonProjectProvider
import com.heytap.research.sollelor.bean.BpAnalysisBean
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.DataComparisonBean
import com.heytap.research.sollelor.bean.DeviceRebindBean
import com.heytap.research.sollelor.bean.DeviceSendBean
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.bean.EvaluationStatusBean
import com.heytap.research.sollelor.bean.HospitalInfoBean
import com.heytap.research.sollelor.bean.PressureEvaluateStateFrom127
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.bean.QuestionnaireBean
import com.heytap.research.sollelor.bean.UpdateRiskPromptBean
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.device.router.provider.IDeviceProvider
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.mine.router.provider.IMineProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.improvement.DayImprovementRepo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.heytap.research.common.bean.BpStaticsBean
import app.sollelor.dialogs.SollelorNavigator
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import app.sollelor.api.SollelorRepository
import router.ServiceRouter
import storage.SpHelper
import subscriber.CallBackSubscriber

/**
 * Paging is not used (onLoadMore is empty), so only onRefresh and the explicit query methods load
 * data. Most state is a private event paired with a read-only getter, so only this class can emit.
 */
class SollelorHomeViewModel(application: Application, model: SollelorRepository) :
        BaseRefreshListViewModel<ProjectStageInfo, SollelorRepository>(
            application,
            model
        ) {
    private var evaluateDetailEvent = SingleLiveEvent<String?>()
    val evaluationDetailEvent: SingleLiveEvent<String?>
        get() = evaluateDetailEvent

    /**
     * replaceHealthCard only swaps entries that are already present and matched by type. Cards
     * must be inserted through healthCards before provider updates can show. Being an
     * ObservableArrayList, each index set notifies data binding.
     */
    private val healthCardList = ObservableArrayList<HealthCardBean>()
    val healthCards: ObservableArrayList<HealthCardBean>
        get() = this.healthCardList
    /**
     * Plain field, not an event: null until queryLatestData first succeeds. After that it holds
     * the last DataComparisonBean, before updateEvaluateState has zeroed its effectiveNums.
     */
    private var dataComparisonEvent: DataComparisonBean? = null
    val dataComparison: DataComparisonBean?
        get() = dataComparisonEvent
    /**
     * Emits true when SollelorAssessmentRecordViewModel reports at least one valid month, and
     * false for a null or empty list.
     */
    private var hasAssessmentRecordsEvent: SingleLiveEvent<Boolean> =
        SingleLiveEvent<Boolean>()
    val hasAssessmentRecords: SingleLiveEvent<Boolean>
        get() = hasAssessmentRecordsEvent
    /**
     * Posted true only from a successful updateEvaluationStatus call made with firstJoin = true.
     * It is never posted false.
     */
    private var firstJoinEvent: SingleLiveEvent<Boolean> =
        SingleLiveEvent<Boolean>()
    val firstJoin: SingleLiveEvent<Boolean>
        get() = firstJoinEvent
    /**
     * Fed by queryProjectDevices with the list from IMineProvider's update event for the project.
     */
    private var flagListEvent: SingleLiveEvent<ArrayList<PersonalNewBean>> =
        SingleLiveEvent<ArrayList<PersonalNewBean>>()
    val flagList: SingleLiveEvent<ArrayList<PersonalNewBean>>
        get() = flagListEvent
    /**
     * Emits the server's flag list as received. The merged local list is stored in SpHelper, not
     * emitted.
     */
    private val appBizFlagListEvent = SingleLiveEvent<ArrayList<String>>()
    val appBizFlagList: SingleLiveEvent<ArrayList<String>>
        get() = appBizFlagListEvent
    val projectInfoEvent = SingleLiveEvent<ProjectBean>()
    /**
     * Set by bindLifecycleOwner. loadHealthCards, queryProjectDevices, loadDeviceProvider and
     * loadAssessmentRecords dereference it with !!, so calling them before binding throws a
     * NullPointerException.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Written with postValue because queryBpMonitoringDetail updates it inside flatMap on the io
     * thread. loadSelectedHospitalAddress later reads its current value to check hasRecruit.
     */
    private val bpMonitoringEvent = SingleLiveEvent<BpMonitoringBean>()
    val bpMonitoring: SingleLiveEvent<BpMonitoringBean>
        get() = bpMonitoringEvent

    /**
     * Holds whatever SollelorNavigator.toBpBarChartList builds from the period's daily statistics.
     * Its type is Any, so observers must cast.
     */
    val evaluationEvent = SingleLiveEvent<Any>()

    /**
     * List of city hospitals, fetched only when no hospital is selected and the monitoring bean
     * has hasRecruit. Set to null when that lookup fails.
     */
    private val hospitalAddressEvent = SingleLiveEvent<ArrayList<CityHospitalBean>?>()
    val hospitalAddress: SingleLiveEvent<ArrayList<CityHospitalBean>?>
        get() = hospitalAddressEvent

    /**
     * Null when the server reports hospital id 0; otherwise the selected HospitalInfoBean.
     */
    private val selectedHospitalEvent = SingleLiveEvent<HospitalInfoBean?>()
    val selectedHospital: SingleLiveEvent<HospitalInfoBean?>
        get() = selectedHospitalEvent

    /**
     * Exposed as assessmentResult. It is written by updateEvaluateState (reconciled state) and by
     * queryEvaluationResult (server state, or null on any error in the chain).
     */
    private val pressureEvent = SingleLiveEvent<SollelorEvaluateState?>()
    val assessmentResult: SingleLiveEvent<SollelorEvaluateState?>
        get() = pressureEvent
    private val pressureAlgorithmDataEvent = SingleLiveEvent<SollelorEvaluateState>()
    val pressureAlgorithmData: SingleLiveEvent<SollelorEvaluateState>
        get() = pressureAlgorithmDataEvent
    /**
     * Set true by onRefresh when a project is selected. It goes back to false through
     * queryProjectStage's completion or error, and through the error paths of the stage and
     * progress callbacks.
     */
    private val refreshingEvent = SingleLiveEvent<Boolean>()
    val refreshing: SingleLiveEvent<Boolean>
        get() = refreshingEvent

    /**
     * Conclusion text from getConclusion, or null when the request fails.
     */
    val questionnaireResultEvent = SingleLiveEvent<String?>()

    /**
     * Body-data analysis from getBodyData, or null on failure.
     */
    val analysisResultEvent = SingleLiveEvent<BpAnalysisBean?>()

    /**
     * Final questionnaire from getFinalQuestionnaireUrl, or null on failure.
     */
    val questionnaireEvent = SingleLiveEvent<QuestionnaireBean?>()

    /**
     * Blood-pressure card status from getBpMeterCardInfo. Errors are only logged, so it does not
     * fire on failure.
     */
    val evaluationStatusEvent =
            SingleLiveEvent<EvaluationStatusBean?>()

    /**
     * Rebind check result. Errors are only logged and do not fire this event.
     */
    val deviceRebindEvent = SingleLiveEvent<DeviceRebindBean?>()
    private val continueEvaluateEvent = SingleLiveEvent<Boolean?>()

    private val projectJoinEvent = SingleLiveEvent<ProjectBean?>()
    /**
     * Relays IDeviceProvider's connect-status event, filled by loadDeviceProvider.
     */
    private val deviceEvent =
        SingleLiveEvent<DeviceBean?>()
    val deviceLiveData: SingleLiveEvent<DeviceBean?>
        get() = deviceEvent

    /**
     * Set through setObtained. While false, or while the cached device has no id, onRefresh
     * re-queries the blood-pressure card whenever the assessment-stage UI is shown.
     */
    private var obtained = false
    /**
     * Re-entry guard for updateEvaluationStatus. It is set in onStart and cleared on success,
     * completion and error, so a call made while one is in flight returns without sending.
     */
    private var updating = false

    /**
     * Does nothing, not even setting refreshing, when no project is stored under
     * common_selectedProject. The stage key defaults to -1, which skips the stage-1 branch.
     */
    override fun onRefresh() {
        LogUtils.logInfoWithTag(
            "SollelorHomeViewModel",
            "refreshData"
        )

        val projectBean = SpHelper.getObject(
                "common_selectedProject",
                ProjectBean::class.java
            ) as ProjectBean?
        val projectStage = SpHelper.getStorage().getInt(
                "sollelor_project_stage", -1
            )
        projectBean?.let {
            // Marks the start of refresh. fetchAssessmentStatus then runs with showLoading false,
            // so its failures are only logged.
            refreshingEvent.setValue(true)
            fetchAssessmentStatus(
                it.projectId,
                false
            )
            // Only in stage 1 does refresh post a manual-refresh bus message (empty payload) and
            // reload the latest evaluation. Because silentLoading is false there, completion
            // clears the loading indicator.
            if (projectStage == 1) {
                LiveEventBus
                    .get("home_manual_refresh_task", String::class.java)
                    .post("")
                queryLatestEvaluation(
                    it.projectId,
                    false
                )
            }
            // The cached "using" device supplies the id used below to decide whether the card
            // query must run again.
            val bean: DevicesStatusBean? = SollelorCacheManager.getInstance().getUsingDevice()
            val deviceId = bean?.sollelorEvaluateState?.deviceId
            var showAssessmentStageUI: Boolean? = SollelorManager.getInstance().showAssessmentStageUI()
            // A null answer from SollelorManager counts as "hide assessment stage UI", so neither
            // card query nor device branch runs.
            if (showAssessmentStageUI == null) {
                showAssessmentStageUI = false
            }
            // Example: obtained = true with cached id "abc" skips the card query; obtained = true
            // with no cached id, or obtained = false, runs it. In every case it runs only when the
            // assessment-stage UI is shown.
            if (!obtained || deviceId == null) {
                if (showAssessmentStageUI) {
                    queryBloodPressureCard(it.projectId)
                }
            }
            if (showAssessmentStageUI) {
                val deviceBean: DevicesStatusBean? = SollelorCacheManager.getInstance().getUsingDevice()
                val provider: IHomeProvider =
                    ServiceRouter.getInstance().get(IHomeProvider::class.java)
                val deviceModel = deviceBean?.sollelorEvaluateState?.deviceModel
                // deviceModel is null when nothing is cached. Only an explicit true from the
                // provider takes the health-profile path; false or null falls to
                // queryProjectDevices.
                if (provider.isFunctionEnabledForDevice("function_bp", deviceModel) == true) {
                    // Hands SollelorManager's health-profile LiveData to the home provider, then
                    // records use of function_bp with no extra argument.
                    provider.registerLiveEvent(SollelorManager.getInstance().healthProfileLiveData)
                    LogUtils.logInfoWithTag("SollelorHomeViewModel", "SEND_900 refresh Data")
                    provider.recordFunctionUsage(null, "function_bp")
                } else {
                    queryProjectDevices(it.projectId)
                }
            }
            // Always runs for a selected project, with loading hidden. The result arrives on
            // hasAssessmentRecords.
            loadAssessmentRecords(it.projectId, false)
        }
    }

    // 校验设备加入项目的记录
    private fun checkJoinRecord(bean: DeviceSendBean?, projectStage: Int) {
        // A null bean, an empty device id or an empty record list ends the check: the device is
        // marked bound and no risk processing starts.
        if (null == bean || bean.deviceId.isNullOrEmpty()
            || bean.userDeviceRecordList == null || bean.userDeviceRecordList!!
                .isEmpty()
        ) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel", "Send Join Recording Is Null")
            SollelorManager.getInstance().setDeviceBound(true)
            return
        }
        // Both times are parsed with the same "yyyy-MM-dd HH:mm:ss" pattern so they compare with
        // sendTimestamp in milliseconds. A missing selected project passes null joinProjectTime to
        // DateUtil.parseTimeMillis.
        val projectBean = SpHelper.getObject(
                "common_selectedProject",
                ProjectBean::class.java
            ) as ProjectBean?
        val mJoinProjectTime: Long = DateUtil.parseTimeMillis(
                projectBean?.joinProjectTime,
                "yyyy-MM-dd HH:mm:ss"
            )
        val mSendTimestamp = bean.sendTimestamp
        // Only the first record of userDeviceRecordList is consulted, for both its operation time
        // and its type.
        val mWatchBindTime: Long = DateUtil.parseTimeMillis(
                bean.userDeviceRecordList?.first()
                    ?.operationTime, "yyyy-MM-dd HH:mm:ss"
            )
        val mOperationType = bean.userDeviceRecordList?.first()?.operationType
        // Only operationType "1" goes on to the time comparison. Any other value, including null,
        // marks the device bound and logs the type.
        if (mOperationType == "1") {
            // Both comparisons are strict. Example: send 1000, join 900, bind 950 gives true and
            // true, so join status is stored and risk processing starts. A send time equal to
            // either time fails and only marks the device bound.
            val afterJoining = mSendTimestamp > mJoinProjectTime
            val afterBind = mSendTimestamp > mWatchBindTime
            LogUtils.logInfoWithTag(
                "SollelorHomeViewModel",
                "sendTimestamp:" + mSendTimestamp + ",joinProjectTime:" + mJoinProjectTime
                        + ",operationTime:" + mWatchBindTime + ",afterJoining:" + afterJoining +
                        ",afterBind:" + afterBind
            )
            if (afterJoining && afterBind) {
                SollelorCacheManager.getInstance().setJoinOrExitStatus(bean.deviceId ?: "", true)
                // isValid is true, so processDeviceData only calls
                // SollelorManager.getRiskResult(true). The first argument matters only in the
                // branch where isValid is false.
                processDeviceData(149, projectStage, true)
            } else {
                SollelorManager.getInstance().setDeviceBound(true)
            }
        } else {
            SollelorManager.getInstance().setDeviceBound(true)
            LogUtils.logInfoWithTag(
                "SollelorHomeViewModel",
                "已连接,最新绑定记录为未绑定 : $mOperationType"
            )
        }
    }

    /**
     * Nothing to page, so pulling up loads nothing.
     */
    override fun onLoadMore() {
        // 无需实现上拉加载更多
    }

    /**
     * Emits the questionnaire on questionnaireEvent, or null after logging the ApiException as
     * JSON.
     */
    fun queryQuestionnaire(projectId: Int) {
        model.getFinalQuestionnaireUrl(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<QuestionnaireBean?>() {
                        override fun onSuccess(bpAnalysisBean: QuestionnaireBean?) {
                            questionnaireEvent.setValue(bpAnalysisBean)
                        }


                        override fun onCompleted() {

                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logError("getQuestionnaireResults onError: " + GsonUtils.toJson(e))
                            questionnaireEvent.setValue(null)
                        }

                        override fun onStart() {

                        }
                    })
            )
    }

    /**
     * Each call returns a new event. CompleteStageStaticsCallback posts the progress bean to it
     * and ignores errors, so on failure the caller's observer never fires.
     */
    fun queryEvaluationDetail(projectId: Int): SingleLiveEvent<BpMonitoringBean?> {
        val event = SingleLiveEvent<BpMonitoringBean?>()
        model.getMonitoringProgress(projectId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), CompleteStageStaticsCallback(event)))
        return event
    }

    /**
     * Each call returns a new event. UserBindingDeviceCallback sets the raw binding result on
     * success and only logs failures.
     */
    fun queryEvaluationEvent(): SingleLiveEvent<Any?> {
        val event = SingleLiveEvent<Any?>()
        model.getBindingDevice().doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    UserBindingDeviceCallback(event)
                )
            )
        return event
    }

    /**
     * Both the home-data event and the summary event feed replaceHealthCard. Each call adds two
     * more observers on lifecycleOwner, so repeated calls deliver each card more than once.
     */
    fun loadHealthCards(projectId: Int) {
        val commonProjectProvider: ICommonProjectProvider =
            ServiceRouter.getInstance().get(ICommonProjectProvider::class.java)
        // The provider's return value is cast to SingleLiveEvent<HealthCardBean>; a different
        // runtime type fails here with ClassCastException.
        val event = commonProjectProvider.getHomeData(projectId) as SingleLiveEvent<HealthCardBean>
        event.observe(lifecycleOwner!!) { healthCardBean: HealthCardBean ->
            replaceHealthCard(healthCardBean)
        }
        val summaryEvent = commonProjectProvider.getHomeSummary(projectId) as SingleLiveEvent<HealthCardBean>
        summaryEvent.observe(lifecycleOwner!!) { healthCardBean: HealthCardBean ->
            replaceHealthCard(healthCardBean)
        }
    }

    /**
     * Replaces the first card whose type matches and stops. A card with no matching type is
     * dropped, and an empty list ignores every update.
     */
    private fun replaceHealthCard(healthCardBean: HealthCardBean) {
        val size: Int = healthCards.size
        for (i in 0 until size) {
            if (healthCards[i].type == healthCardBean.type) {
                healthCards[i] = healthCardBean
                return
            }
        }
    }

    /**
     * Each emission of IMineProvider's update event is copied to flagListEvent while
     * lifecycleOwner is active.
     */
    fun queryProjectDevices(projectId: Int) {
        val event = ServiceRouter.getInstance().get(IMineProvider::class.java)
                .getUpdateEvent(projectId)
        event.observe(lifecycleOwner!!) { list -> flagListEvent.setValue(list) }
    }

    /**
     * Mirrors IDeviceProvider's connect-status event into deviceEvent. A null device is forwarded
     * as null.
     */
    fun loadDeviceProvider() {
        val event = ServiceRouter.getInstance().get(IDeviceProvider::class.java).connectStatusEvent as SingleLiveEvent<DeviceBean?>
        event.observe(lifecycleOwner!!) { device: DeviceBean? -> deviceEvent.setValue(device) }
    }

    /**
     * Runs only when sollelor_reward_dialog_shown is true. After recording claim_rewards_dialog
     * locally and on the server it removes the key, so later calls return early until the key is
     * set again.
     */
    fun showRewardDialog(projectId: Int) {
        val isRewardDialogShown = SpHelper.getStorage()
            .getBoolean(
                "sollelor_reward_dialog_shown", false
            )
        if (!isRewardDialogShown) {
            return
        }
        markFlagAndSync(projectId, "claim_rewards_dialog")
        SpHelper.getStorage()
                .remove("sollelor_reward_dialog_shown")
    }

    /**
     * 判断平均血压是否偏高
     */
    fun isHighBloodPressure(bean: BpMonitoringBean): Boolean {
        // Averages are rounded before the thresholds (systolic 135, diastolic 85, either one
        // suffices). Example: 134.5/84.4 rounds to 135/84 and is high; 134.4/84.6 rounds to 134/85
        // and is also high.
        val avgSystolic: Int = bean.avgSystolic.roundToInt()
        val avgDiastolic: Int = bean.avgDiastolic.roundToInt()
        return avgSystolic >= 135 || avgDiastolic >= 85
    }


    /**
     * The local write happens first and skips duplicates. The server upload is sent every time,
     * even when the flag already existed locally.
     */
    fun markFlagAndSync(projectId: Int, flag: String) {
        appendBizFlag(flag)
        uploadFlag(projectId, flag)
    }

    /**
     * 获取新版用户测量数据
     *
     * @param projectId 项目id
     */
    fun queryBpMonitoringDetail(projectId: Int, silentLoading: Boolean) {
        // Runs progress and card-visibility requests together (queryBpMonitoring), then inside
        // flatMap posts the bean, checks for high pressure and converts yyyyMMdd dates to
        // "yyyy-MM-dd HH:mm:ss". A missing start or end date returns an empty Observable, so the
        // subscriber only sees completion. Otherwise bar-chart statistics start separately and the
        // stage-info request becomes the chain's result.
        queryBpMonitoring(projectId).doOnSubscribe(this)
            .flatMap { it: BpMonitoringBean ->
                bpMonitoringEvent.postValue(it)
                checkEvaluateState(it)
                val startDate: String = if (it.startDate == null) "" else DateUtil.formatTime(
                    DateUtil.parseTimeMillis(
                        it.startDate,
                        "yyyyMMdd"
                    ), "yyyy-MM-dd HH:mm:ss"
                )
                val endDate: String = if (it.endDate == null) "" else DateUtil.formatTime(
                    DateUtil.parseTimeMillis(
                        it.endDate, "yyyyMMdd"
                    ), "yyyy-MM-dd HH:mm:ss"
                )
                if (startDate.isEmpty() || endDate.isEmpty()) {
                    return@flatMap Observable.empty<ProjectStageInfo>()
                }
                // Started as its own subscription, so a statistics failure is only logged and does
                // not fail the stage-info chain.
                queryBpStatics(projectId, startDate, endDate)
                model.getProjectStageInfo(projectId, startDate, endDate)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    CallBackSubscriber(
                        getApplication(),
                        ProjectStageInfoCallback(silentLoading, this)
                    )
            )
    }

    /** The daily blood pressure of the monitoring period, as chart bars (evaluationEvent). */
    private fun queryBpStatics(projectId: Int, start: String, end: String) {
        // Errors are only logged; evaluationEvent keeps its previous value.
        model.getBloodPressureStatistics(projectId, start, end).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<BpStaticsBean>>() {
                override fun onSuccess(bpStatics: ArrayList<BpStaticsBean>) {
                    evaluationEvent.value = SollelorNavigator.toBpBarChartList(bpStatics)
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("SollelorHomeViewModel", "getBloodPressureStatistics error: " + GsonUtils.toJson(e))
                }
            }))
    }

    /**
     * 获取新版用户测量数据
     *
     * @param projectId 项目id
     */
    private fun queryBpMonitoring(projectId: Int): Observable<BpMonitoringBean> {
        // zip emits only after both requests emit and fails if either fails. The combiner records
        // the card-visibility flag in continueEvaluateEvent and passes the monitoring bean on
        // unchanged.
        val monitoringProgress: Observable<BpMonitoringBean> =
            model.getMonitoringProgress(projectId)
        val bpMeterCardInfo: Observable<Boolean> =
            model.getEvaluationCardVisible(projectId)
        return Observable.zip(
            monitoringProgress, bpMeterCardInfo
        ) { bpMonitoring: BpMonitoringBean, continueEvaluate: Boolean ->
            continueEvaluateEvent.setValue(continueEvaluate)
            bpMonitoring
        }
    }

    /**
     * Returns a new event that fires only with a non-null bean; a null body shows a toast instead.
     * Loading is shown on start and hidden on completion or error. A network error additionally
     * calls postLoading.
     */
    fun getProjectInfo(projectId: Int): SingleLiveEvent<ProjectBean> {
        val event: SingleLiveEvent<ProjectBean> = SingleLiveEvent<ProjectBean>()
        model.getProjectSimpleInfo(projectId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ProjectBean?>() {
                    override fun onSuccess(bean: ProjectBean?) {
                        if (bean != null) {
                            event.setValue(bean)
                        } else {
                            ToastUtils.showShortToast("join project error")
                        }
                    }


                    override fun onCompleted() {
                        setLoadingValue(false)
                    }

                    override fun onError(e: ApiException) {
                        LogUtils.logInfoWithTag(
                            "BaseViewModel",
                            "getProjectInfo error code: " + GsonUtils.toJson(e)
                        )
                        setLoadingValue(false)
                        if (e.checkIsNetError()) {
                            postLoading()
                        }
                    }

                    override fun onStart() {
                        setLoadingValue(true)
                    }
                }))
        return event
    }

    /**
     * 处理测量进度请求的错误，项目阶段回退时仅记录日志
     */
    private fun handleProgressError(e: ApiException) {
        // Three outcomes: network failure shows the base class's loading/retry state via
        // postLoading, codes 22004 and 20003 are only logged, and any other code calls postToast.
        if (e.checkIsNetError()) {
            postLoading()
        } else if (e.code == 22004 || e.code == 20003) {
            LogUtils.logErrorWithTag(
                "SollelorHomeViewModel", "handleProgressError: project stage reverse"
            )
        } else {
            postToast()
        }
    }

    /**
     * 刷新评估状态
     */
    fun updateEvaluateState(dataComparisonBean: DataComparisonBean) {
        // 设置默认有效性为0
        if (dataComparisonBean.pressureEvaluateStateFrom127?.effectiveDates != null && dataComparisonBean.pressureEvaluateStateFrom127?.effectiveDates!!.isNotEmpty()) {
            // Each entry of effectiveDates is mapped to 0, so effectiveNums becomes a zero list of
            // the same length. Example: three dates give [0, 0, 0]. This mutates the caller's
            // bean, which is also stored in dataComparisonEvent.
            val effectiveDates: MutableList<Int>? = dataComparisonBean.pressureEvaluateStateFrom127?.effectiveDates?.map { 0 }?.toMutableList()
            dataComparisonBean.pressureEvaluateStateFrom127?.effectiveNums = effectiveDates
        }
        // The cache is looked up only when the algorithm data has a non-empty device id; otherwise
        // bean stays null and the server state competes alone.
        val bean: DevicesStatusBean? = dataComparisonBean.pressureEvaluateStateFrom127?.deviceId?.nullIfEmptyString()
            ?.let { SollelorCacheManager.getInstance().getDevicesStatusById(it) }
        // With no algorithm data there is nothing to compare, so the server state is published as
        // is, possibly null.
        if (dataComparisonBean.pressureEvaluateStateFrom127 == null) {
            pressureEvent.setValue(dataComparisonBean.pressureEvaluateState)
            return
        }
        // 取缓存与接口结果中较新的一条
        val resultBean = if (bean == null) {
            // Cached state wins unless the server state exists and is strictly newer. Equal times
            // keep the cached state.
            dataComparisonBean.pressureEvaluateState
        } else if (dataComparisonBean.pressureEvaluateState != null
            && bean.sollelorEvaluateState.time < dataComparisonBean.pressureEvaluateState!!.time
        ) {
            dataComparisonBean.pressureEvaluateState
        } else {
            bean.sollelorEvaluateState
        }
        // Neither cache nor server had a state, so a new one is built entirely from the algorithm
        // data.
        if (resultBean == null) {
            pressureEvent.setValue(buildEvaluateState(dataComparisonBean.pressureEvaluateStateFrom127!!))
            return
        }
        // Example: cache time 100 and server time 200 pick the server state. An algorithm time of
        // 300 merges the algorithm fields into that object and publishes it. An algorithm time of
        // 150 or 200 publishes the server state unchanged.
        if (resultBean.time < dataComparisonBean.pressureEvaluateStateFrom127!!.time) {
            val sollelorEvaluateState = mergeEvaluateStateOrNull(
                dataComparisonBean.pressureEvaluateStateFrom127!!,
                resultBean
            )
            pressureEvent.setValue(sollelorEvaluateState)
            return
        }
        pressureEvent.setValue(resultBean)
    }
    /**
     * 获取评估状态数据（包含展示测量评估中和绑定手表框）
     */
    fun fetchAssessmentStatus(projectId: Int, showLoading: Boolean = false) {
        val deviceId: String? = DayImprovementRepo.getCurrentDeviceId(true)
        val deviceModel = if (deviceId == null) DayImprovementRepo.getCurrentDeviceModel(
            null,
            true
        ) else null
        // Requests evaluation-card visibility. ModifyAssessmentStatusCallback only logs the
        // result, and surfaces errors only when showLoading is true.
        model.getEvaluationCardVisible(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(),
                    ModifyAssessmentStatusCallback(
                        showLoading,
                        this
                    )
                ))
    }

    fun queryAppBizFlagList(projectId: Int) {
        // On success the server flags are first merged into local storage, so hasBizFlag sees
        // them, and then emitted as received. Errors are only logged.
        model.getAppBizFlags(projectId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), object :
            CallBack<ArrayList<String>>() {
                override fun onSuccess(flags: ArrayList<String>) {
                    updateMergeBizFlags(flags)
                    appBizFlagListEvent.setValue(flags)
                }

                override fun onCompleted() {

                }

                override fun onError(e: ApiException) {
                    LogUtils.logInfoWithTag(
                        "SollelorHomeViewModel", "getAppBizFlagList error: "
                                + GsonUtils.toJson(e)
                    )
                }

                override fun onStart() {

                }

            }))
    }

    /**
     * 展示评估血压
     */
    fun queryBloodPressureCard(projectId: Int) {
        // Publishes the card status on evaluationStatusEvent; failures are logged and emit
        // nothing.
        model.getBpMeterCardInfo(projectId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), object :
            CallBack<EvaluationStatusBean>() {
                override fun onSuccess(evaluationStatusBean: EvaluationStatusBean) {
                    evaluationStatusEvent.setValue(evaluationStatusBean)
                }

                override fun onCompleted() {

                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(
                        "SollelorHomeViewModel", "getBloodPressureCard error: "
                                + GsonUtils.toJson(e)
                    )
                }

                override fun onStart() {

                }

            }))
    }

    /**
     * 有缓存时用算法数据更新缓存，否则由算法数据新建
     */
    private fun mergeEvaluateStateOrNull(
        algorithmData: PressureEvaluateStateFrom127,
        cacheInformation: SollelorEvaluateState?
    ): SollelorEvaluateState {
        // Returns a new state built from algorithm data when there is no cached state. Otherwise
        // it overwrites the given object in place and returns that same instance.
        if (cacheInformation == null) {
            return buildEvaluateState(algorithmData)
        }
        copyAssessmentData(cacheInformation, algorithmData)
        return cacheInformation
    }

    private fun buildEvaluateState(algorithmData: PressureEvaluateStateFrom127): SollelorEvaluateState {
        // Empty device model, device id and curve date strings become null. Numeric data start and
        // end times are converted to Long and formatted as "yyyy-MM-dd". All other fields are
        // copied as they stand.
        return SollelorEvaluateState(
            state = algorithmData.state,
            time = algorithmData.time,
            version = algorithmData.version,
            deviceModel = algorithmData.deviceModel?.nullIfEmptyString(),
            deviceId = algorithmData.deviceId?.nullIfEmptyString(),
            timezone = algorithmData.timezone,
            startDate = algorithmData.dataStartTime?.let {
                DateUtil.formatTime(
                    it.toLong(),
                    "yyyy-MM-dd",
                )
            },
            endDate = algorithmData.dataEndTime?.let {
                DateUtil.formatTime(
                    it.toLong(),
                    "yyyy-MM-dd",
                )
            },
            effectiveDates = algorithmData.effectiveDates,
            effectiveNums = algorithmData.effectiveNums,
            curve = algorithmData.curve,
            curveStartDate = algorithmData.curveStartDate?.nullIfEmptyString(),
            curveEndDate = algorithmData.curveEndDate?.nullIfEmptyString(),
            curveFocusHourStarts = algorithmData.curveFocusHourStarts,
            curveFocusHourEnds = algorithmData.curveFocusHourEnds,
            curveState = algorithmData.curveState,
            focusEvents = algorithmData.focusEvents,
            id = algorithmData.id,
            focusEventHourPairs = algorithmData.focusEventHourPairs,
        )
    }

    private fun copyAssessmentData(
        data: SollelorEvaluateState,
        algorithmData: PressureEvaluateStateFrom127,
    ) {
        // state, time and effectiveSampleNum are always overwritten. Every other field changes
        // only when the algorithm value is non-null (and non-empty for strings), so cached values
        // survive gaps in the algorithm data.
        data.state = algorithmData.state
        algorithmData.deviceModel?.nullIfEmptyString()?.let { data.deviceModel = it }
        algorithmData.deviceId?.nullIfEmptyString()?.let { data.deviceId = it }
        data.time = algorithmData.time
        // The algorithm timezone is converted to Float before assignment.
        algorithmData.timezone?.toFloat()?.let { data.timezone = it }
        algorithmData.effectiveDates?.let { data.effectiveDates = it }
        algorithmData.curve?.let { data.curve = it }
        algorithmData.curveStartDate?.nullIfEmptyString()?.let {
            data.curveStartDate = it
        }
        algorithmData.curveEndDate?.nullIfEmptyString()?.let {
            data.curveEndDate = it
        }
        algorithmData.curveFocusHourStarts?.let { data.curveFocusHourStarts = it }
        algorithmData.curveFocusHourEnds?.let { data.curveFocusHourEnds = it }
        algorithmData.curveState?.let { data.curveState = it }
        algorithmData.dataStartTime?.let {
            data.startDate = DateUtil.formatTime(it.toLong(), "yyyy-MM-dd")
        }
        algorithmData.dataEndTime?.let {
            data.endDate = DateUtil.formatTime(it.toLong(), "yyyy-MM-dd")
        }
        algorithmData.effectiveNums?.let { data.effectiveNums = it }
        data.effectiveSampleNum = algorithmData.effectiveSampleNum
    }

    /**
     * 获取项目设备
     */
    fun getAllDeviceBeans(projectId: Int): SingleLiveEvent<DeviceBean> {
        // Returns the provider's own connect-status event rather than a new one, so every caller
        // observes the same shared instance.
        val deviceEvent: SingleLiveEvent<DeviceBean> =
            ServiceRouter.getInstance().get(IDeviceProvider::class.java).connectStatusEvent as SingleLiveEvent<DeviceBean>
        return deviceEvent
    }

    /**
     * 刷新测量完成的最近一个数据
     */
    fun queryLatestEvaluation(projectId: Int, silentLoading: Boolean) {
        // MonitoringProgressCallback only logs a successful result. Errors go through
        // handleProgressError and clear refreshing. Completion hides loading unless silentLoading
        // is true.
        model
                .getMonitoringProgress(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), MonitoringProgressCallback(silentLoading,
                    this
                )))
    }

    /**
     * Fire-and-forget upload; ReportAppBizFlagCallback only logs success or failure, and the local
     * list is not rolled back on error.
     */
    fun uploadFlag(projectId: Int, flag: String) {
        model.reportBizFlag(projectId, flag)
            .doOnSubscribe(this).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber<Boolean>(
                    getApplication(),
                    ReportAppBizFlagCallback()
                )
            )
    }

    /**
     * Read-modify-write of the stored list. An already-present flag causes no write.
     */
    private fun appendBizFlag(flag: String) {
        val bizFlags: MutableList<String> = getBizFlags()
        if (bizFlags.contains(flag)) return
        bizFlags.add(flag)
        SpHelper.putObject("sollelor_app_biz_flag_list", bizFlags)
    }

    /**
     * A null list leaves storage unchanged. mutableSetOf keeps insertion order, so local flags
     * come first. Example: local [a, b] with server [b, c] stores [a, b, c].
     */
    private fun updateMergeBizFlags(flags: List<String>?) {
        flags?.let {
            val newFlags: MutableSet<String> = mutableSetOf()
            newFlags.addAll(getBizFlags())
            newFlags.addAll(flags)
            SpHelper.putObject("sollelor_app_biz_flag_list", ArrayList(newFlags))
        }
    }

    /**
     * A missing key, or a stored value that parses to null, yields a new empty list, so callers
     * can always add to the result.
     */
    private fun getBizFlags(): MutableList<String> {
        return SpHelper
            .getObject<MutableList<String>>("sollelor_app_biz_flag_list", object : TypeToken<List<String>>() {}.type)
            ?: mutableListOf()
    }

    /**
     * Reads local storage only. Server flags count only after queryAppBizFlagList has merged them.
     */
    fun hasBizFlag(flag: String): Boolean {
        return getBizFlags().contains(flag)
    }

    /**
     * Each call returns a new event carrying the unfiltered V3 result (null model and id). Unlike
     * queryLatestData it does not touch dataComparisonEvent or the assessment result, and errors
     * leave the event silent.
     */
    fun queryLatestDataEvent(projectId: Int): SingleLiveEvent<DataComparisonBean?> {
        val event = SingleLiveEvent<DataComparisonBean?>()
        model.queryAssessmentResultV3(projectId, null, null)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(),
                    object : CallBack<DataComparisonBean?>() {
                        override fun onSuccess(result: DataComparisonBean?) {
                            event.setValue(result)
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: ApiException) {
                        }

                        override fun onStart() {
                        }
                    }
                ))
        return event
    }

    fun uploadEvaluation(projectId: Int) {
        // Returns without a request when no watch risk result is cached. Evaluate records may be
        // null and are sent along as given.
        val state = SollelorCacheManager.getInstance().getWatchRiskResult()?: return
        val evaluateRecord = SollelorCacheManager.getInstance().getWatchEvaluateRecords()

        model.reportAssessmentData(projectId, state, evaluateRecord)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallBackSubscriber(
                        getApplication(),
                        ReportAssessmentDataCallback(
                            evaluateRecord,
                            state
                        )
                    )
                )
    }

    /**
     * Reports a single state with no record list. UpdateUserOperateCallback ignores every outcome.
     */
    fun uploadAssessmentData(projectId: Int, sollelorEvaluateState: SollelorEvaluateState) {
        model.reportAssessmentData(projectId, sollelorEvaluateState, null)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(),
                    UpdateUserOperateCallback()
                ))
    }

    /**
     * 上报风险提示状态
     */
    fun uploadRiskState(
        state: Int,
        calcResultCount: Int,
        time: Long,
        deviceUniqueId: String?
    ) {
        // A null device id is sent as an empty string. ReportRiskPromptCallback only logs.
        model.updateRiskPrompt(
            state,
            calcResultCount,
            time,
            deviceUniqueId?:""
        ).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                ReportRiskPromptCallback(deviceUniqueId, this)
            )
        )
    }

    /**
     * 获取评估结果
     *
     * @param projectId
     * @param deviceModel
     * @param deviceId
     * @param defaultDeviceId
     * @param needCheckUploadWatch4Status 是否先上报待上传的风险状态
     */
    fun queryEvaluationResult(
        projectId: Int,
        deviceModel: String? = null,
        deviceId: String? = null,
        defaultDeviceId: String? = null,
        needCheckUploadWatch4Status: Boolean = false
    ) {
        // The pending watch risk result is read once up front, and uploaded first only when
        // needCheckUploadWatch4Status is also true.
        val uploadWatch4Status = SollelorCacheManager.getInstance().getWatchRiskResult()
        val observable =
            if (needCheckUploadWatch4Status && uploadWatch4Status != null) {
                // The upload's own result is discarded by flatMap. If the upload fails, the
                // evaluation-state query never runs and the error path publishes null.
                model.updateRiskPrompt(
                    uploadWatch4Status.state,
                    uploadWatch4Status.calcResultCount,
                    uploadWatch4Status.time,
                    uploadWatch4Status.deviceId ?: ""
                ).flatMap { it: UpdateRiskPromptBean ->
                        model.querySollelorEvaluateState(projectId, deviceModel, deviceId)
                    }
        } else {
                model.querySollelorEvaluateState(projectId, deviceModel, deviceId)
            }

        observable.doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(),
                    object : CallBack<SollelorEvaluateState>() {
                        override fun onStart() {
                            LogUtils.logInfoWithTag(
                                "SollelorHomeViewModel",
                                "queryAssessmentResult:onStart"
                            )
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "SollelorHomeViewModel", "queryAssessmentResult error: "
                                        + GsonUtils.toJson(e)
                            )
                            // Any failure, whether in the optional risk upload or in the state
                            // query, clears the assessment result to null.
                            pressureEvent.setValue(null)
                        }

                        override fun onCompleted() {
                            LogUtils.logInfoWithTag(
                                "SollelorHomeViewModel",
                                "queryAssessmentResult:onCompleted"
                            )
                        }

                        override fun onSuccess(result: SollelorEvaluateState) {
                            "queryAssessmentResult onSuccess: state=${result.state}, deviceModel=${result.deviceModel}, time=${result.time}"
                            // Publishes the server state directly, without the cache and algorithm
                            // reconciliation done in updateEvaluateState.
                            pressureEvent.setValue(result)
                        }
                    }))
    }

    /**
     * 获取设备数据
     *
     * @param projectId
     * @param projectStage
     * @param isValid
     * @param showTopTip
     */
    fun processDeviceData(
        projectId: Int, projectStage: Int,
        isValid: Boolean, showTopTip: Boolean = true
    ) {
        // Three cases: when isValid is false and there is no cached device or function_bp is not
        // enabled for its model, the server evaluation result is queried; when isValid is true,
        // SollelorManager.getRiskResult(showTopTip) runs; when isValid is false with an enabled
        // cached device, nothing happens.
        LogUtils.logInfoWithTag(
            "SollelorHomeViewModel",
            "getDeviceData, isValid=$isValid"
        )
        val homeProvider: IHomeProvider = ServiceRouter.getInstance().get(IHomeProvider::class.java)
        val cacheDevice = SollelorCacheManager.getInstance().getUsingDevice()
        // Only an explicit true from isFunctionEnabledForDevice skips the query; a null answer
        // counts as not enabled.
        if (!isValid && (cacheDevice == null || homeProvider.isFunctionEnabledForDevice(
                "function_bp",
                cacheDevice.sollelorEvaluateState.deviceModel
            ) != true)
        ) {
            val usingDevice = SollelorCacheManager.getInstance().getWatchRiskResult()
            // The pending risk result is uploaded before the query only when the provider answers
            // exactly false for its device model. Example: a model answering null queries without
            // the upload.
            val needUpdate =
                usingDevice != null && homeProvider.isFunctionEnabledForDevice(
                    "function_bp",
                    usingDevice.deviceModel
                ) == false
            // deviceId may be null when nothing is cached; deviceModel is left at its null
            // default.
            queryEvaluationResult(
                projectId,
                deviceId = cacheDevice?.sollelorEvaluateState?.deviceId,
                needCheckUploadWatch4Status = needUpdate
            )
        } else if (isValid) {
            SollelorManager.getInstance().getRiskResult(showTopTip)
        }
    }

    /**
     * 获取问卷分析结果
     */
    fun queryQuestionnaireResults(projectId: Int) {
        // Publishes the conclusion text, or null after logging the error.
        model.getConclusion(projectId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), object :
            CallBack<String>() {
                override fun onSuccess(s: String) {
                    questionnaireResultEvent.setValue(s)
                }

                override fun onCompleted() {
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(
                        "SollelorHomeViewModel", "getSollelorQuestionnaireResults error: "
                                + GsonUtils.toJson(e)
                    )
                    questionnaireResultEvent.setValue(null)
                }

                override fun onStart() {
                }
            }))
    }

    /**
     * 获取问卷分析结果（新版）
     */
    fun queryAnalysisResults(projectId: Int) {
        // Publishes the body-data analysis, or null after logging the error.
        model.getBodyData(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object :
                        CallBack<BpAnalysisBean>() {
                        override fun onSuccess(bpAnalysisBean: BpAnalysisBean) {
                            analysisResultEvent.setValue(bpAnalysisBean)
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "SollelorHomeViewModel", "getSollelorQuestionnaireResults error: "
                                        + GsonUtils.toJson(e)
                            )
                            analysisResultEvent.setValue(null)
                        }

                        override fun onStart() {
                        }
                    })
            )
    }


    /**
     * 设备是否重新绑定
     *
     * @param projectId      项目id
     * @param deviceUniqueId 设备唯一id
     */
    fun queryDeviceRebind(projectId: Int, deviceUniqueId: String) {
        // Success publishes the rebind result. Start, completion and errors are only logged, so
        // observers hear nothing on failure.
        model.checkDeviceRebind(projectId, deviceUniqueId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object :
                        CallBack<DeviceRebindBean>() {
                        override fun onSuccess(deviceRebindBean: DeviceRebindBean) {
                            deviceRebindEvent.setValue(deviceRebindBean)
                        }

                        override fun onCompleted() {
                            LogUtils.logInfoWithTag(
                                "SollelorHomeViewModel",
                                "getDeviceRebind:onCompleted"
                            )
                        }

                        override fun onError(e: ApiException?) {
                            LogUtils.logErrorWithTag(
                                "SollelorHomeViewModel", "getDeviceRebind error: "
                                        + GsonUtils.toJson(e)
                            )
                        }

                        override fun onStart() {
                            LogUtils.logInfoWithTag(
                                "SollelorHomeViewModel",
                                "getDeviceRebind:onStart"
                            )
                        }
                    })
            )
    }

    fun updateEvaluationStatus(
        projectId: Int,
        status: String,
        deviceUniqueId: String,
        firstJoin: Boolean = false,
        callBack: (() -> Unit)? = null
    ) {
        // Returns silently while another update is in flight, and then callBack is not invoked
        // either.
        if (updating) {
            return
        }
        model.updateAssessmentStatusByDevice(projectId, status, deviceUniqueId).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean>() {
                override fun onSuccess(result: Boolean) {
                    LogUtils.logInfoWithTag(
                        "SollelorHomeViewModel",
                        "upDateEvaluationStatus success,firstJoin：$firstJoin"
                    )
                    updating = false
                    if (firstJoin) {
                        // postValue rather than setValue; observers receive it on the main thread.
                        firstJoinEvent.postValue(true)
                    }
                }

                override fun onCompleted() {
                    // callBack runs from onCompleted and from onError, so the caller is notified
                    // whether the update succeeded or failed.
                    updating=false
                    callBack?.invoke()
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(
                        "SollelorHomeViewModel", "upDateEvaluationStatus error: "
                                + GsonUtils.toJson(e)
                    )
                    updating = false
                    callBack?.invoke()
                }

                override fun onStart() {
                    updating = true
                }
            }))
    }

    private fun loadSelectedHospitalAddress() {
        // A hospital id of 0 means none selected: the selection is cleared, and city hospitals are
        // fetched only if the current monitoring bean has hasRecruit. A non-zero id publishes the
        // selection and ends with an empty Observable, so hospitalAddressEvent is untouched.
        model.getHospitalInfo().doOnSubscribe(this).flatMap { bean: HospitalInfoBean ->
            if (bean.id == 0) {
                selectedHospitalEvent.setValue(null)
                // Reads the last value of bpMonitoring, which queryBpMonitoringDetail posts just
                // before starting this lookup.
                val detailValue = bpMonitoring.value
                if (detailValue?.hasRecruit == true) {
                    return@flatMap model.getCityHospitals()
                } else {
                    return@flatMap Observable.empty<ArrayList<CityHospitalBean>>()
                }
            } else {
                selectedHospitalEvent.setValue(bean)
                return@flatMap Observable.empty<ArrayList<CityHospitalBean>>()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object :
                        CallBack<ArrayList<CityHospitalBean>>() {
                        override fun onSuccess(saveInfo: ArrayList<CityHospitalBean>) {
                            hospitalAddressEvent.setValue(saveInfo)
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "SollelorHomeViewModel", "getSelectedHospitalAddress error: "
                                        + GsonUtils.toJson(e)
                            )
                            // Failures of either request clear the city list. A network error then
                            // calls postLoading; any other error calls postToast.
                            hospitalAddressEvent.setValue(null)
                            if (e.checkIsNetError()) {
                                postLoading()
                            } else {
                                postToast()
                            }
                        }

                        override fun onStart() {
                        }
                    })
            )
    }

    /**
     * The hospital lookup starts only for high average pressure, as judged by isHighBloodPressure.
     */
    private fun checkEvaluateState(bpMonitoringBean: BpMonitoringBean) {
        if (isHighBloodPressure(bpMonitoringBean)) {
            loadSelectedHospitalAddress()
        }
    }

    fun uploadDeviceState(
        state: String,
        deviceModel: String,
        deviceUniqueId: String,
        projectId: Int,
        source: Int
    ) {
        // Fire-and-forget: every callback is empty, so neither success nor failure is reported or
        // logged.
        model.updateAssessmentStatus(state, deviceModel, deviceUniqueId, projectId, source)
            .doOnSubscribe(this).subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object :
                        CallBack<String?>() {
                        override fun onSuccess(result: String?) {
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: ApiException) {
                        }

                        override fun onStart() {
                        }
                    })
            )
    }

    fun uploadHealthProfile(
        healthProfileResponse: HealthProfileBean, projectCode: String
    ): SingleLiveEvent<Any?> {
        // Each call returns a new event that UploadHealthProfileCallback sets to true on success
        // and false on error.
        val event = SingleLiveEvent<Any?>()
        model.syncHealthProfile(healthProfileResponse)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(),
                    UploadHealthProfileCallback(
                        event,
                        healthProfileResponse, projectCode
                    )
                ))
        return event
    }

    fun syncProjectStatus(projectId: Int) {
        // Fire-and-forget; every outcome is ignored.
        model.updateUserOperateByRisk(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(),
                    object : CallBack<Any?>() {
                        override fun onSuccess(result: Any?) {
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: ApiException) {
                        }

                        override fun onStart() {
                        }
                    }
                ))
    }

    fun loadAssessmentRecords(projectId: Int, showLoading: Boolean = true) {
        // Creates a fresh SollelorAssessmentRecordViewModel through the factory on each call, and
        // starts its month load with a null second argument.
        val localViewModelFactory =
            SollelorViewModelFactory.getInstance(BaseApplication.getInstance())
        val sollelorAssessmentRecordViewModel =
            localViewModelFactory!!.create(SollelorAssessmentRecordViewModel::class.java)
        if (showLoading) {
            setLoadingValue(true)
        }
        sollelorAssessmentRecordViewModel.loadValidMonths(projectId, null)
        val event = sollelorAssessmentRecordViewModel.monthListEvent
        // Observer registered on lifecycleOwner. The first emission hides the loading indicator if
        // it was shown, then reports whether any month exists.
        event.observe(lifecycleOwner!!) { list ->
            if (showLoading) {
                setLoadingValue(false)
            }
            hasAssessmentRecordsEvent.setValue(!(list == null || list.isEmpty()))
        }
    }

    fun queryLatestData(projectId: Int, deviceModel: String? = null, deviceId: String? =null) {
        // On success the bean is stored before reconciliation, because updateEvaluateState zeroes
        // its effectiveNums in place. Errors are only logged, and the assessment result keeps its
        // previous value.
        model.queryAssessmentResultV3(projectId, deviceModel, deviceId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallBackSubscriber(
                        getApplication(),
                        object : CallBack<DataComparisonBean>() {
                            override fun onStart() {
                                LogUtils.logInfoWithTag(
                                    "SollelorHomeViewModel",
                                    "getLatestData:onStart"
                                )
                            }

                            override fun onError(e: ApiException) {
                                LogUtils.logErrorWithTag(
                                    "SollelorHomeViewModel", "getLatestData error: "
                                            + GsonUtils.toJson(e)
                                )
                            }

                            override fun onCompleted() {
                                LogUtils.logInfoWithTag(
                                    "SollelorHomeViewModel",
                                    "getLatestData:onCompleted"
                                )
                            }

                            override fun onSuccess(bean: DataComparisonBean) {
                                LogUtils.logInfoWithTag(
                                    "SollelorHomeViewModel",
                                    "getLatestData onSuccess: hasUploadBindingEvent=" + bean.hasUploadBindingEvent
                                )
                                dataComparisonEvent = bean
                                updateEvaluateState(bean)
                            }
                        }
                    )
                )
    }

    fun querySendJoinToDeviceMessage(
        projectId: Int,
        deviceModel: String,
        deviceUniqueId: String,
        sendTimestamp: Long?,
        projectStage: Int
    ) {
        // Reports that the join message was sent to the watch. A successful reply, even a null
        // body, goes to checkJoinRecord with the caller's projectStage; errors are only logged.
        model
                .reportWatchJoinEvent(
                    projectId,
                    deviceModel,
                    deviceUniqueId,
                    sendTimestamp
                )
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallBackSubscriber(
                        getApplication(),
                        object : CallBack<DeviceSendBean?>() {
                            override fun onStart() {
                                LogUtils.logInfoWithTag(
                                    "SollelorHomeViewModel",
                                    "getSendJoinToDeviceMessage:onStart"
                                )
                            }

                            override fun onError(e: ApiException) {
                                LogUtils.logErrorWithTag(
                                    "SollelorHomeViewModel", "getSendJoinToDeviceMessage error: "
                                            + GsonUtils.toJson(e)
                                )
                            }

                            override fun onCompleted() {
                                LogUtils.logInfoWithTag(
                                    "SollelorHomeViewModel",
                                    "getSendJoinToDeviceMessage:onCompleted"
                                )
                            }

                            override fun onSuccess(bean: DeviceSendBean?) {
                                // 加入项目校验
                                checkJoinRecord(
                                    bean,
                                    projectStage
                                )
                            }
                        }
                    )
                )
    }

    /** The user's stage in the study (getUserStatus), posted on projectStageInfoEvent; null on failure. */
    val projectStageInfoEvent = SingleLiveEvent<ProjectStageInfo?>()

    fun queryProjectStage(projectId: Int) {
        // The cached using device's id and model are passed along; both are null when no device is
        // cached.
        val device = SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState
        model.getProjectStageInfo(projectId, device?.deviceId, device?.deviceModel)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ProjectStageInfo?>() {
                override fun onStart() {}
                override fun onCompleted() {
                    // refreshing is cleared on completion and again on error, so a refresh always
                    // ends here whatever the outcome.
                    refreshingEvent.setValue(false)
                }

                override fun onError(e: ApiException) {
                    // The error is routed through handleProgressError first, then observers get
                    // null in place of a stage.
                    handleProgressError(e)
                    refreshingEvent.setValue(false)
                    projectStageInfoEvent.setValue(null)
                }

                override fun onSuccess(info: ProjectStageInfo?) {
                    projectStageInfoEvent.setValue(info)
                }
            }))
    }

    /**
     * Feeds the obtained check in onRefresh.
     */
    fun setObtained(obtain: Boolean) {
        obtained = obtain
    }

    /**
     * Must be called before any method that observes provider events, since those use
     * lifecycleOwner!!.
     */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    /**
     * Result handler for uploadRiskState. Every stage is only logged, and nothing is published to
     * the view model.
     */
    class ReportRiskPromptCallback(
        private var deviceId: String?,
        private var viewModel: SollelorHomeViewModel
    ) :
        CallBack<UpdateRiskPromptBean?>() {
        override fun onSuccess(result: UpdateRiskPromptBean?) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                    "uploadRiskState: onSuccess data: $result"
            )
        }

        override fun onCompleted() {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "uploadRiskState:onCompleted")
        }

        override fun onStart() {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "uploadRiskState:onStart"
            )
        }

        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag(
                "SollelorHomeViewModel", "uploadRiskState error: "
                        + GsonUtils.toJson(e)
            )
        }
    }

    /**
     * @param silentLoading 是否静默加载
     */
    class ProjectStageInfoCallback(private val silentLoading: Boolean, private val viewModel: SollelorHomeViewModel) :
        CallBack<ProjectStageInfo?>() {
        override fun onStart() {
            LogUtils.logInfoWithTag(
                "SollelorHomeViewModel", "getLatestEvaluation: onStart"
            )
        }

        /**
         * Network errors show the retry state and other errors a toast, except the two stage codes
         * handled in handleProgressError; refreshing is then cleared.
         */
        override fun onError(e: ApiException) {
            viewModel.handleProgressError(e)
            LogUtils.logError("getLatestEvaluation: " + GsonUtils.toJson(e))
            viewModel.refreshingEvent.setValue(false)
        }

        /**
         * Loading is hidden only for non-silent loads. Success only logs, so the stage info is not
         * published from here.
         */
        override fun onCompleted() {
            if (!silentLoading) {
                viewModel.setLoadingValue(false)
            }
        }

        override fun onSuccess(info: ProjectStageInfo?) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "getLatestEvaluation: onSuccess info: $info"
            )
        }
    }

    /**
     * @param showLoading 是否展示loading
     */
    class ModifyAssessmentStatusCallback(private val showLoading: Boolean, private val sollelorHomeViewModel: SollelorHomeViewModel) :
        CallBack<Boolean?>() {
        override fun onStart() {
        }

        /**
         * With showLoading false the error is only logged. With true, loading is hidden and the
         * error is shown as retry state or toast.
         */
        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag(
                "SollelorHomeViewModel", "getProjectEvaluateStatus error: "
                        + GsonUtils.toJson(e)
            )
            if (showLoading) {
                sollelorHomeViewModel.setLoadingValue(false)
                if (e.checkIsNetError()) {
                    sollelorHomeViewModel.postLoading()
                } else {
                    sollelorHomeViewModel.postToast()
                }
            }
        }

        override fun onCompleted() {

        }

        /**
         * The visibility flag is only logged, not stored or published.
         */
        override fun onSuccess(result: Boolean?) {
            LogUtils.logInfoWithTag(
                "SollelorHomeViewModel",
                "getProjectEvaluateStatus onSuccess status: $result"
            )
        }
    }

    /**
     * @param event 接收查询结果的live data
     */
    class UserBindingDeviceCallback(private val event: SingleLiveEvent<Any?>) :
        CallBack<Any?>() {
        override fun onStart() {
        }

        /**
         * Failures are only logged; the caller's event is left untouched.
         */
        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag(
                "SollelorHomeViewModel",
                "getBindingDevice error: " + GsonUtils.toJson(e)
            )
        }

        override fun onCompleted() {

        }

        override fun onSuccess(result: Any?) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "getBindingDevice: onSuccess bean: $result"
            )
            // Forwards the untyped binding result to the event created by queryEvaluationEvent.
            event.setValue(result)
        }
    }

    /**
     * Posts the progress bean, possibly null, to the caller's event. Every other outcome is
     * ignored.
     */
    class CompleteStageStaticsCallback(private val event: SingleLiveEvent<BpMonitoringBean?>) : CallBack<BpMonitoringBean?>() {
        override fun onSuccess(bpMonitoringBean: BpMonitoringBean?) {
            event.postValue(bpMonitoringBean)
        }

        override fun onError(e: ApiException) {

        }

        override fun onStart() {

        }

        override fun onCompleted() {

        }
    }

    class UploadHealthProfileCallback(
        private val event: SingleLiveEvent<Any?>,
        private val info: HealthProfileBean,
        private val projectCode: String
    )
        : CallBack<Any?>() {
        override fun onSuccess(result: Any?) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "syncHealthProfile: onSuccess status: $result"
            )
            // The event carries a Boolean outcome, true here, rather than the server result.
            event.setValue(true)
        }

        override fun onCompleted() {

        }

        override fun onError(e: ApiException) {
            // Reports failure as false before logging it.
            event.setValue(false)
            LogUtils.logErrorWithTag(
                "SollelorHomeViewModel", "syncHealthProfile error: "
                        + GsonUtils.toJson(e)
            )
        }

        override fun onStart() {
        }
    }

    // 上报本地标记
    class ReportAppBizFlagCallback :
        CallBack<Boolean?>() {
        /**
         * Upload result of uploadFlag; success and failure are only logged.
         */
        override fun onSuccess(result: Boolean?) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "syncUserOperateFlag: success status: $result"
            )
        }

        override fun onCompleted() {

        }

        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag(
                "SollelorHomeViewModel", "syncUserOperateFlag error: "
                        + GsonUtils.toJson(e)
            )
        }

        override fun onStart() {

        }
    }

    /**
     * @param silentLoading 是否静默加载
     */
    class MonitoringProgressCallback(
        private val silentLoading: Boolean, private val viewModel: SollelorHomeViewModel
    )
        : CallBack<BpMonitoringBean?>() {
        override fun onStart() {
        }

        /**
         * Same error handling as ProjectStageInfoCallback: handleProgressError, a log line, then
         * refreshing cleared.
         */
        override fun onError(e: ApiException) {
            viewModel.handleProgressError(e)
            LogUtils.logInfoWithTag(
                "SollelorHomeViewModel", "getMonitoringProgress error: "
                        + GsonUtils.toJson(e)
            )
            viewModel.refreshingEvent.setValue(false)
        }

        override fun onCompleted() {
            // Loading is hidden only for non-silent loads; the progress bean is only logged.
            if (!silentLoading) {
                viewModel.setLoadingValue(false)
            }
        }

        override fun onSuccess(info: BpMonitoringBean?) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "getMonitoringProgress onSuccess info: $info"
            )
        }
    }

    // 上报评估结果
    class ReportAssessmentDataCallback(
        private val evaluateRecord: List<*>?,
        private val state: SollelorEvaluateState
    )
        :
        CallBack<String?>() {
        /**
         * Upload result of uploadEvaluation; only logs, and leaves the cached risk result and
         * records as they are.
         */
        override fun onSuccess(result: String?) {
            LogUtils.logInfoWithTag("SollelorHomeViewModel",
                "uploadWatchEvaluate:onSuccess"
            )
        }

        override fun onCompleted() {

        }

        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag(
                "SollelorHomeViewModel", "uploadWatchEvaluate error: "
                        + GsonUtils.toJson(e)
            )
        }

        override fun onStart() {

        }
    }

    // 上报评估结果
    class UpdateUserOperateCallback :
        CallBack<String?>() {
        /**
         * Used by uploadAssessmentData; every outcome is ignored.
         */
        override fun onCompleted() {
        }

        override fun onSuccess(result: String?) {
        }

        override fun onError(e: ApiException) {
        }

        override fun onStart() {

        }
    }

    /**
     * Only defers to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
