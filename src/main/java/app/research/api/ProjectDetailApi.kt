/*
 * Fetches a project's detail data and submits a quit request that may include a description. Both
 * are uncached POSTs keyed by projectId.
 */
package app.research.api

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.mainhome.bean.ProjectAboutBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ProjectDetailApi(application: Application) : BaseAppDisposable(application) {

    private val mApplication = application


    /**
     * 项目详情
     */
    fun fetchAbout(projectId: Int): Observable<ProjectAboutBean> {
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/about")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(ProjectAboutBean::class.java)
    }

    /**
     * 退出项目
     */
    fun quitProject(projectId:Int, description: String?): Observable<String>{
        // apply runs on the request builder and returns it, so the chain continues either way. The
        // description parameter is added only when it is not null, which means an empty string is
        // still sent.
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/quit")
                .params("projectId", "$projectId")
                .apply { if (description != null) params("description", description) }
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String::class.java)
    }
}
