/*
 * Requests the sleep diary board for one project over a date range and returns it as an Observable
 * of SleepWeekReportBean.
 */
package app.sleep.api

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.sleep.bean.SleepWeekReportBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class SleepReportApi(application: Application?): BaseAppDisposable(application) {
    /**
     * startDate and endDate are forwarded unchanged, so they must already be in the form the
     * server expects; responses are not cached.
     */
    fun getSleepDiaryBoard(projectId: Int, startDate: String, endDate: String): Observable<SleepWeekReportBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getSleepDiaryBoard")
            .params("projectId", projectId.toString())
            .params("startDate", startDate)
            .params("endDate", endDate)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepWeekReportBean::class.java)
    }

}
