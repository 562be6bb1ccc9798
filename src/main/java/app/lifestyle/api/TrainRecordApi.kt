/*
 * Fetches training data as RxJava Observables: one day's training record and the list of dates for
 * the training calendar. Both methods build a Gson JsonObject body and post it through
 * ApiRequestFactory with NO_CACHE mode.
 */
package app.lifestyle.api

import android.app.Application
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.lifestyle.bean.LifestyleTodoBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * @Description: 运动训练相关api
 */
class TrainRecordApi(application: Application?) : BaseAppDisposable(application) {

    //查询运动训练记录API
    fun getTrainRecord(projectId: Int, date: String): Observable<LifestyleTodoBean> {
        // Sends the same body to the same path as HealthDataApi.getTrainRecord, so project 7 on
        // date "D" is sent as {"projectId":7,"date":"D"}.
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

    //运动训练日历
    fun getGreenList(projectId: Int, startDate: String, endDate: String): Observable<ArrayList<String>> {
        val jsonObject = JsonObject().apply {
            addProperty("projectId", projectId)
            addProperty("startDate", startDate)
            addProperty("endDate", endDate)
        }
        // The TypeToken keeps ArrayList<String> intact at runtime, so the reply is parsed as a
        // list of date strings.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/trainRecord/greenList")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : TypeToken<ArrayList<String>>() {}.type)
    }

}
