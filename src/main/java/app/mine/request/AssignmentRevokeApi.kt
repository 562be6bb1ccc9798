/*
 * Posts a request with no parameters to the assignment revoke endpoint, with caching turned off,
 * and emits the boolean the server sends back.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class AssignmentRevokeApi(application: Application?) : BaseAppDisposable(application) {

    fun revokeAssignment(): Observable<Boolean> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/assignment/v1/revoke")
            .cacheMode(CacheMode.NO_CACHE).execute(Boolean::class.javaObjectType)
    }
}
