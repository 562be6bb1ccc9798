/*
 * Fetches the home-screen health cards and counters for a project as RxJava Observables: blood
 * pressure, last diet diary, heart rate, days joined, messages, week report, training record and
 * weight. Each method sets up one POST through ApiRequestFactory with NO_CACHE mode and hands
 * execute the type to parse the reply into. Two ways of sending input appear: params for single
 * key/value pairs, and upJson for JSON text built with JsonObject or GsonUtils. The methods share
 * no state, so callers may subscribe to them in any order or all at once.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.BpCardBean
import com.heytap.research.common.bean.DietAnalysisCardBean
import com.heytap.research.common.bean.HeartRateCardBean
import com.heytap.research.common.bean.MessageTipBean
import com.heytap.research.common.bean.WeightCardBean
import com.heytap.research.lifestyle.bean.LifestyleTodoBean
import com.heytap.research.lifestyle.bean.MessageQueryCondition
import com.heytap.research.lifestyle.bean.MessageRequestBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable

class HealthDataApi(application: Application) : BaseAppDisposable(application) {

    //获取最近血压记录API
    fun getRecentBloodPressure(projectId: Int): Observable<BpCardBean> {
        // projectId goes through params as text, so project 7 is passed as "7" and not as a JSON
        // number.
        return ApiRequestFactory
            .post("/researchkit_api/api/device/v1/blood/pressure/recent/record")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(BpCardBean::class.java)
    }

    //最近一次饮食日记卡片API
    fun getLastDietDiaryCard(projectId: Int): Observable<DietAnalysisCardBean> {
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/record/queryLastDietDiaryCard")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(DietAnalysisCardBean::class.java)
    }

    //心率卡片API
    fun getHeartRateCard(projectId: Int): Observable<HeartRateCardBean> {
        return ApiRequestFactory
            .post("/researchkit_api/api/health/data/heartRateCard")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(HeartRateCardBean::class.java)
    }

    //获取参与研究天数API
    fun getJoinProjectDays(projectId: Int): Observable<Int> {
        // Int::class.javaObjectType gives the boxed java.lang.Integer, matching Observable<Int>.
        return ApiRequestFactory
            .post("/researchkit_api/api/project/v1/join_project_days")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Int::class.javaObjectType)
    }

    //消息列表API
    fun listPushRecord(projectId: Int): Observable<BasePageResponse<MessageTipBean>> {
        // Only projectId comes from the caller; the request bean gets fixed values of 1 and 1 for
        // its first two arguments, so this call always asks for the same request shape.
        val messageQueryCondition = MessageQueryCondition(projectId = projectId)
        val messageRequestBean = MessageRequestBean(1, 1, messageQueryCondition)
        // The TypeToken keeps BasePageResponse<MessageTipBean> intact at runtime, so the page
        // wrapper and its items are parsed together.
        return ApiRequestFactory
            .post("/researchkit_api/api/push_app/v1/listPushRecord")
            .upJson(GsonUtils.toJson(messageRequestBean))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : TypeToken<BasePageResponse<MessageTipBean>>() {}.type)
    }

    //查询是否有周报API
    fun getWeekReport(projectId: Int): Observable<Int> {
        return ApiRequestFactory
            .post("/researchkit_api/api/report_data/v1/project/weekReport/record")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Int::class.javaObjectType)
    }

    //运动训练查询API
    fun getTrainRecord(projectId: Int, date: String): Observable<LifestyleTodoBean> {
        // Both fields go into one JSON body, so project 7 on date "D" is sent as
        // {"projectId":7,"date":"D"}.
        val jsonObject = JsonObject().apply {
            addProperty("projectId", projectId)
            addProperty("date", date)
        }
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/trainRecord/get")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(LifestyleTodoBean::class.java)
    }

    //获取体重卡片API
    fun getWeightCard(): Observable<WeightCardBean> {
        // This call sends no parameters or body at all; whatever selects the data is outside this
        // method.
        return ApiRequestFactory
            .post("/researchkit_api/api/weight/getWeightCard")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(WeightCardBean::class.java)
    }
}
