/*
 * Wraps five sleep endpoints: diary and rate lists over a date range, the dates that have diary
 * data, the recorded start and end times for one day, and saving a night's record. Every method
 * posts through ApiRequestFactory with caching off and returns an Observable. Most send params,
 * while dateList builds a JsonObject body instead. Dates are passed as the caller's strings
 * without checks or reformatting. List replies are parsed through TypeToken subclasses that keep
 * their generic types.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.bean.SleepRateBean
import com.heytap.research.lifestyle.bean.SleepStartEndTimeBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class SleepApi2(application: Application) : BaseAppDisposable(application) {


    /**
     * 获取睡眠日记列表
     */
    fun sleepDiaryList(projectId:Int, startDate:String,endDate:String): Observable<ArrayList<SleepDiaryBean>> {
        // startDate and endDate are sent exactly as given. sleepRateList below sends the same
        // three params.
        return ApiRequestFactory.post("/researchkit_api/api/sleep/getSleepDiaryList")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .params("startDate",startDate)
                .params("endDate",endDate)
                .execute(SleepDiaryListTypeToken().type)
    }

    internal class SleepDiaryListTypeToken : TypeToken<ArrayList<SleepDiaryBean>>()


    /**
     * 对应时间是否有睡眠日记数据
     */
    fun dateList(startDate: String,endDate: String,projectId: Int): Observable<ArrayList<String>> {
        /**
         * The body tags the query with dataType SLEEP_DIARY, and SleepQualityApi posts to the same
         * getDateList endpoint with SLEEP_QUALITY. Here projectId is added as a JSON number, not
         * as text.
         */
        val jsonObject = JsonObject()
        jsonObject.addProperty("dataType","SLEEP_DIARY")
        jsonObject.addProperty("startDate",startDate)
        jsonObject.addProperty("endDate",endDate)
        jsonObject.addProperty("projectId",projectId)
        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .upJson(jsonObject.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(DateStringListTypeToken().type)
    }

    /**
     * Keeps ArrayList<String> as the target type so the reply parses as a list of strings.
     */
    internal class DateStringListTypeToken : TypeToken<ArrayList<String>>()



    /**
     * 获取睡眠 rate 列表
     */
    fun sleepRateList(projectId:Int, startDate:String,endDate:String): Observable<ArrayList<SleepRateBean>> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/getSleepRateList")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .params("startDate",startDate)
                .params("endDate",endDate)
                .execute(SleepRateListTypeToken().type)
    }

    internal class SleepRateListTypeToken : TypeToken<ArrayList<SleepRateBean>>()

    /**
     * 睡眠记录-起始结束时间
     */
    fun sleepStartEndTime(projectId: Int, date:String): Observable<SleepStartEndTimeBean?> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/getSleepStartEndTime")
                .cacheMode(CacheMode.NO_CACHE)
                .params("date",date)
                .params("projectId",projectId.toString())
                .execute(SleepStartEndTypeToken().type)
    }

    /**
     * Kotlin's ? is not part of the Java type the token captures, so this describes the same type
     * as TypeToken<SleepStartEndTimeBean>.
     */
    internal class SleepStartEndTypeToken : TypeToken<SleepStartEndTimeBean?>()

    /**
     * 睡眠记录 - 保存
     */
    fun saveSleep(projectId: Int, date:String, goBedTime:String, fallAsleepTime:String,sleepOutTime:String,getUpTime:String): Observable<Boolean> {
        /**
         * Each of the four time values is sent unchanged under its own param name, alongside
         * projectId and date. The reply parses as a boxed Boolean.
         */
        return ApiRequestFactory.post("/researchkit_api/api/sleep/save")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId",projectId.toString())
                .params("date",date)
                .params("goBedTime",goBedTime)
                .params("fallAsleepTime",fallAsleepTime)
                .params("sleepOutTime",sleepOutTime)
                .params("getUpTime",getUpTime)
                .execute(Boolean::class.javaObjectType)
    }


}
