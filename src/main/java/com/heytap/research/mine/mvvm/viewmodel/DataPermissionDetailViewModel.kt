/*
 * Grants or withdraws a project's data permission on the server and reports the Boolean outcome
 * through result. updatePermission maps the flag to an operation string, runs the call on an io
 * thread with callbacks on the main thread, and switches the request-loading state keyed by tag on
 * and off around it. On failure it logs the exception, shows a long network-error toast and posts
 * false.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.mine.R
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mine.request.ProjectAuthApi
import subscriber.CallBackSubscriber

class DataPermissionDetailViewModel(application: Application, model: ProjectAuthApi) :
    BaseViewModel<ProjectAuthApi>(application, model) {

    private val subscribeEvent: SingleLiveEvent<Boolean> by lazy { newSubmitEvent() }
    private val closeEvent: SingleLiveEvent<Boolean> by lazy { newCloseEvent() }
    private val resultEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Read-only view onto resultEvent for observers; updatePermission writes to it through this
     * getter.
     */
    val result: SingleLiveEvent<Boolean>
        get() = resultEvent

    private fun newSubmitEvent(): SingleLiveEvent<Boolean> = SingleLiveEvent()

    private fun newCloseEvent(): SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun updatePermission(projectId: Int, isAgree: Boolean) {
        // true sends "agree" and false sends "close"; no other operation value is produced here.
        val operation = if (isAgree) "agree" else "close"
        model.authorizeProject(projectId, operation)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                    // The toast uses the network-error text whatever kind of ApiException arrived.
                    ToastUtils.showLongToast(getApplication<Application>().getString(R.string.mine_tip_network_error))
                    result.value = false
                }

                override fun onSuccess(t: Boolean) {
                    result.value = t
                }
            }))
    }
}
