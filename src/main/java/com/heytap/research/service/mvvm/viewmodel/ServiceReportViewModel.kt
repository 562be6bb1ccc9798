/*
 * Loads service reports ten rows per page for a refreshable list. Both refresh and load more call
 * the model's fetchReports and pass its result, with the inherited items list, to the inherited
 * load.
 */
package com.heytap.research.service.mvvm.viewmodel

import android.app.Application
import com.heytap.research.service.entity.ServiceReportBean
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import servicemodel.AutoMigration3

class ServiceReportViewModel(application: Application, serviceReportModel: AutoMigration3?) :
    BaseRefreshListViewModel<ServiceReportBean, AutoMigration3>(application, serviceReportModel) {
    override fun onRefresh() {
        pageIndex = 1
        load(model!!.fetchReports(pageIndex, PAGE_ROW), items, false, true, PAGE_ROW)
    }

    override fun onLoadMore() {
        // The page number goes up before the request, so the first load more after a refresh asks
        // for page 2.
        pageIndex ++
        load(model!!.fetchReports(pageIndex, PAGE_ROW), items, true, false, PAGE_ROW)
    }

    companion object {
        private const val PAGE_ROW = 10
    }

}
