/*
 * Fetches exercise data as RxJava Observables: the dates that have health data in a range, a
 * seven-day trend and a single-day detail. Each method sets up one POST through ApiRequestFactory
 * with NO_CACHE mode and names the reply type for execute; the date list sends JSON built from a
 * map, while the other two use params pairs.
 */
package app.lifestyle.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.lifestyle.bean.LifestyleHealthSportDetailInfo
import com.heytap.research.lifestyle.bean.LifestyleSportTrendBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * @Description: 运动相关的API
 */
class SportApi(application: Application) : BaseAppDisposable(application) {

    //生活方式查询健康数据日期列表API
    fun getDateList(dataType: String,
                    startDate: String?, endDate: String?, projectId: Int)
            : Observable<ArrayList<String>> {
        // The map allows null values because startDate and endDate are nullable; projectId is
        // stored as text, so 7 becomes "7".
        val params = ArrayMap<String, String?>()
        params["dataType"] = dataType
        params["endDate"] = endDate
        params["projectId"] = "${projectId}"
        params["startDate"] = startDate
        return ApiRequestFactory
            .post("/researchkit_api/api/health/data/getDateList")
            .upJson(GsonUtils.toJson(params))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : TypeToken<ArrayList<String>>() {}.type)
    }

    //获取运动的七日走势
    fun getSevenDayTrend(date: String, projectId: Int, dataType: String?)
            : Observable<LifestyleSportTrendBean> {
        // The caller's dataType is sent under the key "targetType"; getDayDetail below sends the
        // same three values to a different path.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/exercise/sevenDayTrend")
            .cacheMode(CacheMode.NO_CACHE)
            .params("date", date)
            .params("projectId", projectId.toString())
            .params("targetType", dataType)
            .execute(LifestyleSportTrendBean::class.java)
    }

    //获取运动的单日详情
    fun getDayDetail(date: String, projectId: Int, dataType: String?)
            : Observable<LifestyleHealthSportDetailInfo> {
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/exercise/dayDetail")
            .cacheMode(CacheMode.NO_CACHE)
            .params("date", date)
            .params("projectId", projectId.toString())
            .params("targetType", dataType)
            .execute(LifestyleHealthSportDetailInfo::class.java)
    }
}
