/*
 * Requests the weekly diet trend between two dates. It sends both dates as a JSON body with
 * caching off and parses the reply into DietReportBean.
 */
package diet

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.compro.dietanalysis.bean.DietReportBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class DietReportService(application: Application) : BaseAppDisposable(application) {

    fun queryWeeklyDietTrend(startTime: String, endTime: String): Observable<DietReportBean> {

        // startTime and endTime are renamed to startDate and endDate in the body, and unlike the
        // other services no projectId is sent.
        val body = mapOf(
                "startDate" to startTime,
                "endDate" to endTime
        )

        return ApiRequestFactory.post("/researchkit_api/api/report_data/v1/project/WeeklyTrend/dietDiary")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(DietReportBean::class.java)
    }
}
