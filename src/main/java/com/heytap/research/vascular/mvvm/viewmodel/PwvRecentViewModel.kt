/*
 * Supplies recent PWV readings for display. It reads the signed-in user's stored history from the
 * local database and turns each entity into a PwvBean, which it exposes through pwvList and the
 * LiveData fields. It also makes network calls through the PwaApi model for the last thirty days
 * of data, the selected project's recruit info and the switch-status update. Database and
 * preference reads run on ThreadManager's worker, and results come back through postValue or the
 * handler, so list changes and LiveData.observe calls happen on the handler's thread. A typical
 * cycle runs from onRefresh to the history LiveData, then onUserUpdate, loadRecentData and
 * refreshRecords. syncRecentRecords fills the database and re-enters loadRecentData without
 * upload, so the cycle ends there.
 */
package com.heytap.research.vascular.mvvm.viewmodel

import android.app.Application
import android.os.Handler
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import pwv.PwaApi
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.PwvBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.db.entity.PwvHistoryEntity
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.device.router.provider.IDeviceProvider
import com.heytap.research.resource.R
import com.heytap.research.vascular.entity.PwaStateBean
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import app.activity.ThreadManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.heytap.research.db.helper.PwvHistoryDBHelper
import router.ServiceRouter
import app.bradedor.BradeDorUtils
import storage.SpHelper
import subscriber.CallBackSubscriber
import device.DeviceTypeUtils

class PwvRecentViewModel(application: Application, model: PwaApi?) :
    BaseRefreshViewModel<PwvHistoryEntity, PwaApi>(application, model) {

    private val tag = "PwvRecentViewModel"
    val beanLiveData = SingleLiveEvent<PwvBean>()
    val historyLiveData = SingleLiveEvent<PwvHistoryEntity>()
    /**
     * Holds the readings from the last seven days up to the end of yesterday; refreshList replaces
     * its whole contents, and only from a handler post.
     */
    val pwvList = ObservableArrayList<PwvBean>()
    val deviceLiveData = SingleLiveEvent<DeviceBean>()
    /**
     * A no-argument Handler binds to the looper of the thread that builds this ViewModel;
     * worker-thread results are posted through it to reach that thread.
     */
    private val handler = Handler()
    /**
     * Set to the project list on success and to null when the request fails, so observers must
     * handle null.
     */
    val recentRecordsLiveData = SingleLiveEvent<ArrayList<ProjectBean>?>()

    /**
     * Read by every observe call in this class; reading it before setOwner throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOwner: LifecycleOwner

    /**
     * Kept so the next onRefresh can detach the previous observer before attaching a new one.
     */
    private var userHistorySource: LiveData<*>? = null
    /**
     * Set only inside onRefresh; a direct call to observeDeviceState does not update it.
     */
    private var isDeviceObserved = false

    fun setOwner(owner: LifecycleOwner) {
        mOwner = owner
    }

    override fun onLoadMore() {
        LogUtils.logInfoWithTag(tag, "PwvRecentViewModel:no load more")
    }

    /**
     * setOwner must be called first; mOwner is lateinit and throws if unset. Each call replaces
     * the previous history observer; the device observer is added once.
     */
    override fun onRefresh() {
        // On the first refresh no source exists yet, so nothing is removed.
        userHistorySource?.removeObservers(mOwner)
        // Passes the current epoch seconds and 2; observeHistoryResult passes days + 1 in the same
        // argument position.
        val source = ServiceRouter.getInstance().getService(IVascularProvider::class.java).getHistoryLiveData(
            System.currentTimeMillis() / 1000, 2
        )
        userHistorySource = source
        source.observe(mOwner) { result ->
            onUserUpdate(result)
        }
        // Recruit info is fetched only when a selected project is stored; otherwise
        // recentRecordsLiveData is left unchanged.
        val project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        project?.let {
            fetchRecentRecords(it.projectId)
        }
        if (!isDeviceObserved) {
            isDeviceObserved = true
            observeDeviceState()
        }
    }

    fun observeDeviceState() {
        // The cast throws ClassCastException if the event carries a value that is not a
        // DeviceBean.
        ServiceRouter.getInstance().getService(IDeviceProvider::class.java).connectStatusEvent.observe(
            mOwner
        ) { observeColumnWatch(it as DeviceBean) }
    }

    private fun observeColumnWatch(deviceBean: DeviceBean) {
        deviceLiveData.value = deviceBean
    }

    fun fetchRecentRecords(pwvProjectId: Int) {
        // model!! throws if the ViewModel was built with a null model. The request runs on io and
        // its callbacks run on main; the loading flag goes true on start and false on completion
        // or error.
        model!!.getRecruitInfoByProjectId(pwvProjectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<ProjectBean>>() {
                override fun onSuccess(t: ArrayList<ProjectBean>?) {
                    setRecentRecords(t)
                }

                override fun onStart() {
                    LiveEventBus.get("pwv_data_loading", Boolean::class.java).post(true)
                }

                override fun onCompleted() {
                    LiveEventBus.get("pwv_data_loading", Boolean::class.java).post(false)
                }

                override fun onError(e: ApiException) {
                    LogUtils.logError("getRecentRecordFromNet error:" + GsonUtils.toJson(e))
                    LiveEventBus.get("pwv_data_loading", Boolean::class.java).post(false)
                    // Posting null lets observers tell a failed request apart from a successful
                    // one.
                    recentRecordsLiveData.value = null
                }
            }))
    }

    private fun setRecentRecords(t: ArrayList<ProjectBean>?) {
        recentRecordsLiveData.value = t
    }
    /**
     * Null entries are skipped. Unlike buildPwvBean, this sets no pwvLevel, deviceModel or
     * vascularAge, and leaves peerComparisonLevelText unset when age comes from the birthday.
     */
    private fun convertToPwvBeans(
        allList: List<PwvHistoryEntity?>?, personalBean: PersonalBean
    ): MutableList<PwvBean> {
        val list = mutableListOf<PwvBean>()
        allList?.forEach { historyEntity ->
            LogUtils.logInfoWithTag(
                tag, "convertDataToPwvBean historyEntity: pwvId=${
                    StringUtils.maskHalf(historyEntity?.pwvId ?: "")
                }, " + "time=${historyEntity?.time}"
            )
            historyEntity?.let {
                list.add(PwvBean().also { pwvBean ->
                    pwvBean.pwv = it.pwvSpeed
                    pwvBean.advice = it.advice
                    pwvBean.heartRate = it.avgHeartRate
                    pwvBean.lifeStyle = it.activeStatus
                    // Entity time is in epoch seconds and the bean date is in milliseconds, so
                    // 1700000000 becomes 1700000000000.
                    pwvBean.date = it.time * 1000
                    pwvBean.source = it.source

                    // A nonzero stored age is used as it is; zero leads to an age derived from the
                    // profile birthday.
                    if (it.age != 0) {
                        pwvBean.age = it.age
                        pwvBean.peerComparisonLevelText =
                            DeviceTypeUtils.getPeerComparisonText(it.peerComparisonLevel)
                    } else {
                        val birthdayMillis: Long = DateUtil.parseTimeMillis(
                            personalBean.birthday,
                            BaseApplication.getInstance().getString(R.string.lib_res_date_format_person_birth)
                        )
                        // Year difference, minus one when the measurement month comes before the
                        // birth month: born 1990-08 and measured 2024-03 gives 34, then 33. Days
                        // are not compared, so a 2024-08-01 reading for a 1990-08-20 birthday
                        // still gives 34.
                        var age: Int = DateUtil.getYear(it.time * 1000) - DateUtil.getYear(
                            birthdayMillis
                        )
                        if (DateUtil.getMonth(it.time * 1000) - DateUtil.getMonth(birthdayMillis) < 0) {
                            age--
                        }
                        pwvBean.age = age
                    }
                })
            }

        }
        return list
    }

    /**
     * Same mapping as convertToPwvBeans plus level, model and vascular age. When the stored age is
     * 0 and personalBean is null, age is not assigned.
     */
    private fun buildPwvBean(
        lastHistoryRecord: PwvHistoryEntity, personalBean: PersonalBean?
    ): PwvBean {
        return PwvBean().apply {
            pwv = lastHistoryRecord.pwvSpeed
            this.pwvLevel = lastHistoryRecord.pwvLevel
            this.advice = lastHistoryRecord.advice
            this.heartRate = lastHistoryRecord.avgHeartRate
            this.lifeStyle = lastHistoryRecord.activeStatus
            this.deviceModel = lastHistoryRecord.deviceModel
            this.vascularAge = lastHistoryRecord.vascularAge
            this.date = lastHistoryRecord.time * 1000
            this.source = lastHistoryRecord.source
            if (lastHistoryRecord.age != 0) {
                this.age = lastHistoryRecord.age
                this.peerComparisonLevelText =
                    DeviceTypeUtils.getPeerComparisonText(lastHistoryRecord.peerComparisonLevel)
            } else if (personalBean != null) {
                val birthdayMillis: Long = DateUtil.parseTimeMillis(
                    personalBean.birthday,
                    BaseApplication.getInstance()
                        .getString(R.string.lib_res_date_format_person_birth)
                )
                var age: Int = DateUtil.getYear(lastHistoryRecord.time * 1000) - DateUtil.getYear(
                    birthdayMillis
                )
                if (DateUtil.getMonth(lastHistoryRecord.time * 1000) - DateUtil.getMonth(
                        birthdayMillis
                    ) < 0
                ) {
                    age--
                }
                this.age = age
            }
        }
    }

    private fun syncRecentRecords() {
        // Pulls the last thirty days from the server; the results only reach the UI through the
        // database write in handleRecentList.
        model!!.getLastThirtyDaysData()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object :
                CallBack<ArrayList<PwvHistoryEntity>>() {
                override fun onSuccess(t: ArrayList<PwvHistoryEntity>?) {
                    handleRecentList(t)
                }

                override fun onStart() {
                    LiveEventBus.get("pwv_data_loading", Boolean::class.java).post(true)
                }

                override fun onCompleted() {
                    LiveEventBus.get("pwv_data_loading", Boolean::class.java).post(false)
                }

                override fun onError(e: ApiException) {
                    LogUtils.logError("getRecentRecordFromNet error:" + GsonUtils.toJson(e))
                    LiveEventBus.get("pwv_data_loading", Boolean::class.java).post(false)
                }
            }))
    }

    private fun handleRecentList(list: ArrayList<PwvHistoryEntity>?) {
        if (!list.isNullOrEmpty()) {
            // A null or empty result stops here; otherwise the database write moves off the
            // calling thread.
            ThreadManager.getInstance().execute {
                saveUploadedRecords(list)
            }
        }
    }

    private fun saveUploadedRecords(list: ArrayList<PwvHistoryEntity>) {
        (0 until list.size).forEach {
            // Every fetched record is marked uploaded before insertIfNotExists stores it.
            list[it].upload = 1
        }
        PwvHistoryDBHelper.getInstance().insertIfNotExists(list)
        // Passes false for upload, so this reload does not start another sync.
        loadRecentData(false, false)
    }

    fun refreshRecords(needNet: Boolean) {
        ThreadManager.getInstance().execute {
            val now = System.currentTimeMillis()
            // The window runs from minusDays(now, 7) to one millisecond before getStartOfDay(now);
            // the database query takes seconds, hence the division by 1000.
            val startTime = DateUtil.minusDays(now, 7)
            val endTime = DateUtil.getStartOfDay(now) - 1
            val uid = SpHelper.getMmkv()
                .getString("account_user_ssoid", null)
            if (TextUtils.isEmpty(uid)) {
                // return@execute leaves only this worker lambda, so pwvList keeps its old
                // contents.
                return@execute
            }
            val personalBean =
                SpHelper.getObject("personal_bean", PersonalBean::class.java)
            if (personalBean == null) {
                LogUtils.logInfoWithTag(
                    tag,
                    "getLatestSevenDayPwaRecords refreshData personalBean is invalid "
                )
                return@execute
            }
            val data = PwvHistoryDBHelper.getInstance().
            getPwaDataByTimeRange(uid, startTime / 1000, endTime / 1000)

            val list = if (data.isNullOrEmpty()) {
                listOf()
            } else {
                convertToPwvBeans(data, personalBean)
            }
            // pwvList is changed only on the handler thread; an empty result clears it.
            handler.post {
                refreshList(list)
            }
            // History is observed only when needNet is true and isBradeDor is false.
            // LiveData.observe throws off the main thread, so the call is posted.
            if (!BradeDorUtils.getInstance().isBradeDor() && needNet) {
                handler.post {
                    observeHistoryResult(7)
                }
            }
        }
    }

    private fun observeHistoryResult(days: Int) {
        // Each call adds another observer on mOwner without removing earlier ones. A true result
        // calls refreshRecords(false), which does not observe again.
        ServiceRouter.getInstance().getService(IVascularProvider::class.java)
            .getHistoryLiveData(
                System.currentTimeMillis() / 1000,
                days + 1
            )
            .observe(mOwner) { result ->
                onMeasureResult(result)
            }
    }


    private fun onMeasureResult(r: Boolean) {
        if (r) {
            refreshRecords(false)
        }
    }

    private fun refreshList(list: List<PwvBean>) {
        pwvList.clear()
        if (list.isNotEmpty()) {
            pwvList.addAll(list)
        }
    }

    /**
     * Runs on the worker, so the latest record is published with postValue. It is published only
     * when a profile with a non-empty birthday exists.
     */
    fun loadRecentData(isNeedUpload: Boolean, isSyncWearRecordSuccess: Boolean) {
        ThreadManager.getInstance().execute {
            val mmkv = SpHelper.getMmkv()
            val uid = mmkv.getString("account_user_ssoid", null)
            if (TextUtils.isEmpty(uid)) {
                return@execute
            }
            val personalBean =
                SpHelper.getObject("personal_bean", PersonalBean::class.java)
            val historyEntity = PwvHistoryDBHelper.getInstance().getLatestBySsoid2(uid)
            if (historyEntity != null && personalBean != null && !TextUtils.isEmpty(
                    personalBean.birthday
                )
            ) {
                beanLiveData.postValue(buildPwvBean(historyEntity, personalBean))
                historyLiveData.postValue(historyEntity)
            }
            // The sync and refreshRecords both run. isNeedUpload also decides whether
            // refreshRecords observes network history.
            if (isNeedUpload && !BradeDorUtils.getInstance().isBradeDor()) {
                syncRecentRecords()
            }
            refreshRecords(isNeedUpload)
            if (isSyncWearRecordSuccess && personalBean != null && personalBean.birthday != null) {
                // Stores the birthday as epoch millis joined to the text false with a comma. The
                // birthday is parsed with a fixed pattern here rather than the resource format
                // used for age.
                val startTime = DateUtil.parseTimeMillis(personalBean.birthday, "yyyy-MM-dd")
                LogUtils.logInfoWithTag(
                    tag,
                    "resetLastMeasureAge PwvRecentViewModel update age $startTime"
                )
                SpHelper.getMmkv()
                    .putString("vascular_age_last_measurement", "$startTime,false")
            }
        }
    }

    private fun onUserUpdate(r: Boolean) {
        // The update event is posted before any reload, whatever r is, and finishRefreshEvents
        // runs in both cases.
        LiveEventBus.get("vascular_pwv_update_data_by_user", String::class.java).post("")
        if (r) {
            loadRecentData(false, false)
        }
        finishRefreshEvents()
    }

    fun pwaSwitchState(pwaStateBean: PwaStateBean) {
        // The loading flag is not touched here, and errors are only logged.
        model!!.updateSwitchStatus(pwaStateBean)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<PwaStateBean>() {
                override fun onSuccess(t: PwaStateBean?) {
                    handlePwaState(t)
                }

                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(tag, "pwaSwitchState error:" + GsonUtils.toJson(e))
                }
            }))
    }

    private fun handlePwaState(result: PwaStateBean?) {
        // A result missing time or switchStatus is dropped without touching stored state.
        if (result?.time == null || result.switchStatus == null) return
        // Clears the stored switch status and tags the result as cloud before broadcasting it.
        SpHelper.removeObject("vascular_uploaded_pwa_switch_status")
        result.from = "cloud"
        LiveEventBus.get("vascular_pwa_switch_status", PwaStateBean::class.java)
            .post(result)
    }
}
