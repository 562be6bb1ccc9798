/*
 * Groups the project, device, assessment and health-profile calls of one app area; each method
 * returns an Observable for a single POST with caching turned off. Inputs go out in one of two
 * ways. Plain values are sent as separate request parameters through params, while optional,
 * nested or list inputs are first put into an ArrayMap and sent as a JSON body through upJson. The
 * reply is read into the type given to execute, and the nested TypeToken classes supply it when
 * the result is a generic list. The class holds no fields, so its methods can be called in any
 * order.
 */
package app.sollelor.api

import android.app.Application
import android.text.TextUtils
import android.util.ArrayMap
import app.base.BaseAppDisposable
import network.ApiRequestFactory
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.BpStaticsBean
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.bean.BindingDeviceBean
import com.heytap.research.sollelor.bean.BpAnalysisBean
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.heytap.research.sollelor.bean.CityHospitalBean
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.DataComparisonBean
import com.heytap.research.sollelor.bean.DeviceRebindBean
import com.heytap.research.sollelor.bean.DeviceSendBean
import com.heytap.research.sollelor.bean.EvaluationStatusBean
import com.heytap.research.sollelor.bean.HospitalInfoBean
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.heytap.research.sollelor.bean.QuestionnaireBean
import com.heytap.research.sollelor.bean.UpdateRiskPromptBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable

class SollelorRepository(application: Application?) : BaseAppDisposable(application) {

    /**
     * Boolean::class.javaObjectType gives execute the boxed java.lang.Boolean rather than the
     * primitive boolean class, so the reply is read as an object type.
     */
    fun getEvaluationCardVisible(projectId: Int): Observable<Boolean> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/displayEvaluationCard")
            .cacheMode(CacheMode.NO_CACHE).params("projectId", projectId.toString()).execute<Boolean>(
                Boolean::class.javaObjectType
            )
    }

    fun getAppBizFlags(projectId: Int): Observable<ArrayList<String>> {
        return ApiRequestFactory.post("/researchkit_api/api/appBizFlag/v1/list")
            .cacheMode(CacheMode.NO_CACHE).params("projectId", projectId.toString()).execute<ArrayList<String>>(
                StringListTypeToken().type
            )
    }

    fun getBpMeterCardInfo(projectId: Int): Observable<EvaluationStatusBean> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/getHbpBpMeterCardInfo")
            .cacheMode(CacheMode.NO_CACHE).params("projectId", projectId.toString()).execute<EvaluationStatusBean>(
                EvaluationStatusBean::class.java
            )
    }

    fun getBodyData(projectId: Int): Observable<BpAnalysisBean> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/bodyData")
            .cacheMode(CacheMode.NO_CACHE).params("projectId", projectId.toString()).execute<BpAnalysisBean>(
                BpAnalysisBean::class.java
            )
    }

    fun getBloodPressureStatistics(
        projectId: Int,
        start: String,
        end: String
    ): Observable<ArrayList<BpStaticsBean>> {
        val params = ArrayMap<String, Any>()
        params["projectId"] = projectId.toString()

        // start and end are optional: an empty string leaves that key out of the JSON body, so
        // passing "" for both sends only projectId.
        if (start.isNotEmpty()) {
            params["start"] = start
        }
        if (end.isNotEmpty()) {
            params["end"] = end
        }

        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/statistics")
            .cacheMode(CacheMode.NO_CACHE).upJson(GsonUtils.toJson(params))
            .execute<ArrayList<BpStaticsBean>>(BpStaticsListTypeToken().type)
    }

    /**
     * Both values go out as separate request parameters, and deviceUniqueId keeps its own name
     * here, while the JSON-body methods in this class send it under deviceId.
     */
    fun checkDeviceRebind(projectId: Int, deviceUniqueId: String): Observable<DeviceRebindBean> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/isUserDeviceRebind")
            .cacheMode(CacheMode.NO_CACHE).params("projectId", projectId.toString())
            .params("deviceUniqueId", deviceUniqueId).execute<DeviceRebindBean>(
                DeviceRebindBean::class.java
            )
    }

    /**
     * Sends no parameters, and the reply is read through CityHospitalListTypeToken into a list of
     * CityHospitalBean.
     */
    fun getCityHospitals(): Observable<ArrayList<CityHospitalBean>> {
        return ApiRequestFactory.post("/researchkit_api/api/address/v1/list")
            .cacheMode(CacheMode.NO_CACHE)
            .execute<ArrayList<CityHospitalBean>>(CityHospitalListTypeToken().type)
    }

    fun queryAssessmentResultV3(
        projectId: Int,
        deviceModel: String?,
        deviceUniqueId: String?
    ): Observable<DataComparisonBean> {
        val params = ArrayMap<String, Any>()
        params["projectId"] = projectId.toString()

        // A null device value is left out rather than sent, so a call with both null posts only
        // projectId; the id travels under the key deviceId.
        deviceModel?.let { params["deviceModel"] = it }
        deviceUniqueId?.let { params["deviceId"] = it }

        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/v3/queryAssessmentResult")
            .upJson(GsonUtils.toJson(params)).cacheMode(CacheMode.NO_CACHE)
            .execute<DataComparisonBean>(DataComparisonBean::class.java)
    }

    /**
     * The reply is read as a plain String rather than a bean.
     */
    fun getConclusion(projectId: Int): Observable<String> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/conclusion")
            .params("projectId", projectId.toString()).cacheMode(CacheMode.NO_CACHE).execute<String>(
                String::class.java
            )
    }

    fun getMonitoringProgress(projectId: Int): Observable<BpMonitoringBean> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/progress")
            .cacheMode(CacheMode.NO_CACHE).params("projectId", projectId.toString()).execute<BpMonitoringBean>(
                BpMonitoringBean::class.java
            )
    }

    fun getProjectSimpleInfo(projectId: Int): Observable<ProjectBean> {
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/getProjectSimpleInfoById")
            .params("projectId", projectId.toString()).cacheMode(CacheMode.NO_CACHE).execute<ProjectBean>(
                ProjectBean::class.java
            )
    }

    /**
     * 获取项目阶段信息
     * projectId:项目ID
     */
    fun getProjectStageInfo(projectId: Int, deviceUniqueId: String?, deviceModel: String?): Observable<ProjectStageInfo> {
        val params = ArrayMap<String, Any>()
        params["projectId"] = projectId.toString()

        // deviceModel is added only inside the deviceUniqueId branch. With a null id the body
        // holds just projectId, even when a model is given. With an id but a null model it holds
        // projectId and deviceId.
        deviceUniqueId?.let {
            params["deviceId"] = it
            deviceModel?.let { model -> params["deviceModel"] = model }
        }

        return ApiRequestFactory.post("/researchkit_api/api/hbp/multiRound/getUserStatus")
            .cacheMode(CacheMode.NO_CACHE).upJson(GsonUtils.toJson(params)).execute<ProjectStageInfo>(
                ProjectStageInfo::class.java)
    }

    fun getFinalQuestionnaireUrl(projectId: Int): Observable<QuestionnaireBean> {
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/getFinalQuestionnaireUrl")
            .params("projectId", projectId.toString()).cacheMode(CacheMode.NO_CACHE).execute<QuestionnaireBean>(
                QuestionnaireBean::class.java)
    }

    fun getHospitalInfo(): Observable<HospitalInfoBean> {
        // Sends no parameters at all.
        return ApiRequestFactory.post("/researchkit_api/api/address/v1/detail").cacheMode(CacheMode.NO_CACHE).execute<HospitalInfoBean>(
            HospitalInfoBean::class.java)

    }

    fun reportWatchJoinEvent(projectId: Int, deviceModel: String, deviceUniqueId: String, eventTime: Long?) : Observable<DeviceSendBean> {
        val params = ArrayMap<String, Any>()
        params["projectId"] = projectId.toString()
        params["deviceModel"] = deviceModel
        params["deviceId"] = deviceUniqueId
        // eventTime is optional and goes out as the number sendTimestamp; when it is null the key
        // is left out, while model and id are always sent.
        eventTime?.let {
            params["sendTimestamp"] = it
        }

        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/updateSentWatchJoinProjectEvent")
            .upJson(GsonUtils.toJson(params)).cacheMode(CacheMode.NO_CACHE).execute<DeviceSendBean>(
                DeviceSendBean::class.java
            )
    }

    fun getBindingDevice(): Observable<BindingDeviceBean> {
        // Sends no parameters.
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/user/binding")
            .cacheMode(CacheMode.NO_CACHE).execute<BindingDeviceBean>(BindingDeviceBean::class.java)
    }

    fun updateAssessmentStatus(state: String, deviceModel: String, deviceUniqueId: String, projectId: Int, source: Int) : Observable<String> {
        // The body carries a list of operations, but this call always puts exactly one in it, with
        // state, source and the device clock's current millis taken when the body is built.
        val operateList = ArrayList<ArrayMap<String, Any>>()
        operateList.add(ArrayMap<String, Any>().apply {
            this["operateTimeStamp"] = System.currentTimeMillis()
            this["source"] = source
            this["state"] = state
        })

        // Here the id keeps the key deviceUniqueId and projectId goes in as an Int, so it is
        // serialized as a JSON number, unlike the string projectId in most other JSON bodies in
        // this class.
        val params = ArrayMap<String, Any>()
        params["deviceModel"] = deviceModel
        params["deviceUniqueId"] = deviceUniqueId
        params["hbpAssessmentOperates"] = operateList
        params["projectId"] = projectId


        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/v2/updateHbpAssessmentStatus")
            .upJson(GsonUtils.toJson(params))
            .cacheMode(CacheMode.NO_CACHE)
            .execute<String>(String::class.java)
    }

    fun querySollelorEvaluateState(projectId: Int, deviceModel: String?, deviceUniqueId: String?) : Observable<SollelorEvaluateState> {
        val params = ArrayMap<String, Any>()
        params["projectId"] = projectId.toString()
        // The body has the same shape as in queryAssessmentResultV3: null device values are left
        // out and the id is sent as deviceId. This call posts to the v2 endpoint and reads the
        // reply into SollelorEvaluateState.
        deviceModel?.let {
            params["deviceModel"] = it
        }
        deviceUniqueId?.let {
            params["deviceId"] = it
        }

        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/v2/queryAssessmentResult")
            .upJson(GsonUtils.toJson(params)).cacheMode(CacheMode.NO_CACHE).execute<SollelorEvaluateState>(
                SollelorEvaluateState::class.java)
    }

    fun reportBizFlag (projectId: Int, flag: String) : Observable<Boolean> {
        val params = ArrayMap<String, Any>()
        // projectId is put in as an Int, so it is serialized as a JSON number rather than a
        // string.
        params["projectId"] = projectId
        params["flag"] = flag

        return ApiRequestFactory.post("/researchkit_api/api/appBizFlag/v1/report").cacheMode(CacheMode.NO_CACHE)
            .upJson(GsonUtils.toJson(params)).execute<Boolean>(Boolean::class.javaObjectType)
    }

    fun reportAssessmentData (projectId: Int, sollelorEvaluateState: SollelorEvaluateState, pressureResult: List<*>?) : Observable<String> {
        val params = ArrayMap<String, Any>()
        params["projectId"] = projectId.toString()
        // The whole state object is nested in the body and serialized by GsonUtils along with its
        // fields. A null pressureResult leaves that key out, while an empty list is still sent.
        params["pressureEvaluateState"] = sollelorEvaluateState
        pressureResult?.let {
            params["pressureResult"] = it
        }

        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/v2/reportAssessmentData")
            .upJson(GsonUtils.toJson(params)).cacheMode(CacheMode.NO_CACHE).execute<String>(String::class.java)
    }

    fun updateAssessmentStatusByDevice(projectId: Int, status: String, deviceUniqueId: String) : Observable<Boolean> {
        // All three values go out as request parameters to the unversioned update endpoint, while
        // updateAssessmentStatus posts a JSON body to the v2 endpoint.
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/updateHbpAssessmentStatus")
            .params("projectId", projectId.toString())
            .params("status", status)
            .params("deviceUniqueId", deviceUniqueId)
            .cacheMode(CacheMode.NO_CACHE).execute<Boolean>(Boolean::class.javaObjectType)
    }

    fun updateRiskPrompt(status: Int, totalCount: Int, time: Long, deviceUniqueId: String) : Observable<UpdateRiskPromptBean> {
        // Names change on the way out: status is sent as state and totalCount as calcResultCount.
        // All four values are sent as strings, and no projectId is included.
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/v2/updateRiskPrompt")
            .cacheMode(CacheMode.NO_CACHE)
            .params("state", status.toString())
            .params("deviceUniqueId", deviceUniqueId)
            .params("calcResultCount", totalCount.toString())
            .params("time", time.toString())
            .execute<UpdateRiskPromptBean>(UpdateRiskPromptBean::class.java)

    }

    fun updateUserOperateByRisk(projectId: Int) : Observable<String> {
        // execute has no explicit type argument here; Kotlin infers String from
        // String::class.java.
        return ApiRequestFactory.post("/researchkit_api/api/hbp/ria/updateUserOperateByRisk")
            .params("projectId", projectId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

    fun syncHealthProfile( healthProfileResponse: HealthProfileBean) : Observable<String> {
        // sex, updateTimeMillis and ssoid are put in without any check, so a null field is stored
        // as a null value in the map rather than skipped.
        val userInfo = ArrayMap<String, Any?>()
        userInfo.put("sex", healthProfileResponse.gender)
        // The profile birthday is expected as yyyy-MM-dd and is reformatted: 1990-05-17 is parsed
        // to millis and sent as 19900517. A null or empty birthday leaves the key out, because
        // TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(healthProfileResponse.birthday)) {
            //此处birthday需要是yyyyMMdd格式
            val time = DateUtil.parseTimeMillis(healthProfileResponse.birthday, "yyyy-MM-dd")
            userInfo.put("birthday", DateUtil.formatTime(time, "yyyyMMdd"))
        }
        // Height, weight and blood pressure type are each sent only when non-null and non-zero, so
        // a zero is treated the same as a missing value.
        healthProfileResponse.heightCm?.let {
            if (it != 0) {
                //高度单位cm
                userInfo.put("height", healthProfileResponse.heightCm)
            }
        }
        // Weight is held in grams and divided by 1000f, so 72500 is sent as 72.5 as a Float.
        healthProfileResponse.weightG?.let {
            if (it != 0) {
                //体重单位kg
                userInfo.put("weight", healthProfileResponse.weightG?.let { g -> g / 1000f })
            }
        }
        healthProfileResponse.bloodPressureType?.let {
            if (it != 0) {
                userInfo.put("bloodPressureType", healthProfileResponse.bloodPressureType)
            }
        }
        userInfo.put("updateTimeMillis", healthProfileResponse.profileTimestamp)
        userInfo.put("ssoid", healthProfileResponse.userId)

        val userActions = ArrayList<ArrayMap<String, Any?>>()
        // One action is built for each entry of projectHistoryState. When that list is null the
        // loop does not run, and an empty userProjectActions list is still sent.
        healthProfileResponse.projectHistoryState?.size?.let { size ->
            val projectHistoryTimeList = healthProfileResponse.projectHistoryTime
            for (i in 0 until size) {
                val actionMap = ArrayMap<String, Any?>()
                // A state of 0 maps to quit, and any other value maps to join.
                val action: String =
                    if (healthProfileResponse.projectHistoryState?.get(i) == 0) "quit" else "join"
                actionMap["action"] = action
                // Times are matched to states by index, so projectHistoryTime must be at least as
                // long as the state list, because get(i) is called for every index. When the time
                // list itself is null, eventTimeMillis is null.
                actionMap["eventTimeMillis"] = projectHistoryTimeList?.get(i)
                userActions.add(actionMap)
            }
        }
        val params = ArrayMap<String, Any?>()
        params.put("projectCode", healthProfileResponse.projectCode)
        params.put("userInfo", userInfo)
        params.put("userProjectActions", userActions)

        return ApiRequestFactory.post("/researchkit_api/api/project/v1/user/syncProjectState")
            .cacheMode(CacheMode.NO_CACHE)
            .upJson(GsonUtils.toJson(params))
            .execute<String>(String::class.java)
    }

    /**
     * Subclassing TypeToken keeps the generic element type available at runtime, which a class
     * literal like ArrayList::class cannot carry. These tokens back getAppBizFlags,
     * getBloodPressureStatistics and getCityHospitals.
     */
    class StringListTypeToken : TypeToken<ArrayList<String>>()

    class BpStaticsListTypeToken : TypeToken<ArrayList<BpStaticsBean>>()

    class CityHospitalListTypeToken : TypeToken<ArrayList<CityHospitalBean>>()
}
