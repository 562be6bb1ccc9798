/*
 * Loads one page of questionnaire history. The page number, page size and a caller-given condition
 * string are sent as form parameters with caching off, and the paged reply, parsed via
 * HistoryQuestionnaireTypeToken, is reduced to its item list.
 */
package com.heytap.research.mine.mvvm.model

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.mine.bean.HistoryQuestionnaireBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class HistoryQuestionnaireModel(application: Application?) : BaseAppDisposable(application) {

    fun getHistoryQuestionnaire(pageNumber: Int, pageSize: Int, queryCondition: String): Observable<List<HistoryQuestionnaireBean>> {
        return ApiRequestFactory.post("/researchkit_api/api/user/questionnaire/history_list")
                .cacheMode(CacheMode.NO_CACHE)
                .params("pageNumber", pageNumber.toString() + "")
                .params("pageSize", pageSize.toString() + "")
                .params("queryCondition", queryCondition)
                .execute<BasePageResponse<HistoryQuestionnaireBean>>(HistoryQuestionnaireTypeToken().type)
                .map { it.list }
    }
}
