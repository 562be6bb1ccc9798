/*
 * Groups independent, uncached POST calls around a project's authorization and membership. They
 * check and read authorization status, validate a user token, list agreement codes that need
 * updating, read join-filter info, quit the project and save agreement acceptance. No state is
 * shared between calls, and no call order is enforced here. Most send projectId as a form
 * parameter; `getAgreementNeedUpdate` sends it in a JSON body instead.
 */
package app.research.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.ProjectAuthBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ProjectAuthStatusApi(application: Application) : BaseAppDisposable(application) {

    class BooleanToken : TypeToken<Boolean>()
    /**
     * StringListToken keeps the ArrayList<String> element type at runtime so Gson can decode the
     * list of agreement codes.
     */
    class StringListToken : TypeToken<ArrayList<String>>()

    // 授权状态
    fun checkAuthStatus(projectId: Int): Observable<Boolean> =
        ApiRequestFactory.post("/researchkit_api/api/auth/checkProjectAuthStatus")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(BooleanToken().type)

    /**
     * 检查用户Token
     */
    fun validateUserToken(token: String?): Observable<Boolean> {
        /**
         * The nullable token is handed to the form parameters as given, with no null or empty
         * check.
         */
        return ApiRequestFactory.post("/researchkit_api/api/user/v1/validate")
            .params("token", token)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    /**
     * 获取已更新的授权协议内容code
     */
    fun getAgreementNeedUpdate(projectId: Int): Observable<ArrayList<String>> {
        // The String-to-String map makes projectId a JSON string, so the body looks like
        // {"projectId":"12"} rather than a number.
        val params = ArrayMap<String, String>().apply { put("projectId", "$projectId") }
        return ApiRequestFactory.post("/researchkit_api/api/assignment/v1/getAgreementOfNeedUpdate")
                .upJson(GsonUtils.toJson(params))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(StringListToken().type)
    }

    /**
     * 获取授权状态
     */
    fun getAuthStatus(projectId: Int): Observable<ProjectAuthBean> {
        return ApiRequestFactory.post("/researchkit_api/api/auth/getStatus")
                .params("projectId", "$projectId")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(ProjectAuthBean::class.java)
    }

    /**
     * 获取当前项目加入筛选调查信息
     */
    fun getFilterInfo(projectId: Int): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/filter_info")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    /**
     * 退出项目
     */
    fun quitProjectAuth(projectId: Int): Observable<String> {
        // Unlike `ProjectDetailApi.quitProject` on the same path, this never sends a description.
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/quit")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    /**
     * 保存授权协议
     */
    fun saveAgreementUser(projectId: Int): Observable<Boolean> {
        return ApiRequestFactory.post("/researchkit_api/api/assignment/v1/saveAgreementUser")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }
}
