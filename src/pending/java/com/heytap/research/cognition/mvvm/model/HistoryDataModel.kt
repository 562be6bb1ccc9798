/*
 * Loads one page of cognition evaluation history with an uncached POST and returns only the list
 * inside the paged response.
 */
package com.heytap.research.cognition.mvvm.model

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.heytap.research.cognition.bean.CognitionRecordBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import com.zhouyou.http.request.PostRequest
import http.HttpRequestFactory
import io.reactivex.Observable
import mvvm.BaseViewModel

class HistoryDataModel(application: Application?) : BaseViewModel(application) {
    /**
     * The subclass keeps the full generic type at runtime, so execute can deserialize into
     * BasePageResponse of CognitionRecordBean.
     */
    class PageResponseType : TypeToken<BasePageResponse<CognitionRecordBean?>?>() {}

    /**
     * page is sent as pageNumber, and both values go as strings. The emitted list is whatever the
     * response holds, which the return type allows to be null.
     */
    fun getCognitionRecordList(page: Int, pageSize: Int): Observable<List<CognitionRecordBean?>?> {
        return (HttpRequestFactory.post("/researchkit_api/api/cabct/v1/getEvaluationHistory").cacheMode(
            CacheMode.NO_CACHE
        )
            .params("pageNumber", page.toString())
            .params("pageSize", pageSize.toString()) as PostRequest)
            .execute<BasePageResponse<CognitionRecordBean?>>(PageResponseType().getType())
            .map { response -> response.list }
    }


}
