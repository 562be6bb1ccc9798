/*
 * Groups requests for paged reports, paged questionnaires, personal info for a project, and a help
 * feedback submission. The two paged calls return the whole BasePageResponse instead of unwrapping
 * its list, and their paging values are built into string parameters with templates.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.mine.bean.AllQuestionnaireBean
import com.heytap.research.mine.bean.MedicalReportBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class MineApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * Each TypeToken subclass pins one generic reply type so that Gson can build the nested
     * objects.
     */
    private inner class MineReportPageType : TypeToken<BasePageResponse<MedicalReportBean>>()
    private inner class MineQuestionnairePageType : TypeToken<BasePageResponse<AllQuestionnaireBean>>()
    private inner class PersonalInfoListType : TypeToken<ArrayList<PersonalNewBean>>()

    fun fetchReports(pageNumber: Int, pageSize: Int): Observable<BasePageResponse<MedicalReportBean>> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/report/list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNumber", "$pageNumber")
            .params("pageSize", "$pageSize")
            .execute(MineReportPageType().type)
    }

    /**
     * This endpoint names its page parameter pageNum, unlike the pageNumber used for reports.
     */
    fun fetchMineQuestionnaires(pageNum: Int, pageSize: Int):
        Observable<BasePageResponse<AllQuestionnaireBean>> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/user/questionnaire/mine_list")
            .cacheMode(CacheMode.NO_CACHE)
            .params("pageNum", "$pageNum")
            .params("pageSize", "$pageSize")
            .execute(MineQuestionnairePageType().type)
    }

    fun fetchPersonalInfo(projectId: Int?): Observable<ArrayList<PersonalNewBean>> {
        val jsonObject = JsonObject().apply {
            // projectId is sent as a string, so 7 becomes "7"; a null id goes in as a JSON null,
            // because addProperty turns a null string into JsonNull.
            addProperty("projectId", projectId?.toString())
        }
        return ApiRequestFactory.createRequest("/researchkit_api/api/user/v2/mine")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .cacheKey("mine_PersonalInfo")
            .execute(PersonalInfoListType().type)
    }

    /**
     * The contact text is passed through as contactWay, and the reply is read as a plain String.
     */
    fun submitFeedback(contact: String): Observable<String> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/user/v1/helpFeedBack")
            .cacheMode(CacheMode.NO_CACHE)
            .params("contactWay", contact)
            .execute(String::class.java)
    }
}
