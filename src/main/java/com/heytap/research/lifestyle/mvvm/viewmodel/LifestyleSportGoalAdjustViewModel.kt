/*
 * Supports a screen that adjusts sport goals by building a fixed list of three goal stages and a
 * server-filled list of four goal types, loading a tip text, and submitting either a stage or a
 * type with its value. The lists are ObservableArrayLists that are rebuilt in place, so bound
 * views see a clear followed by the inserts. Request outcomes go out as single-shot events. A
 * submission publishes true on success and false on a non-network failure. A network failure shows
 * a toast and publishes nothing. Every request runs on io, is observed on the main thread and
 * toggles the loading state on start, completion and error.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.lifestyle.api.ExerciseTargetApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.HealthSportAdjustGoalBean
import com.heytap.research.lifestyle.bean.HealthSportFirstGoalInfoBean
import com.heytap.research.lifestyle.bean.HealthSportSecondGoalInfoBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber

class LifestyleSportGoalAdjustViewModel(application: Application, model: ExerciseTargetApi) :
    BaseViewModel<ExerciseTargetApi>(application, model) {
    /**
     * Filled only by buildGoalStageList.
     */
    var goalStageList = ObservableArrayList<HealthSportFirstGoalInfoBean>()
        private set

    /**
     * Rebuilt by buildGoalTypeList after each successful loadGoal.
     */
    var goalTypeList = ObservableArrayList<HealthSportSecondGoalInfoBean>()
        private set

    /**
     * Outcome of updateGoalValue; it stays silent on network errors.
     */
    val goalValueEvent = SingleLiveEvent<Boolean>()

    /**
     * Outcome of updateGoalType; it stays silent on network errors.
     */
    val goalTypeEvent = SingleLiveEvent<Boolean>()

    /**
     * Carries the tip text, or null when loading it failed.
     */
    val tipEvent = SingleLiveEvent<String>()

    /**
     * Clears the list first, so repeated loads never duplicate entries. It then adds Calories,
     * Steps, Num and Time in that order, each carrying the server's current value for that type.
     * The keys are the same strings that LifestyleSportDetailViewModel.calculateGoalProgress
     * matches.
     */
    fun buildGoalTypeList(adjustGoalBean: HealthSportAdjustGoalBean) {
        goalTypeList.clear()
        val healthSportSecondGoalInfoBean = HealthSportSecondGoalInfoBean(
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_type_calorie),
            "Calories", adjustGoalBean.totalCalories,
            R.drawable.lifestyle_health_sport_goal_calorie_selector,
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_calorie_unit)
        )
        val secondGoalInfoBean = HealthSportSecondGoalInfoBean(
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_type_step),
            "Steps", adjustGoalBean.totalSteps,
            R.drawable.lifestyle_health_sport_goal_step_selector,
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_step_unit)
        )
        val numGoalInfoBean = HealthSportSecondGoalInfoBean(
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_type_activity_num),
            "Num", adjustGoalBean.exerciseNum,
            R.drawable.lifestyle_health_sport_goal_activity_time_selector,
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_activity_num_unit)
        )
        val timeGoalInfoBean = HealthSportSecondGoalInfoBean(
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_daily_goal_type_time),
            "Time", adjustGoalBean.totalTime,
            R.drawable.lifestyle_health_sport_goal_duration_selector,
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_time_unit)
        )
        // Insertion order decides the display order of the goal types.
        goalTypeList.add(healthSportSecondGoalInfoBean)
        goalTypeList.add(secondGoalInfoBean)
        goalTypeList.add(numGoalInfoBean)
        goalTypeList.add(timeGoalInfoBean)
    }

    /**
     * Clears and rebuilds three stages in the order base, advance and best, with the first
     * constructor values 100, 200 and 300 taken as they stand. No server call is involved, so this
     * list can be built before loadGoal returns.
     */
    fun buildGoalStageList() {
        goalStageList.clear()
        val basicsItem = HealthSportFirstGoalInfoBean(
            100, getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_stage_base_tip),
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_stage_base)
        )
        val advancedItem = HealthSportFirstGoalInfoBean(
            200, getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_stage_advance_tip),
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_stage_advance)
        )
        val highLevelItem = HealthSportFirstGoalInfoBean(
            300, getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_stage_best_tip),
            getApplication<Application>().resources.getString(R.string.lifestyle_health_sport_goal_stage_best)
        )
        goalStageList.add(basicsItem)
        goalStageList.add(advancedItem)
        goalStageList.add(highLevelItem)
    }

    /**
     * Success replaces the goal type list. A network error shows a toast, and any other error is
     * only logged, so the previous list stays.
     */
    fun loadGoal(projectId: Int) {
        model.queryAdjustGoal(projectId).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<HealthSportAdjustGoalBean>() {
                override fun onSuccess(data: HealthSportAdjustGoalBean) {
                    buildGoalTypeList(data)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                    if (e.checkIsNetError()) {
                        postToast()
                    }
                }
            }))
    }

    /**
     * A failure publishes null, so observers must accept a null tip.
     */
    fun loadTip() {
        model.commonTip().doOnSubscribe(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<String>() {
                override fun onSuccess(data: String) {
                    tipEvent.value = data
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                    tipEvent.value = null
                }
            }))
    }

    /**
     * Submits the chosen stage. Any successful response publishes true, whatever Boolean the
     * server returns.
     */
    fun updateGoalValue(projectId: Int, landStage: Int) {
        model.firstStage(projectId, landStage)
            .doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<Boolean>() {
            override fun onSuccess(data: Boolean) {
                goalValueEvent.value = true
            }

            override fun onStart() {
                setRequestLoading(tag, true)
            }

            override fun onCompleted() {
                setRequestLoading(tag, false)
            }

            override fun onError(e: ApiException) {
                setRequestLoading(tag, false)
                LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))

                // A network error shows a long toast directly, and observers of goalValueEvent
                // receive nothing.
                if (e.checkIsNetError()) {
                    ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_net_work_error)
                } else {
                    goalValueEvent.value = false
                }
            }
        }))
    }

    /**
     * Submits a goal type key and its value, and the outcome is handled as in updateGoalValue:
     * true on any success, a toast on network errors and false otherwise.
     */
    fun updateGoalType(projectId: Int, targetType: String, targetValue: Int) {
        model.adjustTarget(projectId, targetType, targetValue)
            .doOnSubscribe(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<Boolean>() {
                // The returned Boolean is not read; reaching onSuccess alone publishes true.
                override fun onSuccess(data: Boolean) {
                    goalTypeEvent.value = true
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))

                    if (e.checkIsNetError()) {
                        ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_net_work_error)
                    } else {
                        goalTypeEvent.value = false
                    }
                }
            }))
    }
}
