package api.research

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.cognition.bean.EvaluationResultsBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

/**
 * 自评中心api
 */
class EvaluationApi(application: Application) : BaseAppDisposable(application) {

    /**
     * 自我评估 的评估结果
     */
    fun fetchEvaluationResult(): Observable<EvaluationResultsBean> =
        ApiRequestFactory.post("/researchkit_api/api/cabct/v1/getEvaluationResult")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(EvaluationResultsBean::class.java)


    /**
     * 获取新用户加入项目天数
     */
    fun joinProjectDays(projectId: Int): Observable<Int> =
        ApiRequestFactory.post("/researchkit_api/api/project/v1/join_project_days")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Int::class.javaObjectType)
}
