package com.heytap.research.mainhome.mvvm.viemodel

import android.app.Application
import app.research.api.ProjectAuthStatusApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.bean.ProjectFilterBean
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import app.health.HealthDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter
import storage.SpHelper
import subscriber.CallBackSubscriber
import health.ui.shell.TabRouter
import app.wear.TalveTorClient

class ProjectHomeViewModel(application: Application,
                           model: ProjectAuthStatusApi
) : BaseViewModel<ProjectAuthStatusApi>(application, model) {
    /**
     * 协议更新事件
     */
    val agreementEvent = SingleLiveEvent<ArrayList<*>>()
    /**
     * 项目筛选状态
     */
    val filterStatusEvent = SingleLiveEvent<String?>()
    /**
     * 第三方用户是否为同一个用户
     */
    val thirdUserEvent = SingleLiveEvent<Boolean?>()
    /**
     * 项目授权状态
     */
    val authStatusEvent = SingleLiveEvent<Boolean?>()
    /**
     * 退出项目结果
     */
    val exitResultEvent = SingleLiveEvent<Boolean?>()
    /**
     * 筛选结果返回30007时的项目id
     */
    val notificationStatusEvent = SingleLiveEvent<Int?>()

    /**
     * 获取项目授权状态
     */
    fun loadProjectAuth(projectId: Int): SingleLiveEvent<Any> {
        // A new event is created on every call, so each caller observes only its own request. On
        // error nothing is posted to it; only the stored auth bean is reset.
        val authEvent = SingleLiveEvent<Any>()
        model.getAuthStatus(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), ProjectAuthCallback(authEvent)))
        return authEvent
    }

    /**
     * 获取项目筛选结果
     */
    fun loadProjectFilter(projectId: Int) {
        model.getFilterInfo(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onStart() {

                }

                override fun onCompleted() {

                }

                override fun onSuccess(data: Any?) {
                    // The payload is expected to be the raw JSON string. Any other type fails this
                    // cast before parsing.
                    handleProjectFilter(data as String)
                }

                private fun handleProjectFilter(projectFilterJson: String) {
                    val projectFilterBean = GsonUtils.fromJson(projectFilterJson, ProjectFilterBean::class.java) as ProjectFilterBean?
                    // The safe call together with isNullOrEmpty means a null bean and an empty
                    // status both post null. Only a non-empty status value is forwarded.
                    if (projectFilterBean?.status.isNullOrEmpty()) {
                        filterStatusEvent.value = null
                    } else {
                        filterStatusEvent.value = projectFilterBean?.status
                    }
                }

                // On any error the filter status is cleared to null. Only error code 30007 also
                // posts the project id on notificationStatusEvent; every other code posts null
                // there, so observers can tell the two cases apart.
                override fun onError(e: ApiException) {
                    LogUtils.logInfoWithTag("BaseViewModel", "getProjectFilterResult error: ${GsonUtils.toJson(e)}")
                    filterStatusEvent.value = null
                    if (e.code == 30007) {
                        notificationStatusEvent.value = projectId
                    } else {
                        notificationStatusEvent.value = null
                    }
                }

            }))
    }

    /**
     * 项目匹配且健身授权成功时，主动触发数据同步
     */
    fun syncFitnessIfAuthorized(projectId: Int) {
        // Sync runs only when both hold: the project maps to the lifestyle tab, and a stored
        // fitness auth result is true. A missing preference defaults to false, so nothing is
        // synced.
        if (TabRouter.isLifestyleTab(projectId)
            && SpHelper.getInstance().getBoolean("fitness_auth_result", false)) {
            HealthDataClient.getInstance().queryDailyActivity()
        }
    }

    /**
     * 退出该项目
     */
    fun exitProject(projectId: Int) {
        model.quitProjectAuth(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(data: Any?) {
                    handleExitSuccess(data as String)
                }

                private fun handleExitSuccess(s: String) {
                    ToastUtils.showLongToast(R.string.mainhome_project_exit_success)
                    // Vascular cleanup removes the stored join flag, sets the PWA switch status to
                    // true and stops any PWA measurement.
                    if (TabRouter.isVascularTab(projectId)) {
                        val vascularService = ServiceRouter.getInstance().getService(IVascularProvider::class.java)
                        SpHelper.getInstance().remove("pwv_project_join")
                        vascularService.setPwaSwitchStatus(true)
                        vascularService.stopPwaMeasure()
                    }
                    // The sollelor callback is unregistered with the same tag this instance uses
                    // for its message callbacks.
                    if (TabRouter.matchesSollelorTab(projectId)) {
                        val sollelorService = ServiceRouter.getInstance().getService(ISollelorProvider::class.java)
                        sollelorService.unregisterCallback(mLogTag)
                    }
                    // The exit result is posted only after the toast and the per-tab cleanup have
                    // run.
                    exitResultEvent.value = true
                }

                override fun onError(e: ApiException) {
                    // Loading is cleared here too, so the indicator is not left on when the
                    // request fails.
                    setRequestLoading(tag, false)
                    ToastUtils.showLongToast("${e.message}")
                }
            }))
    }

    /**
     * 更新项目协议
     */
    fun updateProjectAgreement(projectId: Int) {
        model.saveAgreementUser(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), AgreementUpdateCallback()))
    }

    /**
     * 获取项目更新的协议
     */
    fun loadProjectAgreement(projectId: Int) {
        model.getAgreementNeedUpdate(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onStart() {

                }

                override fun onCompleted() {

                }

                override fun onSuccess(data: Any?) {
                    // The payload must be an ArrayList; it is posted unchanged, element types
                    // unchecked.
                    handleAgreementStrings(data as ArrayList<*>)
                }

                private fun handleAgreementStrings(strings: ArrayList<*>) {
                    agreementEvent.value = strings
                }

                override fun onError(e: ApiException) {
                    LogUtils.logError("getProjectAgreementUpdate error: ${GsonUtils.toJson(e)}")
                }

            }))
    }

    /**
     * 校验第三方用户token,返回结果，true表示同一用户
     */
    fun checkThirdUserSame(thirdToken: String) {
        model.validateUserToken(thirdToken)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onStart() {

                }

                override fun onCompleted() {

                }

                override fun onSuccess(data: Any?) {
                    handleThirdUser(data as Boolean)
                }

                private fun handleThirdUser(`is`: Boolean) {
                    LogUtils.logInfoWithTag("BaseViewModel", "is third user same: ${`is`}")
                    thirdUserEvent.value = `is`
                }

                override fun onError(e: ApiException) {
                    // Errors post false, so observers cannot tell a failed check from a genuine
                    // different-user result.
                    thirdUserEvent.value = false
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                }

            }))
    }

    /**
     * 当前项目授权状态改变标识更新
     */
    fun checkProjectAuthStatus(projectId: Int) {
        model.checkAuthStatus(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Any>() {
                override fun onStart() {

                }

                override fun onCompleted() {

                }

                override fun onSuccess(data: Any?) {
                    handleAuthStatus(data as Boolean)
                }

                private fun handleAuthStatus(`is`: Boolean) {
                    // The update record is written before the event is posted, so observers see
                    // the new record.
                    ProjectAuthUpdateManager.getInstance().setProjectUpdateRecord(projectId, `is`)
                    authStatusEvent.value = `is`
                }

                override fun onError(e: ApiException) {
                    LogUtils.logError("checkProjectAuthStatus error: ${GsonUtils.toJson(e)}")
                    // A failure posts false but leaves the stored record unchanged.
                    authStatusEvent.value = false
                }

            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the message callback registered under this instance's tag.
        TalveTorClient.instance.removeMessageCallback(mLogTag)
    }

    /**
     * The tag joins the class name with a key from TalveTorClient.nextMessageKey(). The same
     * value is passed to removeMessageCallback in onDestroy and to the sollelor unregisterCallback
     * on exit, so both calls refer to this instance.
     */
    private val mLogTag = "${ProjectHomeViewModel::class.simpleName}${TalveTorClient.instance.nextMessageKey()}"

    /**
     * 项目授权回调
     */
    class ProjectAuthCallback(private val liveData: SingleLiveEvent<Any>) : CallBack<Any>() {
        override fun onStart() {

        }

        override fun onCompleted() {

        }

        override fun onSuccess(data: Any?) {
            handleProjectAuth(data as ProjectAuthBean)
        }

        private fun handleProjectAuth(projectAuthBean: ProjectAuthBean) {
            // The bean is stored in ProjectAuthUpdateManager before the event fires. Observers
            // reacting to true can therefore read the updated bean.
            ProjectAuthUpdateManager.getInstance().updateAuthBean(projectAuthBean)
            liveData.value = true
        }

        override fun onError(e: ApiException) {
            // On failure the stored bean is cleared to null and the caller's event receives
            // nothing.
            ProjectAuthUpdateManager.getInstance().updateAuthBean(null)
        }
    }

    /**
     * 协议更新回调
     */
    class AgreementUpdateCallback : CallBack<Any>() {
        override fun onStart() {

        }

        override fun onCompleted() {

        }

        override fun onSuccess(data: Any?) {
            handleAgreementUpdated(data as Boolean)
        }

        private fun handleAgreementUpdated(result: Boolean) {
            LogUtils.logInfo("upDateProjectAgreement :onSuccess $result")
        }

        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag("BaseViewModel", "upDateProjectAgreement error: ${GsonUtils.toJson(e)}")
        }

    }

}
