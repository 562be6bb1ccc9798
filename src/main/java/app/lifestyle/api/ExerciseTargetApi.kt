/*
 * Wraps four exercise-target endpoints: two reads, and two writes that set or change the user's
 * target. Every method posts through ApiRequestFactory with caching off and returns an Observable
 * of the parsed reply. Int arguments are sent as decimal text, and the write calls report their
 * outcome as a Boolean.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.lifestyle.bean.HealthSportAdjustGoalBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ExerciseTargetApi(application: Application) : BaseAppDisposable(application) {


    /**
     * 健康运动 - 运动推荐调整建议
     */
    fun queryAdjustGoal(projectId:Int): Observable<HealthSportAdjustGoalBean> {
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/exercise/target/adjust/query")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .execute(HealthSportAdjustGoalBean::class.java)
    }

    /**
     * 健康运动 - 通用提示
     */
    fun commonTip(): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/exercise/commonTip")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String::class.java)
    }
    
    /**
     * 健康运动 - 设置计算运动推荐值
     */
    fun firstStage(projectId:Int, targetValue:Int): Observable<Boolean> {
        // Sends only the project and the value: for example, projectId 3 and targetValue 8000 go
        // out as "3" and "8000".
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/exercise/target/firstStage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .params("targetValue",targetValue.toString())
                .execute(Boolean::class.javaObjectType)
    }

    /**
     * 健康运动 - 调整运动推荐值
     */
    fun adjustTarget(projectId:Int, targetType:String,targetValue:Int): Observable<Boolean> {
        // Unlike firstStage, this also carries targetType, passed through unchanged from the
        // caller. Boolean::class.javaObjectType names java.lang.Boolean, the boxed class, rather
        // than the primitive boolean that Boolean::class.java gives.
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/exercise/target/adjust")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .params("targetType",targetType)
                .params("targetValue",targetValue.toString())
                .execute(Boolean::class.javaObjectType)
    }
    
}
