/*
 * Posts a project's blood-pressure statistics query with an optional start and end bound and
 * caching off. The reply is parsed into an ArrayList of BpStaticsBean through the nested
 * TypeToken.
 */
package app.sollelor.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.BpStaticsBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * 血压统计
 */
class BloodPressureStatsApi(application: Application) : BaseAppDisposable(application) {

    fun queryBloodPressureStatistics(projectId: Int, start: String, end: String): Observable<ArrayList<BpStaticsBean>> {
        // Values are all strings. An empty start or end is left out rather than sent. For example,
        // start "" with a non-empty end sends only projectId and end.
        val param = ArrayMap<String, String>().apply {
            put("projectId", projectId.toString())
            if (start.isNotEmpty()) {
                put("start", start)
            }

            if (end.isNotEmpty()) {
                put("end", end)
            }
        }
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/statistics")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(param))
                .execute(BpStatisticsTypeToken().type)
    }

    /**
     * 模板类泛型
     */
    class BpStatisticsTypeToken : TypeToken<ArrayList<BpStaticsBean>>()
}
