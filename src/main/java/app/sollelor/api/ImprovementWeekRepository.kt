/*
 * Fetches the weekly improvement report for one project and date. The two values go into a JSON
 * body, which is posted with caching turned off, and the reply is read straight into an
 * ImprovementWeekReportBean.
 */
package app.sollelor.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

class ImprovementWeekRepository(application: Application) : BaseAppDisposable(application) {

    fun getImprovementWeekReport(
        date: String,
        projectId: Int
    ): Observable<ImprovementWeekReportBean> {
        // date is sent exactly as given, with no formatting here, and projectId stays a number in
        // the JSON body.
        val params = ArrayMap<String, Any>()
        params["date"] = date
        params["projectId"] = projectId

        return ApiRequestFactory
            .post("/researchkit_api/api/hbp/ria/queryImprovementWeekReport")
            .cacheMode(CacheMode.NO_CACHE)
            .upJson(GsonUtils.toJson(params))
            .execute<ImprovementWeekReportBean>(
                ImprovementWeekReportBean::class.java
            )
    }
}
