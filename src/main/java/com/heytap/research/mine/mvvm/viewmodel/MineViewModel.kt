/*
 * Loads the user's report and questionnaire totals and the personal profile list, and submits a
 * feedback contact. Each method builds an RxJava request from MineApi, subscribes on the io
 * scheduler, observes on the main thread and wraps a CallBack in CallBackSubscriber. The two count
 * loaders post totalCount to their SingleLiveEvent, or 0 on error. The profile loader merges the
 * server list with the PersonalBean cached in SpHelper, passes the result to the vascular
 * provider, posts the list and rewrites the cache. Loading state is toggled through
 * setRequestLoading in the start, completion and error handlers.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.resource.R
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mine.request.MineApi
import router.ServiceRouter
import storage.SpHelper
import subscriber.CallBackSubscriber

class MineViewModel(application: Application, model: MineApi) : BaseViewModel<MineApi>(application, model) {

    val questionnaireCountEvent = SingleLiveEvent<Int>()
    val reportCountEvent = SingleLiveEvent<Int>()
    /**
     * Created on first access, unlike the two count events; it carries null when the profile
     * request fails.
     */
    val personalListEvent by lazy {
        SingleLiveEvent<ArrayList<PersonalNewBean>?>()
    }

    /**
     * Only totalCount of the paged response is used; pageNum and pageSize just shape the request.
     */
    fun loadReportCount(pageNum: Int, pageSize: Int) {
        val observable = model.fetchReports(pageNum, pageSize)
        observable.doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CallBackSubscriber(getApplication(), object : CallBack<BasePageResponse<*>>() {
                            override fun onStart() {
                                setRequestLoading(tag, true)
                            }

                            override fun onSuccess(medicalReport: BasePageResponse<*>) {
                                // postValue lets the count be delivered from any thread; observers
                                // receive it on the main thread afterwards.
                                reportCountEvent.postValue(medicalReport.totalCount)
                            }

                            override fun onCompleted() {
                                setRequestLoading(tag, false)
                            }

                            // Clears loading here as well as in onCompleted, since the error and
                            // completion handlers are separate ends of the request.
                            override fun onError(e: ApiException) {
                                setRequestLoading(tag, false)
                                // Failure is reported as 0, so observers cannot tell an error from
                                // an empty result by this value alone.
                                reportCountEvent.postValue(0)
                            }
                        })
                )
    }

    fun loadQuestionnaireCount(pageNum: Int, pageSize: Int) {
        val observable = model.fetchMineQuestionnaires(pageNum, pageSize)
        observable.doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CallBackSubscriber(
                                getApplication(), object : CallBack<BasePageResponse<*>>() {
                            override fun onStart() {
                                setRequestLoading(tag, true)
                            }

                            override fun onSuccess(questionnaire: BasePageResponse<*>) {
                                questionnaireCountEvent.postValue(questionnaire.totalCount)
                            }

                            override fun onCompleted() {
                                setRequestLoading(tag, false)
                            }

                            override fun onError(e: ApiException) {
                                setRequestLoading(tag, false)
                                // Same fallback as the report count: an error is posted as 0.
                                questionnaireCountEvent.postValue(0)
                            }
                        }
                        )
                )
    }

    fun loadPersonalList(projectId: Int?) {
        val observable = model.fetchPersonalInfo(projectId)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(),
                object : CallBack<ArrayList<PersonalNewBean>?>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: ArrayList<PersonalNewBean>?) {
                        // A null or empty response posts nothing and leaves the cached
                        // PersonalBean untouched.
                        if (t != null && t.isNotEmpty()) {
                            // The nullable cast allows for nothing being stored under this key
                            // yet; populateBean receives that null as is.
                            val last =
                                SpHelper.getObject("personal_bean", PersonalBean::class.java)
                                        as PersonalBean?
                            val personal = PersonalUtils.populateBean(t, last, true)
                            // The merged bean reaches the vascular provider before the list is
                            // posted or the cache is rewritten.
                            ServiceRouter.getInstance()
                                .getService(IVascularProvider::class.java)
                                .resetLastMeasureAge(personal)
                            // Observers get the raw server list, while the cache below gets the
                            // merged bean.
                            personalListEvent.postValue(t)
                            SpHelper.putObject("personal_bean", personal)
                        }
                    }

                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        // Only network errors show a toast; every other error is silent apart from
                        // the null post.
                        if (e.checkIsNetError()) {
                            ToastUtils.showLongToast(R.string.lib_res_net_work_error)
                        }
                        personalListEvent.postValue(null)
                    }
                }))
    }

    /**
     * No loading state is set, and StringCallBack ignores both the result and any error.
     */
    fun submitContact(contact: String) {
        val observable = model.submitFeedback(contact)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), StringCallBack()))
    }

    /**
     * Every handler is empty, so a feedback submission has no visible outcome from this class.
     */
    private class StringCallBack : CallBack<String?>() {
        override fun onStart() {
        }

        override fun onSuccess(s: String?) {
        }

        override fun onCompleted() {
        }

        override fun onError(e: ApiException) {
        }
    }

    companion object {
        private const val TAG = "MineViewModel"
    }
}
