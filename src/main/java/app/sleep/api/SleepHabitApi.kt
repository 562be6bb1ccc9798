/*
 * Handles recommended sleep times and the sleep appointment. It reads both into SleepHabitBean and
 * saves a new appointment, and every value goes out as a form parameter.
 */
package app.sleep.api

import android.app.Application

import com.heytap.research.sleep.bean.SleepHabitBean
import com.zhouyou.http.cache.model.CacheMode

import io.reactivex.Observable

import app.base.BaseAppDisposable
import network.ApiRequestFactory

class SleepHabitApi(application: Application?) : BaseAppDisposable(application) {

    fun getRecommendSleepTime(projectId: Int): Observable<SleepHabitBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getRecommendSleepTime")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepHabitBean::class.java)
    }

    /**
     * source is passed through unchanged. SleepStageApi.getSleepAppointmentStatus posts to the
     * same endpoint without it and reads a raw String instead.
     */
    fun getSleepAppointment(projectId: Int, source: String): Observable<SleepHabitBean> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/getSleepAppointment")
            .params("projectId", projectId.toString())
            .params("source", source)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(SleepHabitBean::class.java)
    }

    /**
     * bedTime and upTime are renamed to goBedTime and getUpTime on the wire, and the reply is kept
     * as a raw String.
     */
    fun saveSleepAppointment(projectId: Int, bedTime: String, upTime: String): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/sleep/v2/saveSleepAppointment")
            .params("projectId", projectId.toString())
            .params("goBedTime", bedTime)
            .params("getUpTime", upTime)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }
}
