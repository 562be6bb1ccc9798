/*
 * Loads a paged list of general questionnaires for a project into an ObservableArrayList, and
 * fetches a single questionnaire's link into a SingleLiveEvent. onRefresh() resets to page 1, and
 * onLoadMore() advances pageIndex. Both set isRefresh, which the success, error and termination
 * handlers read to decide whether to replace or append items and which state event to post. Pages
 * hold 10 items, and a shorter page marks the list as complete. setProjectId() should run before
 * paging so that requests carry the project.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.lifestyle.api.QuestionnaireApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.lifestyle.bean.QuestionnaireBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.BasePageResponse
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *  一般问卷
 */
class LifestyleOrdinaryQuestionnaireViewModel(
    application: Application, modelOrdinary: QuestionnaireApi,
) : BaseRefreshListViewModel<QuestionnaireBean, QuestionnaireApi>(
    application, modelOrdinary
) {
    /**
     * Set before each request and read again when it finishes, to choose between replacing the
     * list and appending to it.
     */
    private var isRefresh = false
    /**
     * The list the view shows; only a successful refresh clears it, and a load-more only appends.
     */
    private val questionnaires = ObservableArrayList<QuestionnaireBean>()
    private val urlLiveData = SingleLiveEvent<String>()
    private var projectId : Int = 0


    override fun onRefresh() {
        // A refresh always restarts at page 1, whatever page load-more had reached.
        pageIndex = 1
        isRefresh = true
        loadQuestionnaires(pageIndex, 10,projectId)
    }


    private fun loadQuestionnaires(pageNum: Int, pageSize: Int,mProjectId : Int) {
        // A one-element array lets onSuccess set the flag and the later doAfterTerminate action
        // read it.
        val loadComplete = booleanArrayOf(false)

        model.getServerGeneralList(pageNum, pageSize,mProjectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { handleLoadFinished(this@LifestyleOrdinaryQuestionnaireViewModel, loadComplete) }
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<BasePageResponse<QuestionnaireBean>>() {
                override fun onStart() {
                }

                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("getAllQuestionnaire", "onError:" + e.displayMessage)
                    if (isRefresh) {
                        // postToast() or postFinish() runs only when there is nothing to show. If earlier items
                        // exist, postDismiss() runs and the list is kept, because items are cleared only on
                        // success.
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
                        // A failed load-more reverts the increment made in onLoadMore(), so the next
                        // attempt requests the same page again.
                        pageIndex--
                    }
                }

                override fun onSuccess(allQuestionnaireBeanBasePageResponse: BasePageResponse<QuestionnaireBean>) {
                    //1,判断是上拉加载,还是下拉刷新,下拉刷新的是时候就清空
                    if (isRefresh) {
                        questionnaires.clear()
                        questionnaires.addAll(allQuestionnaireBeanBasePageResponse.list)
                        if (questionnaires.isEmpty()) {
                            postFinish()
                        } else {
                            postDismiss()
                        }
                    } else {
                        questionnaires.addAll(allQuestionnaireBeanBasePageResponse.list)
                    }
                    // With pageSize 10, a page of 7 items sets loadComplete and finishes the
                    // refresh events, while a full page of 10 leaves more to load. An empty
                    // refresh matches this too, calling both postFinish() and
                    // finishRefreshEvents().
                    if (allQuestionnaireBeanBasePageResponse.list.size < pageSize) {
                        loadComplete[0] = true
                        finishRefreshEvents()
                    }
                }
            }))
    }

    fun getUrlLiveData(): SingleLiveEvent<String> {
        return urlLiveData
    }

    fun getQuestionnaireList(): ObservableArrayList<QuestionnaireBean> {
        return questionnaires
    }

    override fun onLoadMore() {
        // Incremented before the request goes out; onError decrements it again if the request
        // fails.
        pageIndex++
        isRefresh = false
        loadQuestionnaires(pageIndex, 10,projectId)
    }


    /**
     * The link is fetched by questionnaire id within the given project. An error posts null, and a
     * successful null body also reaches observers as null.
     */
    fun loadQuestionnaireUrl(projectId: Int, questionnaireId: String) {
        model.getGeneralLink(projectId, questionnaireId)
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
                    urlLiveData.value = null
                    LogUtils.logError("getQuestionnaireNewUrl" + e.displayMessage)
                }

                override fun onSuccess(url: String?) {
                    urlLiveData.value = url
                }
            }))
    }

    /**
     * A null id is ignored, so the previous value stays in place, which starts at 0.
     */
    fun setProjectId(projectId: Int?) {
        if (projectId != null) {
            this.projectId = projectId
        }
    }


    /**
     * The termination handler lives here as a static helper, so the view model is passed to it
     * explicitly.
     */
    companion object {

        // Runs after each page request ends, whether it succeeded or failed
        private fun handleLoadFinished(
            o : LifestyleOrdinaryQuestionnaireViewModel,
            loadComplete: BooleanArray
        ){
            // A refresh always ends with resetRefreshState(). A load-more calls showEmptyEvents() only when the page was not the
            // last.
            if (o.isRefresh){
                o.resetRefreshState()
            } else {
                // loadComplete is true only when onSuccess saw a short page; in that case
                // finishRefreshEvents() has already run and nothing more is posted.
                if (!loadComplete[0]) {
                    o.showEmptyEvents()
                } else {
                    "getOrdinaryQuestionnaire:$loadComplete"
                }
            }
        }

    }
}
