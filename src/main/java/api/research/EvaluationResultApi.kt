package api.research

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.cognition.bean.EvaluationResultsBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

/**
 * 身心认知模块api
 */
class EvaluationResultApi(application: Application) : BaseAppDisposable(application) {

    /**
     *  按评估 id 获取自我评估 的评估结果
     */
    fun fetchEvaluationResultById(evaluationId: Int): Observable<EvaluationResultsBean> =
        ApiRequestFactory.post("/researchkit_api/api/cabct/v1/getEvaluationResult")
            .params("evaluationId", evaluationId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(EvaluationResultsBean::class.java)
}
