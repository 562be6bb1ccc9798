/*
 * Loads medical reports page by page, PAGE_SIZE at a time, into the inherited items list through
 * the base class load(). onRefresh restarts at page 1 and passes false, true as the two flags,
 * while onLoadMore advances one page and passes them the other way round.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.MedicalReportBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.ReportListApi

class AllMedicalReportViewModel(application: Application, model: ReportListApi) :
    BaseRefreshListViewModel<MedicalReportBean, ReportListApi>(application, model) {

    companion object {
        const val PAGE_SIZE = 10
    }

    override fun onRefresh() {
        pageIndex = 1
        load(
            model.fetchReports(pageIndex, PAGE_SIZE),
            items,
            false,
            true,
            PAGE_SIZE
        )
    }

    override fun onLoadMore() {
        // pageIndex moves forward by one before each further request, so pages go 1, 2, 3 and so on.
        pageIndex += 1
        load(
            model.fetchReports(pageIndex, PAGE_SIZE),
            items,
            true,
            false,
            PAGE_SIZE
        )
    }
}
