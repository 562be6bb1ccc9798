/*
 * Fetches the improvement summary for one stage of a project. It posts the project id and stage
 * position as form parameters and parses the reply into SleepContentReviewBean.
 */
package app.sleep.api

import android.app.Application

import com.heytap.research.sleep.bean.SleepContentReviewBean
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class ImproveSummaryApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * The arguments come as stageSort then projectId, the reverse of the order they are added as
     * parameters, so positional calls must keep the two ints apart.
     */
    fun getImproveSummary(stageSort: Int, projectId: Int): Observable<SleepContentReviewBean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/queryImproveSummary")
            .params("projectId", projectId.toString())
            .params("stageSort", stageSort.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepContentReviewBean::class.java)
    }
}
