/*
 * Fetches one page of questionnaire history, with the paging values and an optional query
 * condition as request parameters, and emits only the items of that page.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.mine.bean.HistoryQuestionnaireBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class QuestionnaireHistoryApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * Keeps the generic page type available for parsing despite erasure.
     */
    private inner class QuestionnaireHistoryPageType : TypeToken<BasePageResponse<HistoryQuestionnaireBean>>()

    fun fetchQuestionnaireHistory(
        pageNumber: Int,
        pageSize: Int,
        queryCondition: String?
    ): Observable<List<HistoryQuestionnaireBean>> {
        /**
         * queryCondition may be null and is passed to params unchanged; the final map keeps only
         * the page's list and drops the rest of the reply.
         */
        return ApiRequestFactory.createRequest("/researchkit_api/api/user/questionnaire/history_list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNumber", pageNumber.toString())
            .params("pageSize", pageSize.toString())
            .params("queryCondition", queryCondition)
            .execute<BasePageResponse<HistoryQuestionnaireBean>>(QuestionnaireHistoryPageType().type)
            .map(BasePageResponse<HistoryQuestionnaireBean>::getList)
    }
}
