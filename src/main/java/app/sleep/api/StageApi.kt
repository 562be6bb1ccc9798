/*
 * Wraps two POST endpoints for a project's stage flow. getIntroduction issues the same request as
 * PlanIntroductionApi, and switchToStageOne posts the project id with caching off.
 */
package app.sleep.api

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.sleep.bean.PlanIntroductionBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class StageApi(appendable: Application) :
    BaseAppDisposable(appendable) {

    fun getIntroduction(projectId: Int): Observable<PlanIntroductionBean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/getIntroduction")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(PlanIntroductionBean::class.java)
    }

    /**
     * javaObjectType gives java.lang.Boolean rather than the primitive class, so the response is
     * parsed into a boxed value that fits Observable<Boolean>.
     */
    fun switchToStageOne(projectId: Int): Observable<Boolean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/switchToStageOne")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }
}
