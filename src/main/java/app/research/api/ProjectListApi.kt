/*
 * Fetches project lists (joined-project config, all projects and invitations) and syncs
 * health-profile fields from a watch into the user's profile. All calls are uncached POSTs. The
 * list calls decode into ArrayList<ProjectBean>, and the sync call sends a JSON body built field
 * by field.
 */
package app.research.api

import android.app.Application
import android.text.TextUtils
import app.base.BaseAppDisposable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.UploadPersonalResultBean
import com.heytap.research.common.utils.DateUtil
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory

class ProjectListApi(application: Application) : BaseAppDisposable(application) {

    /**
     * All three tokens describe the same ArrayList<ProjectBean> type; each list call uses its own.
     */
    class JoinedProjectListToken : TypeToken<ArrayList<ProjectBean>>()
    class ProjectListToken : TypeToken<ArrayList<ProjectBean>>()
    class InvitationListToken : TypeToken<ArrayList<ProjectBean>>()

    fun getJoinedProjectConfig(): Observable<ArrayList<ProjectBean>> =
        ApiRequestFactory.post("/researchkit_api/api/project/v1/getJoinedProjectConfig")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(JoinedProjectListToken().type)

    fun listProjects(): Observable<ArrayList<ProjectBean>> =
        ApiRequestFactory.post("/researchkit_api/api/project/v1/listProject")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(ProjectListToken().type)

    fun listInvitations(projectId: Int, validation: String): Observable<ArrayList<ProjectBean>> {
        /**
         * Here projectId goes in as a JSON number, not a form string. validation is left out when
         * it is empty.
         */
        val jsonObject = JsonObject().apply {
            addProperty("projectId", projectId)
            if (validation.isNotEmpty()) {
                addProperty("validation", validation)
            }
        }
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/invitation/list")
            .upJson(jsonObject.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(InvitationListToken().type)
    }

    /**
     * With a null profile or projectId, Gson's addProperty writes JSON null for projectId, userId,
     * sex and updateTimeMillis, while the conditional fields are skipped.
     */
    fun syncUserInfoFromWatch(projectId: Int?, healthProfile: HealthProfileBean?): Observable<UploadPersonalResultBean> {
        val params = JsonObject().apply {
            addProperty("projectId", projectId)
            addProperty("userId", healthProfile?.userId)
            addProperty("sex", healthProfile?.gender)
            // The birthday text is parsed with the pattern yyyy-MM-dd and re-emitted as yyyyMMdd,
            // with the dashes dropped. It is skipped when null or empty.
            if (!TextUtils.isEmpty(healthProfile?.birthday)) {
                val formatTime = DateUtil.formatTime(DateUtil.parseTimeMillis(healthProfile?.birthday, "yyyy-MM-dd"), "yyyyMMdd")
                addProperty("birthday", formatTime)
            }
            // Height, weight and blood-pressure type are sent only when they are not null and not
            // zero after toInt, so zero means "unknown" and is omitted.
            if (healthProfile?.heightCm != null && healthProfile.heightCm?.toInt() != 0) {
                addProperty("height", healthProfile.heightCm)
            }
            // 体重由克换算为千克
            if (healthProfile?.weightG != null && healthProfile.weightG?.toInt() != 0) {
                // toInt truncates first, then division by 1000f gives kilograms as a float; for
                // example, 65500 g becomes 65.5.
                addProperty("weight", healthProfile.weightG?.toInt()?.div(1000f))
            }
            if (healthProfile?.bloodPressureType != null && healthProfile.bloodPressureType?.toInt() != 0) {
                addProperty("bloodPressureType", healthProfile.bloodPressureType)
            }
            // The profile timestamp is always added, even when null, and is then sent as JSON
            // null.
            addProperty("updateTimeMillis", healthProfile?.profileTimestamp)
        }
        return ApiRequestFactory.post("/researchkit_api/api/user/v1/synUserInfoFromWatch")
            .cacheMode(CacheMode.NO_CACHE)
            .upJson(params.toString())
            .execute(UploadPersonalResultBean::class.java)
    }
}
