/*
 * Loads and saves the user's regular bedtime and wake-up time for a project. loadHabit zips the
 * saved appointment with the recommended schedule, and buildHabitList turns the pair into a
 * two-slot list. The callback publishes the recommendation on defaultHabitEvent and the saved
 * values on habitEvent, falling back to the recommendation when nothing is saved. saveHabit echoes
 * the entered times on saveInputEvent before posting them, and sets saveSuccessEvent only on
 * success. loadRecommendedSleepTime reads the stored profile to fill the recommendation's
 * maxSleepTime.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import android.text.TextUtils
import app.sleep.api.SleepHabitApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepHabitBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import sleep.util.calculateSleepLength
import sleep.util.extractHour
import sleep.util.extractMinute
import sleep.util.packHourMinute
import sleep.util.parseTimeToMinutes
import storage.SpHelper

class SleepConventionViewModel(application: Application, model: SleepHabitApi) :
    BaseViewModel<SleepHabitApi>(application, model) {

    /**
     * Gets the recommendation slot, which buildHabitList never leaves null.
     */
    val defaultHabitEvent = SingleLiveEvent<SleepHabitBean>()

    val habitEvent = SingleLiveEvent<SleepHabitBean>()

    val saveInputEvent = SingleLiveEvent<SleepHabitBean>()

    val saveSuccessEvent = SingleLiveEvent<Boolean>()

    fun loadHabit(projectId: Int, source: String) {
        zipHabitData(projectId, source)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(), object : CallBack<List<SleepHabitBean?>>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        override fun onSuccess(habits: List<SleepHabitBean?>?) {

                            if (habits == null || habits.isEmpty()) {
                                return
                            }

                            // buildHabitList returns exactly two entries, so index 1 exists
                            // whenever the list is non-empty.
                            defaultHabitEvent.value = habits[1]

                            // Slot 0 is null when the saved appointment lacks a bedtime or wake-up
                            // time, and the recommendation is shown in its place.
                            habitEvent.value = habits[0] ?: (habits[1])
                        }

                        // No event is published on failure; network errors get the shared toast
                        // and all other errors go to postLoading.
                        override fun onError(e: ApiException?) {
                            setRequestLoading(tag, false)
                            if (e != null && e.checkIsNetError()){
                                postToast()
                            }else {
                                postLoading()
                            }
                        }
                    }
                ))
    }

    /**
     * zip emits the combined list only after both requests emit, and an error from either request
     * fails the whole load.
     */
    private fun zipHabitData(projectId: Int, source: String): Observable<List<SleepHabitBean?>> {

        val sleepAppointment = model.getSleepAppointment(projectId, source)
        val recommendSleepTime = model.getRecommendSleepTime(projectId)

        return Observable.zip(
            sleepAppointment,
            recommendSleepTime,
            BiFunction { t1, t2 -> buildHabitList(this, t1, t2) })
    }

    /**
     * Age thresholds are checked from oldest down: 65 or older gives 600, 26 to 64 gives 630, and
     * younger gives 660. A missing stored profile also gives 660, and a user aged 30 gets 630.
     */
    fun loadRecommendedSleepTime(): Int {
        val personalBean = SpHelper.getObject(
            "personal_bean",
            PersonalBean::class.java
        ) ?: return 660
        // 根据年龄判断推荐睡眠时长
        val age = DateUtil.getAgeYears(
            DateUtil.parseTimeMillis(personalBean.birthday, "yyyy-MM-dd")
        )
        return if (age >= 65) {
            600
        } else if (age >= 26) {
            630
        } else {
            660
        }
    }

    /**
     * saveInputEvent is set before the request starts, so it carries the typed times whether or
     * not the save succeeds.
     */
    fun saveHabit(projectId: Int, nightText: String, sunText: String) {
        saveInputEvent.value = SleepHabitBean(
            bedTime = nightText,
            wakeUpTime = sunText
        )
        model.saveSleepAppointment(projectId, nightText, sunText)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(), object : CallBack<String?>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        override fun onSuccess(t: String?) {

                            ToastUtils.showLongToast(
                                getApplication<Application>().getString(R.string.sleep_convention_save_success_tips)
                            )
                            saveSuccessEvent.value = true
                        }

                        // Failures never set saveSuccessEvent; they only show a toast, choosing
                        // the network message or the generic save-failed message.
                        override fun onError(e: ApiException) {
                            setRequestLoading(tag, false)
                            // the error text is built but not logged
                            "saveSleepConvention saveSleepAppointment error: ${GsonUtils.toJson(e)}"
                            if (e.checkIsNetError()){
                                ToastUtils.showLongToast(
                                    getApplication<Application>()
                                        .getString(com.heytap.research.resource.R.string.lib_res_net_work_error)
                                )
                            } else {
                                ToastUtils.showLongToast(
                                    getApplication<Application>().getString(R.string.sleep_diary_save_failed_tips)
                                )
                            }
                        }
                    }
                ))
    }

    companion object {

        /**
         * Takes the view model as a parameter because, living in the companion, it has no instance
         * of its own on which to call loadRecommendedSleepTime.
         */
        private fun buildHabitList(
            model: SleepConventionViewModel,
            t1: SleepHabitBean?,
            t2: SleepHabitBean?
        ): List<SleepHabitBean?> {

            val list = arrayListOf<SleepHabitBean?>()

            // 0
            if (t1 != null && t1.bedTime != null && t1.wakeUpTime != null) {
                // Slot 0 keeps t1 whenever both times are non-null; unlike slot 1's TextUtils
                // checks, empty strings still pass here.
                list.add(t1)
            } else {
                list.add(null)
            }

            // 1
            if (t2 != null && !TextUtils.isEmpty(t2.bedTime) && !TextUtils.isEmpty(t2.wakeUpTime)) {

                // Only a missing duration is derived. Each minute count is split with /60 and %60
                // (1350 becomes 22 and 30) and packed, then passed to calculateSleepLength. The
                // packed result is read back as hours times 60 plus minutes.
                if (t2.sleepDuration == null) {
                    val sleepStartTime = t2.bedTime
                    // requireNotNull cannot throw here because TextUtils.isEmpty has already
                    // rejected null times.
                    val sleepStartTimes: Int =
                        parseTimeToMinutes(requireNotNull(sleepStartTime))
                    val sleepEndTimes =
                        parseTimeToMinutes(requireNotNull(t2.wakeUpTime))
                    val diffTimes = calculateSleepLength(
                        packHourMinute(sleepStartTimes / 60, sleepStartTimes % 60),
                        packHourMinute(sleepEndTimes / 60, sleepEndTimes % 60)
                    )
                    val sleepDuration =
                        extractHour(diffTimes) * 60 + extractMinute(
                            diffTimes
                        )
                    t2.sleepDuration = sleepDuration
                }

                // A maxSleepTime of 0 counts as unset and is replaced by the age-based value.
                if (t2.maxSleepTime == 0) {
                    t2.maxSleepTime = model.loadRecommendedSleepTime()
                }

                list.add(t2)
            } else {
                // Fallback used when the recommendation is missing or has an empty time; its 510
                // equals the 8 h 30 min from 22:30 to 07:00 across midnight.
                list.add(
                    SleepHabitBean(
                        bedTime = "22:30",
                        wakeUpTime = "07:00",
                        sleepDuration = 510,
                        maxSleepTime = model.loadRecommendedSleepTime()
                    )
                )
            }

            return list
        }
    }
}
