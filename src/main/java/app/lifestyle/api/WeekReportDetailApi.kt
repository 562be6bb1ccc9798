/*
 * Fetches the detail of one weekly report by its id, posting a JSON body with caching off and
 * parsing the reply as a WeekReportDetailBean.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.heytap.research.lifestyle.bean.WeekReportDetailBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class WeekReportDetailApi(application: Application?) : BaseAppDisposable(application) {

    fun weekReportDetail(reportId: Int): Observable<WeekReportDetailBean> {
        val jsonObject = JsonObject()
        // reportId is the only member and is added as a JSON number, so 42 is sent as 42, not
        // "42".
        jsonObject.addProperty("reportId", reportId)
        return ApiRequestFactory.post("/researchkit_api/api/report_data/v1/project/weekReport/detail")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject.toString())
                .execute(WeekReportDetailBean::class.java)
    }
}
