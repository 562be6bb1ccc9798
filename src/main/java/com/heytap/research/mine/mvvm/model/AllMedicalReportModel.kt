/*
 * Fetches one page of medical reports. The page number and size are sent as form parameters with
 * caching off, the paged reply is parsed through AllMedicalReportTypeToken, and only its item list
 * reaches subscribers.
 */
package com.heytap.research.mine.mvvm.model

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.mine.bean.MedicalReportBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class AllMedicalReportModel(application: Application?) : BaseAppDisposable(application) {

    fun getMedicalReport(pageNumber: Int, pageSize: Int): Observable<List<MedicalReportBean>> {
        return ApiRequestFactory.post("/researchkit_api/api/report/list")
                .cacheMode(CacheMode.NO_CACHE)
                .params("pageNumber", pageNumber.toString() + "")
                .params("pageSize", pageSize.toString() + "")
                .execute<BasePageResponse<MedicalReportBean>>(AllMedicalReportTypeToken().type)
                .map { it.list }
    }
}
