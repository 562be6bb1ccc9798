/*
 * Connects the phone to the watch for pulse wave measurement, through one shared instance.
 * prepareMeasure registers a P2P message listener and exitMeasure removes it, with a counter so
 * that several screens can share it. While registered, each incoming message is routed by its path
 * to a LiveEventBus channel, to the transfer listener of TalveTorClient, or to a cache of parsed
 * results keyed by raw data file name. Outgoing commands go through
 * TalveTorUtils.sendMessageToWear under this class's tag. requestProfile starts a 1500 ms timer
 * that posts a null profile unless cancelTimeout runs first.
 */
package app.pwv

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import app.activity.ThreadManager
import app.messages.NameCodeMessage
import app.messages.NamedValue
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import app.wear.pwv.WearPwvRepo
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.utils.LifecycleAwareTimeout
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.vascular.entity.PwaStateBean
import com.heytap.research.vascular.entity.WearPwvDataBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.p2pclient.MessageEvent
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import router.ServiceRouter
import storage.SpHelper
import wear.callback.DeviceBindListener
import wear.callback.StatusFlagCallback
import wear.callback.StatusIntCallback
import java.util.Collections

class PwvManager private constructor() {

    @Volatile
    var isMeasuring = false
        @Synchronized get
        @Synchronized set

    /**
     * Registered with the home provider in requestProfile. When the timer fires it is set to null,
     * so observers must treat null as "no profile arrived in time".
     */
    val profileEvent = SingleLiveEvent<HealthProfileBean>()

    /**
     * Set by the path "11" handler to the inverse of the flag from sendPersonInfo, so a true flag
     * disables PWV.
     */
    var isPwvEnabled = true

    /**
     * Holds the IDs whose retry sync has started but not finished. A second retry message for the
     * same ID completes it. The class lock in handleRetrySync makes its check-then-add and
     * check-then-remove atomic.
     */
    private val pwvIds = Collections.synchronizedList(ArrayList<String>())
    /**
     * Parsed watch results keyed by raw data file name. Path "20" fills it, and callers read and
     * drop entries through getDataBean and removeDataBean.
     */
    private val dataBeans = ArrayMap<String, WearPwvDataBean>()
    /**
     * Holds the payload of the most recent path "9" message; each new one replaces it.
     */
    private var rawData: ByteArray? = null
    /**
     * Time in milliseconds of the last profile send; sendPersonInfo refuses to send again within
     * 1000 ms of it.
     */
    private var lastSendTime = 0L
    /**
     * Chooses which watch package startMeasure opens. It is false until a bound device is checked
     * in sendPersonInfo or setRtosMode is called.
     */
    private var rtosMode = false
    /**
     * Counts prepareMeasure calls not yet matched by exitMeasure. The listener is added at the
     * step from 0 to 1 and removed when the count returns to 0.
     */
    private var measureCount = 0
    private var timeout: LifecycleAwareTimeout? = null

    private val messageListener = P2pClient.OnMessageReceivedListener { messageEvent ->
        LogUtils.logInfoWithTag(TAG, "receive messageEvent: requestId: ${messageEvent.requestId}, path: ${messageEvent.path}")
        dispatchEvent(messageEvent)
    }

    // Handles messages from the watch according to their path
    private fun dispatchEvent(event: MessageEvent) {
        // A message with a null or empty path is dropped before routing.
        if (TextUtils.isEmpty(event.path)) return

        // Most status paths post an integer to the same channel, but not always the same number:
        // paths "1" to "3" post themselves, "4" posts 5, "5" posts 6, and "7" posts 4.
        when (event.path) {
            "1" -> {
                LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(1)
            }
            "2" -> {
                LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(2)
            }
            "3" -> {
                LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(3)
            }
            "4" -> {
                LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(5)
            }
            "5" -> {
                LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(6)
            }
            "6" -> {
                // Path "6" is ignored
            }
            "7" -> {
                LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).post(4)
            }
            "9" -> {
                rawData = event.data
            }
            "11" -> {
                // Runs only after the user has joined the project, as recorded in preferences.
                if (SpHelper.getDefault().getBoolean("pwv_project_join", false)) {
                    sendPersonInfo { _, flag ->
                        isPwvEnabled = !flag
                    }
                }
            }
            "14" -> {
                // A null payload is reported as status 0, so observers get a value either way.
                if (event.data != null) {
                    LiveEventBus.get("vascular_wear_engine_app_status", Int::class.java)
                        .post(WearPwvRepo.getInstance().convertMeasureStatus(event.data))
                } else {
                    LogUtils.logInfoWithTag(TAG, "wear status null")
                    LiveEventBus.get("vascular_wear_engine_app_status", Int::class.java).post(0)
                }
            }
            "16" -> {
                // Without a transfer listener the list of IDs is neither parsed nor delivered.
                if (TalveTorClient.getInstance().transferListener != null && event.data != null) {
                    TalveTorClient.getInstance().transferListener?.onListResult(
                        WearPwvRepo.getInstance().parsePwvIds(event.data),
                        true
                    )
                }
            }
            "17" -> {
                if (TalveTorClient.getInstance().transferListener != null && event.data != null) {
                    handleRetrySync(event)
                }
            }
            "18" -> {
                if (event.data != null) {
                    LiveEventBus.get("vascular_wear_engine_pwv_active_status", NamedValue::class.java)
                        .post(WearPwvRepo.getInstance().convertActiveStatus(event.data))
                }
            }
            "20" -> {
                if (event.data != null) {
                    val pwv = WearPwvRepo.getInstance().parseWearPwvResult(event.data)
                    if (pwv != null) {
                        val rawDataFileName = pwv.rawDataFileName
                        val timeEnd = pwv.timeEnd
                        StringBuilder().append("getRawDataFileName:").append(rawDataFileName).append(",time:").append(timeEnd)
                        // A second result with the same file name replaces the first. Listeners
                        // get the device model and then the file name, which they can pass to
                        // getDataBean.
                        dataBeans[pwv.rawDataFileName] = pwv
                        TalveTorClient.getInstance().transferListener?.onDeviceFound(pwv.deviceModel)
                        TalveTorClient.getInstance().transferListener?.onFileReceived(pwv.rawDataFileName)
                    }
                }
            }
            "22" -> {
                if (event.data != null) {
                    val pwaStateBean = WearPwvRepo.getInstance().convertPwaSwitchStatus(event.data)
                    if (pwaStateBean != null) {
                        // Path "22" and path "23" post to the same channel, and the from field
                        // tells them apart. Path "23" also needs a transfer listener to be set.
                        pwaStateBean.from = "watch"
                        LiveEventBus.get("vascular_pwa_switch_status", PwaStateBean::class.java)
                            .post(pwaStateBean)
                    }
                }
            }
            "23" -> {
                if (TalveTorClient.getInstance().transferListener != null && event.data != null) {
                    val pwaStateBean = WearPwvRepo.getInstance().convertPwaSwitchStatus(event.data)
                    if (pwaStateBean != null) {
                        pwaStateBean.from = "phone"
                        LiveEventBus.get("vascular_pwa_switch_status", PwaStateBean::class.java)
                            .post(pwaStateBean)
                    }
                }
            }
        }
    }

    /**
     * Handles a two-step retry per ID. The first message for an unknown ID with code 1 or 3
     * records it and reports a one-item list with false. Any other code schedules notifyDataSync
     * 500 ms later on the main thread. The next message for a recorded ID, whatever its code,
     * removes it, completes the transfer and posts 2. Example: "a" with code 3 is listed, then "a"
     * again completes it. Parse errors are caught and logged.
     */
    private fun handleRetrySync(event: MessageEvent) {
        try {
            synchronized(PwvManager::class.java) {
                val parsed = NameCodeMessage.parseMessage(event.data)
                LogUtils.logInfoWithTag(
                    TAG,
                    "retry:pwvId ${StringUtils.maskHalf(parsed.name)},status ${parsed.code}"
                )
                if (!pwvIds.contains(parsed.name)) {
                    if (parsed.code == 1 || parsed.code == 3) {
                        pwvIds.add(parsed.name)
                        val listOf = arrayListOf(parsed.name)
                        TalveTorClient.getInstance().transferListener?.onListResult(listOf, false)
                    } else {
                        ThreadManager.getInstance().mainExecuteDelayed({ notifyDataSync() }, 500L)
                    }
                } else {
                    pwvIds.remove(parsed.name)
                    TalveTorClient.getInstance().transferListener?.onComplete()
                    LiveEventBus.get("talvetor_wear_engine_data_sync", Int::class.java).post(2)
                }
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithTag(TAG, "WEAR_ENGINE_COMMAND_SYNC_BY_ID ${e.message}")
        }
    }

    /**
     * Completes the transfer and posts 1 to the sync channel, where a finished retry in
     * handleRetrySync posts 2.
     */
    private fun notifyDataSync() {
        TalveTorClient.getInstance().transferListener?.onComplete()
        LiveEventBus.get("talvetor_wear_engine_data_sync", Int::class.java).post(1)
    }

    /**
     * The profile itself arrives later through profileEvent. The timer started here posts null
     * after 1500 ms unless cancelTimeout is called first.
     */
    fun requestProfile(lifecycleOwner: LifecycleOwner) {
        LogUtils.logInfoWithTag(TAG, "SEND_900 sendObtainProfileXinHe")
        val provider = ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider
        provider.registerLiveEvent(profileEvent)
        provider.recordFunctionUsage("pwv", "function_pwv")
        startTimeout(lifecycleOwner)
    }

    /**
     * The callback runs only if the device query returns a bound device. Example: with the last
     * send at 10000 ms, a call at 10800 ms is 800 ms apart, which is not over 1000, so it gets
     * (null, false). With an empty account ID nothing is sent and the callback is never called.
     */
    fun sendPersonInfo(callback: StatusFlagCallback?) {
        LogUtils.logInfoWithTag(TAG, "sendPersonInfoToWear")
        TalveTorUtils.queryActiveDevice(null, TAG, object : DeviceBindListener {
            override fun onDeviceBound(bindDeviceInfo: BindDeviceInfo?) {
                if (bindDeviceInfo != null) {
                    rtosMode = TalveTorUtils.isModel262Connected(bindDeviceInfo)
                    // A disconnected node or a call too soon after the last send ends here with a
                    // negative result.
                    if (!TalveTorClient.getInstance().isNodeConnected || System.currentTimeMillis() - lastSendTime <= 1000L) {
                        callback?.onResult(null, false)
                        return
                    }
                    val accountSsoid = SpHelper.getDefault().getString("account_user_ssoid", "")
                    if (!TextUtils.isEmpty(accountSsoid)) {
                        sendCommandWithCallback(
                            "12",
                            WearPwvRepo.getInstance().getWearUserInfo().toByteArray(),
                            callback
                        )
                        // The time is recorded when the message is handed off, not when the watch
                        // confirms it.
                        lastSendTime = System.currentTimeMillis()
                    }
                }
            }
        })
    }

    /**
     * Clearing the field lets a later startTimeout create a new timer.
     */
    fun cancelTimeout() {
        timeout?.cancel()
        timeout = null
    }

    @Synchronized
    fun prepareMeasure() {
        measureCount++
        LogUtils.logInfoWithTag(TAG, "prepareMeasure:$measureCount")
        if (measureCount == 1) {
            TalveTorClient.getInstance().p2pClient.addMessageListener(messageListener)
        }
    }

    fun startTimeout(lifecycleOwner: LifecycleOwner) {
        // Only one timer runs at a time. A call while one is pending keeps the original deadline.
        if (timeout != null) return
        // The timer is tied to the lifecycle owner passed in.
        timeout = LifecycleAwareTimeout(lifecycleOwner, 1500L) {
            LogUtils.logErrorWithTag(TAG, "addWearHealthProfileTimeout receive message time out")
            profileEvent.value = null
            cancelTimeout()
        }
        timeout?.start()
    }

    @Synchronized
    fun exitMeasure() {
        if (measureCount > 0) {
            measureCount--
        }
        LogUtils.logInfoWithTag(TAG, "exitMeasure:$measureCount")
        if (measureCount == 0) {
            val client = TalveTorClient.getInstance()
            // Cancels any file transfer, drops the listener, releases the cached state for this
            // tag and stops the profile timer, in that order.
            client.cancelFileTransfer()
            client.p2pClient.removeMessageListener(messageListener)
            TalveTorUtils.releaseTagCache(TAG)
            cancelTimeout()
        }
    }

    /**
     * Returns null when no result was received for that file name, or after it was removed.
     */
    fun getDataBean(fileName: String): WearPwvDataBean? {
        return dataBeans[fileName]
    }

    fun removeDataBean(fileName: String?) {
        // A null or empty name is ignored.
        if (!TextUtils.isEmpty(fileName)) {
            dataBeans.remove(fileName)
        }
    }

    fun setRtosMode(enable: Boolean) {
        rtosMode = enable
    }

    fun startMeasure(
        checkPackage: Boolean,
        action: String,
        callbackKey: String,
        callback: StatusIntCallback?
    ) {
        // The package depends on the last value of rtosMode, so a stale value opens the other
        // watch app.
        val pkg = if (rtosMode) RTOS_PACKAGE else OLD_PACKAGE
        TalveTorClient.getInstance().openWearAppIfConnected(
            checkPackage,
            action,
            pkg,
            "pwv_start",
            "research",
            callbackKey,
            callback
        )
    }

    fun exitProject() {
        LogUtils.logInfoWithTag(TAG, "send exit project")
        TalveTorUtils.queryActiveDevice(null, TAG, object : DeviceBindListener {
            override fun onDeviceBound(bindDeviceInfo: BindDeviceInfo?) {
                // A missing device or model ends silently. Model "OWW221" gets command "19"
                // directly, and other models have their project status updated through the home
                // provider.
                if (bindDeviceInfo == null || bindDeviceInfo.model == null) return
                if (bindDeviceInfo.model == "OWW221") {
                    sendCommandWithCallback("19", null)
                } else {
                    val provider = ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider
                    provider.updateWearDeviceProjectStatus(0, null, "pwv", 11000L, false)
                }
            }
        })
    }

    /**
     * Sends without waiting for a result; it is the same as sendCommandWithCallback with no
     * callback.
     */
    fun sendCommand(command: String, data: ByteArray?) {
        sendCommandWithCallback(command, data)
    }

    fun sendCommandWithCallback(command: String, data: ByteArray?, callback: StatusFlagCallback? = null) {
        TalveTorUtils.sendMessageToWear(null, TAG, command, data, callback)
    }

    companion object {
        private const val TAG = "PwvManager"
        private const val RTOS_PACKAGE = "com.heytap.rtos.research"
        /**
         * Creates the single instance on the first getInstance call, locked so that concurrent
         * first calls share one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PwvManager() }

        @JvmStatic
        fun getInstance(): PwvManager = instanceLazy.value
        private const val OLD_PACKAGE = "com.heytap.wearable.research"
    }
}
