/*
 * Backs a medication screen with three server calls: the plans and records for one date, the list
 * of days that have data, and a change to a record. Each call runs on an io thread, delivers its
 * callbacks on the main thread and switches the request-loading state keyed by tag. Results reach
 * the screen through SingleLiveEvent fields and, for the per-date call, also through the bindable
 * plans and records lists. For the first two calls, errors raise postToast on network failures and
 * postLoading otherwise, while the record change reports false.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.mine.bean.MedicationPlanAndRecordsBean
import com.heytap.research.mine.bean.MedicinePlansBean
import com.heytap.research.mine.bean.MedicineRecordsBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mine.request.MedicineRecordApi
import subscriber.CallBackSubscriber

/**
 * @description 用药计划和用药记录界面ViewModel
 */
class MedicationPlanViewModel(application: Application, model: MedicineRecordApi?) :
    BaseViewModel<MedicineRecordApi>(application, model) {

    /**
     * Holds the day list from loadDates as received; its element type is left unchecked.
     */
    val dateListEvent: SingleLiveEvent<ArrayList<*>> = SingleLiveEvent()
    /**
     * Exposed through getModifyResult(); carries the server's Boolean on success and false on any
     * error.
     */
    private val modifyResultEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val planAndRecordsEvent: SingleLiveEvent<MedicationPlanAndRecordsBean> = SingleLiveEvent()
    /**
     * Bindable copies of the per-date lists, cleared and refilled on each successful
     * loadPlanAndRecords.
     */
    val plans: ObservableArrayList<MedicinePlansBean> = ObservableArrayList()
    val records: ObservableArrayList<MedicineRecordsBean> = ObservableArrayList()

    fun getModifyResult(): SingleLiveEvent<Boolean> {
        return modifyResultEvent
    }

    /**
     * 根据日期，查询用药计划列表和用药记录列表
     */
    fun loadPlanAndRecords(date: Long) {
        // A date of 0 or below never reaches DateUtil: parseDate becomes null and the method
        // returns without a request or any event. For example, date = 0 gives null and nothing
        // happens, while a positive date is formatted with the given pattern.
        val parseDate = if (date > 0) {
            DateUtil.formatTime(date, "yyyy-MM-dd HH:mm:ss")
        } else {
            null
        }

        // An empty formatted string is rejected the same way as null.
        if (null == parseDate || parseDate.isEmpty()) {
            return
        }
        model.fetchRecordsByDate(parseDate)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<MedicationPlanAndRecordsBean>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        // Neither plans nor records is changed here, so a failed load leaves the
                        // previous date's lists on screen.
                        override fun onError(e: ApiException) {
                            setRequestLoading(tag, false)
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postLoading()
                            }
                            // The message is built but never logged
                            val message = e.message
                            StringBuilder().append("getMedicationPlanAndRecords").append(message)
                        }

                        override fun onSuccess(t: MedicationPlanAndRecordsBean) {
                            // The lists are cleared before the event is set and refilled only
                            // after it; a null field leaves its list empty rather than keeping old
                            // entries.
                            plans.clear()
                            records.clear()
                            planAndRecordsEvent.value = t
                            // 部分字段可能为空，需处理
                            t.medicinePlans?.let { plans.addAll(it) }
                            t.medicineRecords?.let { records.addAll(it) }
                        }
                    })
            )
    }

    /**
     * 用药计划和用药记录日历数据
     */
    fun loadDates() {
        model.fetchRecordDays()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<ArrayList<*>>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        // Leaves dateListEvent untouched on failure; the only results are the
                        // loading state, the toast-or-loading signal and a log line.
                        override fun onError(e: ApiException) {
                            setRequestLoading(tag, false)
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postLoading()
                            }
                            LogUtils.logError("getHaveDataDate" + e.message)
                        }

                        override fun onSuccess(t: ArrayList<*>) {
                            dateListEvent.value = t
                        }
                    })
            )
    }

    /**
     * 修改用药记录
     */
    fun modifyRecord(medicinePlanId: Int) {
        // Sends deleteRecord with the plan id and reports the server's Boolean on
        // modifyResultEvent.
        model.deleteRecord(medicinePlanId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<Boolean>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        // The exception parameter is nullable, so the message is read with
                        // e?.message and a missing exception is logged as
                        // "recordModificationnull"; the event is set to false before logging.
                        override fun onError(e: ApiException?) {
                            setRequestLoading(tag, false)
                            modifyResultEvent.value = false
                            LogUtils.logError("recordModification" + e?.message)
                        }

                        override fun onSuccess(t: Boolean) {
                            modifyResultEvent.value = t
                        }
                    })
            )
    }

}
