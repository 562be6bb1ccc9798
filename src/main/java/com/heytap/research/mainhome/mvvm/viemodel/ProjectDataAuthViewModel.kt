/*
 * Fetches a project's data-authorization state and submits the user's agree-or-close decision,
 * publishing each outcome on its own SingleLiveEvent. Both requests run on the io scheduler,
 * deliver on the main thread, register with the view model through doOnSubscribe(this), toggle the
 * request-loading flag and log API errors as JSON. Failures publish a fallback instead of the
 * response: null for dataAuth and false for agreeResult. The two events are declared after the
 * methods, but they are initialized during construction, before any request can run.
 */
package com.heytap.research.mainhome.mvvm.viemodel

import android.app.Application
import app.research.api.ProjectAuthApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.mainhome.bean.ProjectDataAuthBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber

class ProjectDataAuthViewModel(application: Application, model: ProjectAuthApi) :
    BaseViewModel<ProjectAuthApi>(application, model) {
    /**
     * Publishes the fetched authorization bean on dataAuth, or null if the request fails.
     */
    fun fetchDataAuth(projectId: Int) {
        model.getProjectAuth(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<ProjectDataAuthBean>() {
                        override fun onStart() {
                            setRequestLoading(this.tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(this.tag, false)
                        }

                        override fun onError(e: ApiException) {
                            setRequestLoading(this.tag, false)
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                GsonUtils.toJson(e)
                            )
                            // Only network errors show a toast; other API errors are just logged
                            // before null is published.
                            if (e.checkIsNetError()) {
                                postToast()
                            }
                            dataAuth.setValue(null)
                        }

                        override fun onSuccess(projectDataAuthBean: ProjectDataAuthBean) {
                            dataAuth.setValue(projectDataAuthBean)
                        }
                    })
            )
    }

    /**
     * The flag becomes the action string sent to the server: true sends "agree" and false sends
     * "close".
     */
    fun updateAgreement(projectId: Int, isAgree: Boolean) {
        model.handleProjectAuth(projectId, if (isAgree) "agree" else "close")
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<Boolean>() {
                        override fun onStart() {
                            setRequestLoading(this.tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(this.tag, false)
                        }

                        override fun onError(e: ApiException) {
                            setRequestLoading(this.tag, false)
                            LogUtils.logErrorWithTag(
                                "BaseViewModel",
                                GsonUtils.toJson(e)
                            )
                            // A failed request is reported as false, the same value as a server
                            // response refusing the change.
                            agreeResult.setValue(false)
                        }

                        override fun onSuccess(aBoolean: Boolean) {
                            agreeResult.setValue(aBoolean)
                        }
                    })
            )
    }

    /**
     * A null value means the last fetchDataAuth call failed.
     */
    val dataAuth: SingleLiveEvent<ProjectDataAuthBean?> =
        SingleLiveEvent<ProjectDataAuthBean?>()
    /**
     * Carries the server's boolean reply to updateAgreement, or false when the call errors.
     */
    val agreeResult: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()
}
