/*
 * Drives a sleep diary: it saves an entry, loads entries, sleep rates, days with entries and a
 * day's start and end times from the SleepApi2 model, and delivers each result through its own
 * single-shot live event on the main thread. A save is chained to a reload of that one day, so
 * diary-list observers receive the stored entry. Event-bus listeners are told of the save, with a
 * second notice when the day is today. Three helpers classify timestamps against the current clock
 * or a join time.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import app.lifestyle.api.SleepApi
import app.lifestyle.api.SleepApi2
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SleepStartEndTimeBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.bean.SleepRateBean

class LifestyleSleepDiaryViewModel(application: Application, model: SleepApi2) : BaseViewModel<SleepApi2>(application, model) {
    private val sleepDiaryRepository: SleepApi = SleepApi(application)
    /**
     * Set both by getSleepDiaryList and by a successful save, so observers cannot tell which call
     * produced a value.
     */
    private val sleepDiaryLiveData = SingleLiveEvent<List<SleepDiaryBean>>()
    private val sleepRateLiveData = SingleLiveEvent<List<SleepRateBean>>()
    private val dateListLiveData = SingleLiveEvent<List<String>>()
    private val startEndTimeLiveData = SingleLiveEvent<SleepStartEndTimeBean>()

    /**
     * chooseDate must be yyyy-MM-dd, because onSuccess parses it with that pattern. The four time
     * strings go to the server unchanged.
     */
    fun saveSleepDiary(
        projectId: Int, chooseDate: String, goBedTime: String, fallAsleepTime: String,
        sleepOutTime: String, getUpTime: String
    ) {
        val observable =
            model.saveSleep(projectId, chooseDate, goBedTime, fallAsleepTime, sleepOutTime, getUpTime)
        observable.doOnSubscribe(this)
            .flatMap(object : Function<Boolean, Observable<*>> {
                override fun apply(success: Boolean): Observable<*> {
                    if (success) {
                        return model.sleepDiaryList(projectId, chooseDate, chooseDate)
                    } else {
                        ToastUtils.showLongToast(
                            getApplication<Application>().getString(
                                R.string.lifestyle_sleep_diary_save_failed_tips
                            )
                        )
                        return Observable.empty<Any>()
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logInfoWithTag(
                        "BaseViewModel",
                        "saveSleepDiary error: " + GsonUtils.toJson(e)
                    )
                    // An error shows the same failure toast as a false save result.
                    ToastUtils.showLongToast(
                        getApplication<Application>().getString(
                            R.string.lifestyle_sleep_diary_save_failed_tips
                        )
                    )
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(sleepDiaryBean: Any) {
                    // The value comes from sleepDiaryList, hence the cast to List<SleepDiaryBean>.
                    // The general save event is posted first, then the today-only event when
                    // chooseDate falls on the current day.
                    @Suppress("UNCHECKED_CAST")
                    sleepDiaryLiveData.setValue(sleepDiaryBean as List<SleepDiaryBean>)
                    LiveEventBus.get("lifestyle_sleep_diary_save_suceess", String::class.java).post("")
                    val date = DateUtil.parseTimeMillis(chooseDate, "yyyy-MM-dd")
                    if (DateUtil.isSameDay(date, System.currentTimeMillis())) {
                        LiveEventBus.get("lifestyle_sleep_diary_today_save_suceess", String::class.java).post("")
                    }
                }
            }))
    }

    fun getSleepDiaryList(projectId: Int, startDate: String, endDate: String) {
        val observable =
            model.sleepDiaryList(projectId, startDate, endDate)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<List<SleepDiaryBean>>() {
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logInfoWithTag(
                        "BaseViewModel",
                        "getSleepDiary error: " + GsonUtils.toJson(e)
                    )
                    // Only network errors raise a toast, while every failure publishes null so
                    // observers can clear the list.
                    if (e.checkIsNetError()) {
                        postToast()
                    }
                    sleepDiaryLiveData.setValue(null)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(sleepDiaryBean: List<SleepDiaryBean>) {
                    sleepDiaryLiveData.setValue(sleepDiaryBean)
                }
            }))
    }

    /**
     * The parameter order differs from the other loaders, with dates first and projectId last,
     * matching model.dateList.
     */
    fun getSleepDiaryDates(startDate: String, endDate: String, projectId: Int) {
        val observable =
            model.dateList(startDate, endDate, projectId)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<String>>() {
                override fun onError(e: ApiException) {
                    // Failures are only logged; dateListLiveData keeps its previous value and no
                    // toast appears.
                    LogUtils.logError(
                        "BaseViewModel",
                        "getSleepDiaryDate error: " + GsonUtils.toJson(e)
                    )
                    setRequestLoading(tag, false)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(list: ArrayList<String>) {
                    dateListLiveData.setValue(list)
                }
            }))
    }

    fun getSleepRateList(projectId: Int, startDate: String, endDate: String) {
        val observable =
            model.sleepRateList(projectId, startDate, endDate)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<List<SleepRateBean>>() {
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logInfoWithTag(
                        "BaseViewModel",
                        "getSleepDiary error: " + GsonUtils.toJson(e)
                    )
                    // Failures are handled as in getSleepDiaryList, applied to the rate list.
                    if (e.checkIsNetError()) {
                        postToast()
                    }
                    sleepRateLiveData.setValue(null)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(sleepRateBean: List<SleepRateBean>) {
                    sleepRateLiveData.setValue(sleepRateBean)
                }
            }))
    }

    fun getSleepStartEndTime(projectId: Int, date: String) {
        val observable =
            model.sleepStartEndTime(projectId, date)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepStartEndTimeBean>() {
                override fun onError(e: ApiException) {
                    // Failures publish null without any toast, whatever the kind of error.
                    LogUtils.logError(
                        "BaseViewModel",
                        "getSleepDiaryDate error: " + GsonUtils.toJson(e)
                    )
                    setRequestLoading(tag, false)
                    startEndTimeLiveData.setValue(null)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(startEndTimeBean: SleepStartEndTimeBean) {
                    startEndTimeLiveData.setValue(startEndTimeBean)
                }
            }))
    }

    fun getSleepDiaryLiveData(): SingleLiveEvent<List<SleepDiaryBean>> {
        return sleepDiaryLiveData
    }

    fun getSleepRateLiveData(): SingleLiveEvent<List<SleepRateBean>> {
        return sleepRateLiveData
    }

    fun getDateListLiveData(): SingleLiveEvent<List<String>> {
        return dateListLiveData
    }

    fun getStartEndTimeLiveData(): SingleLiveEvent<SleepStartEndTimeBean> {
        return startEndTimeLiveData
    }

    fun isFutureTime(time: Long): Boolean {
        // True only when time lies after the current clock; a time equal to now is not future.
        val now = System.currentTimeMillis()
        return now - time < 0
    }

    fun isWithinRecentDays(time: Long): Boolean {
        val now = System.currentTimeMillis()
        // Whole days come from integer division of the elapsed milliseconds by 86,400,000, so
        // times from now back to just under three days pass. For example, 2.9 days gives 2 and
        // true, exactly 3 days gives 3 and false, and any future time fails the first check.
        val difference = now - time
        return difference >= 0 && difference / (24 * 60 * 60 * 1000) <= 2
    }

    fun isDateBefore(showTime: Long, joinTime: Long): Boolean {
        // Both times are formatted to yyyy-MM-dd and parsed back, which drops the time of day, so
        // only calendar days are compared. A showTime later on the same day as joinTime gives
        // false; only an earlier day gives true.
        val showTimeStr = DateUtil.formatTime(showTime, "yyyy-MM-dd")
        val joinTimeStr = DateUtil.formatTime(joinTime, "yyyy-MM-dd")
        val showTimeMillis = DateUtil.parseTimeMillis(showTimeStr, "yyyy-MM-dd")
        val joinTimeMillis = DateUtil.parseTimeMillis(joinTimeStr, "yyyy-MM-dd")
        return showTimeMillis < joinTimeMillis
    }
}
