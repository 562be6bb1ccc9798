/*
 * Serves the diet screens of the lifestyle module as RxJava Observables: classroom answers and
 * details, diet target list, stage text, target detail, health tips, diary home, target choice and
 * feedback. Every method sets up one POST through ApiRequestFactory with NO_CACHE mode, sending
 * either params pairs or JSON text from a JsonObject, and names the reply type for execute. The
 * class holds no fields beyond what BaseAppDisposable provides, so the methods can be called in
 * any order.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.lifestyle.bean.AnswerBean
import com.heytap.research.lifestyle.bean.DietDiaryBean
import com.heytap.research.lifestyle.bean.DietTargetDetailsBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean
import com.heytap.research.lifestyle.bean.SleepSmallClassroomBean
import com.zhouyou.http.cache.model.CacheMode
import androidx.databinding.ObservableArrayList
import io.reactivex.Observable

/**
 * The constructor parameter is named appendable but is the Application handed to
 * BaseAppDisposable.
 */
class LifestyleClassroomApi(appendable: Application) : BaseAppDisposable(appendable) {

    //反馈答案API
    fun commitAnswering(projectId: Int, questionsId: Int, selectAnswer: String): Observable<AnswerBean> {
        // cacheMode comes before params here; the three params pairs carry projectId and
        // questionsId as text and the answer under the key "selected".
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/classroom/commitAnswering")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId", projectId.toString())
            .params("questionsId", questionsId.toString())
            .params("selected", selectAnswer)
            .execute(AnswerBean::class.java)
    }

    //查询饮食目标列表API
    fun queryDietList(projectId: Int): Observable<ObservableArrayList<LifestyleDietTargetBean>> {
        // Posts to the same path and parses the same list type as DietTargetApi.queryDietList.
        val jsonObject = JsonObject()
        jsonObject.addProperty("projectId", projectId)
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/target/queryDietList")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : TypeToken<ObservableArrayList<LifestyleDietTargetBean>>() {}.type)
    }

    //获取饮食阶段文字
    fun queryDietStage(projectId: Int): Observable<String> {
        // The reply is parsed as a plain String.
        val jsonObject = JsonObject()
        jsonObject.addProperty("projectId", projectId)
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/target/v2/queryDietStage")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    //查询饮食目标详情
    fun getDietTargetDetail(projectId: Int): Observable<DietTargetDetailsBean> {
        // Unlike queryDietStage, which sends a JSON body, this call passes projectId through
        // params.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/target/v2/getDietTargetDetail")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(DietTargetDetailsBean::class.java)
    }

    //健康推送
    fun getHealthTip(): Observable<HealthTipCardBean> {
        // The label is fixed to "diet"; SleepApi.getSleepHealthTip posts to the same path with the
        // label "sleep".
        return ApiRequestFactory
            .post("/researchkit_api/api/ixdadex/getHealthTip")
            .params("label", "diet")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(HealthTipCardBean::class.java)
    }

    //饮食小课堂详情
    fun queryDietQuestionsDetail(projectId: Int): Observable<SleepSmallClassroomBean> {
        // Sends projectId in a JSON body, yet the reply is parsed into the same bean type that
        // SleepApi uses for its classroom detail.
        val jsonObject = JsonObject()
        jsonObject.addProperty("projectId", projectId)
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/classroom/diet/queryDietQuestionsDetail")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepSmallClassroomBean::class.java)
    }

    //饮食日记首页API
    fun getDietDiaryHome(projectId: Int): Observable<DietDiaryBean> {
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/record/getDietDiaryHome")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId", projectId.toString())
            .execute(DietDiaryBean::class.java)
    }

    //选中饮食目标API
    fun selectDietTarget(projectId: Int, dietTargetCode: String): Observable<Boolean> {
        // Body fields go in the order added, so code "A" for project 7 is sent as
        // {"dietTargetCode":"A","projectId":7}.
        val jsonObject = JsonObject().apply {
            addProperty("dietTargetCode", dietTargetCode)
            addProperty("projectId", projectId)
        }
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/target/selectedDietTarget")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    //反馈
    fun commitFeedback(projectId: Int, option: Boolean): Observable<Boolean> {
        // option.toString() turns the flag into the text "true" or "false" before it goes into
        // params.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/target/commitFeedback")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId", projectId.toString())
            .params("option", option.toString())
            .execute(Boolean::class.javaObjectType)
    }


}
