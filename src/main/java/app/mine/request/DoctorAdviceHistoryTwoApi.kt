/*
 * Fetches one page of doctor advice history of advice type 2 and emits just its list; the paging
 * numbers go into the posted JSON body, not the URL.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.mine.bean.AllDoctorAdviceBean
import com.heytap.research.mine.bean.DoctorAdviceConditionParam
import com.heytap.research.mine.bean.DoctorAdviceQueryParam
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class DoctorAdviceHistoryTwoApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * Gson needs this subclass to read the full generic page type at runtime.
     */
    private inner class DoctorAdviceTwoPageType : TypeToken<BasePageResponse<AllDoctorAdviceBean>>()

    fun fetchDoctorAdvice(
        pageNumber: Int, pageSize: Int,
        projectId: Int
    ): Observable<List<AllDoctorAdviceBean>> {
        val param = DoctorAdviceQueryParam().apply {
            this.pageNumber = pageNumber
            this.pageSize = pageSize
            this.queryCondition = DoctorAdviceConditionParam().apply {
                this.adviseType = 2
                // Only positive ids are set; 0 means this code does not filter the request by
                // project.
                if (projectId > 0) {
                    this.projectId = projectId
                }
            }
        }
        /**
         * map keeps only getList, so any other fields of the page reply are dropped; a null list
         * makes the stream fail, because RxJava does not allow null values from map.
         */
        return ApiRequestFactory.createRequest("/researchkit_api/api/doctor/advise/getHistoryList")
            .cacheMode(CacheMode.NO_CACHE)
            .upJson(GsonUtils.toJson(param))
            .execute<BasePageResponse<AllDoctorAdviceBean>>(DoctorAdviceTwoPageType().type)
            .map(BasePageResponse<AllDoctorAdviceBean>::getList)
    }
}
