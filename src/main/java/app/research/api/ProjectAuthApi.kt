/*
 * Reads a project's current authorization data and submits an authorization action of a
 * caller-given type. Both requests are uncached POSTs with projectId as a form parameter.
 */
package app.research.api

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.mainhome.bean.ProjectDataAuthBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ProjectAuthApi(application: Application) : BaseAppDisposable(application) {

    /**
     * 查询当前授权项目信息
     */
    fun getProjectAuth(projectId: Int): Observable<ProjectDataAuthBean> {
        return ApiRequestFactory.post("/researchkit_api/api/auth/queryProjectAuth")
                .params("projectId", "$projectId")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(ProjectDataAuthBean::class.java)
    }

    /**
     * 项目授权
     */
    fun handleProjectAuth(projectId: Int, type: String): Observable<Boolean> {
        // `javaObjectType` asks for the boxed java.lang.Boolean class, which matches the
        // Observable<Boolean> element type rather than primitive boolean.
        return ApiRequestFactory.post("/researchkit_api/api/auth/userProjectAuthHandle")
                .params("projectId", "$projectId")
                .params("type", "$type")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(Boolean::class.javaObjectType)
    }

}
