/*
 * Pages through the user's evaluation history records ten at a time. The inherited pageIndex
 * tracks which page is requested. It drives the base class's load, which fills items.
 */
package com.heytap.research.cognition.mvvm.viewmodel

import android.app.Application
import api.research.EvaluationHistoryApi
import com.heytap.research.cognition.bean.CognitionRecordBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel

/**
 * 历史报告 viewModel
 */
class HistoryDataViewModel(application: Application, model: EvaluationHistoryApi) :
    BaseRefreshListViewModel<CognitionRecordBean, EvaluationHistoryApi>(application, model) {

    companion object {
        private const val PAGE_SIZE = 10
    }

    /**
     * A refresh resets the page counter pageIndex to 1 and requests the first PAGE_SIZE records.
     */
    override fun onRefresh() {
        pageIndex = 1
        val observable = model.fetchEvaluationHistory(1, PAGE_SIZE)
        load(observable, items, false, true, PAGE_SIZE)
    }

    /**
     * pageIndex is incremented before the request, so the first load-more after a refresh asks for
     * page 2.
     */
    override fun onLoadMore() {
        pageIndex++
        val observable = model.fetchEvaluationHistory(pageIndex, PAGE_SIZE)
        load(observable, items, true, false, PAGE_SIZE)
    }
}
