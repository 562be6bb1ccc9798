/*
 * Requests one sleep assessment report with a JSON body and hands back the reply as a raw String
 * for the caller to parse.
 */
package app.sleep.api

import android.app.Application

import com.google.gson.JsonObject
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class AssessmentReportApi(application: Application) : BaseAppDisposable(application) {

    /**
     * Optional inputs are left out of the body rather than sent empty. stage is added only when it
     * is neither null nor empty, and reportId only when it is above zero, so getReport("", 7, 0)
     * posts {"projectId":7}.
     */
    fun getReport(stage: String?, projectId: Int, reportId: Int): Observable<String> {
        val jsonObject = JsonObject().also {
            it.addProperty("projectId", projectId)
            if (!stage.isNullOrEmpty()) {
                it.addProperty("stage", stage)
            }
            if (reportId > 0) {
                it.addProperty("reportId", reportId)
            }
        }
        return ApiRequestFactory.post("/researchkit_api/api/sleepAssessment/v1/report")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }
}
