/*
 * Requests one page of the user's past self-evaluation records from the server without caching,
 * and hands back only that page's records.
 */
package api.research

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.cognition.bean.CognitionRecordBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

/**
 * 自评中心api
 */
class EvaluationHistoryApi(application: Application) : BaseAppDisposable(application) {

    /**
     *  自我评估 的历史评估记录列表(分页)
     */
    fun fetchEvaluationHistory(pageNumber: Int, pageSize: Int): Observable<List<CognitionRecordBean>> =
        ApiRequestFactory.post("/researchkit_api/api/cabct/v1/getEvaluationHistory")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNumber", pageNumber.toString())
            .params("pageSize", pageSize.toString())
            .execute<BasePageResponse<CognitionRecordBean>>(object : TypeToken<BasePageResponse<CognitionRecordBean>>() {}.type)
            .map {
                // Only the page response's list is emitted and its other paging fields are
                // dropped, so callers track the page number themselves.
                it.list
            }
}
