/*
 * Fetches the weekly report list for one month and project by posting a JSON body with caching
 * off. The reply parses into a list of WeekReportTimeBean through the TypeToken below.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.lifestyle.bean.WeekReportTimeBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class WeekReportApi(application: Application?) : BaseAppDisposable(application) {

    fun weekReportList(monthStr: String,projectId: Int): Observable<ArrayList<WeekReportTimeBean>> {
        val jsonObject = JsonObject()
        // monthStr goes out under the key date, exactly as given, and projectId is added as a JSON
        // number.
        jsonObject.addProperty("date", monthStr)
        jsonObject.addProperty("projectId", projectId)
        return ApiRequestFactory.post("/researchkit_api/api/report_data/v1/project/weekReport/list")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject.toString())
                .execute(WeekReportTimeListTypeToken().type)
    }

    internal class WeekReportTimeListTypeToken : TypeToken<ArrayList<WeekReportTimeBean>>()
}
