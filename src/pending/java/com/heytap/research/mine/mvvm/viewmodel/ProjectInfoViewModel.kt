/*
 * Sends two project requests through ProjectInfoModel and turns their outcomes into one-shot
 * events for the screen. The authorization result goes to authEvent, and the outcome of changing
 * the push notification switch goes to updateEvent. Each request is chained on the model's stream
 * and subscribed with a RequestSubscriber whose callback shows loading on start and hides it on
 * completion or error. Observers should read a null auth value or a false update value as failure.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.common.bean.ProjectAuthBean
import com.oplus.ocs.talvetor.core.ca
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.RequestCallback
import com.oplus.ocs.talvetor.core.RequestSubscriber
import com.oplus.ocs.talvetor.core.h63
import com.oplus.ocs.talvetor.core.ProjectInfoModel
import com.zhouyou.http.exception.ApiException

class ProjectInfoViewModel(application: Application, model: ProjectInfoModel) : BaseViewModel<ProjectInfoModel>(application, model) {

    val updateEvent by lazy { SingleLiveEvent<Boolean>() }
    val authEvent = SingleLiveEvent<ProjectAuthBean>()
    fun requestProjectAuth(projectId: Int) {
        model.getProjectAuth(projectId)
                .x(this)
                .c0(h63.b())
                .O(ca.a())
                .subscribe(RequestSubscriber(getApplication(), object : RequestCallback<ProjectAuthBean> {
                    override fun onComplete() {
                        showLoading(false)
                    }

                    override fun onError(e: ApiException) {
                        showLoading(false)
                        // Network failures get the network error view, and any other API error
                        // gets the generic error view.
                        if (e.checkIsNetError()) {
                            showNetworkError()
                        } else {
                            showError()
                        }
                        // Null is posted so that observers still receive a result after an error
                        // and can treat it as failure.
                        authEvent.postValue(null)
                    }

                    override fun onStart() {
                        showLoading(true)
                    }

                    override fun onSuccess(projectAboutBean: ProjectAuthBean) {
                        authEvent.postValue(projectAboutBean)
                    }

                }))
    }

    /**
     * 更新消息推送开关状态
     */
    fun updateNotificationStatus(projectId: Int?, status: Int) {
        // A null id skips the request entirely, so no loading is shown and updateEvent is not
        // fired.
        if (projectId == null) {
            LogUtil.d("Project info is invalid")
            return
        }
        model.updateNotificationStatus(projectId, status)
                .x(this)
                .c0(h63.b())
                .O(ca.a())
                .subscribe(RequestSubscriber(getApplication(), object : RequestCallback<String> {
                    override fun onComplete() {
                        showLoading(false)
                    }

                    override fun onError(e: ApiException) {
                        showLoading(false)
                        LogUtil.d("updateNotificationStatus onError : ${e?.message}")
                        // False tells observers that the switch change did not go through.
                        updateEvent.value = false
                    }

                    override fun onStart() {
                        showLoading(true)
                    }

                    override fun onSuccess(t: String?) {
                        // Only the exact body "true" counts as success; null, an empty body or any
                        // other text such as "false" or "ok" gives false.
                        updateEvent.value = t?.isNotEmpty() == true && t == "true"
                    }

                }))
    }
}
