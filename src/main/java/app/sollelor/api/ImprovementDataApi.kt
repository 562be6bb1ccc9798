/*
 * Queries reported improvement (RIA) data over a date range, optionally for one device. One method
 * lists the dates that have daily improvement records, and the other fetches the data itself. Both
 * methods post an ArrayMap body through GsonUtils with caching off, and they use nested TypeTokens
 * to parse the replies.
 */
package app.sollelor.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.sollelor.bean.ImprovementNetResponse
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * Improvement/RIA指标
 */
class ImprovementDataApi(application: Application) : BaseAppDisposable(application) {


    /**
     * 查询有已上报RIA指标的日期
     */
    fun listDates(startDate: String, endDate: String, projectId: Int, deviceId: String?): Observable<ArrayList<String>> {
        // This calls a general health-data endpoint, so dataType is fixed to BP_DAILY_IMPROVEMENT
        // to select the daily improvement records. projectId is sent as a number, and a null
        // deviceId is still put into the map.
        val param = ArrayMap<String, Any?>().apply {
            put("projectId", projectId)
            put("startDate", startDate)
            put("endDate", endDate)
            put("dataType", "BP_DAILY_IMPROVEMENT")
            put("deviceId", deviceId)
        }
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(param))
                .execute(DateListTypeToken().type)
    }

    /**
     * 查询所有已上报的Improvenment指标
     */
    fun queryImprovementData(projectId: Int, startDate: String, endDate: String, deviceId: String?): Observable<ImprovementNetResponse> {
        // The parameters match listDates but there is no dataType, since this endpoint is specific
        // to improvement data.
        val param = ArrayMap<String, Any?>().apply {
            put("projectId", projectId)
            put("startDate", startDate)
            put("endDate", endDate)
            put("deviceId", deviceId)
        }
        // The whole reply is parsed as one ImprovementNetResponse rather than as a list.
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/queryImprovementData")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(param))
                .execute(ImprovementResponseTypeToken().type)
    }

    /**
     * 模板类泛型
     */
    class DateListTypeToken : TypeToken<ArrayList<String>>()

    /**
     * 模板类泛型
     */
    class ImprovementResponseTypeToken : TypeToken<ImprovementNetResponse>()
}
