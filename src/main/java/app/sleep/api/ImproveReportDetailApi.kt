/*
 * Loads the improvement report detail for one project and stage. Both go out as form parameters,
 * and the reply is parsed into SleepImproveReportDetailBean.
 */
package app.sleep.api

import android.app.Application

import com.heytap.research.sleep.bean.SleepImproveReportDetailBean
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class ImproveReportDetailApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * reportType is sent under the parameter name stage, while projectId is converted to its
     * decimal string.
     */
    fun queryImproveReport(projectId: Int, reportType: String): Observable<SleepImproveReportDetailBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleepAssessment/v1/queryImproveReport")
            .cacheMode(CacheMode.NO_CACHE)
            .params("stage", reportType)
            .params("projectId", projectId.toString())
            .execute(SleepImproveReportDetailBean::class.java)
    }
}
