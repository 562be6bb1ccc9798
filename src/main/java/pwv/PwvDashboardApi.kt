/*
 * Posts JSON bodies built from ArrayMaps to two PWV measurement endpoints, with caching off, and
 * returns untyped Observables. The dashboard call stamps the request with the device clock as
 * endTime and passes the caller's device fields and history list through unchanged. The history
 * call adds a formatted day only when one is given, and the response is parsed as a
 * PwvHistoryEntity list through the nested TypeToken.
 */
package pwv

import android.app.Application
import androidx.collection.ArrayMap
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.db.entity.PwvHistoryEntity
import com.heytap.research.vascular.entity.PwvDataDashboardBean
import com.zhouyou.http.cache.model.CacheMode
import network.ApiRequestFactory

class PwvDashboardApi(application: Application?) : BaseAppDisposable(application) {

     fun getHistoricalDataDashboard(
        type :Int,
        deviceModel :String ?,
        deviceId :String ?,
        pwvMeasureHistoryList:  List<*>?
    ): io.reactivex.Observable<*>{
        val map = ArrayMap<String, Any?>()
            map["type"] = type
            // endTime is always now, in milliseconds, and is never supplied by the caller.
            map["endTime"] = System.currentTimeMillis()
            map["deviceModel"] = deviceModel
            map["deviceId"] = deviceId
        map["pwvMeasureHistoryList"] = pwvMeasureHistoryList

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getHistoricalDataDashboard")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(map))
                .execute(PwvDataDashboardBean::class.java)
    }

     fun getLastThirtyDaysData(
        date: Long,
        intDays: Int
    ): io.reactivex.Observable<*>{
        val map = ArrayMap<String, Any?>()
        // A date of zero or less leaves the "date" key out entirely, so only intDays is sent. For
        // example, 1700000000 seconds becomes 1700000000000 ms before it is formatted as
        // yyyy-MM-dd.
        when (date > 0) {
            // date is given in seconds
            true -> map["date"] = DateUtil.formatTime(date * 1000, "yyyy-MM-dd")
            false -> {}

        }
            // intDays goes into the JSON as a string, not a number; for example, 30 is sent as
            // "30".
            map["intDays"] = "$intDays"

        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getLastThirtyDaysData")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(map))
                .execute<Any>(PwvHistoryListType().type)
    }
    class PwvHistoryListType internal constructor() : TypeToken<ArrayList<PwvHistoryEntity?>?>()
}
