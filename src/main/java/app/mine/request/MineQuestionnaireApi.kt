/*
 * Pages through two questionnaire lists, one from the mine_list endpoint and one from server_list,
 * and asks the server to regenerate a questionnaire link. Both list calls return the full page
 * response, so callers read the paging data and the items themselves.
 */
package app.mine.request

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.mine.bean.AllQuestionnaireBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class MineQuestionnaireApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * The two tokens describe the same type; each list call builds its own to give Gson the full
     * generic type.
     */
    private inner class MineQuestionnaireListType : TypeToken<BasePageResponse<AllQuestionnaireBean>>()
    private inner class ServerQuestionnaireListType : TypeToken<BasePageResponse<AllQuestionnaireBean>>()

    /**
     * Paging uses pageNum, matching the server list call below.
     */
    fun fetchMineQuestionnaires(pageNum: Int, pageSize: Int): Observable<BasePageResponse<AllQuestionnaireBean>> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/user/questionnaire/mine_list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNum", "$pageNum")
            .params("pageSize", "$pageSize")
            .execute(MineQuestionnaireListType().type)
    }

    fun fetchServerQuestionnaires(pageNum: Int, pageSize: Int): Observable<BasePageResponse<AllQuestionnaireBean>> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/user/questionnaire/server_list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNum", "$pageNum")
            .params("pageSize", "$pageSize")
            .execute(ServerQuestionnaireListType().type)
    }

    fun regenerateQuestionnaireLink(projectId: Int, taskInstanceId: Int): Observable<String> {
        // The ids are turned into strings before JSON encoding, so projectId 5 and taskInstanceId
        // 9 are posted as {"projectId":"5","taskInstanceId":"9"}.
        val params = ArrayMap<String, String>().apply {
            put("projectId", "$projectId")
            put("taskInstanceId", "$taskInstanceId")
        }
        // The reply is read as a plain String.
        return ApiRequestFactory.createRequest("/researchkit_api/api/task/v1/questionnaire_link/regenerate")
            .upJson(GsonUtils.toJson(params))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }
}
