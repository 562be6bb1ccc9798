/*
 * Reads and changes a project's push-notification switch through two uncached POSTs keyed by
 * projectId.
 */
package app.research.api

import android.app.Application
import app.base.BaseAppDisposable
import com.heytap.research.mainhome.bean.ProjectNotificationBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ProjectNotificationApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * 获取推送开关设置
     */
    fun getNotificationConfig(projectId: Int): Observable<ProjectNotificationBean> {
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/getOpNotificationConfig")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(ProjectNotificationBean::class.java)
    }

    /**
     * 修改推送开关
     */
    fun updateNotificationOnOff(projectId: Int, oPushNotificationOnOff: Int): Observable<String> {
        // The switch value is sent as the string form of the Int. It is not range-checked here, so
        // any integer the caller passes is sent.
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/updateOpNotificationOnOff")
            .params("projectId", "$projectId")
            .params("oPushNotificationOnOff", "$oPushNotificationOnOff")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }
}
