/*
 * Wraps four lifestyle exercise endpoints as RxJava Observables. Each method starts a POST through
 * ApiRequestFactory, asks for no caching with CacheMode.NO_CACHE, adds its params and names the
 * type the response is parsed into. The methods share no state and can be called in any order.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.lifestyle.bean.HealthSportRecommendBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.LifestyleHealthSportInfo
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ExerciseSuggestionApi(application: Application) : BaseAppDisposable(application) {


    /**
     * 获取健康运动info
     * /lifestyle/exercise/target
     */
    fun targetInfo(projectId:Int): Observable<LifestyleHealthSportInfo> {
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/exercise/target")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .execute(LifestyleHealthSportInfo::class.java)
    }

    /**
     * 运动大概说明
     */
    fun suggestion(): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/exercise/suggestion")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String::class.java)
    }

    /**
     * 运动健康提示
     */
    fun healthTip(): Observable<HealthTipCardBean> {
        // The fixed label param "sport" is the only value this request sends.
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/getHealthTip")
                .params("label","sport")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(HealthTipCardBean::class.java)
    }


    /**
     * 健康运动 - 运动推荐运动组合
     */
    fun recommendCombination(projectId:Int): Observable<ArrayList<HealthSportRecommendBean>> {
        // The reply is a JSON list, so a TypeToken supplies the full generic type for parsing.
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/exercise/recommendCombinationV2")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .execute(RecommendTypeToken().type)
    }

    /**
     * Subclassing TypeToken keeps ArrayList<HealthSportRecommendBean> readable at runtime.
     * ArrayList::class.java alone would lose the element type to erasure, and the elements would
     * not parse as beans.
     */
    internal class RecommendTypeToken : TypeToken<ArrayList<HealthSportRecommendBean>>()

}
