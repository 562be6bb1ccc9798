/*
 * Loads a project's plan introduction and exposes it in two ways: the whole bean through
 * planEvent, and its improveReportList entries through stageList, which data binding can observe.
 * The request runs on the IO scheduler with callbacks on the main thread. The loading flag from
 * BaseViewModel is set in onStart and cleared in onCompleted or onError. Errors leave both outputs
 * untouched.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sleep.bean.PlanIntroductionBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import app.sleep.api.PlanIntroductionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SleepPlanIntroductionViewModel(appendable: Application, model: PlanIntroductionApi) :
    BaseViewModel<PlanIntroductionApi>(appendable, model) {

    val planEvent = SingleLiveEvent<PlanIntroductionBean>()
    /**
     * Rebuilt on each successful reply; a failed request leaves its old contents in place because
     * onError never touches it.
     */
    val stageList = ObservableArrayList<PlanIntroductionBean.StageIntroduction>()

    fun loadPlanIntroduction(projectId: Int) {
        model.getIntroduction(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication(), object : CallBack<PlanIntroductionBean>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(error: ApiException) {
                        LogUtils.e("BaseViewModel", "getSleepQualityDate error: " + GsonUtils.toJson(error))
                        setRequestLoading(tag, false)
                        // Network failures call postToast and other errors call postLoading.
                        if (error.checkIsNetError()){
                            postToast()
                        } else {
                            postLoading()
                        }
                    }
                    override fun onSuccess(mPlanIntroductionBean: PlanIntroductionBean) {
                        // planEvent is set before stageList is cleared and refilled, so observers
                        // that react to it at once still see the previous list.
                        planEvent.value = mPlanIntroductionBean
                        stageList.clear()
                        // A null improveReportList leaves stageList empty rather than keeping the
                        // entries from an earlier reply.
                        mPlanIntroductionBean.improveReportList?.apply {
                            stageList.addAll(this)
                        }
                    }
                })
            )
    }
}
