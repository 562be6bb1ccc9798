/*
 * Requests period statistics for a project with caching turned off and reads the reply into an
 * HbpPeriodsStatisticsBean. projectId is sent as a string request parameter rather than in a JSON
 * body.
 */
package app.sollelor.api

import android.app.Application
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.heytap.research.sollelor.bean.HbpPeriodsStatisticsBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

class PeriodsRepository(application: Application) : BaseAppDisposable(application) {

    fun getPeriodsStatistics(projectId: Int): Observable<HbpPeriodsStatisticsBean> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/queryHbpPeriodsStatistics")
            .cacheMode(CacheMode.NO_CACHE).params("projectId", projectId.toString()).execute<HbpPeriodsStatisticsBean>(
                HbpPeriodsStatisticsBean::class.java
            )
    }


}
