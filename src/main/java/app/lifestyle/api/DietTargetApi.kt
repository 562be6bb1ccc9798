/*
 * Wraps the diet-target endpoints as RxJava Observables for one project: whether the diet switch
 * is on, the list of targets, and recording the chosen target. Each method builds a small Gson
 * JsonObject body, posts it through ApiRequestFactory with NO_CACHE mode, and lets execute parse
 * the reply into the declared type. The calls share no state and need no set order.
 */
package app.lifestyle.api

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * @Description: 饮食（目标相关）
 */
class DietTargetApi(application: Application) : BaseAppDisposable(application) {

    //饮食开关是否开启API
    fun isDietTargetSwitch(projectId: Int): Observable<Boolean> {
        val jsonObject = JsonObject()
        // projectId is added as a JSON number, so project 7 is sent as {"projectId":7}.
        jsonObject.addProperty("projectId", projectId)
        // javaObjectType gives the boxed java.lang.Boolean class, matching the generic
        // Observable<Boolean>.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/target/dietTargetIsSwitch")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    //查询饮食目标列表API
    fun queryDietList(projectId: Int): Observable<ObservableArrayList<LifestyleDietTargetBean>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("projectId", projectId)
        // The anonymous TypeToken subclass keeps the full generic list type at runtime, which a
        // plain class literal would lose to erasure.
        return ApiRequestFactory
            .post("/researchkit_api/api/lifestyle/target/queryDietList")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : TypeToken<ObservableArrayList<LifestyleDietTargetBean>>() {}.type)
    }

    //选中饮食目标API
    fun selectDietTarget(projectId: Int, dietTargetCode: String): Observable<Boolean> {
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
}
