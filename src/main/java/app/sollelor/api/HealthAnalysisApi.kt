/*
 * Posts three health-task requests with caching off: a health tip card with no body, an analysis
 * of the last seven days' tags, and an upload of daily improvement data. Each request builds an
 * ArrayMap body, serialises it with GsonUtils, and returns an Observable of the parsed bean or
 * string.
 */
package app.sollelor.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.sollelor.bean.HealthTipCardBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * 查询健康任务分析Api
 */
class HealthAnalysisApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * 查询健康提示卡片
     */
    fun fetchHealthTip(): Observable<HealthTipCardBean> {
        // No upJson call is made here, so the POST carries no body. The reply is parsed as a
        // single HealthTipCardBean.
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/getHealthTip")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(HealthTipCardBean::class.java)
    }

    fun queryHealthAnalysis(hasResultFlag: Boolean?, testFlag: Int, deviceId: String?, deviceModel: String?): Observable<HealthAnalysisBean> {
        val param = ArrayMap<String, Any?>().apply {
            // The key is sent only when the flag is exactly true. Both false and null leave
            // hasResultFlag out.
            if (hasResultFlag == true) {
                put("hasResultFlag", hasResultFlag.toString())
            }
            // lang and projectCode are fixed values, not parameters.
            put("lang", "zh-CN")
            put("projectCode", "hbp")
            put("testFlag", testFlag.toString())
            // Unlike hasResultFlag, the nullable deviceId and deviceModel are put into the map
            // unconditionally.
            put("deviceId", deviceId)
            put("deviceModel", deviceModel)
        }
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/listTagOfLastSevenDays")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(param))
                .execute(HealthAnalysisBean::class.java)
    }

    /**
     * projectId stays numeric here. The list is handed to GsonUtils as it is, so its elements are
     * serialised according to their own runtime types.
     */
    fun reportImprovementData(projectId:Int,dayImprovementList:List<*>):Observable<String>{
        val param = ArrayMap<String, Any>().apply {
            put("projectId", projectId)
            put("dayImprovementList", dayImprovementList)
        }
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/reportImprovementData")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(param))
                .execute(String::class.java)
    }

}
