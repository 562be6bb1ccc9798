/*
 * Pages questionnaires into its own questionnaires list, drives the refresh, empty and finish
 * states of the list screen, and separately asks the server for a fresh questionnaire link.
 * onRefresh and onLoadMore set pageIndex and isRefreshing, then pick one of two endpoints by
 * sourceType; both fetch methods share the same callback logic and read isRefreshing when their
 * callbacks run. Each request keeps its own isNoMoreData flag, written in onSuccess and read in
 * doAfterTerminate, which decides whether the screen is told the list is finished. setSourceType
 * must be called before a refresh for the choice to apply.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.mine.bean.AllQuestionnaireBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.BasePageResponse
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mine.request.MineQuestionnaireApi
import subscriber.CallBackSubscriber

class AllQuestionnaireViewModel(application: Application, model: MineQuestionnaireApi) :
    BaseRefreshListViewModel<AllQuestionnaireBean, MineQuestionnaireApi>(application, model) {

    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * Receives the regenerated link on success and null on failure.
     */
    val submitResult: SingleLiveEvent<String?> = SingleLiveEvent()
    /**
     * Filled by the two fetch methods instead of the inherited items list: replaced on a refresh,
     * appended to on a load-more.
     */
    val questionnaires: ObservableArrayList<AllQuestionnaireBean> = ObservableArrayList()
    /**
     * Set before each request and read inside its callbacks to choose between replace-and-report
     * and append behaviour.
     */
    private var isRefreshing: Boolean = false
    /**
     * 1 selects fetchMineQuestionnaires; any other value, including the default 0, selects
     * fetchServerQuestionnaires.
     */
    private var sourceType: Int = 0

    /**
     * Starts again at page 1 and marks the request as a refresh, so a success replaces the whole
     * list.
     */
    override fun onRefresh() {
        pageIndex = 1
        isRefreshing = true
        if (sourceType == 1) {
            fetchQuestionnairesBySource(pageIndex, PAGE_SIZE)
        } else {
            fetchQuestionnaires(pageIndex, PAGE_SIZE)
        }
    }

    /**
     * Asks for the next page as an append; if that page fails, the error callback steps pageIndex
     * back.
     */
    override fun onLoadMore() {
        pageIndex += 1
        isRefreshing = false
        if (sourceType == 1) {
            fetchQuestionnairesBySource(pageIndex, PAGE_SIZE)
        } else {
            fetchQuestionnaires(pageIndex, PAGE_SIZE)
        }
    }

    private fun fetchQuestionnaires(pageNum: Int, pageSize: Int) {
        // Local to each call and captured by both the success callback and doAfterTerminate, so
        // one request's last-page result never carries over to the next request.
        var isNoMoreData = false
        model.fetchServerQuestionnaires(pageNum, pageSize)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after both success and error. When not refreshing, showEmptyEvents() is skipped once a
                // short page has triggered finishRefreshEvents().
                if (isRefreshing) {
                    resetRefreshState()
                } else if (!isNoMoreData) {
                    showEmptyEvents()
                }
            }
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<BasePageResponse<AllQuestionnaireBean>>() {
                override fun onStart() {
                }

                override fun onCompleted() {
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("getAllQuestionnaire", "onError:$e")
                    // A failed page 1 with nothing on screen calls postToast() for network errors
                    // and postFinish() otherwise. If items are already shown, they stay and postDismiss() is called.
                    if (isRefreshing) {
                        if (questionnaires.isEmpty()) {
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postFinish()
                            }
                        } else {
                            postDismiss()
                        }
                    } else {
                        // Steps pageIndex back so the next call asks for the same page again. Example:
                        // page 3 fails, pageIndex goes from 3 to 2, and the next onLoadMore() requests 3 again.
                        pageIndex -= 1
                    }
                }

                // Example: a refresh returning 7 items makes the list those 7, calls postDismiss,
                // ends paging because 7 < 10, then doAfterTerminate calls resetRefreshState. A
                // load-more returning 10 items appends them and leaves paging open, so
                // doAfterTerminate calls showEmptyEvents.
                override fun onSuccess(t: BasePageResponse<AllQuestionnaireBean>) {
                    if (isRefreshing) {
                        questionnaires.clear()
                        questionnaires.addAll(t.list)
                        if (questionnaires.isEmpty()) {
                            postFinish()
                        } else {
                            postDismiss()
                        }
                    } else {
                        questionnaires.addAll(t.list)
                    }
                    // A page shorter than PAGE_SIZE is taken as the last one, for example 7 items
                    // against 10. If the last page is exactly full, finishRefreshEvents() only runs after one more
                    // request that comes back empty.
                    if (t.list.size < PAGE_SIZE) {
                        isNoMoreData = true
                        finishRefreshEvents()
                    }
                }
            }))
    }

    /**
     * Same flow as fetchQuestionnaires, step for step, but against fetchMineQuestionnaires; it is
     * used when sourceType is 1, so a change to the paging logic in one method has to be made in
     * the other too.
     */
    private fun fetchQuestionnairesBySource(pageNum: Int, pageSize: Int) {
        var isNoMoreData = false
        model.fetchMineQuestionnaires(pageNum, pageSize)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                if (isRefreshing) {
                    resetRefreshState()
                } else if (!isNoMoreData) {
                    showEmptyEvents()
                }
            }
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<BasePageResponse<AllQuestionnaireBean>>() {
                override fun onStart() {
                }

                override fun onCompleted() {
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("getAllQuestionnaire", "onError:$e")
                    if (isRefreshing) {
                        if (questionnaires.isEmpty()) {
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postFinish()
                            }
                        } else {
                            postDismiss()
                        }
                    } else {
                        // Same step-back as in fetchQuestionnaires, so the failed page is
                        // requested again on the next load-more.
                        pageIndex -= 1
                    }
                }

                override fun onSuccess(t: BasePageResponse<AllQuestionnaireBean>) {
                    if (isRefreshing) {
                        questionnaires.clear()
                        questionnaires.addAll(t.list)
                        if (questionnaires.isEmpty()) {
                            postFinish()
                        } else {
                            postDismiss()
                        }
                    } else {
                        questionnaires.addAll(t.list)
                    }
                    if (t.list.size < PAGE_SIZE) {
                        isNoMoreData = true
                        finishRefreshEvents()
                    }
                }
            }))
    }

    /**
     * Requests a fresh questionnaire link for the given project and task instance and posts it on
     * submitResult. Uses setLoadingDelayed rather than setRequestLoading; onError switches it off
     * itself and posts null, so observers must treat null as failure.
     */
    fun submitQuestionnaire(projectId: Int, taskInstanceId: Int) {
        model.regenerateQuestionnaireLink(projectId, taskInstanceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<String>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    submitResult.value = null
                }

                override fun onSuccess(t: String) {
                    submitResult.value = t
                }
            }))
    }

    /**
     * Only stores the value; it affects the next onRefresh or onLoadMore, not a request already
     * running.
     */
    fun setSourceType(from: Int) {
        this.sourceType = from
    }
}
