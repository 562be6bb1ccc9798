/*
 * Fetches the diet analysis report for one date and project. It serializes both values into a JSON
 * body, sends it with caching off, and parses the reply into DietAnalysisReportBean.
 */
package diet

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.compro.dietanalysis.bean.DietAnalysisReportBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class DietAnalysisService(application: Application) : BaseAppDisposable(application) {

    fun queryDietAnalysisByDate(date: String, projectId: Int): Observable<DietAnalysisReportBean> {
        // Gson writes date as a string and projectId as a number, so projectId 5 becomes the JSON
        // number 5, not the string "5".
        val body = mapOf(
                "analysisDate" to date,
                "projectId" to projectId
        )

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/queryDietAnalyzeByDate")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(DietAnalysisReportBean::class.java)
    }
}
