/*
 * Posts a blood pressure query for one project to the server as a JSON body with caching disabled,
 * returning the parsed BpMeasurementBean as an Observable.
 */
package app.bloodpressure

import android.app.Application
import android.text.TextUtils
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.collect.bean.BpMeasurementBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

/**
 * 血压数据仓库类。
 * 负责从服务器获取血压相关信息，并管理与服务器的交互。
 */
class BloodPressureRepository(application: Application) : BaseAppDisposable(application) {

    /**
     * 从服务器获取血压数据。
     *
     * @param projectId 项目ID。
     * @param startDate 开始时间，为空时不传。
     * @param endDate 结束时间，为空时不传。
     */
    fun getBloodPressureData(projectId: Int, startDate: String?, endDate: String?): Observable<BpMeasurementBean> {

        val params = ArrayMap<String, String>().apply {
            put("projectId", projectId.toString())
            // TextUtils.isEmpty treats null and empty alike, so the !! cannot fail. Missing bounds
            // are left out of the body: projectId 7 with no dates sends only projectId "7".
            if(!TextUtils.isEmpty(startDate)) {
                put("start", startDate!!)
            }
            if(!TextUtils.isEmpty(endDate)) {
                put("end", endDate!!)
            }
        }

        // NO_CACHE makes every call fetch from the server instead of reusing a stored response.
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/data")
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(GsonUtils.toJson(params))
                .execute(BpMeasurementBean::class.java)
    }
}
