/*
 * Fetches one page of doctor-advice history with adviseType fixed at 2. The paging values and an
 * optional project filter are packed into a query object, which is posted as JSON with caching
 * off. The paged reply, parsed via MineExerciseTypeToken, is trimmed to its list. The food and
 * psychology models post to the same endpoint with adviseType 1 and 3 instead.
 */
package com.heytap.research.mine.mvvm.model

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.heytap.research.mine.bean.DoctorAdviceConditionParam
import com.heytap.research.mine.bean.DoctorAdviceQueryParam
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class MineExerciseModel(application: Application?) : BaseAppDisposable(application) {

    fun getDoctorAdviceExercise(pageNumber: Int, pageSize: Int, projectId: Int): Observable<List<AllDoctorAdviceBean>> {
        val queryParam = DoctorAdviceQueryParam()
        queryParam.pageNumber = pageNumber
        queryParam.pageSize = pageSize
        val condition = DoctorAdviceConditionParam()
        condition.adviseType = 2

        // Only positive ids set the project filter; for 0 or -1 the field is never assigned and
        // keeps the bean's default.
        if (projectId > 0) {
            condition.projectId = projectId
        }
        queryParam.queryCondition = condition
        return ApiRequestFactory.post("/researchkit_api/api/doctor/advise/getHistoryList")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(queryParam))
                .execute<BasePageResponse<AllDoctorAdviceBean>>(MineExerciseTypeToken().type)
                .map { it.list }
    }
}
