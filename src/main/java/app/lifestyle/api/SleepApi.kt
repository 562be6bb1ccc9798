/*
 * Serves the sleep screens as RxJava Observables: health tips, classroom detail, diary list, sleep
 * quality, target completion and classroom answers. Each method sets up one POST through
 * ApiRequestFactory with NO_CACHE mode, passes its input as params pairs, and names the reply type
 * for execute. The class keeps no fields of its own, so the methods can be called independently
 * and in any order.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.reflect.TypeToken
import com.heytap.research.lifestyle.bean.AnswerBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.bean.SleepQualityBean
import com.heytap.research.lifestyle.bean.SleepSmallClassroomBean
import com.heytap.research.lifestyle.bean.SleepTargetBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * @Description: 睡眠相关的API
 */
class SleepApi(application: Application?) : BaseAppDisposable(application) {

    //健康科普推送
    fun getSleepHealthTip(): Observable<HealthTipCardBean> {
        // Only the fixed label "sleep" is sent; no project is passed to this call.
        return ApiRequestFactory
            .post("/researchkit_api/api/ixdadex/getHealthTip")
            .params("label", "sleep")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(HealthTipCardBean::class.java)
    }

    //睡眠小课堂详情
    fun getQuestionsDetail(projectId: Int): Observable<SleepSmallClassroomBean> {
        // category and lifestyle are fixed values, so only projectId changes between calls.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/classroom/getQuestionsDetail")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId", projectId.toString())
            .params("category", "SLEEP_CLASSROOM")
            .params("lifestyle", "SLEEP")
            .execute(SleepSmallClassroomBean::class.java)
    }

    //睡眠日记列表API
    fun getSleepDiaryList(projectId: Int, startDate: String, endDate: String): Observable<ArrayList<SleepDiaryBean>> {
        // startDate and endDate are passed as the caller gives them; this method does not check
        // their format or order.
        return ApiRequestFactory
            .post("/researchkit_api/api/sleep/getSleepDiaryList")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId", projectId.toString())
            .params("startDate", startDate)
            .params("endDate", endDate)
            .execute(object : TypeToken<ArrayList<SleepDiaryBean>>() {}.type)
    }

    //查询睡眠质量API
    fun getSleepQuality(projectId: Int, date: String): Observable<SleepQualityBean> {
        // getSleepQuality and getSleepTargetComplete take the same two inputs and differ only in
        // path and reply type.
        return ApiRequestFactory
            .post("/researchkit_api/api/sleep/getSleepQuality")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId", projectId.toString())
            .params("date", date)
            .execute(SleepQualityBean::class.java)
    }

    //查询睡眠目标完成率API
    fun getSleepTargetComplete(projectId: Int, date: String): Observable<SleepTargetBean> {
        return ApiRequestFactory
            .post("/researchkit_api/api/sleep/getSleepTargetComplete")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId", projectId.toString())
            .params("date", date)
            .execute(SleepTargetBean::class.java)
    }

    //反馈答案API
    fun commitAnswering(projectId: Int, questionsId: Int, selected: String?) :Observable<AnswerBean>{
        // selected is nullable here and is handed to params unchanged, while
        // LifestyleClassroomApi.commitAnswering takes a non-null answer.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/classroom/commitAnswering")
            .cacheMode(CacheMode.NO_CACHE)
            .params("projectId",projectId.toString())
            .params("questionsId",questionsId.toString())
            .params("selected",selected)
            .execute(AnswerBean::class.java)
    }

}
