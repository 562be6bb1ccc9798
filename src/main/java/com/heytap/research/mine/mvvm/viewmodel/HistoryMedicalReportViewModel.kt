/*
 * Pages the history of medical reports for one report template into the inherited items list,
 * PAGE_SIZE at a time, through the base class load(). A refresh restarts at page 1 and a load-more
 * advances pageIndex by one.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.HistoryMedicalReportBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.ReportHistoryApi

class HistoryMedicalReportViewModel(application: Application, model: ReportHistoryApi) :
    BaseRefreshListViewModel<HistoryMedicalReportBean, ReportHistoryApi>(application, model) {

    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * Sent with every page request; stays 0 until setReportTemplateId is called, so it has to be
     * set before the first refresh.
     */
    private var reportTemplateId: Int = 0

    override fun onRefresh() {
        pageIndex = 1
        load(
            model.fetchReportHistory(
                pageIndex,
                PAGE_SIZE,
                reportTemplateId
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
            model.fetchReportHistory(
                pageIndex,
                PAGE_SIZE,
                reportTemplateId
            ),
            items,
            true,
            false,
            PAGE_SIZE
        )
    }

    fun setReportTemplateId(reportTemplateId: Int) {
        this.reportTemplateId = reportTemplateId
    }
}
