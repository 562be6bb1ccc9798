/*
 * Pages the history of one questionnaire into the inherited items list, PAGE_SIZE at a time,
 * through the base class load(), starting at page 1 on refresh and advancing by one on load-more.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.HistoryQuestionnaireBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.QuestionnaireHistoryApi

class HistoryQuestionnaireViewModel(application: Application, model: QuestionnaireHistoryApi) :
    BaseRefreshListViewModel<HistoryQuestionnaireBean, QuestionnaireHistoryApi>(application, model) {

    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * Passed to fetchQuestionnaireHistory as is, including null when setQuestionnaireId has not
     * been called or was given null.
     */
    private var questionnaireId: String? = null

    override fun onRefresh() {
        pageIndex = 1
        load(
            model.fetchQuestionnaireHistory(
                pageIndex,
                PAGE_SIZE,
                questionnaireId
            ),
            items,
            false,
            true,
            PAGE_SIZE
        )
    }

    override fun onLoadMore() {
        pageIndex += 1
        load(
            model.fetchQuestionnaireHistory(
                pageIndex,
                PAGE_SIZE,
                questionnaireId
            ),
            items,
            true,
            false,
            PAGE_SIZE
        )
    }

    /**
     * Takes effect on the next request only.
     */
    fun setQuestionnaireId(questionnaireId: String?) {
        this.questionnaireId = questionnaireId
    }
}
