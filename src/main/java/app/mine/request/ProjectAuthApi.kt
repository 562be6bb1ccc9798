/*
 * Sends a project id and a type string to the user project auth handler, with caching off, and
 * emits the server's boolean result.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ProjectAuthApi(application: Application?) : BaseAppDisposable(application) {

    fun authorizeProject(projectId: Int, type: String): Observable<Boolean> {
        // type is forwarded unchanged; this code does not check its value.
        return ApiRequestFactory.createRequest("/researchkit_api/api/auth/userProjectAuthHandle")
            .params("projectId", projectId.toString())
            .params("type", type)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }
}
