/*
 * Keeps one shared channel between the phone and the research watch app for a blood-pressure
 * project. Commands go out as numbered message paths through TalveTorClient, and the watch's
 * replies come back through one P2P listener that handleReceiveMessage sorts by path. Results are
 * stored through SollelorCacheManager and handed to screens through SingleLiveEvents and the
 * current ManagerCallback. Callers must run prepareMonitor before they wait for a reply and
 * balance it with exitMonitor, because the listener exists only while monitorCount is above zero.
 * Main-thread timeout runnables and 1000 ms send throttles are kept as fields and shared by the
 * send and receive paths.
 */
package sollelor

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.google.gson.reflect.TypeToken
import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.findActivity
import com.heytap.research.base.utils.isActivityAlive
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.sollelor.bean.BindingDeviceBean
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.DeviceConnectionStatusBean
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.bean.QuestionaireInfoBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.resource.R
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.p2pclient.MessageEvent
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import com.support.appcompat.R.style
import kotlin.math.pow
import wear.callback.DeviceBindListener
import wear.callback.ListCallback
import wear.callback.StateListener
import wear.callback.StatusFlagCallback
import wear.callback.StringCallback
import proto.CufflessProject
import proto.PressureResultRequest
import proto.PreseusAlgoInfo
import proto.PreseusResult
import app.activity.ActivityStack
import app.activity.ThreadManager
import app.improvement.DayImprovementRepo
import app.sollelor.dialogs.SollelorDialogUtils
import com.heytap.research.sollelor.bean.ImprovementResponse
import storage.SpHelper
import router.ServiceRouter

/**
 * The constructor is private, so the lazy holder in the companion is the only way to reach an
 * instance and every caller shares the same state.
 */
class SollelorManager private constructor() {
    /**
     * All three accessors below return the same lazy instance; they differ only in how Kotlin or
     * Java callers spell the call.
     */
    companion object {

        private const val TAG = "SollelorManager"

        /**
         * SYNCHRONIZED mode builds the manager once even when the first accesses race on several
         * threads.
         */
        private val instanceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SollelorManager()
        }

        fun getInstance(): SollelorManager {
            return instanceHolder
        }

        /**
         * On the JVM the property getter would also be named getInstance() and clash with the
         * function above, so the getter is renamed.
         */
        @get:JvmName("instanceValue")
        val instance: SollelorManager
            get() = instanceHolder

        fun instance(): SollelorManager = instanceHolder
    }

    /**
     * Used only by checkFirmwareVersion's synchronized block.
     */
    private val lock = Any()

    /**
     * Kept as one field so that exitMonitor removes the very object prepareMonitor added; a new
     * lambda at removal time would not match the registered listener.
     */
    private val messageListener =
        P2pClient.OnMessageReceivedListener { messageEvent ->
            LogUtils.i(
                TAG, "receive messageEvent: requestId: " + messageEvent.requestId
                    + ", path: " + messageEvent.path + ", nodeId: " + messageEvent.sourceNodeId
            )
            handleReceiveMessage(messageEvent)
        }

    /**
     * Non-null while a 5000 ms measurement-timeout dialog is pending; startBpMeasureTimeout
     * returns early while it is set, so repeated starts do not restart the timer.
     */
    private var measureTimeoutTask: Runnable? = null

    /**
     * The callback that receives watch events; setCallback and removeCallback keep at most one
     * earlier callback beside it in previousCallback.
     */
    private var callback: ManagerCallback? = null

    /**
     * Filled by setCallback with the callback it replaces; removeCallback clears this slot first
     * and the current one only when this is already null.
     */
    private var previousCallback: ManagerCallback? = null

    /**
     * Kept so the firmware dialog is not stacked twice and can be dismissed once the version
     * reaches 180.
     */
    private var alertDialog: BaseNearAlertDialog? = null

    /**
     * The last watch stored by checkWatchBind, sendJoinProjectWatch4 or the OWW221 branch of
     * checkProjectStatus; joinProjectToWear refuses to run while its deviceUniqueId is empty.
     */
    private var bindDeviceInfo: BindDeviceInfo? = null

    /**
     * Time of the last "122" algorithm-info send; sendPreseusAlgoInfo skips any request within
     * 1000 ms of it.
     */
    private var lastAlgoSendTime: Long = 0

    /**
     * Shared by the join in handleWatch4CommonModel and the OWW221 exit in sendExitProject, so an
     * exit within 1000 ms of a join (or the reverse) is not sent.
     */
    private var lastJoinSendTime: Long = 0

    /**
     * Throttles sendStartSevenDaysBpMeasure to one "124" send per 1000 ms.
     */
    private var lastSevenDaysSendTime: Long = 0

    /**
     * Read once by updateDeviceRiskCache for results from models other than OWW251/OWW242, which
     * resets the using device's state to 0 and then clears this flag.
     */
    private var rebinding: Boolean = false

    /**
     * Also set to true by sendStartOrStopToWatch4 when it sends a start (1) to an OWW221.
     */
    private var projectStatus = false

    /**
     * Reference count of callers waiting for watch messages; the listener is added on the step
     * from 0 to 1 and everything is torn down on the step back to 0.
     */
    private var monitorCount = 0

    /**
     * Set by a join confirmation in handleProjectMessage and consumed by the next OWW221 result in
     * updateDeviceRiskCache.
     */
    private var needBpCheck = false

    /**
     * Every call of getProjectStageEvent overwrites its value with -1 before returning it;
     * setProjectStage writes the real stage.
     */
    private val projectStageEvent = SingleLiveEvent<Int>()

    /**
     * Runnable for the 10000 ms wait for a risk result; it is cancelled when a "123" or "125"
     * reply arrives or when monitoring stops.
     */
    private var exitTimeoutTask: Runnable? = null

    /**
     * Receives the project action (1) when the watch confirms a join.
     */
    private val deviceStatusEvent = SingleLiveEvent<Int>()

    /**
     * Set to true just before the measurement-timeout dialog is built.
     */
    private val timeoutDialogEvent = SingleLiveEvent<Boolean>()

    /**
     * Registered with the home provider by handleWatch4ProjectStatus and cleared to null by
     * clearHomeEvent for unsupported models.
     */
    private val homeModelEvent = SingleLiveEvent<Any>()

    /**
     * Set to true when handleWatch4ProjectStatus registers homeModelEvent with the home provider.
     */
    private var homeModelSent = false

    /**
     * Runnable for the 10000 ms wait for a "127" record batch; when it fires, it posts null to
     * pressureResultEvent.
     */
    private var pressureTimeoutTask: Runnable? = null

    /**
     * Posted with null whenever record syncing ends: no unsynced ids, no ids left, a timeout, or
     * an OWW221 result with state 1.
     */
    private val pressureResultEvent = SingleLiveEvent<Any>()

    /**
     * Carries the new evaluate state paired with the using device read before the cache was
     * updated, so observers can compare before and after.
     */
    private val riskResultEvent = SingleLiveEvent<Pair<SollelorEvaluateState, DevicesStatusBean?>>()

    /**
     * Each tag is built when the manager is created and takes its own nextMessageKey call;
     * exitMonitor removes the callbacks registered under these four fields.
     */
    private val joinMessageTag =
        SollelorManager::class.java.simpleName + "-sendMessage" + TalveTorClient.getInstance()
            .nextMessageKey()

    /**
     * Used for "126" start/stop sends and for the unparameterised risk path, so its callbacks are
     * dropped by exitMonitor.
     */
    private val sendMessageTag =
        SollelorManager::class.java.simpleName + "-sendMessage" + TalveTorClient.getInstance()
            .nextMessageKey()

    /**
     * Tag for the seven-day "124" send whose status callback cancels the measurement timeout.
     */
    private val sevenDayMessageTag =
        SollelorManager::class.java.simpleName + "-sendMessage" + TalveTorClient.getInstance()
            .nextMessageKey()

    /**
     * Tag for the temporary-data "125" query whose status callback reports a cancelled
     * measurement.
     */
    private val watch4MessageTag =
        SollelorManager::class.java.simpleName + "-sendMessage" + TalveTorClient.getInstance()
            .nextMessageKey()

    /** Set once the watch confirms the join ("121", action 1); the profile manager clears it. */
    var projectJoined = false

    /** Whether the current monitoring round is completed (the home screen sets it from the server's round status). */
    var completionFlag: Boolean? = null

    /** Whether the monitoring stage is still in its seven-day assessment (true) or in the reward rounds (false). */
    var isAssessment: Boolean? = null

    /** "assessment" (a risk assessment on the watch) or "seven_day" (the seven-day baseline measurement). */
    private var assessmentType: String? = null

    /**
     * Written only by setDeviceBound.
     */
    private var deviceBound = false

    /**
     * Cleared by cancelProfileTimeout, which removes any pending main-thread post of it first.
     */
    private var profileTimeoutTask: Runnable? = null

    /** The watch's health profile, handed to the home provider's listeners. */
    val healthProfileLiveData = SingleLiveEvent<HealthProfileBean?>()

    /** Posted when the watch has sent the day's (true) or the week's (false) improvement data. */
    val cultivationEvent = SingleLiveEvent<Boolean>()

    /** Posted when improvement data from the watch has been stored and waits to be uploaded. */
    val historyFetchEvent = SingleLiveEvent<Void?>()

    fun setAssessmentType(type: String) {
        assessmentType = type
    }

    fun getAssessmentTypeValue(): String? = assessmentType

    /**
     * Observers get results only after updateDeviceRiskCache passes its user, rebinding and
     * blood-pressure checks.
     */
    fun getRiskResultEvent() = riskResultEvent

    /**
     * Uses the defaults: the stage-6 receive timeout is started and the full (not temporary-only)
     * query is sent.
     */
    fun riskResult() = getBpRiskResult()

    /**
     * showTopTip is passed on as isNeedCancelTimeout, so true also shows stage 6 and starts the
     * 10000 ms receive timeout.
     */
    fun getRiskResult(showTopTip: Boolean) = getBpRiskResult(showTopTip)

    /**
     * Removes the pending 5000 ms measurement dialog, if any.
     */
    fun cancelTimeoutDialog() = cancelBpMeasureTimeout()

    /**
     * Does nothing while a measurement timeout is already pending.
     */
    fun showTimeoutMessage(content: String) = startBpMeasureTimeout(content)

    /**
     * Without a tag or callback the send registers nothing that exitMonitor would later need to
     * remove.
     */
    fun sendMessageToWear(command: String, data: ByteArray?, tag: String? = "", messageCallback: StatusFlagCallback? = null) =
        sendMessageToWear2(command, data, tag, messageCallback)

    fun sendMessageToWearDefault(command: String, data: ByteArray?) = sendMessageToWear2(command, data)

    /** The project stage saved by the home screen: 0 risk assessment on the watch, 1 home monitoring, 2 completed. */
    private fun savedStage(): Int = SpHelper.getInstance().getInt("sollelor_project_stage", -1)

    /** Null until the home screen knows the stage. */
    fun showAssessmentStageUI(): Boolean? = savedStage().takeIf { it >= 0 }?.let { it == 0 }

    /**
     * True only when the saved stage is 1 and isAssessment is exactly true; for example stage 1
     * with isAssessment still null gives false, and an unsaved stage (-1) gives null.
     */
    fun isAssessmentStage(): Boolean? = savedStage().takeIf { it >= 0 }?.let { it == 1 && isAssessment == true }

    /**
     * A missing stage key reads as -1, which isStageAllowed never allows, so the answer is false
     * until the home screen saves a stage.
     */
    fun shouldCommunicateWithWatch(): Boolean = isStageAllowed(savedStage())

    fun queryProjectStatus(getProjectStatus: Boolean) = checkProjectStatus(getProjectStatus)

    /** A bound watch that has not been told of the project yet is told now. */
    fun setDeviceBound(bound: Boolean) {
        deviceBound = bound
        // joinProjectToWear needs bindDeviceInfo, so it only acts if a watch was stored earlier;
        // unbinding sends nothing.
        if (bound) {
            joinProjectToWear()
        }
    }

    /** Starts or stops the assessment on a watch whose profile has no blood pressure function (1 start, 0 stop). */
    fun sendStartOrStopDefault(state: Int?) {
        // A null state sends nothing.
        state ?: return
        // No prepareMonitor call is made here, so the watch's "126" reply is only handled if
        // another caller already holds the listener.
        sendMessageToWear2("126", byteArrayOf(state.toByte()), sendMessageTag)
    }

    /** Restarts the measurement on the bound watches. */
    fun sendInstantMeasure() = sendStartMeasureToWatches()

    /** Tells the caller whether the watch app is reachable (installed on the connected watch). */
    fun fetchWearPackage(callback: (String) -> Unit) {
        // The installation status object is ignored; only the boolean decides between the package
        // name and the empty string.
        TalveTorClient.getInstance().checkAppInstalled("com.heytap.wearable.research", TAG) { status, installed ->
            callback(if (installed) "com.heytap.wearable.research" else "")
        }
    }

    /** Runs the action with true when a watch is connected, false otherwise. */
    fun checkWearAndRun(context: Context?, action: (Boolean) -> Unit) {
        TalveTorUtils.queryActiveDevice(context, TAG, DeviceBindListener { info -> action(info != null) })
    }

    /** Asks which watch is bound, so that the cards show the device's state. */
    fun checkWatchBind(context: Context?) {
        // A null answer leaves the previously stored bindDeviceInfo in place and calls no
        // callback.
        TalveTorUtils.queryActiveDevice(context, TAG, DeviceBindListener { info ->
            if (info != null) {
                bindDeviceInfo = info
                callback?.onWatchReady(info)
            }
        })
    }

    /** Cancels the wait for the watch's health profile. */
    fun cancelProfileTimeout() {
        profileTimeoutTask?.let { ThreadManager.getInstance().removeMainCallbacks(it) }
        profileTimeoutTask = null
    }

    /**
     * Asks the watch for its improvement data, "128" with {"type", "method"} (method "today", "week" or "all"); the
     * watch answers on the same path with an ImprovementResponse.
     */
    fun requestWatchCultivationData(type: Int, method: String) {
        // Increments monitorCount so the "128" reply reaches handleReceiveMessage; the caller must
        // later call exitMonitor for the listener to be removed.
        prepareMonitor()
        // The payload is the JSON text as UTF-8 bytes, for example {"type":1,"method":"today"}.
        sendMessageToWear2("128", GsonUtils.toJson(mapOf("type" to type, "method" to method)).toByteArray())
    }

    fun getPressureResultEvent() = pressureResultEvent

    fun getHomeModelEvent() = homeModelEvent

    fun getDeviceStatusEvent() = deviceStatusEvent

    fun isHomeModelSent() = homeModelSent

    /**
     * Asks for the active watch and chooses the query by model: OWW251/OWW242 go through
     * sendBpRiskQuery, OWW221 sends a bare "125", and any other model or no watch sends nothing.
     * isOnlyTempData only affects the OWW251/OWW242 branch.
     */
    fun getBpRiskResult(isNeedCancelTimeout: Boolean = true, isOnlyTempData: Boolean = false) {
        TalveTorUtils.queryActiveDevice(tag = TAG, listener = object : DeviceBindListener {
            override fun onDeviceBound(info: BindDeviceInfo?) {
                when (info?.model) {
                    "OWW251",
                    "OWW242" -> {
                        LogUtils.i(TAG, "getSollelorBpRiskResult ${info.model}")
                        sendBpRiskQuery(isNeedCancelTimeout, isOnlyTempData)
                    }
                    "OWW221" -> {
                        LogUtils.i(TAG, "getSollelorBpRiskResult watch4")
                        if (isNeedCancelTimeout) {
                            // Stage 6 is shown and the 10000 ms receive timeout is armed before
                            // the query, so a watch that never answers ends in stage 7 and
                            // onReceiveFailed.
                            callback?.onStageChanged(6)
                            scheduleReceiveTimeout()
                        }
                        // Sent without a tag or status callback, so a failed send is only noticed
                        // through the receive timeout.
                        sendMessageToWear2("125", null)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    fun isProjectStatus() = projectStatus

    fun setProjectStatus(status: Boolean) {
        projectStatus = status
    }

    /**
     * Overwriting with -1 first means a new observer never starts from the stage left by an
     * earlier screen.
     */
    fun getProjectStageEvent(): SingleLiveEvent<Int> {
        projectStageEvent.value = -1
        return projectStageEvent
    }

    fun getTimeoutDialogEvent() = timeoutDialogEvent

    fun setProjectStage(stage: Int) {
        projectStageEvent.value = stage
    }

    fun setRebinding(rebinding: Boolean) {
        this.rebinding = rebinding
    }

    fun setHomeModelSent(homeModelSent: Boolean) {
        this.homeModelSent = homeModelSent
    }

    /**
     * After 5000 ms on the main thread, shows a dialog with content over the current activity. If
     * that activity is no longer alive, nothing is shown and measureTimeoutTask stays set, so
     * later starts return early until cancelBpMeasureTimeout runs.
     */
    fun startBpMeasureTimeout(content: String) {
        if (measureTimeoutTask != null) {
            return
        }
        measureTimeoutTask = Runnable {
            val activity = ActivityStack.getInstance().currentActivity()
            if (isActivityAlive(activity)) {
                timeoutDialogEvent.value = true
                val dialogClickListener =
                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
                COUIAlertDialogBuilder(
                    activity,
                    style.COUIAlertDialog_Center
                )
                    .setTitle(R.string.lib_res_check_title)
                    .setMessage(content)
                    .setPositiveButton(R.string.lib_res_ok, dialogClickListener)
                    .show()
                // Clears the field once the dialog is up so the next start can schedule a new
                // timeout; removing the already-run runnable has no effect.
                cancelBpMeasureTimeout()
            }
        }
        ThreadManager.getInstance().mainExecuteDelayed(measureTimeoutTask, 5000)
    }

    /**
     * Called when replies arrive on "121", "124" and "126", when the "124" send reports status 34,
     * and when monitoring stops.
     */
    fun cancelBpMeasureTimeout() {
        if (measureTimeoutTask != null) {
            ThreadManager.getInstance().removeMainCallbacks(measureTimeoutTask)
            measureTimeoutTask = null
        }
    }

    /**
     * Nulling the field makes scheduleReceiveTimeout build a fresh runnable next time.
     */
    private fun cancelExitTimeout() {
        if (exitTimeoutTask != null) {
            ThreadManager.getInstance().removeMainCallbacks(exitTimeoutTask)
            exitTimeoutTask = null
        }
    }

    /**
     * 准备监听消息
     *
     * monitorCount + 1。
     */
    @Synchronized
    fun prepareMonitor() {
        // The count is increased inside the log call, before the comparison, so only the caller
        // that moves it from 0 to 1 registers the listener and nested callers share that one
        // registration.
        LogUtils.i(TAG, "prepareMonitor:${++monitorCount}")
        if (monitorCount == 1) {
            TalveTorClient.getInstance().p2pClient.addMessageListener(messageListener)
        }
    }

    /**
     * 停止所有监听
     *
     * monitorCount - 1。
     */
    @Synchronized
    fun exitMonitor() {
        // Extra exitMonitor calls leave the count at 0 instead of making it negative, so a later
        // prepareMonitor still registers the listener.
        if (monitorCount > 0) {
            --monitorCount
        }
        LogUtils.i(TAG, "exitMonitor:$monitorCount")
        // At zero, file transfers stop, the listener and the four tag callbacks are removed, the
        // tag cache is released, and the measurement and receive timeouts are cancelled.
        if (monitorCount == 0) {
            TalveTorClient.getInstance().run {
                cancelFileTransfer()
                p2pClient.removeMessageListener(messageListener)
                removeMessageCallback(joinMessageTag)
                removeMessageCallback(sendMessageTag)
                removeMessageCallback(sevenDayMessageTag)
                removeMessageCallback(watch4MessageTag)
            }
            TalveTorUtils.releaseTagCache(TAG)
            cancelBpMeasureTimeout()
            cancelExitTimeout()
        }
    }

    /**
     * Example: after setCallback(A) and then setCallback(B), callback is B and previousCallback is
     * A; the first removeCallback clears only A, and a second one clears B.
     */
    fun removeCallback() {
        if (previousCallback != null) {
            previousCallback = null
        } else {
            callback = null
        }
    }

    /**
     * The replaced callback is stored but not restored later; removeCallback only ever clears
     * slots.
     */
    fun setCallback(callback: ManagerCallback) {
        previousCallback = this.callback
        this.callback = callback
    }

    /**
     * Sends nothing itself: once the project message is not yet recorded for this watch and the
     * installed watch app is new enough, it hands over to callback.onDeviceBound; when it is
     * already recorded, it reports onDeviceChanged instead.
     */
    fun joinProjectToWear() {
        if (TextUtils.isEmpty(bindDeviceInfo?.deviceUniqueId)) {
            LogUtils.e(TAG, "sendJoinProjectToWear error: no device connect")
            return
        }
        val sollelorCacheManager = SollelorCacheManager.getInstance()
        // Runs before the sent-status check so that the check reads whatever this call migrates.
        sollelorCacheManager.migrateSendMessageKey(bindDeviceInfo)
        if (!sollelorCacheManager.isJoinOrExitSent(bindDeviceInfo?.deviceUniqueId ?: "")) {
            val task = TalveTorClient.getInstance().capabilityClient.getPackageInfo(
                true,
                "com.heytap.wearable.research"
            )
            task.addOnSuccessListener { packageInfo ->
                val versionCode = packageInfo.versionCode
                // Version codes 1 to 20030 stop here; for example 20030 is rejected and 20031 goes
                // on, and a code of 0 is outside the range and also goes on.
                if (versionCode in 1L..20030L) {
                    LogUtils.e(TAG, "sendJoinProjectToWear Version too low")
                    return@addOnSuccessListener
                }
                callback?.onDeviceBound(bindDeviceInfo, null)
            }
        } else {
            callback?.onDeviceChanged(bindDeviceInfo)
        }
    }

    /**
     * 进入项目
     */
    fun handleWatch4CommonModel(isRebind: Boolean) {
        // Marks rebinding for updateDeviceRiskCache and takes a listener reference before the
        // throttle check, so the watch's "121" confirmation can reach handleProjectMessage even
        // when the send itself is skipped.
        LogUtils.i(TAG, "handleWatch4CommonModel isRebind：$isRebind")
        this.rebinding = isRebind
        this.prepareMonitor()
        if (System.currentTimeMillis() - lastJoinSendTime > 1000) {
            // Status 2 with action 1 is the join message; handleProjectMessage treats a watch
            // reply with the same status and action as a confirmed join.
            val project = CufflessProject.newBuilder().setStatus(2).setAction(1).build()
            LogUtils.i(TAG, "sendJoinProjectToWear SendMessage Sollelor.Project:${GsonUtils.toJson(project)}")
            sendMessageToWear2(
                "121",
                project.toByteArray(),
                joinMessageTag,
                StatusFlagCallback { status, b ->
                    LogUtils.i(TAG, "sendJoinProjectToWear success")
                    // The status flags given to this callback are not checked; the join is
                    // recorded for bindDeviceInfo's id, or for the empty string when there is
                    // none.
                    SollelorCacheManager.getInstance().setJoinOrExitStatus(bindDeviceInfo?.deviceUniqueId ?: "", true)
                }
            )
            lastJoinSendTime = System.currentTimeMillis()
        }
    }

    /**
     * Stores the watch and notifies the screen, then prunes the stored send records of OWW221
     * watches that are no longer bound; no message is sent to the watch here.
     */
    fun sendJoinProjectWatch4(info: BindDeviceInfo?) {
        LogUtils.i(TAG, "sendJoinProjectToWearWatch4")
        this.bindDeviceInfo = info
        callback?.onWatchReady(bindDeviceInfo)
        checkWatch4Devices()
    }

    /**
     * 退出项目
     */
    fun sendExitProject(sendMessageTag: String?) {
        // For OWW251/OWW242 the exit goes only to the home provider as status 0 for "hbp", with no
        // watch message. For OWW221 a "121" exit with action 2 is sent, sharing the join's 1000 ms
        // throttle. Other models only log.
        LogUtils.i(TAG, "send exit project")
        TalveTorUtils.queryActiveDevice(tag = TAG, listener = object : DeviceBindListener {
            override fun onDeviceBound(info: BindDeviceInfo?) {
                when (info?.model) {
                    "OWW251",
                    "OWW242" -> {
                        val provider = ServiceRouter.getInstance()
                            .getProvider(IHomeProvider::class.java)
                        provider.updateWearDeviceProjectStatus(
                            0,
                            null,
                            "hbp"
                        )
                    }
                    "OWW221" -> {
                        if (TextUtils.isEmpty(info?.deviceUniqueId)) {
                            LogUtils.e(TAG, "sendExitProjectToWear error: no device deviceUniqueId")
                            // This return leaves onDeviceBound only; no listener reference has
                            // been taken yet.
                            return
                        }
                        prepareMonitor()
                        if (System.currentTimeMillis() - lastJoinSendTime > 1000) {
                            // The exit is recorded as not joined before sending and again in the
                            // send callback, so the record is cleared even if the callback never
                            // runs.
                            SollelorCacheManager.getInstance().setJoinOrExitStatus(info?.deviceUniqueId ?: "", false)
                            val exitProject = CufflessProject.newBuilder().setStatus(2).setAction(2).build()
                            LogUtils.i(TAG, "sendExitProjectToWear SendMessage Sollelor.Project:$exitProject")
                            sendMessageToWear2(
                                "121",
                                exitProject.toByteArray(),
                                sendMessageTag,
                                StatusFlagCallback { status, b ->
                                    SollelorCacheManager.getInstance().setJoinOrExitStatus(
                                        info?.deviceUniqueId ?: "",
                                        false
                                    )
                                }
                            )
                            lastJoinSendTime = System.currentTimeMillis()
                        }
                    }
                    else -> {
                        LogUtils.i(TAG, "sendJoinProjectToWear")
                    }
                }
            }
        })
    }

    /**
     * The callback gets the unique id of a connected OWW221, as returned by
     * getDeviceUniqueIdByModel.
     */
    fun checkWatchAvailability(
        deviceIdCallback: StringCallback
    ) {
        TalveTorUtils.getDeviceUniqueIdByModel(
            tag = TAG,
            isConnected = true,
            deviceModel = "OWW221",
            callback = deviceIdCallback
        )
    }

    /**
     * Any of the three supported models starts the seven-day measurement; another model or no
     * active watch sends nothing.
     */
    fun sendStartMeasureToWatches() {
        TalveTorUtils.queryActiveDevice(tag = TAG, listener = object : DeviceBindListener {
            override fun onDeviceBound(info: BindDeviceInfo?) {
                if (listOf(
                        "OWW221",
                        "OWW251",
                        "OWW242"
                    ).contains(info?.model)
                ) {
                    sendStartSevenDaysBpMeasure()
                }
            }
        })
    }

    /**
     * 七天基线自动测试
     */
    fun sendStartSevenDaysBpMeasure() {
        // Within 1000 ms of the last send nothing happens. Otherwise the 5000 ms dialog timeout is
        // armed first, so it is already pending when the "124" reply or its send status comes back
        // and cancels it.
        LogUtils.i(TAG, "sendStartSevenDaysBpMeasureMsgToWear")
        if (System.currentTimeMillis() - lastSevenDaysSendTime > 1000) {
            startBpMeasureTimeout(
                StringUtils.getStringResource(
                    com.heytap.research.sollelor.R.string.sollelor_timeout_dialog
                )
            )
            sendMessageToWear2(
                "124",
                null,
                sevenDayMessageTag,
                StatusFlagCallback { messageStatus, isSuccess ->
                    if (messageStatus?.statusCode == 34) {
                        cancelBpMeasureTimeout()
                        callback?.onMeasureCanceled()
                    }
                }
            )
            lastSevenDaysSendTime = System.currentTimeMillis()
        }
    }

    /**
     * Every outgoing message in this class passes through here and is addressed to the research
     * watch app's package; an empty tag is the default.
     */
    fun sendMessageToWear2(
        command: String,
        data: ByteArray?,
        tag: String? = "",
        messageCallback: StatusFlagCallback? = null
    ) {
        TalveTorClient.getInstance()
            .sendMessageWithCallback(command, data, "com.heytap.wearable.research", tag, messageCallback)
    }

    /**
     * The given profile takes priority over the stored one, and without either nothing is sent.
     * The stage must pass isStageAllowed, and computeWatch4Change must report a change; only then
     * is the active watch queried, and only an OWW221 receives "126".
     */
    fun sendStartOrStopToWatch4(personalBean: PersonalBean? = null, projectStage: Int?) {
        val bean = personalBean ?: SpHelper.getObject("personal_bean", PersonalBean::class.java)
        if (bean == null) {
            return
        }
        if (!isStageAllowed(projectStage)) {
            LogUtils.i(TAG, "sendStartOrStopToWatch4: mProjectStage=$projectStage")
            return
        }
        val (isSendMessage, isExecuteNow) = computeWatch4Change(bean)
        if (!isSendMessage && !isExecuteNow) {
            return
        }
        TalveTorUtils.queryActiveDevice(tag = TAG, listener = object : DeviceBindListener {
            override fun onDeviceBound(info: BindDeviceInfo?) {
                if (info?.model == "OWW221") {
                    // isSendMessage gives 0 (stop) and takes priority; only isExecuteNow alone
                    // gives 1 (start). For example, both flags true sends 0.
                    val data = if (!isSendMessage) 1 else 0
                    if (data == 1) {
                        projectStatus = true
                    }
                    LogUtils.i(TAG, "sendStartOrStopToWatch4 data : $data")
                    sendMessageToWear2(
                        "126",
                        byteArrayOf(data.toByte()),
                        sendMessageTag,
                        StatusFlagCallback { messageStatus, isSuccess ->
                            if (isSuccess) {
                                LogUtils.i(TAG, "sendStartOrStopToWatch4 WATCH4_CHANGE remove")
                                // Removing both cached values makes the next computeWatch4Change
                                // see no change, so the same start or stop is not sent again.
                                SpHelper.getInstance().remove("sollelor_watch4_change_blood_type")
                                SpHelper.getInstance().remove("sollelor_watch4_change_age")
                            }
                        }
                    )
                }
            }
        })
    }

    /**
     * Compares the cached blood type and birthday with the current profile. Age is reduced to "not
     * a minor" (true for adults). A change counts only when both sides of a field are present.
     * isSendMessage is true when the converted blood type changed to true or the person became a
     * minor; isExecuteNow is true when either field changed while the converted blood type is now
     * false and the person is an adult.
     */
    private fun computeWatch4Change(bean: PersonalBean): Pair<Boolean, Boolean> {
        val cacheBloodType = SpHelper.getInstance()
            .getString("sollelor_watch4_change_blood_type", null)
        val cacheAge = SpHelper.getInstance().getString("sollelor_watch4_change_age", null)
        val cacheBP = PersonalUtils.convertBloodType(cacheBloodType)
        val currentBP = PersonalUtils.convertBloodType(bean.bloodType)
        // The cached value is a birthday string, so it is wrapped in an empty PersonalBean to
        // reuse isMinor.
        val cacheAgeLimit = PersonalUtils.isMinor(PersonalBean().apply {
            birthday = cacheAge
        })?.not()
        val currentAgeLimit = PersonalUtils.isMinor(bean)?.not()
        LogUtils.i(
            TAG,
            "sendStartOrStopToWatch4 WATCH4_CHANGE cache=($cacheBloodType $cacheAge) current=(${bean.bloodType} ${bean.birthday}) ($cacheAgeLimit $currentAgeLimit)"
        )
        // Example: cached age gives a minor (cacheAgeLimit false), the current profile gives an
        // adult (true) and blood type is unchanged at false; then changeAgeLimit is true,
        // isSendMessage false and isExecuteNow true, so a start (1) is sent.
        val changeBP = cacheBloodType != null && currentBP != null && cacheBP != currentBP
        val changeAgeLimit =
            cacheAge != null && bean.birthday != null && cacheAgeLimit != currentAgeLimit
        val isSendMessage =
            (changeBP && currentBP == true) || (changeAgeLimit && currentAgeLimit == false)
        val isExecuteNow =
            (changeBP || changeAgeLimit) && currentBP == false && currentAgeLimit == true
        return Pair(isSendMessage, isExecuteNow)
    }

    fun isStageAllowed(projectStage: Int?): Boolean {
        // && binds tighter than ||, so stage 0 is always allowed. Stage 2 is allowed only when
        // "sollelor_continue_evaluate" is stored as false, and a missing key reads as true. A null
        // stage is never allowed.
        return projectStage == 0
            || projectStage == 2
            && !SpHelper.getInstance().getBoolean(
                "sollelor_continue_evaluate",
                true
            )
    }

    /**
     * Marks each bound device as connected or not, adds every server-listed device as not
     * connected, and lets the cache drop devices no longer present. It then reconciles the active
     * watch with the cached using device and reports the outcome through the callback, ending with
     * onCheckFinished.
     */
    fun checkMultiWatchStatus(
        bindingDeviceBean: BindingDeviceBean?,
        bindDeviceInfoList: List<BindDeviceInfo>?,
        callback: MultiDeviceStatusCallback?
    ) {
        val connectionStatusList = mutableListOf<DeviceConnectionStatusBean>()
        var newWatch: BindDeviceInfo? = null
        if (bindDeviceInfoList != null) {
            for (bindDeviceInfo in bindDeviceInfoList) {
                if (TalveTorUtils.isActiveState(bindDeviceInfo)) {
                    connectionStatusList.add(
                        DeviceConnectionStatusBean(
                            bindDeviceInfo.deviceUniqueId,
                            true,
                            bindDeviceInfo.deviceSn
                        )
                    )
                    // When several devices are active, the last one in the list becomes newWatch.
                    newWatch = bindDeviceInfo
                } else {
                    connectionStatusList.add(
                        DeviceConnectionStatusBean(
                            bindDeviceInfo.deviceUniqueId,
                            false,
                            bindDeviceInfo.deviceSn
                        )
                    )
                }
            }
        }
        bindingDeviceBean?.userDeviceList?.toList()?.forEach {
            connectionStatusList.add(
                DeviceConnectionStatusBean(
                    it.deviceUniqueId,
                    false
                )
            )
        }

        LogUtils.i(
            TAG,
            "checkMultiWatchStatus bindDeviceList: ${GsonUtils.toJson(bindDeviceInfoList)}"
        )
        val cacheManager = SollelorCacheManager.getInstance()

        // Read before any cache change, so the removal callback and checkMultiWatchStatusChanged
        // compare against the device that was in use when the check began.
        val usingDeviceBeanBeforeUpdate = cacheManager.getUsingDevice()

        val removeUsingDevice = cacheManager.removeDevicesNotConnected(connectionStatusList)
        if (removeUsingDevice) {
            LogUtils.i(TAG, "checkMultiWatchStatus 当前使用设备被被删除")
            if (usingDeviceBeanBeforeUpdate != null) {
                callback?.onUsingDeviceRemoved(usingDeviceBeanBeforeUpdate.sollelorEvaluateState)
            }
        }

        val cashList = cacheManager.getDevicesStatusCache()
        newWatch?.let {
            checkMultiWatchStatusChanged(cashList, it, usingDeviceBeanBeforeUpdate, callback)
        }

        // Read again after the updates; a switch is reported only when the old using device was
        // removed and another one with a device id is now in use.
        val usingDeviceBean = cacheManager.getUsingDevice()
        if (usingDeviceBean != null && usingDeviceBean.sollelorEvaluateState?.deviceId != null && removeUsingDevice) {
            callback?.onUsingDeviceSwitched()
        }
        if (usingDeviceBean == null) {
            callback?.onNoUsingDevice()
        }

        callback?.onCheckFinished()
    }

    /**
     * An empty or null list reports no bound device and calls onEmptyCheckFinished in place of
     * onCheckFinished.
     */
    fun queryMultiWatchStatus(callback: MultiDeviceStatusCallback?) {
        LogUtils.i(TAG, "checkMultiWatchStatus")
        TalveTorUtils.queryDevicesByModels(
            null,
            TAG,
            ListCallback {
                if (it.isNullOrEmpty()) {
                    callback?.onNoBoundDevice()
                    callback?.onEmptyCheckFinished()
                } else {
                    checkMultiWatchStatus(null, it, callback)
                }
            },
            listOf("OWW221", "OWW251", "OWW242")
        )
    }

    /**
     * Acts only when a cache exists and the active watch differs from the device that was in use;
     * when it is the same device, nothing changes. With no cache it only logs.
     */
    private fun checkMultiWatchStatusChanged(
        cashList: List<DevicesStatusBean>?,
        newWatch: BindDeviceInfo,
        usingDeviceBeanBeforeUpdate: DevicesStatusBean?,
        callback: MultiDeviceStatusCallback?
    ) {
        if (cashList != null
            && newWatch.deviceUniqueId != usingDeviceBeanBeforeUpdate?.sollelorEvaluateState?.deviceId
        ) {
            LogUtils.i(TAG, "checkMultiWatchStatus: checkMultiDevicesChanged")
            checkMultiDevicesChanged(cashList, newWatch, callback)
            return
        }
        if (cashList == null) {
            LogUtils.i(TAG, "checkMultiWatchStatus: 本地无缓存，新增一条设备评估状态")
        }
    }

    /**
     * onDevicesChangeStarted is always called first. A cached entry for the watch is marked as in
     * use, saved and reported, which ends the method. Otherwise a new entry in use is stored, with
     * state 3 for OWW221 and state 2 with hasResult 0 for other models.
     */
    private fun checkMultiDevicesChanged(
        cashList: List<DevicesStatusBean>,
        newWatch: BindDeviceInfo,
        callback: MultiDeviceStatusCallback?
    ) {
        callback?.onDevicesChangeStarted()
        cashList.forEachIndexed { index, devicesStatusBean ->
            if (devicesStatusBean.sollelorEvaluateState.deviceId == newWatch.deviceUniqueId) {
                devicesStatusBean.using = true
                SollelorCacheManager.getInstance().updateDevicesStatus(devicesStatusBean)
                callback?.onUsingDeviceUpdated(devicesStatusBean)
                LogUtils.i(TAG, "checkMultiWatchStatus: 更新使用中设备")
                return
            }
        }
        val deviceStatus: DevicesStatusBean
        if (newWatch.model == "OWW221") {
            deviceStatus = DevicesStatusBean(
                true,
                SollelorEvaluateState(
                    state = 3,
                    calcResultCount = 0,
                    time = 0L,
                    deviceModel = newWatch.model,
                    deviceId = newWatch.deviceUniqueId
                )
            )
        } else {
            deviceStatus = DevicesStatusBean(
                true,
                SollelorEvaluateState(
                    state = 2,
                    calcResultCount = 0,
                    time = 0L,
                    deviceModel = newWatch.model,
                    deviceId = newWatch.deviceUniqueId,
                    hasResult = 0
                )
            )
        }
        LogUtils.i(TAG, "checkMultiWatchStatus: 添加新设备 $deviceStatus")
        SollelorCacheManager.getInstance().updateDevicesStatus(deviceStatus)

        // Only a new OWW221 with a non-null id is reported as added.
        if (newWatch.model == "OWW221") {
            newWatch.deviceUniqueId?.let { callback?.onNewWatchAdded(it) }
        }
    }

    /**
     * The runnable is built once and reused; removing it before posting means each call restarts
     * the full 10000 ms wait rather than queuing a second timer.
     */
    fun scheduleReceiveTimeout() {
        if (exitTimeoutTask == null) {
            exitTimeoutTask = Runnable {
                LogUtils.e(TAG, "receive message time out")
                callback?.onStageChanged(7)
                callback?.onReceiveFailed()
            }
        }
        ThreadManager.getInstance().removeMainCallbacks(exitTimeoutTask)
        ThreadManager.getInstance().mainExecuteDelayed(exitTimeoutTask, 10000)
    }

    /**
     * Each call restarts the 10000 ms wait for the next "127" batch; a timeout posts null so
     * observers stop waiting.
     */
    private fun schedulePressureTimeout() {
        if (pressureTimeoutTask == null) {
            pressureTimeoutTask = Runnable {
                LogUtils.e(TAG, "Get Pressure Result receive message time out")
                pressureResultEvent.postValue(null)
            }
        }
        ThreadManager.getInstance().removeMainCallbacks(pressureTimeoutTask)
        ThreadManager.getInstance().mainExecuteDelayed(pressureTimeoutTask, 10000)
    }

    /**
     * The temporary-data query is tagged so a status-34 send reports a cancelled measurement; the
     * full query is sent untagged with no status callback.
     */
    private fun sendBpRiskQuery(isNeedCancelTimeout: Boolean, isOnlyTempData: Boolean) {
        if (isNeedCancelTimeout) {
            callback?.onStageChanged(6)
            scheduleReceiveTimeout()
        }
        if (isOnlyTempData) {
            sendMessageToWear2(
                "125",
                null,
                watch4MessageTag,
                StatusFlagCallback { messageStatus, isSuccess ->
                    if (messageStatus?.statusCode == 34) {
                        callback?.onMeasureCanceled()
                    }
                }
            )
        } else {
            sendMessageToWear2("125", null, "", null)
        }
    }

    /**
     * Messages with an empty path are ignored, and unknown paths are only logged. Record saving
     * ("127") and improvement parsing ("128") run on a worker thread through
     * ThreadManager.execute.
     */
    private fun handleReceiveMessage(messageEvent: MessageEvent) {
        if (!TextUtils.isEmpty(messageEvent.path)) {
            when(messageEvent.path) {
                "121" -> {
                    // The measurement timeout is cancelled even when the payload turns out to be
                    // missing.
                    cancelBpMeasureTimeout()
                    if (messageEvent.data == null) {
                        LogUtils.e(TAG, "ReceiveMessage Sollelor.Project == NULL")
                        return
                    }
                    handleProjectMessage(messageEvent)
                }
                "122" -> {
                    // The watch asks for the user's algorithm inputs; the reply is built from the
                    // stored profile and questionnaire.
                    sendPreseusAlgoInfo()
                }
                "123" -> {
                    // The receive timeout is cancelled before parsing, so even a payload that
                    // fails to parse stops the stage-7 failure.
                    cancelExitTimeout()
                    handleReceivedPreseusResult(messageEvent)
                }
                "124" -> {
                    // Marks the data as saved on the watch, resets the using device's state to 3
                    // and broadcasts success to any bus observers.
                    SollelorCacheManager.getInstance().setBpMonitorSaveDataToWatch(true)
                    cancelBpMeasureTimeout()
                    SollelorCacheManager.getInstance().resetUsingDeviceState(3)
                    LiveEventBus.get("device_send_seven_day_success", Boolean::class.java)
                        .post(true)
                }
                "125" -> {
                    cancelExitTimeout()
                    handleReceivedPreseusResult(messageEvent)
                }
                "126" -> {
                    cancelBpMeasureTimeout()
                    // The payload is passed on unparsed to the callback with a model string.
                    refreshAssessmentStatus(messageEvent)
                }
                "127" -> {
                    cancelPressureTimeout()
                    if (messageEvent.data != null) {
                        ThreadManager.getInstance().execute {
                            // Saves the received records, then getWatchEvaluateRecord asks for the
                            // next batch of up to 10 ids or posts null when none are left.
                            SollelorCacheManager.getInstance().saveWatchEvaluateRecords(messageEvent)
                            getWatchEvaluateRecord()
                        }
                    }
                }
                "128" -> {
                    // The watch's answer to requestWatchCultivationData: an ImprovementResponse (JSON).
                    val json = messageEvent.data?.let { String(it) } ?: return
                    // The payload is decoded as UTF-8 text; a reply that does not parse is dropped
                    // without any event.
                    ThreadManager.getInstance().execute {
                        val response = GsonUtils.fromJson(json, ImprovementResponse::class.java) ?: return@execute
                        // Today's entry, when present, is stored ahead of the history entries.
                        DayImprovementRepo.saveWatchImprovements(listOfNotNull(response.today) + response.histories.orEmpty())
                        LiveEventBus.get("sollelor_watchCultivationResponse", Pair::class.java)
                            .post(Pair(response.method, response))
                        // True only for the "today" method, so "week" and "all" both post false.
                        cultivationEvent.postValue(response.method == "today")
                        historyFetchEvent.postValue(null)
                    }
                }
                else -> {
                    LogUtils.i(TAG, "handleReceiveMessage no such message: ${messageEvent.path}")
                }
            }
        }
    }

    /**
     * Acts only on status 2 while an active watch with a non-empty id is known: action 1 records a
     * join, posts the action, arms needBpCheck and sets projectJoined; any other action records an
     * exit and clears the save-to-watch flag. A payload that fails to parse is only logged.
     */
    private fun handleProjectMessage(messageEvent: MessageEvent) {
        TalveTorUtils.queryActiveDevice(tag = TAG, listener = object : DeviceBindListener {
            override fun onDeviceBound(info: BindDeviceInfo?) {
                try {
                    val project = CufflessProject.parseFrom(messageEvent.data)
                    LogUtils.i(TAG, "ReceiveMessage Sollelor.Project:$project")
                    if (!TextUtils.isEmpty(info?.deviceUniqueId) && project.status == 2) {
                        val isJoin = project.action == 1
                        if (!isJoin) {
                            SollelorCacheManager.getInstance()
                                .setBpMonitorSaveDataToWatch(false)
                        }
                        SollelorCacheManager.getInstance()
                            .setJoinOrExitStatus(info?.deviceUniqueId ?: "", isJoin)
                        if (isJoin) {
                            deviceStatusEvent.postValue(project.action)
                            needBpCheck = true
                            projectJoined = true
                        }
                    }
                } catch (e: InvalidProtocolBufferException) {
                    LogUtils.e(TAG, "parse Sollelor.Project: ${GsonUtils.toJson(e)}")
                }
            }
        })
    }

    /**
     * Synchronized so results on "123" and "125" are handled one at a time. The "123"
     * acknowledgement is sent only after a successful parse, and after handlePreseusResult
     * returns, which for OWW221 may still be waiting for the device id.
     */
    @Synchronized
    private fun handleReceivedPreseusResult(messageEvent: MessageEvent) {
        if (messageEvent.data != null) {
            try {
                val preseusResult = PreseusResult.parseFrom(messageEvent.data)
                LogUtils.i(TAG, "ReceiveMessage Sollelor.PreseusResult: ${GsonUtils.toJson(preseusResult)}")
                handlePreseusResult(preseusResult)
                sendMessageToWear2("123", null)
            } catch (e: InvalidProtocolBufferException) {
                LogUtils.e(TAG, GsonUtils.toJson(e))
            }
        } else {
            LogUtils.e(TAG, "messageEvent  data  is NULL")
        }
    }

    /**
     * The connected flags are ignored: whichever StateListener method fires decides the model
     * string (enabled gives OWW221, visible gives OWW251, active gives OWW242).
     */
    @Synchronized
    private fun refreshAssessmentStatus(messageEvent: MessageEvent) {
        LogUtils.i(TAG, "assessmentStatusRefresh : ${GsonUtils.toJson(messageEvent.data)}")
        TalveTorUtils.checkDeviceStatus(tag = TAG, listener = object : StateListener {
            override fun onEnabledChanged(connected: Boolean) {
                callback?.onMessageUpdated(messageEvent, "OWW221")
            }

            override fun onVisibleChanged(connected: Boolean) {
                callback?.onMessageUpdated(messageEvent, "OWW251")
            }

            override fun onActiveChanged(connected: Boolean) {
                callback?.onMessageUpdated(messageEvent, "OWW242")
            }
        })
    }

    /**
     * OWW251/OWW242 results carry their own device id; any other model is matched to the connected
     * OWW221's id, which arrives asynchronously.
     */
    private fun handlePreseusResult(preseusResult: PreseusResult) {
        when (preseusResult.deviceModel) {
            "OWW251", "OWW242" -> {
                updateDeviceRiskCache(preseusResult, preseusResult.deviceId)
            }
            else -> {
                checkWatchAvailability(object : StringCallback {
                    override fun onResult(watchDeviceId: String?) {
                        updateDeviceRiskCache(preseusResult, watchDeviceId)
                    }
                })
            }
        }
    }

    /**
     * Builds the new evaluate state from the watch's result, storing stress as calcResultCount.
     * OWW251/OWW242 results are checked against the logged-in account and may start a record sync.
     * Other models may stop early with cached data. Results that pass are merged into the device
     * cache and posted to riskResultEvent.
     */
    private fun updateDeviceRiskCache(preseusResult: PreseusResult, watchDeviceId: String?) {
        val sollelorPreseusResult = SollelorEvaluateState(
            state = preseusResult.state,
            calcResultCount = preseusResult.stress,
            time = preseusResult.measureTimestamp,
            deviceModel = preseusResult.deviceModel,
            deviceId = watchDeviceId,
            hasResult = preseusResult.hasResult,
            userId = preseusResult.userId,
        )
        // Stage 0 is reported before any check, so it is shown even when the result is then
        // rejected.
        callback?.onStageChanged(0)
        if (listOf("OWW251", "OWW242").contains(preseusResult.deviceModel)) {
            val ssoId = SpHelper.getInstance().getString("account_user_ssoid", "")
            // A result for another account fails the receive; a result with no user id is accepted
            // and given the stored ssoid.
            if (!preseusResult.userId.isNullOrEmpty() && preseusResult.userId != ssoId) {
                LogUtils.e(TAG, "ssoid:${preseusResult.userId}, is not equal")
                callback?.onReceiveFailed()
                return
            }

            if (sollelorPreseusResult.userId.isNullOrEmpty()) {
                sollelorPreseusResult.userId = ssoId
            }

            SollelorCacheManager.getInstance().saveWatchRiskResult(sollelorPreseusResult)
            // Read from the state object built above, not from the watch's result.
            val unsyncResultsIds = sollelorPreseusResult.unsyncResultsIds
            if (unsyncResultsIds.isNullOrEmpty()) {
                pressureResultEvent.postValue(null)
            } else {
                ThreadManager.getInstance().execute {
                    SollelorCacheManager.getInstance()
                        .addRecordIds(sollelorPreseusResult.unsyncResultsIds)
                    getWatchEvaluateRecord()
                }
            }
        } else {
            // Only state 1 is saved and ends any record-sync wait here; other states go on to the
            // cache update without saving.
            if (preseusResult.state == 1) {
                SollelorCacheManager.getInstance().saveWatchRiskResult(sollelorPreseusResult)
                pressureResultEvent.postValue(null)
            }

            val mRebindBean = SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState
            LogUtils.i(TAG, "updateDeviceRiskCache  mRebindBean : $rebinding")
            // Example: the using device is cached with state 3 and rebinding is true; state
            // becomes 0, the check below fails and the new result is merged. Without rebinding the
            // method would return with onEvaluateLoaded.
            if (rebinding) {
                mRebindBean?.state = 0
                rebinding = false
            }
            // States 1 and 3 keep the cached evaluation and skip both the cache update and the
            // risk event.
            if (listOf(1, 3).contains(mRebindBean?.state)) {
                LogUtils.i(TAG, "当前风险结果是：${mRebindBean?.state}，加载缓存数据")
                callback?.onEvaluateLoaded()
                return
            }
        }

        val usingDeviceBeanBeforeUpdate = SollelorCacheManager.getInstance().getUsingDevice()

        // Keep the cached hasResult of this device if there is one
        val hasResult = getHasResultFromCache(sollelorPreseusResult)
        if (hasResult != null) {
            sollelorPreseusResult.hasResult = hasResult
        }
        // Runs after the hasResult copy, so for OWW221 a cached hasResult replaces the watch's
        // value before it is stored.
        SollelorCacheManager.getInstance().updateDeviceStatusFromWatch(sollelorPreseusResult)

        LogUtils.i(
            TAG,
            "updateDeviceRiskCache:  sollelorPreseusResult == $sollelorPreseusResult \n "
                    + "beforeUpdateDeviceBean == $usingDeviceBeanBeforeUpdate"
        )

        // needBpCheck is armed by a join message and cleared by the first result from a supported
        // model. If checkBpAndAge sends "126", the risk event for that result is skipped.
        // The supported model is the OWW221 (as TalveTorUtils.isSupportedModel).
        if (preseusResult.deviceModel == "OWW221" && needBpCheck) {
            needBpCheck = false
            if (checkBpAndAge()) {
                return
            }
        }

        riskResultEvent.postValue(
            Pair(sollelorPreseusResult, usingDeviceBeanBeforeUpdate)
        )
    }

    /**
     * Holds the cache manager's lock while it takes up to 10 ids from the front of the list
     * returned by getRecordIds and removes them there. Example: 23 ids are sent as 10, 10 and 3,
     * each batch asking after the previous "127" reply, and the next call finds none and posts
     * null.
     */
    private fun getWatchEvaluateRecord() {
        val cacheManager = SollelorCacheManager.getInstance()
        synchronized(cacheManager.getLock()) {
            val recordIds = cacheManager.getRecordIds()
            if (recordIds.size > 0) {
                val subList = mutableListOf<String>()
                if (recordIds.size > 10) {
                    subList.addAll(recordIds.subList(0, 10))
                } else {
                    subList.addAll(recordIds)
                }
                recordIds.removeAll(subList)
                val pressureResultRequest = PressureResultRequest.newBuilder()
                    .setAction("get")
                    .addRecordIds(subList)
                    .build()
                // The timeout is armed before the send so a lost reply still ends the wait with a
                // null post.
                schedulePressureTimeout()
                sendMessageToWear2("127", pressureResultRequest.toByteArray())
            } else {
                pressureResultEvent.postValue(null)
            }
        }
    }

    /**
     * With needJoinMeasure true, registers homeModelEvent with the home provider, records use of
     * the "hbp" blood-pressure function and sets homeModelSent; with false it reports
     * onDeviceChanged instead.
     */
    private fun handleWatch4ProjectStatus(needJoinMeasure: Boolean, bindDeviceInfo: BindDeviceInfo?) {
        LogUtils.i(TAG, "check devices project status === $needJoinMeasure")
        if (needJoinMeasure) {
            val provider = ServiceRouter.getInstance().getProvider(IHomeProvider::class.java)
            provider.registerLiveEvent(homeModelEvent)
            LogUtils.i(TAG, "SEND_900 handleWatchXinheCommonModel")
            provider.recordFunctionUsage("hbp", "function_bp")
            homeModelSent = true
        } else {
            callback?.onDeviceChanged(bindDeviceInfo)
        }
    }

    /**
     * Loads the stored map of per-watch send records and removes every entry whose device id is
     * not among the currently bound OWW221 watches; a null list removes them all. A missing or
     * empty map returns without writing.
     */
    private fun checkWatch4Devices() {
        TalveTorUtils.queryDevicesByModels(
            null,
            TAG,
            object : ListCallback {
                override fun onResult(list: List<BindDeviceInfo>?) {
                    val removeList = ArrayList<String>()
                    val cacheMap = SpHelper.getObject<ArrayMap<String, Boolean>>(
                        "common_sollelor_send_message_to_watch",
                        object : TypeToken<ArrayMap<String, Boolean>>() {}.type
                    ) as ArrayMap<String, Boolean>?
                    if (cacheMap.isNullOrEmpty()) {
                        return
                    }
                    // Collect cached records whose device is no longer bound
                    cacheMap.forEach {
                        // The device id is the key with the stored prefix text removed, wherever
                        // that text occurs in the key.
                        val deviceId = it.key.replace("common_sollelor_join_or_exit_project_status", "")
                        var isBound = false
                        list?.forEach { info ->
                            if (info.deviceUniqueId == deviceId) {
                                isBound = true
                            }
                        }
                        if (!isBound) {
                            removeList.add(it.key)
                        }
                    }
                    if (removeList.isNotEmpty()) {
                        LogUtils.i(TAG, "unBindDeviceRecords removerList : ${GsonUtils.toJson(removeList)}")
                        for (key in removeList) {
                            cacheMap.remove(key)
                        }
                    }
                    LogUtils.i(TAG, "unBindDeviceRecords removerAfterList : ${GsonUtils.toJson(cacheMap)}")
                    // The map is written back even when nothing was removed.
                    SpHelper.putObject("common_sollelor_send_message_to_watch", cacheMap)
                }
            },
            listOf("OWW221")
        )
    }

    /**
     * For OWW251/OWW242 the project status goes through handleWatch4ProjectStatus; an OWW221 is
     * stored and reported as ready; any other model clears the home event. The stored send records
     * are pruned right after the query starts, without waiting for its answer.
     */
    fun checkProjectStatus(getProjectStatus: Boolean) {
        LogUtils.i(TAG, "sendJoinProjectToWear, getProjectStatus:$getProjectStatus}")
        TalveTorUtils.queryActiveDevice(tag = TAG, listener = object : DeviceBindListener {
            override fun onDeviceBound(info: BindDeviceInfo?) {
                when (info?.model) {
                    "OWW251", "OWW242" -> {
                        handleWatch4ProjectStatus(getProjectStatus, info)
                    }
                    "OWW221" -> {
                        bindDeviceInfo = info
                        callback?.onWatchReady(info)
                    }
                    else -> {
                        clearHomeEvent(getProjectStatus)
                    }
                }
            }
        })
        checkWatch4Devices()
    }

    /**
     * The lock covers only handing the query to a worker thread; the device query and the dialog
     * run later, outside it. Only an OWW242 with a live activity for the context moves on to the
     * main thread.
     */
    fun checkFirmwareVersion(context: Context?, firmwareVersionCallback: ((Boolean) -> Unit)?) {
        synchronized(lock) {
            ThreadManager.getInstance().execute {
                TalveTorUtils.queryActiveDevice(tag = TAG, listener = object : DeviceBindListener {
                    override fun onDeviceBound(info: BindDeviceInfo?) {
                        if (info?.model == "OWW242"
                            && isActivityAlive(findActivity(context))
                        ) {
                            ThreadManager.getInstance().mainExecute {
                                checkFirmwareAndShow(context, firmwareVersionCallback, info)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Reads the version as the last dot-separated part, cut at the first underscore. For example
     * "1.2.185_b" gives 185, which is 180 or more: any dialog is dismissed and the callback gets
     * true. "1.2.170" or a non-numeric part shows the dialog unless it is already showing, and the
     * callback gets false.
     */
    private fun checkFirmwareAndShow(
        context: Context?,
        firmwareVersionCallback: ((Boolean) -> Unit)?,
        bindDeviceInfo: BindDeviceInfo?
    ) {
        var isNeedDownloadFirmware = false
        val firmwareVersion = bindDeviceInfo?.firmwareVersion?.split(".")?.lastOrNull()
                ?.split("_")?.firstOrNull()
        LogUtils.i(
            TAG,
            "firmwareVersion = ${bindDeviceInfo?.firmwareVersion} $firmwareVersion"
        )
        if (firmwareVersion != null && StringUtils.isDigitsOnly(firmwareVersion)) {
            if (firmwareVersion.toInt() >= 180) {
                isNeedDownloadFirmware = true
                alertDialog?.dismiss()
            }
        }
        if (!isNeedDownloadFirmware && (alertDialog == null || alertDialog?.isShowing == false)) {
            alertDialog = SollelorDialogUtils.showFirmwareDialog(context)
        }
        firmwareVersionCallback?.invoke(isNeedDownloadFirmware)
    }

    /**
     * Without a stored profile nothing is sent and false is returned. If the converted blood type
     * is true or the person is a minor, a stop (0) is sent on "126" and true is returned so
     * updateDeviceRiskCache skips the risk event; a successful send clears the cached change
     * values.
     */
    private fun checkBpAndAge(): Boolean {
        val personalBean = SpHelper.getObject("personal_bean", PersonalBean::class.java) ?: return false
        var isSendMessage = false
        val checkBloodType = PersonalUtils.convertBloodType(personalBean.bloodType)
        val checkAge = PersonalUtils.isMinor(personalBean)?.not()
        LogUtils.i(
            TAG,
            "checkBpAndAge" +
                    " WATCH4_CHANGE cache=(${personalBean.bloodType}, ${personalBean.birthday})"
        )
        if (checkBloodType == true || checkAge == false) {
            LogUtils.i(TAG, "checkBpAndAge send to wear")
            LogUtils.i(TAG, "checkBpAndAge sendMessageToWear(126) data : 0")
            sendMessageToWear2("126", byteArrayOf(0), sendMessageTag, StatusFlagCallback { messageStatus, isSuccess ->
                if (isSuccess) {
                    LogUtils.i(TAG, "checkBpAndAge WATCH4_CHANGE remove")
                    SpHelper.getInstance().remove("sollelor_watch4_change_blood_type")
                    SpHelper.getInstance().remove("sollelor_watch4_change_age")
                }
            })
            isSendMessage = true
        }
        return isSendMessage
    }

    /**
     * Replies only while a watch node is connected and at most once per 1000 ms; other requests
     * are dropped and get no answer.
     */
    private fun sendPreseusAlgoInfo() {
        if (TalveTorClient.getInstance().isNodeConnected
            && System.currentTimeMillis() - lastAlgoSendTime > 1000
        ) {
            sendMessageToWear2("122", buildPreseusAlgoInfo().toByteArray())
            lastAlgoSendTime = System.currentTimeMillis()
        }
    }

    /**
     * 1 only when sex equals the localized string for men; any other value, including null, gives
     * 0.
     */
    private fun getSexCode(personalBean: PersonalBean) =
        if (BaseApplication.getInstance().getString(R.string.lib_res_men) == personalBean.sex) 1 else 0

    /**
     * Without both height and weight, only the ssoid is sent. Otherwise the profile, the age in
     * whole years and the questionnaire answers as bitmasks are added.
     */
    private fun buildPreseusAlgoInfo(): PreseusAlgoInfo {
        val personalBean =
            SpHelper.getObject("personal_bean", PersonalBean::class.java)
        val ssoId = SpHelper.getInstance().getString("account_user_ssoid", "")
        val builder: PreseusAlgoInfo.Builder

        if (hasHeightAndWeight(personalBean)) {
            val birthday = DateUtil.parseTimeMillis(
                personalBean!!.birthday,
                BaseApplication.getInstance().getString(R.string.lib_res_date_format_person_birth)
            )
            val currentYear = DateUtil.getYear(System.currentTimeMillis())
            // The year difference is reduced by one when this year's birthday is still ahead: with
            // a difference of 30, a birthday month-day of 1205 and today's 310, 310 - 1205 < 0
            // gives 29. Month*100+day orders dates the same way whether months start at 0 or 1.
            var age = currentYear - DateUtil.getYear(birthday)
            // 校正年龄
            val currentMonthDay = DateUtil.getMonth(System.currentTimeMillis()) * 100 + DateUtil.getDayOfMonth(System.currentTimeMillis())
            val monthDay = DateUtil.getMonth(birthday) * 100 + DateUtil.getDayOfMonth(birthday)
            val diffMonthDay = currentMonthDay - monthDay
            if (diffMonthDay < 0) {
                age--
            }

            //获取问卷
            var questionaireInfoBean = SpHelper.getObject("common_sollelor_questionaire_result_index", QuestionaireInfoBean::class.java)
            // A missing or empty cache is replaced by 10 questions numbered 1 to 10 with null
            // answers, which convertAnswersToIndex turns into ten zeros.
            if (questionaireInfoBean?.answersIndex == null || questionaireInfoBean.answersIndex.isEmpty()) {
                //无缓存将默认数据填充
                questionaireInfoBean = QuestionaireInfoBean().apply {
                    number = 10
                    val indexList: MutableList<Int> = mutableListOf()
                    val answerList: MutableList<List<Int>?> = mutableListOf()
                    for (i in 1..10) {
                        indexList.add(i)
                        answerList.add(null)
                    }
                    questionIndex = indexList
                    answersIndex = answerList
                }
            }

            // Height and weight are parsed as floats and truncated, so "172.6" becomes 172;
            // hasHeightAndWeight has checked they are non-empty, but a non-numeric string throws
            // NumberFormatException.
            builder = PreseusAlgoInfo.newBuilder().setSsoid(ssoId).setHeight(
                personalBean.height!!.toFloat().toInt()
            ).setWeight(personalBean.weight!!.toFloat().toInt()).setSex(getSexCode(personalBean))
                .setBirthday(personalBean.birthday).setAge(age)

            if (questionaireInfoBean.answersIndex != null) {
                builder.setNumber(questionaireInfoBean.number)
                    .addAllQuestionIndex(questionaireInfoBean.questionIndex)
                    .addAllAnswersIndex(convertAnswersToIndex(questionaireInfoBean))
            }
        } else {
            builder = PreseusAlgoInfo.newBuilder().setSsoid(ssoId)
        }
        return builder.build()
    }

    private fun hasHeightAndWeight(personalBean: PersonalBean?): Boolean {
        return !personalBean?.height.isNullOrEmpty() && !personalBean?.weight.isNullOrEmpty()
    }

    /**
     * Encodes each question's selected options as a bitmask in which option n adds 2^(n-1).
     * Example: [1, 3] gives 1 + 4 = 5; a null or empty answer gives 0; a repeated option is added
     * twice, so [2, 2] gives 4.
     */
    private fun convertAnswersToIndex(questionaireInfoBean: QuestionaireInfoBean): List<Int> {
        val questionInfo: MutableList<Int> = ArrayList()
        for (booleanArray in questionaireInfoBean.answersIndex) {
            if (booleanArray == null || booleanArray.isEmpty()) {
                questionInfo.add(0)
                continue
            }
            var value = 0
            for (questionAnswered in booleanArray) {
                value += 2.0.pow((questionAnswered - 1).toDouble()).toInt()
            }
            questionInfo.add(value)
        }
        return questionInfo
    }

    /**
     * Called when a "127" reply arrives; nulling the field makes schedulePressureTimeout build a
     * new runnable.
     */
    private fun cancelPressureTimeout() {
        if (pressureTimeoutTask != null) {
            ThreadManager.getInstance().removeMainCallbacks(pressureTimeoutTask)
            pressureTimeoutTask = null
        }
    }

    /**
     * Only results from OWW221 or with no model, and with a device id, return the cached
     * hasResult; for every other result this gives null and the built value is kept.
     */
    private fun getHasResultFromCache(evaluateState: SollelorEvaluateState?): Int? {
        val deviceModel = evaluateState?.deviceModel
        return if ((deviceModel.isNullOrEmpty() || deviceModel == "OWW221") && evaluateState != null) {
            evaluateState.deviceId?.let {
                SollelorCacheManager.getInstance().getDevicesStatusById(it)
                    ?.sollelorEvaluateState?.hasResult
            }
        } else {
            null
        }
    }

    /**
     * With getProjectStatus false the home event keeps its value.
     */
    private fun clearHomeEvent(getProjectStatus: Boolean) {
        if (getProjectStatus) {
            homeModelEvent.value = null
        }
    }

    /**
     * Receives the manager's events; only the instance in callback is notified, never the one kept
     * in previousCallback.
     */
    interface ManagerCallback {
        fun onDeviceChanged(bindDeviceInfo: BindDeviceInfo?)

        fun onDeviceBound(bindDeviceInfo: BindDeviceInfo?, lastConnectionTime: Long?)

        fun onMeasureCanceled()

        fun onMessageUpdated(messageEvent: MessageEvent?, variant: String)

        fun onWatchReady(bindDeviceInfo: BindDeviceInfo?)

        fun onStageChanged(stage: Int)

        fun onReceiveFailed()

        fun onEvaluateLoaded()
    }
}
