package com.heytap.research.mainhome.mvvm.viemodel

import android.app.Application
import app.research.api.ProjectNotificationApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.mainhome.bean.ProjectNotificationBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber

class ProjectInfoViewModel(application: Application,
                           model: ProjectNotificationApi
) : BaseViewModel<ProjectNotificationApi>(application, model) {

    /**
     * This is 0 until updateNotificationStatus runs. It can only be written inside this class.
     */
    var notificationStatus: Int = 0
        private set
    /**
     * 切换消息通知状态
     */
    val lazyEvent by lazy {
        SingleLiveEvent<Any>()
    }

    /**
     * 获取项目消息状态
     */
    val notificationLiveEvent = SingleLiveEvent<ProjectNotificationBean?>()

    fun loadNotification(projectId: Int) {
        model.getNotificationConfig(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onStart() {
                    setRequestLoading(getTag(), true)
                }

                override fun onCompleted() {
                    setRequestLoading(getTag(), false)
                }

                override fun onSuccess(data: Any?) {
                    // A null payload is allowed and is posted as null.
                    handleNotification(data as ProjectNotificationBean?)
                }

                private fun handleNotification(projectNotificationBean: ProjectNotificationBean?) {
                    notificationLiveEvent.value = projectNotificationBean
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(getTag(), false)
                    // Network errors show a toast and other errors go to postLoading. Neither path
                    // posts on notificationLiveEvent.
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                }
            }))
    }

    /**
     * 更新项目消息状态
     */
    fun updateNotificationStatus(projectId: Int?, notificationStatus: Int) {
        // A null project id logs and returns without posting lazyEvent, so observers receive no
        // result.
        if (projectId == null) {
            LogUtils.logInfo("Project info is invalid")
            return
        }
        // The requested status is stored before the request is sent. It keeps that value even if
        // the update fails or returns false.
        this.notificationStatus = notificationStatus
        model.updateNotificationOnOff(projectId, notificationStatus)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onStart() {
                    setRequestLoading(getTag(), true)
                }

                override fun onCompleted() {
                    setRequestLoading(getTag(), false)
                }

                override fun onSuccess(data: Any?) {
                    handleUpdateResult(data as String?)
                }

                private fun handleUpdateResult(result: String?) {
                    // The result is true only for the exact string "true". A null, empty or any
                    // other string posts false.
                    lazyEvent.value = !result.isNullOrEmpty() && result == "true"
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(getTag(), false)
                    LogUtils.logInfo("updateNotificationStatus onError : ${e.message}")
                    lazyEvent.value = false
                }
            }))
    }
}
