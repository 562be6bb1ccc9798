/*
 * Asks the shared getDateList endpoint which dates in a range have sleep quality data. It posts a
 * JSON body with caching off and parses the reply as a list of date strings.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class SleepQualityApi(application: Application) : BaseAppDisposable(application) {

    fun sleepQualityDates(startDate: String?, endDate: String?, projectId: Int): Observable<ArrayList<String>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("dataType","SLEEP_QUALITY")
        // startDate and endDate may be null. In that case Gson's addProperty stores a JSON null
        // for that member instead of leaving it out.
        jsonObject.addProperty("startDate", startDate)
        jsonObject.addProperty("endDate", endDate)
        jsonObject.addProperty("projectId", projectId)

        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(StringListTypeToken().type)
    }

    internal class StringListTypeToken : TypeToken<ArrayList<String>>()
}
