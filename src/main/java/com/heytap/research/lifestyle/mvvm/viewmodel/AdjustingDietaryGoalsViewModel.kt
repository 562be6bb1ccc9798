/*
 * Drives a screen where a project's diet target is chosen: loadDietList fetches the options,
 * setDietTarget submits one by its code, and checkDietTarget fetches a boolean from
 * isDietTargetSwitch. Each method subscribes a model call on the IO scheduler, handles its
 * callbacks on the main thread, and sets the tagged request loading flag on in onStart and off in
 * onCompleted or onError. Each call has its own event field for its result.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import subscriber.CallBackSubscriber
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.lifestyle.R
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.lifestyle.api.DietTargetApi
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean

class AdjustingDietaryGoalsViewModel(application: Application, model: DietTargetApi) :
    BaseViewModel<DietTargetApi>(application, model) {

    /**
     * Each successful load puts the whole list returned by the server here as a new object;
     * nothing is merged with earlier results.
     */
    val dietList = SingleLiveEvent<ObservableArrayList<LifestyleDietTargetBean>>()
    /**
     * Holds the boolean returned by selectDietTarget; a failed call sets nothing here and instead
     * shows a toast or only logs.
     */
    val setTargetResult = SingleLiveEvent<Boolean>()
    /**
     * Set only by a successful isDietTargetSwitch call; a failed call leaves it without a new
     * value.
     */
    val targetCheckResult = SingleLiveEvent<Boolean>()

    fun loadDietList(projectId: Int) {
        // doOnSubscribe(this) hands the subscription's disposable to this view model, the request
        // runs on Schedulers.io(), and the callbacks below run on the main thread, so the event
        // values are assigned on the main thread.
        model.queryDietList(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<ObservableArrayList<LifestyleDietTargetBean>>(getApplication(),
                object : CallBack<ObservableArrayList<LifestyleDietTargetBean>>() {
                    override fun onSuccess(dietList: ObservableArrayList<LifestyleDietTargetBean>) {
                        // The qualified this is needed because the callback parameter has the same
                        // name as the field and would otherwise shadow it.
                        this@AdjustingDietaryGoalsViewModel.dietList.value = dietList
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(e: ApiException) {
                        // Loading is cleared here as well as in onCompleted, so a failed request
                        // does not leave it on; network errors go to postToast and any other error
                        // goes to postLoading.
                        setRequestLoading(tag, false)
                        if (e.checkIsNetError())
                            postToast()
                        else
                            postLoading()
                        LogUtils.logError("getDietList onError" + e.message)
                    }
                }))
    }

    fun setDietTarget(projectId: Int, dietTargetCode: String) {
        model.selectDietTarget(projectId, dietTargetCode)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Boolean>(getApplication(), object : CallBack<Boolean>() {
                override fun onSuccess(success: Boolean) {
                    setTargetResult.value = success
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    // Error code 104003 gets its own long toast from the lifestyle module's
                    // strings, network errors get the shared network-error string, and every other
                    // error is only logged.
                    if (e.code == 104003) {
                        ToastUtils.showLongToast(
                            StringUtils.getStringResource(
                                R.string.lifestyle_dietary_goals_modification_limitt
                            )
                        )
                    } else if (e.checkIsNetError()) {
                        ToastUtils.showLongToast(
                            StringUtils.getStringResource(
                                com.heytap.research.resource.R.string.lib_res_net_work_error
                            )
                        )
                    } else {
                        LogUtils.logError("setDietTarget onError" + e.message)
                    }
                }
            }))
    }

    fun checkDietTarget(projectId: Int){
        model.isDietTargetSwitch(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Boolean>(getApplication(),object : CallBack<Boolean>(){
                override fun onSuccess(success: Boolean) {
                    targetCheckResult.value = success
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    // Only the loading flag is reset, so a failed check sends nothing to
                    // targetCheckResult and its observers see no result.
                    setRequestLoading(tag, false)
                }
            }))
    }
}
