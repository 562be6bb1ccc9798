/*
 * Loads and updates a data-authorisation setting through ProjectDataAuthModel and reports each
 * outcome to observers through two single events. Both requests subscribe on the IO scheduler and
 * deliver their callbacks on the main thread. Each request shows the loading indicator in onStart
 * and hides it again in onCompleted or onError. Failures are logged and turned into a null bean or
 * a false result, so observers also hear about failed requests.
 */
package com.heytap.research.compro.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.ErrorUtils
import com.heytap.research.compro.bean.ProjectDataAuthBean
import com.oplus.ocs.talvetor.core.ApiCallback
import com.oplus.ocs.talvetor.core.ApiCallbackSubscriber
import com.oplus.ocs.talvetor.core.BackgroundSchedulers
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.MainThreadSchedulers
import com.oplus.ocs.talvetor.core.ProjectDataAuthModel
import com.zhouyou.http.exception.ApiException

class ProjectDataAuthViewModel(application: Application, model: ProjectDataAuthModel) :
    BaseViewModel<ProjectDataAuthModel>(application, model) {

    /**
     * Holds the loaded bean, or null after a failed load.
     */
    val dataAuthEvent = SingleLiveEvent<ProjectDataAuthBean>()
    /**
     * Holds the result of an update, or false when the request fails.
     */
    val operationResultEvent = SingleLiveEvent<Boolean>()

    fun loadDataAuth(id : Int){
        model.getDataAuth(id)
            .doOnSubscribe(this)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(ApiCallbackSubscriber(getApplication(), object : ApiCallback<ProjectDataAuthBean>() {
                override fun onSuccess(t: ProjectDataAuthBean) {
                    dataAuthEvent.value = t
                }

                // Only network errors show the network-error view; other errors are only logged.
                // In both cases observers still receive null.
                override fun onError(e: ApiException) {
                    showLoading(false)
                    LogUtil.logError("BaseViewModel", ErrorUtils.getErrorMessage(e))
                    if (e.checkIsNetError()) {
                        showNetError()
                    }
                    dataAuthEvent.value = null
                }

                override fun onCompleted() {
                    showLoading(false)
                }

                override fun onStart() {
                    showLoading(true)
                }

            }))
    }

    /**
     * Maps the flag to the strings the model sends: updateDataAuth(5, true) sends "agree" for id
     * 5, and updateDataAuth(5, false) sends "close".
     */
    fun updateDataAuth(id: Int, isAuth: Boolean) {
        model.updateDataAuth(id, if (isAuth) "agree" else "close")
            .doOnSubscribe(this)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(ApiCallbackSubscriber(getApplication(), object : ApiCallback<Boolean>() {
                // t is the reported result, so a request that completes may still deliver false.
                override fun onSuccess(t: Boolean) {
                    operationResultEvent.value = t
                }

                // No network-error view is shown on this path; the failure only reaches observers
                // as false.
                override fun onError(e: ApiException) {
                    showLoading(false)
                    LogUtil.logError("BaseViewModel", ErrorUtils.getErrorMessage(e))
                    operationResultEvent.value = false
                }

                override fun onCompleted() {
                    showLoading(false)
                }

                override fun onStart() {
                    showLoading(true)
                }

            }))
    }
}
