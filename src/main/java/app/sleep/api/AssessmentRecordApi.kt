/*
 * Fetches the list of sleep assessment reports for one project. It sends the project id as a form
 * parameter and parses the reply into EvaluationRecordBean.
 */
package app.sleep.api

import android.app.Application

import com.heytap.research.sleep.bean.EvaluationRecordBean
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class AssessmentRecordApi(application: Application) : BaseAppDisposable(application) {

    /**
     * projectId is sent as its decimal string, so 12 goes out as "12".
     */
    fun getReportList(projectId: Int): Observable<EvaluationRecordBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleepAssessment/v1/reportList")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(EvaluationRecordBean::class.java)
    }
}
