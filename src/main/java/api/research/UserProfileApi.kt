/*
 * Sends the user's personal profile to the server's v2 update endpoint as one JSON body, bypassing
 * the cache, and emits the server's reply as a string.
 */
package api.research

import android.app.Application
import android.util.ArrayMap
import app.base.BaseAppDisposable
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.utils.SexUtils
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

/**
 * 身心认知模块api
 */
class UserProfileApi(application: Application) : BaseAppDisposable(application) {

    // 更新用户信息V2
    fun updateUserInfo(projectId: Int?, bean: PersonalBean): Observable<String> {
        // Keys are the server's field names; projectId goes as text, or as null when it is absent.
        val params = ArrayMap<String, Any?>().apply {
            put("projectId", projectId?.toString())
            put("birthday", bean.birthday)
            put("height", bean.height)
            put("phoneNumber", bean.phoneNumber)
            // Sex is sent as the value SexUtils maps from the bean's key, not the bean field
            // itself.
            put("sex", SexUtils.getValueByKey(bean.sex))
            put("userName", bean.userName)
            put("weight", bean.weight)
            put("nationality", bean.nationality)
            put("handedness", bean.handedness)
            put("ethnicity", bean.ethnicity)
            put("education", bean.education)
            put("educationalYears", bean.educationalYears)
            put("bloodPressureType", bean.bloodType) // the personal info row (a null one is left out of the JSON)
        }

        // The whole map is serialized to JSON and posted as the request body rather than as form
        // parameters.
        return ApiRequestFactory.post("/researchkit_api/api/user/v2/update")
            .upJson(GsonUtils.toJson(params))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

}
