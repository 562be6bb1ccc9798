/*
 * Requests the report history for one report template. The template id goes into a condition
 * object, which is wrapped with the paging values in a query object. That object is sent as a JSON
 * body with caching off, and subscribers get just the list from the paged reply, parsed via
 * HistoryMedicalReportTypeToken.
 */
package com.heytap.research.mine.mvvm.model

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.mine.bean.HistoryMedicalConditionParam
import com.heytap.research.mine.bean.HistoryMedicalReportBean
import com.heytap.research.mine.bean.HistoryMedicalReportParam
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class HistoryMedicalReportModel(application: Application?) : BaseAppDisposable(application) {

    fun getHistoryMedicalReport(pageNumber: Int, pageSize: Int, reportTemplateId: Int): Observable<List<HistoryMedicalReportBean>> {
        val condition = HistoryMedicalConditionParam()
        condition.reportTemplateId = reportTemplateId
        val queryParam = HistoryMedicalReportParam()
        queryParam.pageNumber = pageNumber
        queryParam.pageSize = pageSize
        queryParam.queryCondition = condition
        return ApiRequestFactory.post("/researchkit_api/api/report/getReportHistoryList")
                .upJson(GsonUtils.toJson(queryParam))
                .cacheMode(CacheMode.NO_CACHE)
                .execute<BasePageResponse<HistoryMedicalReportBean>>(HistoryMedicalReportTypeToken().type)
                .map { it.list }
    }
}
