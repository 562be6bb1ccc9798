/*
 * Fetches a project's stage introduction as an Observable. The projectId is sent as a string form
 * parameter with caching off, and the response is parsed into PlanIntroductionBean.
 */
package app.sleep.api

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.sleep.bean.PlanIntroductionBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class PlanIntroductionApi(application: Application?): BaseAppDisposable(application) {

    fun getIntroduction(projectId: Int): Observable<PlanIntroductionBean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/getIntroduction")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(PlanIntroductionBean::class.java)
    }
}
