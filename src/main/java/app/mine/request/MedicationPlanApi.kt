/*
 * Wraps the medication plan endpoints: making a plan inactive, reading its detail, checking a
 * medicine name, saving a plan and uploading an image. Each method builds one request with caching
 * off; ids go as string parameters, while the name check and the save post JSON bodies.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.mine.bean.NewMedicationPlanBean
import com.heytap.research.mine.bean.PhotoBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory
import java.io.File

class MedicationPlanApi(application: Application) : BaseAppDisposable(application) {

    companion object

    /**
     * javaObjectType gives java.lang.Boolean, the boxed class that matches Observable<Boolean>,
     * unlike the primitive class that Boolean::class.java yields.
     */
    fun deactivatePlan(medicinePlanId: Int): Observable<Boolean> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/medicine/plan/inactive")
            .params("medicinePlanId", medicinePlanId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    fun fetchPlanDetail(medicinePlanId: Int): Observable<NewMedicationPlanBean> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/medicine/plan/detail")
            .params("medicinePlanId", medicinePlanId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(NewMedicationPlanBean::class.java)
    }

    fun validateMedicineName(drugName: String, medicinePlanId: Int): Observable<Boolean> {
        val map = JsonObject().apply {
            addProperty("medicineName", drugName)
            // An id of 0 is left out, so the check runs on the name alone; any other id, such as
            // 12, is sent as medicinePlanId as well.
            if (medicinePlanId != 0) {
                addProperty("medicinePlanId", medicinePlanId)
            }
        }
        return ApiRequestFactory.createRequest("/researchkit_api/api/medicine/nameValid")
            .upJson(GsonUtils.toJson(map))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    /**
     * GsonUtils serializes the whole bean, and it is posted as the body.
     */
    fun savePlan(planBean: NewMedicationPlanBean): Observable<Boolean> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/medicine/plan/save")
            .upJson(GsonUtils.toJson(planBean))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }

    /**
     * The image is sent under the parameter name file, and the reply is parsed into a PhotoBean.
     */
    fun uploadImage(image: File): Observable<PhotoBean> {
        return ApiRequestFactory.createRequest("/researchkit_api/common/file/upload/public_file")
            .params("file", image, null)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(PhotoBean::class.java)
    }
}
