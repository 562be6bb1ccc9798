/*
 * Serves a project's home screen: it validates a user token, fetches progress for one task type
 * and loads home info. All three are uncached POSTs, and the application may be null and is passed
 * to the base class as is.
 */
package app.research.api

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean
import com.heytap.research.mainhome.bean.ProjectJoinInfoBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ProjectHomeApi(application: Application?) : BaseAppDisposable(application) {

    class ProgressListToken : TypeToken<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>>()

    /**
     * 检查用户Token
     */
    fun validateToken(token: String?): Observable<Boolean> {
        /**
         * The nullable token is passed straight into the form parameters, with no check here.
         */
        return ApiRequestFactory.post("/researchkit_api/api/user/v1/validate")
            .params("token", token)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    fun getProgressRate(
        projectId: Int,
        taskType: String
    ): Observable<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>> {
        // Uses the same path pattern as `ProjectApi.queryProgressRate`, with taskType as the last
        // segment. The list is returned per entry, with no summing.
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/physical_assessment/progress_rate/$taskType")
            .params("projectId", "${projectId}")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(ProgressListToken().type)
    }

    /**
     * 查询当前项目首页
     */
    fun getHome(projectId: Int): Observable<ProjectJoinInfoBean> {
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/home")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(ProjectJoinInfoBean::class.java)
    }

}
