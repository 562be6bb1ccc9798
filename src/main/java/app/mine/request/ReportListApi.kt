/*
 * Requests one page of medical reports from the same list endpoint that MineApi uses, but emits
 * only the items rather than the whole page response.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.mine.bean.MedicalReportBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class ReportListApi(application: Application?) : BaseAppDisposable(application) {

    private inner class MedicalReportPageType : TypeToken<BasePageResponse<MedicalReportBean>>()

    fun fetchReports(pageNumber: Int, pageSize: Int): Observable<List<MedicalReportBean>> {
        /**
         * The paging values go as request parameters; for example, page 2 of size 20 sends
         * pageNumber=2 and pageSize=20.
         */
        return ApiRequestFactory.createRequest("/researchkit_api/api/report/list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNumber", "$pageNumber")
            .params("pageSize", "$pageSize")
            .execute<BasePageResponse<MedicalReportBean>>(MedicalReportPageType().type)
            .map(BasePageResponse<MedicalReportBean>::getList)
    }
}
