/*
 * Wraps three POST calls for blood-pressure assessment records: deleting one record, listing
 * records for a month, and listing the months that have records. Each method builds a JSON body,
 * posts it to its own endpoint with caching turned off, and returns an RxJava Observable of the
 * parsed response. The two nested TypeToken subclasses keep the generic list types at runtime, so
 * the list responses parse into typed ArrayLists.
 */
package app.sollelor.api

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.sollelor.bean.EvaluateRecordContentBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * 查询血压测评记录Api
 */
class AssessmentRecordApi(application: Application) : BaseAppDisposable(application) {

    /**
     * 删除评估记录
     */
    fun deleteAssessmentRecord(projectId: Int, deviceModel: String, recordId: Long): Observable<String> {
        // The delete body is a Gson JsonObject, so projectId and recordId go out as JSON numbers.
        // The two list methods send projectId as a string instead.
        val param = JsonObject().apply {
            addProperty("projectId", projectId)
            addProperty("deviceModel", deviceModel)
            addProperty("recordId", recordId)
        }
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/delHbpAssessmentRecord")
                .upJson(param.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String::class.java)
    }

    /**
     *查询血压测评记录列表
     */
    fun listAssessmentRecords(projectId: Int, endMonth: String, riskType: Int?): Observable<ArrayList<EvaluateRecordContentBean>> {
        // projectId and riskType are turned into strings before serialising. A null riskType
        // leaves the key out entirely, so the request carries no riskType field at all.
        val param = ArrayMap<String, Any>().apply {
            put("projectId", projectId.toString())
            put("endMonth", endMonth)
            if (riskType != null) {
                put("riskType", riskType.toString())
            }
        }
        // The response is parsed through RecordListTypeToken's type, because a raw ArrayList class
        // would lose the element type.
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/v3/listHbpAssessmentRecord")
                .upJson(GsonUtils.toJson(param))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(RecordListTypeToken().type)
    }

    /**
     * 查询查询血压测评记录时间分布
     */
    fun listMonthDates(projectId: Int, riskType: Int?): Observable<ArrayList<String>> {
        // This builds the same body as listAssessmentRecords but without endMonth. A null riskType
        // again drops the key.
        val param = ArrayMap<String, Any>().apply {
            put("projectId", projectId.toString())
            if (riskType != null) {
                put("riskType", riskType.toString())
            }
        }
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/getMonthDateList")
                .upJson(GsonUtils.toJson(param))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(MonthDateListTypeToken().type)
    }

    /**
     * 模板类泛型
     */
    class RecordListTypeToken : TypeToken<ArrayList<EvaluateRecordContentBean>>()

    /**
     * 模板类泛型
     */
    class MonthDateListTypeToken : TypeToken<ArrayList<String>>()
}
