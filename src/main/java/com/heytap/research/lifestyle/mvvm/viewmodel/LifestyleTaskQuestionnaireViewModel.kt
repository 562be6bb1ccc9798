/*
 * Loads questionnaires ten per page into an observable list and fetches a questionnaire's link on
 * demand. onRefresh restarts at page 1 and onLoadMore advances the page, and the shared refreshing
 * flag tells the callbacks whether to replace or append and which state to post. When a request
 * terminates, all() runs with a one-element flag that onSuccess sets once a short page marks the
 * end. Because refreshing is a single field, overlapping refresh and load-more requests both read
 * whichever mode was set last.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.lifestyle.bean.QuestionnaireBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.BasePageResponse
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.lifestyle.api.QuestionnaireApi2
import subscriber.CallBackSubscriber

class LifestyleTaskQuestionnaireViewModel(application: Application, model: QuestionnaireApi2): BaseRefreshListViewModel<QuestionnaireBean, QuestionnaireApi2>(application, model) {

    private var refreshing = false
    private var projectId = 0
    private val questionnaireList = ObservableArrayList<QuestionnaireBean>()
    private val urlEvent = SingleLiveEvent<String>()

    override fun onRefresh() {
        pageIndex = 1
        refreshing = true
        requestQuestionnaires(pageIndex, 10, projectId)
    }

    override fun onLoadMore() {
        refreshing = false
        // The page is advanced before the request. onError steps it back, so a failed page is
        // asked for again: if page 3 fails, pageIndex returns to 2 and the next load-more requests
        // 3.
        pageIndex++
        requestQuestionnaires(pageIndex, 10, projectId)
    }

    private fun requestQuestionnaires(pageNum: Int, pageSize: Int, projectId: Int) {

        // A fresh one-element array per request acts as a mutable holder shared by the success
        // callback and the doAfterTerminate lambda.
        val finished = BooleanArray(1)
        // doAfterTerminate runs after onSuccess or onError, so all() always sees the end flag
        // those callbacks may have set.
        model.serverList(pageNum, pageSize, projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { all(finished) }
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<BasePageResponse<QuestionnaireBean>>() {
                override fun onStart() {

                }

                override fun onCompleted() {

                }

                // On refresh with nothing loaded, a network error toasts and any other error posts
                // the finished state. If items are already shown they are kept and the state is
                // dismissed. A failed load-more only rolls back the page.
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("getAllQuestionnaire", "onError:" + e.displayMessage)
                    if (refreshing) {
                        if (questionnaireList.isEmpty()) {
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postFinish()
                            }
                        } else {
                            postDismiss()
                        }
                    } else {
                        pageIndex--
                    }
                }

                override fun onSuccess(allQuestionnaireBeanBasePageResponse: BasePageResponse<QuestionnaireBean>) {
                    if (refreshing) {
                        questionnaireList.clear()
                        questionnaireList.addAll(allQuestionnaireBeanBasePageResponse.list)
                        if (questionnaireList.isEmpty()) {
                            postFinish()
                        } else {
                            postDismiss()
                        }
                    } else {
                        questionnaireList.addAll(allQuestionnaireBeanBasePageResponse.list)
                    }
                    // 返回不足一页，说明已无更多数据
                    if (allQuestionnaireBeanBasePageResponse.list.size < 10) {
                        finished[0] = true
                        finishRefreshEvents()
                    }
                }
            }))
    }

    /**
     * After a refresh resetRefreshState() always runs. After a load-more, showEmptyEvents() runs only if the end was not
     * reached.
     */
    private fun all(finished: BooleanArray) {
        if (refreshing) {
            resetRefreshState()
        } else {
            // The end flag is read only in load-more mode. While more pages remain,
            // showEmptyEvents runs after every load-more, whether it succeeded or failed.
            if (!finished[0]) {
                showEmptyEvents()
            } else {
                StringBuilder().append("getOrdinaryQuestionnaire:").append(finished)
            }
        }
    }

    fun getUrlEvent(): SingleLiveEvent<String> {
        return urlEvent
    }

    fun getQuestionnaireList(): ObservableArrayList<QuestionnaireBean> {
        return questionnaireList
    }

    /**
     * Uses the projectId argument, not the stored field. Any error publishes null to urlEvent, so
     * the observer must handle a missing link.
     */
    fun loadQuestionnaireUrl(projectId: Int, questionnaireId: Int) {
        model.regenerateLink(projectId, questionnaireId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<String?>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    urlEvent.value = null
                    LogUtils.log("getQuestionnaireNewUrl" + e.displayMessage)
                }

                override fun onSuccess(s: String?) {
                    urlEvent.value = s
                }
            }))
    }

    /**
     * A null argument is ignored and keeps the previous id, which starts as 0.
     */
    fun setProjectId(projectId: Int?) {
        if (projectId != null) {
            this.projectId = projectId
        }
    }

    companion object
}
