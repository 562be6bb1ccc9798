/*
 * Coordinates the phone side of a health-profile and project-status exchange with a bound watch,
 * through a single process-wide instance. Requests are protobuf messages sent on path "900"
 * (ProjectStatusMessage) or "901" (HealthProfileMessage), each after prepareMonitor has registered
 * one P2P message listener. Replies come back through that listener and are routed by path. Parsed
 * profiles are stored and pushed to the registered SingleLiveEvent listeners, while project-status
 * codes go to projectProfileEvent. One optional timeout can be armed with postTimeout and is
 * cleared by a "900" reply or by exitMonitor, which unregisters the listener once no profile
 * listeners remain.
 */
package app.home

import android.text.TextUtils
import app.activity.ThreadManager
import app.messages.HealthProfileMessage
import app.messages.ProjectStatusMessage
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.ProjectProfileBean
import com.heytap.research.common.utils.HashUtil
import com.heytap.research.common.utils.SexUtils
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.p2pclient.MessageEvent
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import health.ui.shell.FeatureModelRules
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import storage.SpHelper
import wear.callback.DeviceBindListener
import wear.callback.StatusFlagCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The constructor is private, so every caller shares the lazily created instance from the
 * companion object.
 */
class HomeManager private constructor() {
    /**
     * Profile observers that every "901" reply or failed lookup is fanned out to. The
     * copy-on-write list lets notifyHealthProfileListeners iterate while add or remove calls
     * happen. exitMonitor stays a no-op while this list is non-empty.
     */
    private val listeners = CopyOnWriteArrayList<SingleLiveEvent<HealthProfileBean?>>()
    private var isMonitoring = false

    /**
     * Stays null until updateDeviceModel has run from a queryDeviceModel callback.
     */
    private var watchModel: String? = null


    /**
     * 项目参与开通相关
     */
    val projectProfileEvent = SingleLiveEvent<ProjectProfileBean>()
    /**
     * Holds at most one pending timeout, so a new postTimeout or cancelTimeout can always find and
     * remove the previous one.
     */
    private var timeoutTask: Runnable? = null


    /**
     * Added by prepareMonitor and removed by exitMonitor; every incoming event is logged, then
     * dispatched by path in handleReceiveMessage.
     */
    private val messageListener =
        P2pClient.OnMessageReceivedListener { messageEvent ->
            LogUtils.logInfoWithTag(TAG, "receive messageEvent: requestId: " + messageEvent.requestId + ", path: " + messageEvent.path)
            handleReceiveMessage(messageEvent)
        }


    private fun cancelTimeout() {
        if (timeoutTask != null) {
            ThreadManager.getInstance().removeMainCallbacks(timeoutTask)
            timeoutTask = null
        }
    }

    /**
     * Replaces any pending timeout, so only the latest block can fire. For example,
     * postTimeout(5000, a) followed by postTimeout(3000, b) runs only b, 3 s after the second
     * call. The block is scheduled with ThreadManager.mainExecuteDelayed and is dropped by a "900"
     * reply, by a status-34 result in sendProjectStatusToWear, or by exitMonitor.
     */
    fun postTimeout(timeOut: Long, block: () -> Unit) {
        cancelTimeout()
        timeoutTask = Runnable {
            onTimeout(block)
        }
        ThreadManager.getInstance().removeMainCallbacks(timeoutTask)
        ThreadManager.getInstance().mainExecuteDelayed(timeoutTask, timeOut)
    }

    /**
     * Logs the expiry before running the caller's block, so every fired timeout leaves an error
     * log entry.
     */
    private fun onTimeout(task: () -> Unit) {
        LogUtils.logErrorWithTag(TAG, "receive project message time out")
        task()
    }

    fun getWatchModel(): String? {
        return watchModel
    }

    /**
     * The query is limited to the model list registered for FUNCTION_BP, and the device list it
     * returns goes to updateDeviceModel, which fills watchModel.
     */
    fun queryDeviceModel() {
        TalveTorUtils.queryDevicesByModels(null, TAG, { devices ->
            updateDeviceModel(devices)
        }, FeatureModelRules.getModelList(FUNCTION_BP))
    }

    /**
     * Calling this again is harmless: a second call only logs, so every send path can call it
     * before sending without adding a duplicate message listener.
     */
    @Synchronized
    fun prepareMonitor() {
        if(isMonitoring) {
            LogUtils.logInfoWithTag(TAG, "already prepareMonitor")
            return
        }
        LogUtils.logInfoWithTag(TAG, "prepareMonitor")
        TalveTorClient.getInstance().p2pClient.addMessageListener(messageListener)
        isMonitoring = true
    }

    @Synchronized
    fun exitMonitor() {
        // Monitoring continues while any profile listener is registered, so callers must
        // removeListener first for this to tear anything down.
        if(listeners.isNotEmpty()) {
            return
        }
        // Teardown cancels file transfers, unregisters the listener, clears the monitoring flag
        // and any pending timeout, and finally releases the connection cache held under TAG.
        TalveTorClient.getInstance().cancelFileTransfer()
        LogUtils.logInfoWithTag(TAG, "exitMonitor")
        TalveTorClient.getInstance().p2pClient.removeMessageListener(messageListener)
        isMonitoring = false
        cancelTimeout()
        closeConnection()
    }

    /**
     * Releases only what TalveTorUtils cached under this class's TAG, which is the same tag every
     * send and device query here uses.
     */
    fun closeConnection() {
        TalveTorUtils.releaseTagCache(TAG)
    }


    /**
     * The send goes through TalveTorUtils under TAG. The callback, when given, receives the send
     * status and a timeout flag, while watch replies arrive separately through messageListener.
     */
    fun sendMessageToWear(command: String, messageBytes: ByteArray?, infoTag: String? = "", callBack: StatusFlagCallback? = null) {
        LogUtils.logInfoWithTag(TAG, "sendMessageToWear,command = $command")
        TalveTorUtils.sendMessageToWear(null, TAG, command, messageBytes, callBack)
    }


    /**
     * The contains check keeps one entry per event, so a profile update sets each event's value
     * once.
     */
    fun addListener(liveEvent: SingleLiveEvent<HealthProfileBean?>) {
        if (!listeners.contains(liveEvent)) {
            listeners.add(liveEvent)
        }
    }

    fun removeListener(liveEvent: SingleLiveEvent<HealthProfileBean?>) {
        listeners.remove(liveEvent)
    }

    /**
     * @param projectCode  需要开通的项目code  为null时代表未参与项目
     * @param functionType 需要开通的功能类型，主要用于判断手表端能否支持 血压moni 和 手机端是否支持 血压
     *
     */
    fun getWearHealthProfile(projectCode: String?, functionType: String) {
        LogUtils.logInfoWithTag(TAG, "getWearHealthProfile projectCode: $projectCode")
        // The device lookup runs asynchronously, so this method returns before any request is sent
        // or any listener is notified.
        TalveTorUtils.queryConnectedDevice(tag = TAG, listener = object : DeviceBindListener {

            override fun onDeviceBound(deviceInfo: BindDeviceInfo?) {
                // Comparing with "!= true" makes a null result count as unsupported as well, and
                // every listener then receives null.
                if (FeatureModelRules.checkModelSupport(functionType, deviceInfo?.model) != true) {
                    //不支持，直接返回
                    notifyHealthProfileListeners(null)
                    return
                }
                // A non-null projectCode produces code 1 with that code. Null produces code 2 with
                // an empty project code.
                val builder = ProjectStatusMessage.newBuilder().apply {
                    if (projectCode != null) {
                        this.code(1)
                            .projectCode(projectCode)
                    } else {
                        this.code(2)
                            .projectCode("")
                    }
                }
                val request = builder.build() as ProjectStatusMessage

                // Monitoring has to be active before the send, or the watch's reply on "900" or
                // "901" would reach no listener.
                prepareMonitor()
                sendMessageToWear("900", request.toByteArray(),
                    callBack = object : StatusFlagCallback {
                        override fun onResult(status: Status?, isTimeout : Boolean) {
                            // Only status 34 is handled here, and it turns into a bean with
                            // unsupportH set. Other statuses and send timeouts change nothing, and
                            // the real answer is expected through messageListener.
                            if (status != null && status.statusCode == 34) {
                                //代表手表不支持
                                notifyHealthProfileListeners(
                                    HealthProfileBean(
                                        unsupportH = true
                                    )
                                )
                            }
                        }
                    })
            }
        })

    }

    /**
     *  @param joinTime  参与项目的时间，为null时使用手机端当前时间
     *  @param projectCode  需要参与的项目编号
     *  @param projectStatus   需要告知手表的项目状态
     *  @param skipProfile 是否跳过 不包含Profile数据
     */
    fun sendProjectStatusToWear(projectStatus: Int, joinTime: Long?, projectCode: String, existSource: Long, skipProfile: Boolean) {
        LogUtils.logInfoWithTag(TAG, "send to device project status == $projectStatus ， joinTime == $joinTime")

        // Both the cached personal profile and the account id come from local storage, and the id
        // falls back to an empty string when it is absent.
        val cacheProfile: PersonalBean? = SpHelper.getObject(KEY_PERSONAL, PersonalBean::class.java)
        val profileBuilder = HealthProfileMessage.newBuilder()
        val ssoId = SpHelper.getMmkv().getString(KEY_USER_ID, "")
        // The profile counts as complete only when height and weight parse as signed decimals and
        // birthday and sex are non-empty. An empty cache leaves this false.
        var canSendProfile = cacheProfile != null
                && StringUtils.isSignedDecimal(cacheProfile.height)
                && StringUtils.isSignedDecimal(cacheProfile.weight)
                && !cacheProfile.birthday.isNullOrEmpty()
                && !cacheProfile.sex.isNullOrEmpty()

        //当且仅当数据完整才进行同步，否则置为默认的 空/0，不进行数据处理
        if (cacheProfile != null && projectCode == "hbp") {
            // For the "hbp" project, bloodType must also be a signed decimal before the profile
            // counts as sendable.
            canSendProfile = canSendProfile && StringUtils.isSignedDecimal(cacheProfile?.bloodType)
        }
        LogUtils.logInfoWithTag(TAG, "send to device project status: "
                + "birthday=" + StringUtils.maskHalf(cacheProfile?.birthday ?: "")
                + ", height=" + StringUtils.maskHalf(cacheProfile?.height ?: "")
                + ", weight=" + StringUtils.maskHalf(cacheProfile?.weight ?: "")
                + ", sex=" + StringUtils.maskHalf(cacheProfile?.sex ?: "")
                + ", nationality=" + StringUtils.maskHalf(cacheProfile?.nationality ?: "")
                + ", ethnicity=" + StringUtils.maskHalf(cacheProfile?.ethnicity ?: "")
                + ", handedness=" + cacheProfile?.handedness
                + ", education=" + StringUtils.maskHalf(cacheProfile?.education ?: "")
                + ", educationalYears=" + StringUtils.maskHalf(cacheProfile?.educationalYears ?: "")
                + ", bloodType=" + cacheProfile?.bloodType
        )
        // A null joinTime means the join is stamped with the phone's current clock.
        val currentTime = joinTime ?: System.currentTimeMillis()
        // An incomplete profile or skipProfile yields a message carrying only the user id, so the
        // watch still receives the account even without profile data.
        val profileBean = if (canSendProfile && !skipProfile) {
            // The full message carries source 1, the status as version, the join time, and a zero
            // profile timestamp. Height is truncated, so "170.9" becomes 170. Weight is multiplied
            // by 1000, so "65.5" becomes 65500. An unparsable bloodType is sent as 0.
            profileBuilder.userId(ssoId).source(1).projectCode(projectCode).timestamp(currentTime).version(projectStatus).healthProfileTimestamp(0)
                .gender(SexUtils.getValueByKey(cacheProfile!!.sex))
                .birthday(cacheProfile.birthday)
                .height(cacheProfile.height!!.toFloat().toInt())
                .weight((cacheProfile.weight!!.toFloat() * 1000).toInt())
                .measuredBloodPn(cacheProfile.bloodType?.toFloatOrNull()?.toInt() ?: 0)
            profileBuilder.build() as HealthProfileMessage
        } else {
            profileBuilder.userId(ssoId).build() as HealthProfileMessage
        }
        LogUtils.logInfoWithTag(
            TAG,
            "updateWatchProjectStatus response: userId="
                    + StringUtils.maskPrefix(7, profileBean.userId) + ", hasBirthday=" + !profileBean.birthday.isNullOrEmpty()
        )
        // The message is built before the device lookup, so the profile snapshot reflects the
        // cache at call time, not when the lookup answers.
        prepareMonitor()
        TalveTorUtils.queryConnectedDevice(tag = TAG, listener = object : DeviceBindListener {
            override fun onDeviceBound(deviceInfo: BindDeviceInfo?) {
                if (deviceInfo != null) {
                    // The message is sent only when a device is found and
                    // TalveTorUtils.isUnsupportedModel returns true. A null device or any other
                    // result sends nothing.
                    if (TalveTorUtils.isUnsupportedModel(deviceInfo)) {
                        sendMessageToWear(
                            "901",
                            profileBean.toByteArray(),
                            callBack = object : StatusFlagCallback {
                                override fun onResult(status: Status?, isTimeout : Boolean) {
                                    if (status != null && status.statusCode == 34) {
                                        // A status-34 result ends the wait, so the pending timeout
                                        // is cancelled before projectProfileEvent receives a bean
                                        // carrying 34.
                                        cancelTimeout()
                                        projectProfileEvent.value =
                                            ProjectProfileBean(
                                                null, 34
                                            )
                                    }
                                }
                            })
                    }
                }
            }
        })
    }

    /**
     * Pushes the locally cached personal data to the watch, but only when the caller's update time
     * is newer than the stored profile timestamp. A null updateMillis returns at once.
     */
    fun updateWearHealthProfile(functionType: String, updateMillis: Long?) {
        LogUtils.logInfoWithTag(TAG, "updateWearHealthProfile")
        if(updateMillis == null) {
            return
        }
        val phoneHealthProfile: HealthProfileBean? = SpHelper.getObject(KEY_HEALTH_PROFILE, HealthProfileBean::class.java)
        val accountUserId = SpHelper.getMmkv().getString(KEY_USER_ID, "")
        // A stored profile whose user id differs from the logged-in account blocks the update. An
        // empty stored id skips the check.
        if(!phoneHealthProfile?.userId.isNullOrEmpty()) {
            if(!phoneHealthProfile?.userId.equals(accountUserId)) {
                LogUtils.logErrorWithTag(TAG, "ssoid:" + StringUtils.maskPrefix(7, phoneHealthProfile?.userId ?: "") + ", is not equal")
                return
            }
        }
        val watchUpdateMillis = phoneHealthProfile?.profileTimestamp
        // A missing stored timestamp always counts as older. For example, stored 1000 with update
        // 2000 sends, while stored 2000 with update 2000 does not.
        val isUpdateToWatch = (watchUpdateMillis?.let { it < updateMillis } ?: true)
        LogUtils.logInfoWithTag(
            TAG,
            "watchUpdateMillis=" + phoneHealthProfile?.profileTimestamp + " updateMillis=" + updateMillis + " isUpdateToWatch=" + isUpdateToWatch
        )
        if (!isUpdateToWatch) {
            return
        }
        // Device support is checked against functionType; an unsupported or unknown model silently
        // sends nothing.
        TalveTorUtils.queryConnectedDevice(tag = TAG, listener = object : DeviceBindListener {

            override fun onDeviceBound(deviceInfo: BindDeviceInfo?) {
                if (FeatureModelRules.checkModelSupport(functionType, deviceInfo?.model) == true) {
                    val cacheProfile: PersonalBean? = SpHelper.getObject(KEY_PERSONAL, PersonalBean::class.java)
                    // Unlike sendProjectStatusToWear, this path requires a numeric bloodType for
                    // every project, which makes the later "!!" conversions non-null.
                    if (cacheProfile == null  || !StringUtils.isSignedDecimal(cacheProfile.height) || !StringUtils.isSignedDecimal(cacheProfile.weight) || !StringUtils.isSignedDecimal(cacheProfile.bloodType) || cacheProfile.birthday.isNullOrEmpty() || cacheProfile.sex.isNullOrEmpty() ) {
                        return
                    }
                    val productTimestamp = updateMillis
                    // The profile timestamp is the caller's updateMillis, so a later stored
                    // profile compares against this value. Height and weight use the same
                    // truncation and ×1000 scaling as the project-status message.
                    val profile = HealthProfileMessage.newBuilder()
                        .userId(accountUserId)
                        .healthProfileTimestamp(productTimestamp)
                        .gender(SexUtils.getValueByKey(cacheProfile.sex))
                        .birthday(cacheProfile.birthday)
                        .height(cacheProfile.height!!.toFloat().toInt())
                        .weight((cacheProfile.weight!!.toFloat() * 1000).toInt())
                        .measuredBloodPn(cacheProfile.bloodType!!.toFloat().toInt())
                        .build() as HealthProfileMessage
                    LogUtils.logInfoWithTag(TAG, "updateWearHealthProfile pb: userId=" + StringUtils.maskPrefix(7, profile.userId) + ", hasBirthday=" + !profile.birthday.isNullOrEmpty())
                    prepareMonitor()
                    // No status callback is passed, so send failures here are not reported to any
                    // observer.
                    sendMessageToWear("901", profile.toByteArray())
                }
            }
        })
    }

    fun clearWatchProjectHistoryState(source: Long, projectCode: String) {
        // Code 3 together with the given source and project code is sent on the "900" path; the
        // reply is parsed by handleProjectJoinStatusResponse.
        val request = ProjectStatusMessage.newBuilder().code(3).projectCode(projectCode).source(source).build() as ProjectStatusMessage
        LogUtils.logInfoWithTag(TAG, "clearWatchProjectHistoryState response=$request")
        prepareMonitor()
        sendMessageToWear("900", request.toByteArray(), "clearWatchProjectHistoryState")
    }


    /**
     * Prefers the first device that has a FUNCTION_BP model and is connected or paired; its model
     * becomes watchModel. Otherwise it picks by fixed priority among the flagged models and falls
     * back to OWW251.
     */
    private fun updateDeviceModel(devices: List<BindDeviceInfo>?) {
        var hasDeviceBoP = false
        var hasModelOWW221 = false
        var hasModelOWW251 = false
        var hasModelOWW242 = false
        var hasModelOWW261 = false
        var hasModelOWW263 = false
        var hasModelOWW264 = false
        // A null or empty list skips the loop, so watchModel becomes WATCH_MODEL_OWW251.
        if (!devices.isNullOrEmpty()) {
            for (info in devices) {
                // On a match the loop breaks at once, so devices later in the list are never
                // examined for the model flags.
                if (FeatureModelRules.checkModel(FUNCTION_BP, info.model) == true) {
                    if (TalveTorUtils.isConnectedOrPaired(info)) {
                        hasDeviceBoP = true
                        watchModel = info.model
                        break
                    }
                }
                if (!hasModelOWW221) {
                    hasModelOWW221 = TalveTorUtils.isModelOWW221(info)
                }
                if (!hasModelOWW251) {
                    hasModelOWW251 = TalveTorUtils.isModelOWW251(info)
                }
                if (!hasModelOWW242) {
                    hasModelOWW242 = TalveTorUtils.isModelOWW242(info)
                }
                if (!hasModelOWW261) {
                    hasModelOWW261 = TalveTorUtils.isModelOWW261(info)
                }
                if (!hasModelOWW263) {
                    hasModelOWW263 = TalveTorUtils.isModelOWW263(info)
                }
                if (!hasModelOWW264) {
                    hasModelOWW264 = TalveTorUtils.isModelOWW264(info)
                }
            }
        }
        if (!hasDeviceBoP) {
            // Priority order: 251, 242, 261, 263, 264, then 221. For example, if both an OWW221
            // and an OWW242 are present, OWW242 wins.
            watchModel = when {
                hasModelOWW251 -> WATCH_MODEL_OWW251
                hasModelOWW242 -> WATCH_MODEL_OWW242
                hasModelOWW261 -> WATCH_MODEL_OWW261
                hasModelOWW263 -> WATCH_MODEL_OWW263
                hasModelOWW264 -> WATCH_MODEL_OWW264
                hasModelOWW221 -> WATCH_MODEL_OWW221
                else -> WATCH_MODEL_OWW251
            }
        }
    }

    /**
     * 处理手表消息
     *
     * @param messageEvent  手表发来的消息
     */
    private fun handleReceiveMessage(messageEvent: MessageEvent) {
        // Events with an empty path are ignored without logging.
        if (!TextUtils.isEmpty(messageEvent.path)) {
            when (messageEvent.path) {
                "901" -> handleHealthProfileResponse(messageEvent)
                "900" -> {
                    // Only a "900" reply clears the pending timeout; a "901" reply leaves it
                    // running.
                    cancelTimeout()
                    handleProjectJoinStatusResponse(messageEvent)
                }
                else -> LogUtils.logInfoWithTag(TAG, "handleReceiveMessage no such message: " + messageEvent.path)
            }
        }
    }

    /**
     * A null value reaches every listener and signals that no usable profile exists.
     */
    private fun notifyHealthProfileListeners(profile: HealthProfileBean?) {
        for (listener in listeners) {
            listener.value = profile
        }
    }

    /**
     * Events with null data are ignored, and parse failures are only logged, so listeners are not
     * notified in either case.
     */
    private fun handleHealthProfileResponse(message: MessageEvent) {
        if (message.data != null) {
            try {
                val profile = HealthProfileMessage.parseFrom(message.data)
                LogUtils.logInfoWithTag(
                    TAG,
                    "ReceiveMessage HealthProfile.HealthProfileResponse: userId="
                            + StringUtils.maskPrefix(7, profile.userId) + ", hasBirthday=" + !profile.birthday.isNullOrEmpty()
                )

                // The watch may report either the raw account id or its MD5 hash, so both forms
                // are prepared for comparison.
                val ssoId = SpHelper.getMmkv().getString(KEY_USER_ID, "")
                val userIdHash = HashUtil.encryptMD5ToString(ssoId)
                // A non-empty id matching neither form is rejected, and listeners get null. An
                // empty id is accepted as belonging to the current account.
                if (!profile.userId.isNullOrEmpty() && profile.userId != ssoId && profile.userId != userIdHash) {
                    //如果不相等，则认为是数据不是当前用户的，不做处理，直接回调为无数据
                    LogUtils.logErrorWithTag(TAG, "ssoid:" + StringUtils.maskPrefix(7, profile.userId) + ", is not equal")
                    notifyHealthProfileListeners(null)
                    return
                }
                val healthProfile = toHealthProfileBean(profile)
                // An empty or hashed id is replaced with the raw account id, so the stored profile
                // passes the id check in updateWearHealthProfile.
                if (healthProfile.userId.isNullOrEmpty() || healthProfile.userId == userIdHash) {
                    healthProfile.userId = ssoId
                }
                // Storing the bean under KEY_HEALTH_PROFILE makes its profileTimestamp the value
                // updateWearHealthProfile compares against later.
                SpHelper.putObject(KEY_HEALTH_PROFILE, healthProfile)
                notifyHealthProfileListeners(healthProfile)
            } catch (e: InvalidProtocolBufferException) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "handleHealthProfileResponse error: " + e.message
                )
            }
        }
    }


    /**
     * Fields go to the bean's fields of the same meaning.
     */
    private fun toHealthProfileBean(healthProfile: HealthProfileMessage): HealthProfileBean {
        // The weight arrives in the ×1000 units the senders write, so 65500 is stored unchanged in
        // weightG.
        return HealthProfileBean(
            version = healthProfile.version,
            userId = healthProfile.userId,
            withProject = healthProfile.source,
            projectCode = healthProfile.projectCode,
            projectTimestamp = healthProfile.timestamp,
            profileTimestamp = healthProfile.healthProfileTimestamp,
            gender = healthProfile.gender,
            birthday = healthProfile.birthday,
            heightCm = healthProfile.height,
            weightG = healthProfile.weight,
            bloodPressureType = healthProfile.measuredBloodPn
        )
    }

    private fun handleProjectJoinStatusResponse(message: MessageEvent) {
        if (message.data != null) {
            // 更新项目参与状态信息
            try {
                val response = ProjectStatusMessage.parseFrom(message.data)
                // Only the response code reaches observers, published with postValue.
                projectProfileEvent.postValue(
                    ProjectProfileBean(response.code)
                )

            } catch (e: InvalidProtocolBufferException) {
                LogUtils.logErrorWithTag(TAG, "projectJoinStatusResponse error: " + e.message)
            }
        }
    }


    companion object {
        private const val TAG = "HomeManager"
        private const val FUNCTION_BP = "function_bp"
        private const val KEY_PERSONAL = "personal_bean"
        private const val KEY_USER_ID = "account_user_ssoid"
        private const val KEY_HEALTH_PROFILE = "common_health_profile_info"
        private const val WATCH_MODEL_OWW221 = "OWW221"
        private const val WATCH_MODEL_OWW242 = "OWW242"
        private const val WATCH_MODEL_OWW251 = "OWW251"
        private const val WATCH_MODEL_OWW261 = "OWW261"
        private const val WATCH_MODEL_OWW263 = "OWW263"
        private const val WATCH_MODEL_OWW264 = "OWW264"

        /**
         * SYNCHRONIZED mode ensures concurrent first accesses still create exactly one instance.
         */
        private val lazyInstance: Lazy<HomeManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeManager() }
        /**
         * The JvmName makes Java callers see the getter as instance() rather than getInstance(),
         * which the explicit function below already declares.
         */
        @get:JvmName("instance")
        val instance: HomeManager by lazyInstance

        @JvmStatic
        fun getInstance(): HomeManager = instance
    }
}
