package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import app.lifestyle.api.HealthDataApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.BpCardBean
import com.heytap.research.common.bean.DietAnalysisCardBean
import com.heytap.research.common.bean.HealthCardBean
import com.heytap.research.common.bean.HeartRateCardBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.SdkReportDataBean
import com.heytap.research.common.bean.WeightCardBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DeviceTipManager
import com.heytap.research.common.utils.ProjectItemVisibility
import com.heytap.research.lifestyle.bean.LifestyleTodoBean
import com.heytap.research.lifestyle.bean.TodoTodayBean
import com.heytap.research.resource.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.BasePageResponse
import app.config.ConfigManager
import app.health.HealthDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lifestyle.LifestyleUtils
import storage.SpHelper
import subscriber.CallBackSubscriber
import java.util.Locale
import com.heytap.research.common.bean.MessageTipBean

/**
 * Holds the home screen's state in its public lists and events, with onRefresh reloading
 * everything through loadProjectData.
 */
class LifestyleCampViewModel(application: Application, model: HealthDataApi) :
    BaseRefreshViewModel<ProjectBean, HealthDataApi>(application, model) {
    /**
     * Holds at most one card per type code (1, 6, 7, 9), created by buildHealthCards. Loaders
     * replace entries by index, so observers of the list see item changes rather than inserts.
     */
    val healthCardList = ObservableArrayList<HealthCardBean>()
    val todayUpComingList = ObservableArrayList<TodoTodayBean>()
    val sportCountEvent = SingleLiveEvent<Int>()
    val todoEvent = SingleLiveEvent<LifestyleTodoBean>()
    val todayTodoCountEvent = SingleLiveEvent<Int>()
    val noticeListEvent = SingleLiveEvent<List<Any>>()
    val noticeCountEvent = SingleLiveEvent<Int>()

    private fun sortTodoList(todoList: List<TodoTodayBean>): List<TodoTodayBean> {
        return todoList.sortedWith { pre, after ->
            (if (pre.isCompleted) 1 else 0) - if (after.isCompleted) 1 else 0
        }
    }

    /**
     * Fetches the joined-days value for the project and publishes it on todayTodoCountEvent. The
     * loading indicator turns on at start and off on either error or completion.
     */
    private fun loadTodayTodoCount(projectId: Int) {
        model!!.getJoinProjectDays(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication<Application>(), object : CallBack<Int>() {
                    override fun onStart() {
                        setLoadingDelayed(true)
                    }

                    override fun onSuccess(todayTodoCount: Int) {
                        todayTodoCountEvent.value = todayTodoCount
                    }

                    override fun onError(e: ApiException?) {
                        setLoadingDelayed(false)
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getTodayTodoData onError: " + GsonUtils.toJson(e)
                        )
                    }

                    override fun onCompleted() {
                        setLoadingDelayed(false)
                    }
                })
            )
    }

    fun loadTodoData(projectId: Int, date: String, showLoading: Boolean) {
        model!!.getTrainRecord(projectId, date)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication<Application>(), object : CallBack<LifestyleTodoBean>() {
                    override fun onStart() {
                        if (showLoading) {
                            setLoadingDelayed(true)
                        }
                    }

                    override fun onSuccess(todoData: LifestyleTodoBean) {
                        if (!HealthDataClient.getInstance().getBeans().isNullOrEmpty()
                            && todoEvent.value != null) {
                            updateMotionProgress(todoData)
                        } else {
                            updateTodayTodoList(todoData)
                            todoEvent.value = todoData
                        }
                        // Runs after every successful load, so a daily activity query follows each
                        // refresh when fitness authorization is stored.
                        syncFitnessData()
                    }

                    override fun onError(e: ApiException) {
                        if (showLoading) {
                            setLoadingDelayed(false)
                            // Network failures get a toast; any other API error goes through
                            // postLoading instead.
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postLoading();
                            }
                        }
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getTodayTodoData onError: " + GsonUtils.toJson(e)
                        )
                    }

                    override fun onCompleted() {
                        if (showLoading) {
                            setLoadingDelayed(false)
                        }
                    }
                })
            )
    }

    /**
     * A null todayUpComings leaves both the visible list and the progress untouched. Otherwise the
     * list is cleared and refilled in sorted order, and progress is recomputed from the whole
     * bean.
     */
    private fun updateTodayTodoList(todoData: LifestyleTodoBean) {
        todoData.todayUpComings?.let {
            val todoList = sortTodoList(it)
            todayUpComingList.clear()
            todayUpComingList.addAll(todoList)
            LifestyleUtils.updateTodoProgress(todoData)
        }
    }

    /**
     * Skips the request entirely when the home page hides the blood pressure card, leaving
     * whatever card is already in the list.
     */
    fun loadBpCard(projectId: Int) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "bp_card")) return
        model!!.getRecentBloodPressure(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication<Application>(), object : CallBack<BpCardBean>() {
                    override fun onStart() {}
                    override fun onSuccess(recentBean: BpCardBean) {
                        val cardBean = HealthCardBean()
                        cardBean.type = (1)
                        cardBean.projectId = (projectId)
                        cardBean.unit = (StringUtils.getStringResource(R.string.lib_res_bp_unit))
                        // Without a measure time the card keeps only type, project and unit, which
                        // serves as a blank placeholder.
                        if (!TextUtils.isEmpty(recentBean.measureTime)) {
                            // A value appears only when both readings are positive, e.g. 120 and
                            // 80 give "120/80". A time with a zero reading still sets time and tip
                            // but leaves the value empty.
                            if (recentBean.systolic > 0 && recentBean.diastolic > 0) {
                                cardBean.value = (
                                    """${recentBean.systolic}/${recentBean.diastolic}"""
                                )
                            }
                            cardBean.time = (DateUtil.parseTimeMillis(
                                recentBean.measureTime,
                                "yyyy-MM-dd HH:mm:ss"
                            ))
                            cardBean.alarmTip = recentBean.tips
                        }
                        refreshHealthCard(cardBean)
                    }

                    override fun onError(e: ApiException) {
                        LogUtils.logErrorWithTag("getBpCardData", "error: " + GsonUtils.toJson(e))
                        // Besides building a blank card, this error path also turns the loading
                        // indicator off, unlike the other card loaders.
                        setLoadingDelayed(false)
                        val cardBean = HealthCardBean()
                        cardBean.type = (1)
                        cardBean.projectId = (projectId)
                        cardBean.unit = (StringUtils.getStringResource(R.string.lib_res_bp_unit))
                        refreshHealthCard(cardBean)
                    }

                    override fun onCompleted() {}
                })
            )
    }

    /**
     * Scans the list and replaces only the first card whose type matches, then stops. If
     * buildHealthCards added no card of that type, the update is silently dropped, so a loader can
     * never add a card.
     */
    private fun refreshHealthCard(firstItemCard: HealthCardBean) {
        val count = healthCardList.size
        for (i in 0 until count) {
            if (healthCardList[i].type == firstItemCard.type) {
                healthCardList[i] = firstItemCard
                return
            }
        }
    }

    /**
     * Fetches the heart rate summary and turns it into the type 6 card. An error replaces the card
     * with a blank one carrying only unit and project.
     */
    fun loadHeartRateCard(projectId: Int) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "heart_rate_card")) return
        model!!.getHeartRateCard(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication<Application>(), object : CallBack<HeartRateCardBean>() {
                    override fun onStart() {}
                    override fun onSuccess(heartRateCardBean: HeartRateCardBean) {
                        val cardBean = HealthCardBean()
                        cardBean.type = (6)
                        cardBean.projectId = (projectId)
                        cardBean.unit = (getApplication<Application>().getString(R.string.lib_res_device_times_per_minute))
                        // Both bounds at 0 mean no data and give a null value. Otherwise the range
                        // is formatted, e.g. 60 and 95 give "60-95", 72 and 72 give "72", and 0
                        // and 80 still give "0-80".
                        cardBean.value = (
                            if (heartRateCardBean.minHeartRate == 0
                                && heartRateCardBean.minHeartRate == heartRateCardBean.maxHeartRate
                            ) {
                                null
                            } else formatHeartRateRange(
                                heartRateCardBean.minHeartRate,
                                heartRateCardBean.maxHeartRate
                            )
                        )
                        // The heart rate date is day-only (yyyyMMdd), unlike the other cards' full
                        // timestamps; an empty date leaves time unset.
                        if (!TextUtils.isEmpty(heartRateCardBean.staticDate)) {
                            cardBean.time = (DateUtil.parseTimeMillis(
                                heartRateCardBean.staticDate,
                                "yyyyMMdd"
                            ))
                        }
                        cardBean.alarmTip = heartRateCardBean.tips
                        refreshHealthCard(cardBean)
                    }

                    override fun onError(e: ApiException) {
                        LogUtils.logErrorWithTag(
                            "getHeartRateCardData",
                            "error: " + GsonUtils.toJson(e)
                        )
                        val cardBean = HealthCardBean()
                        cardBean.type = (6)
                        cardBean.projectId = (projectId)
                        cardBean.unit = (
                            StringUtils.getStringResource(R.string.lib_res_device_times_per_minute)
                        )
                        refreshHealthCard(cardBean)
                    }

                    override fun onCompleted() {}
                })
            )
    }

    /**
     * Appends a card for each type that is enabled in config and visible on the home page, in the
     * order blood pressure, heart rate, weight, diet. It never clears the list, so a second call
     * adds another set, and later refreshes only update the first card of each type.
     */
    fun buildHealthCards(projectId: Int) {
        if (ConfigManager.getInstance().isBpCardEnabled(projectId)
            && ProjectItemVisibility.isItemVisible("home_page", "bp_card")) {
            val bpCard = HealthCardBean()
            bpCard.type = (1)
            bpCard.unit = (StringUtils.getStringResource(R.string.lib_res_device_mmhg))
            bpCard.projectId = (projectId)
            healthCardList.add(bpCard)
        }
        if (ConfigManager.getInstance().isHeartRateCardEnabled(projectId)
            && ProjectItemVisibility.isItemVisible("home_page", "heart_rate_card")) {
            val bpCard = HealthCardBean()
            bpCard.type = (6)
            bpCard.unit = (
                StringUtils
                    .getStringResource(R.string.lib_res_device_times_per_minute)
            )
            bpCard.projectId = (projectId)
            healthCardList.add(bpCard)
        }
        if (ConfigManager.getInstance().isWeightCardEnabled(projectId)
            && ProjectItemVisibility.isItemVisible("home_page", "weight_card")) {
            val weightCard = HealthCardBean()
            weightCard.type = (7)
            weightCard.unit = (getApplication<Application>().getString(R.string.lib_res_weight_unit_metric))
            weightCard.projectId = (projectId)
            healthCardList.add(weightCard)
        }
        if (ConfigManager.getInstance().isDietAnalysisCardEnabled(projectId)
            && ProjectItemVisibility.isItemVisible("home_page", "diet_diary_card"))  {
            val dietCard = HealthCardBean()
            dietCard.type = (9)
            dietCard.unit = (getApplication<Application>().getString(R.string.lib_res_kcal))
            dietCard.projectId = (projectId)
            healthCardList.add(dietCard)
        }
    }

    /**
     * Pull-to-refresh reloads every section of the screen.
     */
    override fun onRefresh() {
        loadProjectData()
    }

    /**
     * getWeightCard takes no project id; projectId is only copied onto the resulting card.
     */
    fun loadWeightCard(projectId: Int) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "weight_card")) return
        model!!.getWeightCard()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication<Application>(), object : CallBack<WeightCardBean>() {
                    override fun onStart() {}
                    override fun onSuccess(weightDataBean: WeightCardBean) {
                        val firstCardBean = HealthCardBean()
                        firstCardBean.type = (7)
                        firstCardBean.projectId = (projectId)
                        firstCardBean.unit = (
                            getApplication<Application>().getString(R.string.lib_res_weight_unit_metric)
                        )
                        // Non-positive weights show as "--" instead of a number; the same rule
                        // applies to the first recorded weight in subValue.
                        firstCardBean.value = (
                            if (weightDataBean.weight > 0) weightDataBean.weight.toString()
                            else "--"
                        )
                        firstCardBean.subValue = (
                            if (weightDataBean.firstWeight > 0) """${weightDataBean.firstWeight}"""
                            else "--"
                        )
                        // An empty update time becomes 0L instead of being parsed.
                        firstCardBean.time = (
                            if (TextUtils.isEmpty(weightDataBean.updateTime)) 0L
                            else DateUtil.parseTimeMillis(
                                weightDataBean.updateTime,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        )
                        firstCardBean.alarmTip = weightDataBean.warnMessage
                        refreshHealthCard(firstCardBean)
                    }

                    override fun onError(e: ApiException) {
                        LogUtils.logError("getCardConfig:onError" + GsonUtils.toJson(e))
                        val firstCardBean = HealthCardBean()
                        firstCardBean.type = (7)
                        firstCardBean.projectId = (projectId)
                        firstCardBean.unit = (
                            getApplication<Application>().getString(R.string.lib_res_weight_unit_metric)
                        )
                        refreshHealthCard(firstCardBean)
                    }

                    override fun onCompleted() {}
                })
            )
    }

    /**
     * Publishes the push record page for the project. Errors are only logged, so both notice
     * events keep their previous values.
     */
    fun loadNotice(projectId: Int) {
        model!!.listPushRecord(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(
                getApplication<Application>(),
                object : CallBack<BasePageResponse<MessageTipBean>>() {
                    override fun onStart() {}

                    override fun onSuccess(messageTipBean: BasePageResponse<MessageTipBean>) {
                        // An empty or null list with no pending device tips publishes only a count
                        // of 0. If device tips exist, the list, which may be null or empty, and
                        // totalCount are still published.
                        if (messageTipBean.list == null || messageTipBean.list.isEmpty()) {
                            if (DeviceTipManager.hasNoTips()) {
                                noticeCountEvent.value = 0
                                return
                            }
                        }
                        noticeListEvent.value = messageTipBean.list
                        noticeCountEvent.value = messageTipBean.totalCount
                    }

                    override fun onError(e: ApiException) {
                        LogUtils.logError("getNotice:onError" + GsonUtils.toJson(e))
                    }

                    override fun onCompleted() {}
                })
            )
    }

    /**
     * Publishes the weekly report number on sportCountEvent, toggling the loading indicator the
     * same way loadTodayTodoCount does.
     */
    fun loadSportCount(projectId: Int) {
        model!!.getWeekReport(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication<Application>(), object : CallBack<Int>() {
                    override fun onStart() {
                        setLoadingDelayed(true)
                    }

                    override fun onSuccess(todayTodoCount: Int) {
                        sportCountEvent.value = todayTodoCount
                    }

                    override fun onError(e: ApiException?) {
                        setLoadingDelayed(false)
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getTodayTodoData onError: " + GsonUtils.toJson(e)
                        )
                    }

                    override fun onCompleted() {
                        setLoadingDelayed(false)
                    }
                })
            )
    }

    fun loadProjectData() {
        val selectedProject = SpHelper.getObject(
            "common_selectedProject",
            ProjectBean::class.java
        )
        if (selectedProject != null) {
            LiveEventBus.get("lifestyle_sport_refresh_data", Boolean::class.java)
                .post(true);
            loadTodayTodoCount(selectedProject.projectId)
            loadTodoData(
                selectedProject.projectId,
                DateUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd"),
                true
            )
            loadSportCount(selectedProject.projectId)
            loadBpCard(selectedProject.projectId)
            loadHeartRateCard(selectedProject.projectId)
            loadWeightCard(selectedProject.projectId)
            loadDietCard(selectedProject.projectId)
            loadNotice(selectedProject.projectId)
        }
    }

    /**
     * Fills the motion progress of the todo data from the first SDK report
     * and marks the motion circle todo as completed once the target is reached.
     */
    fun updateMotionProgress(lifestyleTodoBean: LifestyleTodoBean?) {
        if (HealthDataClient.getInstance().getBeans().isNullOrEmpty()) {
            return
        }
        // Only the first SDK report is read; any further beans are ignored.
        val reportData: SdkReportDataBean = HealthDataClient.getInstance().getBeans()[0]
        if (lifestyleTodoBean != null) {
            val todayUpComings = lifestyleTodoBean.todayUpComings
            if (todayUpComings != null) {
                val motionCircle = todayUpComings.firstOrNull { it.type == "motion_circle" }
                // motionType selects which report field counts as progress. The selected field is
                // asserted non-null and throws if missing, and an unknown type counts as 0.
                val motionValue = when (lifestyleTodoBean.motionType) {
                    "calories" -> reportData.totalCalories!!
                    "num" -> reportData.exerciseNum!!
                    "time" -> reportData.totalTime!!
                    "steps" -> reportData.totalSteps!!
                    else -> 0
                }
                lifestyleTodoBean.motionDeplete = motionValue
                if (motionCircle != null && !motionCircle.isCompleted) {
                    motionCircle.isCompleted = motionValue >= lifestyleTodoBean.motionTarget
                }
                updateTodayTodoList(lifestyleTodoBean)
                todoEvent.value = lifestyleTodoBean
            }
        }
    }

    /**
     * A missing "fitness_auth_result" preference reads as false, so no query is made until
     * authorization has been stored.
     */
    fun syncFitnessData() {
        val isLogin = SpHelper.getPreferences().getBoolean("fitness_auth_result", false);
        if (!isLogin) {
            return;
        }
        HealthDataClient.getInstance().queryDailyActivity()
    }

    /**
     * Equal bounds collapse to a single number. Distinct bounds go through the device locale, so
     * digits follow that locale's formatting.
     */
    private fun formatHeartRateRange(minValue: Int, maxValue: Int): String {
        return if (minValue == maxValue) {
            "$maxValue"
        } else String.format(Locale.getDefault(), "%d-%d", minValue, maxValue)
    }

    /**
     * Builds the type 9 card from the latest diet diary entry, showing the intake count as its
     * value.
     */
    fun loadDietCard(projectId: Int) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "diet_diary_card")) return;
        model!!.getLastDietDiaryCard(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(),
                    object : CallBack<DietAnalysisCardBean>() {
                        override fun onStart() {}
                        override fun onSuccess(dietAnalysisCardBean: DietAnalysisCardBean) {
                            val cardBean = HealthCardBean()
                            cardBean.type = (9)
                            cardBean.projectId = (projectId)
                            cardBean.unit = (
                                getApplication<Application>().getString(R.string.lib_res_kcal)
                            )
                            cardBean.value = (
                                dietAnalysisCardBean.userIntakeCount.toString()
                            )
                            if (!TextUtils.isEmpty(dietAnalysisCardBean.recordDate)) {
                                cardBean.time = (DateUtil.parseTimeMillis(dietAnalysisCardBean.recordDate,
                                    "yyyy-MM-dd HH:mm:ss"
                                ))
                            }
                            val recommendedIntake = dietAnalysisCardBean.recommendedIntake
                            // The second recommended value serves as the upper limit. With [1500,
                            // 2000], an intake of 2100 sets the over-intake tip and 1900 clears
                            // it. Fewer than two values always clear the tip.
                            if (recommendedIntake.size > 0
                                && recommendedIntake.size > 1
                                && dietAnalysisCardBean.userIntakeCount > recommendedIntake[1].toInt()) {
                                cardBean.alarmTip = getApplication<Application>().getString(R.string.lib_res_intake_over)
                            } else {
                                cardBean.alarmTip = ""
                            }
                            refreshHealthCard(cardBean)
                        }

                        // Logged under the heart rate tag; the failure still resets the diet card
                        // to a blank type 9 card.
                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "getHeartRateCardData",
                                "error: " + GsonUtils.toJson(e)
                            )
                            val cardBean = HealthCardBean()
                            cardBean.type = (9)
                            cardBean.projectId = (projectId)
                            cardBean.unit = (
                                StringUtils.getStringResource(R.string.lib_res_kcal)
                            )
                            refreshHealthCard(cardBean)
                        }

                        override fun onCompleted() {}
                    })
            )
    }

    /**
     * Nothing is paged here, so loading more is a no-op.
     */
    override fun onLoadMore() {}
}
