/*
 * Requests one page of report templates and unwraps the page response to its list of reports.
 */
package servicemodel

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.service.entity.ServiceReportBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

/**
 * Model of the report templates page: the project's report templates, one page at a time.
 */
class AutoMigration3(application: Application?) : BaseAppDisposable(application) {

    /**
     * Subclassing Gson's TypeToken keeps the generic page type at runtime, which execute needs to
     * deserialize the response.
     */
    private class ReportPageType : TypeToken<BasePageResponse<ServiceReportBean>>()

    fun fetchReports(pageNumber: Int, pageSize: Int): Observable<List<ServiceReportBean>> {
        /**
         * The page number and size are sent as string parameters, with cache mode NO_CACHE.
         */
        return ApiRequestFactory.createRequest("/researchkit_api/api/report/list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNumber", "$pageNumber")
            .params("pageSize", "$pageSize")
            .execute<BasePageResponse<ServiceReportBean>>(ReportPageType().type)
            .map(BasePageResponse<ServiceReportBean>::getList)
    }
}
