/*
 * Wraps the sleep data requests: nightly hourly statistics, diary ranges, dates with diary data,
 * bedtime guidance from phone usage, sleep quality and snore risk. Each method builds a Gson
 * JsonObject and posts it as the JSON body. The reply is mapped to a bean or, for lists, to a type
 * captured by a TypeToken subclass. The class has no fields of its own, and each call builds its
 * body afresh.
 */
package app.sleep.api

import android.app.Application

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.heytap.research.common.bean.PhoneUsageBean
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepGuideBean
import com.heytap.research.sleep.bean.SleepNightBloodOxygenBean
import com.heytap.research.sleep.bean.SleepNightHeartRateBean
import com.heytap.research.sleep.bean.SleepQualityBean
import com.heytap.research.sleep.bean.SleepSnoreRiskBean
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class SleepDataApi(application: Application) : BaseAppDisposable(application) {

    /**
     * A null projectId leaves the key out of the body entirely, so
     * getNightBloodOxygenHourStatic(null, d, 1) posts only date and bloodOxygenType.
     */
    fun getNightBloodOxygenHourStatic(projectId: Int?, date: String, bloodOxygenType: Int): Observable<SleepNightBloodOxygenBean> {
        val jsonObject = JsonObject().also {
            projectId?.let {value ->
                it.addProperty("projectId", value)
            }
            it.addProperty("date", date)
            it.addProperty("bloodOxygenType", bloodOxygenType)
        }
        return ApiRequestFactory.post("/researchkit_api/api/health/data/nightBloodOxygenHourStatic")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepNightBloodOxygenBean::class.java)
    }

    /**
     * Uses the same body shape as the blood-oxygen request, with heartRateType in place of
     * bloodOxygenType. The project key is dropped when projectId is null.
     */
    fun getNightHeartRateHourStatic(projectId: Int?, date: String, heartRateType: Int): Observable<SleepNightHeartRateBean> {
        val jsonObject = JsonObject().also {
            projectId?.let {value ->
                it.addProperty("projectId", value)
            }
            it.addProperty("date", date)
            it.addProperty("heartRateType", heartRateType)
        }
        return ApiRequestFactory.post("/researchkit_api/api/health/data/nightHeartRateHourStatic")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepNightHeartRateBean::class.java)
    }


    /**
     * projectId is always sent and stage only when it is not null. An empty stage string is still
     * sent, unlike getReport in AssessmentReportApi, which drops empty stages too.
     */
    fun getSleepDiary(
        projectId: Int,
        stage: String?,
        startDate: String,
        endDate: String
    ): Observable<SleepDiaryBean> {
        val jsonObject = JsonObject().also {
            it.addProperty("projectId", projectId)
            stage?.let { value ->
                it.addProperty("stage", value)
            }
            it.addProperty("startDate", startDate)
            it.addProperty("endDate", endDate)
        }
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getSleepDiary")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepDiaryBean::class.java)
    }

    /**
     * dataType is fixed to SLEEP_DIARY, so callers cannot ask for another kind. DateListToken
     * supplies the ArrayList<String> reply type that a class literal cannot express.
     */
    fun getDateList(
        startDate: String,
        endDate: String,
        projectId: Int
    ): Observable<ArrayList<String>> {
        val jsonObject = JsonObject().also {
            it.addProperty("dataType", "SLEEP_DIARY")
            it.addProperty("startDate", startDate)
            it.addProperty("endDate", endDate)
            it.addProperty("projectId", projectId)
        }
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute<ArrayList<String>>(DateListToken().type)
    }

    /**
     * Sends two phone-usage windows, each element reduced to its duration and pkgName. Empty lists
     * still send their key with an empty array: one app in oneHourData and none in threeHourData
     * posts phoneUsage1H with one object and phoneUsage3H as [].
     */
    fun getSleepGuide(
        projectId: Int,
        oneHourData: List<PhoneUsageBean>,
        threeHourData: List<PhoneUsageBean>
    ): Observable<ArrayList<SleepGuideBean>> {
        val jsonObject = JsonObject().also {
            it.addProperty("projectId", projectId)
        }
        // Only duration and pkgName are copied from each bean; no other PhoneUsageBean field is
        // sent.
        val jsonArray1 = JsonArray()
        oneHourData.forEach { bean ->
            val jsonElement = JsonObject().also {
                it.addProperty("duration", bean.duration)
                it.addProperty("pkgName", bean.pkgName)
            }
            jsonArray1.add(jsonElement)
        }
        jsonObject.add("phoneUsage1H", jsonArray1)
        val jsonArray2 = JsonArray()
        threeHourData.forEach { bean ->
            val jsonElement = JsonObject().also {
                it.addProperty("duration", bean.duration)
                it.addProperty("pkgName", bean.pkgName)
            }
            jsonArray2.add(jsonElement)
        }
        jsonObject.add("phoneUsage3H", jsonArray2)
        // SleepGuideToken lets the reply list hold SleepGuideBean objects rather than untyped
        // maps.
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getSleepGuide")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute<ArrayList<SleepGuideBean>>(SleepGuideToken().type)
    }

    /**
     * As in the night statistics calls, a null projectId removes the key, and only date is always
     * present.
     */
    fun getSleepQuality(projectId: Int?, date: String): Observable<SleepQualityBean> {
        val jsonObject = JsonObject().also {
            projectId?.let {value ->
                it.addProperty("projectId", value)
            }
            it.addProperty("date", date)
        }
        return ApiRequestFactory.post("/researchkit_api/api/sleep/getSleepQuality")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepQualityBean::class.java)
    }

    /**
     * The body shape matches getSleepQuality; only the endpoint and the reply bean differ.
     */
    fun getSnoreRisk(projectId: Int?, date: String): Observable<SleepSnoreRiskBean> {
        val jsonObject = JsonObject().also {
            projectId?.let {value ->
                it.addProperty("projectId", value)
            }
            it.addProperty("date", date)
        }
        return ApiRequestFactory.post("/researchkit_api/api/sleep/getSnoreRisk")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepSnoreRiskBean::class.java)
    }
}
