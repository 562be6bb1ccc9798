package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.mine.bean.MedicalReportBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.mine.request.ReportListApi

/**
 * Paged list of medical reports, requested PAGE_SIZE items at a time.
 */
class AllMedicalReportViewModel(application: Application, model: ReportListApi) :
    BaseRefreshListViewModel<MedicalReportBean, ReportListApi>(application, model) {

    companion object {
        const val PAGE_SIZE = 10
    }

    override fun A() {
        // Paging restarts from page 1 here.
        k_2 = 1
        C(
            model.fetchReports(k_2, PAGE_SIZE),
            c,
            false,
            true,
            PAGE_SIZE
        )
    }

    override fun v() {
        // k_2 moves forward by one before each further request, so pages go 1, 2, 3 and so on.
        k_2 += 1
        C(
            model.fetchReports(k_2, PAGE_SIZE),
            c,
            true,
            false,
            PAGE_SIZE
        )
    }
}
