package com.heytap.research.mainhome.mvvm.viemodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import app.research.api.ProjectHomeApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectItemConfigBean
import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean
import com.heytap.research.mainhome.bean.ProjectJoinInfoBean
import com.heytap.research.mine.router.provider.IMineProvider
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter
import subscriber.CallBackSubscriber

class ProjectAgreementViewModel(application: Application, model: ProjectHomeApi) :
    BaseViewModel<ProjectHomeApi>(application, model) {
    /**
     * Only onSuccess sets this; a failed fetch leaves it untouched.
     */
    val joinInfo = SingleLiveEvent<ProjectJoinInfoBean?>()
    val taskProgress = SingleLiveEvent<ProjectOfJoinTheGroupTaskProgressBean?>()
    val progressList = ObservableArrayList<ProjectOfJoinTheGroupTaskProgressBean>()
    val thirdUserSame = SingleLiveEvent<Boolean?>()

    val personalList: SingleLiveEvent<*> = SingleLiveEvent<Any?>()

    fun fetchProjectJoinInfo(projectId: Int) {
        // doOnSubscribe(this) hands the Disposable to this view model, and the result is delivered
        // on the main thread.
        model.getHome(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ProjectJoinInfoBean>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                // Network failures show a toast and every other failure goes to postLoading.
                // joinInfo is not set, so its observers get no value for a failed fetch.
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                }

                override fun onSuccess(projectJoinInfo: ProjectJoinInfoBean) {
                    joinInfo.setValue(projectJoinInfo)
                }
            }))
    }

    fun loadTaskProgress(projectId: Int) {
        // zip emits only after both requests succeed. If either one fails, the whole pair goes to
        // onError and neither list is shown.
        val questionProgress = model.getProgressRate(projectId, "questionnaire")
        val reportProgress = model.getProgressRate(projectId, "medical_report")
        // Each source is merged into one summed entry; entries without a value are left out
        Observable.zip<List<ProjectOfJoinTheGroupTaskProgressBean>, List<ProjectOfJoinTheGroupTaskProgressBean>, List<ProjectOfJoinTheGroupTaskProgressBean>>(
            questionProgress,
            reportProgress,
            { projectOfJoinTheGroupTaskProgressBeans1: List<ProjectOfJoinTheGroupTaskProgressBean>, projectOfJoinTheGroupTaskProgressBeans2: List<ProjectOfJoinTheGroupTaskProgressBean> ->
                val list = ArrayList<ProjectOfJoinTheGroupTaskProgressBean>()
                val questionnaireProgressBean: ProjectOfJoinTheGroupTaskProgressBean =
                    ProjectOfJoinTheGroupTaskProgressBean()
                // total and completed are summed over all entries, but name and value come from
                // the last entry. E.g. entries of 3/1 and 2/2 (total/completed) merge to 5/3.
                for (bean: ProjectOfJoinTheGroupTaskProgressBean in projectOfJoinTheGroupTaskProgressBeans1) {
                    questionnaireProgressBean.total = questionnaireProgressBean.total + bean.total
                    questionnaireProgressBean.completed = questionnaireProgressBean.completed + bean.completed
                    questionnaireProgressBean.name = bean.name
                    questionnaireProgressBean.value = bean.value
                }
                // TextUtils.isEmpty treats null as empty, so the merged entry is dropped when the
                // last entry had no value.
                if (!TextUtils.isEmpty(questionnaireProgressBean.value)) {
                    list.add(questionnaireProgressBean)
                }
                val medicalReportProgressBean: ProjectOfJoinTheGroupTaskProgressBean =
                    ProjectOfJoinTheGroupTaskProgressBean()
                for (bean: ProjectOfJoinTheGroupTaskProgressBean in projectOfJoinTheGroupTaskProgressBeans2) {
                    medicalReportProgressBean.total = medicalReportProgressBean.total + bean.total
                    medicalReportProgressBean.completed = medicalReportProgressBean.completed + bean.completed
                    medicalReportProgressBean.name = bean.name
                    medicalReportProgressBean.value = bean.value
                }
                if (!TextUtils.isEmpty(medicalReportProgressBean.value)) {
                    list.add(medicalReportProgressBean)
                }
                list
            })
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<List<ProjectOfJoinTheGroupTaskProgressBean>>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                    // Cleared so that a failed reload shows no stale entries from an earlier load.
                    progressList.clear()
                }

                override fun onSuccess(projectOfJoinTheGroupTaskProgressBeans: List<ProjectOfJoinTheGroupTaskProgressBean>) {
                    // Clearing first makes each load replace the list instead of appending to it.
                    progressList.clear()
                    if (projectOfJoinTheGroupTaskProgressBeans.isNotEmpty()) {
                        progressList.addAll(projectOfJoinTheGroupTaskProgressBeans)
                        var progressBean: ProjectOfJoinTheGroupTaskProgressBean =
                            summarize(progressList)
                        taskProgress.setValue(progressBean)
                    } else {
                        // Reached when both merged entries were filtered out; taskProgress is not
                        // set in this case.
                        postFinish()
                    }
                }
            }))
    }

    fun checkThirdUserSame(thirdToken: String) {
        model.validateToken(thirdToken)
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
                    // A failed check posts false, so observers always get an answer but cannot
                    // tell an error from a mismatch.
                    thirdUserSame.setValue(false)
                    LogUtils.logErrorWithTag(
                        "BaseViewModel",
                        "checkThirdUserSame: " + GsonUtils.toJson(e)
                    )
                }

                override fun onSuccess(aBoolean: Boolean) {
                    LogUtils.logInfoWithTag("BaseViewModel", "is third user same: $aBoolean")
                    thirdUserSame.setValue(aBoolean)
                }
            }))
    }

    /**
     * If the router returns null, the non-null cast throws. The returned event comes from the
     * provider, not from personalList.
     */
    fun queryPersonalList(projectId: Int): SingleLiveEvent<*> {
        return (ServiceRouter.getInstance()
            .getProvider(IMineProvider::class.java) as IMineProvider).getUpdateEvent(projectId)
    }

    // Sums the totals and collects the menu items of all entries
    private fun summarize(list: List<ProjectOfJoinTheGroupTaskProgressBean>): ProjectOfJoinTheGroupTaskProgressBean {
        // completed is not summed here, and name and value keep their defaults. Menu items are
        // appended in list order with duplicates kept. E.g. totals of 5 and 4 give 9.
        val bean: ProjectOfJoinTheGroupTaskProgressBean = ProjectOfJoinTheGroupTaskProgressBean()
        var total: Int = 0
        var data: MutableList<ProjectItemConfigBean> =
            ArrayList<ProjectItemConfigBean>()
        for (projectOfJoinTheGroupTaskProgressBean: ProjectOfJoinTheGroupTaskProgressBean in list) {
            val apiAuthMenuTreeList: List<ProjectItemConfigBean>? =
                projectOfJoinTheGroupTaskProgressBean.apiAuthMenuTreeList
            total += projectOfJoinTheGroupTaskProgressBean.total
            if (apiAuthMenuTreeList != null && !apiAuthMenuTreeList.isEmpty()) {
                data.addAll(apiAuthMenuTreeList)
            }
        }
        bean.total = total
        bean.apiAuthMenuTreeList = data
        return bean
    }
}
