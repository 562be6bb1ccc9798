package com.heytap.research.mainhome.mvvm.viemodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.research.api.ProjectApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.ProjectItemConfigBean
import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.resource.R
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oplus.ocs.wearengine.common.Status
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter
import health.ui.shell.TabRouter
import storage.SpHelper
import subscriber.CallBackSubscriber
import app.wear.TalveTorClient

class JoinProjectViewModel(
    application: Application,
    model: ProjectApi,
) : BaseViewModel<ProjectApi>(application, model) {

    val finishEvent = SingleLiveEvent<Boolean?>()

    /**
     * 加入项目 or 项目介绍
     */
    fun joinProject(projectBean: ProjectBean, isFromOutApp: Boolean, goProjectHomePage: Boolean) {
        // With goProjectHomePage set, no join request is sent and only the overview is loaded.
        val observable = if (goProjectHomePage) {
            model.loadProjectOverview(projectBean.projectId)
        } else {
            model.joinProject(
                projectBean.projectId,
                projectBean.validation,
                projectBean.inviterMD5,
            )
                .flatMap { result ->
                    LogUtils.logInfoWithTag("BaseViewModel", "join project result: $result")
                    // The join time is read straight from the raw response text
                    val regex = "\"joinTime\":(\\d+)".toRegex()
                    // If "joinTime" is missing or not followed by digits, the stored timestamp is
                    // left unchanged. A digit run beyond the Long range makes toLong throw inside
                    // flatMap, which ends the stream with an error.
                    regex.find(result)?.groupValues?.get(1)?.toLong()?.also {
                        projectBean.joinProjectTimestamp = it
                    }
                    // This flag is written before the overview request, so it stays set even if
                    // that request fails.
                    if (TabRouter.isVascularTab(projectBean.projectId)) {
                        SpHelper.getInstance().putBoolean("pwv_project_join", true)
                    }
                    model.loadProjectOverview(projectBean.projectId)
                }
        }
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<List<ProjectOfJoinTheGroupTaskProgressBean>>() {

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onSuccess(taskProgressBeans: List<ProjectOfJoinTheGroupTaskProgressBean>) {
                    LogUtils.logInfoWithTag("BaseViewModel", "join project success")
                    taskProgressList.clear()
                    // An empty overview skips afterJoinProject: the list is refreshed and the page
                    // finishes, with no auth or watch handling.
                    if (taskProgressBeans.isEmpty()) {
                        LiveEventBus.get(
                            "main_project_list_change",
                            String::class.java
                        ).post("")
                        notifyFinish()
                        return
                    }
                    taskProgressList.addAll(taskProgressBeans)
                    val projectOfJoinTheGroupTaskProgressBean = mergeTaskProgress(taskProgressList)

                    // The bean's menu tree is replaced only by a non-empty merged list, so an
                    // empty result keeps what the bean already holds.
                    if (!projectOfJoinTheGroupTaskProgressBean.apiAuthMenuTreeList.isNullOrEmpty()) {
                        projectBean.apiAuthMenuTreeList =
                            projectOfJoinTheGroupTaskProgressBean.apiAuthMenuTreeList
                    }
                    afterJoinProject(
                        projectBean,
                        projectOfJoinTheGroupTaskProgressBean,
                        isFromOutApp
                    )

                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(
                        "BaseViewModel",
                        "join project error: " + GsonUtils.toJson(e)
                    )
                    setLoadingDelayed(false)
                    // Network failures and server failures show different toasts. Both end with
                    // finishEvent set to false, and success paths end with true.
                    if (e.checkIsNetError()) {
                        postToast()
                        ToastUtils.showLongToast(R.string.lib_res_net_work_error)
                    } else {
                        postLoading()
                        ToastUtils.showLongToast(R.string.lib_res_server_error)
                    }
                    taskProgressList.clear()
                    finishEvent.value = false
                }
            }))
    }


    private fun afterJoinProject(
        projectBean: ProjectBean,
        projectOfJoinTheGroupTaskProgressBean: ProjectOfJoinTheGroupTaskProgressBean,
        isFromOutApp: Boolean,
    ) {
        val service = ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider

        // A positive merged total only refreshes the list and updates the project. A total of zero
        // or less announces the join and runs auth handling instead.
        if (projectOfJoinTheGroupTaskProgressBean.total > 0) {
            LiveEventBus
                .get("main_project_list_change", String::class.java)
                .post("")
            service.updateProject(projectBean)
            notifyFinish()
        } else {
            LiveEventBus
                .get("main_join_project_success", ProjectBean::class.java)
                .post(projectBean)
            service.handleAuthResult(projectBean, false)

            // The watch step runs only for a vascular-tab project opened from outside the app and
            // not joined through a health card.
            if (TabRouter.isVascularTab(projectBean.projectId) && isFromOutApp && !projectBean.joinByHealthCard
            ) {
                val service2: IVascularProvider? =
                    ServiceRouter.getInstance().getService(IVascularProvider::class.java) as IVascularProvider?
                service2!!.stopMeasure()

                // When requestCode is 0, finishing waits for the watch's measure callback. Any
                // other code finishes at once.
                TalveTorClient.getInstance().checkPermissions(arrayOf("oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")) { requestCode, isGrantedAll, permissions ->
                    if (requestCode == 0) {
                        service2.setMeasureCallback { status, success ->
                            onWatchSendResult(
                                status,
                                success
                            )
                        }
                    } else {
                        notifyFinish()
                    }
                }
                service2.startMeasure()
            } else {
                notifyFinish()
            }
        }
    }


    /**
     * This is the single success exit: it sets finishEvent to true and asks the agreement page to
     * close.
     */
    private fun notifyFinish() {
        finishEvent.value = true
        LiveEventBus.get("home_finish_agreement_page", Boolean::class.java)
            .post(true)
    }

    private fun onWatchSendResult(status : Status, success: Boolean) {
        LogUtils.logInfoWithTag("BaseViewModel", "Join Pwv Project,send to watch, send result:$success")
        if (success) {
            AppUtils.initFramework()
        }
        notifyFinish()
    }

    /**
     * Holds the latest overview items. It is cleared on every success and every error, so entries
     * never pile up across calls.
     */
    val taskProgressList = ObservableArrayList<ProjectOfJoinTheGroupTaskProgressBean>()

    /**
     * Sums taskTotal and concatenates the non-empty menu trees. For example, items with totals 2
     * and 3 and trees [a] and null give total 5 and [a]. An empty input gives total 0 and an empty
     * list.
     */
    private fun mergeTaskProgress(
        taskProgressList: List<ProjectOfJoinTheGroupTaskProgressBean>,
    ): ProjectOfJoinTheGroupTaskProgressBean {
        var total = 0;
        val projectOfJoinTheGroupTaskProgressBean = ProjectOfJoinTheGroupTaskProgressBean();
        val projectItemConfigBeanList = ArrayList<ProjectItemConfigBean>()
        for (projectOfJoinTheGroupTaskProgressBeanTemp in taskProgressList) {
            // These positions follow the bean's component order: the third is the task total and
            // the sixth is the menu tree.
            val (_, _, taskTotal, _, _, apiAuthMenuTreeList) = projectOfJoinTheGroupTaskProgressBeanTemp
            total += taskTotal
            if (!apiAuthMenuTreeList.isNullOrEmpty()) {
                projectItemConfigBeanList.addAll(apiAuthMenuTreeList)
            }
        }
        projectOfJoinTheGroupTaskProgressBean.total = total
        projectOfJoinTheGroupTaskProgressBean.apiAuthMenuTreeList = projectItemConfigBeanList
        return projectOfJoinTheGroupTaskProgressBean
    }

}
