/*
 * Backs the sleep diary edit screen: it loads the recorded sleep start and end times together with
 * the other records, loads the stage for a date, and saves a diary entry. Each request runs on the
 * IO scheduler, delivers on the main thread and toggles the tagged loading flag. Each one also
 * publishes its result on its own event. zipStartEndTime and parseStartEndTime merge two responses
 * into one SleepStartEndTimeBean, whose four times are trimmed by formatTimestamp before
 * startEndTimeEvent fires.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import app.sleep.api.SleepDiaryApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.resource.R
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepDiaryStageBean
import com.heytap.research.sleep.bean.SleepStartEndTimeBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class SleepDiaryEditViewModel(
    application: Application, model: SleepDiaryApi
) : BaseViewModel<SleepDiaryApi>(application, model) {

    /**
     * Published only on success; a failed load logs the error and may show a toast, but sends
     * observers no event.
     */
    val startEndTimeEvent = SingleLiveEvent<SleepStartEndTimeBean>()
    /**
     * Gets the server's Boolean on success and false on any error.
     */
    val saveResultEvent = SingleLiveEvent<Boolean>()
    val stageEvent = SingleLiveEvent<SleepDiaryStageBean>()

    fun loadStartEndTime(projectId: Int, date: String) {
        zipStartEndTime(projectId, date)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(), object : CallBack<SleepStartEndTimeBean>() {
                        // onError clears the flag too, so it comes down whichever way the request
                        // ends.
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        // apply changes the received bean in place, so the published object is the
                        // same one with its times cut to the minute; null times stay null.
                        override fun onSuccess(startEndTimeBean: SleepStartEndTimeBean) {
                            startEndTimeEvent.value = startEndTimeBean.apply {
                                fallAsleep = fallAsleep?.let { formatTimestamp(it) }
                                goBed = goBed?.let { formatTimestamp(it) }
                                sleepOut = sleepOut?.let { formatTimestamp(it) }
                                getUp = getUp?.let { formatTimestamp(it) }
                            }
                        }

                        // Errors are logged under the BaseViewModel tag; only network errors reach
                        // the user, through postToast.
                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                "getSleepStartEndTime error: ${GsonUtils.toJson(e)}"
                            )
                            setRequestLoading(tag, false)

                            if (e.checkIsNetError()) {
                                postToast()
                            }
                        }
                    }
                )
            )
    }

    /**
     * Follows the loadStartEndTime pattern with a single request; stageEvent is set only on
     * success.
     */
    fun loadStageByDate(projectId: Int, date: String) {
        model.getStageByDate(projectId, date)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(), object : CallBack<SleepDiaryStageBean>() {
                        override fun onSuccess(sleepDiaryStageBean: SleepDiaryStageBean) {
                            stageEvent.value = sleepDiaryStageBean
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                "getStageByDate error: ${GsonUtils.toJson(e)}"
                            )
                            setRequestLoading(tag, false)

                            if (e.checkIsNetError()) {
                                postToast()
                            }
                        }

                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }
                    }
                )
            )
    }

    /**
     * saveResultEvent fires on both paths: with the server's result on success, and with false
     * after the error toast.
     */
    fun saveSleepDiary(projectId: Int, date: String, sleepDiaryBean: SleepDiaryBean) {
        model.saveSleepDiary(projectId, date, sleepDiaryBean)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(), object : CallBack<Boolean>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        override fun onSuccess(result: Boolean) {
                            saveResultEvent.value = result
                        }

                        override fun onError(e: ApiException) {
                            setRequestLoading(tag, false)
                            LogUtils.logInfoWithTag("BaseViewModel", "saveSleepDiary error: ${GsonUtils.toJson(e)}")
                            // Network errors show the resource module's network message; all
                            // others show the sleep module's save-failed text, hence the fully
                            // qualified R.
                            if (e.checkIsNetError()){
                                ToastUtils.showLongToast(
                                    getApplication<Application>().getString(R.string.lib_res_net_work_error)
                                )
                            } else {
                                ToastUtils.showLongToast(
                                    getApplication<Application>()
                                        .getString(com.heytap.research.sleep.R.string.sleep_diary_save_failed_tips)
                                )
                            }
                            saveResultEvent.value = false
                        }
                    }
                )
            )
    }

    /**
     * Formats the time to minute precision and parses it back with the same pattern, dropping
     * seconds and milliseconds; 23:15:42.500 comes back as 23:15:00.000.
     */
    private fun formatTimestamp(origin: Long) : Long{
        return DateUtil.parseTimeMillis(
            DateUtil.formatTime(origin, "yyyy-MM-dd HH:mm"),
            "yyyy-MM-dd HH:mm"
        )
    }

    /**
     * zip waits for both the start-end JSON and the list of other records, and fails as a whole if
     * either request errors.
     */
    private fun zipStartEndTime(
        projectId: Int,
        date: String
    ): Observable<SleepStartEndTimeBean> {
        return Observable.zip(
            model.getSleepStartEndTime(projectId, date),
            model.getAllOtherRecords(),
            BiFunction { t1, t2 -> parseStartEndTime(t1, t2) })
    }

    companion object {

        /**
         * A null JSON string yields an otherwise empty bean that still carries allRecords.
         * Otherwise the JSON is parsed and its allOtherRecords is replaced by the second response.
         */
        private fun parseStartEndTime(
            t1: String?,
            allRecords: ArrayList<String>
        ): SleepStartEndTimeBean {
            return if (t1 != null) {
                (GsonUtils.fromJson(t1, SleepStartEndTimeBean::class.java) as SleepStartEndTimeBean)
                    .apply {
                        allOtherRecords = allRecords
                    }
            } else {
                SleepStartEndTimeBean(allOtherRecords = allRecords)
            }
        }
    }
}
