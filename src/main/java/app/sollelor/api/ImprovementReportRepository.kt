/*
 * Fetches one page of weekly improvement reports for a project and returns only the items.
 * getImprovementWeekReports puts the paging values and a nested query condition into a JSON body.
 * It posts that body with caching turned off, reads the reply as a page of ReportItem through the
 * nested type token, and maps the page to its list.
 */
package app.sollelor.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.sollelor.bean.ReportItem
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable

class ImprovementReportRepository(application: Application) : BaseAppDisposable(application) {
    fun getImprovementWeekReports(
        pageNum: Int,
        pageSize: Int,
        projectId: Int
    ): Observable<MutableList<ReportItem>?> {
        val params = ArrayMap<String, Any>()
        params["pageNumber"] = pageNum
        params["pageSize"] = pageSize
        // The project filter sits in its own nested object, so the body looks like pageNumber 1,
        // pageSize 20, queryCondition {projectId: 7}, with projectId kept as a number.
        val queryCondition = ArrayMap<String, Any>()
        queryCondition["projectId"] = projectId
        params["queryCondition"] = queryCondition

        // This drops the paging wrapper and keeps only the items; the result is null when the page
        // has no list, which is why the return type allows null.
        val function: (BasePageResponse<ReportItem>) -> MutableList<ReportItem>? =
            { page: BasePageResponse<ReportItem> -> page.list }

        return ApiRequestFactory
            .post("/researchkit_api/api/hbp/ria/listImprovementWeekReport")
            .cacheMode(CacheMode.NO_CACHE).upJson(GsonUtils.toJson(params))
            .execute<BasePageResponse<ReportItem>>(ReportItemPageTypeToken().type)
            .map(function)
    }

    class ReportItemPageTypeToken : TypeToken<BasePageResponse<ReportItem>>()
}
