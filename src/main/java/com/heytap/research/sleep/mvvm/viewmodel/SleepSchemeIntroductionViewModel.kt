/*
 * Backs a scheme introduction screen with two independent requests against StageApi.
 * loadIntroduction fetches a PlanIntroductionBean, publishes it through switchEvent and fills
 * stageList from its stageIntroductionList. loadSwitchState asks the server to switch the project
 * to stage one and reports the Boolean outcome through introductionEvent. Both chains run the call
 * on the IO scheduler, deliver callbacks on the main thread and drive the base class's
 * request-loading flag from onStart and onCompleted. Nothing here orders the two calls, so the
 * view decides when each one runs.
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
import app.sleep.api.StageApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SleepSchemeIntroductionViewModel(appendable: Application, model: StageApi) :
    BaseViewModel<StageApi>(appendable, model) {
    /**
     * Carries the result of loadSwitchState; a failed request posts false, so false stands both
     * for an error and for a false reply.
     */
    val introductionEvent = SingleLiveEvent<Boolean>()
    /**
     * Cleared on both success and failure of loadIntroduction, so after an error the list is empty
     * rather than stale.
     */
    val stageList = ObservableArrayList<PlanIntroductionBean.StageIntroduction>()
    val switchEvent = SingleLiveEvent<PlanIntroductionBean>()

    fun loadIntroduction(projectId: Int) {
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
                        stageList.clear()
                        // Network errors call postToast and all others call postLoading.
                        if (error.checkIsNetError()) {
                            postToast()
                        } else {
                            postLoading()
                        }
                    }

                    override fun onSuccess(mPlanIntroductionBean: PlanIntroductionBean) {
                        stageList.clear()
                        // switchEvent is published after stageList is cleared but before it is
                        // refilled, so an observer that reacts at once sees an empty list.
                        switchEvent.value = mPlanIntroductionBean
                        // A null stageIntroductionList leaves stageList empty.
                        mPlanIntroductionBean.stageIntroductionList?.apply {
                            stageList.addAll(this)
                        }
                    }
                })
            )
    }

    fun loadSwitchState(projectId: Int) {
        model.switchToStageOne(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication(), object : CallBack<Boolean>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(error: ApiException) {
                        setRequestLoading(tag, false)
                        // postValue queues delivery to the main thread instead of notifying
                        // observers during this callback, as setting value would.
                        introductionEvent.postValue(false)
                    }

                    override fun onSuccess(t: Boolean) {
                        introductionEvent.postValue(t)
                    }
                })
            )
    }
}
