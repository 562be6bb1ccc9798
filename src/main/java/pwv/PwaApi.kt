/*
 * Builds three POST requests to the research backend and returns them as RxJava Observables that
 * the caller subscribes to, with caching turned off for each. Two calls send form parameters and
 * one sends a JSON body. List responses are parsed through the nested TypeToken subclasses, which
 * keep the ArrayList element type that erasure would drop. The single-object response is parsed
 * with a plain class.
 */
package pwv

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.db.entity.PwvHistoryEntity
import com.heytap.research.vascular.entity.PwaStateBean
import com.zhouyou.http.cache.model.CacheMode
import network.ApiRequestFactory

class PwaApi(application: Application?) : BaseAppDisposable(application) {

    fun getRecruitInfoByProjectId(id: Int): io.reactivex.Observable<ArrayList<ProjectBean>>{
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/getRecruitInfoByProjectId")
                .params("projectId", id.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute<ArrayList<ProjectBean>>(ProjectListType().type)
    }

    fun getLastThirtyDaysData(): io.reactivex.Observable<ArrayList<PwvHistoryEntity>>{
        // The day count is fixed at the string "1" here. PwvDashboardApi.getLastThirtyDaysData
        // takes it as an argument and sends it in JSON instead.
        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getLastThirtyDaysData")
                .cacheMode(CacheMode.NO_CACHE)
                .params("intDays", "1")
                .execute<ArrayList<PwvHistoryEntity>>(PwvHistoryDaysType().type)
    }

    fun updateSwitchStatus(pwaStateBean: PwaStateBean): io.reactivex.Observable<PwaStateBean>{
        // The bean is serialized into a JSON body rather than sent as form parameters like the two
        // calls above.
        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/updateSwitchStatus")
                .upJson(GsonUtils.toJson(pwaStateBean))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(PwaStateBean::class.java)
    }

    class ProjectListType internal constructor() : TypeToken<ArrayList<ProjectBean?>?>()

    class PwvHistoryDaysType internal constructor() : TypeToken<ArrayList<PwvHistoryEntity?>?>()

}
