/*
 * Wraps two questionnaire endpoints. serverList sends paging and filter values as params and
 * parses a paged response. regenerateLink sends a JSON body and gets back a string. Both post
 * through ApiRequestFactory with caching off.
 */
package app.lifestyle.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.lifestyle.bean.QuestionnaireBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class QuestionnaireApi2(application: Application?) : BaseAppDisposable(application) {

    /**
     * 获取问卷列表
     */
    fun serverList(pageNumber:Int,pageSize:Int,queryCondition:Int): Observable<BasePageResponse<QuestionnaireBean>>{
        return ApiRequestFactory.post("/researchkit_api/api/user/questionnaire/server_list")
                .cacheMode(CacheMode.NO_CACHE)
                .params("pageNumber","$pageNumber")
                .params("pageSize","$pageSize")
                .params("queryCondition","$queryCondition")
                .execute(QuestionnaireListTypeToken().type)
    }

    /**
     * Captures the generic type BasePageResponse<QuestionnaireBean> so the page's items parse as
     * QuestionnaireBean, which a plain class literal would lose to erasure.
     */
    internal class QuestionnaireListTypeToken : TypeToken<BasePageResponse<QuestionnaireBean>>()

    /**
     * 重新生成问卷链接
     */
    fun regenerateLink(projectId:Int,taskInstanceId:Int): Observable<String> {
        /**
         * Both ids go into the map as strings through templates, so projectId 7 is stored as "7".
         * The map is then turned into the JSON body by GsonUtils.toJson.
         */
        val map = ArrayMap<String, String>()
        map["projectId"] = "$projectId"
        map["taskInstanceId"] = "$taskInstanceId"

        return ApiRequestFactory.post("/researchkit_api/api/task/v1/questionnaire_link/regenerate")
                .upJson(GsonUtils.toJson(map))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String::class.java)
    }
}
