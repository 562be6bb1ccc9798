/*
 * Wraps the endpoints of the staged improvement program, from stage display and to-do tasks to
 * reports, courses, music and ending a trial. Most calls send only projectId as a form parameter,
 * while getRandomMusics, pushCourseInfo and getSleepDiaryCard send JSON bodies. Replies are beans,
 * raw Strings, boxed Booleans or a boxed Int. The class holds no fields of its own.
 */
package app.sleep.api

import android.app.Application

import com.google.gson.JsonObject
import com.heytap.research.sleep.bean.SeekMedicalWarmBean
import com.heytap.research.sleep.bean.SleepAidBean
import com.heytap.research.sleep.bean.SleepCourseBean
import com.heytap.research.sleep.bean.SleepDiaryCardBean
import com.heytap.research.sleep.bean.SleepImproveReportBean
import com.heytap.research.sleep.bean.SleepStageBean
import com.heytap.research.sleep.bean.StageIntroductionBean
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class SleepStageApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * Returns the boolean outcome boxed as java.lang.Boolean, since Observable elements must be
     * objects; endTrial and updatePointer follow the same pattern.
     */
    fun removeInvalidTime(projectId: Int): Observable<Boolean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/removeInvalidTime")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    /**
     * The conclusion comes back as an unparsed String.
     */
    fun getConclusion(projectId: Int): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/getConclusion")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    /**
     * projectId goes in a JSON body, not a form parameter. SleepAidToken resolves to SleepAidBean,
     * so the reply parses just as it would with a class literal.
     */
    fun getRandomMusics(projectId: Int): Observable<SleepAidBean> {
        val json = JsonObject().also {
            it.addProperty("projectId", projectId)
        }
        return ApiRequestFactory.post("/researchkit_api/api/sleepAssessment/v1/getRandomMusics")
            .upJson(json.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute<SleepAidBean>(SleepAidToken().type)
    }

    /**
     * Posts to the same endpoint as SleepHabitApi.getSleepAppointment, but without the source
     * parameter, and the reply stays a raw String rather than a SleepHabitBean.
     */
    fun getSleepAppointmentStatus(projectId: Int): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getSleepAppointment")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    /**
     * Sends projectId and stage as JSON. stage is non-null here and is sent as given, with no
     * empty check like the one in getReport.
     */
    fun pushCourseInfo(projectId: Int, stage: String): Observable<SleepCourseBean> {
        val json = JsonObject().also {
            it.addProperty("projectId", projectId)
            it.addProperty("stage", stage)
        }
        return ApiRequestFactory.post("/researchkit_api/api/library/v1/cbti/pushCourseInfo")
            .upJson(json.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute<SleepCourseBean>(SleepCourseToken().type)
    }

    /**
     * Posts projectId and date in a JSON body and parses the reply into SleepDiaryCardBean.
     */
    fun getSleepDiaryCard(projectId: Int, date: String): Observable<SleepDiaryCardBean> {
        val jsonObject = JsonObject().also {
            it.addProperty("projectId", projectId)
            it.addProperty("date", date)
        }
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getSleepDiaryCard")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepDiaryCardBean::class.java)
    }

    /**
     * The improvement report status is parsed into SleepImproveReportBean from a request that
     * carries only projectId.
     */
    fun getImproveReportStatus(projectId: Int): Observable<SleepImproveReportBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleepAssessment/v1/getImproveReportStatus")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepImproveReportBean::class.java)
    }

    fun getWarmTips(projectId: Int): Observable<SeekMedicalWarmBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleepAssessment/v1/warmTips")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SeekMedicalWarmBean::class.java)
    }

    /**
     * The to-do task reply is passed on as an unparsed String.
     */
    fun queryTodoTask(projectId: Int): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/queryTodoTask")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    fun queryStageImproveInitData(projectId: Int): Observable<StageIntroductionBean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/queryStageImproveInitData")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(StageIntroductionBean::class.java)
    }

    /**
     * operationType travels as a decimal string beside projectId. The reply is read as
     * java.lang.Integer through javaObjectType, so the Observable carries a boxed Int.
     */
    fun whetherRestartImprove(projectId: Int, operationType: Int): Observable<Int> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/whetherRestartImprove")
            .params("projectId", projectId.toString())
            .params("operationType", operationType.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Int::class.javaObjectType)
    }

    /**
     * Reads the stage display data into SleepStageBean using only projectId.
     */
    fun getStageDisplay(projectId: Int): Observable<SleepStageBean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/display")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepStageBean::class.java)
    }

    /**
     * The Boolean outcome is boxed as in removeInvalidTime, and the request carries nothing beyond
     * projectId.
     */
    fun endTrial(projectId: Int): Observable<Boolean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/endTrial")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    /**
     * Has the same shape as endTrial but posts to the updatePointer endpoint.
     */
    fun updatePointer(projectId: Int): Observable<Boolean> {
        return ApiRequestFactory.post("/researchkit_api/api/cbti/stage/v1/updatePointer")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }
}
