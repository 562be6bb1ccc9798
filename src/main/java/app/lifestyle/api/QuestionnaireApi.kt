/*
 * Fetches questionnaire data as RxJava Observables: a paged list of general questionnaires, and
 * the link to a questionnaire page. Each method sets up one POST through ApiRequestFactory with
 * NO_CACHE mode and names the reply type for execute.
 */
package app.lifestyle.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.lifestyle.bean.QuestionnaireBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable

class QuestionnaireApi(application: Application?) : BaseAppDisposable(application) {

    //获取全局问卷列表API
    fun getServerGeneralList(pageNumber: Int, pageSize: Int, queryCondition: Int)
            : Observable<BasePageResponse<QuestionnaireBean>> {
        // The ""+ concatenation turns each Int into text, so page 1 of size 20 goes out as "1" and
        // "20".
        return ApiRequestFactory
            .post("/researchkit_api/api/user/questionnaire/server_general_list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNumber",""+pageNumber)
            .params("pageSize",""+pageSize)
            .params("queryCondition",""+queryCondition)
            .execute(object : TypeToken<BasePageResponse<QuestionnaireBean>>() {}.type)
    }

    //跳转至H5页面url
    fun getGeneralLink(projectId: Int, questionnaireId:String): Observable<String> {
        // The map holds only strings, so project 42 is serialized as the JSON string "42" and not
        // as a number.
        val params = ArrayMap<String, String>()
        params["projectId"] = "$projectId"
        params["questionnaireId"] = questionnaireId
        return ApiRequestFactory
            .post("/researchkit_api/api/user/questionnaire/get_general_link")
            .upJson(GsonUtils.toJson(params))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }
}
