/*
 * Reads and writes sleep diary data. It fetches all other records as a string list, the sleep
 * start and end time for a date and the stage for a date, and it saves a filled-in diary. Reads
 * return beans, raw Strings or a String list. Saving flattens a SleepDiaryBean into a JSON body
 * and returns a boxed Boolean.
 */
package app.sleep.api

import android.app.Application

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepDiaryStageBean
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class SleepDiaryApi(application: Application) : BaseAppDisposable(application) {

    /**
     * Posts with no parameters and no body at all; OtherRecordsToken tells the parser the reply is
     * a list of strings.
     */
    fun getAllOtherRecords(): Observable<ArrayList<String>> {
        return  ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getAllOtherRecords")
            .cacheMode(CacheMode.NO_CACHE)
            .execute<ArrayList<String>>(OtherRecordsToken().type)
    }

    /**
     * The reply is returned as a raw String, left for the caller to parse.
     */
    fun getSleepStartEndTime(projectId: Int, date: String): Observable<String> {
        val jsonObject = JsonObject().also {
            it.addProperty("projectId", projectId)
            it.addProperty("date", date)
        }
        return  ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getSleepStartEndTime")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    /**
     * Unlike the JSON calls beside it, this one sends projectId and date as form parameters.
     */
    fun getStageByDate(projectId: Int, date: String): Observable<SleepDiaryStageBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getStageByDate")
            .params("projectId", projectId.toString())
            .params("date", date)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepDiaryStageBean::class.java)
    }

    /**
     * Copies each diary field into the body under the same name, then adds otherRecords only when
     * that list is not null.
     */
    fun saveSleepDiary(
        projectId: Int,
        date: String,
        data: SleepDiaryBean
    ): Observable<Boolean> {
        val jsonObject = JsonObject().also {
            it.addProperty("projectId", projectId)
            it.addProperty("date", date)
            it.addProperty("goBedTime", data.goBedTime)
            it.addProperty("fallAsleepTime", data.fallAsleepTime)
            it.addProperty("sleepOutTime", data.sleepOutTime)
            it.addProperty("getUpTime", data.getUpTime)
            it.addProperty("nightWakeCount", data.nightWakeCount)
            it.addProperty("nightWakeTime", data.nightWakeTime)
            it.addProperty("napCount", data.napCount)
            it.addProperty("napTime", data.napTime)
            it.addProperty("takenMedicine", data.takenMedicine)
            it.addProperty("sleepFeel", data.sleepFeel)
            it.addProperty("mood", data.mood)
            it.addProperty("moodScore", data.moodScore)
            it.addProperty("frequency", data.frequency)
        }
        val jsonArray = JsonArray()
        data.otherRecords?.forEach {
            jsonArray.add(it)
        }
        // A null list omits the key, while an empty list still sends "otherRecords": [], so the
        // request keeps the two cases apart.
        if (data.otherRecords != null) {
            jsonObject.add("otherRecords", jsonArray)
        }
        // javaObjectType asks for java.lang.Boolean, since the Observable element must be a boxed
        // object.
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/save")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }
}
