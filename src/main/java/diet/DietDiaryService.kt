/*
 * Wraps the diet-diary endpoints: reading one day's detail, listing dates that have diary data,
 * deleting a food, switching a meal's intake type and updating a food record. Each method builds a
 * request with caching off and returns an Observable of the parsed reply. Inputs go out as request
 * parameters, a JsonObject or a Gson-serialized map or bean, and that choice decides whether
 * numbers arrive as strings or as JSON numbers.
 */
package diet

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.compro.dietanalysis.bean.DietDiaryBean
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class DietDiaryService(application: Application) : BaseAppDisposable(application) {

    /**
     * Sends projectId and recordDate as request parameters rather than a JSON body, so projectId
     * is turned into a string first.
     */
    fun queryDietDetailByDate(projectId: Int, recordDate: String): Observable<DietDiaryBean> {

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/queryDietDetailByDate")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId", projectId.toString())
                .params("recordDate", recordDate)
                .execute(DietDiaryBean::class.java)
    }

    fun getDateList(startDate: String, endDate: String, projectId: Int): Observable<ArrayList<String>> {

        // Built with JsonObject instead of a map; the fixed dataType value DIET_DIARY is always
        // sent, and projectId is written as a JSON number.
        val body = JsonObject()
        body.addProperty("dataType", "DIET_DIARY")
        body.addProperty("startDate", startDate)
        body.addProperty("endDate", endDate)
        body.addProperty("projectId", projectId)

        return ApiRequestFactory.post("/researchkit_api/api/health/data/getDateList")
                .upJson(body.toString())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(DateListToken().type)
    }

    fun deleteDiet(projectId: Int, foodId: String, mealType: Int, recordDate: String): Observable<Boolean> {

        // Identifies the entry by foodId, mealType, recordDate and projectId, all in one JSON
        // body; mealType and projectId are written as numbers.
        val body = mapOf(
                "foodId" to foodId,
                "mealType" to mealType,
                "recordDate" to recordDate,
                "projectId" to projectId
        )

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/dietDeleted")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(Boolean::class.javaObjectType)
    }

    fun switchIntakeType(projectId: Int, intakeType: String, mealType: Int, recordDate: String): Observable<Boolean> {

        // Same body shape as deleteDiet, with intakeType in place of foodId.
        val body = mapOf(
                "intakeType" to intakeType,
                "mealType" to mealType,
                "recordDate" to recordDate,
                "projectId" to projectId
        )

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/switchIntakeType")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(Boolean::class.javaObjectType)
    }

    fun updateDiet(dietFoodBean: DietFoodBean): Observable<Boolean> {

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/dietUpdate")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(dietFoodBean))
                .execute(Boolean::class.javaObjectType)
    }

}
