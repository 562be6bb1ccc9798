/*
 * Runs the phone side of a message exchange with a connected watch. It builds protobuf
 * health-profile and project-query messages, sends them through TalveTorUtils, and receives
 * replies on paths "901" and "900". Replies arrive through messageListener, which prepareMonitor
 * registers once and exitMonitor removes. handleReceiveMessage routes each reply by path, cancels
 * the matching timeout, and publishes the parsed result either to the registered HealthProfileBean
 * observers or to profileLiveData. Timeouts are Runnables posted on BackgroundExecutor, and
 * exitMonitor does nothing while any observer is still registered, so callers remove their
 * observers before calling it.
 */
package com.heytap.research.mainhome.manager

import android.text.TextUtils
import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.PrivacyUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.ProjectProfileBean
import com.heytap.research.common.utils.Md5Utils
import com.heytap.research.common.utils.SexUtils
import com.heytap.research.talvetor.TalveTorClient
import com.heytap.research.talvetor.TalveTorUtils
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.oplus.ocs.wearengine.p2pclient.MessageEvent
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode
import callback.BindDeviceCallback
import callback.MessageCallback
import proto.HealthProfileResponse
import proto.ProjectQueryMessage
import executor.BackgroundExecutor
import cache.CacheManager

/**
 * @desc  WearEngine管理类
 */
class HomeManager private constructor() {
    /**
     * Written only by queryBoundDevices from inside its async callback, so it stays null until
     * that callback has run.
     */
    var watchModel: String? = null
        private set
    private var monitorPrepared = false
    /**
     * A copy-on-write list lets notifyProfileObservers iterate a snapshot while other threads add
     * or remove observers.
     */
    private val observers: CopyOnWriteArrayList<SingleLiveEvent<HealthProfileBean?>> = CopyOnWriteArrayList()
    /**
     * One Runnable is kept and reused so removeCallbacks can find the pending post;
     * cancelMessageTimeout clears it.
     */
    private var messageTimeoutTask: Runnable? = null
    /**
     * Built on the first postProjectTimeout after a cancel and reused until cancelProjectTimeout
     * sets it back to null.
     */
    private var projectTimeoutTask: Runnable? = null
    /**
     * Fed both by "900" replies, which use postValue, and by a 34 send status in
     * updateWatchProjectStatus, which uses setValue.
     */
    val profileLiveData: SingleLiveEvent<ProjectProfileBean?> = SingleLiveEvent()

    /**
     * Receives every incoming message only after prepareMonitor has registered it.
     */
    private val messageListener = P2pClient.OnMessageReceivedListener { event ->
        LogUtils.i(TAG, "receive messageEvent: requestId: ${event.requestId}, path: ${event.path}, nodeId: ${event.sourceNodeId}")
        handleReceiveMessage(event)
    }

    /**
     * Called last in exitMonitor, after the listener and timeouts are gone.
     */
    fun unregisterWearClient() {
        TalveTorUtils.unregisterClient(TAG)
    }

    /**
     * Removing observers matters because exitMonitor returns early while any remain.
     */
    fun removeObserver(liveEvent: SingleLiveEvent<HealthProfileBean?>) {
        observers.remove(liveEvent)
    }

    /**
     * 发送消息到手表
     */
    fun sendMessageToWear(command: String, pb: ByteArray?, flag: String? = "", callback: MessageCallback? = null) {
        LogUtils.i(TAG, "sendMessageToWear,command = $command")
        // TAG is passed as the client key; the callback, when given, receives the send status that
        // callers check for code 34.
        TalveTorUtils.sendMessage(null, TAG, command, pb, callback)
    }
    /**
     * @param projectCode 项目编码
     */
    fun updateWatchProjectStatus(
        projectStatus: Int,
        joinTime: Long?,
        projectCode: String,
        circleChannel: Long,
        isSkipCommonProfile: Boolean
    ) {
        LogUtils.i(TAG, "send to device project status == $projectStatus ， joinTime == $joinTime")
        // The full profile is sent only when cached height and weight are numeric, and also blood
        // type when projectCode is "hbp".
        val personalBean = CacheManager.getObject("personal_bean", PersonalBean::class.java)
        val chatRoles = CacheManager.getPreferences().getString("account_user_ssoid", "")
        var isSettingHealthProfile = false
        if (personalBean != null) {
            isSettingHealthProfile = PrivacyUtils.isNumeric(personalBean.height) && PrivacyUtils.isNumeric(personalBean.weight)
            if ("hbp" == projectCode) {
                isSettingHealthProfile = isSettingHealthProfile && PrivacyUtils.isNumeric(personalBean.bloodType)
            }
        }
        LogUtils.i(TAG, "send to device project status == $personalBean")
        // A null joinTime falls back to the current time.
        val time = joinTime ?: System.currentTimeMillis()
        // When the profile is incomplete or isSkipCommonProfile is true, only userId is sent.
        // Example: height "170", weight "65.5" and an empty blood type give height 170, weight
        // 65500 (multiplied by 1000, then truncated) and blood type 0.
        val response = if (isSettingHealthProfile && !isSkipCommonProfile) {
            HealthProfileResponse.newBuilder().setUserId(chatRoles)
                .setProfileTag(1)
                .setProjectCode(projectCode)
                .setJoinTime(time)
                .setProjectStatus(projectStatus)
                .setProfileTimestamp(0L)
                .setSex(SexUtils.toWearSex(personalBean!!.sex))
                .setBirthday(personalBean.birthday)
                .setHeight((personalBean.height!!.toFloat()).toInt())
                .setWeight((personalBean.weight!!.toFloat() * 1000).toInt())
                .setBloodType(personalBean.bloodType?.takeIf { it.isNotEmpty() }?.toFloat()?.toInt() ?: 0)
                .build()
        } else {
            HealthProfileResponse.newBuilder().setUserId(chatRoles).build()
        }
        LogUtils.i(TAG, "updateWatchProjectStatus response=${GsonUtils.toJson(response)}")
        // The listener is registered before sending so the reply on "900" or "901" is not missed.
        prepareMonitor()
        TalveTorUtils.queryConnectedDevice(null, TAG, object : BindDeviceCallback {
            override fun onResult(bindDeviceInfo: BindDeviceInfo?) {
                // Nothing is sent and nobody is notified without a connected device. A send status
                // of 34 cancels the project timeout and publishes a bean carrying 34 instead of a
                // query type.
                bindDeviceInfo?.takeIf { TalveTorUtils.isConnected(it) }?.let { deviceInfo ->
                    sendMessageToWear("901", response.toByteArray(), callback = MessageCallback { status, _ ->
                        if (status?.statusCode == 34) {
                            cancelProjectTimeout()
                            profileLiveData.setValue(ProjectProfileBean(null, 34, 0))
                        }
                    })
               }
            }
        })
    }

    /**
     * @desc 更新手表侧用户健康信息
     */
    fun updateWearHealthProfile(updateMillis: Long?) {
        LogUtils.i(TAG, "updateWearHealthProfile")
        // A null timestamp means there is nothing to compare, so no update is sent.
        if (updateMillis == null) {
            return
        }
        val healthProfileBean = CacheManager.getObject("common_health_profile_info", HealthProfileBean::class.java)
        val chatRoles = CacheManager.getPreferences().getString("account_user_ssoid", "")

        // A cached profile that belongs to a different account stops the push; a missing or empty
        // cached userId lets it through.
        if (!healthProfileBean?.userId.isNullOrEmpty() && !healthProfileBean?.userId.equals(chatRoles)) {
            LogUtils.e(TAG, "ssoid:${healthProfileBean?.userId}, is not equal")
            return
        }

        val watchUpdateMillis = healthProfileBean?.profileTimestamp
        // Pushes only when the cached timestamp is older or missing. Example: cached 1000 with
        // updateMillis 1500 pushes; cached 1500 does not.
        val isUpdateToWatch = if (watchUpdateMillis != null) {
            watchUpdateMillis < updateMillis
        } else {
            true
        }
        LogUtils.i(TAG, "watchUpdateMillis=${healthProfileBean?.profileTimestamp} updateMillis=$updateMillis isUpdateToWatch=$isUpdateToWatch")
        if (isUpdateToWatch) {
            TalveTorUtils.queryConnectedDevice(null, TAG, object : BindDeviceCallback {
                override fun onResult(bindDeviceInfo: BindDeviceInfo?) {
                    bindDeviceInfo?.takeIf { TalveTorUtils.isConnected(it) }?.let { deviceInfo ->
                        val personalBean =
                            CacheManager.getObject("personal_bean", PersonalBean::class.java)

                        // 血型字段非空时才校验血型
                        var isSettingHealthProfile = personalBean != null &&
                                PrivacyUtils.isNumeric(personalBean.height) &&
                                PrivacyUtils.isNumeric(personalBean.weight)
                        // Here blood type is optional for every project, whereas
                        // updateWatchProjectStatus requires it only for "hbp".
                        if (!personalBean?.bloodType.isNullOrEmpty()) {
                            isSettingHealthProfile =
                                isSettingHealthProfile && PrivacyUtils.isNumeric(personalBean?.bloodType)
                        }

                        if (isSettingHealthProfile) {
                            // No project fields are set; profileTimestamp carries updateMillis.
                            // The height, weight and blood type conversion matches
                            // updateWatchProjectStatus.
                            val response = HealthProfileResponse.newBuilder()
                                .setUserId(chatRoles)
                                .setProfileTimestamp(updateMillis)
                                .setSex(SexUtils.toWearSex(personalBean!!.sex))
                                .setBirthday(personalBean.birthday)
                                .setHeight(personalBean.height!!.toFloat().toInt())
                                .setWeight((personalBean.weight!!.toFloat() * 1000).toInt())
                                .setBloodType(personalBean.bloodType?.takeIf { it.isNotEmpty() }?.toFloat()?.toInt() ?: 0)
                                .build()
                            LogUtils.i(TAG, "updateWearHealthProfile pb=$response")
                            prepareMonitor()
                            // Sent without a callback or timeout, so a failed send goes
                            // unreported.
                            sendMessageToWear("901", response.toByteArray())
                        }
                    }
                }
            })
        }
    }

    /**
     * Duplicate registrations are ignored, so each event is notified once per reply.
     */
    fun addObserver(liveEvent: SingleLiveEvent<HealthProfileBean?>) {
        if (!observers.contains(liveEvent)) {
            observers.add(liveEvent)
        }
    }

    /**
     * Removing before posting restarts the countdown, so only one project timeout is pending. A
     * "900" reply, a 34 send status or exitMonitor cancels it.
     */
    fun postProjectTimeout(timeout: Long, task: () -> Unit) {
        if (projectTimeoutTask == null) {
            projectTimeoutTask = Runnable {
                onProjectTimeout(task)
            }
        }
        BackgroundExecutor.getInstance().removeCallbacks(projectTimeoutTask)
        BackgroundExecutor.getInstance().postDelayed(projectTimeoutTask, timeout)
    }

    /**
     * Clearing the field makes the next postProjectTimeout build a fresh Runnable around its own
     * task.
     */
    private fun cancelProjectTimeout() {
        if (projectTimeoutTask != null) {
            BackgroundExecutor.getInstance().removeCallbacks(projectTimeoutTask)
            projectTimeoutTask = null
        }
    }

    /**
     * Restarts the countdown; if it fires before a "901" reply or a 34 status, every observer
     * receives null.
     */
    fun postMessageTimeout(timeout: Long) {
        if (messageTimeoutTask == null) {
            messageTimeoutTask = Runnable { onMessageTimeout() }
        }
        BackgroundExecutor.getInstance().removeCallbacks(messageTimeoutTask)
        BackgroundExecutor.getInstance().postDelayed(messageTimeoutTask, timeout)
    }

    private fun cancelMessageTimeout() {
        if (messageTimeoutTask != null) {
            BackgroundExecutor.getInstance().removeCallbacks(messageTimeoutTask)
            messageTimeoutTask = null
        }
    }

    /**
     * Runs on BackgroundExecutor, so the task must be safe to call from that thread.
     */
    private fun onProjectTimeout(task: () -> Unit) {
        LogUtils.e(TAG, "receive project message time out")
        task.invoke()
    }

    /**
     * A null value tells observers that no profile arrived in time.
     */
    private fun onMessageTimeout() {
        LogUtils.e(TAG, "receive message time out")
        notifyProfileObservers(null)
    }

    /**
     * The first listed device that passes any of the three model checks sets watchModel to its own
     * model and ends the scan. Otherwise the flags pick "OWW251" before "OWW242" before "OWW221",
     * and "OWW251" is also the result for a null or empty list. Example: one item passing
     * isOww221Device and another passing isOww242Device give "OWW242".
     */
    fun queryBoundDevices() {
        TalveTorUtils.queryBindDevices(null, TAG, { list: List<BindDeviceInfo>? ->
            var supportProp = false
            var supportLog = false
            var supportRa = false
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    // 这三类设备直接使用自身型号
                    if (TalveTorUtils.isPrimaryModelDevice(item)) {
                        watchModel = item.model
                        return@queryBindDevices
                    }
                    if (TalveTorUtils.isSecondaryModelDevice(item)) {
                        watchModel = item.model
                        return@queryBindDevices
                    }
                    if (TalveTorUtils.isTertiaryModelDevice(item)) {
                        watchModel = item.model
                        return@queryBindDevices
                    }
                    if (TalveTorUtils.isOww221Device(item)) {
                        supportProp = true
                    }
                    if (TalveTorUtils.isOww251Device(item)) {
                        supportLog = true
                    }
                    if (TalveTorUtils.isOww242Device(item)) {
                        supportRa = true
                    }
                }
            }
            if (supportLog) {
                watchModel = "OWW251"
            } else if (supportRa) {
                watchModel = "OWW242"
            } else if (supportProp) {
                watchModel = "OWW221"
            } else {
                watchModel = "OWW251"
            }
        }, "OWW221", "OWW251", "OWW242")
    }

    /**
     * 清除手表侧项目历史记录
     */
    fun clearWatchProjectHistoryState(timestamp: Long, projectCode: String) {
        // Query type 3 carries the project code and timestamp. No timeout is posted, and any "900"
        // reply reaches profileLiveData.
        val response = ProjectQueryMessage.newBuilder()
                .setQueryType(3)
                .setProjectCode(projectCode)
                .setTimestamp(timestamp)
                .build()
        LogUtils.i(TAG, "clearWatchProjectHistoryState response=$response")
        prepareMonitor()
        sendMessageToWear("900", response.toByteArray(), "clearWatchProjectHistoryState")
    }

    @Synchronized
    fun exitMonitor() {
        // Returns while any observer is still registered, so one screen's exit cannot cut off
        // another's replies.
        if (observers.isNotEmpty()) {
            return
        }
        TalveTorClient.instance.cancelFileTransfer()
        LogUtils.i(TAG, "exitMonitor")
        TalveTorClient.instance.p2pClient.removeMessageListener(messageListener)
        // Resetting the flag lets a later prepareMonitor add the listener again.
        monitorPrepared = false
        cancelMessageTimeout()
        cancelProjectTimeout()
        unregisterWearClient()
    }

    /**
     * @desc 获取手表端健康档案信息
     */
    fun getWearHealthProfile(projectCode: String?, delay: Long) {
        LogUtils.i(TAG, "getWearHealthProfile projectCode: $projectCode, delayMillis:$delay")
        TalveTorUtils.queryConnectedDevice(null, TAG, object : BindDeviceCallback {
            override fun onResult(bindDeviceInfo: BindDeviceInfo?) {
                bindDeviceInfo?.takeIf { TalveTorUtils.isConnected(it) }?.let { deviceInfo ->
                    val request: ProjectQueryMessage? = if (projectCode == null) {
                        ProjectQueryMessage.newBuilder()
                                .setQueryType(2)
                                .setProjectCode("")
                                .build()
                    } else {
                        ProjectQueryMessage.newBuilder()
                                .setQueryType(1)
                                .setProjectCode(projectCode)
                                .build()
                    }
                    prepareMonitor()
                    postMessageTimeout(delay)
                    sendMessageToWear("900", request!!.toByteArray(), callback = MessageCallback { status, _ ->
                        if (status?.statusCode == 34) {
                            cancelMessageTimeout()
                            notifyProfileObservers(HealthProfileBean(null, null, null, null, null, null, null, null, null, null, null, null, null, null, true))
                        }
                    })
                } ?: run { notifyProfileObservers(null) }
            }
        })
    }

    /**
     * Safe to call before every send because repeat calls only log.
     */
    @Synchronized
    fun prepareMonitor() {
        if (monitorPrepared) {
            LogUtils.i(TAG, "already prepareMonitor")
            return
        }
        LogUtils.i(TAG, "prepareMonitor")
        TalveTorClient.instance.p2pClient.addMessageListener(messageListener)
        monitorPrepared = true
    }

    /**
     * Assigning value sets each event directly on the calling thread.
     */
    private fun notifyProfileObservers(bean: HealthProfileBean?) {
        observers.forEach {
            it.value = bean
        }
    }

    /**
     * Arguments are passed by position, so their order must match the HealthProfileBean
     * constructor.
     */
    private fun toHealthProfileBean(response: HealthProfileResponse): HealthProfileBean {
        return HealthProfileBean(response.profileTag, response.userId, response.projectStatus, response.projectCode, response.joinTime, response.sex, response.birthday, response.nickname, response.profileTimestamp, response.avatar, response.region, response.height, response.weight, response.bloodType)
    }

    private fun handleHealthProfileMessage(event: MessageEvent) {
        event.data?.let {
            try {
                val response = HealthProfileResponse.parseFrom(event.data)
                LogUtils.i(TAG, "ReceiveMessage HealthProfile.HealthProfileResponse: ${GsonUtils.toJson(response)}")
                val ssoid = CacheManager.getPreferences().getString("account_user_ssoid", "")
                val md5Ssoid = Md5Utils.encryptMD5ToString(ssoid)

                // Accepts an empty userId, the raw ssoid, or its MD5; any other account's reply
                // clears observers with null.
                if (response.userId?.isEmpty() == false && response.userId != ssoid && response.userId != md5Ssoid) {
                    LogUtils.e(TAG, "ssoid:${response.userId}, is not equal")
                    notifyProfileObservers(null)
                    return
                }
                val bean = toHealthProfileBean(response)
                // The userId is normalised to the raw ssoid before caching, so
                // updateWearHealthProfile's comparison with the raw ssoid succeeds.
                if (bean.userId.isNullOrEmpty()
                        || bean.userId == md5Ssoid) {
                    bean.userId = ssoid
                }
                CacheManager.putObject("common_health_profile_info", bean)
                notifyProfileObservers(bean)
            } catch (e: InvalidProtocolBufferException) {
                LogUtils.e(TAG, GsonUtils.toJson(e))
            }
        }
    }

    private fun handleReceiveMessage(event: MessageEvent) {
        // Messages with an empty path are dropped silently.
        if (!TextUtils.isEmpty(event.path)) {
            when (event.path) {
                "901" -> {
                    // Cancelling first stops a late timeout from overwriting the real reply with
                    // null.
                    cancelMessageTimeout()
                    handleHealthProfileMessage(event)
                }

                "900" -> {
                    cancelProjectTimeout()
                    handleProjectProfileMessage(event)
                }

                else -> {
                    LogUtils.i(TAG, "handleReceiveMessage no such message: ${event.path}")
                }
            }
        }
    }

    private fun handleProjectProfileMessage(event: MessageEvent) {
        event.data?.let {
            try {
                // Only queryType is kept; the status argument is null, which separates this from
                // the 34 case set in updateWatchProjectStatus.
                val response = ProjectQueryMessage.parseFrom(event.data)
                val bean = ProjectProfileBean(response.queryType, null, 0)
                // postValue is used because the listener may run off the main thread.
                profileLiveData.postValue(bean)
            } catch (e: InvalidProtocolBufferException) {
                LogUtils.e(TAG, GsonUtils.toJson(e))
            }
        }
    }

    companion object {
        private const val TAG = "HomeManager"

        /**
         * SYNCHRONIZED lazy initialisation creates exactly one instance even when getInstance is
         * called concurrently.
         */
        private val instance: HomeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeManager()
        }

        fun getInstance() = instance
    }
}
