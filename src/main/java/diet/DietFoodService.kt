/*
 * Talks to the food-record endpoints: paged listing and search of foods, creating and deleting
 * custom foods, uploading a public file, keeping search keywords and adding diet entries in a
 * batch. Every request turns caching off. Paged calls parse into BasePageResponse<DietFoodBean>
 * through one of three TypeToken subclasses that all name that same type. The other calls parse
 * into a Boolean, a string list or UpPhotoBean. Bodies go out either as request parameters or as
 * Gson-serialized JSON, which decides whether numbers arrive as strings or numbers.
 */
package diet

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.bean.SearchConditionParamBean
import com.heytap.research.compro.dietanalysis.bean.SelfCustomizeDietParamBean
import com.heytap.research.compro.dietanalysis.bean.UpPhotoBean
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import java.io.File
import network.ApiRequestFactory

class DietFoodService(application: Application) : BaseAppDisposable(application) {

    fun loadCustomFoods(page: Int, size: Int, type: Int): Observable<BasePageResponse<DietFoodBean>> {
        // page and size are stringified before serialization, so page 2 and size 20 give
        // {"pageNumber":"2","pageSize":"20","queryCondition":...} with the condition bean nested
        // as a JSON object; the keyword given to it here is empty.
        val body = mapOf(
                "pageNumber" to page.toString(),
                "pageSize" to size.toString(),
                "queryCondition" to SearchConditionParamBean("", type)
        )

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/customFoodList")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(CustomFoodPageToken().type)
    }

    fun searchFood(page: Int, size: Int, keyword: String, type: Int): Observable<BasePageResponse<DietFoodBean>> {
        // Same body as loadCustomFoods but with the caller's keyword, posted to the search
        // endpoint and parsed via SearchFoodPageToken.
        val body = mapOf(
                "pageNumber" to page.toString(),
                "pageSize" to size.toString(),
                "queryCondition" to SearchConditionParamBean(keyword, type)
        )

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/searchFood")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(SearchFoodPageToken().type)
    }

    fun loadUsedSystemFoods(page: Int, size: Int): Observable<BasePageResponse<DietFoodBean>> {

        // Unlike the other paged calls, page and size go as request parameters, and no type or
        // keyword is sent.
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/loadUsedSystemFood")
                .cacheMode(CacheMode.NO_CACHE)
                .params("pageNumber", page.toString())
                .params("pageSize", size.toString())
                .execute(DietFoodPageToken().type)
    }

    fun createCustomFood(param: SelfCustomizeDietParamBean): Observable<Boolean> {
        // Every value is sent as a string parameter, with nutrients such as protein and energy
        // converted by toString; imageBase64 is always sent empty. Some names change on the way:
        // foodNumber goes out as quantity and fileKey as fileObjectKey.
        val builder = ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/customFoodCreate")
                .cacheMode(CacheMode.NO_CACHE)
                .params("foodName", param.foodName)
                .params("projectId", param.projectId.toString())
                .params("protein", param.foodProtein.toString())
                .params("quantity", param.foodNumber.toString())
                .params("unit", param.foodUnit)
                .params("fileType", param.fileType)
                .params("fileObjectKey", param.fileKey)
                .params("imageBase64", "")
                .params("fat", param.foodFat.toString())
                .params("energy", param.foodEnerge.toString())
                .params("carbohydrate", param.foodCarbohydrate.toString())

        return builder.execute(Boolean::class.javaObjectType)
    }

    //上传图片
    fun uploadPublicFile(file: File): Observable<UpPhotoBean> {
        // Attaches the file under the parameter name file and parses the reply into UpPhotoBean.
        return ApiRequestFactory.post("/researchkit_api/common/file/upload/public_file")
                .cacheMode(CacheMode.NO_CACHE)
                .params("file", file, null)
                .execute(UpPhotoBean::class.java)
    }

    fun getKeywordRecords(projectId: Int): Observable<ArrayList<String>> {
        // projectId goes as a string parameter; the reply is a list of keyword strings parsed via
        // KeywordListToken.
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/getKeywordRecords")
                .cacheMode(CacheMode.NO_CACHE)
                .params("projectId", projectId.toString())
                .execute(KeywordListToken().type)
    }

    fun deleteKeywordRecords(projectId: Int, keywords: List<String>): Observable<Boolean> {

        // projectId is stringified but keywords stays a list, so projectId 7 with ["rice","egg"]
        // gives {"projectId":"7","keywords":["rice","egg"]}; an empty list is sent as [].
        val body = mapOf(
                "projectId" to projectId.toString(),
                "keywords" to keywords
        )

        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/deletedKeywordRecord")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(Boolean::class.javaObjectType)
    }

    fun deleteCustomFood(foodId: String, foodName: String, projectId: Int): Observable<Boolean> {

        // Here projectId stays an Int, so unlike deleteKeywordRecords it is written as a JSON
        // number.
        val body = mapOf(
                "foodId" to foodId,
                "foodName" to foodName,
                "projectId" to projectId
        )
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/customFoodDeleted")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(body))
                .execute(Boolean::class.javaObjectType)
    }

    fun addDietFoods(dietFoodList: List<DietFoodBean>): Observable<Boolean> {
        // The list itself is the body, so Gson writes a top-level JSON array with one object per
        // DietFoodBean; an empty list is sent as [].
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/dietBatchAddByDate")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(dietFoodList))
                .execute(Boolean::class.javaObjectType)
    }
}
