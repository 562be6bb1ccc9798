package com.heytap.research.mainhome.mvvm.viemodel

import android.app.Application
import app.research.api.ProjectDetailApi
import app.wear.TalveTorClient
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DeviceTipManager
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.bean.ProjectAboutBean
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import health.ui.shell.TabRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter
import storage.SpHelper

class ProjectAboutViewModel(
    application: Application,
    model: ProjectDetailApi
) : BaseViewModel<ProjectDetailApi>(application, model) {
    val projectAboutEvent: SingleLiveEvent<ProjectAboutBean>  = SingleLiveEvent()
    val exitSuccessEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * The class name plus the next message key gives each instance a distinct tag. The same tag is
     * used to remove the message callback on destroy and to unregister the sollelor callback after
     * exit.
     */
    private val uniqueTag: String =
        ProjectAboutViewModel::class.java.simpleName + TalveTorClient.getInstance().nextMessageKey()


    /**
     * Drops this instance's message callback so it is not kept after the view model is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        TalveTorClient.getInstance().removeMessageCallback(uniqueTag)
    }


    fun loadProjectAbout(projectId: Int) {
        model.fetchAbout(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication(),
                    object : CallBack<ProjectAboutBean>() {

                        override fun onStart() {
                            setRequestLoading(getTag(), true)
                        }

                        override fun onSuccess(projectAboutBean: ProjectAboutBean) {
                            // joinTime is reformatted from YYYYMMDDHHMMSS to YYYYMMDD before it
                            // reaches observers.
                            projectAboutBean.joinTime = DateUtil.convertFormat(
                                projectAboutBean.joinTime,
                                DateUtil.Format.YYYYMMDDHHMMSS, DateUtil.Format.YYYYMMDD
                            )
                            projectAboutEvent.setValue(projectAboutBean)
                        }

                        override fun onCompleted() {
                            setRequestLoading(getTag(), false)
                        }

                        override fun onError(e: ApiException) {
                            setRequestLoading(getTag(), false)
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postLoading()
                            }
                        }
                    })
            )
    }


    fun exitProject(projectId: Int, group: String?) {

        model.quitProject(projectId, group)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication(), object : CallBack<String>() {
                    override fun onSuccess(usrStatus: String) {
                        // Stored device tip codes are cleared once the server confirms the exit.
                        DeviceTipManager.tipCodes.clear()
                        ToastUtils.showLongToast(R.string.mainhome_project_exit_success)
                        exitSuccessEvent.setValue(true)
                        // Leaving a vascular project clears pwv_project_join, turns the PWA switch
                        // back on and stops PWA measurement. This undoes what MainHomeViewModel
                        // sets when a vascular project is joined.
                        if (TabRouter.isVascularTab(projectId)) {
                            val iVascularProvider: IVascularProvider =
                                ServiceRouter.getInstance()
                                    .getService(IVascularProvider::class.java)
                            SpHelper.getEditor().remove("pwv_project_join")
                            iVascularProvider.setPwaSwitchStatus(true)
                            iVascularProvider.stopPwaMeasure()
                        }
                        // The sollelor callback is unregistered with this instance's tag only when
                        // the project maps to the sollelor tab.
                        if (TabRouter.matchesSollelorTab(projectId)) {
                            ServiceRouter.getInstance()
                                .getService(ISollelorProvider::class.java)
                                .unregisterCallback(uniqueTag)
                        }
                    }

                    override fun onCompleted() {
                        setRequestLoading(getTag(), false)
                    }

                    override fun onError(e: ApiException) {
                        setRequestLoading(getTag(), false)
                        // The Kotlin toString of a null message gives the text "null", so a toast
                        // is always shown.
                        ToastUtils.showLongToast(e.message.toString() + "")
                    }

                    override fun onStart() {
                        setRequestLoading(getTag(), true)
                    }
                })
            )
    }

}
